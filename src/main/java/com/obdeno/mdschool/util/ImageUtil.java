/*
 * Loads bitmaps from files at reduced size, scales, centre-crops and blurs them, and wraps them as
 * Drawables. decodeScaled and decodeCropped first read only the image bounds, then decode with a
 * sample size and pass the result to scaleBitmap or cropCenter. Those two recycle the bitmap they
 * receive unless the platform returned the same instance, so callers must stop using the input
 * afterwards. blurBitmap runs boxBlur and triangleBlur over ARGB int arrays, and each pass writes
 * its output transposed.
 */
package com.obdeno.mdschool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class ImageUtil {

	/** 日志输出标志 **/
	@SuppressWarnings("unused")
	private static String TAG = "AbImageUtil";

	/**
	 * 功能描述：根据指定图片文件生成Bitmap对象.
	 * 
	 * @param file
	 *            指定的文件
	 * @return
	 */
	public static Bitmap decodeFile(File file) {
		Bitmap mBitmap = null;
		try {
			mBitmap = BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mBitmap;
	}

	/**
	 * 功能描述：根据指定的文件，生成Bitmap并缩放.
	 * 
	 * @param f
	 *            指定的文件
	 * @param width
	 *            缩放的目标宽度
	 * @param height
	 *            缩放的目标高度
	 * @return
	 */
	public static Bitmap decodeScaled(File f, int width, int height) {
		if (width > 0 && height > 0) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// 这个isjustdecodebounds很重要
			opts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, the decode fills outWidth and outHeight without
			// allocating pixels, which gives the source size for the scale calculation.
			BitmapFactory.decodeFile(f.getPath(), opts);

			// 得到图片的宽度、高度；
			int imgWidth = opts.outWidth;
			int imgHeight = opts.outHeight;

			// 分别计算目标宽度、高度与图片宽度、高度的比例，取其中较大者；
			float scale = (float) width / imgWidth;
			float heightScale = (float) height / imgHeight;
			// Keeps the larger ratio so the final image covers both target sides. Example: a
			// 2000x1000 file with target 200x200 gives 0.1 and 0.2, so scale is 0.2.
			if (!(scale > heightScale)) {
				scale = heightScale;
			}
			if (scale != 0) {
				imgWidth = (int) (imgWidth / scale);
				imgHeight = (int) (imgHeight / scale);
			}

			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			// The sample size is scale truncated when scale exceeds 2, and 2 otherwise. In the
			// example the sample size is 2, so the file decodes at 1000x500.
			if (scale > 2) {
				opts.inSampleSize = (int) scale;
			} else {
				opts.inSampleSize = 2;
			}
			opts.outHeight = imgHeight;
			opts.outWidth = imgWidth;
			opts.inJustDecodeBounds = false;
			opts.inDither = false;

			// 设置好缩放比例后，加载图片进内存；
			Bitmap mBitmap = BitmapFactory.decodeFile(f.getPath(), opts);
			if (mBitmap != null) {
				// The ratio is recomputed against the decoded size. 200/1000 and 200/500 give 0.4,
				// so scaleBitmap returns 400x200, at least the target on both sides with the
				// aspect ratio kept.
				scale = Math.max((float) width / mBitmap.getWidth(),
						(float) height / mBitmap.getHeight());
			}
			if (mBitmap != null && scale != 1) {
				mBitmap = scaleBitmap(mBitmap, scale);
			}
			return mBitmap;
		} else {
			throw new IllegalArgumentException("缩放图片的宽高设置不能小于0");
		}
	}

	/**
	 * 功能描述：缩放图片.
	 * 
	 * @param bitmap
	 *            原图
	 * @param s
	 *            缩放比例
	 * @return 新图片
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float s) {
		try {
			// 得到图像的宽，高
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();

			// 新建立矩阵
			Matrix matrix = new Matrix();
			// 设置图片放大的比例
			matrix.postScale(s, s);
			// 按照图片大小建立新图片
			Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix,
					true);
			// Bitmap.createBitmap can return the source itself when no transform is needed.
			// Recycling it then would destroy the result.
			if (newBmp == bitmap) {
				return newBmp;
			}
			// 释放原图
			bitmap.recycle();

			return newBmp;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			// On an Error such as OutOfMemoryError the source is recycled before rethrowing. On an
			// Exception it is recycled too and the method returns null.
			if (bitmap != null) {
				bitmap.recycle();
			}
			throw e;
		}
		if (bitmap != null) {
			bitmap.recycle();
		}
		return null;
	}
	
	
	/**
	 * 功能描述：根据指定的文件，裁剪出图片的中心区域.
	 * 
	 * @param f
	 *            文件
	 * @param width
	 *            裁剪的目标宽度
	 * @param height
	 *            裁剪的目标高度
	 * @return 新Bitmap
	 */
	public static Bitmap decodeCropped(File f, int width, int height) {
		if (width > 0 && height > 0) {
			// 计算比例
			double scale = 0;
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// 这个isjustdecodebounds很重要
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getPath(), opts);

			// 得到图片的宽度、高度；
			int imgWidth = opts.outWidth;
			int imgHeight = opts.outHeight;

			// A pre-scale is computed only when the file is at least twice the target on both
			// sides. It is measured against double the target, width first. Example: 1600x1200
			// with target 200x200 gives scale 1600/400 = 4 and a recorded size of 400x300.
			if (imgWidth >= width * 2 && imgHeight >= height * 2) {
				if (imgWidth > width * 2) {
					scale = (double) imgWidth / (width * 2);
					imgHeight = (int) (imgHeight / scale);
					imgWidth = width * 2;
				} else if (imgHeight > height * 2) {
					scale = (double) imgHeight / (height * 2);
					imgWidth = (int) (imgWidth / scale);
					imgHeight = height * 2;
				} else {
					// 与目标尺寸的两倍恰好相等时不指定输出尺寸
					imgWidth = 0;
					imgHeight = 0;
				}
			}

			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			// Continuing the example, scale 4 exceeds 2, so inSampleSize is 4 and the file decodes
			// at 400x300. Below that threshold the sample size is 2.
			if (scale > 2) {
				opts.inSampleSize = (int) scale;
			} else {
				opts.inSampleSize = 2;
			}
			opts.outHeight = imgHeight;
			opts.outWidth = imgWidth;
			opts.inJustDecodeBounds = false;
			opts.inDither = false;

			Bitmap mBitmap = BitmapFactory.decodeFile(f.getPath(), opts);
			// 居中裁剪
			if (mBitmap != null) {
				mBitmap = cropCenter(mBitmap, width, height);
			}
			return mBitmap;
		} else {
			throw new IllegalArgumentException("裁剪图片的宽高设置不能小于0");
		}

	}

	/**
	 * 功能描述：裁剪出图片的中心区域.
	 * 
	 * @param bitmap
	 *            原图
	 * @param w
	 *            新宽度
	 * @param h
	 *            新高度
	 * @return 新图片
	 */
	public static Bitmap cropCenter(Bitmap bitmap, int w, int h) {
		if (bitmap != null) {
			if (w > 0 && h > 0) {
				try {
					Bitmap newBmp = null;

					int x = 0;
					int y = 0;

					// 得到图像的宽，高
					int bmpWidth = bitmap.getWidth();
					int bmpHeight = bitmap.getHeight();

					// -----如果大于原图则取原图------
					if (w > bmpWidth) {
						w = bmpWidth;
					}

					if (h > bmpHeight) {
						h = bmpHeight;
					}
					// ------------------------------

					if (bmpWidth <= 0 || bmpHeight <= 0) {
						bitmap.recycle();
						return null;
					}
					// Integer division centres the window, so cropping 200x200 from 400x300 starts
					// at x=100, y=50. A target larger than the bitmap was clamped above, which
					// gives offset 0 on that axis.
					if (bmpWidth > w) {
						x = (bmpWidth - w) / 2;
					}
					if (bmpHeight > h) {
						y = (bmpHeight - h) / 2;
					}

					newBmp = Bitmap.createBitmap(bitmap, x, y, w, h);
					if (newBmp == bitmap) {
						return newBmp;
					}
					// 释放原图
					bitmap.recycle();

					return newBmp;

				} catch (Exception e) {
					// Any exception recycles the source and falls through to return null. An Error
					// recycles it and rethrows.
					e.printStackTrace();
					bitmap.recycle();
				} catch (Error e) {
					bitmap.recycle();
					throw e;
				}
			} else {
				throw new IllegalArgumentException("裁剪图片的宽高设置不能小于0");
			}
		}
		return null;
	}

	
	/**
	 * 功能描述：将Bitmap对象转换为Drawable对象.
	 * 
	 * @param bitmap
	 *            Bitmap对象
	 * @return
	 */
	public static Drawable toDrawable(Bitmap bitmap) {
		Drawable mDrawable = null;
		try {
			if (bitmap != null) {
				mDrawable = new BitmapDrawable(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mDrawable;
	}

	/**
	 * 功能描述：二次模糊图像.
	 * 
	 * @param bitmap
	 *            原图
	 * @return 模糊化的图
	 */
	public static Bitmap blurBitmap(Bitmap bitmap) {

		// 得到图片的宽高
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// Two full-size buffers alternate between passes. The input bitmap is only read, and the
		// result is a new ARGB_8888 bitmap.
		int[] pix = new int[w * h];
		int[] pix2 = new int[w * h];
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);

		int radius = 10;
		int repeats = 7;
		int average_radius = 10;

		// Each iteration blurs rows from pix into pix2, transposed. It then blurs those transposed
		// rows, the original columns, back into pix, so pix returns to its original orientation
		// blurred on both axes.
		for (int i = 0; i < repeats; i++) {
			boxBlur(pix, pix2, w, h, (float) radius);
			boxBlur(pix2, pix, h, w, (float) radius);
		}

		// With radius 10.0 the fraction is 0 and factor is 1, so each pixel keeps its centre
		// value. These two calls transpose pix into pix2 and back.
		triangleBlur(pix, pix2, w, h, (float) average_radius);
		triangleBlur(pix2, pix, h, w, (float) average_radius);

		result.setPixels(pix, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * 功能描述：模糊图像操作.
	 * 
	 * @param in
	 *            原图像素数组
	 * @param out
	 *            目标图像素数组
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param radius
	 *            半径
	 */
	public static void boxBlur(int[] in, int[] out, int width, int height,
			float radius) {
		int widthMinus1 = width - 1;
		int r = (int) radius;
		int tableSize = 2 * r + 1;
		// A lookup table replaces the division. A channel sum is at most 255 times the window
		// size, so 256*tableSize entries cover every sum. With r = 10 the window is 21 pixels and
		// the table has 5376 entries.
		int divide[] = new int[256 * tableSize];

		for (int i = 0; i < 256 * tableSize; i++)
			divide[i] = i / tableSize;

		int inIndex = 0;

		for (int y = 0; y < height; y++) {
			int outIndex = y;
			int ta = 0, tr = 0, tg = 0, tb = 0;

			// Primes the window for x = 0 with clamped indices. Pixels left of the row repeat
			// pixel 0, so that edge pixel counts r+1 times.
			for (int i = -r; i <= r; i++) {
				int rgb = in[inIndex + clamp(i, 0, width - 1)];
				ta += (rgb >> 24) & 0xff;
				tr += (rgb >> 16) & 0xff;
				tg += (rgb >> 8) & 0xff;
				tb += rgb & 0xff;
			}

			for (int x = 0; x < width; x++) {

				// Output is written transposed: pixel (x, y) goes to index x*height + y, which is
				// why outIndex steps by height.
				out[outIndex] = (divide[ta] << 24) | (divide[tr] << 16)
						| (divide[tg] << 8) | divide[tb];

				// Slides the window one pixel right by adding pixel x+r+1 and dropping x-r, both
				// clamped to the row. Each sum stays a total of exactly 2r+1 samples.
				int i1 = x + r + 1;
				if (i1 > widthMinus1)
					i1 = widthMinus1;
				int i2 = x - r;
				if (i2 < 0)
					i2 = 0;
				int rgb1 = in[inIndex + i1];
				int rgb2 = in[inIndex + i2];

				ta += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
				// Masking before subtracting and shifting afterwards gives the exact signed
				// channel difference, since both masked values share the same bit position.
				tr += ((rgb1 & 0xff0000) - (rgb2 & 0xff0000)) >> 16;
				tg += ((rgb1 & 0xff00) - (rgb2 & 0xff00)) >> 8;
				tb += (rgb1 & 0xff) - (rgb2 & 0xff);
				outIndex += height;
			}
			inIndex += width;
		}
	}

	/**
	 * 功能描述：三角模糊，使用半径的小数部分.
	 * 
	 * @param in
	 *            原图像素数组
	 * @param out
	 *            目标图像素数组
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param radius
	 *            半径
	 */
	public static void triangleBlur(int[] in, int[] out, int width,
			int height, float radius) {
		// The neighbour weight is the radius's fractional part. factor normalises the weights
		// fraction, 1, fraction to sum to one: radius 1.5 weights 0.5, 1, 0.5 with factor 0.5.
		float fraction = radius - (int) radius;
		float factor = 1.0f / (1.0f + 2.0f * fraction);

		// 临时变量
		int inIndex = 0;

		for (int y = 0; y < height; y++) {
			// 输出坐标
			int outIndex = y;

			// The first and last pixel of each row lack one neighbour, so they are copied
			// unchanged. Output is transposed as in boxBlur.
			out[outIndex] = in[inIndex];
			outIndex += height;
			for (int x = 1; x < width - 1; x++) {

				int i = inIndex + x;
				int rgb1 = in[i - 1];
				int rgb2 = in[i];
				int rgb3 = in[i + 1];

				int a1 = (rgb1 >> 24) & 0xff;
				int r1 = (rgb1 >> 16) & 0xff;
				int g1 = (rgb1 >> 8) & 0xff;
				int b1 = rgb1 & 0xff;
				int a2 = (rgb2 >> 24) & 0xff;
				int r2 = (rgb2 >> 16) & 0xff;
				int g2 = (rgb2 >> 8) & 0xff;
				int b2 = rgb2 & 0xff;
				int a3 = (rgb3 >> 24) & 0xff;
				int r3 = (rgb3 >> 16) & 0xff;
				int g3 = (rgb3 >> 8) & 0xff;
				int b3 = rgb3 & 0xff;

				int a = (int) (((int) ((a1 + a3) * fraction) + a2) * factor);
				int r = (int) (((int) ((r1 + r3) * fraction) + r2) * factor);
				int g = (int) (((int) ((g1 + g3) * fraction) + g2) * factor);
				int b = (int) (((int) ((b3 + b1) * fraction) + b2) * factor);

				out[outIndex] = (a << 24) | (r << 16) | (g << 8) | b;

				outIndex += height;
			}
			out[outIndex] = in[inIndex + width - 1];
			inIndex += width;
		}
	}

	/**
	 * 功能描述：取两个值之间的一个值.
	 * 
	 * @param x
	 *            输入值
	 * @param a
	 *            下限
	 * @param b
	 *            上限
	 * @return x在a与b之间返回x,. x < a 返回a, x > b 返回b
	 */
	public static int clamp(int x, int a, int b) {
		return (x < a) ? a : (x > b) ? b : x;
	}

}
