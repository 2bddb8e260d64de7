/*
 * Adapter for a topic list in which each row shows an image, a title, and comment and read counts.
 * The first three rows also show a hot marker. Tapping a row opens that topic's conversation
 * through TopicClickListener, which reads this adapter's activity and items fields. Holders cached
 * in each row's tag avoid repeated view lookups when rows are recycled.
 */
package com.obdeno.mdschool.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.find.TopicEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
	Activity activity;
	private LayoutInflater inflater;
	List<TopicEntity> items;

	public TopicListAdapter(Activity context, List<TopicEntity> items) {
		activity = context;
		inflater = LayoutInflater.from(context);

		this.items = items;
		// Metrics are initialised here so they are set up before getView calls
		// MetricsUtil.setViewSize for each image.
		MetricsUtil.initMetrics(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder = null;
		if (convertView == null) {
			holder = new TopicViewHolder();
			convertView = inflater.inflate(R.layout.main_topic_list_item, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.topic_image);
			holder.title = (TextView) convertView.findViewById(R.id.topic_name);
			holder.commentCount = (TextView) convertView.findViewById(R.id.comment_number);
			holder.readCount = (TextView) convertView.findViewById(R.id.read_number);
			holder.hotView = (LinearLayout) convertView.findViewById(R.id.hot_view);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}
		// Only positions 0, 1 and 2 show the hot marker. Every other row sets it to GONE so it
		// takes no space, which also clears a marker left on a recycled row.
		if(position < 3){
			holder.hotView.setVisibility(View.VISIBLE);
		}else{
			holder.hotView.setVisibility(View.GONE);
		}
		ViewBinder.bindView(holder.image, items.get(position).getpSmallPath());
		// 调整图片样式
		MetricsUtil.setViewSize(holder.image, 220, 158);

		holder.title.setText(items.get(position).getTitle());
		holder.commentCount.setText(items.get(position).getCommNum());
		holder.readCount.setText(items.get(position).getReadTimes());
		// The listener is replaced on every bind so that a recycled row opens the topic it now
		// shows, not the one it showed before.
		convertView.setOnClickListener(new TopicClickListener(this, position));
		return convertView;
	}

	static class TopicViewHolder {
		private ImageView image;
		private TextView title;
		private TextView commentCount;
		private TextView readCount;
		private LinearLayout hotView;
	}

}
