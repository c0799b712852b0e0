/*
 * Clears the competition grid's selection by setting it to -1; CompetitionFragment posts it 10 ms
 * after binding data.
 */
package com.brivovan.wisplive.ui.frags;

class ClearSelectionRunnable implements Runnable {
	final CompetitionFragment fragment;
	
	ClearSelectionRunnable(CompetitionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.gridView.setSelection(-1);
	}
}
