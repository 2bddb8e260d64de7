/*
 * Screen that searches organisations by a typed name and lists the matches. onCreate wires the
 * field, button and list to three listeners, which read the package-private fields here. A search
 * click sends QUERYHOTORGCODESBYNAME, and onPostHandle stores the returned list in orgs.
 * OrgAdapter and OrgResultItemClickListener both index that same orgs field, so rows and taps stay
 * aligned.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ExpressionHelper;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.List;

/**
 * 根据组织名称搜索
 */
public class SelectOrgByStrActivity extends BaseActivity {
	private ListView listView;
	EditText searchEdit;
	TextView searchButton ;
	HttpRequester httpRequest ;
	/**
	 * Null until the first successful query, then replaced (not merged) by each result.
	 */
	List<HotOrgCodes> orgs ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_org_bystr);
		ViewBinder.bindView(findViewById(R.id.top_title), "找组织");
		searchEdit = (EditText) findViewById(R.id.search_edt);
		searchEdit.setHint("请输入组织关键字");
		searchButton = (TextView) findViewById(R.id.search_btn);
		searchEdit.addTextChangedListener(new OrgSearchTextWatcher(this));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new OrgResultItemClickListener(this));
	}

	@Override
	protected void onPostHandle(int method, Object data, boolean success,
			int code, Object innerData, Object target) {
		super.onPostHandle(method, data, success, code, innerData, target);
		if (success) {
			switch (method) {
			case Constants.QUERYHOTORGCODESBYNAME:
				try {
					HotOrgCodes res = (HotOrgCodes) data;
					orgs = res.getHotOrgList();
					// A non-empty result gets a fresh OrgAdapter. An empty result keeps any
					// existing adapter, which now reads the empty orgs and shows no rows after the
					// refresh.
					if(orgs.size()>0){
						listView.setAdapter(new OrgAdapter());
					}else{
						if (listView.getAdapter() instanceof OrgAdapter) {
							((OrgAdapter) listView.getAdapter()).notifyDataSetChanged();
						}
						ToastHelper.getInstance(this).show("暂无热门组织");
					}
				} catch (Exception e) {
					// Any exception while reading the result lands here, including a wrong data
					// type, or a null list throwing at size().
					PgyCrashManager.reportCaughtException(this, e);
					ToastHelper.getInstance(this).show("信息获取失败");
				}
				break;
				
			}
		} else {
			// Clearing the field makes OrgSearchTextWatcher set the button back to "取消".
			ToastHelper.getInstance(this).show("信息获取失败");
			searchEdit.setText("");
		}
	}
	
	/**
	 * Reads the activity's orgs field on every call instead of keeping its own list, so replacing
	 * orgs changes what it shows.
	 */
	class OrgAdapter extends BaseAdapter {
		private Context context =SelectOrgByStrActivity.this;
		private LayoutInflater inflater = LayoutInflater.from(context);

		public OrgAdapter() {
			MetricsUtil.initMetrics(context);
		}

		@Override
		public int getCount() {
			return orgs.size();
		}

		@Override
		public Object getItem(int position) {
			return orgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when convertView is null, and its ViewHolder is kept as the
			// tag so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.select_org_item2, parent,false);
				holder.nameText = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			HotOrgCodes oc = orgs.get(position);
			// The field text is read when each row is drawn, so editing the field after a search
			// changes later-drawn rows of the same result.
			holder.nameText.setText(ExpressionHelper.getInstance(context).buildExpression(oc.getOrgName(), searchEdit.getText().toString()));
			return convertView;
		}

		class ViewHolder {
			private TextView nameText;
		}
	}
}
