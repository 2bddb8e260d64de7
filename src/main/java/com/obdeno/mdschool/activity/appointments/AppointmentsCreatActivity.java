/*
 * Screen for publishing a new appointment. Three rows of text options each set one string
 * parameter: expiry, payment and visibility. The chosen option is highlighted with the text2
 * color. An address is picked on a map screen. The anonymous toggle either shows the user's own
 * avatar or fetches an anonymous identity from the server. Pressing create checks the text and
 * address, then posts everything with the stored coordinates. Server replies arrive in
 * onPostHandle, keyed by request code.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.MapBean;
import com.obdeno.mdschool.model.mood.AnonyInfo;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;

public class AppointmentsCreatActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The defaults "4", "2" and "1" match the options that initViews highlights first: time4, set1
	 * and look1. This keeps the visible selection and the values sent in step.
	 */
	private String failDateType = "4";
	private String payType = "2";
	private String visibleRange = "1";
	EditText contentInput;
	/**
	 * Each call to toggleAnonymous flips this flag. onCreate sets it to false, and initViews
	 * toggles it once, so the screen opens with the flag true.
	 */
	boolean anonymous;

	/**
	 * Stays null until the map screen returns a result. Create refuses to submit while it is null.
	 */
	private MapBean selectedMap;

	private TextView addressView;
	private TextView time1View, time2View, time3View, time4View;
	private TextView set1View, set2View, set3View, set4View;
	private TextView look1View, look2View;

	private HttpRequester httpRequest;

	private ImageView anonymousButton;
	private TextView moodName;

	private ImageView anonymousHeadBg;
	private RoundImageView anonymousHead;

	private Button createButton;

	/**
	 * Filled only by the 10003 reply and cleared whenever the flag turns true, so it holds an ID
	 * only after a successful lookup.
	 */
	private String anonyId = "";

	private View anonymousLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointments_creat);

		// The requester reports back through bHandler, which ends up in onPostHandle with the
		// request code used to send.
		httpRequest = new HttpRequester(this, bHandler, this);

		anonymous = false;

		initViews();
	}

	private void initViews() {

		ViewBinder.bindView(findViewById(R.id.top_title), "发布新约 ");

		
		anonymousHeadBg=(ImageView)findViewById(R.id.mood_create_anonymous_head_bg);
		
		anonymousHead = (RoundImageView) findViewById(R.id.mood_create_anonymous_head);
		MetricsUtil.setViewSize(anonymousHead, 55, 55);

		moodName = (TextView) findViewById(R.id.mood_name);
		// The maximum line count is computed as toPxWidthAlt(150) × densityDpi / 160, with the
		// fraction truncated by the int cast.
		moodName.setMaxLines((int) (MetricsUtil.toPxWidthAlt(150)
				* MetricsUtil.densityDpi / 160.0));

		time1View = (TextView) findViewById(R.id.time1);
		time1View.setOnClickListener(this);

		time2View = (TextView) findViewById(R.id.time2);
		time2View.setOnClickListener(this);

		time3View = (TextView) findViewById(R.id.time3);
		time3View.setOnClickListener(this);

		time4View = (TextView) findViewById(R.id.time4);
		time4View.setOnClickListener(this);

		set1View = (TextView) findViewById(R.id.set1);
		set1View.setOnClickListener(this);

		set2View = (TextView) findViewById(R.id.set2);
		set2View.setOnClickListener(this);

		set3View = (TextView) findViewById(R.id.set3);
		set3View.setOnClickListener(this);

		set4View = (TextView) findViewById(R.id.set4);
		set4View.setOnClickListener(this);

		look1View = (TextView) findViewById(R.id.look1);
		look1View.setOnClickListener(this);

		look2View = (TextView) findViewById(R.id.look2);
		look2View.setOnClickListener(this);

		// These three highlights must agree with the initial field values above. Change them
		// together.
		time4View.setTextColor(this.getResources().getColor(R.color.text2));

		set1View.setTextColor(this.getResources().getColor(R.color.text2));

		look1View.setTextColor(this.getResources().getColor(R.color.text2));

		addressView = (TextView) findViewById(R.id.address);
		addressView.setOnClickListener(this);

		findViewById(R.id.rightButton).setVisibility(View.GONE);

		anonymousButton = (ImageView) findViewById(R.id.mood_create_anonymous);
		anonymousButton.setOnClickListener(this);
		

		anonymousLayout = findViewById(R.id.ll_anonymous);
		// The whole anonymous row toggles through a separate listener, while the icon inside it
		// toggles through onClick.
		anonymousLayout.setOnClickListener(new ToggleAnonymousListener(this));

		createButton = (Button) findViewById(R.id.create);
		createButton.setOnClickListener(this);

		contentInput = (EditText) findViewById(R.id.content);
		contentInput.addTextChangedListener(new ContentTextWatcher(this));

		// Runs last, after anonymousButton, anonymousHeadBg, anonymousHead and moodName are bound,
		// because the toggle writes to all of them.
		toggleAnonymous();
	}

	
	
	
	final void loadAnonymousInfo()
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (AppContext.UserSession.getLoginEntity().getSex() != null
				&& !AppContext.UserSession.getLoginEntity().getSex().equals("")) {
			map.put("sex", AppContext.UserSession.getLoginEntity().getSex());
		} else {
			map.put("sex", AppContext.UserSession.getLoginEntity().getSex());
		}

		// Request code 10003 is the same code the onPostHandle case matches. The reply is parsed
		// as AnonyInfo.
		httpRequest.sendRequest(10003, map, false,
				AnonyInfo.class, true, false);
	}

	/**
	 * 匿名按钮切换
	 */
	void toggleAnonymous() {
		// Turning the flag off sets the selected images and starts the anonymous-identity lookup.
		// The avatar and name are filled in later, when the reply arrives.
		if (anonymous) {
			anonymous = false;
			anonymousButton.setImageResource(R.drawable.mood_sel);
			anonymousHeadBg.setImageResource(R.drawable.mood_headbg_sel);

			loadAnonymousInfo();

		} else {
			// Turning the flag on clears any fetched anonymous ID and shows the user's own small
			// picture, with the label "匿名发布".
			anonyId = "";

			anonymous = true;
			anonymousButton.setImageResource(R.drawable.mood_notsel);
			anonymousHeadBg.setImageResource(R.drawable.mood_headbg_nosel);

			ViewBinder.bindView(anonymousHead, AppContext.UserSession
					.getLoginEntity().getSmallpicPath());
			moodName.setText("匿名发布");
		}

	}

	@Override
	protected void onPostHandle(int requestCode, Object result,
			boolean isSuccess, int statusCode, Object obj, Object error) {
		super.onPostHandle(requestCode, result, isSuccess, statusCode, obj, error);

		// Results are only used when the request succeeded. Failures show the error text, if there
		// is one.
		if (isSuccess) {
			switch (requestCode) {

			case 10003:
				// 查找当前匿名人信息
				AnonyInfo entity = (AnonyInfo) result;

				// The anonymous ID, picture and name come from the nested info object, not from
				// the top-level reply.
				AnonyInfo data = entity.getInfo();
				anonyId = data.getAnonyId();
				ViewBinder.bindView(anonymousHead, data.getPicPath());
				ViewBinder.bindView(moodName, data.getAnonyName());

				break;
				
			case Constants.CREATESPORT:

				Intent i1 = new Intent(this,
						com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity.class);
				// After a successful publish, the appointment index screen is opened with "type"
				// set to 1.
				i1.putExtra("type", 1);
				startActivity(i1);
				Gc();
				break;

			default:
				break;
			}
		} else {
			if (error != null) {
				ToastHelper.getInstance(this).show(error.toString());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The switch is on resultCode, not requestCode. The map screen is expected to return 33
		// together with a serialized MapBean under "map".
		switch (resultCode) {
		case 33:
			selectedMap = (MapBean) data.getSerializableExtra("map");
			addressView.setText(selectedMap.getBuilding());
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * 发布约会
	 */
	private void submitAppointment() {

		// Coordinates are read from preferences under "geoLng" and "geoLat", not from the chosen
		// map location. The map location only supplies the province, city, district and building.
		PreferenceStore preferenceStore = new PreferenceStore(this);

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("longiTude", preferenceStore.getString("geoLng"));
		map.put("latiTude", preferenceStore.getString("geoLat"));
		map.put("subject", contentInput.getText().toString());
		map.put("failDateType", failDateType);
		map.put("payType", payType);
		map.put("pro", selectedMap.getProvince());
		map.put("city", selectedMap.getCity());
		map.put("district", selectedMap.getDistrict());
		map.put("address", selectedMap.getBuilding());

		// A false flag sends isAnony "2"; a true flag sends "1".
		if (!anonymous) {
			map.put("isAnony", "2");
		} else {
			map.put("isAnony", "1");
		}
		// anonyId is sent in both cases; it is empty whenever the flag is true.
		map.put("anonyId", anonyId);
		map.put("visibleRange", visibleRange);

		httpRequest.sendRequest(Constants.CREATESPORT, map,
				false, null, true, false);
	}

	@Override
	public void onClick(View v) {

		// Each option case first resets its row to appointments_text1, then sets the value and
		// highlights the tapped view. This keeps exactly one option lit per row.
		switch (v.getId()) {
		case R.id.time1:
			resetTimeColors();
			failDateType = "1";
			time1View.setTextColor(this.getResources()
					.getColor(R.color.text2));

			break;
		case R.id.time2:
			resetTimeColors();
			failDateType = "2";
			time2View.setTextColor(this.getResources()
					.getColor(R.color.text2));
			break;
		case R.id.time3:
			resetTimeColors();
			failDateType = "3";
			time3View.setTextColor(this.getResources()
					.getColor(R.color.text2));
			break;
		case R.id.time4:
			resetTimeColors();
			failDateType = "4";
			time4View.setTextColor(this.getResources()
					.getColor(R.color.text2));
			break;
		case R.id.set1:
			resetSetColors();
			payType = "2";
			set1View.setTextColor(this.getResources().getColor(R.color.text2));
			break;
		case R.id.set2:
			resetSetColors();
			payType = "3";
			set2View.setTextColor(this.getResources().getColor(R.color.text2));
			break;
		case R.id.set3:
			resetSetColors();
			payType = "4";
			set3View.setTextColor(this.getResources().getColor(R.color.text2));
			break;
		case R.id.set4:
			resetSetColors();
			payType = "5";
			set4View.setTextColor(this.getResources().getColor(R.color.text2));
			break;
		case R.id.address:
			Intent i = new Intent(AppointmentsCreatActivity.this,
					BasicMapActivity.class);
			i.putExtra("type", 33);
			// Request code 33 matches the type extra and the result code that onActivityResult
			// expects.
			startActivityForResult(i, 33);
			break;
		case R.id.look1:
			resetLookColors();
			visibleRange = "1";
			 look1View.setTextColor(this.getResources().getColor(R.color.text2));
			
			break;
		case R.id.look2:
			resetLookColors();
			visibleRange = "2";
			look2View.setTextColor(this.getResources().getColor(R.color.text2));
			break;
		case R.id.mood_create_anonymous:
			toggleAnonymous();
			break;
		case R.id.create:
			// The checks run in this order, and the first failure shows a toast and returns: empty
			// text, then more than 22 characters, then no address. For example, a 23-character
			// text is rejected before the address is checked.
			if (StringUtil.isEmpty(contentInput.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入约的内容");
				return;
			}

			if (contentInput.getText().toString().length() > 22) {
				ToastHelper.getInstance(this).show("约的内容最多为22个字");
				return;
			}

			if (selectedMap == null) {
				ToastHelper.getInstance(this).show("请选择约的地点");
				return;
			}

			submitAppointment();
			break;
		}

	}

	/**
	 * These three reset helpers only restore colors. The stored option value is overwritten by the
	 * case that calls them.
	 */
	private void resetTimeColors() {
		time1View.setTextColor(this.getResources().getColor(R.color.appointments_text1));
		time2View.setTextColor(this.getResources().getColor(R.color.appointments_text1));
		time3View.setTextColor(this.getResources().getColor(R.color.appointments_text1));
		time4View.setTextColor(this.getResources().getColor(R.color.appointments_text1));
	}

	private void resetSetColors() {
		set1View.setTextColor(this.getResources().getColor(
				R.color.appointments_text1));
		set2View.setTextColor(this.getResources().getColor(
				R.color.appointments_text1));
		set3View.setTextColor(this.getResources().getColor(
				R.color.appointments_text1));
		set4View.setTextColor(this.getResources().getColor(
				R.color.appointments_text1));
	}

	private void resetLookColors() {
		look1View.setTextColor(this.getResources().getColor(
				R.color.appointments_text1));
		look2View.setTextColor(this.getResources().getColor(
				R.color.appointments_text1));

	}

}
