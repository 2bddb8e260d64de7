/*
 * Runs the screen shown during a step session, where the stop and restart buttons drive a pair of
 * slide and fade animation sequences and recolour the stats text. onCreate calls initViews, which
 * attaches a ResideMenu holding a ten-row RankingAdapter, looks up every view and registers this
 * activity as the click handler. onClick then dispatches by view id: stop and restart both go
 * through animateSteps with opposite flags, while the ranking button opens the side menu. Touch
 * events and the back key both go through the side menu, so the menu state decides how the screen
 * reacts to them.
 */
package com.obdeno.meetwalk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.WheelIndicatorView.RingPercentView;
import com.obdeno.mdschool.view.WheelIndicatorView.WheelIndicatorItem;
import com.obdeno.mdschool.view.residemenu.ResideMenu;

import java.util.ArrayList;

public class StartStepActivity extends BaseActivity implements View.OnClickListener {

    /**
     * back() finishes the activity while this is true; otherwise it calls resideMenu.closeMenu() instead.
     */
    boolean finishOnBack = true;
	ResideMenu resideMenu;
    ImageView backgroundView;
    ImageView backgroundView2;
	private ImageView mapView;
    private ImageView rankingView;
    RingPercentView ringPercentView;
	ImageView stopView;
	ImageView restartView;
    View stopContainerView;
    ImageView stopView1;
    ImageView stopView2;
    private TextView timeText;
    private TextView paceText;
	private TextView kmText;
    private TextView kmCountText;
    private TextView zanText;

	private ImageView lockView;
	private ImageView musicBeforeView;
	private ImageView musicMenuView;
	private ImageView musicPlayView;
	private ImageView musicNextView;
	private ImageView cameraView;
	
	private int selectedIndex = 0;
    private View psView;

