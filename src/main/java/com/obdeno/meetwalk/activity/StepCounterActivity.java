/*
 * Runs a step-counting screen with two stacked step views: one with a row of friend faces, and one
 * holding a friend list and a stranger list that snap-scroll when a touch is lifted. Face clicks
 * either open other activities or call turnToList, which slides the two step views in opposite
 * directions and swaps which friend view is shown. The first switch to the lists measures a header
 * offset into titleHeight once layout completes. It then hands that offset to both lists through
 * setContentTop, and the touch handlers use it to compute snap distances.
 */
package com.obdeno.meetwalk.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyViewFlipper;
import com.obdeno.mdschool.view.shapeimageview.DiamondImageView;
import com.obdeno.meetwalk.adapter.GradualChangeListViewAdapter;
import com.obdeno.meetwalk.view.GradualChangeListView;

public class StepCounterActivity extends BaseActivity implements View.OnClickListener {

	private TextView name, sign;
	private View headView, topView, stepView1, stepView2, friendView1,
			friendView2;
	private ImageView location, music, setting, back;
	private DiamondImageView friFace1, friFace2, friFace3, friFace4, friFace5,
			friFace6, friFace7, friFace8;
	private Button btnStartStep;
	/**
	 * Row labels for the list adapter: thirteen entries, the last three empty strings, which the
	 * adapter receives like any other entry.
	 */
	private String[] str = { "test1", "test2", "test3", "test4", "test5",
			"test6", "test7", "test8", "test9", "test10","","","" };
	private GradualChangeListView mListview, mStrangerListview;
	private View listViewTitle;
	/**
	 * One adapter instance backs both mListview and mStrangerListview, so both lists show the same
	 * rows.
	 */
	private GradualChangeListViewAdapter mAdapter;
	private MyViewFlipper viewFlipper;
	/**
	 * Pixel offset from the window top down to the top of the list content. Zero means it has not
	 * been measured yet, and turnToList uses that to start the measurement.
	 */
	private int titleHeight = 0;
	private HttpManger http;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_step);
		MetricsUtil.initMetrics(this);
		// bHandler is passed through as inherited, so the handler and this activity are both given
		// to the HTTP helper.
		http = new HttpManger(this,bHandler,this);
		findViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// These sizes and margins are reapplied on every resume, not only on creation, so they
		// must not depend on state that changes between resumes.
		MetricsUtil.setViewHeight(topView, 614);
		MetricsUtil.setViewMargins(headView, 0, -295, 0, 0);
		MetricsUtil.setViewHeight(headView, 580);
		MetricsUtil.setViewMargins(name, 0, 54, 0, 0);
		MetricsUtil.setViewMargins(sign, 0, 24, 0, 0);
		MetricsUtil.setViewHeight(btnStartStep, 196);
		
	}

	private void findViews() {

		topView = findViewById(R.id.topView);
		headView = findViewById(R.id.headView);
		name = (TextView) findViewById(R.id.name);
		sign = (TextView) findViewById(R.id.sign);
		stepView1 = findViewById(R.id.stepView1);
		stepView2 = findViewById(R.id.stepView2);
		friendView1 = findViewById(R.id.step_friendView1);
		friendView2 = findViewById(R.id.step_friendView2);

		location = (ImageView) findViewById(R.id.location);
		location.setOnClickListener(this);
		music = (ImageView) findViewById(R.id.music);
		music.setOnClickListener(this);
		setting = (ImageView) findViewById(R.id.setting);
		setting.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);

		friFace1 = (DiamondImageView) findViewById(R.id.step_friendFace1);
		friFace1.setOnClickListener(this);
		friFace2 = (DiamondImageView) findViewById(R.id.step_friendFace2);
		friFace2.setOnClickListener(this);
		friFace3 = (DiamondImageView) findViewById(R.id.step_friendFace3);
		friFace3.setOnClickListener(this);
		friFace4 = (DiamondImageView) findViewById(R.id.step_friendFace4);
		friFace4.setOnClickListener(this);
		friFace5 = (DiamondImageView) findViewById(R.id.step_friendFace5);
		friFace5.setOnClickListener(this);
		friFace6 = (DiamondImageView) findViewById(R.id.step_friendFace6);
		friFace6.setOnClickListener(this);
		friFace7 = (DiamondImageView) findViewById(R.id.step_friendFace7);
		friFace7.setOnClickListener(this);
		friFace8 = (DiamondImageView) findViewById(R.id.step_friendFace8);
		friFace8.setOnClickListener(this);

		// Faces 1 and 5 show the logged-in user's large picture; the other faces keep whatever the
		// layout gives them.
		ViewBinder.bindView(friFace1, AppContext.UserSession.getLoginEntity()
				.getBigpicPath());
		ViewBinder.bindView(friFace5, AppContext.UserSession.getLoginEntity()
				.getBigpicPath());

		btnStartStep = (Button) findViewById(R.id.startrun);
		btnStartStep.setOnClickListener(this);

		listViewTitle = findViewById(R.id.listview_title);
		viewFlipper = (MyViewFlipper)findViewById(R.id.viewFilpper);
		mListview = (GradualChangeListView) findViewById(R.id.listview);
		mStrangerListview = (GradualChangeListView) findViewById(R.id.stranger_listview);

		mAdapter = new GradualChangeListViewAdapter(str, getApplicationContext());
		mListview.setAdapter(mAdapter);
		mListview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Only the lift of a finger triggers a snap, and the list's own scrolling during
				// the drag is left untouched.
				case MotionEvent.ACTION_UP:

					// Both branches of isUpOrDown pick the same distance, so the result depends
					// only on isScrollToUp. For example, with mScreenY 300, titleHeight 200 and
					// itemHeight 60, scrolling up moves 300-(200-60)+1 = 161 px and otherwise
					// 300-200 = 100 px, each over 500 ms.
					if (mListview.isUpOrDown()) {
						if (mListview.isScrollToUp) {
							mListview.smoothScrollBy(
									mListview.mScreenY- (titleHeight-mListview.itemHeight)+1, 500);
						} else {
							mListview.smoothScrollBy(
									mListview.mScreenY- titleHeight, 500);
						}

					} else {
						if (mListview.isScrollToUp) {
							mListview.smoothScrollBy(
									(mListview.mScreenY- (titleHeight-mListview.itemHeight))+1, 500);
						} else {

							mListview.smoothScrollBy(
									mListview.mScreenY- titleHeight, 500);
						}
					}
					break;
				}
				// Returning false leaves the event unconsumed, so the list view still receives
				// ACTION_UP and its own handling runs after the snap is queued.
				return false;
			}
		});

		mStrangerListview.setAdapter(mAdapter);
		// Same snap logic as mListview, using the stranger list's own mScreenY, itemHeight and
		// scroll direction against the shared titleHeight.
		mStrangerListview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:

					if (mStrangerListview.isUpOrDown()) {
						if (mStrangerListview.isScrollToUp) {
							mStrangerListview.smoothScrollBy(
									mStrangerListview.mScreenY- (titleHeight-mStrangerListview.itemHeight)+1, 500);
						} else {
							mStrangerListview.smoothScrollBy(
									mStrangerListview.mScreenY- titleHeight, 500);
						}

					} else {
						if (mStrangerListview.isScrollToUp) {
							mStrangerListview.smoothScrollBy(
									(mStrangerListview.mScreenY- (titleHeight-mStrangerListview.itemHeight))+1, 500);
						} else {

							mStrangerListview.smoothScrollBy(
									mStrangerListview.mScreenY- titleHeight, 500);
						}
					}
					break;
				}
				return false;
			}
		});

	}

	private void getTiltleHeight() {
		// The content view's top is read at call time; when called from turnToList titleHeight is
		// 0, so this sets it to just that top.
		int contentTop = getWindow().findViewById(android.R.id.content)
				.getTop();
		titleHeight = titleHeight + contentTop;

		ViewTreeObserver vto2 = listViewTitle.getViewTreeObserver();
		// The header height is only known after layout, so it is added in a one-shot global layout
		// callback that unregisters itself before adding.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				listViewTitle.getViewTreeObserver()
						.removeOnGlobalLayoutListener(this);
				titleHeight += listViewTitle.getHeight();
			}
		});
		// Registered second on the same observer, so it runs after the header height is added. For
		// example, a content top of 75, a header of 120 and a friendView2 of 300 give 495, which
		// both lists then receive as their content top.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void onGlobalLayout() {
				// removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), which the
				// annotations on these callbacks account for.
				friendView2.getViewTreeObserver().removeOnGlobalLayoutListener(
						this);
				titleHeight += friendView2.getHeight();
				mListview.setContentTop(titleHeight);
				mStrangerListview.setContentTop(titleHeight);
			}
		});
	}

	private void turnToList(boolean isFriend) {
		if (isFriend) {
			stepView2.setVisibility(View.VISIBLE);
			// Measurement starts only while titleHeight is still 0, so later switches reuse the
			// stored offset instead of adding to it again.
			if (titleHeight == 0) {

				getTiltleHeight();
			}

			AnimationSet animationSet = new AnimationSet(true);
			// Slides stepView2 up from one of its own heights below to its resting place;
			// friendView1 is hidden as soon as this starts.
			TranslateAnimation translateAnimation2 = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 1,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			translateAnimation2.setDuration(500);
			translateAnimation2.setInterpolator(new DecelerateInterpolator());
			animationSet.addAnimation(translateAnimation2);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

					friendView1.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
				}
			});
			stepView2.startAnimation(animationSet);

			AnimationSet animationSet2 = new AnimationSet(true);
			// Runs at the same time as the animation above, moving stepView1 up by its own height
			// over 750 ms so it leaves as stepView2 arrives.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1);
			translateAnimation.setDuration(750);
			translateAnimation.setInterpolator(new DecelerateInterpolator());
			animationSet2.addAnimation(translateAnimation);

			animationSet2.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

					friendView1.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Once stepView1 is off screen it is removed from layout, and the list-side
					// views are made visible for the end state.
					stepView1.setVisibility(View.GONE);
					friendView1.setVisibility(View.VISIBLE);
					stepView2.setVisibility(View.VISIBLE);
					friendView2.setVisibility(View.VISIBLE);
				}
			});
			stepView1.startAnimation(animationSet2);
		} else {

			// Reverse switch: stepView2 slides down by its own height over 650 ms while stepView1
			// returns from above over 700 ms.
			AnimationSet animationSet2 = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, 1);
			translateAnimation.setDuration(650);

			animationSet2.addAnimation(translateAnimation);

			animationSet2.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					// INVISIBLE keeps friendView2's space in layout during the slide, and it is
					// shown again when the slide ends.
					friendView2.setVisibility(View.INVISIBLE);
					stepView1.setVisibility(View.VISIBLE);
					friendView1.setVisibility(View.VISIBLE);
					stepView2.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					friendView2.setVisibility(View.VISIBLE);
				}
			});
			stepView2.startAnimation(animationSet2);

			// stepView1 is made visible before its slide starts, so it is drawn coming in from one
			// of its own heights above.
			stepView1.setVisibility(View.VISIBLE);
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation2 = new TranslateAnimation(
					TranslateAnimation.RELATIVE_TO_SELF, 0f,
					TranslateAnimation.RELATIVE_TO_SELF, 0,
					TranslateAnimation.RELATIVE_TO_SELF, -1,
					TranslateAnimation.RELATIVE_TO_SELF, 0);
			translateAnimation2.setDuration(700);
			animationSet.addAnimation(translateAnimation2);
			animationSet.setAnimationListener(new Animation.AnimationListener() {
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
			stepView1.startAnimation(animationSet);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Routes each click by view id; faces 2 to 4 open the lists and faces 6 to 8 go back to
		// the step view.
		case R.id.back:
			finish();
			break;
		case R.id.setting:
			startActivity(new Intent(StepCounterActivity.this,
					StepSettingActivity.class));
			break;
		case R.id.startrun:
			Intent intent1 = new Intent(StepCounterActivity.this,StepUserInfoActivity.class);
			startActivity(intent1);
			break;
		case R.id.step_friendFace1:
           // Faces 1 and 5 open the same screen with the same "type" extra of 5.
           Intent intent2 = new Intent(this,StartStepToastActivity.class);
           intent2.putExtra("type", 5);
           startActivity(intent2);
			break;
		case R.id.step_friendFace2:
			turnToList(true);
			break;
		case R.id.step_friendFace3:
			turnToList(true);
			break;
		case R.id.step_friendFace4:
			turnToList(true);
			break;
		case R.id.step_friendFace5:
			Intent intent3 = new Intent(this,StartStepToastActivity.class);
	           intent3.putExtra("type", 5);
	           startActivity(intent3);
			break;
		case R.id.step_friendFace6:
			turnToList(false);
			break;
		case R.id.step_friendFace7:
			turnToList(false);
			break;
		case R.id.step_friendFace8:
			turnToList(false);
			break;

		// Any clicked id without its own case, such as location or music, ends here with no
		// effect.
		default:
			break;
		}
	}
}
