/*
 * Pixel-level effects on Android Bitmaps, each returning a new bitmap: an equal-weight blur, a
 * weighted blur, a blur limited to outside a circle, negative, sepia, a 50/50 blend, a mirrored
 * reflection, and a skew built on that reflection. Most methods copy the source into an int array
 * with getPixels, change each pixel's channels, clamp them to 0..255 and write the array into a
 * new bitmap with setPixels. blurImage instead reads with getPixel and writes with setPixel one
 * pixel at a time. The blurs leave the outer one-pixel border unprocessed, and several results use
 * RGB_565, which stores no alpha.
 */
package com.brivovan.utils;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.Log;

public class BitmapEffects {
		
	/**
	 * 得到图片的模糊效果
	 * @param bitmap 需要模糊的图片
	 * @return 模糊处理后的图片
	 */
	public static Bitmap blurImage(Bitmap bitmap) {
		// 定义最终的颜色值
		int pixColor = 0;
		// 定义一个点的像素值的R\G\B的总和
		int newR, newG, newB;
		// 获取图片的宽和高
		int mBitmapWidth = bitmap.getWidth();
		int mBitmapHeight = bitmap.getHeight();
		// RGB_565 keeps 5/6/5 bits per channel and no alpha. The border row and column are never
		// written in this method.
		Bitmap blurBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight,
				Bitmap.Config.RGB_565);

		// 创建模板数组，3*3的像素点

		// 定义一个数组来存储取到的像素点的值
		int[][] pixels = new int[9][3];

		// 循环图片中的每个像素点，除了最外围的一圈，因为取最外围的像素时会出现问题
		for (int i = 1; i < mBitmapWidth - 1; i++) {
			for (int j = 1; j < mBitmapHeight - 1; j++) {
				// 从模板从左向右，从上到下进行循环
				for (int k = 0; k < 9; k++) {
					// Samples go clockwise from the top-left neighbour, with the centre last. All
					// nine weigh the same, so the order does not change the result.
					switch (k) {
					case 0:
						pixColor = bitmap.getPixel(i - 1, j - 1);
						break;
					case 1:
						pixColor = bitmap.getPixel(i, j - 1);
						break;
					case 2:
						pixColor = bitmap.getPixel(i + 1, j - 1);
						break;
					case 3:
						pixColor = bitmap.getPixel(i + 1, j);
						break;
					case 4:
						pixColor = bitmap.getPixel(i + 1, j + 1);
						break;
					case 5:
						pixColor = bitmap.getPixel(i, j + 1);
						break;
					case 6:
						pixColor = bitmap.getPixel(i - 1, j + 1);
						break;
					case 7:
						pixColor = bitmap.getPixel(i - 1, j);
						break;
					case 8:
						// 该位置为图像本身的像素
						pixColor = bitmap.getPixel(i, j);
						break;
					}

					// 获取像素的值，并且存储在数组中
					pixels[k][0] = Color.red(pixColor);
					pixels[k][1] = Color.green(pixColor);
					pixels[k][2] = Color.blue(pixColor);
				}

				// 每次将新图像的像素的RGB的值重新计算
				newR = 0;
				newG = 0;
				newB = 0;

				// 对3*3的像素的RGB的值求平均值
				for (int n = 0; n < 9; n++) {
					newR = newR + pixels[n][0];
					newG = newG + pixels[n][1];
					newB = newB + pixels[n][2];
				}
				// Truncating mean: eight neighbours at 90 and a centre at 180 give 900 / 9 = 100.
				newR = (int) (newR / 9F);
				newG = (int) (newG / 9F);
				newB = (int) (newB / 9F);

				// 将图像像素的RGB的值控制在0-255的范围内
				newR = Math.min(255, Math.max(0, newR));
				newG = Math.min(255, Math.max(0, newG));
				newB = Math.min(255, Math.max(0, newB));

				blurBitmap.setPixel(i, j, Color.argb(255, newR, newG, newB));
			}
		}

