/*
 * Drives a five-page sign-up flow inside one activity: page1View takes a phone number and SMS
 * code, page2View a health status, page3View a nickname, sex and avatar, page4View the avatar
 * source, and page5View the final confirmation. currentPage (0 to 4) names the visible page;
 * showPage sets visibility directly, while slideBetween animates one page out and the next in.
 * Network calls go through requester2 and return in onPostHandle, which chains the code check,
 * account creation or a fallback login. Avatars come either from the built-in head_man drawables
 * in the Gallery or from the camera or album, whose image is decoded and uploaded on a background
 * thread that reports to uiHandler. The final profile request sends the collected fields with
 * request code 1006.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.common.AlbumActivity;
import com.obdeno.mdschool.activity.common.CutPicActivity;
import com.obdeno.mdschool.adapter.main.GalleryAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.ChatUploadImg;
import com.obdeno.mdschool.model.login.CreateRegisterUser;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.ChatImageUploadThread;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.common.CircleImageUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Page-changing code must keep currentPage in step with the visible page: onKeyDown and
 * register_back decide by visibility, while state saving and restoring rely only on currentPage.
 */
public class RegisteredNewActivity extends Login2MainActivity implements View.OnClickListener ,AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {
	private View userHeadView;
	/**
	 * Set from the CREATEREGISTERUSER response; its user id is copied into userId.
	 */
	private CreateRegisterUser registerUser;
	/**
	 * Comes from the launching intent, the account creation response or saved state, and is passed
	 * as both id arguments of the avatar upload.
	 */
	private String userId;
	/**
	 * One of healthStatus1 to healthStatus4, picked on page2View; while still null, the profile
	 * request sends the text "null" because of the string concatenation.
	 */
	private String healthStatus;
	private HttpRequester requester2;

	private Gallery headGallery;
	private GalleryAdapter headAdapter;
	/**
	 * Decoded once in onCreate, before initViews builds the GalleryAdapter from it.
	 */
	private Bitmap[] headBitmaps;
	RoundImageView userHeadImage;
	LoadingDialog loadingDialog2;
	RelativeLayout rootView;
	Timer countdownTimer;
	ImageView bgImage;
	ImageView avatarImage1;
	ImageView avatarImage2;
	ImageView avatarImage3;
	private ImageView widthIcon1;
	private ImageView widthIcon2;
	private ImageView widthIcon3;
	private ImageView widthIcon4;
	ImageView sexIcon1;
	ImageView sexIcon2;
	private TextView sexText3;
	private TextView sexText4;
	TextView sexLabel5;
	View page1View;
	View page2View;
	View page3View;
	private View page4View;
	private View page5View;
	Button registerButton2;
	TextView backText;
	EditText phoneEdit;
	EditText passwordEdit;
	TextView nickNameText;
	private Button okButton5;
	/**
	 * headerDir plus headerFileName give headerPath, /sdcard/myheader/newpic.jpg, the file read
	 * back in onActivityResult for request 12.
	 */
	private String headerDir = "/sdcard/myheader";
	String headerPath="";
	private String headerFileName="newpic";
	/**
	 * Holds the epoch milliseconds at which an avatar upload was started.
	 */
	private String uploadStartTime ="";
	/**
	 * Cleared when entering the avatar page and set after every request-12 result.
	 */
	private boolean headerChanged = false;
	/**
	 * "1" means a built-in avatar named in headPath; any other value (the camera path sets "2")
	 * sends the session's big picture path instead.
	 */
	String headFromType ="1";
	/**
	 * Built-in avatar file name such as head_man23.jpg, set by onItemClick.
	 */
	private String headPath = "";
	/**
	 * 1 makes register_btn request an SMS code, 2 makes it call register(); password_delete resets
	 * it to 1.
	 */
	int registerStep = 1;
	/**
	 * 13 by default, 14 when the activity opens on page index 2; in mode 14, returning to
	 * page3View hides backText.
	 */
	int registerMode = 13;
	int currentPage = 0;

