/*
 * Process-wide HtmlPage subclass, created lazily from the first context passed to getInstance.
 */
package com.brivovan.wisplive.manager;

import android.content.Context;

import com.brivovan.crawler.HtmlPage;

public class ServiceManager extends HtmlPage {

	private static ServiceManager instance;
	
	public ServiceManager(Context context) {
		super(context);
	}
	
	public static ServiceManager getInstance(Context context){
		if(instance==null){
			instance=new ServiceManager(context);
		}
		return instance;
	}
	
	/**
	 * Returns null until getInstance has run once. Contexts passed to later getInstance calls are
	 * ignored.
	 */
	public static ServiceManager shareInstance(){
		return instance;
	}
}
