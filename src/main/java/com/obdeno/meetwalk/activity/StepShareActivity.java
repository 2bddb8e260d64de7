/*
 * Builds a four-page share screen for a walk: a ViewPager with dot indicators, panels that slide
 * in to pick a choice, three statistic toggles and a photo that is mirrored into a background.
 * initViews inflates the pages and wires the clickable views, and it must run before
 * bindChoiceListeners, which reads the page list that initViews creates. onClick sends each tap by
 * view id into the state fields and then into applyBqChoice, applyLkChoice, slideHorizontal,
 * slideVertical or setJianyinVisible. The photo tap starts ImagesMainActivity with request code
 * 1003, and onActivityResult reads ImagesMainActivity.croppedPath for that code.
 * PageChangeListener keeps the dots and the two add panels in step with the current page.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ImageDisplayUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.flip.FlipAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the shared click listener for most views: initViews passes this to each
 * setOnClickListener, and onClick tells the taps apart by view id.
 */
public class StepShareActivity extends BaseActivity implements OnClickListener {
	
	private HttpRequester presenter;
	/**
	 * pageViews holds the four inflated pages in pager order; index 0 carries the bq and lk
	 * buttons, 1 the add-friend button, 2 the add-achievement button and 3 the statistic and
	 * silhouette or map icons.
	 */
	private ViewPager pager = null;
	private List<View> pageViews = null;
	private PagerAdapter pagerAdapter = null;
	ViewGroup indicatorGroup;
	/**
	 * Only the most recently created indicator dot; the array below keeps all of them, one per
	 * page index.
	 */
	private ImageView dot;
	private ImageView[] dots = null;
	View bqInfoView, lkInfoView;
	private ImageView bqImage1, bqImage2, bqImage3, bqImage4, bqImage5;
	private ImageView lkImage1, lkImage2, lkImage3, lkImage4;
	private GridView gridView;
	private ListView listView;
	private TextView bqText, lkText;
	private ImageView paceIcon, timeIcon, calorieIcon, silhouetteIcon, mapIcon;
	private ImageView addFriendButton, addAchievementButton;
	private View addFriendPanel;
	private ImageView addFriendCloseButton;
	private View addAchievementPanel;
	private ImageView addAchievementCloseButton;
	private Button startShareButton;
	private TextView paceText, timeText, calorieText, zansText;
	private ImageView photoView;
	private ImageView jianyinBg, mapBg;
	
	/**
	 * Each flag records whether its statistic is selected; every tap flips it, so the first tap
	 * turns the matching text black and the second turns it white again.
	 */
	private boolean paceSelected = false;
	private boolean timeSelected = false;
	private boolean calorieSelected = false;
	
