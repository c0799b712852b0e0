/*
 * Builds a platform dialog around the DialogBuilder that made it, and gives static helpers that
 * build and show a two-button dialog in one call. The int overload of showDialog turns resource
 * ids into strings and passes them to the String overload. That overload wires one DialogCallback
 * to both buttons, creates the dialog through the builder, shows it and returns it.
 */
package com.brivovan.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AppDialog extends Dialog {
    /**
     * Kept so callers can reach the builder's custom view after creation through getCustomView.
     */
    protected final DialogBuilder builder;

    public AppDialog(Context context, DialogBuilder builder, int theme) {
        super(context, theme);
        this.builder = builder;
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static AppDialog showDialog(Context context, int title, int message, int positive, int negative,
                                       final DialogCallback callback) {
        return showDialog(context,
                getString(context, title),
                getString(context, message),
                getString(context, positive),
                getString(context, negative),
                callback);
    }

    public static AppDialog showDialog(Context context, String title, String message,
                                       String positive, String negative,
                                       final DialogCallback callback) {
        DialogBuilder builder = new DialogBuilder(context).setTitle(title).setMessage(message);

        DialogInterface.OnClickListener pl = new PositiveClickListener(callback);
        builder.setPositiveButton(positive, pl);

        // A null, empty or whitespace-only negative label leaves the negative text unset, so
        // create hides that button and only the positive one remains.
        if ((negative != null) && !negative.trim().isEmpty()) {
            DialogInterface.OnClickListener nl = new NegativeClickListener(callback);
            builder.setNegativeButton(negative, nl);
        }

        AppDialog ad = builder.create();
        ad.show();
        return ad;
    }

    public final DialogBuilder getBuilder() {
        return builder;
    }

    public View getCustomView() {
        return builder.getCustomView();
    }
}
