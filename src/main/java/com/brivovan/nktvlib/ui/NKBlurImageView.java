/*
 * An ImageView that shows a blurred image beneath a translucent dark overlay. setBlurImage decodes
 * a drawable resource, blurs it with a 3x3 weighted kernel into a new RGB_565 bitmap, recycles the
 * decoded source and displays the result. onDraw paints the mask color over the visible area after
 * the image.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.brivovan.utils.BitmapEffects;

public class NKBlurImageView extends ImageView {
    private Paint paint;
    private Rect visibleRect;
    private int maskColor;

    public NKBlurImageView(Context context) {
        super(context);
        initView(context);
    }

    public NKBlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NKBlurImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Translucent black, drawn over the image in onDraw.
        maskColor = Color.parseColor("#66000000");
        paint = new Paint();
        visibleRect = new Rect();
        setScaleType(NKBlurImageView.ScaleType.FIT_XY);
    }

    public Bitmap blurImageAmeliorate(Bitmap bmp) {
        long start = System.currentTimeMillis();
        // 高斯矩阵
        int[] gauss = new int[]{1, 2, 1, 2, 4, 2, 1, 2, 1};

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // RGB_565 drops alpha and reduces color precision.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);

        int pixR = 0;
        int pixG = 0;
        int pixB = 0;

        int pixColor = 0;

        int newR = 0;
        int newG = 0;
        int newB = 0;

        // Because the weights sum to 16, dividing by 36 scales each channel to 16/36 of the
        // weighted mean: an all-white neighbourhood at 255 per channel gives 255*16/36 = 113.
        int delta = 36; // 值越小图片会越亮，越大则越暗

        int idx = 0;
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] source = pixels.clone();
        // Starting at 1 and stopping before height - 1 and width - 1 skips the border, whose
        // pixels keep their original values; an image under 3 pixels in either dimension comes
        // back unblurred.
        for (int i = 1, length = height - 1; i < length; i++) {
            for (int k = 1, len = width - 1; k < len; k++) {
                idx = 0;
                for (int m = -1; m <= 1; m++) {
                    for (int n = -1; n <= 1; n++) {
                        // Neighbours are read from the unblurred copy.
                        pixColor = source[(i + m) * width + k + n];
                        pixR = Color.red(pixColor);
                        pixG = Color.green(pixColor);
                        pixB = Color.blue(pixColor);

                        newR = newR + pixR * gauss[idx];
                        newG = newG + pixG * gauss[idx];
                        newB = newB + pixB * gauss[idx];
                        idx++;
                    }
                }

                newR /= delta;
                newG /= delta;
                newB /= delta;

                newR = Math.min(255, Math.max(0, newR));
                newG = Math.min(255, Math.max(0, newG));
                newB = Math.min(255, Math.max(0, newB));

                pixels[i * width + k] = Color.argb(255, newR, newG, newB);

                // Accumulators are reset here, after use, because they are declared outside the
                // loops.
                newR = 0;
                newG = 0;
                newB = 0;
            }
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        Log.d("may", "used time=" + (System.currentTimeMillis() - start));

        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(maskColor);
        // The mask covers only the part of the view currently visible.
        getLocalVisibleRect(visibleRect);
        canvas.drawRect(visibleRect, paint);

    }

    public void setBlurImage(int rid) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), rid);

        Bitmap returnBlurBitmap = blurImageAmeliorate(bitmap);
        // The decoded source is recycled once its pixels are copied; only the blurred bitmap is
        // kept.
        bitmap.recycle();
        setImageBitmap(returnBlurBitmap);
    }
}
