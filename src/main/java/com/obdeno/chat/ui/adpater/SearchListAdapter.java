/*
 * Shows search results with avatar, name, source label and content. The name and content are each
 * passed through SearchConversionUtil together with the current query before display. The owner
 * sets the query with setSearch and the results with setmSBList. It must call notifyDataSetChanged
 * for either to take effect, because getView reads both at bind time.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.bean.SearchBean;
import com.obdeno.chat.myview.SearchConversionUtil;
import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchBean> mSBList;
	private SearchConversionUtil scu;
	/**
	 * Read on every bind, so changing it restyles visible rows only when they are next rebound.
	 */
	private String search;

	@SuppressWarnings("static-access")
	public SearchListAdapter(Context context) {
		mContext = context;
		scu = SearchConversionUtil.getInstace(mContext);
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public void setmSBList(List<SearchBean> mSBList) {
		this.mSBList = mSBList;
	}

	@Override
	public int getCount() {
		// A null result list yields zero rows, so getView never runs before setmSBList.
		return mSBList == null ? 0 : mSBList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchBean sb = mSBList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hd_layout_search_item, parent, false);
			holder.headIcon = (ImageView) convertView
					.findViewById(R.id.hd_search_headicon);
			holder.name = (TextView) convertView
					.findViewById(R.id.hd_search_name);
			holder.from = (TextView) convertView
					.findViewById(R.id.hd_search_from);
			holder.content = (TextView) convertView
					.findViewById(R.id.hd_search_content);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The avatar value is passed to ImageLoader as-is, without the HDCache.getMyPortraitUrl
		// conversion the other adapters apply.
		ImageLoader.getInstance().displayImage(sb.getHeadIocn(),
				holder.headIcon);
		Log.d("wt", "search==="+sb.getHeadIocn());
		// Only the SpannableString returned for the field text and query is displayed. Any styling
		// of the match comes entirely from SearchConversionUtil.
		SpannableString searchName = scu.getExpressionString(
				sb.getSearchName(), search);

		holder.name.setText(searchName);
		holder.from.setText(sb.getFrom());
		SpannableString content = scu.getExpressionString(sb.getContent(),
				search);
		holder.content.setText(content);

		return convertView;
	}

	static class ViewHolder {
		ImageView headIcon;
		TextView name;
		TextView from;
		TextView content;

	}
}
