/*
 * Lists HistoryNotice entries in rows inflated from item_club_notice, with a holder caching two
 * date views and a NoticeTextView. The noticeType given at construction fixes the layout of every
 * row. Type "1" hides the second date and shows only getReleaDates; any other value shows
 * getReleaDatem first and getReleaDates in the second view. All field values are written through
 * ViewBinder.
 */
package com.obdeno.mdschool.adapter.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.club.HistoryNotice;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.NoticeTextView;

import java.util.List;

public class ClubNoticeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Compared with equals in getView on every bind, so it must be non-null before the first row
	 * is drawn.
	 */
	private String noticeType;
	private List<HistoryNotice> notices;

	public ClubNoticeAdapter(Context context, String noticeType, List<HistoryNotice> notices) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		this.noticeType = noticeType;
		this.notices = notices;

		MetricsUtil.initMetrics(this.context);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        if (convertView == null) {
        	holder = new NoticeViewHolder();
            convertView = inflater.inflate(R.layout.item_club_notice, parent, false);

            holder.dateView = (TextView) convertView.findViewById(R.id.item_club_notice_time1);
            holder.secondDateView = (TextView) convertView.findViewById(R.id.item_club_notice_time2);
            holder.contentView = (NoticeTextView) convertView.findViewById(R.id.item_club_notice_content);

            convertView.setTag(holder);
        } else {
        	holder = (NoticeViewHolder) convertView.getTag();
        }
        // Example: with noticeType "1" each row shows one date; with "2" the same notice shows
        // two. The second date view is made visible again in the else branch because a recycled
        // row may have been hidden earlier.
        if (noticeType.equals("1")) {
        	holder.secondDateView.setVisibility(View.GONE);
        	ViewBinder.bindView(holder.dateView, notices.get(position).getReleaDates());
        	ViewBinder.bindView(holder.contentView, notices.get(position).getAnnouContent());
        } else {
        	holder.secondDateView.setVisibility(View.VISIBLE);
        	ViewBinder.bindView(holder.dateView, notices.get(position).getReleaDatem());
        	ViewBinder.bindView(holder.secondDateView, notices.get(position).getReleaDates());
        	ViewBinder.bindView(holder.contentView, notices.get(position).getAnnouContent());
        }
		return convertView;
	}
	
	/**
	 * Non-static inner class, so each holder keeps a reference to the adapter that created it.
	 */
	class NoticeViewHolder {
		private TextView dateView;
		private TextView secondDateView;
		private NoticeTextView contentView;
	}
}
