package com.brivovan.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A network image view that draws its image as a circle.
 */
public class NKCircleImageView extends NKNetworkImageView {

    private final Path clip = new Path();

    public NKCircleImageView(Context context) {
        super(context);
    }

    public NKCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NKCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
