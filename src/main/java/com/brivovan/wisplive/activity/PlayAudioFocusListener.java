/*
 * Maps audio focus changes onto PlayActivity's video view: a transient loss pauses, a full loss
 * stops, regaining focus resumes, and ducking leaves playback running.
 */
package com.brivovan.wisplive.activity;

import android.media.AudioManager;

class PlayAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final PlayActivity activity;

	PlayAudioFocusListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// videoView is read from the activity on every change, so it has to be set before focus
		// events arrive or these calls throw NullPointerException.
		if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
			// Pause playback
			activity.videoView.pause();
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
			activity.videoView.stop();
		} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
			// no action while ducking
		} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			// Resume playback
			activity.videoView.resume();
		} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
			// Stop playback
			activity.videoView.stop();
		} else if (focusChange == 0) {
			activity.videoView.stop();
		}
	}
}