	/**
	 * Seconds budget for CountdownTask, reset to 60 by startCountdown.
	 */
	int countdownSeconds;
	private String healthStatus1 = "1";
	private String healthStatus2 = "2";
	private String healthStatus3 = "3";
	private String healthStatus4 = "4";
	private TextView clauseText2;
	int selectionCount = 0;
	int selectionIndex = 0;
	/**
	 * Forty drawables, indexes 0 to 39; a gallery position modulo this length picks one, and the
	 * same index builds headPath.
	 */
	private int headResIds[] = new int[] { R.drawable.head_man0,
			R.drawable.head_man1, R.drawable.head_man2, R.drawable.head_man3,
			R.drawable.head_man4, R.drawable.head_man5, R.drawable.head_man6,
			R.drawable.head_man7, R.drawable.head_man8, R.drawable.head_man9,
			R.drawable.head_man10, R.drawable.head_man11, R.drawable.head_man12,
			R.drawable.head_man13, R.drawable.head_man14, R.drawable.head_man15,
			R.drawable.head_man16, R.drawable.head_man17, R.drawable.head_man18,
			R.drawable.head_man19, R.drawable.head_man20, R.drawable.head_man21,
			R.drawable.head_man22, R.drawable.head_man23, R.drawable.head_man24,
			R.drawable.head_man25, R.drawable.head_man26, R.drawable.head_man27,
			R.drawable.head_man28, R.drawable.head_man29, R.drawable.head_man30,
			R.drawable.head_man31, R.drawable.head_man32, R.drawable.head_man33,
			R.drawable.head_man34, R.drawable.head_man35, R.drawable.head_man36,
			R.drawable.head_man37, R.drawable.head_man38, R.drawable.head_man39 };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: headBitmaps must exist before initViews creates the adapter, and the
		// views must be bound before showPage toggles them.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register2_new);
		headerPath = headerDir + "/" + headerFileName + ".jpg";
		// bHandler comes from the parent activity; responses to requests sent here come back
		// through onPostHandle.
		this.requester2 = new HttpRequester(this, this.bHandler, this);
		ShareSDK.initSDK(this);
		headBitmaps = loadHeadBitmaps();
		initViews();
		// The "page" extra selects the starting page, 0 when absent.
		currentPage = getIntent().getIntExtra("page", 0);
		userId = getIntent().getStringExtra("userId");
		showPage();
		// Opening directly on the profile page (index 2) switches to mode 14; the layout listener
		// is attached only when starting on the phone page.
		if (currentPage == 2) {
			registerMode = 14;
		} else if(currentPage == 0) {
			layoutWhenReady(rootView, registerButton2);
		}
	}
	@Override
	protected void onResume() {
		// Posts message 111 to uiHandler 500 ms after each resume, so it is sent again whenever
		// the activity returns to the foreground.
		uiHandler.sendEmptyMessageDelayed(111, 500);
		super.onResume();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (page2View.getVisibility() == View.VISIBLE) {
				currentPage = 0;
				slideBetween(page2View, page1View, false);
			} else if (page3View.getVisibility() == View.VISIBLE) {
				currentPage = 1;
				hideSoftInputFromWindow();
				slideBetween(page3View, page2View, false);
			} else if (page4View.getVisibility() == View.VISIBLE) {
				currentPage = 2;
				if (registerMode == 14) {
					backText.setVisibility(View.GONE);
				} else {
					backText.setVisibility(View.VISIBLE);
				}
				slideBetween(page4View, page3View, false);
			} else if (page5View.getVisibility() == View.VISIBLE) {
				currentPage = 2;
				if (registerMode == 14) {
					backText.setVisibility(View.GONE);
				} else {
					backText.setVisibility(View.VISIBLE);
				}
				slideBetween(page5View, page3View, false);
			} else {
				handled = super.onKeyDown(keyCode, event);
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * Sets visibility without animation, for start-up and state restore; a value outside 0 to 4
	 * changes nothing.
	 */
	private void showPage() {
		switch (currentPage) {
		case 0:
			page1View.setVisibility(View.VISIBLE);
			page2View.setVisibility(View.GONE);
			page3View.setVisibility(View.GONE);
			page4View.setVisibility(View.GONE);
			page5View.setVisibility(View.GONE);
			break;
		case 1:
			page1View.setVisibility(View.GONE);
			page2View.setVisibility(View.VISIBLE);
			page3View.setVisibility(View.GONE);
			page4View.setVisibility(View.GONE);
			page5View.setVisibility(View.GONE);
			break;
		case 2:
			page1View.setVisibility(View.GONE);
			page2View.setVisibility(View.GONE);
			page3View.setVisibility(View.VISIBLE);
			page4View.setVisibility(View.GONE);
			page5View.setVisibility(View.GONE);
			break;
		case 3:
			page1View.setVisibility(View.GONE);
			page2View.setVisibility(View.GONE);
			page3View.setVisibility(View.GONE);
			page4View.setVisibility(View.VISIBLE);
			page5View.setVisibility(View.GONE);
			break;
		case 4:
			page1View.setVisibility(View.GONE);
			page2View.setVisibility(View.GONE);
			page3View.setVisibility(View.GONE);
			page4View.setVisibility(View.GONE);
			page5View.setVisibility(View.VISIBLE);
			break;
		}
	}

	private Bitmap[] loadHeadBitmaps() {
		// Decodes all 40 drawables up front so the gallery adapter has a bitmap for every avatar
		// index.
		Bitmap[] bitmaps = new Bitmap[headResIds.length];
		for (int i = 0; i < this.headResIds.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(getResources(), headResIds[i]);
		}
		return bitmaps;
	}

	/**
	 * Do something when the layout is ready.
	 * 
	 * @param listeningView
	 *            the layout to listen to.
	 * @param followView
	 *            the view handed to the layout listener.
	 */
	final void layoutWhenReady(View listeningView, View followView) {
		GlobalLayoutListener onGlobalLayoutListener = new GlobalLayoutListener(
				this, listeningView, followView);
		listeningView.getViewTreeObserver().addOnGlobalLayoutListener(
				onGlobalLayoutListener);
	}

	/**
	 * Binds the widgets and routes their clicks to onClick; must run after loadHeadBitmaps, since
	 * the adapter is built from headBitmaps.
	 */
	void initViews() {
		rootView = (RelativeLayout) findViewById(R.id.root_view);
		bgImage = (ImageView) findViewById(R.id.bg);
		avatarImage1 = (ImageView) findViewById(R.id.image1);
		avatarImage2 = (ImageView) findViewById(R.id.image2);
		avatarImage3 = (ImageView) findViewById(R.id.image3);
		widthIcon1 = (ImageView) findViewById(R.id.width1);
		widthIcon2 = (ImageView) findViewById(R.id.width2);
		widthIcon3 = (ImageView) findViewById(R.id.width3);
		widthIcon4 = (ImageView) findViewById(R.id.width4);
		sexIcon1 = (ImageView) findViewById(R.id.sex1);
		sexIcon2 = (ImageView) findViewById(R.id.sex2);
		sexText3 = (TextView) findViewById(R.id.sex3);
		sexText4 = (TextView) findViewById(R.id.sex4);
		sexLabel5 = (TextView) findViewById(R.id.sex5);
		page1View = findViewById(R.id.view1);
		page2View = findViewById(R.id.view2);
		page3View = findViewById(R.id.view3);
		page4View = findViewById(R.id.view4);
		page5View = findViewById(R.id.view5);
		registerButton2 = (Button) findViewById(R.id.register_btn);
		backText = (TextView) findViewById(R.id.register_back);
		backText.setOnClickListener(this);
		
		phoneEdit = (EditText) findViewById(R.id.register_name_edt);
		phoneEdit.addTextChangedListener(new ClearButtonTextWatcher(this));
		passwordEdit = (EditText) findViewById(R.id.register_pass_edt);
		passwordEdit.addTextChangedListener(new CodeInputTextWatcher(this));
		passwordDeleteText = (TextView) findViewById(R.id.password_delete);
		nameDeleteText=(TextView) findViewById(R.id.name_delete);
		galleryText=(TextView) findViewById(R.id.gallery);
		galleryText.setOnClickListener(this);
		cameraText=(TextView) findViewById(R.id.camera);
		cameraText.setOnClickListener(this);
		
		clauseText2 = (TextView) findViewById(R.id.clause_txt);
		clauseText2.setOnClickListener(this);
		
		userHeadView = findViewById(R.id.userHeadView);
		userHeadImage = (RoundImageView) findViewById(R.id.userHeadShow);
		nickNameText = (TextView) findViewById(R.id.nickName);
		okButton = (Button) findViewById(R.id.ok);
		okButton5 = (Button)findViewById(R.id.view5_ok);
		okButton.setOnClickListener(this);
		okButton5.setOnClickListener(this);
		avatarImage1.setOnClickListener(this);
		avatarImage2.setOnClickListener(this);
		avatarImage3.setOnClickListener(this);
		widthIcon1.setOnClickListener(this);
		widthIcon2.setOnClickListener(this);
		widthIcon3.setOnClickListener(this);
		widthIcon4.setOnClickListener(this);
		sexText3.setOnClickListener(this);
		sexText4.setOnClickListener(this);
		sexIcon1.setOnClickListener(this);
		sexIcon2.setOnClickListener(this);
		registerButton2.setOnClickListener(this);
		userHeadView.setOnClickListener(this);
		// Selecting Integer.MAX_VALUE / 2 starts the gallery far from both ends; onItemClick maps
		// that position, 1073741823, back with modulo 40 to head_man23.
		headGallery = (Gallery) findViewById(R.id.head_gallery);
		headAdapter = new GalleryAdapter(this, headBitmaps);
		headGallery.setAdapter(headAdapter);
		headGallery.setOnItemSelectedListener(this);
		headGallery.setOnItemClickListener(this);
		// 设置选择中间Item
		headGallery.setSelection(Integer.MAX_VALUE / 2);
	}

	/**
	 * Created at field initialisation, so it exists before onCreate; it receives the upload
	 * thread's messages and the delayed message from onResume.
	 */
	private Handler uiHandler = new RegisteredNewHandler(this);
	private TextView galleryText;
	private TextView cameraText;
	TextView nameDeleteText;
	TextView passwordDeleteText;
	Button okButton;
	/**
	 * Starts at "2"; switchSex flips it between "1" and "2".
	 */
	private String sexValue = "2";
	private ChatUploadImg uploadImage = null;

	/**
	 * 切换男女
	 * 
	 * @param sex
	 */
	private void switchSex(String sex) {
		// Asking for the current value does nothing, so a repeated tap does not replay the
		// animation. sex1 and sex3 ask for "2", sex2 and sex4 for "1"; the label slides from
		// sexText4's x to sexText3's x for "2" and the reverse for "1", and fillAfter keeps it at
		// the end point after 500 ms.
		if (!sexValue.equals(sex)) {
			if (sexValue.equals("1")) {
				sexValue = "2";
				TranslateAnimation anim = new TranslateAnimation(
						sexText4.getX(), sexText3.getX(), sexText3.getTop(),
						sexText3.getTop());
				anim.setFillAfter(true);
				anim.setDuration(500);
				anim.setAnimationListener(new WomenSelectedAnimationListener(
						this));
				sexLabel5.startAnimation(anim);
			} else if (sexValue.equals("2")) {
				sexValue = "1";
				TranslateAnimation anim = new TranslateAnimation(
						sexText3.getX(), sexText4.getX(), sexText3.getTop(),
						sexText3.getTop());
				anim.setFillAfter(true);
				anim.setDuration(500);
				anim.setAnimationListener(new MenSelectedAnimationListener(this));
				sexLabel5.startAnimation(anim);
			}
		}
	}

	/**
	 * 页面切換動畫
	 * 
	 * @param hideView
	 * @param showView
	 * @param isForward
	 */
	private void slideBetween(final View hideView, final View showView,
			boolean isForward) {
		// Forward moves hideView left by its own width while showView enters from the right;
		// backward mirrors both. Both run 800 ms so the pages move together.
		AnimationSet hideSet = new AnimationSet(true);
		TranslateAnimation hideTransformer = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, isForward ? -1 : 1, Animation.RELATIVE_TO_SELF,
				0, Animation.RELATIVE_TO_SELF, 0);
		hideTransformer.setDuration(800);
		hideSet.addAnimation(hideTransformer);
		hideSet.setAnimationListener(new PageSlideAnimListener(this,hideView,showView));
		hideView.startAnimation(hideSet);
		// showView must be visible before its animation starts or it would not be drawn during the
		// slide; hideView is left visible here, and both listeners receive the pair of views.
		showView.setVisibility(View.VISIBLE);
		AnimationSet showSet = new AnimationSet(true);
		TranslateAnimation showTransformer = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				isForward ? 1 : -1, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		showTransformer.setDuration(800);
		showSet.addAnimation(showTransformer);
		showSet.setAnimationListener(new StepTransitionAnimationListener(this, hideView, showView));
		showView.startAnimation(showSet);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ok:
			// The nickname is checked first, then whether a built-in avatar was picked; only with
			// both does the flow go on to page5View.
			if (StringUtil.isEmpty(nickNameText.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入昵称");
				showSoftInputFromWindow(nickNameText);
			}else if(!headChosen){
				ToastHelper.getInstance(this).show("请选择头像");
				currentPage = 3;
				headerChanged = false;
				backText.setVisibility(View.VISIBLE);
				slideBetween(page3View, page4View, true);
				hideSoftInputFromWindow();
			}else{
				currentPage = 4;
				backText.setVisibility(View.VISIBLE);
				slideBetween(page3View, page5View, true);
				hideSoftInputFromWindow();
			}
			break;
		// Each health button stores its value and advances from page2View to page3View.
		case R.id.width1:
			healthStatus = healthStatus1;
			slideBetween(page2View, page3View, true);
			currentPage = 2;
			break;
		case R.id.width2:
			healthStatus = healthStatus2;
			slideBetween(page2View, page3View, true);
			currentPage = 2;
			break;
		case R.id.width3:
			healthStatus = healthStatus3;
			slideBetween(page2View, page3View, true);
			currentPage = 2;
			break;
		case R.id.width4:
			healthStatus = healthStatus4;
			slideBetween(page2View, page3View, true);
			currentPage = 2;
			break;
		case R.id.sex1:
			switchSex("2");
			break;
		case R.id.sex2:
			switchSex("1");
			break;
		case R.id.sex3:
			switchSex("2");
			break;
		case R.id.sex4:
			switchSex("1");
			break;
		case R.id.gallery:
			// The album result arrives with request code 12, the same as the crop result, so it
			// goes straight to decoding and upload; headFromType is not changed on this path.
			intent = new Intent(this,AlbumActivity.class);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 12);
			break;
		case R.id.camera:
			Intent cameral = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera writes newpic.jpg at the external storage root, the same path
			// onActivityResult rebuilds for request 11.
			cameral.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"newpic.jpg")));
			startActivityForResult(cameral, 11);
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
		case R.id.clause_txt:
			startActivity(new Intent(this, ClauseActivity.class));
			break;
		case R.id.userHeadView:
			currentPage = 3;
			headerChanged = false;
			backText.setVisibility(View.VISIBLE);
			slideBetween(page3View, page4View, true);
			hideSoftInputFromWindow();
			break;
		case R.id.register_btn:
			switch (registerStep) {
			case 1:
				String tel = phoneEdit.getText().toString();
				// Only a length of 11 is accepted; a valid number sends the SMS request with flag
				// "3" and moves focus to the code field.
				if (StringUtil.isEmpty(tel) || tel.length() != 11) {
					ToastHelper.getInstance(this).show(getResources().getString(R.string.inputTel));
				} else {
					Map<String, String> p = new HashMap<String, String>();
					p.put("mobileNumber", tel);
					p.put("flag", "3");
					requester2.sendRequest(Constants.SENDMESSAGE, p, false, null, true, false);
					passwordEdit.requestFocus();
				}
				break;

			case 2:
				register();
				break;

			default:
				break;
			}
			break;
		case R.id.name_delete:
			nameDeleteText.setVisibility(View.INVISIBLE);
			phoneEdit.setText("");
			break;
		case R.id.password_delete:
			passwordDeleteText.setVisibility(View.INVISIBLE);
			passwordEdit.setText("");
			// Clearing the code also resets the button label and step, so the next tap asks for a
			// new code.
			registerButton2.setText("获取\n验证码");
			registerStep = 1;
			break;
		// Same request as step 1 of register_btn, but hides the keyboard instead of moving focus.
		case R.id.login_verification_code:
			String phoneNum = phoneEdit.getText().toString();
			if (StringUtil.isEmpty(phoneNum) || phoneNum.length() != 11) {
				ToastHelper.getInstance(this).show(getResources().getString(R.string.inputTel));
			} else {
				Map<String, String> params = new HashMap<String, String>();
				hideSoftInputFromWindow();
				params.put("mobileNumber", phoneNum);
				params.put("flag", "3");
				requester2.sendRequest(Constants.SENDMESSAGE, params, false, null, true, false);
			}
			break;
		case R.id.to_login:
			startActivity(new Intent(this, Login2NewActivity.class));
			break;
		case R.id.view5_ok:
			// AppContext.UserSession must be non-null here, since its login entity receives userId
			// before the request is built.
			AppContext.UserSession.getLoginEntity().setUserId(
					userId);
			Map<String, String> p = new HashMap<String, String>();
			p.put("nickName", nickNameText.getText().toString());
			p.put("sex", sexValue);
			p.put("birthDay", "");
			p.put("userWeight", "");
			p.put("userHeight", "");
			p.put("headFromType",headFromType);
            // Built-in avatars send the drawable file name; otherwise the session's big picture
            // path is sent, or "" when it is empty.
            if("1".equals(headFromType)){
            	p.put("userHeadPath",headPath);
            }else{
            	String headPaht = AppContext.UserSession.getLoginEntity().getBigpicPath();
            	p.put("userHeadPath", StringUtil.isEmpty(headPaht)?"":headPaht);
            }
			p.put("healthStatus", ""+healthStatus);
			requester2.sendRequest(1006, p, false, LoginEntityList.class, true,
					false);
			break;
		case R.id.register_back:
			// Same back logic as onKeyDown, except that on page1View it finishes the activity.
			if (page1View.isShown()) {
				finish();
			} else if (page2View.isShown()) {
				currentPage = 0;
				slideBetween(page2View, page1View, false);
			} else if(page3View.isShown()){
				currentPage = 1;
				hideSoftInputFromWindow();
				slideBetween(page3View, page2View, false);
			}else if(page4View.isShown()){
				currentPage = 2;
				if(registerMode == 14){
					backText.setVisibility(View.GONE);
				}else{					
					backText.setVisibility(View.VISIBLE);
				}
				slideBetween(page4View, page3View, false);
			}else if(page5View.isShown()){
				currentPage = 2;
				if(registerMode == 14){
					backText.setVisibility(View.GONE);
				}else{				
					backText.setVisibility(View.VISIBLE);
				}
				slideBetween(page5View, page3View, false);
			}
		default:
			break;
		}
	}

	/**
	 * Validates an 11-character phone and a 6-character code. With ApiConfig.smsVerifyEnabled the
	 * code is checked first and onPostHandle sends account creation afterwards; otherwise creation
	 * is sent at once. Both creation requests carry the same mobile, fixed password and flag "1".
	 */
	private void register() {
		String tel2 = phoneEdit.getText().toString();
		if (StringUtil.isEmpty(tel2) || tel2.length() != 11) {
			ToastHelper.getInstance(this).show(getResources().getString(R.string.inputTel));
		} else if (passwordEdit.getText().toString().equals("") || passwordEdit.getText().toString().length() != 6) {
			ToastHelper.getInstance(this).show("请正确输入短信验证码~");
		} else {
			if (ApiConfig.smsVerifyEnabled) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phoneEdit.getText().toString());
				params.put("vailCode", passwordEdit.getText().toString());
				requester2.sendRequest(Constants.CHECK_VAILCODE, params, false, null, true, false);
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phoneEdit.getText().toString());
				params.put("password", "111111");
				params.put("flag", "1");
				requester2.sendRequest(Constants.CREATEREGISTERUSER, params, false,
						CreateRegisterUser.class, true, false);
			}
		}
	}

	@Override
	protected void onPostHandle(int requestCode, Object rlt, boolean isSuc,
			int resultCode, Object ext, Object ext2) {
		super.onPostHandle(requestCode, rlt, isSuc, resultCode, ext, ext2);
		if (isSuc) {
			switch (requestCode) {
			
			// A sent code disables register_btn and starts the countdown.
			case Constants.SENDMESSAGE:// 获取验证码
				registerButton2.setClickable(false);
				startCountdown();
				break;

			case Constants.CREATEREGISTERUSER:
				registerUser = (CreateRegisterUser) rlt;
				if (registerUser != null) {
					userId = registerUser.getUserId();
					// Creates a session when none exists, so view5_ok later finds one to write
					// userId into.
					if (AppContext.UserSession == null) {
						AppContext.UserSession = new LoginEntityList();
					}
					AppContext.UserSession.getLoginEntity().setUserId(userId);
					// Creation success is what advances page1View to page2View.
					currentPage = 1;
					slideBetween(page1View, page2View, true);
				}
				break;
			case Constants.USERLOGIN:// 登录
				hideSoftInputFromWindow();
				LoginEntityList lel = (LoginEntityList) rlt;
				if (lel != null) {
					AppContext.UserSession = lel;
					LocalDataStore lds = new LocalDataStore(this);
					lds.saveLoginUser(lel);
					// Stores the phone number under "userId" and the code field's text under
					// "USERPWSSWODR".
					new PreferenceStore(this).putString("userId", phoneEdit.getText().toString());
					new PreferenceStore(this).putString("USERPWSSWODR", passwordEdit.getText().toString());

					loginIm();
				}
				break;
			case Constants.CHECK_VAILCODE:
				// A passed code check leads straight to account creation.
				hideSoftInputFromWindow();
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phoneEdit.getText().toString());
				params.put("password", "111111");
				params.put("flag", "1");
				requester2.sendRequest(Constants.CREATEREGISTERUSER, params, false,
						CreateRegisterUser.class, true, false);
				break;
			default:
				break;
			}
		} else {

			// A failure without ext2 shows nothing here.
			if (ext2 != null) {
				String rt = ext2.toString();
				if ("此号码已存在".equals(rt) && ApiConfig.smsVerifyEnabled) {
					Map<String, String> p = new HashMap<String, String>();
					p.put("loginID", phoneEdit.getText().toString());
					p.put("password", "111111");
					p.put("userType", "0");
					requester2.sendRequest(Constants.USERLOGIN, p, false,
							LoginEntityList.class, true, false);
				} else {
					ToastHelper.getInstance(this).show(rt);
				}
			}
		}
	}

	private void startCountdown() {
		// A new Timer on each call; the first tick runs at once, then one every 1000 ms.
		countdownTimer = new Timer();
		countdownSeconds = 60;
		countdownTimer.schedule(new CountdownTask(this), 0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Camera success marks the avatar as an upload (type "2") and sends the photo through
		// CutPicActivity, whose result comes back as request 12.
		case 11:
			if (resultCode == RESULT_OK) {
				headFromType = "2";
				String path = Environment.getExternalStorageDirectory()+"/newpic.jpg";
				Intent intent = new Intent(this, CutPicActivity.class);
				intent.putExtra("bitmappath", path);
				startActivityForResult(intent,12);
			}
			break;
		case 12:
			// Handles both album and crop results: if /sdcard/myheader/newpic.jpg decodes, a
			// loading dialog shows and ChatImageUploadThread uploads it, reporting to uiHandler;
			// an undecodable file is deleted. This runs whenever the file exists, whatever
			// resultCode is.
			headerPath = headerDir + "/" + headerFileName + ".jpg";
			File file = new File(headerPath);
			if (file.exists()) {
					Bitmap bitmap = BitmapFactory.decodeFile(headerPath);
					if (bitmap == null) {
						file.delete();
					} else {
						loadingDialog2 = new LoadingDialog(this);
						if (loadingDialog2 != null) {
							loadingDialog2.show();
						}
						uploadStartTime = String.valueOf(new Date().getTime());
						new ChatImageUploadThread(uiHandler,
								ApiConfig.uploadUrl, headerPath, userId, userId,
								"0", "person", "0", this)
								.start();
				}
			}
			headerChanged = true;
			// Only a RESULT_OK return slides back from page4View to page3View.
			if (resultCode == RESULT_OK) {
				currentPage = 2;
				if (registerMode == 14) {
					backText.setVisibility(View.GONE);
				} else {
					backText.setVisibility(View.VISIBLE);
				}
				slideBetween(page4View, page3View, false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Passes the selected position to the adapter.
		headAdapter.setSelectedPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the page index and userId are kept across recreation; registerMode and the form
		// choices are not saved.
		outState.putInt("currentViewPage", currentPage);
		outState.putString("userId", userId);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// showPage restores the page without animation.
		currentPage = savedInstanceState.getInt("currentViewPage");
		userId = savedInstanceState.getString("userId");
		showPage();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		headFromType = "1";
		// Worked example: position 1073741823 % 40 = 23, giving headPath head_man23.jpg and
		// drawable head_man23.
		headPath = "head_man" + position % headResIds.length+".jpg";
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),headResIds[position % headResIds.length]);
		if(bitmap != null){
			// Shows the pick as a circle in userHeadImage and hides the userHead view.
			Bitmap round = CircleImageUtil.toCircleBitmap(bitmap);
			userHeadImage.setImageBitmap(round);
			findViewById(R.id.userHead).setVisibility(View.GONE);
		}
		currentPage = 2;
		if (registerMode == 14) {
			backText.setVisibility(View.GONE);
		} else {
			backText.setVisibility(View.VISIBLE);
		}
		slideBetween(page4View, page3View, false);
		// Lets the R.id.ok check pass on the next tap.
		headChosen = true;
	}
	/**
	 * Set only by onItemClick and read by the R.id.ok branch.
	 */
	boolean headChosen = false;
}
