/*
 * Runnable that starts playback on its VideoViewItem by calling playVideo.
 */
package com.brivovan.player.video;

class PlayVideoTask implements Runnable {

	final VideoViewItem owner;
	
	PlayVideoTask(VideoViewItem owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.playVideo();
	}

}
