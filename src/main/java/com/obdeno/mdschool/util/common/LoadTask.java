/*
 * Worker thread that decodes one image, caches it under the given key, and posts the callback to
 * the loader's handler.
 */
package com.obdeno.mdschool.util.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.obdeno.mdschool.activity.common.AlbumActivity;

/**图像加载任务**/
class LoadTask extends Thread {
    final ImageView view;
    final AsyncImageLoader loader;
    final boolean fromFile;
    final String filePath;
    final String url;
    final String cacheKey;
    final AsyncImageLoader.DisplayCallback callback;
    Bitmap result;
    
    
    LoadTask(AsyncImageLoader loader, boolean fromFile, String filePath, String url, String cacheKey, AsyncImageLoader.DisplayCallback callback, ImageView view){
        this.loader = loader;
        this.fromFile = fromFile;
        this.filePath = filePath;
        this.url = url;
        this.cacheKey = cacheKey;
        this.callback = callback;
        this.view =view;
        
    }
    @Override
    public void run() {
        try {
            if(this.fromFile){
                // File loads decode at full size first; url is tried, as a local file path through
                // decodeSampledBitmap, only if that gives null.
                result = BitmapFactory.decodeFile(filePath);
                if(result==null){
                    result = loader.decodeSampledBitmap(url);
                }
                
            }else{
                // url is opened as a local file, not fetched over the network.
                result = loader.decodeSampledBitmap(url);
            }
        } catch (Exception e) {
        }
        // Any failure yields AlbumActivity.defaultBitmap, which is then cached under the key as
        // well.
        if(result==null){
            result=AlbumActivity.defaultBitmap;
        }
        loader.cacheBitmap(cacheKey, result);
        // Without a callback, the result is only cached and the view is not updated.
        if (callback != null) {
            loader.handler.post(new PostCallback(this));
        }
    }
}
