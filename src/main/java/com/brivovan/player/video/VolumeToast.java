/*
 * Shows a centered short toast holding a WheelView progress display. The Toast and its view are
 * built on the first show call and then reused, so later calls only update the progress and show
 * the toast again.
 */
package com.brivovan.player.video;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.brivovan.ui.components.WheelView;
import com.brivovan.wisplive.R;

public class VolumeToast {
    public VolumeToast(Context context) {
        this.context = context;
    }

    public void show(float value) {
        if (toast == null) {
            toast = new Toast(context);
            View volumeLayout = LayoutInflater.from(context).inflate(R.layout.player_volume_layout, null);
            volumeView = (WheelView) volumeLayout.findViewById(R.id.volumnView);
            volumeView.setText("声音");
            toast.setView(volumeLayout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        // value goes to WheelView.setProgress unchanged; any scaling is up to the caller.
        volumeView.setProgress(value);
        toast.show();
    }

    private Context context;
    private Toast toast;
    private WheelView volumeView;
}
