/*
 * Dialog that offers to continue, restart or postpone a training task. onCreate inflates the
 * layout, and initViews fills in up to three task-point names and a requirement sentence from the
 * QueryMornRunTaskBean. initViews also routes the three buttons to onClick, which closes the
 * dialog and reports the choice to the TrainingChoiceListener as a string tag.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

public class ContinueTrainingDialog extends AlertDialog implements View.OnClickListener {
	private Context context;
	private TrainingChoiceListener listener;
	private View dialogView;

	private TextView taskName1View, taskName2View, taskName3View, contentText;

	/**
	 * Must be non-null with a non-null task point list and mornrun entity, because bindTaskData
	 * dereferences both.
	 */
	private QueryMornRunTaskBean task;

	public ContinueTrainingDialog(Context context, int theme, QueryMornRunTaskBean task, TrainingChoiceListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
		this.task = task;
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_continue_training);
		initViews();
	}

	private void initViews() {
		dialogView = findViewById(R.id.continue_training_dialog);

		contentText = (TextView) findViewById(R.id.text);
		taskName1View = (TextView) findViewById(R.id.taskName1);
		taskName2View = (TextView) findViewById(R.id.taskName2);
		taskName3View = (TextView) findViewById(R.id.taskName3);
		bindTaskData();
		findViewById(R.id.continue_training).setOnClickListener(this);
		findViewById(R.id.restart_training).setOnClickListener(this);
		findViewById(R.id.later).setOnClickListener(this);

		MetricsUtil.setViewWidth(dialogView, 1020);

	}

	private void bindTaskData() {
		List<QueryMornRunTaskBean> taskList = task.getTaskPointList();
		
		// Only indices 0 to 2 have a label: a list of five shows the first three names and ignores
		// the rest, and a shorter list leaves the unused labels with their layout text.
		for (int i = 0; i < taskList.size(); i++) {
			switch (i) {
				case 0:
					taskName1View.setText(taskList.get(i).getTaskName());
					break;
				case 1:
					taskName2View.setText(taskList.get(i).getTaskName());
					break;
				case 2:
					taskName3View.setText(taskList.get(i).getTaskName());
					break;
			}
		}
		
		// The sentence joins the entity's start value, end value and mileage.
		contentText.setText("在"+task.getMornrunEntity().getStartSdate()+"-"+task.getMornrunEntity().getStartSend()+"分钟之内跑过以下任务点,同时里程\n达到"+task.getMornrunEntity().getMieage()+"公里才算完成任务哦");
	}

	@Override
	public void onClick(View v) {
		// Each branch dismisses first and then notifies the listener with a tag equal to the
		// button's id name.
		switch (v.getId()) {
			case R.id.later:
				dismiss();
				listener.onTrainingAction("later");
				break;
			case R.id.continue_training:
				dismiss();
				listener.onTrainingAction("continue_training");
				break;
			case R.id.restart_training:
				dismiss();
				listener.onTrainingAction("restart_training");
				break;
		}
	}

	public interface TrainingChoiceListener {
		void onTrainingAction(String tag);
	}

}
