/*
 * Lets the user pick one sport project and one of three sort orders, then returns the choice to
 * the caller as an activity result. onCreate binds the views first, reads the previous checkId,
 * sortType and module type from the Intent, requests the project list for that module and
 * highlights the current sort. When the list arrives, it marks the previously chosen project, or
 * the first one when none was chosen, and shows the projects in a grid. The confirm icon returns
 * the adapter's selected code, or the old checkId if the list never loaded, together with
 * sortType.
 */
package com.obdeno.mdschool.activity.venues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sport.SportSiteAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.SportProjectList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**场馆筛选**/
public class VenuesScreeningActivity extends BaseActivity implements View.OnClickListener{

	private HttpRequester requestHelper;
	private SportSiteAdapter adapter;
	
	private ImageView confirmIcon;
	private GridView siteGridView;
	//排序
	private TextView sortOneView,sortTwoView,sortThreeView;
	
	/**
	 * Sort key "1", "2" or "3"; overwritten from the Intent and again by each sort tap.
	 */
	private  String sortType="1";
	/**
	 * prosetCode of the chosen project; "" means none was chosen yet.
	 */
	private String checkId="";
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	    setContentView(R.layout.activity_venues_screening);
	    requestHelper = new HttpRequester(this,bHandler,this);;
	    // Views must exist before updateSortSelection below sets their backgrounds.
	    initViews();
	   
	    //读取上一个页面筛选的结果
	    checkId=	getIntent().getStringExtra("checkId");
	    sortType=getIntent().getStringExtra("sortType");
	    String type=getIntent().getStringExtra("type");
	    //加载项目数据
	    loadProjects(type);
	    //设置排序的选中状态
	    updateSortSelection(sortType);
	}
	/**初始化View**/
	private void initViews(){
		//头部标题
		ViewBinder.bindView(findViewById(R.id.top_title), "筛选");
		confirmIcon=(ImageView) findViewById(R.id.rightButton3);
		//隐藏不用的组件,展示选中的组件
		((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		confirmIcon.setVisibility(View.VISIBLE);
		confirmIcon.setOnClickListener(this);
		
		siteGridView=(GridView) findViewById(R.id.site_gridView);
		// Scales toPxWidthAlt(30) by densityDpi/160, so at densityDpi 320 the spacing is twice
		// that value.
		siteGridView.setVerticalSpacing((int) (MetricsUtil.toPxWidthAlt(30) * MetricsUtil.densityDpi / 160.0));
		sortOneView=(TextView) findViewById(R.id.screening_sort1);
		sortTwoView=(TextView) findViewById(R.id.screening_sort2);
		sortThreeView=(TextView) findViewById(R.id.screening_sort3);
		sortOneView.setOnClickListener(this);
		sortTwoView.setOnClickListener(this);
		sortThreeView.setOnClickListener(this);
	}
	
	/**读取运动项目数据**/
	private void loadProjects(String type){
		Map<String, Object> params = new HashMap<String, Object>();
		//类型
		params.put("module", type);
		params.put("qurAtt", "0");
		// The reply is parsed into SportProjectList and handled in onPostHandle.
		requestHelper.sendRequest(Constants.QUERYSPORTPROJECTSETLIST, params, false, SportProjectList.class, true, false);
	}
	
	@Override
	protected void onPostHandle( int requestCode, Object data, boolean succ, int statusCode, Object response, Object errorInfo ){
		super.onPostHandle(requestCode, data, succ, statusCode, response, errorInfo);
		if (succ) {
			switch (requestCode) {
			case Constants.QUERYSPORTPROJECTSETLIST: {
				SportProjectList sportProjectList = (SportProjectList) data;// 获取数据
				List<SportProjectList> checksports = sportProjectList.sportProjectList;	
				
				// An empty or missing list leaves the grid without an adapter, so confirming
				// returns the incoming checkId.
				if(checksports != null && checksports.size()>0){
					//未指定时默认选中第一条
					if(checkId.equals("")){
						checksports.get(0).setVisible(true);
					}
					//改变选中状态
					for(int i =0;i<checksports.size();i++){
						// Marks every project whose code equals checkId; with checkId "" only the
						// first project, marked above, is selected.
						if(checksports.get(i).prosetCode.equals(checkId)){
							checksports.get(i).setVisible(true);
						}
					}
					adapter=new SportSiteAdapter(VenuesScreeningActivity.this, checksports, true);
					siteGridView.setAdapter(adapter);
				}
			}
			}
		}
	}
	
	/**排序某个选中的组件**/
	private void updateSortSelection(String type){
		//先重置为未选中的背景
        sortOneView.setBackgroundResource(R.drawable.sport_site_time) ;
        sortTwoView.setBackgroundResource(R.drawable.sport_sort) ;
        sortThreeView.setBackgroundResource(R.drawable.sport_sort) ;
        // A value other than "1", "2" or "3" leaves all three unselected but is still stored and
        // returned on confirm.
        sortType=type;
        if ("1".equals(sortType)) {
        	sortOneView.setBackgroundResource(R.drawable.sport_site_time_check) ;
	    } else if ("2".equals(sortType)) {
	    	sortTwoView.setBackgroundResource(R.drawable.sport_sort_check) ;
	    } else if ("3".equals(sortType)) {
	    	sortThreeView.setBackgroundResource(R.drawable.sport_sort_check) ;
	    }
	
	}

	@Override
	public void onClick( View v ){
		switch (v.getId()) {
			case R.id.screening_sort1:{
				//排序1
				updateSortSelection("1");
			}
				break;
			case R.id.screening_sort2:{
				//排序2
				updateSortSelection("2");
			}
				break;
			case R.id.screening_sort3:{
				//排序3
				updateSortSelection("3");
			}
				break;
			case R.id.rightButton3:{
				//提交筛选结果
				Intent intent=new Intent(VenuesScreeningActivity.this, VenuesIndexActivity.class);
				// Falls back to the incoming checkId when the project list never loaded.
				intent.putExtra("checkId", adapter != null ? adapter.getSelectedCode() : checkId);
				intent.putExtra("sortType", sortType);
				// The caller receives checkId and sortType with RESULT_OK; nothing is returned
				// when the user leaves by back.
				setResult(Activity.RESULT_OK,intent);
				finish();
			}
				break;
	
			default:
				break;
		}
		
	}
}
