/*
 * Stand-in for the device's audio service (part of the host): Robolectric's AudioManager, except
 * that setParameters takes "key=value" pairs without a closing ';', as the platform does.
 * Registered in robolectric.properties.
 */
package com.brivovan.stubs;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/**
 * Adds the closing ';' only when it is missing, and leaves every other call to ShadowAudioManager.
 */
@Implements(AudioManager.class)
public class ShadowAudio extends ShadowAudioManager {

    @Implementation
    @Override
    protected void setParameters(String keyValuePairs) {
        super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
    }
}
