/*
 * Shows the discovery screen. On creation it binds the bottom tab bar and content views, then
 * sends one request carrying the stored longitude and latitude. When the reply reaches
 * onPostHandle, up to four focus images, a sport list and a single-row grid of nearby people are
 * filled from the returned entity. All clicks on images, more links and tabs go through one
 * onClick switch. The focus entries kept from the reply decide what each image click opens.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexByDetailedActivity;
import com.obdeno.mdschool.adapter.main.NearStudentAdapter;
import com.obdeno.mdschool.adapter.main.SportListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.find.FindEntity;
import com.obdeno.mdschool.model.find.ShowFocusList;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.meetwalk.activity.NearSportManActivity;
import com.obdeno.meetwalk.model.NearSportManInfo;
import com.obdeno.chat.ui.view.ChatViewActivity;
import com.mimetra.rtring_c.logic.main.WristStrapTabActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description
 *              发现
 */
public class DisCoveryActivity extends BaseActivity implements View.OnClickListener {

    private RadioButton rankTab;
    private HttpRequester dataRequester;
    private ImageView focusImage1, focusImage2, focusImage3, focusImage4;
    private View focusMoreView;
    private ListView dateList;
    private View dateMoreView;
    private GridView nearStudentGrid;
    private View nearStudentMoreView;
    /**
     * Focus entries from the last successful reply; null until then, so onClick checks it before
     * indexing.
     */
    private List<ShowFocusList> focusList;
    private RadioButton mainTab, findTab, chatTab, runningTab;
    private SportListAdapter sportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_activity);
        // The requester must exist before loadFindData, which sends through it; it is given the
        // base class handler and this activity.
        dataRequester = new HttpRequester(DisCoveryActivity.this, bHandler, this);
        initViews();
        // Called ahead of the request whose handling later sizes the focus images through
        // MetricsUtil.setViewSize.
        MetricsUtil.initMetrics(this);
        loadFindData();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.top_title)).setText("发现-身边的美");
        ((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);

        mainTab = (RadioButton) findViewById(R.id.new_bottom_main);
        mainTab.setOnClickListener(this);
        findTab = (RadioButton) findViewById(R.id.new_bottom_find);
        // The discovery tab is drawn with its checked drawable and made unclickable because it is
        // the current screen; the other four tabs route their clicks to onClick.
        Drawable find_tab = getResources().getDrawable(R.drawable.find_check); // 选中
        findTab.setCompoundDrawablesWithIntrinsicBounds(null, find_tab, null, null);
        findTab.setClickable(false);
        chatTab = (RadioButton) findViewById(R.id.new_bottom_chat);
        chatTab.setOnClickListener(this);
        runningTab = (RadioButton) findViewById(R.id.new_bottom_running);
        runningTab.setOnClickListener(this);
        rankTab = (RadioButton) findViewById(R.id.new_bottom_rank);
        rankTab.setOnClickListener(this);

        // The four focus slots map in order to entries 0 to 3 of focusList, both when images are
        // bound and when clicks are handled.
        focusImage1 = (ImageView) findViewById(R.id.image_show1);
        focusImage1.setOnClickListener(this);
        focusImage2 = (ImageView) findViewById(R.id.image_show2);
        focusImage2.setOnClickListener(this);
        focusImage3 = (ImageView) findViewById(R.id.image_show3);
        focusImage3.setOnClickListener(this);
        focusImage4 = (ImageView) findViewById(R.id.image_show4);
        focusImage4.setOnClickListener(this);
        focusMoreView = findViewById(R.id.image_show_more);
        focusMoreView.setOnClickListener(this);

        // The sport list gets its adapter and height only after a reply with sport entries
        // arrives.
        dateList = (ListView) findViewById(R.id.date_list);
        dateMoreView = findViewById(R.id.date_more);
        dateMoreView.setOnClickListener(this);

        // This grid is sized entirely in bindNearStudents, once the number of nearby people is
        // known.
        nearStudentGrid = (GridView) findViewById(R.id.near_student_list);
        nearStudentMoreView = findViewById(R.id.near_student_more);
        nearStudentMoreView.setOnClickListener(this);

    }

    // 获取发现数据
    public void loadFindData() {
        // The coordinates are sent exactly as stored under geoLng and geoLat, with no check here
        // that they are present.
        PreferenceStore ps = new PreferenceStore(DisCoveryActivity.this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("longiTude", ps.getString("geoLng"));
        param.put("latiTude", ps.getString("geoLat"));
        // The same FIND_SCHOOL constant is matched as requestActionId in onPostHandle, and
        // FindEntity.class is the type the reply object is cast to there.
        dataRequester.sendRequest(Constants.FIND_SCHOOL, param, false, FindEntity.class, true, false);
    }

    @Override
    protected void onPostHandle(int requestActionId, Object obj, boolean result, int statusCode,
                                Object detailErrorMessageStr, Object headerResponse) {
        // The base class sees the callback first; this override acts only when result is true, so
        // a failed request leaves every view as it was.
        super.onPostHandle(requestActionId, obj, result, statusCode, detailErrorMessageStr,
                headerResponse);
        if (result) {
            switch (requestActionId) {
                case Constants.FIND_SCHOOL:
                    FindEntity entity = (FindEntity) obj;
                    // Each of the three sections is filled only when its list is non-null and
                    // non-empty, so an empty section keeps what the views already showed.
                    if (entity != null) {
                        if (entity.getShowFocusList() != null
                                && entity.getShowFocusList().size() > 0) {
                            focusList = entity.getShowFocusList();
                            // Every entry is visited, but only indexes 0 to 3 bind an image. With
                            // six entries, entries 4 and 5 fall to the default case yet stay in
                            // focusList. With two entries, images 3 and 4 stay unbound and their
                            // clicks stop at the size check.
                            for (int i = 0; i < entity.getShowFocusList().size(); i++) {
                                switch (i) {
                                    case 0:
                                        ViewBinder.bindView(focusImage1, entity.getShowFocusList()
                                                .get(i).getFocusPicPath());
                                        // The size is set only on slots that receive a picture.
                                        MetricsUtil.setViewSize(focusImage1, 236, 186);
                                        break;
                                    case 1:
                                        ViewBinder.bindView(focusImage2, entity.getShowFocusList()
                                                .get(i).getFocusPicPath());
                                        MetricsUtil.setViewSize(focusImage2, 236, 186);
                                        break;
                                    case 2:
                                        ViewBinder.bindView(focusImage3, entity.getShowFocusList()
                                                .get(i).getFocusPicPath());
                                        MetricsUtil.setViewSize(focusImage3, 236, 186);
                                        break;
                                    case 3:
                                        ViewBinder.bindView(focusImage4, entity.getShowFocusList()
                                                .get(i).getFocusPicPath());
                                        MetricsUtil.setViewSize(focusImage4, 236, 186);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        if (entity.getSportEntityList() != null
                                && entity.getSportEntityList().size() > 0) {
                            // A new adapter replaces the old one on each successful reply that
                            // carries sport entries.
                            sportAdapter = new SportListAdapter(DisCoveryActivity.this, entity
                                    .getSportEntityList());
                            dateList.setAdapter(sportAdapter);
                            // The height adjustment follows setAdapter, so it runs against the
                            // newly attached sport rows.
                            ViewUtil.setListViewHeight(dateList);
                        }
                        if (entity.getSportNearbyList() != null
                                && entity.getSportNearbyList().size() > 0) {
                            bindNearStudents(nearStudentGrid, entity.getSportNearbyList());
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /* 绑定附近运动者的横向列表 */
    private void bindNearStudents(GridView gridView, List<NearSportManInfo> nearSportManList) {
        // The grid is one row with a column per person, so its width is the sum of all cells: 60
        // dp plus 4 dp each, scaled by density. For example, 5 people at density 2.0 give 5 × 64 ×
        // 2 = 640 px.
        int num = nearSportManList.size();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (num * (60 + 4) * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GridView宽度
        // Columns are 60 dp wide, while the spacing of 5 is in raw pixels and not scaled.
        // NO_STRETCH keeps columns at that width instead of spreading them over spare space.
        gridView.setColumnWidth((int) (60 * density)); // 列宽
        gridView.setHorizontalSpacing(5); // 列间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        // Making the column count equal to the item count keeps the grid from wrapping to a second
        // row, which the computed width depends on.
        gridView.setNumColumns(num); // 列数与条目数相同
        gridView.setAdapter(new NearStudentAdapter(DisCoveryActivity.this, nearSportManList)); // 设置adapter
    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen. The focus images, their more link, the sport more link and
        // the running tab also apply the unzoom animation pair after startActivity.
        switch (v.getId()) {
            case R.id.image_show_more:
                Intent myIntent = new Intent(DisCoveryActivity.this, MoodIndexActivity.class);
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                break;
            case R.id.image_show1:
                // Image n needs at least n entries, which guards clicks made before any reply
                // arrived or after a reply with fewer focus entries.
                if (focusList == null || focusList.size() < 1) break;
                myIntent = new Intent(DisCoveryActivity.this, MoodIndexByDetailedActivity.class);
                // The chosen entry's hotId and label are passed on as extras hotId and topTitle.
                myIntent.putExtra("hotId", focusList.get(0).getHotId());
                myIntent.putExtra("topTitle", focusList.get(0).getLabel());
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                break;
            case R.id.image_show2:
                if (focusList == null || focusList.size() < 2) break;
                myIntent = new Intent(DisCoveryActivity.this, MoodIndexByDetailedActivity.class);
                myIntent.putExtra("hotId", focusList.get(1).getHotId());
                myIntent.putExtra("topTitle", focusList.get(1).getLabel());
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                break;
            case R.id.image_show3:
                if (focusList == null || focusList.size() < 3) break;
                myIntent = new Intent(DisCoveryActivity.this, MoodIndexByDetailedActivity.class);
                myIntent.putExtra("hotId", focusList.get(2).getHotId());
                myIntent.putExtra("topTitle", focusList.get(2).getLabel());
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                break;
            case R.id.image_show4:
                if (focusList == null || focusList.size() < 4) break;
                myIntent = new Intent(DisCoveryActivity.this, MoodIndexByDetailedActivity.class);
                myIntent.putExtra("hotId", focusList.get(3).getHotId());
                myIntent.putExtra("topTitle", focusList.get(3).getLabel());
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                break;
            // Opens the appointments screen with extra item set to 1; this link needs no reply
            // data and works even before the request returns.
            case R.id.date_more:
                myIntent = new Intent(DisCoveryActivity.this, AppointmentsIndexActivity.class);
                myIntent.putExtra("item", 1);
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                break;
            // Unlike the other more links, this one opens its screen without the unzoom animation.
            case R.id.near_student_more:
                myIntent = new Intent(DisCoveryActivity.this, NearSportManActivity.class);
                myIntent.putExtra("type", "1");
                startActivity(myIntent);
                break;

            // Of the tab cases, only the chat tab calls finish(), so the others leave this
            // activity on the back stack; every tab case calls Gc() after starting the new screen.
            case R.id.new_bottom_main:
                myIntent = new Intent(DisCoveryActivity.this, FindActivity.class);
                startActivity(myIntent);
                Gc();
                break;

            case R.id.new_bottom_chat:
                myIntent = new Intent(DisCoveryActivity.this, ChatViewActivity.class);
                startActivity(myIntent);
                finish();
                Gc();
                break;
            // The running tab passes gpsLineFLg as the string 1 and, alone among the tabs, uses
            // the unzoom animation.
            case R.id.new_bottom_running:
                myIntent = new Intent(DisCoveryActivity.this, WristStrapTabActivity.class);
                myIntent.putExtra("gpsLineFLg", "1");
                startActivity(myIntent);
                DisCoveryActivity.this.overridePendingTransition(R.anim.unzoom_in,
                        R.anim.unzoom_out);
                Gc();
                break;
            case R.id.new_bottom_rank:
                myIntent = new Intent(DisCoveryActivity.this, AllRankingActivity.class);
                startActivity(myIntent);
                Gc();
                break;

            default:
                break;
        }

    }
}