	/**
	 * 0 means nothing has been picked yet; taps set bqChoice to 1 through 5 and lkChoice to 1
	 * through 4, matching the cases in applyBqChoice and applyLkChoice.
	 */
	private int bqChoice = 0;
	private int lkChoice = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_step_share);
		// Built with this activity and bHandler, which comes from BaseActivity.
		presenter = new HttpRequester(this, bHandler, this);
		
		initViews();
		// Must come after initViews, because pageViews is still null until initViews fills it.
		bindChoiceListeners();
	}

	private void bindChoiceListeners() {
		// Looked up through pageViews rather than the activity, because a page is attached to the
		// window only once the pager instantiates it, and the activity's findViewById does not
		// search detached views.
		pageViews.get(0).findViewById(R.id.bq).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				slideHorizontal(true, bqInfoView);
			}
		});
		pageViews.get(0).findViewById(R.id.lk).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				slideHorizontal(true, lkInfoView);
			}
		});
	}

	private void initViews() {
		// The grid and the list belong to the activity layout, not to a pager page, so the
		// activity's findViewById finds them.
		gridView = (GridView) findViewById(R.id.item2GridView);
		gridView.setAdapter(new ShareGridAdapter());
		
		listView = (ListView) findViewById(R.id.item2ListView);
		listView.setAdapter(new ShareListAdapter());
		
		pageViews = new ArrayList<View>();
		// Pages are inflated with no parent; SharePagerAdapter adds and removes these same view
		// objects, so anything set on them here, such as listeners and text, survives paging.
		pageViews.add(getLayoutInflater().inflate(R.layout.activity_new_step_share_item1, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.activity_new_step_share_item2, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.activity_new_step_share_item3, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.activity_new_step_share_item4, null));
		pagerAdapter = new SharePagerAdapter(pageViews);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener());
		
        indicatorGroup = (ViewGroup) findViewById(R.id.viewGroup);
        // One indicator per page: with four pages this creates four 8 by 8 pixel dots, each with 5
        // pixels of margin on either side. Dot 0 gets the selected drawable because the pager
        // starts on page 0.
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
        	
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMargins(5, 0, 5, 0);
            
            dot = new ImageView(this);
            dot.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
               
            dots[i] = dot;
            
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.stet_share_dian_1);
            } else {
                dots[i].setBackgroundResource(R.drawable.stet_share_dian_2);
            }
            indicatorGroup.addView(dots[i], mParams);
        }
        
		bqInfoView = findViewById(R.id.bqInfo);
		lkInfoView = findViewById(R.id.lkInfo);
		bqText = (TextView) pageViews.get(0).findViewById(R.id.bqTV);
		lkText = (TextView) pageViews.get(0).findViewById(R.id.lkTV);
		
		// The bq and lk thumbnails live in the activity layout, inside the bqInfo and lkInfo
		// panels that slideHorizontal moves in and out.
		bqImage1 = (ImageView) findViewById(R.id.bq1);
		bqImage1.setOnClickListener(this);
		bqImage2 = (ImageView) findViewById(R.id.bq2);
		bqImage2.setOnClickListener(this);
		bqImage3 = (ImageView) findViewById(R.id.bq3);
		bqImage3.setOnClickListener(this);
		bqImage4 = (ImageView) findViewById(R.id.bq4);
		bqImage4.setOnClickListener(this);
		bqImage5 = (ImageView) findViewById(R.id.bq5);
		bqImage5.setOnClickListener(this);
		
		lkImage1 = (ImageView) findViewById(R.id.lk1);
		lkImage1.setOnClickListener(this);
		lkImage2 = (ImageView) findViewById(R.id.lk2);
		lkImage2.setOnClickListener(this);
		lkImage3 = (ImageView) findViewById(R.id.lk3);
		lkImage3.setOnClickListener(this);
		lkImage4 = (ImageView) findViewById(R.id.lk4);
		lkImage4.setOnClickListener(this);
		
		// The statistic, silhouette and map icons sit on the last page, index 3, so they are
		// looked up on that page view.
		paceIcon = (ImageView) pageViews.get(3).findViewById(R.id.pace);
		paceIcon.setOnClickListener(this);
		timeIcon = (ImageView) pageViews.get(3).findViewById(R.id.time);
		timeIcon.setOnClickListener(this);
		calorieIcon = (ImageView) pageViews.get(3).findViewById(R.id.calorie);
		calorieIcon.setOnClickListener(this);
		silhouetteIcon = (ImageView) pageViews.get(3).findViewById(R.id.silhouette);
		silhouetteIcon.setOnClickListener(this);
		mapIcon = (ImageView) pageViews.get(3).findViewById(R.id.map);
		mapIcon.setOnClickListener(this);
		
		addFriendButton = (ImageView) pageViews.get(1).findViewById(R.id.share_addFriend);
		addFriendButton.setOnClickListener(this);

		addAchievementButton = (ImageView) pageViews.get(2).findViewById(R.id.share_addAchievement);
		addAchievementButton.setOnClickListener(this);

		addFriendPanel = findViewById(R.id.item2);
		addAchievementPanel = findViewById(R.id.item3);
		addFriendCloseButton = (ImageView) findViewById(R.id.add_friendClose);
		addFriendCloseButton.setOnClickListener(this);
		addAchievementCloseButton = (ImageView) findViewById(R.id.add_achievementClose);
		addAchievementCloseButton.setOnClickListener(this);

		// bringToFront moves a view to the end of its parent's child order so it is drawn over its
		// siblings; the frame goes first, then the button, so the button ends up above the frame.
		findViewById(R.id.frame).bringToFront();
		startShareButton = (Button) findViewById(R.id.startShare);
		startShareButton.bringToFront();
		startShareButton.setOnClickListener(this);
		
		paceText = (TextView) findViewById(R.id.pace_text);
		timeText = (TextView) findViewById(R.id.time_text);
		calorieText = (TextView) findViewById(R.id.calorie_text);
		zansText = (TextView) findViewById(R.id.zans_text);
		
		photoView = (ImageView) findViewById(R.id.photo);
		photoView.setOnClickListener(this);
		jianyinBg = (ImageView) findViewById(R.id.jianyin_bg);
		mapBg = (ImageView) findViewById(R.id.map_bg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo:
			// The request code 1003 is the one onActivityResult checks before it reads the cropped
			// image path.
			Intent intent = new Intent(StepShareActivity.this, ImagesMainActivity.class);
			intent.putExtra("type", 1103);
			intent.putExtra("hotId", "");
			intent.putExtra("topTitle", "");
			startActivityForResult(intent, 1003);
			break;
		case R.id.share_addFriend:
			// The panel opens only while it is GONE, so extra taps on an open panel do not restart
			// the slide-in animation.
			if (addFriendPanel.getVisibility() == View.GONE) {
				slideVertical(true, addFriendPanel);
			}
			break;
		case R.id.share_addAchievement:
			if (addAchievementPanel.getVisibility() == View.GONE) {
				slideVertical(true, addAchievementPanel);
			}
			break;
		case R.id.add_friendClose:
			// Closing needs no visibility check: slideVertical makes the panel visible, animates
			// it down and hides it when the animation ends.
			slideVertical(false, addFriendPanel);
			break;
		case R.id.add_achievementClose:
			slideVertical(false, addAchievementPanel);
			break;
		case R.id.bq1:
			bqChoice = 1;
			applyBqChoice();
			break;
		case R.id.bq2:
			bqChoice = 2;
			applyBqChoice();
			break;
		case R.id.bq3:
			bqChoice = 3;
			applyBqChoice();
			break;
		case R.id.bq4:
			bqChoice = 4;
			applyBqChoice();
			break;
		case R.id.bq5:
			bqChoice = 5;
			applyBqChoice();
			break;
		case R.id.lk1:
			lkChoice = 1;
			applyLkChoice();
			break;
		case R.id.lk2:
			lkChoice = 2;
			applyLkChoice();
			break;
		case R.id.lk3:
			lkChoice = 3;
			applyLkChoice();
			break;
		case R.id.lk4:
			lkChoice = 4;
			applyLkChoice();
			break;
		case R.id.pace:
			if (paceSelected) {
				paceText.setTextColor(getResources().getColor(R.color.white));
				paceSelected = false;
			} else {
				paceText.setTextColor(getResources().getColor(R.color.black));
				paceSelected = true;
			}
			break;
		case R.id.time:
			if (timeSelected) {
				timeText.setTextColor(getResources().getColor(R.color.white));
				timeSelected = false;
			} else {
				timeText.setTextColor(getResources().getColor(R.color.black));
				timeSelected = true;
			}
			break;
		case R.id.calorie:
			if (calorieSelected) {
				calorieText.setTextColor(getResources().getColor(R.color.white));
				calorieSelected = false;
			} else {
				calorieText.setTextColor(getResources().getColor(R.color.black));
				calorieSelected = true;
			}
			break;
		case R.id.silhouette:
			// Showing the silhouette background swaps the page icons, so the map icon is offered
			// next, and shows the photo view that starts the image picker.
			setJianyinVisible(true);
			pageViews.get(3).findViewById(R.id.silhouetteView).setVisibility(View.GONE);
			pageViews.get(3).findViewById(R.id.mapView).setVisibility(View.VISIBLE);
			photoView.setVisibility(View.VISIBLE);
			break;
		case R.id.map:
			// The reverse of the silhouette case: the map background comes back, the silhouette
			// icon is offered again and the photo view is hidden.
			setJianyinVisible(false);
			pageViews.get(3).findViewById(R.id.silhouetteView).setVisibility(View.VISIBLE);
			pageViews.get(3).findViewById(R.id.mapView).setVisibility(View.GONE);
			photoView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private void setJianyinVisible(boolean flag) {
		// The whole stepShareView root and both backgrounds are handed to FlipAnimator;
		// flipForward goes from mapBg towards jianyinBg and flipBackward the other way. Only the
		// jianyin_icon visibility is set here directly.
		FlipAnimator animator = new FlipAnimator();
		if (flag) {
			animator.flipForward(findViewById(R.id.stepShareView), mapBg, jianyinBg);
			findViewById(R.id.jianyin_icon).setVisibility(View.VISIBLE);
		} else {
			animator.flipBackward(findViewById(R.id.stepShareView), mapBg, jianyinBg);
			findViewById(R.id.jianyin_icon).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap of the same size as bm, flipped left to right. postScale(-1,
	 * 1) mirrors the x axis, so for a 200 by 100 input the pixel at x = 0 ends up at x = 199; the
	 * flipped copy is then drawn over the full rectangle of the new bitmap. The input must not be
	 * null.
	 */
	public Bitmap mirrorBitmap(Bitmap bm) {
		Bitmap mBitmap, mirrorBitmap;
        int width, height;
        width=bm.getWidth();
        height=bm.getHeight();
        mirrorBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);//创建一个相同尺寸的可变的位图区,用于绘制调整大小后的图片
        Canvas canvas=new Canvas(mirrorBitmap); //把mirrorBitmap作为画板
        Matrix matrix=new Matrix();
        matrix.postScale(-1.0f, 1.0f);
        mBitmap = Bitmap.createBitmap(bm,0,0,width,height,matrix,true);
        
        canvas.drawBitmap(mBitmap, new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight()) , new Rect(0, 0, width, height), null);//把原来的图片重新绘到mirrorBitmap中
        
        return mirrorBitmap;    
	}
	
	final void slideHorizontal(boolean enable, View v) {
		if (enable) {
			v.setVisibility(View.VISIBLE);
			// Slides v in from the right: the x offset starts at 1.0 of the view's own width and
			// ends at 0, so a 300 pixel wide panel starts 300 pixels to the right. The view is
			// made visible first so the animation is drawn.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, 
					Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(500L);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					v.clearAnimation();
				}
			});
			v.startAnimation(animation);
		} else {
			// Slides v out to the right, from offset 0 to its own width; only when the animation
			// ends is the view set to GONE, so it stays drawn while it moves.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, 
					Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(500L);
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					v.clearAnimation();
					v.setVisibility(View.GONE);
				}
			});
			v.startAnimation(animation);
		}
	}
	
	private void slideVertical(boolean enable, final View v) {
		if (enable) {
			v.setVisibility(View.VISIBLE);
			// Opening moves the panel up from one own height below its place to its place, over
			// 800 ms, slowing down towards the end.
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, 
					Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(800L);
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			v.startAnimation(animation);
		} else {
			// The panel is set visible before the close animation so that it is drawn while it
			// slides down by its own height; it becomes GONE only in onAnimationEnd.
			v.setVisibility(View.VISIBLE);
			TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, 
					Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);
			animation.setDuration(800L);
			animation.setInterpolator(new DecelerateInterpolator());
			animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					v.clearAnimation();
					v.setVisibility(View.GONE);
				}
			});
			v.startAnimation(animation);
		}
	}
	
	private void applyBqChoice() {
		//添加背景
		//关闭边框
		//更改名称
		
		bqImage1.setImageResource(R.drawable.stet_share_bq_1_1);
		// All five thumbnails go back to their plain _1 image first, so only the one picked below
		// shows its _2 image. With bqChoice still 0 no case matches and the thumbnails are just
		// reset.
		bqImage2.setImageResource(R.drawable.stet_share_bq_2_1);
		bqImage3.setImageResource(R.drawable.stet_share_bq_3_1);
		bqImage4.setImageResource(R.drawable.stet_share_bq_4_1);
		bqImage5.setImageResource(R.drawable.stet_share_bq_5_1);
		
		switch (bqChoice) {
		case 1:
			// The picked image also becomes the background of the bq button on page 0, and bqText
			// takes the label for that choice.
			pageViews.get(0).findViewById(R.id.bq).setBackgroundResource(R.drawable.stet_share_bq_1_2);
			bqImage1.setImageResource(R.drawable.stet_share_bq_1_2);
			bqText.setText("所向无敌");
			break;
		case 2:
			pageViews.get(0).findViewById(R.id.bq).setBackgroundResource(R.drawable.stet_share_bq_2_2);
			bqImage2.setImageResource(R.drawable.stet_share_bq_2_2);
			bqText.setText("非常棒");
			break;
		case 3:
			pageViews.get(0).findViewById(R.id.bq).setBackgroundResource(R.drawable.stet_share_bq_3_2);
			bqImage3.setImageResource(R.drawable.stet_share_bq_3_2);
			bqText.setText("还好啦");
			break;
		case 4:
			pageViews.get(0).findViewById(R.id.bq).setBackgroundResource(R.drawable.stet_share_bq_4_2);
			bqImage4.setImageResource(R.drawable.stet_share_bq_4_2);
			bqText.setText("好累啊");
			break;
		case 5:
			pageViews.get(0).findViewById(R.id.bq).setBackgroundResource(R.drawable.stet_share_bq_5_2);
			bqImage5.setImageResource(R.drawable.stet_share_bq_5_2);
			bqText.setText("糟糕透了");
			break;
		}
		
		// After a pick the bq panel slides back out to the right and is hidden.
		slideHorizontal(false, bqInfoView);
	}
	
	private void applyLkChoice() {
		//添加背景
		//关闭边框
		//更改名称
		
		switch (lkChoice) {
		// Unlike applyBqChoice, the lk thumbnails are not reset; only the lk button background on
		// page 0 and lkText change, then the lk panel slides out.
		case 1:
			pageViews.get(0).findViewById(R.id.lk).setBackgroundResource(R.drawable.stet_share_lk_1);
			lkText.setText("石子路");
			break;
		case 2:
			pageViews.get(0).findViewById(R.id.lk).setBackgroundResource(R.drawable.stet_share_lk_2);
			lkText.setText("泥泞路");
			break;
		case 3:
			pageViews.get(0).findViewById(R.id.lk).setBackgroundResource(R.drawable.stet_share_lk_3);
			lkText.setText("塑胶路");
			break;
		case 4:
			pageViews.get(0).findViewById(R.id.lk).setBackgroundResource(R.drawable.stet_share_lk_4);
			lkText.setText("水泥路");
			break;
		}
		
		slideHorizontal(false, lkInfoView);
	}
	
	/**
	 * Keeps the indicator dots and the two slide-up panels in step with the pager; only
	 * onPageSelected does any work.
	 */
	class PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int arg0) {
			// The selected dot arg0 gets the selected drawable and every other index the plain
			// one; for arg0 = 2 with four pages, dots 0, 1 and 3 become plain and dot 2 selected.
			for (int i = 0; i < dots.length; i++) {
				dots[arg0].setBackgroundResource(R.drawable.stet_share_dian_1);
				if (arg0 != i) {
					dots[i].setBackgroundResource(R.drawable.stet_share_dian_2);
				}
			}
			
			// The add-friend panel belongs to page 1 and the add-achievement panel to page 2, so
			// each is hidden at once, with no animation, when the pager lands on any other page.
			if (addFriendPanel.getVisibility() == View.VISIBLE) {
				if (arg0 != 1) {
					addFriendPanel.setVisibility(View.GONE);
				}
			}
			
			if (addAchievementPanel.getVisibility() == View.VISIBLE) {
				if (arg0 != 2) {
					addAchievementPanel.setVisibility(View.GONE);
				}
			}
			
			findViewById(R.id.item1).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Serves the prebuilt page views: the view itself is the key returned by instantiateItem, so
	 * isViewFromObject is an identity check.
	 */
	class SharePagerAdapter extends PagerAdapter {
		private List<View> pageViews = null;

		public SharePagerAdapter(List<View> pageViewList) {
			pageViews = pageViewList;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view object is added on every instantiation and removed in destroyItem, so
			// the list must hold exactly getCount views and no view may have another parent at
			// that time.
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}
	}
	
	/**
	 * Shows a fixed ten cells; each cell shows the same drawable and ignores its position.
	 */
	class ShareGridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		
		public ShareGridAdapter() {
			inflater = LayoutInflater.from(StepShareActivity.this);
		}

		@Override
		public int getCount() {
			return 10;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GridItemHolder holder;
			
			// Standard holder pattern: a new row view is inflated only when there is none to
			// recycle, and the holder stored in its tag saves repeated findViewById calls.
			if (convertView == null) {
				holder = new GridItemHolder();
				convertView = inflater.inflate(R.layout.activity_new_step_share_gridview_item, null);
				
				holder.headImage = (RoundImageView) convertView.findViewById(R.id.head);
				holder.yesView = (ImageView) convertView.findViewById(R.id.yes);
				
				convertView.setTag(holder);
			} else {
				holder = (GridItemHolder) convertView.getTag();
			}
			
			ImageDisplayUtil.display(holder.headImage, Integer.valueOf(R.drawable.head_man29));

			final ImageView yesView = holder.yesView;
			// A new listener is set on every bind; it captures this cell's check view and switches
			// it between GONE and VISIBLE on each tap of the head image.
			holder.headImage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (yesView.getVisibility() == View.GONE) {
						yesView.setVisibility(View.VISIBLE);
					} else {
						yesView.setVisibility(View.GONE);
					}
				}
			});

			return convertView;
		}
		
		class GridItemHolder {
			RoundImageView headImage;
			ImageView yesView;
		}
	}
	
	/**
	 * Shows a fixed six rows; getItem and getItemId return placeholders, so nothing reads data by
	 * position.
	 */
	class ShareListAdapter extends BaseAdapter {
		final StepShareActivity activity = StepShareActivity.this;
		private LayoutInflater inflater;

		public ShareListAdapter() {
			inflater = LayoutInflater.from(StepShareActivity.this);
		}

		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int arg0, View arg1, ViewGroup arg2) {
			ListItemHolder holder;
			if (arg1 == null) {
				holder = new ListItemHolder();
				arg1 = inflater.inflate(R.layout.activity_new_step_share_listview_item, null);
				
				holder.choiceView = (ImageView) arg1.findViewById(R.id.choice);
				holder.headView = (ImageView) arg1.findViewById(R.id.head);
				holder.text1View = (TextView) arg1.findViewById(R.id.share_text1);
				holder.text2View = (TextView) arg1.findViewById(R.id.share_text2);

				arg1.setTag(holder);
			} else {
				holder = (ListItemHolder) arg1.getTag();
			}
			
			// A tap on the head image of any row opens YouPeopleActivity with no extras; the row
			// position does not change the intent.
			holder.headView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(StepShareActivity.this, YouPeopleActivity.class);
					startActivity(intent);
				}
			});

			final ImageView choiceView = holder.choiceView;

			return arg1;
		}
		
		class ListItemHolder {
			ImageView headView;
			ImageView choiceView;
			TextView text1View;
			TextView text2View;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request started from the photo view is handled. The cropped image path comes
		// from a static field of ImagesMainActivity, not from the returned intent, and resultCode
		// is not checked; a null or empty path leaves jianyinBg unchanged.
		if (requestCode == 1003) {
			if(ImagesMainActivity.croppedPath != null
					&& !ImagesMainActivity.croppedPath.equals("")){
				// The decoded file is mirrored left to right by mirrorBitmap before it becomes the
				// jianyinBg image.
				jianyinBg.setImageBitmap(mirrorBitmap(BitmapFactory.decodeFile(ImagesMainActivity.croppedPath)));
			}
		}
	}
}
