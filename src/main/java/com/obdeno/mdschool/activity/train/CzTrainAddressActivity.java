/*
 * Lets the user narrow a training-class search one step at a time: location, class, stage, time,
 * coach. Tapping a step's row sets isMark to that step's number (1 to 5) and sends every id chosen
 * so far in one CZ_TRAIN_ADDRESS request. onPostHandle reads the list that matches isMark and
 * opens ScreeningDataActivity with one label per entry. onActivityResult maps the returned index
 * back into that same stored list to set the step's id and label. A step opens only after the
 * previous step's id is set, and opening it clears every later step. The confirm button forwards
 * all ids to CzTrainClassActivity.
 */
package com.obdeno.mdschool.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.train.TrainAddList;
import com.obdeno.mdschool.model.train.TrainAddress;
import com.obdeno.mdschool.model.train.TrainClass;
import com.obdeno.mdschool.model.train.TrainCoach;
import com.obdeno.mdschool.model.train.TrainStage;
import com.obdeno.mdschool.model.train.TrainTime;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.CustomToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CzTrainAddressActivity extends BaseActivity implements View.OnClickListener{
	private HttpManger http;
	private View addView,claView,stageView,timeView,coachView;
	private TextView tvAdd,tvCla,tvStage,tvTime,tvCoach;
	private Button btnOk,btnClear;
	/**
	 * Every id starts as "" so it can be sent as a request parameter and tested with equals()
	 * without null checks. isMark records the last step requested, and onPostHandle uses it to
	 * decide which list the reply fills.
	 */
	private String addId="",addName="",cultId="",stageId="",timeId="",claId="",coachId="",isMark="";
	/**
	 * Each list is kept after the picker opens, because the picker returns only an index into the
	 * labels built from it.
	 */
	private List<TrainAddress> addressList;
	private List<TrainClass> culClassList;
	private List<TrainStage> culPeriodList;
	private List<TrainTime> culTimeList;
	private List<TrainCoach> culCoachList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cz_train_address);
		// The request type passed to httpRequest is the value onPostHandle switches on.
		http = new HttpManger(this, bHandler, this);
		
		// Must run before findViews, which reads addName.
		initData();
		findViews();
	}

	private void initData() {
		// Expects the launching intent to carry extras; a missing key falls back to "".
		cultId = getIntent().getExtras().getString("cultId", "");
		addId = getIntent().getExtras().getString("addId", "");
		addName = getIntent().getExtras().getString("addName","");
	}

	private void findViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "筛选培训班");
		addView = findViewById(R.id.train_add_addView);
		addView.setOnClickListener(this);
		tvAdd = (TextView) findViewById(R.id.train_add_addTv);
		
		claView = findViewById(R.id.train_add_claView);
		claView.setOnClickListener(this);
		tvCla = (TextView) findViewById(R.id.train_add_claTv);
		
		stageView = findViewById(R.id.train_add_stageView);
		stageView.setOnClickListener(this);
		tvStage = (TextView) findViewById(R.id.train_add_stageTv);
		
		timeView = findViewById(R.id.train_add_timeView);
		timeView.setOnClickListener(this);
		tvTime = (TextView) findViewById(R.id.train_add_timeTv);
		
		coachView = findViewById(R.id.train_add_coachView);
		coachView.setOnClickListener(this);
		tvCoach = (TextView) findViewById(R.id.train_add_coachTv);
		
		btnOk = (Button) findViewById(R.id.selected);
		btnOk.setOnClickListener(this);
		btnClear = (Button) findViewById(R.id.clear);
		btnClear.setOnClickListener(this);
		// A location name passed in is shown at once. The location row then ignores taps until the
		// clear button empties addName.
		if(!addName.equals("")){
			tvAdd.setText(addName);
		}
	}
	
	  /**
	   * Sends all seven filters each time; steps not yet chosen go as "", and isMark tells the
	   * server which list to return.
	   */
	  private void getData() {
		  Map<String,String> map = new HashMap<String,String>();
		  map.put("cultId", cultId);
		  map.put("culAddId", addId);
		  map.put("culPerId", stageId);
		  map.put("culTimId", timeId);
		  map.put("culClaId", claId);
		  map.put("coachId", coachId);
		  map.put("isMark", isMark);
		  http.httpRequest(Constants.CZ_TRAIN_ADDRESS, map, false, TrainAddList.class, true, false);
	  }
	  
	  @Override
	protected void onPostHandle(int requestType, Object aClass,boolean result, int code, Object r, Object d) {
		  super.onPostHandle(requestType, aClass, result, code, r, d);
		  if (result) {
			switch (requestType) {
			case Constants.CZ_TRAIN_ADDRESS:
				  TrainAddList trainAddList = (TrainAddList) aClass;
				  // Picks the list that matches the step just tapped; any other isMark value is
				  // ignored.
				  if(isMark.equals("1")){
					  addressList = trainAddList.getAddressList();
					  // A null or empty list shows a toast instead of opening an empty picker.
					  if(addressList !=null && addressList.size()>0)
						  addressArray(addressList);
					  else
						  CustomToast.getInstance(this).showToast("暂无可选择的地点~");
				  }else if(isMark.equals("2")){
					  culClassList = trainAddList.getCulClassList();
					  if(culClassList !=null && culClassList.size()>0)
						  classArray(culClassList);
					  else
						  CustomToast.getInstance(this).showToast("暂无可选择的班级~");
				  }else if(isMark.equals("3")){
					   culPeriodList = trainAddList.getCulPeriodList();
					  if(culPeriodList !=null && culPeriodList.size()>0)
						  periodArray(culPeriodList);
					  else
						  CustomToast.getInstance(this).showToast("暂无可选择的期别~");
				  }else if(isMark.equals("4")){
					  culTimeList = trainAddList.getCulTimeList();
					  if(culTimeList !=null && culTimeList.size()>0)
						  timeArray(culTimeList);
					  else
						  CustomToast.getInstance(this).showToast("暂无可选择的时间~");
				  }else if(isMark.equals("5")){
					  culCoachList = trainAddList.getCulCoachList();
					  if(culCoachList !=null && culCoachList.size()>0)
						  coachArray(culCoachList);
					  else
						  CustomToast.getInstance(this).showToast("暂无可选择的教练~");
				  }
				break;
			default:
				break;
			}
		}  else {
			if (d != null) {
				CustomToast.getInstance(this).showToast(d.toString());
			}
		}
	  }
	  
	 private void coachArray(List<TrainCoach> list) {
		  // Labels keep the list's order, so index i from the picker is list.get(i). Request code
		  // 105 marks the coach step.
		  String[] myData = new String[list.size()];
		  for (int i = 0; i < myData.length; i++) {
			  myData[i] = list.get(i).getNickName();
		  }
		  Intent intent = new Intent(this, ScreeningDataActivity.class);
		  intent.putExtra("myData", myData);
		  startActivityForResult(intent,105);
	}
	  
	private void timeArray(List<TrainTime> list) {
		 String[] myData = new String[list.size()];
		  for (int i = 0; i < myData.length; i++) {
			  // Shows the time range as start-end, e.g. "A" and "B" give "A-B"; onActivityResult
			  // rebuilds the same label.
			  myData[i] = list.get(i).getStartDate()+"-"+list.get(i).getEndDate();
		  }
		  Intent intent = new Intent(this, ScreeningDataActivity.class);
		  intent.putExtra("myData", myData);
		  startActivityForResult(intent,104);
	}

	private void periodArray(List<TrainStage> list) {
		 String[] myData = new String[list.size()];
		  for (int i = 0; i < myData.length; i++) {
			  // Stage name followed by its date range, e.g. "P(A-B)".
			  myData[i] = list.get(i).getPerName()+"("+list.get(i).getStartDate()+"-"+list.get(i).getEndDate()+")";
		  }
		  Intent intent = new Intent(this, ScreeningDataActivity.class);
		  intent.putExtra("myData", myData);
		  startActivityForResult(intent,103);
	}

	private void classArray(List<TrainClass> list) {
		  String[] myData = new String[list.size()];
		  for (int i = 0; i < myData.length; i++) {
			  myData[i] = list.get(i).getClassName();
		  }
		  Intent intent = new Intent(this, ScreeningDataActivity.class);
		  intent.putExtra("myData", myData);
		  startActivityForResult(intent,102);
	}

	private void addressArray(List<TrainAddress> list) {
		  String[] myData = new String[list.size()];
		  for (int i = 0; i < myData.length; i++) {
			  myData[i] = list.get(i).getCul_address();
		  }
		  Intent intent = new Intent(this, ScreeningDataActivity.class);
		  intent.putExtra("myData", myData);
		  // Request codes 101 to 105 follow steps 1 to 5 and select the branch in
		  // onActivityResult.
		  startActivityForResult(intent,101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10001 applies a choice; any other code leaves the selection unchanged.
		if(resultCode == 10001){
			int index = -1;
			 switch (requestCode) {
			case 101:
				// "newValue" is the picked index, and -1 means no pick. The index refers to
				// addressList as it was when the picker opened.
				index = data.getExtras().getInt("newValue");
				if(index !=-1){
					addId = addressList.get(index).getCulAddId();
					ViewBinder.bindView(tvAdd, addressList.get(index).getCul_address());
				}
				break;
			case 102:
				index = data.getExtras().getInt("newValue");
				if(index!=-1){
					// Picking a class sets claId, which unlocks the stage row.
					claId = culClassList.get(index).getCulClaId();
					ViewBinder.bindView(tvCla, culClassList.get(index).getClassName());
				}
				break;
			case 103:
				index = data.getExtras().getInt("newValue");
				if(index !=-1){
					// Picking a stage sets stageId, which unlocks the time row.
					stageId = culPeriodList.get(index).getCulPerId();
					ViewBinder.bindView(tvStage, culPeriodList.get(index).getPerName()+"("+
							culPeriodList.get(index).getStartDate()+"-"+culPeriodList.get(index).getEndDate()+")");
				}
				break;
			case 104:
				index = data.getExtras().getInt("newValue");
				if(index!= -1){
					// Picking a time sets timeId, which unlocks the coach row.
					timeId = culTimeList.get(index).getCulTimId();
					ViewBinder.bindView(tvTime, culTimeList.get(index).getStartDate()+"-"+culTimeList.get(index).getEndDate());
				}
				break;
			case 105:
				index = data.getExtras().getInt("newValue");
				if(index!= -1){
					// The coach is the last step, so nothing depends on coachId here.
					coachId = culCoachList.get(index).getCoachId();
					ViewBinder.bindView(tvCoach, culCoachList.get(index).getNickName());
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.train_add_addView:
			// Picking a location in the picker sets addId but not addName, so the row stays
			// tappable after that; only a name passed in locks it.
			if(addName.equals("")){
				isMark = "1";
				// Changing the location voids every later choice, so their labels and ids are
				// cleared before the request.
				tvCla.setText("");
				tvStage.setText("");
				tvTime.setText("");
				tvCoach.setText("");
				stageId = "";
				timeId = "";
				claId = "";
				coachId = "";
				getData();
			}
			break;
		case R.id.train_add_claView:
			// The class step needs a location id, and choosing it clears stage, time and coach.
			if(addId !=null && !addId.equals("")){
				isMark = "2";
				tvStage.setText("");
				tvTime.setText("");
				tvCoach.setText("");
				stageId = "";
				timeId = "";
				coachId = "";
				getData();
			}
			break;
		case R.id.train_add_stageView:
			// The stage step needs a class id.
			if(claId != null && !claId.equals("")){
				isMark = "3";
				tvTime.setText("");
				tvCoach.setText("");
				timeId = "";
				coachId = "";
				getData();
			}
			break;
		case R.id.train_add_timeView:
			// The time step needs a stage id, and choosing it clears only the coach.
			if(stageId !=null && !stageId.equals("")){
				isMark = "4";
				tvCoach.setText("");
				coachId = "";
				getData();
			}
		
			break;
		case R.id.train_add_coachView:
			// The coach step needs a time id and has no later step to clear.
			if(timeId !=null && !timeId.equals("")){
				isMark = "5";
				getData();
			}
			break;
			
		// Resets every step, addName included, so the location row accepts taps again.
		case R.id.clear:
			tvAdd.setText("请选择培训地点");
			tvCla.setText("");
			tvStage.setText("");
			tvTime.setText("");
			tvCoach.setText("");
			addName = "";
			addId = ""; 
			stageId = ""; 
			timeId = ""; 
			claId = ""; 
			coachId = "";
			isMark = "";
			break;
		case R.id.selected:
			// Only the location is required; unchosen ids are forwarded as "".
			if(addId.equals("")){
				CustomToast.getInstance(this).showToast("请选择培训地点~");
			}else{
				Intent intent = new Intent(this, CzTrainClassActivity.class);
				intent.putExtra("cultId", cultId);
				intent.putExtra("addId", addId);
				intent.putExtra("claId", claId);
				intent.putExtra("stageId", stageId);
				intent.putExtra("timeId", timeId);
				intent.putExtra("coachId", coachId);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}	
}
