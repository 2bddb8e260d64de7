/*
 * Shows a paged list of sport tips matching a keyword that the launching intent passes as
 * "searchName", with an image carousel in the list header. requestNews sends the logged-in user
 * id, pageNum, a fixed page size of 10 and the keyword. onPostHandle appends each page to
 * newsItems and builds the carousel from the reply's focus list. Loading more increments pageNum
 * before requesting, and a failed page request steps it back.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.mdschool.adapter.main.HotListAdapter;
import com.obdeno.mdschool.adapter.main.HotSpotViewPageAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyViewPager;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运动贴士搜索页面
 *
 */
public class SearchHotActivity extends BaseActivity implements com.obdeno.mdschool.view.xlistview.XListView.XListViewListener
{

	private XListView listView;
	private HttpRequester httpRequest;
	private List<HotTopicItem> focusList;
	private HotListAdapter newsAdapter;
	/**
	 * Holds all pages loaded so far. Each reply appends to it, so the list only grows.
	 */
	private List<HotTopicItem> newsItems = new ArrayList<HotTopicItem>();
    private int pageNum = 1;
	private String keyword;
    private MyViewPager focusPager;
    private TextView focusTitle;
	private HotTopicItem hotData;
	private List<HotTopicItem> pagerFocusList;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_hot);
		httpRequest = new HttpRequester(this, bHandler, this);
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing "searchName" falls back to "".
        keyword = getIntent().getExtras().getString("searchName","");
		initViews();
		requestNews();
	}

	private void initViews()
	{
		ViewBinder.bindView(findViewById(R.id.top_title), "运动贴士");
        newsAdapter = new HotListAdapter();
		listView = (XListView) findViewById(R.id.search_hot_listView);
		// Only load-more is enabled, so onRefresh is never expected to do anything.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(newsAdapter);
		View focus_top = LayoutInflater.from(this).inflate(
				R.layout.main_adapter3_top, null);
        focusPager = (MyViewPager) focus_top.findViewById(R.id.hotspot_pager);
        focusTitle = (TextView) focus_top.findViewById(R.id.hotspot_pager_title);
		listView.addHeaderView(focus_top);
	}

	private void requestNews()
	{
		Map<String, String> params = new HashMap<String, String>();
		// Requires a logged-in session, because the user id is read from the login entity.
		params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("queryKeyWord", keyword);
		httpRequest.sendRequest(Constants.GET_SERVICE_HOT_SPOT,
				params, false, HotTopicItem.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object response,
			boolean validate, int countId, Object relatedData, Object ext)
	{
		super.onPostHandle(requestCode, response, validate, countId,
                relatedData, ext);
		if (validate) {
			switch (requestCode) {
            case Constants.GET_SERVICE_HOT_SPOT:
                hotData = (HotTopicItem) response;
                focusList = hotData.getFocusList();
                List<HotTopicItem> newsList = hotData.getNewsList();
                if (newsList != null && newsList.size() > 0) {
                    // A page shorter than the page size of 10 is treated as the last one. For
                    // example, a reply with 7 items adds them and turns load-more off.
                    if(newsList.size() < 10){
                        listView.setPullLoadEnable(false);
                    }
                    // The same growing list is passed to the adapter each time, so rows from
                    // earlier pages stay.
                    newsItems.addAll(newsList);
                    newsAdapter.setData(newsItems, this);
                } else {
                    listView.setPullLoadEnable(false);
                }
                newsAdapter.notifyDataSetChanged();
                // 显示轮播图
                if (focusList != null && focusList.size() > 0) {
                    showFocus(focusList);
                }
                break;
			}
		} else {
			// Stepping back only past page 1 lets the next load-more ask for the same page again.
			// For example, a load-more raises pageNum from 2 to 3, the request fails, pageNum goes
			// back to 2, and the next load asks for 3 again.
			if (requestCode == Constants.GET_SERVICE_HOT_SPOT && pageNum > 1) {
				pageNum--;
			}
			if (ext != null) {
				ToastHelper.getInstance(this).show(ext.toString());
			}
		}
	}

    /**
     * Inflates one ImageView per item with its large image, sets the header title to the first
     * item, and gives each view a click listener that gets the list and its index. The list is
     * also kept in pagerFocusList for the page-change listener.
     */
    private void showFocus(List<HotTopicItem> viewPagerDatas)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        pagerFocusList = viewPagerDatas;
        ArrayList<ImageView> views = new ArrayList<ImageView>();
        for (int i = 0; i < viewPagerDatas.size(); i++) {
            ImageView imageView = (ImageView) inflater.inflate(
                    R.layout.main_adapter_viewpage_img, null);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewBinder.bindView(imageView, viewPagerDatas.get(i)
                    .getImgBigUrl());
            if (i == 0) {
                ViewBinder.bindView(focusTitle,viewPagerDatas.get(i).getTitle());
            }
            imageView.setOnClickListener(new HotOrgClickListener(this , viewPagerDatas , i));
            views.add(imageView);
        }
        if (views == null || views.size() == 0) {
            focusPager.setVisibility(View.GONE);
            findViewById(R.id.vierpager_layout).setVisibility(View.GONE);
        }
        HotSpotViewPageAdapter pageAdapter = new HotSpotViewPageAdapter(views);
        focusPager.setAdapter(pageAdapter);
        focusPager.setOnPageChangeListener(new MyPageChange());
    }
    
    /**
     * Only page selection acts. It keeps the header title in step with the shown image.
     */
    public class MyPageChange implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int arg0)
        {
        }
        
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {
        }
        
        @Override
        public void onPageSelected(int arg0)
        {
            focusPager.setCurrentItem(arg0);
            // Reads the focus list the pages were built from, so the index lines up.
            focusTitle.setText(pagerFocusList.get(arg0).getTitle());
        }
    }

    /**
     * Opens HotPhotosActivity with the item passed as a Serializable extra under "myHotPhotoData".
     */
    public void openPhotos(HotTopicItem hotTopicItem){
        Intent intent =new Intent();
        intent.setClass(this, HotPhotosActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("myHotPhotoData", hotTopicItem);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

	@Override
	public void onRefresh() {

	}

	/**
	 * Advances to the next page before requesting. onPostHandle undoes the increment if the
	 * request fails.
	 */
	@Override
	public void onLoadMore() {
        pageNum++;
        requestNews();
	}
}
