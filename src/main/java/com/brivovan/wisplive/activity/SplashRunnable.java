/*
 * A Runnable that calls SplashActivity.showNextPage when run, so it can be posted or scheduled.
 */
package com.brivovan.wisplive.activity;

class SplashRunnable implements Runnable {
	final SplashActivity activity;

	SplashRunnable(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	@Override
	public void run() {
		activity.showNextPage();
	}
}
