/*
 * Runs a multi-panel sign-up flow. Tapping one of four goal buttons stores a type code, fills a
 * slogan panel, and animates view1 out and view2 in. Registration sends an SMS code (SENDMESSAGE),
 * checks it with CHECK_VAILCODE, and then creates the user with CREATEREGISTERUSER. That result
 * stores userId in the session and animates view2 out and view3 in. The last panel collects
 * nickname, sex and an avatar from ImagesMainActivity, then submits the profile as task 1006.
 * Shared fields such as selectedType, sex, userId and avatarChosen carry state between these
 * steps.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.model.login.CreateRegisterUser;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 完善信息
 */
public class RegisteredTestActivity extends Login2MainActivity implements
		View.OnClickListener {
	private HttpRequester request;
	/**
	 * Set up in startCountdown: countdown restarts at 60 and TestCountdownTask is given this
	 * activity.
	 */
	Timer timer;
	int countdown;
	ImageView bgImage;
	ImageView image1, image2, image3;
	private ImageView width1, width2, width3, width4;
	ImageView sex1, sex2;
	private TextView sex3, sex4;
	TextView sex5;
	View view1, view2, view3;
	private View userHeadView;
	private Button registerBtn;
	Button loginVerificationBtn;
	private TextView qqBtn, sinaBtn, weixinBtn;
	private EditText registerNameEdt, registerPassEdt;
	private TextView toLoginBtn, clauseTxt;
	private CreateRegisterUser registerUser;
	private String userId;
	/**
	 * Goal codes "1" to "4", sent as healthStatus. selectedType holds the chosen one and stays
	 * null until a goal button is tapped.
	 */
	private String statusNow = "1";// 现在的状态
	private String typeHealthy = "2";// 想更健康
	private String typeLeisure = "3";// 想休闲娱乐
	private String typeCoach = "4";// 想成为私教
	private String selectedType;// 状态

	/**
	 * Changed only by toggleSex and sent unchanged in the profile request.
	 */
	private String sex = "2";// 性别（1:男 2:女）
	/**
	 * Last number that failed the length check. Tapping the code button again with the same text
	 * does nothing.
	 */
	private String lastPhone = "";
	private TextView descText;
	private TextView nickNameText;
	private Button okBtn;

	// 头像
	private ChatUploadImg uploadedImage = null;
	/**
	 * Set in onActivityResult. The ok button refuses to submit while it is false.
	 */
	boolean avatarChosen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register2);
		request = new HttpRequester(this, bHandler, this);
		// Initialised before any of the social-login buttons can call authorize.
		ShareSDK.initSDK(this);

		initViews();
	}

	void initViews() {
		bgImage = (ImageView) findViewById(R.id.bg);
		image1 = (ImageView) findViewById(R.id.image1);
		image2 = (ImageView) findViewById(R.id.image2);
		image3 = (ImageView) findViewById(R.id.image3);

		width1 = (ImageView) findViewById(R.id.width1);
		width2 = (ImageView) findViewById(R.id.width2);
		width3 = (ImageView) findViewById(R.id.width3);
		width4 = (ImageView) findViewById(R.id.width4);
		sex1 = (ImageView) findViewById(R.id.sex1);
		sex2 = (ImageView) findViewById(R.id.sex2);
		sex3 = (TextView) findViewById(R.id.sex3);
		sex4 = (TextView) findViewById(R.id.sex4);
		sex5 = (TextView) findViewById(R.id.sex5);

		view1 = (View) findViewById(R.id.view1);
		view2 = (View) findViewById(R.id.view2);
		view3 = (View) findViewById(R.id.view3);

		registerBtn = (Button) findViewById(R.id.register_btn);
		loginVerificationBtn = (Button) findViewById(R.id.login_verification_code);
		loginVerificationBtn.setOnClickListener(this);
		registerNameEdt = (EditText) findViewById(R.id.register_name_edt);
		registerPassEdt = (EditText) findViewById(R.id.register_pass_edt);
		qqBtn = (TextView) findViewById(R.id.qq);
		qqBtn.setOnClickListener(this);
		sinaBtn = (TextView) findViewById(R.id.sina);
		sinaBtn.setOnClickListener(this);
		weixinBtn = (TextView) findViewById(R.id.weixin);
		weixinBtn.setOnClickListener(this);
		toLoginBtn = (TextView) findViewById(R.id.to_login);
		toLoginBtn.setOnClickListener(this);
		clauseTxt = (TextView) findViewById(R.id.clause_txt);
		clauseTxt.setOnClickListener(this);

		userHeadView = findViewById(R.id.userHeadView);
		descText = (TextView) findViewById(R.id.widthText);
		nickNameText = (TextView) findViewById(R.id.nickName);
		okBtn = (Button) findViewById(R.id.ok);
		okBtn.setOnClickListener(this);

		image1.setOnClickListener(this);
		image2.setOnClickListener(this);
		image3.setOnClickListener(this);
		width1.setOnClickListener(this);
		width2.setOnClickListener(this);
		width3.setOnClickListener(this);
		width4.setOnClickListener(this);
		sex3.setOnClickListener(this);
		sex4.setOnClickListener(this);
		sex1.setOnClickListener(this);
		sex2.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		userHeadView.setOnClickListener(this);
	}

	private void toggleSex() {
		if (sex.equals("1")) {// 变女
			sex = "2";
			// TranslateAnimation takes pixel deltas from sex5's laid-out position. X goes from
			// sex4's x to sex3's x, and Y is held at sex3's top offset. setFillAfter keeps sex5
			// drawn at the end offset, because the animation does not move the view itself.
			TranslateAnimation animationTranslate = new TranslateAnimation(sex4.getX(), sex3.getX(), sex3.getTop(), sex3.getTop());
			animationTranslate.setFillAfter(true);
			animationTranslate.setDuration(500);
			animationTranslate.setAnimationListener(new TestWomenSelectedAnimationListener(this));
			sex5.startAnimation(animationTranslate);
		} else if (sex.equals("2")) {// 变男
			sex = "1";
			// Mirror of the branch above, moving sex5 from sex3's x to sex4's x.
			TranslateAnimation animationTranslate = new TranslateAnimation(sex3.getX(), sex4.getX(), sex3.getTop(), sex3.getTop());
			animationTranslate.setFillAfter(true);
			animationTranslate.setDuration(500);
			animationTranslate.setAnimationListener(new TestMenSelectedAnimationListener(this));
			sex5.startAnimation(animationTranslate);
		}
	}

	/**
	 * Adds avgCount once per whole day elapsed since a fixed start time. For example, num 2500 and
	 * avgCount 30 after 10 full days gives 2800. Before the start time, or on a parse failure, num
	 * comes back unchanged.
	 */
	private int computeOffset(int num, int avgCount) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmm");
			Date curDate = new Date();
			long curTime = curDate.getTime();

			Date startDate = df.parse("201505250000");
			long startTime = startDate.getTime();

			if (curTime > startTime) {
				long diff = curTime - startTime;
				long diffSec = diff / 1000;
				long diffMin = diffSec / 60;
				long diffHours = diffMin / 60;
				// Integer division drops partial days, so the count only grows on whole-day
				// boundaries.
				long diffDays = diffHours / 24;

				// The long product is added to an int with a compound assignment, so the result is
				// narrowed back to int.
				num += (diffDays * avgCount);
			}
		} catch (ParseException e) {
            PgyCrashManager.reportCaughtException(this,e);
			e.printStackTrace();
		}
		return num;
	}

	private void updateSlogan() {
		// selectedType must be non-null here. Every onClick branch that calls switchPage(true)
		// sets it first.
		if (selectedType.equals(statusNow)) {// 初始主图状态
			int prevNum = 2500;
			int prevNumAvg = 30;
			int onlineNum = 300;
			int onlineNumAvg = 12;

			prevNum = computeOffset(prevNum, prevNumAvg);
			onlineNum = computeOffset(onlineNum, onlineNumAvg);

			String descStr = "现在," + "\n" + onlineNum + "人" + "正在"
					+ "线" + "努力。";
			SpannableString spannableString = new SpannableString("已有" + prevNum + "人" + "\"超"
					+ "重者\"" + "加入了我们，");
			// The span covers the number right after the two-character prefix. With prevNum 2800,
			// it runs over indices 2 to 6.
			spannableString.setSpan(
					new ColoredClickableSpan(this), 2,
					("" + prevNum).length() + 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString spannableString1 = new SpannableString(
					onlineNum + "人" + "正在" + "线"
							+ "努力。");
			// The number leads this string, so the span starts at 0 and covers its digit count.
			spannableString1.setSpan(new GreenLinkSpanFirst(this), 0,
					("" + onlineNum).length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			descText.setText("现在,");
			((TextView) findViewById(R.id.widthText1)).setText(spannableString);
			((TextView) findViewById(R.id.widthText2))
					.setText(spannableString1);
		} else if (selectedType.equals(typeHealthy)) {// 更健康
			descText.setText("合理的运动、健康的饮食");
			descText.setTextColor(Color.parseColor("#7fa33c"));
			((TextView) findViewById(R.id.widthText1)).setText("成就健硕身材");
			((TextView) findViewById(R.id.widthText2))
					.setText("我们有专业的团队为\""
							+ "偏瘦者\"" + "提供");
			((TextView) findViewById(R.id.text1)).setText("专业的运动建议");
		} else if (selectedType.equals(typeLeisure)) {// 休闲娱乐
			descText.setText("透过丰富的");
			((TextView) findViewById(R.id.widthText1)).setText("体育休闲活动");
			((TextView) findViewById(R.id.widthText1)).setTextColor(Color
					.parseColor("#7fa33c"));
			((TextView) findViewById(R.id.widthText2)).setText("我们将帮助"
					+ "你"
					+ "持续保持");
			((TextView) findViewById(R.id.text1)).setText("最佳运动状态");
		} else if (selectedType.equals(typeCoach)) {// 私教
			int number = 30000;
			int numberAvg = 120;

			number = computeOffset(number, numberAvg);
			String descStr = "让" + number + "成员分享您的" + "成功"
					+ "经验";

			SpannableString spannableString = new SpannableString(descStr);
			// The number follows a one-character prefix, so index is 1. With 30120, the span
			// covers indices 1 to 6.
			int index = descStr.indexOf(number + "");
			spannableString.setSpan(new GreenLinkSpanSecond(this), index,
					(index + ("" + number).length()),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			descText.setText(spannableString);
			((TextView) findViewById(R.id.widthText1)).setText("此外,");
			((TextView) findViewById(R.id.widthText2)).setText("您还可以"
					+ "为他们"
					+ "提供");
			((TextView) findViewById(R.id.text1)).setText("有报酬的训练、比赛服务");
		}
	}

	/**
	 * Forward slides view1 up by its own height over 800 ms while view2 becomes visible and rises
	 * from below over 1200 ms. Backward does the same for view2 out and view3 in. The attached
	 * listeners receive the end-of-animation callbacks.
	 */
	private void switchPage(boolean forward) {
		if (forward) {
			AnimationSet as = new AnimationSet(true);
			TranslateAnimation animationTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			animationTranslate.setDuration(800);
			as.addAnimation(animationTranslate);
			as.setAnimationListener(new PageSlideOutListener(this));
			view1.startAnimation(as);

			// The slogan is filled before view2 is made visible, so the new text is in place as it
			// slides in.
			updateSlogan();

			view2.setVisibility(View.VISIBLE);
			AnimationSet as1 = new AnimationSet(true);
			TranslateAnimation animationTranslate1 = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
			animationTranslate1.setDuration(1200);
			as1.addAnimation(animationTranslate1);
			as1.setAnimationListener(new RegisteredTestSlideListener(this));
			view2.startAnimation(as1);
		} else {
			AnimationSet as = new AnimationSet(true);
			TranslateAnimation animationTranslate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, -1.0f);
			animationTranslate.setDuration(800);
			as.addAnimation(animationTranslate);
			as.setAnimationListener(new BackPageSlideOutListener(this));
			view2.startAnimation(as);

			view3.setVisibility(View.VISIBLE);
			AnimationSet as1 = new AnimationSet(true);
			TranslateAnimation animationTranslate1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
					0.0f);
			animationTranslate1.setDuration(1200);
			as1.addAnimation(animationTranslate1);
			as1.setAnimationListener(new CompleteInfoSlideListener(this));
			view3.startAnimation(as1);
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.width1:
			selectedType = statusNow;
			switchPage(true);
			break;
		case R.id.width2:
			selectedType = typeHealthy;
			switchPage(true);
			break;
		case R.id.width3:
			selectedType = typeLeisure;
			switchPage(true);
			break;
		case R.id.width4:
			selectedType = typeCoach;
			switchPage(true);
			break;
		// 取得验证码
		case R.id.login_verification_code:
			String num = registerNameEdt.getText().toString();
			Pattern pattern = Pattern
					.compile("^((14[0-9])|(13[0-9])|(17[0-9])|(19[0-9])|(15[^4,\\D])|(18[0,1,2,5-9]))\\d{8}$");
			Matcher matcher = pattern.matcher(num);
			// Skipped when the text equals lastPhone. lastPhone is updated only on a failed length
			// check, so repeated taps with the same bad number show one toast.
			if (!lastPhone.equals(num)) {
				if (!StringUtil.isEmpty(num) && num.length() == 11) {
					Map<String, String> parameters = new HashMap<String, String>();
					// Hides the keyboard before sending, so the result is not covered by it.
					hideSoftInputFromWindow();
					parameters.put("mobileNumber", num);
					parameters.put("flag", "3");
					request.sendRequest(Constants.SENDMESSAGE, parameters, false, null, true, false);
				} else {
					lastPhone = num;
					ToastHelper.getInstance(this).show(getResources().getString(R.string.inputTel));
				}
			}
			break;
		case R.id.register_btn:// 注册第一页
			register();
			break;

		case R.id.ok:// 注册第二页
			if (StringUtil.isEmpty(nickNameText.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入昵称");
			} else if (!avatarChosen){
				ToastHelper.getInstance(this).show("请选择头像");
			} else {
				// Writes the userId from CREATEREGISTERUSER into the session again before the
				// profile request.
				AppContext.UserSession.getLoginEntity().setUserId(userId);
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("nickName", nickNameText.getText().toString());
				parameters.put("sex", sex);
				parameters.put("birthDay", "");
				parameters.put("userWeight", "");
				parameters.put("userHeight", "");
				String url = AppContext.UserSession.getLoginEntity().getBigpicPath();
				// The avatar path comes from the session login entity and is sent as blank when
				// empty.
				parameters.put("userHeadPath", StringUtil.isEmpty(url)? "" : url);
				if (selectedType == null) {
					// Falls back to the leisure code when no goal button was tapped.
					selectedType = typeLeisure;
				}
				parameters.put("healthStatus", selectedType + "");
				// This class has no case for task 1006; its reply reaches only super.onPostHandle.
				request.sendRequest(1006, parameters, false,
						LoginEntityList.class, true, false);
			}
			break;
		case R.id.qq:
			authorize(ShareSDK.getPlatform(QQ.NAME));
			break;
		case R.id.weixin:
			authorize(ShareSDK.getPlatform(Wechat.NAME));
			break;
		case R.id.sina:
			authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
			break;
		case R.id.sex1:
		case R.id.sex2:
		case R.id.sex3:
		case R.id.sex4:
			toggleSex();
			break;
		case R.id.clause_txt:
			Intent intent = new Intent(this,
					ClauseActivity.class);
			startActivity(intent);
			break;
		case R.id.to_login:
			Intent intent2 = new Intent(this,
					Login2MainActivity.class);
			startActivity(intent2);
			Gc();
			break;
		case R.id.userHeadView:
			Intent intent3 = new Intent(RegisteredTestActivity.this, ImagesMainActivity.class);
			intent3.putExtra("type", 1102);
			intent3.putExtra("type2", 1);
			intent3.putExtra("userId", userId);
			// onActivityResult switches on the result code, so the picker must finish with result
			// code 1102 for the avatar to register.
			RegisteredTestActivity.this.startActivityForResult(intent3, 1102);
			break;
		}
	}

	private void register() {
		String num = registerNameEdt.getText().toString();
		Pattern pattern = Pattern
				.compile("^((14[0-9])|(13[0-9])|(17[0-9])|(19[0-9])|(15[^4,\\D])|(18[0,1,2,5-9]))\\d{8}$");
		Matcher matcher = pattern.matcher(num);
		// Only emptiness and length are checked: 11 characters for the phone, and exactly 6 for
		// the SMS code.
		if (StringUtil.isEmpty(num) || num.length() != 11) {
			ToastHelper.getInstance(this).show(getResources().getString(R.string.inputTel));
		} else {
			if (registerPassEdt.getText().toString().equals("")
					|| registerPassEdt.getText().toString().length() != 6) {
				ToastHelper.getInstance(this).show("请正确输入短信验证码~");
			} else {
				// 请求注册第一步
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("mobile", registerNameEdt.getText().toString());
				parameters.put("vailCode", registerPassEdt.getText().toString());
				// On success, onPostHandle continues the chain with CREATEREGISTERUSER.
				request.sendRequest(Constants.CHECK_VAILCODE, parameters, false, null, true, false);
			}
		}
	}

	@Override
	protected void onPostHandle(int taskId, Object entity, boolean isSuccess,
			int status, Object tag, Object errormsg) {
		// The superclass sees every reply first, including failures and task 1006.
		super.onPostHandle(taskId, entity, isSuccess, status, tag, errormsg);
		if (isSuccess) {
			switch (taskId) {
			case Constants.SENDMESSAGE:// 获取注册验证码
				loginVerificationBtn
						.setBackgroundResource(R.drawable.verification_hui);
				// The code button stays grey and unclickable once startCountdown runs.
				loginVerificationBtn.setClickable(false);
				startCountdown();
				break;

			case Constants.CHECK_VAILCODE:// 注册第一步
				// 发送第二步申请获取userId
				Map<String, String> parameters = new HashMap<String, String>();
				parameters.put("mobile", registerNameEdt.getText().toString());
				parameters.put("password", "111111");
				parameters.put("flag", "1");
				request.sendRequest(Constants.CREATEREGISTERUSER, parameters, false,
						CreateRegisterUser.class, true, false);
				break;
			case Constants.CREATEREGISTERUSER:// 创建用户赋ID
				registerUser = (CreateRegisterUser) entity;
				// A null entity leaves userId unset and the flow stays on the current panel.
				if (registerUser != null) {
					userId = registerUser.getUserId();
					AppContext.UserSession.getLoginEntity().setUserId(userId);
					switchPage(false);
				}
				break;
			}
		} else {
			if (errormsg != null)
				ToastHelper.getInstance(RegisteredTestActivity.this).show(
						errormsg.toString());
		}
	}

	private void startCountdown() {
		timer = new Timer();
		countdown = 60;
		// The first run is immediate (delay 0), then it repeats every 1000 ms on the Timer's own
		// thread.
		timer.schedule(new TestCountdownTask(this), 0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode.
		switch (resultCode) {

		case 1102:// 图片设置头像
			try {
				// The picture path is read from the session rather than from data. The user's sex
				// is passed along to bindViewWithDefault.
				String str = AppContext.UserSession.getLoginEntity().getBigpicPath();
				ViewBinder.bindViewWithDefault(
						findViewById(R.id.userHeadShow),
						str,
						AppContext.UserSession.getLoginEntity().getSex()
				);
				// avatarChosen is set before data is read, so a missing or wrong extra still marks
				// the avatar as chosen. The exception from data is caught and reported.
				avatarChosen = true;
				uploadedImage = (ChatUploadImg) data.getSerializableExtra("data");
			} catch (Exception e) {
                PgyCrashManager.reportCaughtException(this,e);
			}
			break;
		default:
			break;
		}
	}
}
