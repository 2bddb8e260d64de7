/*
 * Lists the training classes that match the filter ids from the previous screen. onCreate reads
 * those ids and sends the shared CZ_TRAIN_ADDRESS request with isMark "6". onPostHandle then shows
 * the returned class list in an XListView through ClassAdapter. Tapping a row opens a
 * JoinClubDialog with that class's description, and confirming it opens CzTrainOrderFormActivity
 * with that TrainInfo.
 */
package com.obdeno.mdschool.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.train.TrainAddList;
import com.obdeno.mdschool.model.train.TrainInfo;
import com.obdeno.mdschool.net.HttpManger;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.CustomToast;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.xlistview.XListView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CzTrainClassActivity extends BaseActivity {
	private HttpManger http;
	/**
	 * Filter ids from the intent, sent unchanged; "" means that filter was not chosen.
	 */
	private String cultId="",addId="",claId="",stageId="",timeId="",coachId="";
	private XListView listView;
	/**
	 * Set from each successful reply, and shared with the adapter and the click handler so both
	 * index the same data.
	 */
	private List<TrainInfo> classInfolist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cz_train_class);
		MetricsUtil.initMetrics(this);

		http = new HttpManger(this, bHandler, this);

		initData();
		findViews();
		initListener();
		// Runs after findViews, because the reply handler needs listView to exist.
		getData();
	}

	private void initData() {
		cultId = getIntent().getExtras().getString("cultId", "");
		addId = getIntent().getExtras().getString("addId", "");
		claId = getIntent().getExtras().getString("claId", "");
		stageId = getIntent().getExtras().getString("stageId","");
		timeId = getIntent().getExtras().getString("timeId","");
		coachId = getIntent().getExtras().getString("coachId","");
	}
	
	private void findViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "培训班");
		
		listView = (XListView) findViewById(R.id.trainclass_listView);
		// Pull-to-load and refresh are off, so the list is loaded once per screen.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}
	
	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
				
						// Click positions run one ahead of classInfolist, so position-1 picks the
						// tapped class, e.g. position 1 is the first class.
						JoinClubDialog dialog=new JoinClubDialog(CzTrainClassActivity.this,R.style.dialog_exit,
								classInfolist.get(position-1).getClassDescription(), "2", "算了吧", "我同意", new JoinClubDialog.JoinClubListener() {
									
									@Override
									public void onResult(String mString) {
										// Only "join_club_ok" goes on to the order form; any other
										// result string does nothing here.
										if(mString.equals("join_club_ok")){
											Intent intent = new Intent(CzTrainClassActivity.this,CzTrainOrderFormActivity.class);
											// TrainInfo must be Serializable or this cast throws.
											intent.putExtra("trainInfo", (Serializable)classInfolist.get(position-1));
											startActivity(intent);
										}			
									}
								});
		        		Window dialogWindow = dialog.getWindow();
		        		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		        		// Centers the dialog on screen.
		        		dialogWindow.setGravity(Gravity.CENTER);
		        		dialogWindow.setAttributes(lp);
		        		dialog.show();
		        		  dialog.setTitleText("培训班须知");
			}
		});
	}

	private void getData() {
		  Map<String,String> map = new HashMap<String,String>();
		  map.put("cultId", cultId);
		  map.put("culAddId", addId);
		  map.put("culPerId", stageId);
		  map.put("culTimId", timeId);
		  map.put("culClaId", claId);
		  map.put("coachId", coachId);
		  // isMark "6" asks for the class list, not one of the picker lists for steps 1 to 5 used
		  // on the filter screen.
		  map.put("isMark", "6");
		  http.httpRequest(Constants.CZ_TRAIN_ADDRESS, map, false, TrainAddList.class, true, false);
	  }
	  
	@Override
	protected void onPostHandle(int requestType, Object aClass,boolean result, int code, Object r, Object d) {
		  super.onPostHandle(requestType, aClass, result, code, r, d);
		  if (result) {
			switch (requestType) {
			case Constants.CZ_TRAIN_ADDRESS:
				 TrainAddList trainAddList = (TrainAddList) aClass;
				 classInfolist = trainAddList.getClassInfolist();
				 // On a null or empty list no adapter is set, so the screen stays blank without a
				 // message.
				 if(classInfolist != null && classInfolist.size() >0){
					 ClassAdapter adapter = new ClassAdapter(classInfolist);
					 listView.setAdapter(adapter);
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
	  
	  /**
	   * Holds the same list object as classInfolist and builds one row per class.
	   */
	  private class ClassAdapter extends  BaseAdapter{
		  private List<TrainInfo> list;
		  
		  public ClassAdapter(List<TrainInfo> classInfolist){
			  this.list = classInfolist;
		  }

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the row's TextViews only when there is no recycled view;
			// recycled rows reuse the holder stored in their tag.
			if(convertView == null){
				convertView = LayoutInflater.from(CzTrainClassActivity.this).inflate(R.layout.item_train_class, parent,false);
				holder = new ViewHolder();
				holder.cla = (TextView) convertView.findViewById(R.id.item_trainClass_class);
				holder.coach = (TextView) convertView.findViewById(R.id.item_trainClass_coach);
				holder.address = (TextView) convertView.findViewById(R.id.item_trainClass_address);
				holder.stage = (TextView) convertView.findViewById(R.id.item_trainClass_stage);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			
			ViewBinder.bindView(holder.cla, "[班级]: "+ list.get(position).getClassName());
			ViewBinder.bindView(holder.coach, "[教练]: "+ list.get(position).getNickName());
			ViewBinder.bindView(holder.address, "[地点]: "+ list.get(position).getCulAddress());
			// Stage line, e.g. name P, stage dates A and B, time dates C and D, gives "[期别]: P
			// (A-B) C-D".
			ViewBinder.bindView(holder.stage, "[期别]: "+ list.get(position).getPerName()+" ("+list.get(position).getPstartDate()+"-"+list.get(position).getPendDate()+") "+
					list.get(position).getTstartDate()+"-"+list.get(position).getTendDate());
			return convertView;
		}

		 class ViewHolder{
			TextView address,coach,cla,stage;
		}
	}

}
