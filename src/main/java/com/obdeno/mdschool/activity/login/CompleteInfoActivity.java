/*
 * Profile-completion screen after sign-up: the user enters a nickname, picks a sex and chooses an
 * avatar, then submits them to the server. Two panels share the screen. The info panel holds the
 * form, and the head panel offers 40 built-in heads in a Gallery plus album and camera buttons,
 * with animatePanels sliding between them. A built-in head is recorded as headFromType "1" with
 * its file name in headPath. An album or camera image goes through cropping and is uploaded by
 * ChatImageUploadThread, which reports to CompleteInfoHandler. A successful submit replaces the
 * session with the server's user, saves it, and routes to FindActivity or SelectSchoolActivity by
 * authentication status.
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
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.AlbumActivity;
import com.obdeno.mdschool.activity.common.CutPicActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.adapter.main.GalleryAdapter;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.ChatImageUploadThread;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.common.CircleImageUtil;
import com.obdeno.mdschool.util.PreferenceUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as click listener for buttons and sex labels, and as item click and selection listener for
 * the head gallery.
 */
public class CompleteInfoActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	private HttpRequester requester;

	private View infoPanel; // 信息，含昵称，性别，头像

	private View headPanel; // 头像选择，含系统头像和相册，摄像头
	/**
	 * Taken from the intent after initViews; it is put on the session before submit and given to
	 * the upload thread.
	 */
	private String userId;

	private View userHeadView;

	/**
	 * Package-private like the other plain fields here, so a helper class in this package can
	 * reach them.
	 */
	TextView nickNameView;

	/**
	 * 性别选择
	 */
	ImageView sexIcon1;

	ImageView sexIcon2;

	private TextView sex3Label;

	private TextView sex4Label;

	/**
	 * Indicator that slides between the two sex labels; selectSex animates it.
	 */
	TextView sexIndicator;

	private Button okButton;

	/**
	 * 头像选择
	 */

	/** gallery */
	private TextView galleryButton;

	/** camera */
	private TextView cameraButton;

	/** header gallery */
	private Gallery headGallery;

	/** header gallery adapter */
	private GalleryAdapter galleryAdapter;

	/** preload bitmaps for performance */
	private Bitmap[] bitmaps;

	/** user head view for show */
	RoundImageView userHeadShow;

	/** current panel state, 0: main 1: header select */
	private int panelState = 0;

	/**
	 * Sex code sent to the server, either "1" or "2". "2" is the starting value, matching the
	 * indicator's starting place.
	 */
	private String sex = "2";

	/** head res in drawable */
	private int[] headResIds = { R.drawable.head_man0, R.drawable.head_man1,
			R.drawable.head_man2, R.drawable.head_man3, R.drawable.head_man4,
			R.drawable.head_man5, R.drawable.head_man6, R.drawable.head_man7,
			R.drawable.head_man8, R.drawable.head_man9, R.drawable.head_man10,
			R.drawable.head_man11, R.drawable.head_man12, R.drawable.head_man13,
			R.drawable.head_man14, R.drawable.head_man15, R.drawable.head_man16,
			R.drawable.head_man17, R.drawable.head_man18, R.drawable.head_man19,
			R.drawable.head_man20, R.drawable.head_man21, R.drawable.head_man22,
			R.drawable.head_man23, R.drawable.head_man24, R.drawable.head_man25,
			R.drawable.head_man26, R.drawable.head_man27, R.drawable.head_man28,
			R.drawable.head_man29, R.drawable.head_man30, R.drawable.head_man31,
			R.drawable.head_man32, R.drawable.head_man33, R.drawable.head_man34,
			R.drawable.head_man35, R.drawable.head_man36, R.drawable.head_man37,
			R.drawable.head_man38, R.drawable.head_man39 };

	/** headFromType 用户头保存路径类型,1：系统 2：本地 */
	String headFromType = "1";

	/** 从系统头像中选择后，user head file name */
	String headPath = "";

	/**
	 * 头像截图保存路径
	 */
	private String headDir = "/sdcard/myheader";

	/**
	 * 头像截图文件路径
	 */
	String newPicPath = "";

	/**
	 * 相机拍摄文件名称
	 */
	private String newPicName = "newpic";

	/**
	 * Submitting is blocked until this is true; onItemClick sets it when a built-in head is
	 * picked.
	 */
	boolean headSelected = false;

	/**
	 * Receives delayed UI messages and the results of the upload thread.
	 */
	private Handler handler = new CompleteInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compelete_info);
		// Builds the crop output path from headDir and newPicName, giving
		// "/sdcard/myheader/newpic.jpg".
		newPicPath = headDir + "/" + newPicName + ".jpg";
		requester = new HttpRequester(this, bHandler, this);
		// All 40 heads are decoded before initViews because the gallery adapter is built from this
		// array.
		bitmaps = loadHeadBitmaps();
		initViews();
		userId = getIntent().getStringExtra("userId");
	}

	@Override
	protected void onResume() {
		// Posts message 111 to CompleteInfoHandler half a second after each resume.
		handler.sendEmptyMessageDelayed(111, 500);
		super.onResume();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "完善资料");

		sexIcon1 = (ImageView) findViewById(R.id.sex1);

		sexIcon2 = (ImageView) findViewById(R.id.sex2);

		sex3Label = (TextView) findViewById(R.id.sex3);

		sex4Label = (TextView) findViewById(R.id.sex4);

		sexIndicator = (TextView) findViewById(R.id.sex5);

		sexIcon1.setOnClickListener(this);

		sexIcon2.setOnClickListener(this);

		sex3Label.setOnClickListener(this);

		sex4Label.setOnClickListener(this);

		// 切换面板
		infoPanel = findViewById(R.id.view3);

		headPanel = findViewById(R.id.view4);

		// gallery初始化
		galleryButton = (TextView) findViewById(R.id.gallery);

		galleryButton.setOnClickListener(this);

		cameraButton = (TextView) findViewById(R.id.camera);

		cameraButton.setOnClickListener(this);

		userHeadView = findViewById(R.id.userHeadView);
		userHeadView.setOnClickListener(this);

		userHeadShow = (RoundImageView) findViewById(R.id.userHeadShow);

		nickNameView = (TextView) findViewById(R.id.nickName);

		// 完成按钮
		okButton = (Button) findViewById(R.id.ok);
		okButton.setOnClickListener(this);

		// 头像选择初始化
		headGallery = (Gallery) findViewById(R.id.head_gallery);

		galleryAdapter = new GalleryAdapter(this, bitmaps);
		headGallery.setAdapter(galleryAdapter);
		headGallery.setOnItemSelectedListener(this);
		headGallery.setOnItemClickListener(this);
		// Starts far from position 0 so the user can scroll both ways; positions are mapped back
		// to a head with position % 40 in onItemClick.
		headGallery.setSelection(Integer.MAX_VALUE / 2);
	}

	/**
	 * Decodes every head resource at full size in list order, so index i of the result matches
	 * headResIds[i].
	 */
	private Bitmap[] loadHeadBitmaps() {
		Bitmap[] bitmaps = new Bitmap[headResIds.length];
		for (int i = 0; i < headResIds.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(getResources(),
					headResIds[i]);
		}
		return bitmaps;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sex1:
			// The sex1 icon and the sex3 label both choose "2", and the sex2 icon and sex4 label
			// both choose "1", so tapping either the icon or the label works.
			selectSex("2");
			break;
		case R.id.sex2:
			selectSex("1");
			break;
		case R.id.sex3:
			selectSex("2");
			break;
		// 头像
		case R.id.userHeadView:
			panelState = 1;
			animatePanels(infoPanel, headPanel, true);
			// Hides the keyboard because the nickname field slides out of view.
			hideSoftInputFromWindow();
			break;
		case R.id.sex4:
			selectSex("1");
			break;
		// 确定
		case R.id.ok:
			// A nickname is checked before the head, so a user missing both is sent to the
			// nickname field first.
			if (StringUtil.isEmpty(nickNameView.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入昵称");
				showSoftInputFromWindow(nickNameView);
			} else if (headSelected == false) {
				ToastHelper.getInstance(this).show("请选择头像");
				panelState = 1;
				animatePanels(infoPanel, headPanel, true);
				hideSoftInputFromWindow();
			} else {
				hideSoftInputFromWindow();
				// The user id is put on the session before the request is sent.
				AppContext.UserSession.getLoginEntity().setUserId(userId);
				Map<String, String> params = new HashMap<String, String>();
				params.put("nickName", nickNameView.getText().toString());
				params.put("sex", sex);
				// Birthday, weight and height are sent as empty strings.
				params.put("birthDay", "");
				params.put("userWeight", "");
				params.put("userHeight", "");
				params.put("headFromType", headFromType);
				// With a built-in head the server receives its file name, such as "head_man7.jpg";
				// with a photo it receives the path on the current session's login entity, or ""
				// if that is empty.
				if ("1".equals(headFromType)) {
					// 系统头像
					params.put("userHeadPath", headPath);
				} else {
					// 拍照头像
					String tmpHeader = AppContext.UserSession.getLoginEntity()
							.getBigpicPath();
					params.put("userHeadPath",
							StringUtil.isEmpty(tmpHeader) ? "" : tmpHeader);
				}

				params.put("healthStatus", "2");
				// Task code 1006 is the one that onPostHandle routes on, and the response is
				// parsed into LoginEntityList.
				requester.sendRequest(1006, params,
						false, LoginEntityList.class, true, false);
			}
			break;
		// 相册选择
		case R.id.gallery:
			Intent galleryIntent = new Intent(this, AlbumActivity.class);
			galleryIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Request code 12 is shared with the crop result, so a picked album image and a
			// cropped photo are both handled by case 12.
			startActivityForResult(galleryIntent, 12);
			break;
		// 相机
		case R.id.camera:
			// 照相
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 指定调用相机拍照后照片的储存路径
			intent.putExtra(
					MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "newpic.jpg")));
			// The camera writes newpic.jpg in the external storage root; case 11 of
			// onActivityResult passes that same path to the cropper.
			startActivityForResult(intent, 11);
			break;
		}
	}

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean success = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The info panel is checked first, so back finishes the screen whenever it is visible,
			// even while the head panel is showing during a slide.
			if (infoPanel.getVisibility() == View.VISIBLE) {
				hideSoftInputFromWindow();
				finish();
				break;
			}
			if (headPanel.getVisibility() == View.VISIBLE) {
				panelState = 0;
				// Back from the head panel slides to the form instead of leaving the screen.
				animatePanels(headPanel, infoPanel, false);
				break;
			}
			// neither panel visible: fall through to the default handling
		default:
			// Also reached for back when neither panel is visible, because that case has no break.
			success = super.onKeyDown(keyCode, event);
			break;
		}
		return success;
	}

	/**
	 * @param requestCode
	 *            11相机，12相册或裁图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 相机
		case 11:
			if (resultCode == RESULT_OK) {
				// Marks the head as a photo as soon as the camera succeeds, before cropping is
				// done.
				headFromType = "2";
				String bitmappath = Environment.getExternalStorageDirectory()
						+ "/newpic.jpg";
				Intent intent = new Intent(this, CutPicActivity.class);
				intent.putExtra("bitmappath", bitmappath);
				startActivityForResult(intent, 12);
			}
			break;
		// 相册或裁图
		case 12:
			// Reads the crop output from headDir, not the camera file in the storage root.
			newPicPath = headDir + "/" + newPicName + ".jpg";
			File newPic = new File(newPicPath);
			// The file check runs whatever the result code is, so a file left from an earlier crop
			// is also uploaded. A file that cannot be decoded is deleted instead.
			if (newPic.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(newPicPath);
				if (bitmap == null) {
					newPic.delete();
				} else {
					loadingDialog = new LoadingDialog(this);
					if (loadingDialog != null) {
						loadingDialog.show();
					}
					String url = ApiConfig.uploadUrl;
					String token = String.valueOf(new Date().getTime());
					// Uploads on a background thread that reports back through handler; the
					// loading dialog shown just above stays up until a message arrives there.
					new ChatImageUploadThread(handler, url, newPicPath, userId,
							userId, "0", "person", "0", this).start();
				}
			}
			// The form comes back only on RESULT_OK; on cancel the head panel stays open.
			if (resultCode == RESULT_OK) {
				panelState = 0;
				animatePanels(headPanel, infoPanel, false);
			}
			break;
		}
	}

	@Override
	protected void onPostHandle(int taskCode, Object obj, boolean isSuccess,
			int arg1, Object param, Object handle) {
		if (isSuccess) {
			switch (taskCode) {
			case 1006:
				LoginEntityList loginUser = (LoginEntityList) obj;
				// A null response leaves the screen as it is without any message.
				if (loginUser != null) {
					// 启动加载对话框
					loadingDialog = new LoadingDialog(this);
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.show();

					// Replaces the whole session with the server's user, so values set earlier,
					// such as the user id, now come from the response.
					AppContext.UserSession = loginUser;
					PreferenceUtil.putValue(getApplicationContext(),
							"DYNAMIC_KEY", loginUser.getDynamicKey());
					new LocalDataStore(this).saveLoginUser(loginUser);
					// The account's mobile number is stored under the "userId" preference key.
					new PreferenceStore(this).putString("userId", loginUser
							.getLoginEntity().getMobile());
					new PreferenceStore(this).putString("USERPWSSWODR", "111111");
					loginIm();

					// Status "0" leads to FindActivity and "1" to school selection; any other
					// value starts nothing and leaves the loading dialog showing.
					if ("0".equals(loginUser.getAuthenStatus())) {
						startActivity(new Intent(this, FindActivity.class));
						finish();
					} else if ("1".equals(loginUser.getAuthenStatus())) {
						startActivity(new Intent(this,
								SelectSchoolActivity.class));
						finish();
					}
				}
				break;
			}
		}

	}

	/**
	 * header gallery item click cancel gallery, and show the user head file
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking a built-in head switches back to type "1", even after a photo was chosen.
		headFromType = "1";
		Bitmap bitmap = null;
		Bitmap bigBitmap = null;
		// Large positions wrap around the 40 heads: position 1073741823 (Integer.MAX_VALUE / 2)
		// gives 1073741823 % 40 = 23, so headPath becomes "head_man23.jpg" and head_man23 is
		// shown.
		headPath = "head_man" + (position % headResIds.length) + ".jpg";
		bitmap = BitmapFactory.decodeResource(getResources(),
				headResIds[position % headResIds.length]);
		if (bitmap != null) {
			bigBitmap = CircleImageUtil.toCircleBitmap(bitmap);
			userHeadShow.setImageBitmap(bigBitmap);
			// The placeholder head is hidden only when decoding worked; the panel still closes and
			// the head counts as chosen either way.
			findViewById(R.id.userHead).setVisibility(View.GONE);
		}
		panelState = 0;
		animatePanels(headPanel, infoPanel, false);
		headSelected = true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Passes the highlighted position to the adapter on each selection change.
		galleryAdapter.setSelectedPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	/**
	 * animate when select user head
	 * 
	 * @param fromView
	 * @param toView
	 * @param out
	 *            if true, then translate to left; else translate to right
	 */
	private void animatePanels(final View fromView, final View toView,
			final boolean out) {
		// Both views move by their own width over 800 ms. With out = true the from-view goes from
		// 0 to -1 and the to-view from +1 to 0, so content moves left. With out = false the signs
		// flip and it moves right.
		AnimationSet set1 = new AnimationSet(true);

		float x1 = 0.0F;
		float x2 = out ? -1.0F : 1.0F;
		TranslateAnimation anim1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, x1, Animation.RELATIVE_TO_SELF, x2,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		anim1.setDuration(800);

		set1.addAnimation(anim1);
		set1.setAnimationListener(new PanelShowListener(this,fromView,toView));

		fromView.startAnimation(set1);
		// The target panel is made visible before its animation starts so that it can be seen
		// sliding in.
		toView.setVisibility(View.VISIBLE);

		float a1 = out ? 1.0F : -1.0F;
		float a2 = 0;

		AnimationSet set2 = new AnimationSet(true);
		TranslateAnimation anim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, a1, Animation.RELATIVE_TO_SELF, a2,
				Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
		anim2.setDuration(800);

		set2.addAnimation(anim2);
		set2.setAnimationListener(new PanelHideListener(this));
		toView.startAnimation(set2);
	}

	/**
	 * select sex
	 * 
	 * @param sex
	 *            "1" or "2"
	 */
	private void selectSex(String sex) {
		// Tapping the sex that is already chosen does nothing. Otherwise the stored value flips to
		// the other code, whatever value was passed in, and the indicator slides from one label's
		// x position to the other's over 500 ms. setFillAfter keeps it at the new place.
		if (!this.sex.equals(sex)) {
			if (this.sex.equals("1")) {
				this.sex = "2";
				TranslateAnimation set = new TranslateAnimation(sex4Label.getX(),
						sex3Label.getX(), sex3Label.getTop(), sex3Label.getTop());
				set.setFillAfter(true);
				set.setDuration(500);
				set.setAnimationListener(new FemaleSelectAnimListener(this));
				sexIndicator.startAnimation(set);
			} else if (this.sex.equals("2")) {
				this.sex = "1";
				TranslateAnimation set = new TranslateAnimation(sex3Label.getX(),
						sex4Label.getX(), sex3Label.getTop(), sex3Label.getTop());
				set.setFillAfter(true);
				set.setDuration(500);
				set.setAnimationListener(new MaleSelectAnimListener(this));
				sexIndicator.startAnimation(set);
			}
		}
	}

}
