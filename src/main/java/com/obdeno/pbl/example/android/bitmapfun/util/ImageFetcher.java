/*
 * Loads bitmaps on a three-thread pool and posts them to the main thread. loadImage checks a
 * static LRU cache shared by every instance and, on a miss, shows the loading image and queues
 * decode. decode reads the bounds first, picks a power-of-two sample size from imageSize, then
 * decodes through open. The wanted map keeps the last URL requested per view, so a late result for
 * an earlier URL is not shown.
 */
package com.obdeno.pbl.example.android.bitmapfun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from a URL (or a file path) off the main thread, scaled down to about
 * imageSize pixels, keeps it in a memory cache and shows it in the ImageView asked last for it.
 */
public class ImageFetcher {
    /**
     * At most 40 entries, since LruCache's default sizeOf counts each bitmap as one.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(40);
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private final Context context;
    private final int imageSize;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int loadingImage;
    private final java.util.Map<ImageView, String> wanted = new java.util.WeakHashMap<ImageView, String>();

    public ImageFetcher(Context context, int imageSize) {
        this.context = context.getApplicationContext();
        this.imageSize = imageSize;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void loadImage(final String url, final ImageView view) {
        if (url == null || view == null) return;
        Bitmap cached = CACHE.get(url);
        // Recorded before the cache-hit return, so any older pending load for this view is not
        // shown when it finishes.
        wanted.put(view, url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) view.setImageResource(loadingImage);
        POOL.execute(new Runnable() {
            public void run() {
                final Bitmap bm = decode(url);
                // A failed decode leaves the loading image in place and caches nothing.
                if (bm == null) return;
                CACHE.put(url, bm);
                main.post(new Runnable() {
                    public void run() {
                        if (url.equals(wanted.get(view))) view.setImageBitmap(bm);
                    }
                });
            }
        });
    }

    private Bitmap decode(String url) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            open(url, o);
            o.inSampleSize = 1;
            while (o.outWidth / (o.inSampleSize * 2) >= imageSize) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            return open(url, o);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap open(String url, BitmapFactory.Options o) throws Exception {
        // Any string starting with "http", https included, is opened as a URL; anything else is
        // decoded as a file path.
        if (!url.startsWith("http")) return BitmapFactory.decodeFile(url, o);
        InputStream in = new URL(url).openStream();
        try {
            return BitmapFactory.decodeStream(in, null, o);
        } finally {
            in.close();
        }
    }
}
