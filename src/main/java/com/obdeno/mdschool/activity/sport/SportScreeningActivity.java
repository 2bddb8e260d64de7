/*
 * Filter screen for the sport list. It reads the int "type" extra, asks the server for the
 * matching project list and shows it in a grid, while two button groups pick a sort order and a
 * time range. Each group click resets that group's backgrounds, highlights the tapped button and
 * records its code in sortPlw or actTime. The right title button returns the chosen project code,
 * sort and time to the caller with RESULT_OK.
 */
package com.obdeno.mdschool.activity.sport;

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

/**
 * 筛选界面
 * 
 */
public class SportScreeningActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView titleButton2;

	private GridView sportGridView;
	private TextView sort1, sort2, sort3;
	private TextView time1, time2, time3, time4, time5;

	private SportSiteAdapter tAdapter;
    /**
     * Chooses the module for the request: 1 to 4 map to server modules, while 0 (the default) or
     * any other value sends no module.
     */
    private int sportType=0;                        //当前活动分类
    /**
     * Sort code returned as sortType: sort1, sort2 and sort3 give "1", "2" and "3".
     */
    private String sortPlw="1";                     //排序方式
    /**
     * Time code returned as timeType. The buttons don't map in order: time1 to time5 give "2",
     * "3", "4", "1", "5", so the default "1" belongs to time4.
     */
    private String actTime="1";                     //活动时间
    private HttpRequester dataRequester;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screening);
        dataRequester = new HttpRequester(this, bHandler, SportScreeningActivity.this);
        sportType=getIntent().getIntExtra("type",0);
        initViews();
        requestSportList();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "筛选");

		// rightButton3 serves as the confirm button here, and the plain rightButton is hidden.
		titleButton2 = (ImageView)findViewById(R.id.rightButton3);
        ((ImageView)findViewById(R.id.rightButton)).setVisibility(View.GONE);
		titleButton2.setVisibility(View.VISIBLE);
		titleButton2.setOnClickListener(this);

        sportGridView =(GridView)findViewById(R.id.site_gridView);
		// The spacing from MetricsUtil.toPxWidthAlt(30) is scaled by densityDpi / 160, the Android
		// dp-to-pixel factor, so at 480 dpi it triples.
		sportGridView.setVerticalSpacing((int) (MetricsUtil.toPxWidthAlt(30) * MetricsUtil.densityDpi / 160.0));
        sort1 = (TextView) findViewById(R.id.screening_sort1);
		sort2 = (TextView) findViewById(R.id.screening_sort2);
		sort3 = (TextView) findViewById(R.id.screening_sort3);
		time1 = (TextView) findViewById(R.id.screening_time1);
		time2 = (TextView) findViewById(R.id.screening_time2);
		time3 = (TextView) findViewById(R.id.screening_time3);
		time4 = (TextView) findViewById(R.id.screening_time4);
		time5 = (TextView) findViewById(R.id.screening_time5);

		sort1.setOnClickListener(this);
		sort2.setOnClickListener(this);
		sort3.setOnClickListener(this);

		time1.setOnClickListener(this);
		time2.setOnClickListener(this);
		time3.setOnClickListener(this);
		time4.setOnClickListener(this);
		time5.setOnClickListener(this);


        // The starting highlights match the field defaults: sort1 for "1" and time4 for "1".
        sort1.setBackgroundResource(R.drawable.sport_site_time_check);
        time4.setBackgroundResource(R.drawable.sport_site_time_check);
	}

    private void requestSportList() {
        Map<String, String> params = new HashMap<String, String>();
        // Type 1 gives module 1001, 2 gives 1004, 3 gives 1002 and 4 gives 1003; qurAtt is always
        // "0".
        if(sportType==1){
            params.put("module", "1001");
        }else if(sportType==4){
            params.put("module", "1003");
        }else if(sportType==3){
            params.put("module", "1002");
        }else if(sportType==2){
            params.put("module", "1004");
        }
        params.put("qurAtt","0");
        dataRequester.sendRequest(Constants.QUERYSPORTPROJECTSETLIST, params, false,
                SportProjectList.class, true, false);
    }

    @Override
    protected void onPostHandle(int requestCode, Object data, boolean successful,
                                int statusCode, Object response, Object arg) {
        super.onPostHandle(requestCode, data, successful, statusCode, response, arg);
        // Only successful replies are handled; a failure or an empty list shows nothing and leaves
        // tAdapter null.
        if(successful){
           switch (requestCode){
               case Constants.QUERYSPORTPROJECTSETLIST:
                   SportProjectList sportProjectList=(SportProjectList)data;
                   List<SportProjectList> sportProjectLists = sportProjectList.sportProjectList;
                   if (sportProjectLists != null && sportProjectLists.size() > 0) {
                       // The first project is flagged with setVisible(true) before the adapter is
                       // built; the adapter's getSelectedCode later supplies the returned
                       // sportType.
                       sportProjectLists.get(0).setVisible(true);
                       tAdapter = new SportSiteAdapter(SportScreeningActivity.this, sportProjectLists,true);
                       sportGridView.setAdapter(tAdapter);
                   }
                   break;
           }
        }
    }

    private void resetSorts() {
		// sort1 pairs with the sport_site_time drawables, like the time buttons, while sort2 and
		// sort3 use the sport_sort pair. Each button is therefore reset to the partner of its own
		// checked drawable.
		sort1.setBackgroundResource(R.drawable.sport_site_time);
		sort2.setBackgroundResource(R.drawable.sport_sort);
		sort3.setBackgroundResource(R.drawable.sport_sort);
	}

	private void resetTimes() {
		time1.setBackgroundResource(R.drawable.sport_site_time);
		time2.setBackgroundResource(R.drawable.sport_site_time);
		time3.setBackgroundResource(R.drawable.sport_site_time);
		time4.setBackgroundResource(R.drawable.sport_site_time);
		time5.setBackgroundResource(R.drawable.sport_site_time);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.screening_sort1:
			resetSorts();
			sort1.setBackgroundResource(R.drawable.sport_site_time_check);
            sortPlw="1";
			break;
		case R.id.screening_sort2:
			resetSorts();
            sortPlw="2";
			sort2.setBackgroundResource(R.drawable.sport_sort_check);
			break;
		case R.id.screening_sort3:
			resetSorts();
            sortPlw="3";
			sort3.setBackgroundResource(R.drawable.sport_sort_check);
			break;
		case R.id.screening_time1:
			resetTimes();
            actTime="2";
			time1.setBackgroundResource(R.drawable.sport_site_time_check);
			break;
		case R.id.screening_time2:
			resetTimes();
            actTime="3";
			time2.setBackgroundResource(R.drawable.sport_site_time_check);
			break;
		case R.id.screening_time3:
			resetTimes();
            actTime="4";
			time3.setBackgroundResource(R.drawable.sport_site_time_check);
			break;
		case R.id.screening_time4:
			resetTimes();
            actTime="1";
			time4.setBackgroundResource(R.drawable.sport_site_time_check);
			break;
		case R.id.screening_time5:
			resetTimes();
            actTime="5";
			time5.setBackgroundResource(R.drawable.sport_site_time_check);
			break;

		// Reads the selection from tAdapter, which exists only after a non-empty 1015 response;
		// without it every type ("") is asked for.
		case R.id.rightButton3:
            Intent intent = new Intent(this, SportIndexPBLActivity.class);
            intent.putExtra("sportType", tAdapter == null ? "" : tAdapter.getSelectedCode());
            intent.putExtra("sortType", sortPlw);
            intent.putExtra("timeType",actTime);
			// The intent only carries extras back to the caller; setResult does not start its
			// target class.
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

}
