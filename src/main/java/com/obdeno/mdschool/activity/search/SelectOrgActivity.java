/*
 * Shows hot organizations fetched from the server in a list, with a separate view that starts a
 * search by text. onCreate wires the list and the search view to their click listeners and sends a
 * QUERYHOTORGCODES request with an empty parameter map. onPostHandle stores the returned list in
 * orgs and only then sets OrgAdapter, which reads that field for every row. Failed requests, empty
 * lists and exceptions while reading the response each end in a toast.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.HashMap;
import java.util.List;

/**  
 * @ClassName: SelectOrgActivity
 * @Description:TODO(搜索组织时，选择已入驻的常用机构)
 */

public class SelectOrgActivity extends BaseActivity
{

	private HttpRequester requestHelper;
	private View searchView;
	private ListView listView;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_org);
		ViewBinder.bindView(findViewById(R.id.top_title), "找组织");
		
		listView = (ListView)findViewById(R.id.listView);
		listView.setOnItemClickListener(new OrgItemClickListener(this));
		
		searchView = (View)findViewById(R.id.select_bystr);
		searchView.setOnClickListener(new OrgSearchClickListener(this));
		
		requestHelper = new HttpRequester(SelectOrgActivity.this, bHandler, SelectOrgActivity.this);
		requestHelper.sendRequest(Constants.QUERYHOTORGCODES, new HashMap<String, String>(), false,HotOrgCodes.class, true, false);
	}

	/**
	 * Filled by onPostHandle before the adapter is set; OrgAdapter reads it directly on every
	 * call.
	 */
	List<HotOrgCodes> orgs;

	@Override
	protected void onPostHandle(int method, Object data, boolean isSuccess, int currentPage, Object info, Object objInfo) 
	{
		super.onPostHandle(method, data, isSuccess, currentPage, info, objInfo);
		if(isSuccess)
		{
			switch (method) 
			{
			case Constants.QUERYHOTORGCODES:
			{
				// A null response or list throws inside the try. The handler reports it and shows
				// the same failure toast as an unsuccessful request.
				try
				{
					orgs = ((HotOrgCodes) data).getHotOrgList();
					// An empty list shows a toast and leaves the list without an adapter.
					if(orgs.size()>0)
					{
						listView.setAdapter(new OrgAdapter());
					}
					else
					{
						ToastHelper.getInstance(SelectOrgActivity.this).show("暂无热门组织");
					}
				} 
				catch (Exception e)
				{
					PgyCrashManager.reportCaughtException(SelectOrgActivity.this, e); 
					ToastHelper.getInstance(SelectOrgActivity.this).show("信息获取失败");
				}
				break;
			}

			default:
				break;
			}
		}
		else
		{
			ToastHelper.getInstance(SelectOrgActivity.this).show("信息获取失败");
		}
	}


	class OrgAdapter extends BaseAdapter
	{
		private Context context = SelectOrgActivity.this;
		private LayoutInflater inflater;
		{
			inflater = LayoutInflater.from(context);
			MetricsUtil.initMetrics(context);
		}

		@Override
		public int getCount()
		{
			return orgs.size();
		}

		@Override
		public Object getItem(int position)
		{
			return orgs.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null) 
			{
				// The holder caches the text view on first inflation, so recycled rows only rebind
				// the name.
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.select_org_item, parent,false);
				holder.nameText = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}

			ViewBinder.bindView(holder.nameText, orgs.get(position).getOrgName());

			return convertView;
		}

		class ViewHolder 
		{
			private TextView nameText;
		}
	}	

}
