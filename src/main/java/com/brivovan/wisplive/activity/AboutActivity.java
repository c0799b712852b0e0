/*
 * Screen that only inflates the about layout on top of the shared base activity behaviour.
 */
package com.brivovan.wisplive.activity;

import android.os.Bundle;

import com.brivovan.wisplive.R;

public class AboutActivity extends LiveBaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
