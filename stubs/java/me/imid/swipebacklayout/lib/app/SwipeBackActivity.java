/*
 * Replacement for the SwipeBackLayout library's activity (not served here): a support
 * FragmentActivity that owns a SwipeBackLayout.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Never adds the layout to the window, unlike the library.
 */
public class SwipeBackActivity extends FragmentActivity {

    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
