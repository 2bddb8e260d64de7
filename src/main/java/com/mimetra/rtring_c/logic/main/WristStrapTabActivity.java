/*
 * A tab container hosts four child activities and switches between them from a radio group,
 * restyling the buttons and the title to match. A header shows the user's avatar, nickname and
 * today's rank read from shared preferences, coloured by the user's sex. The menu button adds a
 * full-screen popup straight to the WindowManager, and its items remove it and launch other
 * screens. bHandler refreshes the rank when what is 10 and shows toasts for failed responses or
 * network errors. inithead must run before the initial-tab branch in onCreate, because that branch
 * writes to maptype_title, which inithead looks up.
 */
package com.mimetra.rtring_c.logic.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.TabActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.selsatec.epc.common.util.CommonUtils;
import com.obdeno.mdschool.BodyBuildingApplication;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.StatusBarTinter;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.callback.AsyncTaskCallback;
import com.obdeno.mdschool.model.base.ResHeadAndBody;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.activity.GPSLineActivity;
import com.obdeno.meetwalk.activity.NearSportManActivity;
import com.obdeno.meetwalk.activity.SportRecordIndexActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

/**
 * 手环主框架
 */
@SuppressWarnings("deprecation")
public class WristStrapTabActivity extends TabActivity implements OnClickListener ,AsyncTaskCallback
{

	public static final String      ACTION_UPDATE_WRISTBAND = "com.android.updatewristband";

	private String                  TAG                     = "WristStrapTabActivity";
	/**
	 * Filled by the AsyncTaskCallback method getControlcurrentThread, so it holds the last task
	 * handed over by a caller.
	 */
	public AsyncTask                currentTask;
	/**
	 * Request code for the Bluetooth-enable prompt started in hasOpenBLE.
	 */
	private static int              REQUEST_ENABLE_BT       = 3;
	//蓝牙手环连通状态
	private boolean                 bleProcessing           = false;

	/**
	 * Compared with the "gpsLineFLg" intent extra; a match selects the track tab on launch.
	 */
	private String                  startFlg                = "1";
	private ImageView entLogo = null;
	public WindowManager mWm;
	/**
	 * Static and rebuilt by each addView call, so it always describes the most recently added
	 * popup window.
	 */
	public static WindowManager.LayoutParams mWparams;
	TabHost                         tabHost;
	private RadioGroup              radioGroup;
	RadioButton                     main_tab_achievement, main_tab_rank, main_tab_history,main_tab_step;
	BluetoothAdapter mBluetoothAdapter;
	/**
	 * Handles replies posted to this activity. The what field drives the rank refresh, arg2 equal
	 * to 99 suppresses response handling, obj carries a ResHeadAndBody, and arg1 carries an error
	 * code when obj is null.
	 */
	protected Handler bHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			Log.v("BaseActivity", "recevie msg = " + msg.arg2 + " msg.obj = " + msg.obj);

