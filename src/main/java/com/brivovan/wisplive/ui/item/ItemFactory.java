/*
 * Maps a numeric item type to a new list-item view that can receive data, through one shared
 * factory instance created on first use.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;

import com.brivovan.ui.base.DataReceiver;

/**
 * 创建不同类型listview item的factory
 *
 */
public class ItemFactory {

    private static ItemFactory instance;

    public static ItemFactory getInstance() {
        if (instance == null) {
            instance = new ItemFactory();
        }
        return instance;
    }

    /**
     * Each listed type code yields a view that its build method has already inflated. Any other
     * code, including zero or a negative value, falls back to a DefaultViewItem, so the result is
     * never null.
     */
    public DataReceiver createItem(int type, Context context) {
        DataReceiver item;

        switch (type) {
            case 1020:
            case 1120:
            case 1320:
            case 1420:
            case 1520:
                item = ChannelListItem_.build(context);
                break;

            case 1110:
            case 1210:
                item = LiveCompetitionItem_.build(context);
                break;

            case 1620:
            case 1720:
                item = GameGridItem_.build(context);
                break;

            default:
                item = new DefaultViewItem(context);
                break;
        }

        return item;
    }
}
