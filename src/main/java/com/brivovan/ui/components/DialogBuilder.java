/*
 * Collects a title, message, icon, button labels, click listeners and an optional custom view,
 * then inflates the dialog layout into a new AppDialog in create. Setters only store values and
 * return the builder for chaining, so nothing reaches the views until create runs; build simply
 * calls create. Button clicks go through PositiveButtonClickListener and
 * NegativeButtonClickListener, which read the listener fields here at click time.
 */
package com.brivovan.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.UiThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovan.nktvlib.ui.NKLinearLayout;
import com.brivovan.wisplive.R;

public class DialogBuilder {
    private Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private Drawable icon;

    /**
     * Package-visible so the button click listeners can read them when a click happens. Replacing
     * a listener after create still changes what a button does, as long as a listener was set when
     * create ran.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    /**
     * Holds either a view supplied by the caller for the content area or, after a create that had
     * a message, the content container of the inflated layout.
     */
    private View customView;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    @UiThread
    public AppDialog build() {
        return create();
    }

    /**
     * Replaces both button listeners with ones that call the callback and then cancel the dialog.
     * The button labels must still be set, because create hides any button whose text is null.
     */
    public DialogBuilder callback(DialogCallback callback) {
        positiveListener = new DialogPositiveListener(this, callback);
        negativeListener = new DialogNegativeListener(this, callback);
        return this;
    }

    @SuppressLint("Override")
    public AppDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AppDialog dialog = new AppDialog(context, this, R.style.nk_dialog);
        View layout = inflater.inflate(R.layout.nk_dialog, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);

        if (icon != null) {
            ((ImageView) layout.findViewById(R.id.imageTitle)).setImageDrawable(icon);
        }

        NKLinearLayout buttonsLayout = (NKLinearLayout) layout.findViewById(R.id.buttons);
        buttonsLayout.setFocusResId(R.drawable.item_focus_new);
        buttonsLayout.setFocusShadowResId(R.drawable.item_focus_new);
        buttonsLayout.setFrameRate(10);

        // A null label hides the button with GONE so the row collapses. A label with no listener
        // shows a button that gets no click handler here.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton)).setText(positiveText);
            if (positiveListener != null)
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setOnClickListener(new PositiveButtonClickListener(this, dialog));
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton)).setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setOnClickListener(new NegativeButtonClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }

        // A message wins over a custom view. The message goes into the message view, and
        // customView then points at the content container, so a later customView(view, true) call
        // fills that container. With no message, a custom view replaces every child of the content
        // container, filling its width and wrapping its height.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            customView = layout.findViewById(R.id.content);
        } else if (customView != null) {
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(layout);

        return dialog;
    }

    /**
     * When usePropertiesFromView is true and a ViewGroup is already stored (for example the
     * content container after create), the new view replaces that group's children and a layout
     * pass is requested. Otherwise the view is only stored, and a later create uses it when no
     * message is set.
     */
    public DialogBuilder customView(View customView, boolean usePropertiesFromView) {
        if (usePropertiesFromView) {
            if ((this.customView != null) && (this.customView instanceof ViewGroup)) {
                ViewGroup parent = (ViewGroup) this.customView;
                parent.removeAllViews();
                parent.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else this.customView = customView;

            this.customView.requestLayout();
        } else {
            this.customView = customView;
        }
        return this;
    }

    public View getCustomView() {
        return this.customView;
    }

    public DialogBuilder negativeText(int resid) {
        // The resource text is cast to String, so the id must name a plain string resource without
        // styling; the same holds for every int overload below.
        this.negativeText = ((String) this.context.getText(resid));
        return this;
    }

    public DialogBuilder positiveText(int resid) {
        this.positiveText = ((String) this.context.getText(resid));
        return this;
    }

    /**
     * Same effect as customView(view, false).
     */
    public DialogBuilder setContentView(View view) {
        this.customView = view;
        return this;
    }

    public DialogBuilder setMessage(int resid) {
        this.message = ((String) this.context.getText(resid));
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setNegativeButton(int resid, DialogInterface.OnClickListener listener) {
        this.negativeText = ((String) this.context.getText(resid));
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeText;
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(int resid, DialogInterface.OnClickListener listener) {
        this.positiveText = ((String) this.context.getText(resid));
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setTitle(int resid) {
        this.title = ((String) this.context.getText(resid));
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The drawable is put into the title image view at create; with a null icon that view is left
     * as the layout defines it.
     */
    public DialogBuilder setTitleDrawable(Drawable drawable) {
        icon = drawable;
        return this;
    }

    /**
     * Same effect as setTitle(int).
     */
    public DialogBuilder title(int resid) {
        this.title = ((String) this.context.getText(resid));
        return this;
    }
}