			// Checked apart from the branch below, so a message with what 10 and arg2 not 99 both
			// refreshes the rank and is inspected as a response.
			if (msg.what == 10)
			{
				updateRank();
			}
			// arg2 equal to 99 skips all success and error feedback for this message.
			if (msg.arg2 != 99)
			{
				if (msg.obj != null)
				{
					// 只要响应实体里没有显式地返回错误
					// 就当无错执行
					ResHeadAndBody response = (ResHeadAndBody)msg.obj;
					// obj must be a ResHeadAndBody with a header; retStatus 0 only logs whether
					// the body is null, and any other status shows the generic failure toast.
					if (response.getHeader().getRetStatus() == 0)
					{
						Log.i("dj", "response.getBody()--->" + (null == response.getBody()) + "<msg.what:" + msg.what);
					}
					else
					{
						ToastHelper.getInstance(WristStrapTabActivity.this).show("数据请求失败！");
					}
				}
				else
				{
					// With no response object, only error code 4 gives feedback; every other arg1
					// value passes silently.
					switch (msg.arg1)
					{
						// 网络错误
						case 4:
							ToastHelper.getInstance(WristStrapTabActivity.this).show(getResources().getString(R.string.net_error));
							break;
					}

				}
			}
		}
	};
	TextView    maptype_title;
	/**
	 * Set by hasOpenBLE; stays true until that method finds Bluetooth missing or off.
	 */
	private boolean bleHasOpen = true;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, or Android throws at
		// runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wriststrap_main);
		// Kept for addView and onClick, which add and remove the popup window directly.
		mWm =(WindowManager) this.getSystemService(this.WINDOW_SERVICE);
		main_tab_achievement = (RadioButton)findViewById(R.id.main_tab_achievement);
		main_tab_rank = (RadioButton)findViewById(R.id.main_tab_rank);
		main_tab_history = (RadioButton)findViewById(R.id.main_tab_history);
		main_tab_step = (RadioButton)findViewById(R.id.main_tab_step);
		// Tabs are indexed in the order they are added: 0 成就, 1 排行, 2 轨迹, 3 分析. setCurrentTab(2)
		// below relies on this order.
		tabHost = getTabHost();
		Intent intent1 = new Intent().setClass(this,AchieveActivity.class);
		TabSpec tabSpec1 = tabHost.newTabSpec("成就").setIndicator("成就").setContent(intent1);
		tabHost.addTab(tabSpec1);
		Intent intent2 = new Intent().setClass(this,AllRankingIndexActivity.class);
		TabSpec tabSpec2 = tabHost.newTabSpec("排行").setIndicator("排行").setContent(intent2);
		tabHost.addTab(tabSpec2);
		Intent intent3 = new Intent().setClass(this,GPSLineActivity.class);
		TabSpec tabSpec3 = tabHost.newTabSpec("轨迹").setIndicator("轨迹").setContent(intent3);
		tabHost.addTab(tabSpec3);
		Intent intent4 =new Intent().setClass(this,HistoryActivity.class);
		TabSpec tabSpec4 = tabHost.newTabSpec("分析").setIndicator("分析").setContent(intent4);
		tabHost.addTab(tabSpec4);


		// Must come before the branch below: it assigns maptype_title and mHoldon_day, and the
		// branch writes to maptype_title.
		inithead();

		//判断是否是从跑步界面跳转的 是 进入地图界面 否 进入成就界面
		if (startFlg.equals(this.getIntent().getStringExtra("gpsLineFLg"))) {
			tabHost.setCurrentTab(2);
			// Every button is reset to its plain drawable and black text first, then only the step
			// button is highlighted.
			changeBackground();
			main_tab_step.setCompoundDrawables(null, setTopImg(R.drawable.tab_step_unbg), null, null);
			main_tab_step.setTextColor(getResources().getColor(R.color.txt_deepskyblue));
			tabHost.setCurrentTabByTag("轨迹");
			maptype_title.setText("轨 迹");
		} else {
			tabHost.setCurrentTab(0);
		}
		radioGroup = (RadioGroup) this.findViewById(R.id.main_tab_group);
		// Each selection resets all four buttons with changeBackground, then highlights the chosen
		// one, switches the tab by tag and sets the title.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			@SuppressLint("ResourceAsColor")
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{     changeBackground();
				switch (checkedId) {
					case R.id.main_tab_achievement : {
						tabHost.setCurrentTabByTag("成就");
						maptype_title.setText("今日成就");
						main_tab_achievement.setCompoundDrawables(null, setTopImg(R.drawable.tab_achieve_unbg), null, null);
						main_tab_achievement.setTextColor(getResources().getColor(R.color.txt_deepskyblue));
						break;
					}

					case R.id.main_tab_rank : {
						main_tab_rank.setCompoundDrawables(null, setTopImg(R.drawable.tab_ranking_unbg), null, null);
						main_tab_rank.setTextColor(getResources().getColor(R.color.txt_deepskyblue));
						tabHost.setCurrentTabByTag("排行");
						maptype_title.setText("今日排行");
					break;
				}
					case R.id.main_tab_step : {
						main_tab_step.setCompoundDrawables(null, setTopImg(R.drawable.tab_step_unbg), null, null);
						main_tab_step.setTextColor(getResources().getColor(R.color.txt_deepskyblue));
						tabHost.setCurrentTabByTag("轨迹");
						maptype_title.setText("轨 迹");
					break;
				}
				case R.id.main_tab_history: {
					main_tab_history.setCompoundDrawables(null, setTopImg(R.drawable.tab_analyse_unbg), null, null);
					main_tab_history.setTextColor(getResources().getColor(R.color.txt_deepskyblue));
					tabHost.setCurrentTabByTag("分析");
					maptype_title.setText("分 析");
				break;
				}
				}
			}
		});

		// A failure in status-bar styling is reported to the crash manager and does not stop the
		// activity from starting.
		try {
			//修改状态栏颜色
			if (Build.VERSION.SDK_INT >= 19) {
				setTranslucentStatus(false);
			}

			final StatusBarTinter tinter = new StatusBarTinter(this);
			tinter.setStatusBarTintEnabled(false);
			// Uses the same sex check as the header background, so the status bar and the header
			// get the same colour resource.
			if (checkSex()){
				tinter.setStatusBarTintResource(R.color.wriststrap_head_menu_man);
			}else {
				tinter.setStatusBarTintResource(R.color.wriststrap_head_menu_woman);
			}



		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(this,ex);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		// Sets or clears only the translucent-status bit with bitwise OR or AND-NOT, leaves the
		// other window flags as they are, and applies the change with setAttributes.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	private RelativeLayout mRl_head_view;
	private RoundImageView          user_head_man;
	private TextView                mTv_user_name;     // 用户名字
	private TextView                mHoldon_day;       // 今日排名
	private ImageView               mIm_head_menu;     // 头部右边按钮
	/**
	 * Binds the header views: background colour by sex, avatar, nickname, the rank label filled
	 * from preferences, the logo that closes this activity, and the title view used by the tab
	 * logic.
	 */
	private void inithead()
	{
		mIm_head_menu = (ImageView)findViewById(R.id.im_head_menu);
		mIm_head_menu.setOnClickListener(this);

		mRl_head_view = (RelativeLayout)this.findViewById(R.id.rl_head_view);
		if (checkSex()) {
			mRl_head_view.setBackgroundColor(getResources().getColor(R.color.wriststrap_head_menu_man));
		}else {
			mRl_head_view.setBackgroundColor(getResources().getColor(R.color.wriststrap_head_menu_woman));
		}

		user_head_man = (RoundImageView)findViewById(R.id.user_head_man);

		// The avatar is loaded only when a small-picture path exists; otherwise the view keeps its
		// layout image and no ring background is set.
		if (!StringUtil.isEmpty(AppContext.UserSession.getLoginEntity().getSmallpicPath()) ){
			if (checkSex()) {
				user_head_man.setBackgroundResource(R.drawable.achievement_man_bg_circle);
				ImageLoader.getInstance().displayImage(AppContext.UserSession.getLoginEntity().getSmallpicPath(), user_head_man, DisplayHelper.waterfallOptions);
			}else {
				user_head_man.setBackgroundResource(R.drawable.achievement_woman_bg_circle);
				ImageLoader.getInstance().displayImage(AppContext.UserSession.getLoginEntity().getSmallpicPath(), user_head_man, DisplayHelper.waterfallOptions);
			}
		}

		// Opens the personal page for the logged-in user by passing their id as the "userId"
		// extra.
		user_head_man.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						PersonalActivity.class);
				intent.putExtra("userId", AppContext.UserSession.getLoginEntity().getUserId()) ;
				startActivity(intent);
			}
		});
		mTv_user_name = (TextView)findViewById(R.id.tv_user_name);
		mTv_user_name.setText(AppContext.UserSession.getLoginEntity().getNickname());
		mHoldon_day = (TextView)findViewById(R.id.holdon_day);
		updateRank();

		entLogo = (ImageView) findViewById(R.id.main_fragment_little_logo);
		entLogo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	maptype_title = (TextView)findViewById(R.id.maptype_title);
	}
	/**
	 * Reads "rankNo" from the private "findActivity" preferences. If the key is absent, the
	 * default "" leaves the label as "今日排名:" with nothing after it. Needs mHoldon_day, which
	 * inithead assigns.
	 */
	final void updateRank()
	{
		SharedPreferences sharedPreferences = this.getSharedPreferences(
				"findActivity", Context.MODE_PRIVATE);
		String rankNo = sharedPreferences.getString("rankNo", "");
		mHoldon_day.setText("今日排名:" + rankNo);
	}
	@SuppressLint("ResourceAsColor")
	public void changeBackground(){
		main_tab_achievement.setCompoundDrawables(null, setTopImg(R.drawable.tab_achieve_bg), null, null);
		main_tab_achievement.setTextColor(getResources().getColor(R.color.black));
		main_tab_rank.setCompoundDrawables(null, setTopImg(R.drawable.tab_ranking_bg), null, null);
		main_tab_rank.setTextColor(getResources().getColor(R.color.black));
		main_tab_history.setCompoundDrawables(null, setTopImg(R.drawable.tab_analyse_bg), null, null);
		main_tab_history.setTextColor(getResources().getColor(R.color.black));
		main_tab_step.setCompoundDrawables(null, setTopImg(R.drawable.tab_step_bg), null, null);
		main_tab_step.setTextColor(getResources().getColor(R.color.black));
	}
	/**
	 * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here to
	 * the drawable's minimum width and height.
	 */
	public Drawable setTopImg(int drawable) {
		Drawable img = getResources().getDrawable(
				drawable);
		img.setBounds(0, 0, img.getMinimumWidth(),
				img.getMinimumHeight());
		return img;
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}


	private RelativeLayout setttingView;     // 整个弹出窗口

	private TextView                mTv_Alarm;           // 闹钟提醒
	private View v_cancle;		//空白
	private TextView tv_cancel_bt;    // 取消
	private TextView tv_sportrecord;    // 运动记录
	private TextView tv_near_man;    // 附近的人
	private TextView                mTv_day_goal;        // 日目标
	private TextView                mTv_sedentary_reminder;    // 久坐提醒
	private TextView                tv_bindstate;        // 绑定/解绑手环
	private View line_1;
	private View line_2;
	private View line_3;
	@Override
	public void onClick(final View v)
	{
		switch (v.getId())
		{
			case R.id.im_head_menu:  //头部右边按钮（设置备份）
				addView();
				break;
			case R.id.v_cancle:  //空白处，关闭
			case R.id.tv_cancel_bt:  //取消
				// mWm is assigned in onCreate; the view removed is the one stored by the latest
				// addView.
				if (mWm !=null) {
					mWm.removeView(setttingView);
				}
				break;
			case R.id.tv_sportrecord : {  //运动记录
				if (mWm !=null) {
					mWm.removeView(setttingView);
				}
				Intent sportrecord = new Intent(this,SportRecordIndexActivity.class);
				startActivity(sportrecord);
				break;
			}

			case R.id.tv_near_man  : {     //附近的人
				if (mWm !=null) {
					mWm.removeView(setttingView);
				}
				Intent nearman = new Intent(this,NearSportManActivity.class);
				startActivity(nearman);
				break;
			}
		}
	}
	/**
	 * Inflates a fresh popup on every call and replaces the stored view references, then sets up
	 * the items, registers this activity as click listener, sizes a window to the display and adds
	 * it with an entry animation.
	 */
	public void addView() {
		setttingView = (RelativeLayout)this.getLayoutInflater().inflate(R.layout.windows_setting_wriststrap, null);
		mTv_Alarm = (TextView)setttingView.findViewById(R.id.tv_Alarm);
		v_cancle = setttingView.findViewById(R.id.v_cancle);
		tv_cancel_bt = (TextView) setttingView.findViewById(R.id.tv_cancel_bt);
		mTv_day_goal = (TextView) setttingView.findViewById(R.id.tv_day_goal);
		tv_sportrecord = (TextView) setttingView.findViewById(R.id.tv_sportrecord);
		tv_near_man = (TextView) setttingView.findViewById(R.id.tv_near_man);
		mTv_sedentary_reminder = (TextView) setttingView.findViewById(R.id.tv_sedentary_reminder);
		line_1 = setttingView.findViewById(R.id.line_1);
		line_2 = setttingView.findViewById(R.id.line_2);
		line_3 = setttingView.findViewById(R.id.line_3);
		tv_bindstate = (TextView)setttingView.findViewById(R.id.tv_bindstate);

		if(CommonUtils.isStringEmpty(
				BodyBuildingApplication.getAppInstance(this).getUserEntity().getLast_sync_device_id()))
		{
			tv_bindstate.setText("绑定手环");
			line_1.setVisibility(View.GONE);
			line_3.setVisibility(View.GONE);

			mTv_Alarm.setVisibility(View.GONE);
			mTv_sedentary_reminder.setVisibility(View.GONE);
		}
		else
		{
			tv_bindstate.setText("解绑手环");
		}
		tv_bindstate.setOnClickListener(this);

		tv_cancel_bt.setOnClickListener(this);
		tv_sportrecord.setOnClickListener(this);
		tv_near_man.setOnClickListener(this);

		mTv_Alarm.setOnClickListener(this);
		v_cancle.setOnClickListener(this);
		mTv_day_goal.setOnClickListener(this);
		mTv_sedentary_reminder.setOnClickListener(this);



		setttingView.setBackgroundColor(Color.parseColor("#6f000000")); //设置遮罩透明色
		mWparams =new WindowManager.LayoutParams();
		Display display = getWindowManager().getDefaultDisplay();
		// The popup window takes the full display width and height, so the tinted background
		// covers the whole screen.
		mWparams.width=display.getWidth();
		mWparams.height=display.getHeight();
		// A 32-bit format with alpha lets the translucent background show the activity beneath it.
		mWparams.format=PixelFormat.RGBA_8888;
		mWparams.windowAnimations=android.R.style.Animation_InputMethod;

		// Each call adds a new window, and setttingView then points only to the newest one.
		mWm.addView(setttingView, mWparams);
		Animation animation= AnimationUtils.loadAnimation(this, R.anim.drawroll_ani_in);
		setttingView.startAnimation(animation);
	}
	@Override
	public void getControlcurrentThread(AsyncTask currentTask)
	{
		this.currentTask = currentTask;
	}

	//判断蓝牙是否开启
	@SuppressLint("NewApi")
	protected void hasOpenBLE()
	{
		// A null adapter (no Bluetooth on the device) or a disabled one marks bleHasOpen false and
		// asks the system to enable it using REQUEST_ENABLE_BT; otherwise bleHasOpen becomes true.
		final BluetoothManager bluetoothManager =
				(BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();

		if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled())
		{
			bleHasOpen = false;
			Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
		}
		else
		{
			bleHasOpen = true;
		}
	}
	private final int REQUEST_CODE_BOUND = 1;


	/**
	 * Writes the given rank straight to the label without touching preferences, unlike updateRank.
	 */
	public void SetRank(String rank)
	{
		mHoldon_day.setText("今日排名:" + rank);
	}

	/**
	 * 当前用户性别是否为男（sex 为 "1"）
	 */
	private boolean checkSex(){
		// A null or empty sex, or any value other than "1", gives false, so the woman colours and
		// avatar ring are used.
		return (AppContext.UserSession.getLoginEntity().getSex() != null) && !(AppContext.UserSession.getLoginEntity().getSex().equals("")) && ((AppContext.UserSession.getLoginEntity().getSex().equals("1")));
	}




}
