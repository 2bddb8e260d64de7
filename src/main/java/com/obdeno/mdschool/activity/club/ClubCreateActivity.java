/*
 * Validates a new club from two text fields and submits it. The name is trimmed and must be
 * non-empty before anything is sent; the slogan is trimmed but may be empty. A success reply shows
 * a toast and closes the screen. A failure shows the server's message and keeps the typed values
 * for another try.
 */
package com.obdeno.mdschool.activity.club;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/** Create a club (opened from My clubs): its name and slogan go out as request 403; the screen closes once stored. */
public class ClubCreateActivity extends BaseActivity implements View.OnClickListener {
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_create);
		requester = new HttpRequester(this, bHandler, this);
		((TextView) findViewById(R.id.top_title)).setText("创建社团");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.club_create_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		// Trimming first means a name made only of spaces counts as empty and is rejected with a
		// toast.
		String name = ((EditText) findViewById(R.id.club_create_name)).getText().toString().trim();
		if (name.length() == 0) {
			ToastHelper.getInstance(this).show("请输入社团名称");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("clubName", name);
		params.put("slogan", ((EditText) findViewById(R.id.club_create_slogan)).getText().toString().trim());
		requester.sendRequest(Constants.COMMUNITY_CREATE, params, false, null, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success, int code, Object response, Object tag) {
		super.onPostHandle(requestCode, obj, success, code, response, tag);
		// A failure leaves the screen open so the user can edit the fields and resend.
		if (!success) {
			ToastHelper.getInstance(this).show(String.valueOf(tag));
		} else if (requestCode == Constants.COMMUNITY_CREATE) {
			ToastHelper.getInstance(this).show("社团创建成功");
			finish();
		}
	}
}
