/*
 * Callback interface receiving an image view together with its resulting bitmap.
 */
package com.obdeno.chat.ui.view.piclibrary;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
	public void resultImgCall(ImageView img, Bitmap resultBitmap);
}
