/*
 * Delayed task that gives focus back to the leftNav view of the FragmentLeftNav, reached through
 * the observer that posted it.
 */
package com.brivovan.wisplive.ui.frags;

class LeftNavRefocusRunnable implements Runnable {
    final LeftNavDataObserver observer;
    LeftNavRefocusRunnable(LeftNavDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.leftNav.leftNav.requestFocus();
    }
}
