/*
 * Receives page source, targets and resource URLs, and decides per page whether the source is
 * extracted.
 */
package com.brivovan.ui.components;

public interface PlayerWebCallback {
    void sourceLoaded(String source);

    void getTarget(String key, String value);

    void resouceLoaded(String resource);

    boolean shouldSourceUrlLoading(String url);
}
