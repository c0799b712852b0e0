/*
 * ImageView whose picture is loaded through the shared ImageLoader singleton. An optional default
 * image is shown before the load completes. It records its laid-out size from onSizeChanged and
 * attaches a MeasureOnPreDrawListener at construction. Its setters only store fixed size, scale,
 * animation and size-reporting options in fields. A resource ID of 0 means "not set".
 */
package com.brivovan.ui.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.brivovan.cache.ImageLoader;

public class NKVolleyImageView extends ImageView {

    private int defaultImageResId = 0;
    private int errorImageResId = 0;
    private String imageUrl;

    /**
     * Package-private and updated only when the size actually changes, so code in this package can
     * read the last laid-out size.
     */
    int width = 0;
    int height = 0;

    private boolean fadeEnabled = false;
    private boolean showAnim = false;
    private boolean cropEnabled = false;

    private boolean reportSize = false;
    private int fixedWidth = 0;
    private int fixedHeight = 0;

    private float imageScale = 1.0f;

    public NKVolleyImageView(Context context) {
        super(context);
        init(context);
    }

    public NKVolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NKVolleyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void applyDefaultImage() {
        if (defaultImageResId != 0) {
            setImageResource(defaultImageResId);
        } else {
            setImageBitmap(null);
            setImageDrawable(null);
        }
    }

    private void init(Context context) {
        getViewTreeObserver().addOnPreDrawListener(new MeasureOnPreDrawListener(this));
    }

    /**
     * 获取补丁URL，当前直接返回图片URL
     */
    public String getPatchedUrl(int width, int height) {
        // Both arguments are ignored: any width and height return imageUrl unchanged, or null
        // before the first non-empty URL.
        return imageUrl;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.i("", "onSizeChanged.." + w + " " + oldw);
        if (w != oldw || h != oldh) {
            width = w;
            height = h;
        }

        super.onSizeChanged(w, h, oldw, oldh);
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
     * 设置固定的图片尺寸
     */
    public void setFixedImageSize(int width, int height) {
        // Setting a fixed size also turns reportSize on. A later setReportSize(false) turns it off
        // again but keeps the stored size.
        reportSize = true;
        fixedWidth = width;
        fixedHeight = height;
    }

    public void setImageScale(float scale) {
        imageScale = scale;
    }

    /**
     * 动态设置图片的URL
     */
    public void setImageUrl(String url) {
        applyDefaultImage();

        // An empty or null URL leaves the default image in place and starts no load.
        if (!TextUtils.isEmpty(url)) {
            imageUrl = url;
            ImageLoader.getInstance().loadDrawable(this, url, new ImageLoadedListener(this));
        }
    }

    public void setReportSize(boolean reportSize) {
        this.reportSize = reportSize;
    }

    /**
     * 设置显示出入场动画
     */
    public void setShowAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

}
