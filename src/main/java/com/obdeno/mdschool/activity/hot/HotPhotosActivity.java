/*
 * Shows one hot topic's images in a swipeable pager, with its title, comment and praise counts and
 * a position counter. onCreate must run initViews, readIntentData and bindData in that order,
 * because binding writes into the views using fields read from the intent. Page callbacks keep
 * currentIndex, the counter and the caption in step. Swiping on past the last page replaces this
 * screen with HotRecommendActivity. A tap on the comment count opens the comments screen, and the
 * share view hands title, description and hotItem to ShareClickListener.
 */
package com.obdeno.mdschool.activity.hot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.ImageViewTouch;
import com.obdeno.mdschool.view.ImageViewTouchBase;
import com.obdeno.mdschool.view.photoviewpager.OutlineContainer;
import com.obdeno.meetwalk.activity.HotCommentActivity;
import com.obdeno.meetwalk.activity.model.HotImage;
import com.obdeno.meetwalk.activity.model.HotTopicItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点图集
 */
public class HotPhotosActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {
	
	private TextView titleView,descriptionView,commentCountView,praiseCountView;
	private TextView currentPositionView,totalCountView;
	private ViewPager viewPager;
	private View share;
	private Bundle extras;
	private List<HotImage> imgList;
	
	/**
	 * Package-private so ShareClickListener can read them; the caption view shows each image's own
	 * description rather than this one.
	 */
	String title;
	String description;
	HotTopicItem hotItem;
	boolean fromRecommend = false;
	/**
	 * Offsets from the previous and latest onPageScrolled calls; starting at -1 keeps the first
	 * callback from looking like two zero offsets in a row.
	 */
	private int lastOffsetPixels = -1;
	private int currentOffsetPixels = -1;
	/**
	 * Becomes 1 once the redirect has started, so later scroll callbacks don't start it again.
	 */
	private int hasRedirected = 0;
	private int currentIndex = 0;
	
	private String hotId;
	private String commentCount;
	private String praiseCount;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_photos);
		initViews();
		readIntentData();
		bindData();
	}
	
	private void bindData(){
		titleView.setText(title);
		commentCountView.setText(commentCount);
		praiseCountView.setText(praiseCount);
		
		// The counter is one-based: index 0 shows "1".
		currentPositionView.setText(currentIndex+1 + "");
		if(imgList != null && imgList.size() > 0){
			descriptionView.setText(imgList.get(currentIndex).getDescription());
		}
		
		// An empty list shows 0 of 0, overwriting the "1" set above.
		if(imgList == null||imgList.size() ==0){
			totalCountView.setText("0");
			currentPositionView.setText("0");
		}else {
			totalCountView.setText(imgList.size()+"");
		}
		
		// The list is never null here, because readIntentData replaces null with an empty list.
		viewPager.setAdapter(new PhotoAdapter(imgList));
	}
	
	private void readIntentData() {
		extras = getIntent().getExtras();
		fromRecommend = extras.getBoolean("fromRecommend", false);//用于区分从哪里跳入到HotPhotosActivity
		
		if (fromRecommend) {
			//从“热点更多”跳入
			hotItem = (HotTopicItem) extras.getSerializable("recommendData");
		}else {
			//从“热点”跳入
			hotItem = (HotTopicItem) extras.getSerializable("myHotPhotoData");
		}
		
		// hotItem must be present under the key chosen above, since every field below comes from
		// it.
		title = hotItem.getTitle();
		description = hotItem.getDescr();
		commentCount = hotItem.getCommentCount();
		praiseCount = hotItem.getPraiseCount();
		imgList = hotItem.getImgList();
		hotId = hotItem.getHotId();
		// An empty list instead of null means the size checks and the adapter see zero pages.
		if (imgList == null) {
			imgList = new ArrayList<HotImage>();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.hotTitle);
		descriptionView = (TextView) findViewById(R.id.hotDescription);
		
		commentCountView = (TextView) findViewById(R.id.hotCommentCount);
		praiseCountView = (TextView) findViewById(R.id.hotPraiseCount);
		commentCountView.setOnClickListener(this);
		praiseCountView.setOnClickListener(this);

		currentPositionView = (TextView) findViewById(R.id.currentPosition);
		totalCountView = (TextView) findViewById(R.id.totalCount);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
	
		share = findViewById(R.id.share);
		share.setOnClickListener(new ShareClickListener(HotPhotosActivity.this));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Shifting the values lets the check below compare two consecutive callbacks.
		lastOffsetPixels = currentOffsetPixels;
		currentOffsetPixels = positionOffsetPixels;
		
		// 在最后一页继续滑动时没有偏移
		if (imgList != null && imgList.size() > 0 && lastOffsetPixels == 0
				&& currentOffsetPixels == 0 && currentIndex == imgList.size()-1&& hasRedirected != 1) {

			//进入“更多热点”
			Intent intent = new Intent(this,HotRecommendActivity.class);
			intent.putExtra("myHotPhotoData", hotItem);
			startActivity(intent);
			finish();
			hasRedirected = 1;
		}		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int position) {
		// Tracked for the last-page check in onPageScrolled and for the counter.
		currentIndex = position;
		if (imgList != null) {
			currentPositionView.setText(currentIndex+1 + "");
			// The position comes from an adapter built on this same list, so it lies within range.
			descriptionView.setText(imgList.get(currentIndex).getDescription());
		}
	}
	
	/**
	 * Builds each page as a frame holding a loading label with a zoomable image above it;
	 * PhotoLoadListener hides the label once the bitmap arrives.
	 */
	public class PhotoAdapter extends PagerAdapter {

		List<HotImage> images;

		public PhotoAdapter(List<HotImage> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			// A null list gives zero pages.
			return images == null ? 0 : images.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			// Removes the frame returned by instantiateItem, which is the page's key object.
			container.removeView(view);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Context context = container.getContext();
			FrameLayout fl = new FrameLayout(context);
			TextView tv = new TextView(context);
			tv.setText("正在加载中...");
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(20);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			tv.setLayoutParams(lp);
			// PhotoLoadListener finds this label by the LOADING tag through the image's parent and
			// hides it.
			tv.setTag("LOADING");

			fl.addView(tv);

			// Added after the label, so it draws on top and fills the frame.
			ImageViewTouch image = new ImageViewTouch(container.getContext(), null);
			image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
			fl.addView(image, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

			// A null entry leaves the page showing only the loading label.
			if (images.get(position) != null) {
				ImageLoader.getInstance().displayImage(images.get(position).getImageUrl(),
						image, new PhotoLoadListener(PhotoAdapter.this,image));
			}

			image.setTag(position);
			container.addView(fl);
			return fl;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// For an OutlineContainer the key is its first child; otherwise the view itself must
			// be the key, which matches the frame returned above.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the two count views registered in initViews.
		if (v == praiseCountView) {
			onPraiseClick();
		}
		else if (v == commentCountView) {
			openComments();
		}
	}
	private void onPraiseClick() {
	}
	private void openComments() {
		// HotCommentActivity reads the item under mMyHotSpotList.
		Intent it = new Intent(this, HotCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mMyHotSpotList", hotItem);
		it.putExtras(bundle);
		startActivity(it);
	}

	@Override
	protected void onPostHandle(int what, Object obj, boolean isSuccess,
			int replyCode, Object originalData, Object transData) {
		super.onPostHandle(what, obj, isSuccess, replyCode, originalData, transData);
		if(isSuccess){
			switch (what) {
			default:
				break;
			}
		}
	}
}
