package com.brivovan.player.video;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Reads and sets the brightness of the player's window, from 0 to 255. It starts at the system
 * brightness; values outside the range are clamped.
 */
public class BrightnessController {

    private final Context context;
    private int lightness;

    public BrightnessController(Context context) {
        this.context = context;
        lightness = Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    public int getLightness() {
        return lightness;
    }

    public void setLightness(int value) {
        lightness = Math.max(0, Math.min(255, value));
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.screenBrightness = lightness / 255f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
