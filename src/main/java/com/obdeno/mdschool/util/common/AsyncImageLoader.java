/*
 * Shows images in ImageViews and keeps decoded bitmaps in a soft-reference map keyed by file path,
 * or else by URL. displayImage serves a cached bitmap at once; otherwise it clears the view and
 * starts a LoadTask thread, which decodes, caches and posts the callback through handler. A loaded
 * bitmap reaches the screen only through that callback, or through a later displayImage call that
 * hits the cache.
 */
package com.obdeno.mdschool.util.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步图像加载.
 */
public class AsyncImageLoader{
    
    /**
     * Bound to the looper of the thread that creates the loader, which is where callbacks run;
     * creating the loader on a thread without a looper throws.
     */
    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();
    
    /**
     * Soft references let the garbage collector clear bitmaps under memory pressure, and a cleared
     * entry is treated as a miss.
     */
    private HashMap<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
    
    public void cacheBitmap(String key,Bitmap bitmap){
        if(!TextUtils.isEmpty(key)&&(bitmap!=null)){
            memoryCache.put(key, new SoftReference<Bitmap>(bitmap));
        }
       
    }
    
    

    
    /**异步加载图像**/
    public void displayImage(final ImageView view, final String imagePath, final String imageUrl, final DisplayCallback callback) {
        if(TextUtils.isEmpty(imagePath)&&TextUtils.isEmpty(imageUrl)){
            return;
        }
    	boolean fromFile = false;
    	String cacheKey = null;
    	// A non-empty imagePath wins over imageUrl, both as the cache key and as the load source.
    	if(!TextUtils.isEmpty(imagePath)){
    		cacheKey = imagePath;
    		fromFile = true;
    	} else if(!TextUtils.isEmpty(imageUrl)){
    		cacheKey = imageUrl;
    	} else {
    		
    		return;
    	}
    	
        if (memoryCache.containsKey(cacheKey)) {
            SoftReference<Bitmap> ref = memoryCache.get(cacheKey);
            Bitmap bitmap = ref.get();
            if(bitmap!=null){
            	// On a hit, the callback runs on the caller's thread before the view is set.
            	if (callback != null) {
                    callback.onLoaded(view, bitmap, imageUrl);
                }
                view.setImageBitmap(bitmap);
                Log.d(tag, "hit cache");
                
                return;
            }
           
        }
        
        // The view shows nothing while the load runs.
        view.setImageBitmap(null);
        LoadTask loader = new LoadTask(this, fromFile, imagePath, imageUrl, cacheKey, callback, view);
        loader.start();
    }
    
    
    /**
     * 解析图像
     * 
     * @param filePath
     * @return
     * @throws IOException
     * Bitmap
     */
    public Bitmap decodeSampledBitmap(String filePath) throws IOException{
       
        BufferedInputStream bis = null;
        Bitmap sampledBitmap = null;
        BitmapFactory.Options option = null;
        
        bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bis, null, option);
        bis.close();
        
        int scale = 0;
        // Finds the smallest power-of-two reduction that brings both sides to 256 or less:
        // 1000×600 needs shift 2, giving inSampleSize 4 and a 250×150 bitmap.
        while ((option.outWidth >> scale) > 256
            || (option.outHeight >> scale) > 256) {
            scale++;
        }
      
        // The bounds pass consumed the first stream, so the file is opened again.
        bis = new BufferedInputStream(new FileInputStream(new File(filePath)));
        option.inSampleSize = (int) Math.pow(2.0D, scale);
        option.inJustDecodeBounds = false;
        sampledBitmap = BitmapFactory.decodeStream(bis, null, option);
        bis.close();
        return sampledBitmap;
    }
    
    public interface DisplayCallback {
        
        /**
         * params holds the image URL, both on cache hits and after loads.
         */
        public void onLoaded(ImageView view, Bitmap bitmap, Object... params);
    }
}
