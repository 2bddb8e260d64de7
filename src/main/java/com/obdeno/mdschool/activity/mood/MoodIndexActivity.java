/*
 * Main mood list screen with three tabs that set sortType to 1, 2 or 3 and reload the shared shows
 * list. Tab 2 pages by the createDate of the last loaded item and sends the search keyword; the
 * other tabs page by page number. Every list response arrives in onPostHandle, which appends to
 * shows, refreshes the adapter and turns off pull-to-load after a short page. The right button
 * fetches hot topics and opens them in a select dialog. onCreate builds the requester before the
 * views, because the list adapter takes it, and then selects tab 2 to trigger the first load.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.adapter.comment.MoodListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.HotFocus;
import com.obdeno.mdschool.model.mood.HotFocusList;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.mood.ShowList;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.MoodSelectDialog;
import com.obdeno.mdschool.view.listviewanimations.adapter.AnimationAdapter;
import com.obdeno.mdschool.view.listviewanimations.adapter.prepared.ListAnimationAdapter;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移动人居首页
 */
public class MoodIndexActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private TextView               titleView;
    private ImageView              rightButton;
    private TextView               hotView;
    private TextView               newView;
    private TextView               nearView;
    private ImageView              hotImg;
    private ImageView              newImg;
    private ImageView              nearImg;
    private XListView              listView;
    ImageView                      createButton;
    private View                   titleBar;
    private HttpRequester          requester;
    private MoodListAdapter        adapter;               // 移动人居列表适配器
    /**
     * Backs the list adapter and is shared with the adapter and listeners; items are only appended
     * by list responses and are cleared on a tab switch or refresh.
     */
    List<ShowEntity>               shows;
    int                            touchState;
    MoodSelectDialog               dialog;
    /**
     * Starts at a value no tab uses, so the first selectTab call always counts as a change and
     * starts the first load.
     */
    private int                    sortType     = 5;     // 排序类型
    /**
     * Page index for tabs 1 and 3; it is advanced before a load-more request and rolled back if
     * that request fails.
     */
    private int                    pageNumber   = 1;     // 页号
    /**
     * Paging cursor for tab 2; an empty string asks for the list from the start.
     */
    private String                 lastCreateDate        = "";
    /**
     * Read from the "type" extra; both branches in onCreate currently pick tab 2.
     */
    int                            entryType    = -1;
    public static ShowEntity selectedShow;
    /**
     * A non-empty value hides the tab bar and right button, and it is sent as queryKeyWord only on
     * tab 2 requests.
     */
    String                         searchName   = "";
    private XListView animatedListView;
    /**
     * Row to select after the next list response; it is reset to 0 once used.
     */
    private int scrollPosition=0;                       //刷新后滚动到指定的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetricsUtil.initMetrics(this);
        setContentView(R.layout.activity_mood_index);
        // Must exist before initViews, because the adapter built there is given this requester.
        requester = new HttpRequester(this, bHandler, this);
        initViews();
        initListeners();
        pageNumber = 1;
        entryType = getIntent().getIntExtra("type", -1);
        // Lets the caller choose the row that the first loaded page scrolls to.
        scrollPosition=getIntent().getIntExtra("item", 0);
        // getExtras() returns null when the intent has no extras; the resulting exception is
        // reported and searchName keeps its default "".
        try {
            searchName = getIntent().getExtras().getString("searchName", "");
            if (!searchName.equals("")) {
                findViewById(R.id.barView).setVisibility(View.GONE);
                findViewById(R.id.rightButton).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
        }
        // Because sortType starts at 5, this call clears the list and sends the first tab 2
        // request.
        if (entryType == 1) {
            selectTab(2);
        } else {
            selectTab(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        deactivate();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        deactivate();
        super.onDestroy();
    }

    private void initViews() {
        shows = new ArrayList<ShowEntity>();
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.ydrj));
        rightButton = (ImageView) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);
        hotView = (TextView) findViewById(R.id.mood_hot);
        hotView.setOnClickListener(this);
        newView = (TextView) findViewById(R.id.mood_new);
        newView.setOnClickListener(this);
        nearView = (TextView) findViewById(R.id.mood_near);
        nearView.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.mood_listView);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.smoothScrollToPosition(scrollPosition);
        animatedListView = listView;
        createButton = (ImageView) findViewById(R.id.mood_create);
        createButton.setOnClickListener(this);
        titleBar = findViewById(R.id.mood_title_view);
        MetricsUtil.setViewHeight(titleBar, 118);
        hotImg = (ImageView) findViewById(R.id.mood_hot_img);
        newImg = (ImageView) findViewById(R.id.mood_new_img);
        nearImg = (ImageView) findViewById(R.id.mood_near_img);
        adapter = new MoodListAdapter(this, shows, requester);
        initAdapter();
    }

    private void initAdapter() {
        // The list shows this wrapper, which animates rows over 300 ms, while data changes are
        // still reported to the inner adapter.
        AnimationAdapter animationAdapter = new ListAnimationAdapter(adapter, 300L);
        animationAdapter.setListView(animatedListView);
        animatedListView.setAdapter(animationAdapter);
    }
    
    private void initListeners() {
        listView.setOnItemClickListener(new MoodItemClickListener(this));
        listView.setOnTouchListener(new MoodListTouchListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 10000 only redraws the rows already in shows; nothing is
        // reloaded.
        if (requestCode == 10000) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** 显示移动人居列表 */
    private void loadShows() {
        PreferenceStore ps = new PreferenceStore(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longiTude", ps.getString("geoLng")); // 当前登录用户经度
        params.put("latiTude", ps.getString("geoLat")); // 当前登录用户纬度
        params.put("sortType", "" + sortType); // 排序类型
        params.put("createDate", ""); // 创建时间
        params.put("pnum", String.valueOf(pageNumber)); // 页号
        params.put("psize", "10"); // 页大小
        params.put("hotId", ""); // 热点id
        requester.sendRequest(Constants.MOOD_LIST, params, false, ShowList.class, true, false);
    }
    
    /** 显示移动人居列表，带搜索 */
    private void loadSearchShows() {
        PreferenceStore ps = new PreferenceStore(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longiTude", ps.getString("geoLng")); // 当前登录用户经度
        params.put("latiTude", ps.getString("geoLat")); // 当前登录用户纬度
        params.put("sortType", "" + sortType); // 排序类型
        params.put("createDate", lastCreateDate); // 列表中最后一条的创建时间
        params.put("pnum", ""); // 页号
        params.put("psize", "10"); // 页大小
        params.put("hotId", ""); // 热点id
        params.put("queryKeyWord", searchName); // 搜索关键字
        requester.sendRequest(Constants.MOOD_LIST, params, false, ShowList.class, true, false);
    }

    /** 显示热点 */
    private void loadHotFocus() {
        Map<String, String> params = new HashMap<String, String>();
        requester.sendRequest(Constants.MOOD_HOT_FOCUS, params, false, HotFocusList.class, true, false);
    }

    /**
     * Shared callback for both request kinds; on failure it also stops the pull indicators so the
     * list does not stay in a loading state.
     */
    @Override
    protected void onPostHandle(int requestCode, Object object, boolean success, int status, Object rawData,
            Object error) {
        super.onPostHandle(requestCode, object, success, status, rawData, error);
        if (success) {
            List<ShowEntity> list;// 内容list
            switch (requestCode) {
                case Constants.MOOD_LIST: // 移动人居列表
                    ShowList sl = (ShowList) object;
                    list = sl.getAlbumList();
                    if (list != null && list.size() > 0) { // 有数据
                        shows.addAll(list);
                        // A page shorter than 10 is treated as the last one, so 7 items turn off
                        // load-more. An exactly full last page leaves load-more on, and the next
                        // request returns nothing, which then turns it off.
                        if (list.size() < 10) { // 最后一页数据
                            listView.setPullLoadEnable(false);
                        }
                    } else { // 无数据
                        listView.setPullLoadEnable(false);
                    }
                    this.adapter.notifyDataSetChanged();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    // After a load-more request scrollPosition holds the old item count, so with
                    // 10 items already loaded the view lands on row 10, the first new item.
                    listView.setSelection(scrollPosition);
                    adapter.notifyDataSetInvalidated();
                    scrollPosition=0;
                    break;
                case Constants.MOOD_HOT_FOCUS: // 热点列表
                    HotFocusList hfl = (HotFocusList) object;
                    List<HotFocus> hfList = hfl.getHotFocusList();
                    if (hfList != null && hfList.size() > 0) { // 有数据
                        // Picking a topic in this dialog is handled by HotSelectListener, which
                        // receives this activity.
                        dialog = new MoodSelectDialog(this, hfList, true, R.style.auth_dialog, new HotSelectListener(
                                this));
                        Window win = dialog.getWindow();
                        WindowManager.LayoutParams params = win.getAttributes();
                        win.setGravity(Gravity.CENTER);
                        win.setAttributes(params);
                        dialog.show();
                    }
                    break;
            }
        } else {
            listView.stopLoadMore();
            listView.stopRefresh();
            // Rolls back the increment made in onLoadMore so a retry asks for the same page again;
            // tab 2 pages by cursor, so there is nothing to undo.
            if (requestCode == Constants.MOOD_LIST && sortType != 2) {
                pageNumber--;
            }
            if (error != null) {
                ToastHelper.getInstance(MoodIndexActivity.this).show(error.toString());
            }
        }
    }

    /**
     * Always restyles the three tab labels, but only clears and reloads when a different tab is
     * chosen, so tapping the current tab sends no request.
     */
    private void selectTab(int type) {
        pageNumber = 1;
        hotView.setTextColor(Color.parseColor("#81932D"));
        newView.setTextColor(Color.parseColor("#81932D"));
        nearView.setTextColor(Color.parseColor("#81932D"));
        hotImg.setVisibility(View.GONE);
        newImg.setVisibility(View.GONE);
        nearImg.setVisibility(View.GONE);
        switch (type) {
            case 1:
                hotImg.setVisibility(View.VISIBLE);
                hotView.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                newImg.setVisibility(View.VISIBLE);
                newView.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                nearImg.setVisibility(View.VISIBLE);
                nearView.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        if (type != sortType) {
            sortType = type;
            listView.setPullLoadEnable(true);
            if (sortType == 2) { // 搜索
                lastCreateDate = "";
                if (shows != null) {
                    shows.clear();
                }
                loadSearchShows();
            } else {
                pageNumber = 1;
                if (shows != null) {
                    shows.clear();
                }
                loadShows();
            }
            // Jumps to the top right after clearing, before the new data arrives.
            listView.setSelection(0);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.mood_hot:
                selectTab(1);
                break;
            case R.id.mood_new:
                selectTab(2);
                break;
            case R.id.mood_near:
                selectTab(3);
                break;
            case R.id.mood_create:
                intent = new Intent(MoodIndexActivity.this, ImagesMainActivity.class);
                // Opens the create flow with type 1101 and no topic, unlike the topic screen,
                // which passes its own hotId and title.
                intent.putExtra("type", 1101);
                intent.putExtra("hotId", "");
                intent.putExtra("topTitle", "");
                startActivity(intent);
                break;
            case R.id.rightButton:
                loadHotFocus();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 在此处禁用返回键
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        pageNumber = 1;
        // Refresh restarts from the top, using cursor loading on tab 2 and page-number loading otherwise.
        listView.setPullLoadEnable(true);
        // The list is emptied here, but the adapter is only told once the response arrives.
        if (shows != null) {
            shows.clear();
        }
        if (sortType == 2) {
            lastCreateDate = "";
            loadSearchShows();
        } else {
            loadShows();
        }
    }

    @Override
    public void onLoadMore() {
        // 上拉加载更多
        scrollPosition=shows.size();                //刷新后滚动到指定的位置
        // On tab 2 the cursor becomes the createDate of the last loaded item; with no items
        // loaded, no request is sent.
        if (sortType == 2) {
            if (shows != null && shows.size() > 0) {
                lastCreateDate = shows.get(shows.size() - 1).getCreateDate();
                loadSearchShows();
            }
        } else {
            // For example, after page 1 has loaded this requests page 2; a failure sets it back to
            // 1.
            pageNumber++;
            loadShows();
        }
    }
}
