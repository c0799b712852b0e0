package com.brivovan.player.video;

import android.content.Context;

import com.brivovan.bdplayer.BdVideoView;
import com.brivovan.ui.video.PlayerControl;
import com.brivovan.ui.video.VideoView;

/**
 * Video view factory
 */
public class VideoViewFactory {

	private static VideoViewFactory instance = null;

	/**
	 * Created on the first call, without locking.
	 */
	public static VideoViewFactory getInstance() {
		if (instance == null) {
			instance = new VideoViewFactory();
		}
		return instance;
	}

	/**
	 * Create video view
	 * 
	 * @param context
	 *            Context
	 * @param type
	 *            Video type
	 * @return the video view, or null for an unknown type
	 */
	public PlayerControl createVideoView(final Context context, final int type) {
		PlayerControl videoView = null;
		// Only 0 and 3 are handled; VideoViewItem asks for 3.
		switch (type) {
		case 0:
			videoView = new VideoView(context);
			break;
		case 3:
			videoView = new BdVideoView(context);
			break;
		default:
			break;
		}
		return videoView;
	}
}
