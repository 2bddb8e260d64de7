/*
 * Screen for choosing a school (organization). On creation it wires the back, search, invite-code
 * and list controls and immediately requests the hot organization list. Server replies arrive in
 * onPostHandle by request id: a hot-org reply hides the invite-code pane, shows the list and fills
 * hotOrgs, which OrgListAdapter reads directly. A SELETE_SCHOOL reply is turned into a HotOrgCodes
 * and passed on to AuthenticationSchoolActivity, while back, by button or key, clears the user
 * session and returns to the login main screen.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.model.school.SeleteSchoolEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.HashMap;
import java.util.List;

/**
 * 选择学校
 */
public class SelectSchoolActivity extends BaseActivity {

	private View backButton;
	private ListView orgListView;
	private View selectByStrButton;// 搜索按钮
	private ImageView inviteBackButton;// 邀请码页面返回按钮
	/**
	 * Package-private, so the separate listener classes in this package can reach it through the
	 * activity.
	 */
	HttpRequester requester;// 网络请求器
	EditText inviteCodeEdit;// 邀请码编辑框
	/**
	 * Assigned only by a successful hot-org reply, and the adapter is created only after that, so
	 * the adapter never reads it while null.
	 */
	List<HotOrgCodes> hotOrgs;// 热门组织列表

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.select_school);

		// Results of requests sent through this requester come back into onPostHandle below via
		// the base handler.
		requester = new HttpRequester(this, bHandler, this);
		ViewBinder.bindView(findViewById(R.id.top_title), "\u627e\u5b66\u6821");
		// Hands the root view and the inner layout to the base activity's keyboard-layout
		// handling.
		controlKeyboardLayout(findViewById(R.id.selectSchoolRootView),
				findViewById(R.id.linearLayout1));

		backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new SelectSchoolBackClickListener(this));

		orgListView = (ListView) findViewById(R.id.listView);
		orgListView
				.setOnItemClickListener(new SelectSchoolItemClickListener(this));

		selectByStrButton = findViewById(R.id.select_bystr);
		selectByStrButton
				.setOnClickListener(new OpenSchoolSearchClickListener(this));

		inviteBackButton = (ImageView) findViewById(R.id.yqm_back);
		inviteBackButton.setOnClickListener(new HotOrgRequestClickListener(
				this));

		// The hot-org query sends an empty parameter map, and HotOrgCodes is given as the class
		// the reply is parsed into.
		HashMap<String, Object> params = new HashMap<String, Object>();
		requester.sendRequest(Constants.QUERYHOTORGCODES, params,
				false, HotOrgCodes.class, true, false);

		inviteCodeEdit = (EditText) findViewById(R.id.yqmEdit);
		inviteCodeEdit.addTextChangedListener(new SchoolInputColorWatcher(this));

		findViewById(R.id.yqmSubmit).setOnClickListener(
				new InviteCodeClickListener(this));
	}

	/**
	 * Adapter over the activity's hotOrgs field without a copy of its own, so it must be built
	 * after hotOrgs is assigned.
	 */
	class OrgListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context = SelectSchoolActivity.this;
		final SelectSchoolActivity activity = SelectSchoolActivity.this;

		public OrgListAdapter() {
			inflater = LayoutInflater.from(context);
			MetricsUtil.initMetrics(context);
		}

		@Override
		public int getCount() {
			return activity.hotOrgs.size();
		}

		@Override
		public Object getItem(int pos) {
			return activity.hotOrgs.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			// The position doubles as the id, because the items carry no numeric id.
			return pos;
		}

		class OrgItemViewHolder {
			private TextView titleText;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			OrgItemViewHolder holder;
			// View recycling: a new row is inflated with its TextView cached in a holder in the
			// tag once, and later rows reuse that holder instead of searching again.
			if (v == null) {
				holder = new OrgItemViewHolder();
				// attachToRoot is false because the ListView adds the row itself.
				v = inflater.inflate(R.layout.select_org_item, parent, false);
				holder.titleText = (TextView) v.findViewById(R.id.text);
				v.setTag(holder);
			} else {
				holder = (OrgItemViewHolder) v.getTag();
			}

			HotOrgCodes org = activity.hotOrgs.get(pos);
			ViewBinder.bindView(holder.titleText, org.getOrgName());
			return v;
		}
	}

	@Override
	protected void onPostHandle(int requestId, Object result,
			boolean isSucceed, int responseCode, Object action,
			Object requestParams) {
		super.onPostHandle(requestId, result, isSucceed, responseCode, action,
				requestParams);
		// On failure the string form of requestParams, if present, is toasted and nothing else
		// changes, so the screen keeps its current pane and list.
		if (!isSucceed) {
			if (requestParams != null)
				ToastHelper.getInstance(this).show(requestParams.toString());
			return;
		}
		switch (requestId) {
		case Constants.QUERYHOTORGCODES:
			// 隐藏输入邀请码页面
			findViewById(R.id.yqmView).setVisibility(View.GONE);
			// 显示列表
			findViewById(R.id.selectView).setVisibility(View.VISIBLE);

			// A wrong result type or a null list throws here; the exception is reported to the
			// crash manager and a generic toast is shown instead of the app crashing.
			try {
				HotOrgCodes hos = (HotOrgCodes) result;
				hotOrgs = hos.getHotOrgList();
				// An empty list only toasts and leaves any adapter already on the ListView
				// untouched.
				if (hotOrgs.size() > 0) {
					orgListView.setAdapter(new OrgListAdapter());
				} else {
					ToastHelper.getInstance(this).show("\u6682\u65e0\u70ed\u95e8\u7ec4\u7ec7");
				}
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
				ToastHelper.getInstance(SelectSchoolActivity.this).show(
						"\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
			}
			break;
		// The reply wraps the chosen organization in its OrgEntity field; only its name and code
		// are copied into a new HotOrgCodes for the next screen.
		case Constants.SELETE_SCHOOL:
			SeleteSchoolEntity seleteSchoolEntity = (SeleteSchoolEntity) result;

			SeleteSchoolEntity orgEntity = seleteSchoolEntity.OrgEntity;
			HotOrgCodes hi = new HotOrgCodes();
			hi.setOrgName(orgEntity.orgName);
			hi.setOrgCode(orgEntity.orgCode);

			Intent in = new Intent(SelectSchoolActivity.this,
					AuthenticationSchoolActivity.class);
			// putExtra accepts this object only because HotOrgCodes is Serializable or Parcelable,
			// and the next screen reads it back under the "HotOrgCodes" key.
			in.putExtra("HotOrgCodes", hi);
			startActivity(in);
			break;
		default:
			break;

		}

	}

	// 返回登录的主界面
	final void backToLogin() {
		// Clears the shared static session before leaving, so no logged-in user carries over to
		// the login screen.
		AppContext.UserSession = null;
		Intent i = new Intent(SelectSchoolActivity.this, Login2MainActivity.class);
		startActivity(i);
		Gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The back key first routes through backToLogin, then still returns the base result so the
		// default back handling also runs.
		case KeyEvent.KEYCODE_BACK:
			backToLogin();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
