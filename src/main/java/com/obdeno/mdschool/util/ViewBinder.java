/*
 * Puts an arbitrary value into a view according to both their types: text views get the value as
 * text, and image views get a URL load, a drawable, a bitmap or a resource id. bindViewWithConfig
 * first passes the value through DisplayHelper's named formatter. bindViewWithDefault routes
 * strings through loadHeadImage, so an empty URL falls back to a default head picture.
 */
package com.obdeno.mdschool.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * View绑定辅助类，为View控件绑定指定对象，对于指定格式的格式化处理。
 */
public class ViewBinder {

    /**
     * 绑定指定对象到View.
     */
    public static void bindView(View v, Object obj) {

        // A null view or value leaves the view untouched, as does a value of an unsupported type
        // for an image view.
        if (v != null && obj != null) {
            if (v instanceof TextView) {
                if (obj instanceof CharSequence) {

                    ((TextView) v).setText((CharSequence) obj);
                } else {

                    ((TextView) v).setText(obj.toString());
                }
            }
            if (v instanceof ImageView) {
                if (obj instanceof String) {
                    // The tag holds the URL before the load starts; ImageLoader then displays it
                    // with DisplayHelper.defaultOptions.
                    v.setTag(obj.toString());
                    ImageLoader.getInstance().displayImage(obj.toString(),(ImageView)v,
                            DisplayHelper.defaultOptions);
                } else if (obj instanceof Drawable) {

                    ((ImageView) v).setImageDrawable((Drawable) obj);
                } else if (obj instanceof Bitmap) {

                    ((ImageView) v).setImageBitmap((Bitmap) obj);
                } else if (obj instanceof Integer) {

                    ((ImageView) v).setImageResource((Integer) obj);
                }
            }
        }

    }
    
    /**
     * Same as bindView, except that string values for image views go through loadHeadImage with
     * type.
     */
    public static void bindViewWithDefault(View v, Object obj ,String type) {

        if (v != null && obj != null) {
            if (v instanceof TextView) {
                if (obj instanceof CharSequence) {

                    ((TextView) v).setText((CharSequence) obj);
                } else {

                    ((TextView) v).setText(obj.toString());
                }
            }
            if (v instanceof ImageView) {
                if (obj instanceof String) {
                   
                	loadHeadImage(obj.toString(), type, (ImageView)v);
                } else if (obj instanceof Drawable) {

                    ((ImageView) v).setImageDrawable((Drawable) obj);
                } else if (obj instanceof Bitmap) {

                    ((ImageView) v).setImageBitmap((Bitmap) obj);
                } else if (obj instanceof Integer) {

                    ((ImageView) v).setImageResource((Integer) obj);
                }
            }
        }

    }
    
    public static void bindViewWithConfig(View v, Object obj, String formatterName) {
        DisplayHelper helper = DisplayHelper.getInstance();
        // Without a DisplayHelper instance, the raw value is bound unchanged.
        if (helper != null) {
            obj = helper.formatValue(obj, formatterName);
        }
        bindView(v, obj);
    }
    
    
    /**
     * 加载用户图像  
     */
    public static void loadHeadImage(String url,String type, ImageView imageView){
    	 // type is dereferenced only here, so it may be null when url is non-empty. Both branches
    	 // set the same background resource and leave the image source as it was.
    	 if (StringUtil.isEmpty(url)) {
    		 if(type.equals("1")){
				 imageView.setBackgroundResource(R.drawable.default_head_img);
			 }else {
				 imageView.setBackgroundResource(R.drawable.default_head_img);
			 }
		 } else {
			 imageView.setTag(url);
			 ImageLoader.getInstance().displayImage(url,imageView,DisplayHelper.defaultOptions);
		 }
    }
}