		// 得到一个模糊处理后的图像
		return blurBitmap;
	}
	
	public static Bitmap blurImageAmeliorate(Bitmap bitmap) {
		 long startMs = System.currentTimeMillis();  
		 // 3x3 Gaussian weights that sum to 16, read row by row through idx in the same order as
		 // the m/n loops.
		 int[] gauss = new int[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 };  
		 
		 int pixR = 0;  
		 int pixG = 0;  
		 int pixB = 0;  
		 
		 // The weighted sum is divided by 18 + delta = 34 instead of 16. A flat grey of 200 gives
		 // 3200 / 34 = 94; with delta 0 it would be 3200 / 18 = 177.
		 int delta = 16; // 值越小图片会越亮，越大则越暗  
		 int idx = 0;   
		 
		 int width = bitmap.getWidth();  
		 int height = bitmap.getHeight();   
		 Bitmap bmResult = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		 int[] pixels = new int[width * height];   
		 bitmap.getPixels(pixels, 0, width, 0, 0, width, height);  
		 // Neighbours are read from this copy, so each pixel sees the unblurred image.
		 int[] source = pixels.clone();
		 
		 // i is the row and k the column. Border pixels keep their original values because pixels
		 // starts as a copy of the source.
		 for (int i = 1, length = height - 1; i < length; i++) {   
			 for (int k = 1, len = width - 1; k < len; k++) {   
				 idx = 0;     
				 for (int m = -1; m <= 1; m++) {     
					 for (int n = -1; n <= 1; n++) {     
						 // Flat index of row i + m, column k + n in a row-major array of stride
						 // width.
						 int pixColor = source[(i + m) * width + k + n]; 
						 int newR = Color.red(pixColor);
						 int newG = Color.green(pixColor);
						 int newB = Color.blue(pixColor);
						 
						 pixR += newR * gauss[idx] ;
						 pixG += gauss[idx] * newG;
						 pixB += newB * gauss[idx];   
						 
						 idx++;     
					 }     
				 }     
				 pixR = pixR / (18 + delta);   
				 pixG = pixG / (18 + delta);   
				 pixB = pixB / (18 + delta);   
				 pixels[i * width + k] = Color.argb(255, Math.min(255, Math.max(0, pixR)), Math.min(255, Math.max(0, pixG)), Math.min(255, Math.max(0, pixB)));   
				 // The accumulators are declared outside the loops, so they must be reset before
				 // the next pixel.
				 pixR = 0;   
				 pixG = 0;   
				 pixB = 0;
			 }   
		 }
		 bmResult.setPixels(pixels, 0, width, 0, 0, width, height);  
		 // Logs the elapsed milliseconds under the tag "may".
		 Log.d("may", "used time="+(System.currentTimeMillis()-startMs));
		 return bmResult;   
	}  
	
	
	/**
	 * 得到图片的负片效果
	 * @param bitmap 图片的位图资源
	 * @return 负片处理后的图片
	 */
	public static Bitmap createNegativeBimtap(Bitmap bitmap){
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap blurBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.RGB_565);
		int[] oldPx = new int[width * height];
		int[] newPx = new int[width * height];
		bitmap.getPixels(oldPx, 0, width, 0, 0, width, height);
		int r, g, b, a;
		// Every pixel is processed, borders included. 255 - c always stays in 0..255, so the later
		// clamps leave values unchanged; e.g. (10, 200, 255) becomes (245, 55, 0).
		for (int i = 0; i < width * height; i++) {
			a = Color.alpha(oldPx[i]);
			r = Color.red(oldPx[i]);
			g = Color.green(oldPx[i]);
			b = Color.blue(oldPx[i]);
			r = 255 - r;
			g = 255 - g;
			b = 255 - b;

			// 获得新的图像像素值
			r = r > 255 ? 255 : r;
			g = g > 255 ? 255 : g;
			b = b > 255 ? 255 : b;

			// 设置新图像的RGB值
			newPx[i] = Color.argb(a, r, g, b);
		}
		blurBitmap.setPixels(newPx, 0, width, 0, 0, width, height);
		return blurBitmap;
	}
	
	// 创建倒影效果
	public static Bitmap createReflectedImage(Bitmap originalImage, int reflectionHeight) {  
	    int width = originalImage.getWidth();  
	    int height = originalImage.getHeight();  
	    Matrix matrix = new Matrix();  
	    matrix.preScale(1, -1);  //镜像垂直翻转
	    //截图原图的后半部分生成倒影,reflectionHeight为倒影的高度
	    //Bitmap.createBitmap 裁剪
	    Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height - reflectionHeight, width, reflectionHeight, matrix, false);  
	    //创建一个空白的Bitmap，高度为原图高度加倒影高度，宽度同原图相同
	    Bitmap bitmapWithReflection = Bitmap.createBitmap(width, height + reflectionHeight, Bitmap.Config.ARGB_8888);  
	    Canvas canvas = new Canvas(bitmapWithReflection);  
	    Paint defaultPaint = new Paint(); 
	    canvas.drawBitmap(originalImage, 0, 0, defaultPaint);  
	    canvas.drawBitmap(reflectionImage, 0, height, defaultPaint);  
	    //画笔的透明度渐变
	    Paint paint = new Paint();  
	    // The gradient runs from alpha 0x70 at the top of the reflection down to 0 at the bottom
	    // edge. Only its alpha matters under DST_IN.
	    LinearGradient shader = new LinearGradient(0,  
	            originalImage.getHeight(), 0, bitmapWithReflection.getHeight(),  
	            0x70ffffff, 0x00ffffff,  
	            Shader.TileMode.MIRROR);  
	    // Set the Transfer mode to be porter duff and destination in  
	    paint.setShader(shader);  
	    // DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's, so
	    // the reflection fades out downwards.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));  
	    // Draw a rectangle using the paint with our linear gradient  
	    canvas.drawRect(0, height, width, bitmapWithReflection.getHeight(), paint);  
	    // The flipped strip is only an intermediate; the caller's bitmap is not recycled.
	    reflectionImage.recycle();
	    return bitmapWithReflection;  
	}  
	
	/**
	 * Steps: scale to width x height, append a reflection (the result is height + reflectionHeight
	 * tall), rotate 15 degrees about the Y axis, then redraw onto an ARGB_8888 canvas.
	 */
	public static Bitmap createSkewImage(Bitmap originalImage, int width,int height, int reflectionHeight) {  
	    originalImage = Bitmap.createScaledBitmap(originalImage, width, height, true);  
	    originalImage = createReflectedImage(originalImage, reflectionHeight); 
	    Camera mCamera = new Camera();  
	    mCamera.save();  
	    Matrix matrix = new Matrix();  
	      
	    mCamera.rotateY(15);//y轴旋转15度
	    // The Y rotation is copied into matrix before restore resets the camera's transform.
	    mCamera.getMatrix(matrix);     
	    mCamera.restore();  
	      
	    // Unary minus binds tighter than >>, so this is (-w) >> 1, which rounds toward negative
	    // infinity: w = 101 gives -51. It moves the image centre onto the rotation origin.
	    matrix.preTranslate(-originalImage.getWidth()>>1, -originalImage.getHeight() >>1 );  
	      
	    // Filtering is on (the last argument) so the perspective resampling is smoothed.
	    originalImage = Bitmap.createBitmap(originalImage,0,0, originalImage.getWidth(), originalImage.getHeight(), matrix, true);
	     
	    Bitmap canvasBitmap = Bitmap.createBitmap(originalImage.getWidth(), originalImage.getHeight(), Bitmap.Config.ARGB_8888);  
	      
	    Canvas canvas = new Canvas(canvasBitmap);  
	    Paint paint = new Paint();  
	      
	    paint.setAntiAlias(true);  
	    paint.setFilterBitmap(true);  
	      
	    canvas.drawBitmap(originalImage, 0, 0, paint);  
	     
	    // Recycles the rotated intermediate only. The caller's bitmap is untouched because
	    // originalImage was reassigned.
	    originalImage.recycle();  
	    return canvasBitmap;  
	}
	
	
	/**
	 * Uses the same 3x3 Gaussian as blurImageAmeliorate, divided by 18, but only for pixels
	 * outside the circle around (centerX, centerY). Pixels inside the circle keep their values.
	 */
	public static Bitmap halo(Bitmap bitmap, int centerX, int centerY, float radius) {
		 long startMs = System.currentTimeMillis();  
		 int[] gauss = new int[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 };  
		 
		 int pixR = 0;  
		 int pixG = 0;  
		 int pixB = 0;
		 
		 int idx = 0;   
		 
		 int width = bitmap.getWidth();  
		 int height = bitmap.getHeight();   
		 Bitmap bmResult = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		 int[] pixels = new int[width * height];   
		 bitmap.getPixels(pixels, 0, width, 0, 0, width, height);  
		 // Neighbours are read from this copy, so each pixel sees the unblurred image.
		 int[] source = pixels.clone();
		 
		for (int i = 1, length = height - 1; i < length; ++i) {   
			 for ( int k = 1, len = width - 1; k < len; ++k) {   
				 // 计算每个像素点到圆心的距离的平方，只模糊圆外的像素
				 int hypotenuse = (int) (Math.pow(k-centerX, 2) + Math.pow(i-centerY, 2));
				 if (hypotenuse > radius*radius){
					 idx = 0;     
					 for (int m = -1; m <= 1; ++m) { 
							 for (int n = -1; n <= 1; ++n) {     
								 int pixColor = source[(i + m) * width + k + n]; 
								 pixR += (Color.red(pixColor) * gauss[idx]) ;   
								 pixG += (Color.green(pixColor) * gauss[idx]);   
								 pixB += (Color.blue(pixColor) * gauss[idx]);
								 idx++;
							 }   
					 }     
					 // Weights sum to 16 but the divisor is 18, so a flat 200 becomes 3200 / 18 =
					 // 177 in the blurred area.
					 pixR = pixR / 18;   
					 pixG = pixG / 18;   
					 pixB = pixB / 18;   
					 pixels[i * width + k] = Color.argb(255, Math.min(255, Math.max(0, pixR)), Math.min(255, Math.max(0, pixG)), Math.min(255, Math.max(0, pixB)));   
					 pixR = 0;   
					 pixG = 0;   
					 pixB = 0;
				 }
			 }   
		 }
		 
		 bmResult.setPixels(pixels, 0, width, 0, 0, width, height);  
		 Log.d("may", "used time="+(System.currentTimeMillis()-startMs));
		 return bmResult;   
	}
	
	
	
	public static Bitmap oldRemeber(Bitmap bitmap) {
		 long startMs = System.currentTimeMillis();  
		 int width = bitmap.getWidth();  
		 int height = bitmap.getHeight();
		 Bitmap bmResult = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		 int[] pixels = new int[width * height];   
		 bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		 for (int i = 0; i < height; ++i){
			 for (int k = 0; k < width; ++k){
				 int pixColor = pixels[width*i+k];
				 int newR = Color.red(pixColor);
				 int newG = Color.green(pixColor);
				 int newB = Color.blue(pixColor);
				 
				 // Sepia weights. All coefficients are positive, so only the upper bound needs
				 // clamping. White (255, 255, 255) gives r = 344 -> 255, g = 306 -> 255, b = 238.
				 int r = (int)(newR*0.393 + newG*0.769 + newB*0.189);
				 int g = (int)(newR*0.349 + newG*0.686 + newB*0.168);
				 int b = (int)(newG * 0.534 + newR*0.272 + newB*0.131);
				 
				 if(r > 255){r=255;}
				 if(g > 255){g=255;}
				 if(b > 255){b=255;}
				 
				 // Alpha is forced to 255 for every pixel.
				 pixels[width * i + k] = Color.argb(255, r, g, b);
			 }
		 }
		 bmResult.setPixels(pixels, 0, width, 0, 0, width, height);  
		 Log.d("may", "used time="+(System.currentTimeMillis()-startMs));
		 return bmResult;
	}
	
	
	public static Bitmap overlay(Bitmap base, Bitmap overlay) {
		 long startMs = System.currentTimeMillis();
		 int width = base.getWidth();
		 int height = base.getHeight();
		 Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		 // width and height temporarily hold the overlay's size to build the scale ratio. E.g.
		 // base 1280x720 with overlay 640x360 scales by 2 on both axes.
		 width = overlay.getWidth();
		 height = overlay.getHeight();
		 Matrix matrix = new Matrix(); //Set up the matrix
		 matrix.postScale(1.0f*base.getWidth()/width, 1.0f*base.getHeight()/height); 
		 overlay = Bitmap.createBitmap(overlay,0,0,width,height,matrix,true);
		 
		 int baseR = 0;
		 int baseG = 0;
		 int baseB = 0;
		 int baseA = 0;
		 
		 int overlayR = 0;
		 int overlayG = 0;
		 int overlayB = 0;
		 int overlayA = 0;
		 
		 // The variables are reset to the base size, so both pixel arrays use the base dimensions.
		 // The scaled overlay must be at least that large for getPixels.
		 width = base.getWidth();
		 height = base.getHeight();
		 int[] basePixels = new int[width * height];   
		 base.getPixels(basePixels, 0, width, 0, 0, width, height);
		 int[] overlayPixels = new int[width * height];   
		 overlay.getPixels(overlayPixels, 0, width, 0, 0, width, height);
		 
		 for (int i = 0; i < height; ++i) {   
			 for (int k = 0; k < width; ++k) {  
				 int pixColorBase = basePixels[i*width+k];
				 int pixColorOverlay = overlayPixels[i*width+k];
				 
				 baseR = Color.red(pixColorBase);
				 baseG = Color.green(pixColorBase);
				 baseB = Color.blue(pixColorBase);
				 baseA = Color.alpha(pixColorBase);
				 
				 overlayR = Color.red(pixColorOverlay);
				 overlayG = Color.green(pixColorOverlay);
				 overlayB = Color.blue(pixColorOverlay);
				 overlayA = Color.alpha(pixColorOverlay);
				 
				 // Equal-weight blend with truncation: base (200, 100, 0) and overlay (100, 100,
				 // 255) give (150, 100, 127). Alpha is blended too, but the RGB_565 result does
				 // not store it.
				 baseR = (int)(baseR*0.5f + overlayR*0.5f);
				 baseG = (int)(baseG*0.5f + overlayG*0.5f);
				 baseB = (int)(baseB*0.5f + overlayB*0.5f);
				 baseA = (int)(baseA*0.5f + overlayA*0.5f);
				 
				 baseR = Math.min(255, Math.max(0, baseR));
				 baseG = Math.min(255, Math.max(0, baseG));
				 baseB = Math.min(255, Math.max(0, baseB));
				 baseA = Math.min(255, Math.max(0, baseA));
				 
				 basePixels[i*width+k] = Color.argb(baseA, baseR, baseG, baseB);
			 }   
		 } 
		 result.setPixels(basePixels, 0, width, 0, 0, width, height); 
		  Log.d("may", "overlayAmeliorate used time="+(System.currentTimeMillis()-startMs));
		 return result;   
	}

}
