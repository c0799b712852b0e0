/*
 * Model that carries a string key and a position, both set once in the constructor and read
 * through getters.
 */
package com.brivovan.ui.adapter;

import com.brivovan.crawler.Model;

public class GroupItem extends Model {
    private String key;
    private int position;

    public GroupItem(String key, int position) {
        this.key = key;
        this.position = position;
    }

    public String getKey() {
        return this.key;
    }

    public int getPosition() {
        return this.position;
    }
}
