/*
 * Full-screen photo pager over the static photoUrls list, which must be filled before the activity
 * starts; the "position" extra picks the first page shown. Each page is a FrameLayout with
 * centered loading text underneath a zoomable ImageViewTouch, which Universal Image Loader fills
 * while a PhotoLoadingListener receives the load callbacks.
 */
package com.obdeno.mdschool.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ImageViewTouch;
import com.obdeno.mdschool.view.ImageViewTouchBase;
import com.obdeno.mdschool.view.photoviewpager.JazzyViewPager;
import com.obdeno.mdschool.view.photoviewpager.OutlineContainer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ViewPhotoActivity extends Activity {
    private JazzyViewPager pager;
    /**
     * Static and shared by every instance. The adapter keeps this same reference, so pages read
     * whatever the list holds when they are built.
     */
    public static List<String> photoUrls = new ArrayList<String>();
    private int startPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_photo);
        startPosition = getIntent().getIntExtra("position", 0);
        setupPager(JazzyViewPager.TransitionEffect.Accordion);
    }

    private void setupPager(JazzyViewPager.TransitionEffect effect) {
        pager = (JazzyViewPager) findViewById(R.id.jazzy_pager);
        pager.setTransitionEffect(effect);
        pager.setAdapter(new PhotoAdapter(photoUrls));
        // Set after the adapter, because the pager needs the item count to move to a page.
        pager.setCurrentItem(startPosition);
        pager.setPageMargin(30);
    }

    public class PhotoAdapter extends PagerAdapter {
        List<String> urls;

        public PhotoAdapter(List<String> urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context ctx = container.getContext();
            FrameLayout layout = new FrameLayout(ctx);
            TextView loadingView = new TextView(ctx);
            loadingView.setText("正在加载中...");
            loadingView.setTextColor(Color.WHITE);
            loadingView.setTextSize(20f);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(params);
            loadingView.setTag("LOADING");
            layout.addView(loadingView);
            ImageViewTouch imgView = new ImageViewTouch(container.getContext(), null);
            imgView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            layout.addView(imgView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT));
            if (urls.get(position) != null) {
                ImageLoader.getInstance().displayImage(urls.get(position), imgView,
                        new PhotoLoadingListener(PhotoAdapter.this, imgView));
            }
            imgView.setTag(Integer.valueOf(position));
            container.addView(layout);
            pager.setObjectForPosition(layout, position);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page may sit inside an OutlineContainer, so its first child is compared with the
            // key instead of the container itself.
            if (view instanceof OutlineContainer) {
                return ((OutlineContainer) view).getChildAt(0) == object;
            } else {
                return view == object;
            }
        }
    }
}
