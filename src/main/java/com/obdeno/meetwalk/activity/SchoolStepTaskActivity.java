/*
 * Shows a morning-run task passed in the "qmrtb" extra and returns the user's choice to the
 * caller. updateViews writes up to three task point names, plus a summary of the time window and
 * the required mileage, from the shared taskBean. The switch button asks the server for another
 * task; onPostHandle replaces taskBean with the reply and redraws. Start and clean both finish
 * with result code 10089; start carries the current task and clean carries null.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolStepTaskActivity extends BaseActivity implements View.OnClickListener{

	//选择晨跑点控件
	private TextView taskName1View;
	private TextView taskName2View;
	private TextView taskName3View;
	private TextView switchButton;
	private TextView startButton;
	private TextView cleanButton;
	private TextView infoView;
	
	//任务列表
	private List<QueryMornRunTaskBean> taskPoints;
	//任务
	QueryMornRunTaskBean taskBean;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_step_tast);
		
		
		//传递的参数
		taskBean = (QueryMornRunTaskBean) this.getIntent().getSerializableExtra("qmrtb");
		//初始化控件并事件监听
		switchButton = (TextView) findViewById(R.id.qiehuan);
		infoView = (TextView) findViewById(R.id.text);
		switchButton.setOnClickListener(this);
		taskName1View = (TextView) findViewById(R.id.taskName1);
		taskName2View = (TextView) findViewById(R.id.taskName2);
		taskName3View = (TextView) findViewById(R.id.taskName3);
		cleanButton = (TextView) findViewById(R.id.clean);
		cleanButton.setOnClickListener(this);
		startButton = (TextView) findViewById(R.id.start);
		startButton.setOnClickListener(this);
		updateViews();
	}
	
	/**
	 * 显示点的名称和相关详细信息
	 */
	private void updateViews(){
		
		//得到任务列表
		taskPoints = taskBean.getTaskPointList();
		//遍历控件赋值
		for (int i = 0; i < taskPoints.size(); i++) {
			// Only the first three points have views, so any further points are skipped. Views
			// beyond a shorter list keep their earlier text.
			switch (i) {
			case 0:
				taskName1View.setText(taskPoints.get(i).getTaskName());
				break;
			case 1:
				taskName2View.setText(taskPoints.get(i).getTaskName());
				break;
			case 2:
				taskName3View.setText(taskPoints.get(i).getTaskName());
				break;
			default:
				break;
			}
		}
		// Built from the run entity's start date, start-send value and mileage fields, in that
		// order.
		infoView.setText("在" + taskBean.getMornrunEntity().getStartSdate() + "-" + taskBean.getMornrunEntity().getStartSend() + "分钟"
                + "之内跑过以下任务点,同时里程"+"\n"+"达到" + taskBean.getMornrunEntity().getMieage() + "公里才算完成任务哦");
	}
	
	/**
	 * 再获取一组方法(http请求)
	 */
	private void loadTaskData(){
		// 发送服务请求
		Map<String, String> params = new HashMap<String, String>();
		// The request carries no parameters, and a new HttpRequester is built on each press.
		HttpRequester httpRequest;
		httpRequest = new HttpRequester(this, bHandler, this);
		httpRequest.sendRequest(Constants.QUERYMORNRUNTASK, params, false,
				QueryMornRunTaskBean.class, true, false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clean://取消任务
			Intent it = new Intent();
			// Cancel and start both use result code 10089, so the caller tells them apart by
			// whether this extra is null.
			taskBean = null;
			it.putExtra("qmrtb", taskBean);
			setResult(10089, it);
			finish();
			break;
		case R.id.start://开始任务
			Intent intent = new Intent();
			intent.putExtra("qmrtb", taskBean);
			setResult(10089, intent);
			finish();
			break;
		case R.id.qiehuan://切换(重新获取一组任务点)
			loadTaskData();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPostHandle(int flag, Object result, boolean isSuccess,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(flag, result, isSuccess, statusCode, response, arg);
		if (isSuccess) {
			switch (flag) {
			case Constants.QUERYMORNRUNTASK://再获取一组方法
				// Failed replies are ignored, so the previous task stays on screen.
				taskBean = (QueryMornRunTaskBean) result;
				updateViews();
				break;
			default:
				break;
			}
		}
	}
}
