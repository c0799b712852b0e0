/*
 * Replacement for the SwipeBackLayout library (not served here): holds the flag that tells
 * whether a swipe from the edge may close the activity.
 */
package me.imid.swipebacklayout.lib;

/**
 * Not a view, unlike the library, so no swipe is tracked.
 */
public class SwipeBackLayout {

    private boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }
}
