/*
 * Lets the user pick a sport project, a sort option and a time option, then returns them to the
 * caller as string extras. On creation it requests the sport projects from the server, with a
 * module code chosen from the type extra, and shows them in a grid whose adapter tracks the chosen
 * sport. Each sort or time tap clears the highlights in its row, highlights the tapped label and
 * stores its code. Confirm sends sportType, sortType and timeType back with RESULT_OK and closes
 * the screen.
 */
package com.obdeno.mdschool.activity.coach;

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

public class CoachScreeningActivity extends BaseActivity implements View.OnClickListener {

    private ImageView confirmButton;
    private GridView gridView;
    private HttpRequester requestHelper;
    private SportSiteAdapter sportAdapter;
    /**
     * Read from the type extra and 0 when the extra is absent; only the values 1 to 4 add a module
     * to the project query.
     */
    private int type = 0;
    private TextView timeView1, timeView2, timeView3, timeView4, sortView1, sortView2, sortView3;

    private String sortType = "1"; // 排序筛选条件
    private String timeType = "1"; // 时间筛选条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_screen);
        requestHelper = new HttpRequester(this, bHandler, this);

        type = getIntent().getIntExtra("type", 0);
        initTitleAndViews();
        requestSportProjects();
    }

    private void initTitleAndViews() {
        View title = findViewById(R.id.top_title);
        ViewBinder.bindView(title, "筛选");

        // The confirm action uses rightButton3, and the usual rightButton is hidden.
        confirmButton = (ImageView) findViewById(R.id.rightButton3);
        ((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.site_gridView);
        // The spacing is toPxWidthAlt(30) scaled by densityDpi / 160, so a densityDpi of 480
        // triples it; the result is truncated to int.
        gridView.setVerticalSpacing((int) (MetricsUtil.toPxWidthAlt(30) * MetricsUtil.densityDpi / 160.0));

        sortView1 = (TextView) findViewById(R.id.screening_sort1);
        sortView2 = (TextView) findViewById(R.id.screening_sort2);
        sortView3 = (TextView) findViewById(R.id.screening_sort3);
        timeView1 = (TextView) findViewById(R.id.screening_time1);
        timeView2 = (TextView) findViewById(R.id.screening_time2);
        timeView3 = (TextView) findViewById(R.id.screening_time3);
        timeView4 = (TextView) findViewById(R.id.screening_time4);

        // 设置标签响应事件
        sortView1.setOnClickListener(this);
        sortView2.setOnClickListener(this);
        sortView3.setOnClickListener(this);
        timeView1.setOnClickListener(this);
        timeView2.setOnClickListener(this);
        timeView3.setOnClickListener(this);
        timeView4.setOnClickListener(this);

        // 初始化选中状态
        sortType = "2";
        // The starting state pairs sortType 2 with the first sort label and timeType 1 with the
        // fourth time label, the same pairs onClick assigns. Confirming without any tap therefore
        // returns 2 and 1.
        sortView1.setBackgroundResource(R.drawable.sport_site_time_check);  // 选中
        timeType = "1";
        timeView4.setBackgroundResource(R.drawable.sport_site_time_check);  // 选中
    }

    private void requestSportProjects() {
        Map<String, String> p = new HashMap<String, String>();
        // Type to module: 1 gives 1001, 2 gives 1004, 3 gives 1002 and 4 gives 1003;
        // CoachIndexNewActivity passes 2.
        if (type == 1)
            p.put("module", "1001");

        if (type == 4)
            p.put("module", "1003");

        if (type == 3)
            p.put("module", "1002");

        if (type == 2)
            p.put("module", "1004");// 教练

        p.put("qurAtt", "0");
        requestHelper.sendRequest(Constants.QUERYSPORTPROJECTSETLIST, p, false, SportProjectList.class, true, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostHandle(int requestCode, Object result, boolean isSuccess, int statusCode, Object source, Object tips) {
        super.onPostHandle(requestCode, result, isSuccess, statusCode, source, tips);
        if (isSuccess) {
            switch (requestCode) {
                case Constants.QUERYSPORTPROJECTSETLIST:
                    List<SportProjectList> sportProjectList = ((SportProjectList) result).sportProjectList;
                    // An empty or missing list leaves the grid without an adapter, so confirm then
                    // sends an empty sportType.
                    if (sportProjectList != null && sportProjectList.size() > 0) {
                        // 默认选中第一个
                        sportProjectList.get(0).setVisible(true);
                        sportAdapter = new SportSiteAdapter(this, sportProjectList, true);
                        gridView.setAdapter(sportAdapter);
                    }
                    break;
            }
        }
    }

    // 重置排序栏选中状态
    private void resetSortHighlight() {
        // The first sort label uses the time-style drawables and the other two use the sort
        // drawables, so each reset has to restore the matching pair.
        sortView1.setBackgroundResource(R.drawable.sport_site_time);    // 未选中
        sortView2.setBackgroundResource(R.drawable.sport_sort);         // 未选中
        sortView3.setBackgroundResource(R.drawable.sport_sort);         // 未选中
    }

    // 重置时间栏选中状态
    private void resetTimeHighlight() {
        timeView1.setBackgroundResource(R.drawable.sport_site_time);
        timeView2.setBackgroundResource(R.drawable.sport_site_time);
        timeView3.setBackgroundResource(R.drawable.sport_site_time);
        timeView4.setBackgroundResource(R.drawable.sport_site_time);
    }

    @Override
    public void onClick(View v) {
        // Codes per label are sort1 2, sort2 3, sort3 1; time1 2, time2 3, time3 4, time4 1.
        // Resetting first keeps exactly one label highlighted in each row.
        switch (v.getId()) {
            case R.id.screening_sort1:
                resetSortHighlight();
                sortView1.setBackgroundResource(R.drawable.sport_site_time_check);  // 选中
                sortType = "2";
                break;
            case R.id.screening_sort2:
                resetSortHighlight();
                sortType = "3";
                sortView2.setBackgroundResource(R.drawable.sport_sort_check);       // 选中
                break;
            case R.id.screening_sort3:
                resetSortHighlight();
                sortType = "1";
                sortView3.setBackgroundResource(R.drawable.sport_sort_check);       // 选中
                break;
            case R.id.screening_time1:
                resetTimeHighlight();
                timeType = "2";
                timeView1.setBackgroundResource(R.drawable.sport_site_time_check);
                break;
            case R.id.screening_time2:
                resetTimeHighlight();
                timeType = "3";
                timeView2.setBackgroundResource(R.drawable.sport_site_time_check);
                break;
            case R.id.screening_time3:
                resetTimeHighlight();
                timeType = "4";
                timeView3.setBackgroundResource(R.drawable.sport_site_time_check);
                break;
            case R.id.screening_time4:
                resetTimeHighlight();
                timeType = "1";
                timeView4.setBackgroundResource(R.drawable.sport_site_time_check);
                break;
            case R.id.rightButton3:
                // The intent only carries the extras back through setResult; naming
                // CoachIndexNewActivity as its target does not start it.
                Intent intent = new Intent(this, CoachIndexNewActivity.class);
                intent.putExtra("sportType", sportAdapter != null ? sportAdapter.getSelectedCode() : "");
                intent.putExtra("sortType", sortType);
                intent.putExtra("timeType", timeType);
                // RESULT_OK is set, though the list screen reads the extras whenever data is
                // present.
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
