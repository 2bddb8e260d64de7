/*
 * Screen for composing a mood post. It shows the picture named by the "path" extra, takes up to
 * 140 characters of text and posts them with a location, an album id, a topic id and an identity
 * choice. Taps go through onClick, and server replies come back in onPostHandle keyed by the
 * message id each send used. The anonymous flag, anonyId and hotId are shared by the tap handlers
 * and the reply handler, so a reply can change what the next submit sends. When no topic id came
 * with the intent, the send tap fetches the hot-topic list and shows a picker dialog instead of
 * posting.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.AnonyInfo;
import com.obdeno.mdschool.model.mood.HotFocus;
import com.obdeno.mdschool.model.mood.HotFocusList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.MoodSelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoodCreateActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private ImageView rightButton;
	private View backView;
	private View anonymousLayout;
	private View bottomView;
	private ImageView iconImage;
	private RoundImageView anonyHeadImage;
	private TextView countText;
	private View editLayout;
	private EditText contentEdit;
	private TextView nameText;
	private ImageView anonymousToggle;
	private ImageView anonyHeadBg;

	private String imagePath;

	/**
	 * Starts false, and the toggleAnonymous call at the end of initViews flips it to true, so the
	 * screen opens on the branch that shows the user's own picture. submitMood sends anonyStatus
	 * "1" while this is true and "2" while it is false.
	 */
	boolean anonymous;

	/**
	 * Filled only from a MOOD_ANONYINFO reply, and cleared whenever toggleAnonymous switches the
	 * flag to true, so it is empty whenever the user's own picture is shown.
	 */
	private String anonyId = "";// 匿名id
	
	/**
	 * Topic id from the intent. When it is null or empty, the send tap fetches hot topics instead
	 * of posting.
	 */
	String hotId = "";

	/**
	 * Both are overwritten from the intent in onCreate, so topTitle can still end up null, which
	 * is why the MOOD_CREATE reply checks for null as well as empty.
	 */
	private String actId,topTitle = "";

	private HttpRequester requestManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mood_create);
		requestManager = new HttpRequester(this, bHandler, this);
		actId = getIntent().getStringExtra("actId");
		hotId = getIntent().getStringExtra("hotId");
		topTitle = getIntent().getStringExtra("topTitle");
		imagePath = getIntent().getStringExtra("path");
		anonymous = false;
		// Runs before initViews, ahead of every MetricsUtil sizing call made there.
		MetricsUtil.initMetrics(this);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("这一刻的想法");
		rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		// The field is reassigned here, so from now on it holds the rightButton3 view, the send
		// button handled in onClick. The first button is only hidden.
		rightButton = (ImageView) findViewById(R.id.rightButton3);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		backView = findViewById(R.id.back);
		backView.setOnClickListener(this);

		anonymousLayout = findViewById(R.id.ll_anonymous);
		anonymousLayout.setOnClickListener(new CreateClickListener(this));
		MetricsUtil.setViewSize(anonymousLayout, 302, 80);

		bottomView = findViewById(R.id.mood_create_bottonView);
		MetricsUtil.setViewMargins(bottomView, 37, 44, 37, 0);

		iconImage = (ImageView) findViewById(R.id.mood_create_icon);
		MetricsUtil.setViewSize(iconImage, 230, 230);
		iconImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));

		anonyHeadImage = (RoundImageView) findViewById(R.id.mood_create_anonymous_head);
		MetricsUtil.setViewSize(anonyHeadImage, 55, 55);
		countText = (TextView) findViewById(R.id.mood_create_count);

		editLayout = findViewById(R.id.mood_create_edtView);
		contentEdit = (EditText) findViewById(R.id.mood_create_edt);
		// The filter stops input at 140 characters, and bindTextLimit shows the same limit in
		// countText before it attaches the watcher.
		contentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
		bindTextLimit(contentEdit, 140);
		MetricsUtil.setViewMargins(editLayout, 37, 84, 37, 0);
		MetricsUtil.setViewHeight(editLayout, 600);

		nameText = (TextView) findViewById(R.id.mood_name);
		nameText.setMaxLines((int)(MetricsUtil.toPxHeight(150)*MetricsUtil.densityDpi/160.0));

		anonymousToggle = (ImageView) findViewById(R.id.mood_create_anonymous);
		anonymousToggle.setOnClickListener(this);

		// The head background must be looked up before toggleAnonymous, which sets its image. This
		// first toggle takes the false branch and leaves the flag true.
		anyonyHeadBgInit();
		toggleAnonymous();

	}

	private void anyonyHeadBgInit() {
		anonyHeadBg = (ImageView) findViewById(R.id.mood_create_anonymous_head_bg);
	}

	/**
	 * 指定内容显示到指定的位置
	 * 
	 * @param text
	 * @note 用来检查超出要求的文字字数
	 */
	final void setCountText(String text) {
		countText.setText(text);
	}

	private void bindTextLimit(EditText edit, int limit) {
		setCountText("" + limit);
		if (edit != null && limit > 0) {
			CreateTextWatcher watcher = new CreateTextWatcher(this, limit);
			edit.addTextChangedListener(watcher);
		}
	}

	/**
	 * Flips the identity mode. From true, it sets false, shows the selected images and asks the
	 * server for a generated identity, which onPostHandle binds later. From false, it clears
	 * anonyId, sets true and shows the logged-in user's small picture with a fixed label.
	 */
	private void toggleAnonymous() {
		if (anonymous) {
			anonymous = false;
			anonymousToggle.setImageResource(R.drawable.mood_sel);
			anonyHeadBg.setImageResource(R.drawable.mood_headbg_sel);
			requestAnonyInfo();
		} else {
			anonyId = "";
			anonymous = true;
			anonymousToggle.setImageResource(R.drawable.mood_notsel);
			anonyHeadBg.setImageResource(R.drawable.mood_headbg_nosel);
			ViewBinder.bindView(anonyHeadImage, AppContext.UserSession
					.getLoginEntity().getSmallpicPath());
			nameText.setText("匿名发布");
		}
	}

	/**
	 * Sends the user's sex, or "1" when that is null or empty, and expects an AnonyInfo reply.
	 */
	final void requestAnonyInfo() {
		Map<String, String> params = new HashMap<String, String>();
		if (AppContext.UserSession.getLoginEntity().getSex() != null
				&& !AppContext.UserSession.getLoginEntity().getSex().equals("")) {
			params.put("sex", AppContext.UserSession.getLoginEntity().getSex());
		} else {
			params.put("sex", "1");// 性别
		}

		requestManager.sendRequest(Constants.MOOD_ANONYINFO, params,
				false, AnonyInfo.class, true, false);
	}

	private void requestHotFocus() {
		Map<String, String> params = new HashMap<String, String>();
		requestManager.sendRequest(Constants.MOOD_HOT_FOCUS, params,
				false, HotFocusList.class, true, false);
	}

	/**
	 * Coordinates come from the stored "geoLng" and "geoLat" preferences, albumId carries actId,
	 * and hotId is sent as it stands. No reply type is given, so the MOOD_CREATE case relies only
	 * on the success flag.
	 */
	final void submitMood() {
		PreferenceStore store = new PreferenceStore(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("longiTude", store.getString("geoLng"));// 经度
		params.put("latiTude", store.getString("geoLat"));// 纬度
		params.put("albumId", actId);// 活动ID
		params.put("topic", contentEdit.getText().toString());// 活动说说内容
		if (!anonymous) {
			params.put("anonyStatus", "2");
		} else {
			params.put("anonyStatus", "1");
		}
		params.put("anonyId", anonyId);// 匿名ID
		params.put("hotId", hotId);//话题ID
		requestManager.sendRequest(Constants.MOOD_CREATE, params, false,
				null, true, false);

	}

	@Override
	protected void onPostHandle(int msgId, Object data, boolean success,
			int errorType, Object source, Object tag) {

		super.onPostHandle(msgId, data, success, errorType, source, tag);
		if (success) {
			switch (msgId) {
			case Constants.MOOD_ANONYINFO:
				// Keeps the generated identity id for the next submit and shows its picture and
				// name in place of the user's own.
				AnonyInfo info = ((AnonyInfo) data).getInfo();
				anonyId = info.getAnonyId();
				ViewBinder.bindView(anonyHeadImage, info.getPicPath());
				ViewBinder.bindView(nameText, info.getAnonyName());
				break;
			case Constants.MOOD_HOT_FOCUS:
				List<HotFocus> list = ((HotFocusList) data).getHotFocusList();
				// With a missing or empty topic list, no dialog opens and nothing is posted.
				if (list != null && list.size() > 0) {
					MoodSelectDialog moodSelectDialog = new MoodSelectDialog(this, list, false,
							R.style.fullScreen_dialog, new CreateDialogListener(this));
					Window window = moodSelectDialog.getWindow();
					// 设置添加的属性
					WindowManager.LayoutParams params = window.getAttributes();

					window.setGravity(119);
					window.setAttributes(params);
					moodSelectDialog.show();
				}
				break;
			case Constants.MOOD_CREATE:
				// After a post, goes to the topic feed when a topic title came with the intent,
				// and otherwise to the general mood list with type 1.
				if(topTitle == null || topTitle.isEmpty()){
					Intent i = new Intent(this,MoodIndexActivity.class);
					i.putExtra("type", 1);
					startActivity(i);
					Gc();
				}else{
					Intent i = new Intent(this,MoodIndexByDetailedActivity.class);
					i.putExtra("hotId", hotId);
					i.putExtra("topTitle", topTitle);
					startActivity(i);
					Gc();
				}
				break;
			}
		} else {
			// On failure, the tag text is shown as a toast when one is present; no case-specific
			// recovery is done.
			if (tag != null) {
				ToastHelper.getInstance(this).show(tag.toString());
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rightButton3:
			// Blank text is refused before any request is sent. With a topic id the post goes out
			// directly; otherwise the hot-topic picker is fetched first.
			if(contentEdit.getText().toString().equals("") || contentEdit.getText().toString() == null){
				ToastHelper.getInstance(this).show("请填写发布的内容~");
			} else {
				if(hotId == null || hotId.isEmpty()){
					requestHotFocus();
				}else{
					submitMood();
				}
			}
			break;
		case R.id.mood_create_anonymous:
			toggleAnonymous();
			break;
		}

	}

}
