/*
 * Chrome client for the player web view that logs tagged console messages and intercepts
 * fullscreen video. Instead of showing the custom view, it tries to read the video's URI for
 * logging, then stops any VideoView playing inside that view. onHideCustomView does nothing. Every
 * exception in onShowCustomView is caught and printed, and the view handed in is never attached
 * anywhere here.
 */
package com.brivovan.ui.components;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.brivovan.utils.Logger;

import java.lang.reflect.Field;

public class PlayerChromeClient extends WebChromeClient {
    final PlayerWebView playerView;

    public PlayerChromeClient(PlayerWebView playerWebView) {
        playerView = playerWebView;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage cmsg) {
        // Only messages starting with nk_log are logged, together with their source line number;
        // every message still goes to the default handling.
        if (cmsg.message().startsWith("nk_log")) {
            Log.i("", "console msg:" + cmsg.lineNumber() + " " + cmsg.message());
        }

        return super.onConsoleMessage(cmsg);
    }

    @Override
    public void onHideCustomView() {
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        try {
            Log.i("", "view:" + view.getClass().getSimpleName());
            if (Build.VERSION.SDK_INT > 14) {
                Uri u = null;

                // Read the video URI from the fullscreen video surface through reflection
                try {
                    // Reads the private this$0 field of the focused child to reach its enclosing
                    // object, then reads mUri from the superclass of that field's type. A missing
                    // class or field lands in the catch and leaves u null.
                    Class<?> c = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView");
                    Field f = c.getDeclaredField("this$0");
                    f.setAccessible(true);
                    Object proxy = f.get(((FrameLayout) view).getFocusedChild());
                    Class<?> base = f.getType().getSuperclass();

                    Field mUri = base.getDeclaredField("mUri");
                    mUri.setAccessible(true);
                    u = (Uri) mUri.get(proxy);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (u != null)
                    Logger.i("capture url:" + u.toString());
            }

            // A focused child that is a VideoView is stopped. Otherwise each direct child that is
            // a VideoView is stopped.
            if (view instanceof FrameLayout) {
                FrameLayout frame = (FrameLayout) view;
                View focusView = frame.getFocusedChild();
                if ((focusView != null) && (focusView instanceof VideoView)) {
                    ((VideoView) focusView).stopPlayback();
                } else {
                    for (int i = 0; i < frame.getChildCount(); i++) {
                        View v = frame.getChildAt(i);
                        if (v instanceof VideoView) ((VideoView) v).stopPlayback();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
