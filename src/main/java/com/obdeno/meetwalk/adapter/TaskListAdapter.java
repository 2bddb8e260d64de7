/*
 * Binds a list of QueryMornRunTaskBean tasks to rows showing a numbered task name, a completion
 * icon and a map button. getView inflates a row only when no recycled view is passed in, keeps its
 * child views in a TaskViewHolder stored as the view tag, then fills them from the task at that
 * position. The list given to the constructor is read directly by every call, so changes to it
 * show after the adapter is notified.
 */
package com.obdeno.meetwalk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

/**
 * 任务列表适配器
 */

public class TaskListAdapter extends BaseAdapter {

	// 布局，显示器
	private LayoutInflater inflater;

	private Context context;

	// 数据源
	private List<QueryMornRunTaskBean> tasks;

	public TaskListAdapter(Context context, List<QueryMornRunTaskBean> tasks) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.tasks = tasks;
		// 初始化分辨率
		MetricsUtil.initMetrics(context);
	}
	@Override
	public int getCount() {
		return tasks.size();
	}
	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position serves as its id.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TaskViewHolder holder;
		if (convertView == null) {
			holder = new TaskViewHolder();
			// 使用自定义的任务界面
			convertView = inflater.inflate(R.layout.item_task_list, parent, false);
			// 地图按钮
			holder.mapButton = (ImageView) convertView.findViewById(R.id.map_btn);
			// 任务名称标签
			holder.taskNameView = (TextView) convertView.findViewById(R.id.task_name);
			// 任务完成图标
			holder.completeIcon = (ImageView) convertView.findViewById(R.id.is_complete);
			// 布置"标签"
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}
		// 任务名称
		holder.taskNameView.setText((position + 1) + "." + tasks.get(position).getTaskName());
		// 任务是否完成
		if (tasks.get(position).isComplete()){
			holder.completeIcon.setImageResource(R.drawable.tast_6);
		} else {
			holder.completeIcon.setImageResource(R.drawable.tast_5);
		}
		
		// 地图按钮事件监听器
		holder.mapButton.setOnClickListener(new TaskMapClickListener(this));
		return convertView;
	}
	
	private static class TaskViewHolder {
		private ImageView completeIcon;
		private ImageView mapButton;
		private TextView taskNameView;
	}
}
