/*
 * Pairs an item view of the list with its position; the id is stored on the view itself, so getId
 * and setId act on it.
 */
package com.brivovan.nktvlib.ui;

import android.view.View;

class ItemHolder {
	final NKTopLockVerticalList list;
	private int position;
	private View view;
	
	public ItemHolder(NKTopLockVerticalList list, View view) {
		this.list = list;
		this.view = view;
	}
	public int getId(){
		return view.getId();
	}
	public int getPosition() {
		return position;
	}
	
	public View getView() {
		return view;
	}
	
	public void setId(int id){
		view.setId(id);
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
}
