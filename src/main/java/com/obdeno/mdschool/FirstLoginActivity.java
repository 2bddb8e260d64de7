/*
 * First-run guide screen with a full-screen ViewPager of five image pages and two buttons, one
 * leading to login and one to registration. Each swipe updates the indicator dots and swaps the
 * button backgrounds to the set for the new page. Reaching the fifth and last page opens the login
 * screen and closes this activity. The page views are built once, kept in pageViews and served by
 * the adapter, which leaves them attached when pages are destroyed.
 */
package com.obdeno.mdschool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.login.Login2MainActivity;
import com.obdeno.mdschool.activity.login.RegisteredNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FirstLoginActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;

    private LinearLayout container;

    private List<ImageView> pageViews;

    private AdPagerAdapter adapter;

    private ImageView im1;

    private ImageView im2;

    private ImageView im3;

    private ImageView im4;

    private AtomicInteger counter;

    private ImageView login;

    private ImageView comeOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.firstlogin);
        // Must follow setContentView, because initViewPager looks up the R.id.view container in
        // the inflated layout.
        initViewPager();
        im1 = (ImageView) this.findViewById(R.id.im1);
        im2 = (ImageView) this.findViewById(R.id.im2);
        im3 = (ImageView) this.findViewById(R.id.im3);
        im4 = (ImageView) this.findViewById(R.id.im4);
        // Marks the first dot and sets the page-0 button backgrounds, matching the pager's
        // starting page.
        im1.setImageResource(R.drawable.first_login_point);
        login = (ImageView) this.findViewById(R.id.login);
        comeOn = (ImageView) this.findViewById(R.id.comeOn);
        login.setBackgroundResource(R.drawable.first_login_selector_login1);
        login.setOnClickListener(this);
        comeOn.setBackgroundResource(R.drawable.first_login_selector_come1);
        comeOn.setOnClickListener(this);
    }

    // 导航原点变化
    private void updateIndicators(int position) {
        // Each position from 0 to 3 sets all four dots to the same point drawable; any other
        // position leaves them unchanged.
        switch (position) {
            case 0:
                im1.setImageResource(R.drawable.first_login_point);
                im2.setImageResource(R.drawable.first_login_point);
                im3.setImageResource(R.drawable.first_login_point);
                im4.setImageResource(R.drawable.first_login_point);
                break;
            case 1:
                im1.setImageResource(R.drawable.first_login_point);
                im2.setImageResource(R.drawable.first_login_point);
                im3.setImageResource(R.drawable.first_login_point);
                im4.setImageResource(R.drawable.first_login_point);
                break;
            case 2:
                im1.setImageResource(R.drawable.first_login_point);
                im2.setImageResource(R.drawable.first_login_point);
                im3.setImageResource(R.drawable.first_login_point);
                im4.setImageResource(R.drawable.first_login_point);
                break;
            case 3:
                im1.setImageResource(R.drawable.first_login_point);
                im2.setImageResource(R.drawable.first_login_point);
                im3.setImageResource(R.drawable.first_login_point);
                im4.setImageResource(R.drawable.first_login_point);
                break;
        }
    }

    // 按钮背景变化
    public void updateButtonBackgrounds(int position) {
        // Each page from 0 to 3 has its own login and register background pair, numbered one above
        // the position. For example, page 2 uses the login3 and come3 selectors. Any other
        // position changes nothing.
        switch (position) {
            case 0:
                login.setBackgroundResource(R.drawable.first_login_selector_login1);
                comeOn.setBackgroundResource(R.drawable.first_login_selector_come1);
                break;
            case 1:
                login.setBackgroundResource(R.drawable.first_login_selector_login2);
                comeOn.setBackgroundResource(R.drawable.first_login_selector_come2);
                break;
            case 2:
                login.setBackgroundResource(R.drawable.first_login_selector_login3);
                comeOn.setBackgroundResource(R.drawable.first_login_selector_come3);
                break;
            case 3:
                login.setBackgroundResource(R.drawable.first_login_selector_login4);
                comeOn.setBackgroundResource(R.drawable.first_login_selector_come4);
                break;
        }
    }

    private void initViewPager() {
        counter = new AtomicInteger(0);
        container = (LinearLayout) this.findViewById(R.id.view);
        viewPager = new ViewPager(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Sized to the full display in pixels rather than to the container, so each page fills the
        // screen.
        viewPager.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
        // 把viewPager放到容器中
        container.addView(viewPager);
        // Must run before setAdapter, since createPages builds the adapter that is assigned there.
        createPages();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
        viewPager.setFocusable(true);
    }

    private void createPages() {
        pageViews = new ArrayList<ImageView>();
        int i = 0;
        // Five pages, indices 0 to 4; index 4 is the last page, and selecting it triggers
        // navigation in PageChangeListener.
        for (; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);
        }
        adapter = new AdPagerAdapter(pageViews);
    }

    @Override
    public void onClick(View v) {
        // Both buttons finish this activity after starting the next screen, so Back does not
        // return to the guide.
        switch (v.getId()) {
            case R.id.login:
                Intent intent = new Intent(this, Login2MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.comeOn:
                Intent intent1 = new Intent(this, RegisteredNewActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }

    /**
     * Serves the prebuilt ImageViews directly as page keys, so a page and its key are the same
     * view object.
     */
    private final class AdPagerAdapter extends PagerAdapter {
        private List<ImageView> imageViews = null;

        public AdPagerAdapter(List<ImageView> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return this.imageViews.size();
        }

        /**
         * Left empty, so a destroyed page's view stays inside the pager.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
        }

        /**
         * Because destroyItem never detaches views, the view is removed before it is added at
         * index 0. Adding a view that still has a parent would make ViewGroup throw
         * IllegalStateException.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).removeView(imageViews.get(position));
            ((ViewPager) container).addView(imageViews.get(position), 0);
            // Every page from 0 to 4 gets the white color resource as its image.
            switch (position) {
                case 0:
                    this.imageViews.get(position).setImageResource(R.color.white);
                    break;
                case 1:
                    this.imageViews.get(position).setImageResource(R.color.white);
                    break;
                case 2:
                    this.imageViews.get(position).setImageResource(R.color.white);
                    break;
                case 3:
                    this.imageViews.get(position).setImageResource(R.color.white);
                    break;
                case 4:
                    this.imageViews.get(position).setImageResource(R.color.white);
                    break;
            }
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return arg0 == arg1;
        }

    }

    private final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
        // With five pages the last index is 4. Selecting it opens the login screen and finishes,
        // so indicators and buttons only handle positions 0 to 3.
        if (position == pageViews.size()-1) {
            Intent intent = new Intent(FirstLoginActivity.this, Login2MainActivity.class);
            startActivity(intent);
            FirstLoginActivity.this.finish();
        } else {
            updateIndicators(position);
            updateButtonBackgrounds(position);
        }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
