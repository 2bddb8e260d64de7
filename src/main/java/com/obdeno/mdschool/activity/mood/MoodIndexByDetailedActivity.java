/*
 * Lists the moods under one hot topic, whose hotId and title come from the intent. It reuses the
 * index layout but hides the tab bar, and onClick handles no tab taps, so requests always use sort
 * type 2 and page by the createDate of the last loaded item. List responses are appended in
 * onPostHandle, and a short page turns off pull-to-load. The right button fetches hot topics into
 * a dialog handled by FilterSelectListener, and the create button forwards this topic's hotId and
 * title.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 移动人居-》详细
 */
public class MoodIndexByDetailedActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    TextView                       titleView;
    private ImageView              rightButton;
    private View              backButton;
    private TextView               hotView;
    private TextView               newView;
    private TextView               nearView;
    private ImageView              hotImg;
    private ImageView              newImg;
    private ImageView              nearImg;
    private XListView              listView;
    private ImageView              createButton;
    private View                   titleBar;
    private HttpRequester          requester;
    private MoodListAdapter        adapter;               // 移动人居列表适配器
    List<ShowEntity>               shows;               
    private int                    sortType = 5;          // 排序类型
    /**
     * Cursor for the next request; empty means start from the first page.
     */
    private String                 createDate          = "";
    /**
     * getStringExtra returns null when the extra is missing, so this may be null after onCreate
     * and is then sent as the request's hotId.
     */
    String                         hotId               = "";
    MoodSelectDialog               dialog;
    private String                 topTitle            = "";
    private XListView animatedListView;
    private View barView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MetricsUtil.initMetrics(this);
        setContentView(R.layout.activity_mood_index);
        requester = new HttpRequester(this, bHandler, this);
        initViews();
        initListeners();
        // Read after initViews so the topic title replaces the default title set there.
        hotId = getIntent().getStringExtra("hotId");
        topTitle = getIntent().getStringExtra("topTitle");
        titleView.setText(topTitle);
        // createDate is still empty here, so this fetches the first page of the topic.
        loadShows();
    }

    private void initViews() {
        shows = new ArrayList<ShowEntity>();
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText(getString(R.string.ydrj));
        rightButton = (ImageView) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        hotView = (TextView) findViewById(R.id.mood_hot);
        hotView.setOnClickListener(this);
        newView = (TextView) findViewById(R.id.mood_new);
        newView.setOnClickListener(this);
        nearView = (TextView) findViewById(R.id.mood_near);
        nearView.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.mood_listView);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
      animatedListView = listView;
        createButton = (ImageView) findViewById(R.id.mood_create);
        createButton.setOnClickListener(this);
        titleBar = findViewById(R.id.mood_title_view);
        MetricsUtil.setViewHeight(titleBar, 118);
        hotImg = (ImageView) findViewById(R.id.mood_hot_img);
        newImg = (ImageView) findViewById(R.id.mood_new_img);
        nearImg = (ImageView) findViewById(R.id.mood_near_img);
        adapter = new MoodListAdapter(this, shows, requester);
        // Replaced by the animated wrapper set in initAdapter at the end of this method.
        listView.setAdapter(adapter);
        barView = findViewById(R.id.barView);
        // Hides the tab bar, since this screen always lists with one fixed sort type.
        barView.setVisibility(View.GONE);
      initAdapter();
    }
    
    private void initAdapter() {
        AnimationAdapter animationAdapter = new ListAnimationAdapter(adapter, 300L);
        animationAdapter.setListView(animatedListView);
        animatedListView.setAdapter(animationAdapter);
    }

    private void initListeners() {
        // Only item clicks are handled here; this screen has no list touch listener.
        listView.setOnItemClickListener(new DetailedItemClickListener(this));
    }

    /** 显示移动人居列表 */
    final void loadShows() {
        PreferenceStore ps = new PreferenceStore(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("longiTude", ps.getString("geoLng")); // 当前登录用户经度
        params.put("latiTude", ps.getString("geoLat")); // 当前登录用户纬度
        params.put("sortType", "2"); // 排序类型
        params.put("createDate", createDate); // 列表中最后一条的创建时间
        params.put("pnum", ""); // 页号
        params.put("psize", "10"); // 页大小
        params.put("hotId", hotId); // 热点id
        requester.sendRequest(Constants.MOOD_LIST, params, false, ShowList.class, true, false);
    }

    /** 显示热点 */
    private void loadHotFocus() {
        Map<String, String> params = new HashMap<String, String>();
        requester.sendRequest(Constants.MOOD_HOT_FOCUS, params, false, HotFocusList.class, true, false);
    }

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
                        // A page shorter than 10 items is taken as the end of the topic's list.
                        if (list.size() < 10) { // 最后一页数据
                            listView.setPullLoadEnable(false);
                        }
                    } else { // 无数据
                        listView.setPullLoadEnable(false);
                    }
                    this.adapter.notifyDataSetChanged();
                    listView.stopLoadMore();
                    listView.stopRefresh();
                    break;
                case Constants.MOOD_HOT_FOCUS: // 热点列表
                    HotFocusList hfl = (HotFocusList) object;
                    List<HotFocus> hfList = hfl.getHotFocusList();
                    if (hfList != null && hfList.size() > 0) { // 有数据
                        // Topic picks from this dialog go to FilterSelectListener rather than the
                        // listener used on the index screen.
                        dialog = new MoodSelectDialog(this, hfList, true, R.style.auth_dialog, new FilterSelectListener(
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
            if (error != null) {
                ToastHelper.getInstance(MoodIndexByDetailedActivity.this).show(error.toString());
            }
            listView.stopLoadMore();
            listView.stopRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The tab views have click listeners, but no case handles their ids, so tapping a tab does
        // nothing here.
        switch (v.getId()) {
            case R.id.mood_create:
                intent = new Intent(MoodIndexByDetailedActivity.this, ImagesMainActivity.class);
                intent.putExtra("type", 1101);
                intent.putExtra("hotId", hotId);
                intent.putExtra("topTitle", topTitle);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.rightButton:
                loadHotFocus();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        createDate = "";
        // Clears and notifies at once, so the list empties before the new first page arrives.
        shows.clear();
        adapter.notifyDataSetChanged();
        listView.setPullLoadEnable(true);
        loadShows();
    }

    @Override
    public void onLoadMore() {
        // 上拉加载更多
        if (shows.size() > 0) {
            createDate = shows.get(shows.size() - 1).getCreateDate();
            loadShows();
        }
    }
}
