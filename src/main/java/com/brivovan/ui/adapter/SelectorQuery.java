/*
 * Answers whether the row at a position, with its tag, is selected.
 */
package com.brivovan.ui.adapter;

public interface SelectorQuery {
    boolean querySelect(int position, String tag);
}
