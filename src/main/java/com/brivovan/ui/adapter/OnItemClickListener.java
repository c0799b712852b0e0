/*
 * Receives a clicked row's position and its tag, which may be null.
 */
package com.brivovan.ui.adapter;

public interface OnItemClickListener {
    void onItemClick(int position, String tag);
}
