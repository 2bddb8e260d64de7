/*
 * Lets the user view and edit four interest settings: sport, film, music and novel. The current
 * values arrive as intent extras and fill the rows. Tapping a row opens a picker screen with a
 * request code, and onActivityResult turns the returned list into display text and a
 * comma-separated code string. saveHobby posts the one changed field with every other profile
 * field blank, and records the key and value. After a successful reply, onPostHandle hands these
 * to updateLoginHobby so the logged-in session matches.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.SportProjectList;
import com.obdeno.mdschool.model.mood.CodeMxEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHobboyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Row containers; each holds the textKey label, the textValue text and the mySettingView child
	 * that initViews fills in.
	 */
	private View sportView, filmView, musicView,novelView;
	private HttpRequester request;
	private List<SportProjectList> sportProjects;
	private List<CodeMxEntity> codeMxList;
	private String musicHobby, movieHobby, storyHobby;
	/**
	 * Field name and value from the most recent saveHobby call, read by updateLoginHobby when the
	 * update request succeeds.
	 */
	private String hobbyKey, hobbyValue;
	private String sportHobby;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_hobbysetting);
		MetricsUtil.initMetrics(this);
		request = new HttpRequester(this, bHandler, this);
		// The launching intent must carry an extras bundle; each of the four keys falls back to an
		// empty string, so a missing value shows as a blank row.
		sportHobby = getIntent().getExtras().getString("hobbyProname","");
		movieHobby = getIntent().getExtras().getString("movieHobbyName","");
		musicHobby = getIntent().getExtras().getString("musicHobbyName","");
		storyHobby = getIntent().getExtras().getString("storyHobbyName","");
		initViews();
	}

	// 保存兴趣爱好信息
	private void saveHobby(String key, String value) {
		hobbyKey = key;
		hobbyValue = value;
		// Every profile field is sent blank, then the one named by key is overwritten, because put
		// on an existing key replaces its value; for example key "musicHobby" with "3,7," sends
		// that code list and empty strings for the other seventeen fields.
		Map<String, String> params = new HashMap<String, String>();
		params.put("conStell", "");
		params.put("sexUality", "");
		params.put("movieHobby", "");
		params.put("musicHobby", "");
		params.put("storyHobby", "");
		params.put("signature", "");
		params.put("nickName", "");
		params.put("sex", "");
		params.put("birthDay", "");
		params.put("userHeadPath", "");
		params.put("height", "");
		params.put("weight", "");
		params.put("hobbyproject", "");
		params.put("remark", "");
		params.put("country", "");
		params.put("province", "");
		params.put("city", "");
		params.put("district", "");
		params.put(key, value);
		request.sendRequest(Constants.UPDATEPERSONINFO, params, false, null, true, false);
	}

	/**
	 * Copies hobbyValue into the session's login entity for the film, music and story keys only;
	 * "hobbyproject", used for sport, matches no branch and leaves the session unchanged.
	 */
	private void updateLoginHobby() {
		if (hobbyKey.equals("movieHobby")) {
			AppContext.UserSession.getLoginEntity().setMovieHobby(
					hobbyValue);
		} else if (hobbyKey.equals("musicHobby")) {
			AppContext.UserSession.getLoginEntity().setMusicHobby(
					hobbyValue);
		}else if (hobbyKey.equals("storyHobby")) {
			AppContext.UserSession.getLoginEntity().setStoryHobby(
					hobbyValue);
		}
	}

	protected void onPostHandle(int task_id, Object result,
			boolean succ, int statusCode, Object response,
			Object arg) {
		super.onPostHandle(task_id, result, succ, statusCode, response,
				arg);
		// A failed response of any task shows the failure toast, while a success only acts for
		// UPDATEPERSONINFO.
		if (succ) {
			switch (task_id) {
			case Constants.UPDATEPERSONINFO:// 修改用户信息
				ToastHelper.getInstance(this).show("修改成功");
				updateLoginHobby();
				break;
			default:
				break;
			}
		} else {
			ToastHelper.getInstance(this).show("修改失败");
		}
	}

	/**
	 * Each row reuses the same sub-layout: its key label is fixed text, its value is the hobby
	 * string read in onCreate, and its mySettingView is sized to 126 through MetricsUtil.
	 */
	public void initViews() {
		final View titleView = findViewById(R.id.top_title);
		ViewBinder.bindView(titleView, "兴趣爱好");

		// 运动类型
		sportView = findViewById(R.id.sportView);
		((TextView) sportView.findViewById(R.id.textKey)).setText("运动爱好");
		((TextView) sportView.findViewById(R.id.textValue)).setText(sportHobby);
		MetricsUtil.setViewHeight(sportView.findViewById(R.id.mySettingView), 126);
		sportView.setOnClickListener(this);
		// 电影爱好
		filmView = findViewById(R.id.filmView);
		((TextView) filmView.findViewById(R.id.textKey)).setText("电影爱好");
		((TextView) filmView.findViewById(R.id.textValue)).setText(movieHobby);
		MetricsUtil.setViewHeight(filmView.findViewById(R.id.mySettingView), 126);
		filmView.setOnClickListener(this);
		// 音乐爱好
		musicView = findViewById(R.id.musicView);
		((TextView) musicView.findViewById(R.id.textKey)).setText("音乐爱好");
		musicView.setOnClickListener(this);
		((TextView) musicView.findViewById(R.id.textValue)).setText(musicHobby);
		MetricsUtil.setViewHeight(musicView.findViewById(R.id.mySettingView), 126);
		// 小说爱好
		novelView = findViewById(R.id.novelView);
		((TextView) novelView.findViewById(R.id.textKey)).setText("小说爱好");
		novelView.setOnClickListener(this);
		((TextView) novelView.findViewById(R.id.textValue)).setText(storyHobby);
		MetricsUtil.setViewHeight(novelView.findViewById(R.id.mySettingView), 126);
		
	}

	@Override
	public void onClick(View v) {
		// Each request code is also passed to the picker as the "type" or "code" extra, and
		// onActivityResult branches on the result code, so the picker must return that same number
		// as its result code for the selection to be applied.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.sportView:
			intent = new Intent(this, com.obdeno.mdschool.activity.sport.SportTypeActivity.class);
			intent.putExtra("type", 101);
			startActivityForResult(intent, 101);
			break;
		case R.id.filmView:
			intent = new Intent(this, HobbySelectActivity.class);
			intent.putExtra("title", "电影爱好");
			intent.putExtra("code", 124);
			startActivityForResult(intent, 124);
			break;
		case R.id.musicView:
			intent = new Intent(this, HobbySelectActivity.class);
			intent.putExtra("code", 127);
			intent.putExtra("title", "音乐爱好");
			startActivityForResult(intent, 127);
			break;
		case R.id.novelView:
			intent = new Intent(this, HobbySelectActivity.class);
			intent.putExtra("code", 128);
			intent.putExtra("title", "小说爱好");
			startActivityForResult(intent, 128);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on resultCode rather than requestCode; for codes 101, 124, 127 and 128, data
		// must be non-null and carry a "codemxList" extra.
		switch (resultCode) {
		case 101:
			sportProjects = (List<SportProjectList>) data
					.getSerializableExtra("codemxList");
			StringBuffer sportBuffer = new StringBuffer();
			StringBuffer codeBuffer = new StringBuffer();
			// Only entries flagged visible are kept; each name gets a trailing space and each code
			// a trailing comma, so picks A (code 3) and B (code 7) give "A B " for display and
			// "3,7," for the server, separators included; no visible entry gives two empty
			// strings.
			for (int i = 0; i < sportProjects.size(); i++) {
				if (sportProjects.get(i).isVisible()) {
					sportBuffer.append(sportProjects.get(i).prosetName).append(
							" ");
					codeBuffer.append(sportProjects.get(i).prosetCode).append(
							",");
				}
			}
			((TextView) sportView.findViewById(R.id.textValue))
					.setText(sportBuffer.toString());
			saveHobby("hobbyproject", "" + codeBuffer.toString());
			// Replaces the code string that saveHobby recorded with the display names, which is
			// what updateLoginHobby reads if the success callback runs after this line.
			hobbyValue = sportBuffer.toString();
			break;
		case 124:
		case 127:
		case 128:
			codeMxList = (List<CodeMxEntity>) data
					.getSerializableExtra("codemxList");
			StringBuffer hobbyBuffer = new StringBuffer();
			StringBuffer filmCodeBuffer = new StringBuffer();
			for (int i = 0; i < codeMxList.size(); i++) {
				if (codeMxList.get(i).isSelect()) {
					hobbyBuffer.append(codeMxList.get(i).getCodemxValue())
							.append(" ");
					filmCodeBuffer.append(codeMxList.get(i).getCodeMx())
							.append(",");
				}
			}
			// resultCode is one of 124, 127 or 128 here, so exactly one of these checks matches:
			// one row is updated and one request is sent.
			if (resultCode == 124) {
				((TextView) filmView.findViewById(R.id.textValue))
						.setText(hobbyBuffer.toString());
				saveHobby("movieHobby", "" + filmCodeBuffer.toString());
			}
			if (resultCode == 127) {
				((TextView) musicView.findViewById(R.id.textValue))
						.setText(hobbyBuffer.toString());
				saveHobby("musicHobby", "" + filmCodeBuffer.toString());
			}
			if (resultCode == 128) {
				((TextView) novelView.findViewById(R.id.textValue))
						.setText(hobbyBuffer.toString());
				saveHobby("storyHobby", "" + filmCodeBuffer.toString());
			}
			// As in the sport case, hobbyValue now holds the space-separated names rather than the
			// codes just sent.
			hobbyValue = hobbyBuffer.toString();
			break;
		default:
			break;
		}

	}

}
