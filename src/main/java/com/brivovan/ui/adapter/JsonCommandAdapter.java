/*
 * Adds string commands to JSON rows: getCmd and getTag read a row's cmd and tag fields, and
 * runCommand turns a command into an activity launch. A command has the form prefix:value, where
 * prefix activity names a class and prefix action names an intent action.
 */
package com.brivovan.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONException;
import com.brivovan.ui.base.BaseFragmentActivity;

public abstract class JsonCommandAdapter extends JsonListAdapter {
    public JsonCommandAdapter(Context context) {
        super(context);
    }

    protected boolean runCommandAt(int position) {
        // A row without a cmd is reported as not handled.
        return this.getCmd(position) == null ? false : this.runCommand(this.getCmd(position));
    }

    protected boolean runCommand(String command) {
        boolean handled = false;
        // "0" is the only command reported as not handled; any other text returns true, even when
        // nothing is launched or the launch fails.
        if (!command.equals("0")) {
            // "activity:Foo" sets class Foo, and with another prefix the intent stays empty. Only
            // the text between the first and second colon is used.
            String[] splits = command.split(":");
            if (splits.length > 1) {
                Intent intent = new Intent();
                if (splits[0].equals("activity")) {
                    intent.setClassName(this.context, splits[1]);
                } else if (splits[0].equals("action")) {
                    intent.setAction(splits[1]);
                }

                try {
                    this.context.startActivity(intent);
                    if (this.context instanceof BaseFragmentActivity) {
                        ((BaseFragmentActivity) this.context).withActivityAnim();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            handled = true;
        }

        return handled;
    }

    public String getCmd(int position) {
        String command = null;

        try {
            command = this.jsonData.getJSONObject(position).getString("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return command;
    }

    public String getTag(int position) {
        String tag = null;

        try {
            tag = this.jsonData.getJSONObject(position).getString("tag");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tag;
    }

    public abstract void setUiConfig(int configResId);

    protected String commandClassName = JsonCommandAdapter.class.getSimpleName();
}
