/*
 * Feeds a ListView with one row per CodeMxEntity, showing its codemxValue as a label and a check
 * icon that is visible only for selected entries. getView reuses recycled rows through a
 * CodeHolder stored as the view tag, so findViewById runs only when a row is first inflated. The
 * caller's list is kept by reference and read on every call.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.mood.CodeMxEntity;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

public class CodeListAdapter extends BaseAdapter {

	private Context context;
	private List<CodeMxEntity> codes;
	private LayoutInflater inflater;

	public CodeListAdapter(Context context, List<CodeMxEntity> codes) {
		this.context = context;
		this.codes = codes;
		inflater = LayoutInflater.from(context);
		
		// MetricsUtil is set up once here, before any getView call asks it to size the divider.
		MetricsUtil.initMetrics(context);
	}

	public int getCount() {
		return codes.size();
	}

	public Object getItem(int position) {
		return codes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		CodeHolder h;

		if (convertView == null) {
			h = new CodeHolder();
			convertView = inflater.inflate(R.layout.item_mood_report, parent, false);
			h.label = (TextView) convertView.findViewById(R.id.item_mood_report_txt);
			h.icon = (ImageView) convertView.findViewById(R.id.item_mood_report_img);
			h.divider = convertView.findViewById(R.id.item_mood_report_view);
			convertView.setTag(h);
		} else {
			h = (CodeHolder) convertView.getTag();
		}

		h.label.setText(codes.get(position).getCodemxValue());
		
		// Visibility is set in both branches because a recycled row may still show the icon from
		// the item it held before.
		if (codes.get(position).isSelect()) {
			h.icon.setVisibility(View.VISIBLE);
		} else {
			h.icon.setVisibility(View.GONE);
		}
		
		// Every divider gets the same height of 140 on each bind, whichever row the view came
		// from.
		MetricsUtil.setViewHeight(h.divider, 140);

		return convertView;
	}

	class CodeHolder {
		
		private TextView label;
		
		private ImageView icon;
		
		private View divider;
		
	}

}
