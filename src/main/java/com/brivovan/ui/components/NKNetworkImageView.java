/*
 * ImageView that fetches its picture from a URL with Picasso. Each setImageUrl call first resets
 * the view to the default image, or clears it when no default is set. It then starts a load that
 * swaps in the fetched image, or the error image if the load fails. A resource ID of 0 means "not
 * set" for both the default and the error image.
 */
package com.brivovan.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class NKNetworkImageView extends ImageView {

    private int defaultImageResId = 0;
    private int errorImageResId = 0;
    private String imageUrl;

    public NKNetworkImageView(Context context) {
        super(context);
        init(context);
    }

    public NKNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NKNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

    private void resetImage() {
        if (defaultImageResId == 0) {
            setImageBitmap(null);
            setImageDrawable(null);
        } else {
            setImageResource(defaultImageResId);
        }
    }

    /**
     * 设置默认图片的资源ID
     */
    public void setDefaultImageResId(int defaultImage) {
        this.defaultImageResId = defaultImage;
    }

    /**
     * 设置错误图片的资源ID
     */
    public void setErrorImageResId(int errorImage) {
        this.errorImageResId = errorImage;
    }

    /**
     * 动态设置图片的URL
     */
    public void setImageUrl(String url) {
        resetImage();

        // An empty or null URL leaves the view reset and keeps the previous imageUrl.
        if (!TextUtils.isEmpty(url)) {
            imageUrl = url;
            // noPlaceholder keeps the image that resetImage just applied visible while loading,
            // instead of Picasso putting its own placeholder in.
            RequestCreator request = Picasso.with(getContext()).load(imageUrl).noPlaceholder();
            if (errorImageResId != 0) {
                request.error(errorImageResId);
            }
            request.into(this);
        }
    }
}