	/**
	 * Created at field initialisation, before onCreate, so the listener object already exists when
	 * initViews registers it on the menu.
	 */
	private ResideMenu.ResideMenuListener menuListener = new StartStepMenuStateListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_step);
		initViews();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews() {
		// The menu is built and attached before any findViewById call here. Touch dispatch and
		// back() both rely on resideMenu being non-null once onCreate has run.
		resideMenu = new ResideMenu(this);
		resideMenu.setBackground(R.drawable.achievement_bg_man1);
        resideMenu.attachToActivity(this);
		resideMenu.setMenuListener(menuListener);
        // 1.2 × 0.5 gives a scale value of 0.6 for the menu.
        resideMenu.setScaleValue(1.2f * 0.5f);
		resideMenu.setSwipeDirectionDisable(0);
		resideMenu.setListViewAdapter(new RankingAdapter());

        backgroundView = (ImageView) findViewById(R.id.backgroundView);
        backgroundView2 = (ImageView) findViewById(R.id.backgroundView2);

        stopContainerView = findViewById(R.id.step_stopView);

        mapView = (ImageView) findViewById(R.id.step_map);
        mapView.setOnClickListener(this);

        stopView = (ImageView) findViewById(R.id.step_stop);
        stopView1 = (ImageView) findViewById(R.id.step_stop1);
        stopView2 = (ImageView) findViewById(R.id.step_stop2);
        stopView.setOnClickListener(this);

        rankingView = (ImageView) findViewById(R.id.step_ranking);
        rankingView.setOnClickListener(this);

        restartView = (ImageView) findViewById(R.id.step_restart);
        restartView.setOnClickListener(this);

        timeText = (TextView) findViewById(R.id.step_time);
        paceText = (TextView) findViewById(R.id.step_pace);
        paceIconText = (TextView) findViewById(R.id.step_pace_icon);
        timeIconText = (TextView) findViewById(R.id.step_time_icon);

        kmText = (TextView) findViewById(R.id.step_km);
        kmCountText = (TextView) findViewById(R.id.step_kmCount);
        zanText = (TextView) findViewById(R.id.step_zan);

		lockView = (ImageView) findViewById(R.id.step_lock);
		lockView.setOnClickListener(this);
		
        musicBeforeView = (ImageView) findViewById(R.id.step_music_before);
        musicBeforeView.setOnClickListener(this);

        musicMenuView = (ImageView) findViewById(R.id.step_music_menu);
        musicMenuView.setOnClickListener(this);

        musicPlayView = (ImageView) findViewById(R.id.step_music_play);
        musicPlayView.setOnClickListener(this);

        musicNextView = (ImageView) findViewById(R.id.step_music_next);
        musicNextView.setOnClickListener(this);
        
        cameraView = (ImageView) findViewById(R.id.step_camera);
        cameraView.setOnClickListener(this);

        // One typeface loaded from assets is shared by the three numeric readouts. The same three
        // views get the blink animation in animateSteps.
        Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/abg.ttf");
        kmCountText.setTypeface(typeFace);
        paceText.setTypeface(typeFace);
        timeText.setTypeface(typeFace);

        ringPercentView = (RingPercentView) findViewById(R.id.ringPercentView);
        // The ring gets two items of the same colour, with values 100 and 0. The screen density
        // from the default display is passed along with them.
        WheelIndicatorItem item1 = new WheelIndicatorItem(100,Color.parseColor("#C93E3B"));
        WheelIndicatorItem item2 = new WheelIndicatorItem(0,Color.parseColor("#C93E3B"));
        ArrayList<WheelIndicatorItem> itemList = new ArrayList<WheelIndicatorItem>();
        itemList.add(item1);
        itemList.add(item2);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        ringPercentView.setWheelItems(itemList, StartStepActivity.this,density);

        ringPercentView.setOnClickListener(this);

        psView = findViewById(R.id.psView);
        psView.setOnClickListener(this);

    }

	
	/**
	 * autoStart is not read anywhere in this class. The two icon TextViews below are assigned in
	 * initViews.
	 */
	boolean autoStart = true;
	private TextView paceIconText;
	private TextView timeIconText;
	/**
	 * start=true runs the stop sequence and start=false runs the restart sequence. Each direction
	 * first hides the two stop-half views, then starts 500 ms accelerating horizontal slides with
	 * fillAfter, so the moved views stay where the slide ends instead of snapping back.
	 */
	private void animateSteps(boolean start) {
		if (start) {
            stopView1.setVisibility(View.INVISIBLE);
            stopView2.setVisibility(View.INVISIBLE);;

            AnimationSet animationSet = new AnimationSet(true);
            // The offset is 270 scaled by densityDpi/160 and then passed through
            // MetricsUtil.toPxWidthAlt. For densityDpi 480 the inner value is 270 × 480 / 160 =
            // 810. The second half uses −270, so the two halves move in opposite directions.
            int px = (int) MetricsUtil.toPxWidthAlt((int) (270 * MetricsUtil.densityDpi / 160));
            TranslateAnimation a1 = new TranslateAnimation(0,px,0,0);
            a1.setDuration(500);
            a1.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(a1);
            animationSet.setFillAfter(true);
            animationSet.setAnimationListener(new ViewSwapAnimationListener(this));
            stopView1.startAnimation(animationSet);

            AnimationSet animationSet2 = new AnimationSet(true);
            px = (int) MetricsUtil.toPxWidthAlt((int) (-270 * MetricsUtil.densityDpi / 160));
            a1 = new TranslateAnimation(0, px, 0, 0);
            a1.setDuration(500);
            a1.setInterpolator(new AccelerateInterpolator());
            animationSet2.setFillAfter(true);
            animationSet2.addAnimation(a1);
            animationSet2.cancel();
            animationSet2.setAnimationListener(new StopSlideLeftListener(this));
            stopView2.startAnimation(animationSet2);

			// A single Animation instance loaded from a6 is started on three views, so all three
			// share its timing and its one listener. Ranking and map are set GONE right after
			// their animation starts.
			Animation a = AnimationUtils.loadAnimation(this,R.anim.a6);
            rankingView.startAnimation(a);
            mapView.startAnimation(a);
            backgroundView.startAnimation(a);
            a.setAnimationListener(new FlipOutAnimationListener(this));
            rankingView.setVisibility(View.GONE);
            mapView.setVisibility(View.GONE);

			// The a5 animation repeats without end on the three stat texts. The restart branch
			// must clear it with clearAnimation, or the texts keep animating.
			a = AnimationUtils.loadAnimation(this, R.anim.a5);
            a.setAnimationListener(new TextBlinkListener(this));
			a.setInterpolator(new DecelerateInterpolator());
			a.setRepeatCount(Animation.INFINITE);
            timeText.startAnimation(a);
            paceText.startAnimation(a);
            kmCountText.startAnimation(a);
		} else {

            // Clearing the endless a5 animation comes first, so the texts stop before the restart
            // slides begin.
            timeText.clearAnimation();
            paceText.clearAnimation();
            kmCountText.clearAnimation();

            stopView1.setVisibility(View.INVISIBLE);
            stopView2.setVisibility(View.INVISIBLE);;

            // This mirrors the stop branch: the ring slides right and the restart button slides
            // left by the same density-scaled 270 offset. Each slide has its own listener.
            TranslateAnimation t = new TranslateAnimation(0, MetricsUtil.toPxWidthAlt((int) (270 * MetricsUtil.densityDpi / 160)), 0, 0);
            t.setDuration(500);
            t.setInterpolator(new AccelerateInterpolator());
            t.setFillAfter(true);
            t.setAnimationListener(new RestartSlideRightListener(this));
            ringPercentView.startAnimation(t);
            t = new TranslateAnimation(0, MetricsUtil.toPxWidthAlt((int) (-270 * MetricsUtil.densityDpi / 160)), 0, 0);
            t.setDuration(500);
            t.setInterpolator(new AccelerateInterpolator());
            t.setFillAfter(true);
            t.setAnimationListener(new RestartSlideLeftListener(this));
            restartView.startAnimation(t);

			Animation a = AnimationUtils.loadAnimation(this, R.anim.a4);
            a.setAnimationListener(new RestartFadeListener(this));
            rankingView.startAnimation(a);
            mapView.startAnimation(a);
            // Ranking and map come back to VISIBLE while the a4 animation plays on them.
            // backgroundView2 is made visible before it gets the a6 animation.
            rankingView.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.VISIBLE);
            backgroundView2.setVisibility(View.VISIBLE);
            Animation a1 = AnimationUtils.loadAnimation(this,R.anim.a6);
            backgroundView2.startAnimation(a1);
            a1.setAnimationListener(new FlipInAnimationListener(this));
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return resideMenu.dispatchTouchEvent(ev);
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View view) {
		// Stop and restart set opposite text colours: white while stopped, and black plus a fixed
		// hex colour after restart. The lock, music and camera views also send their clicks here,
		// but no case matches their ids, so those clicks end in default and do nothing.
		switch (view.getId()) {
		case R.id.step_ranking:
			resideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
			break;
        case R.id.step_stop:
            animateSteps(true);
            timeText.setTextColor(getResources().getColor(R.color.white));
            paceText.setTextColor(getResources().getColor(R.color.white));
            kmText.setTextColor(getResources().getColor(R.color.white));
            zanText.setTextColor(getResources().getColor(R.color.white));
            break;
        case R.id.step_restart:
            animateSteps(false);
            timeText.setTextColor(getResources().getColor(R.color.black));
            paceText.setTextColor(getResources().getColor(R.color.black));
            kmText.setTextColor(Color.parseColor("#501B21"));
            zanText.setTextColor(Color.parseColor("#501B21"));
            break;
        case R.id.step_map:
            ToastHelper.getInstance(this).show("地图");
            break;
        case R.id.ringPercentView:
            // Tapping the progress ring opens StepShareActivity, and tapping psView opens
            // StepSubsectionActivity. This activity stays on the back stack in both cases.
            startActivity(new Intent(StartStepActivity.this,StepShareActivity.class));
            break;
        case R.id.psView:
            startActivity(new Intent(StartStepActivity.this,StepSubsectionActivity.class));
            break;
		default:
			break;
		}
	}

	/**
	 * Supplies the side menu with a fixed ten rows, using a view holder so recycled rows skip
	 * repeated findViewById calls. getItem returns null and getItemId returns 0 for every
	 * position, so rows carry no data object.
	 */
	class RankingAdapter extends BaseAdapter {

        class RankingViewHolder {
            private RoundImageView headView;
            private TextView nameText;
            private TextView stepCountText;
            private ImageView wifiView;
            private ImageView voiceView;
            private TextView line;
            private ImageView zansView;
        }

        public RankingAdapter() {}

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

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RankingViewHolder holder;
			if (convertView == null) {
                holder = new RankingViewHolder();
				convertView = LayoutInflater.from(StartStepActivity.this).inflate(R.layout.item_ranking, parent, false);
                holder.headView = (RoundImageView) convertView.findViewById(R.id.head);
                holder.nameText = (TextView) convertView.findViewById(R.id.name);
                holder.stepCountText = (TextView) convertView.findViewById(R.id.step_count);
                holder.wifiView = (ImageView) convertView.findViewById(R.id.wifi);
                holder.voiceView = (ImageView) convertView.findViewById(R.id.voice);
                holder.zansView = (ImageView) convertView.findViewById(R.id.zans);
                holder.line = (TextView) convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			} else {
				holder = (RankingViewHolder) convertView.getTag();
			}

            // The divider is hidden only on the last row: with count 10, position 9 gives 9 + 1 ==
            // 10. The else branch is needed because a recycled last-row view may come back for
            // another position with its divider still hidden.
            if(position + 1 == getCount()){
                holder.line.setVisibility(View.GONE);
            }else{
                holder.line.setVisibility(View.VISIBLE);
            }

             final ImageView zansView = holder.zansView;
            // A new listener is set on every bind, so it refers to this row's current zansView
            // even after the row view is recycled.
            holder.zansView.setOnClickListener(new RankingImageClickListener(this,zansView));
            holder.stepCountText.setText("今日公里：12.56公里");
			return convertView;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void back() {
		if (finishOnBack) {
			finish();
		} else {
			resideMenu.closeMenu();
		}
	}

}
