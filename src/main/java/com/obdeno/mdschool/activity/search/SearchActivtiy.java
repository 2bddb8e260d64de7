/*
 * Runs the search screen: it shows keyword history kept in shared preferences, loads hot labels
 * from the server, and sends a keyword search whose reply is grouped into titled sections.
 * onCreate builds the views, requests hot labels, then attaches listeners. Every server reply
 * comes back through onPostHandle, which switches on the request type. A search click saves the
 * keyword to the comma-terminated history string before sending the request. The reply's three
 * result lists are turned into SearchTitle groups by buildSearchResults and handed to
 * SearchTitleAdapter.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.appointments.AppointmentsDetailActivity;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.mood.MoodDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.adapter.search.SearchTitleAdapter;
import com.obdeno.chat.bean.SearchBean;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.SearchTitle;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.search.HotEntity;
import com.obdeno.mdschool.model.search.HotLabel;
import com.obdeno.mdschool.model.search.SearchList;
import com.obdeno.mdschool.model.search.SportEntity;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.MyGridView;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivtiy extends BaseActivity implements View.OnClickListener
{
    EditText searchEdit;
    TextView searchButton;
    ImageView clearButton;
    private MyGridView hotGrid;
    private TextView hotTitle;
    private HotLabelAdapter hotLabelAdapter;
    private ListView hotLabelList;
    private HistoryAdapter historyAdapter;
    private ListView resultList;
    private View resultContainer;
    private TextView emptyText;
    /**
     * These three lists are replaced from each SEARCH_LIST reply and read only by
     * buildSearchResults.
     */
    private List<ShowEntity> moodResults;
    private List<SportEntity> sportResults;
    private List<HotEntity> hotResults;
    /**
     * Created on the first search and cleared, not replaced, on later ones, so the adapter keeps
     * holding the same list object.
     */
    private List<SearchTitle> searchTitles;
    private SearchTitleAdapter searchResultAdapter;
    private HttpRequester httpRequest;
    List<HotLabel> hotLabels;
    /**
     * Filled once from the stored history in initViews and handed to HistoryAdapter as its backing
     * list.
     */
    List<String> historyKeywords = new ArrayList<String>();


    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        // Replies to requests sent through this requester are delivered to onPostHandle below.
        httpRequest = new HttpRequester(this, bHandler, this);
        initViews();
        // The hot-label request is sent before the grid's click listener is attached in
        // bindListeners.
        requestHotLabels();
        bindListeners();
    }
    
    private void bindListeners()
    {
        hotLabelList.setOnItemClickListener(new SearchItemClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        hotGrid.setOnItemClickListener(new HotLabelClickListener(this));
    }

    private void initViews()
    {
        searchEdit = (EditText) findViewById(R.id.search_edt);
        searchButton = (TextView) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);
        clearButton = (ImageView) findViewById(R.id.search_clear_edt);
        clearButton.setOnClickListener(this);
        hotLabelList = (ListView) findViewById(R.id.search_history_list);

        hotTitle = (TextView) findViewById(R.id.search_hotTxt);
        // Hidden until a hot-label reply arrives with at least one label.
        hotTitle.setVisibility(View.GONE);
        hotGrid = (MyGridView) findViewById(R.id.search_hot);
        // The MetricsUtil.toPxWidth(30) value is converted from dp to px with densityDpi / 160. For
        // example, 30 at densityDpi 320 gives 60 px.
        hotGrid.setVerticalSpacing((int) (MetricsUtil.toPxWidth(30) * MetricsUtil.densityDpi
                / 160.0));
        hotGrid.setHorizontalSpacing((int) (MetricsUtil.toPxWidth(30) * MetricsUtil.densityDpi
                / 160.0));

        // History is one string of keywords, each followed by a comma, e.g. "run,yoga,", as
        // written by save.
        SharedPreferences preference = this.getSharedPreferences("search_history", MODE_PRIVATE);
        String history = preference.getString("history", "");
        if(!history.equals("")){
            // Java's split drops trailing empty strings, so "run,yoga," gives ["run","yoga"] and a
            // lone "," gives an empty array, which the length check skips.
            String[] strings = history.split(",");
            if (strings.length != 0) {
                for (int i = 0; i < strings.length; i++) {
                    historyKeywords.add(i, strings[i]);
                }
            }
            historyAdapter = new HistoryAdapter(historyKeywords);
            hotLabelList.setAdapter(historyAdapter);

            // Measures every row unconstrained and sums the heights so the list is sized to show
            // all rows at once. For example, 3 rows of 40 px with a 1 px divider give 120 + 1*2 =
            // 122 px.
            int totalHeight = 0;
            for (int k = 0; k < historyAdapter.getCount(); k++) {
                View listItem = historyAdapter.getView(k, null, hotLabelList);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();// 统计所有子项的总高度
            }

            ViewGroup.LayoutParams params = hotLabelList.getLayoutParams();
            totalHeight += (hotLabelList.getDividerHeight()) * (historyAdapter.getCount() - 1);
            params.height = totalHeight;
            hotLabelList.setLayoutParams(params);
        }else{
            // With no stored history, both the history heading and the history area are hidden and
            // no adapter is set.
            findViewById(R.id.search_historyText).setVisibility(View.GONE);
            findViewById(R.id.search_historyView).setVisibility(View.GONE);
        }

        resultContainer = findViewById(R.id.searchView1);
        resultList = (ListView) findViewById(R.id.hd_search_lv);
        emptyText = (TextView) findViewById(R.id.hd_search_none_tv);
    }


    private void requestHotLabels(){
        Map<String, String> params = new HashMap<String, String>();
        httpRequest.sendRequest(Constants.SEARCH_HOT_LABEL, params,
                false, HotLabel.class, false, false);
    }
    /**
     * Appends the current keyword plus a comma to the stored string. The write is skipped when the
     * old string already contains "keyword,", so searching "run" twice stores it once. The check
     * is a substring match on the whole string. The in-memory historyKeywords list is not changed
     * here.
     */
    private void save(){
        String keywords = searchEdit.getText().toString();
        SharedPreferences pref = getSharedPreferences("search_history", MODE_PRIVATE);
        String oldText = pref.getString("history", "");
        StringBuilder stringBuilder = new StringBuilder(oldText).append(keywords+",");
        if(!oldText.contains(keywords+",")){
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("history",stringBuilder.toString());
            editor.commit();
        }
    }

    /**
     * Clears every key in the "search_history" preferences and hides the history heading and area.
     */
    public void clearHistory(){
        SharedPreferences prefs = this.getSharedPreferences("search_history", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        findViewById(R.id.search_historyText).setVisibility(View.GONE);
        findViewById(R.id.search_historyView).setVisibility(View.GONE);
    }

    /**
     * Sends the typed keyword together with the longitude and latitude stored under "geoLng" and
     * "geoLat" in PreferenceStore.
     */
    final void search(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("queryKeyWord", searchEdit.getText().toString());
        PreferenceStore preferenceStore = new PreferenceStore(this);
        params.put("longiTude", preferenceStore.getString("geoLng"));
        params.put("latiTude", preferenceStore.getString("geoLat"));
        httpRequest.sendRequest(Constants.SEARCH_LIST, params,
                false, SearchList.class, false, false);
    }
    
    @Override
    protected void onPostHandle(int requestType, Object response,
            boolean validate, int requestCode, Object userData, Object extra)
    {
        super.onPostHandle(requestType, response, validate, requestCode, userData, extra);
        // When validate is false, the only action is showing extra as a toast, if it is present.
        if (validate)
        {
            switch (requestType)
            {
                case Constants.SEARCH_LIST:
                    SearchList searchList = (SearchList)response;
                    moodResults = searchList.getShowEntityList();
                    sportResults = searchList.getSportEntityList();
                    hotResults = searchList.getHotList();
                    // buildSearchResults must run first because it fills searchTitles, which the
                    // size check below reads.
                    buildSearchResults();
                    resultContainer.setVisibility(View.GONE);
                    // An empty group list means all three result lists were null or empty, so the
                    // empty message is shown with the typed keyword.
                    if(searchTitles.size() == 0){
                        resultList.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                        emptyText.setText("暂未搜索到有关\""+searchEdit.getText()+"\"等信息！");
                    }else{
                        resultList.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        // The adapter is built once and reused, and each later search only
                        // replaces its data and the highlight keyword.
                        if(searchResultAdapter == null){
                            searchResultAdapter = new SearchTitleAdapter(this , httpRequest);
                        }
                        searchResultAdapter.setData(searchTitles, searchEdit.getText()+"");
                        resultList.setAdapter(searchResultAdapter);
                    }
                    break;
                case Constants.SEARCH_HOT_LABEL:
                    hotLabels = ((HotLabel) response).getHotLabelList();
                    // A null or empty label list hides the hot area. The break leaves the switch
                    // before the adapter is built.
                    if (hotLabels == null || hotLabels.size() <= 0) {
                        hotTitle.setVisibility(View.GONE);
                        hotGrid.setVisibility(View.GONE);
                        break;
                    }
                    hotTitle.setVisibility(View.VISIBLE);
                    hotGrid.setVisibility(View.VISIBLE);
                    hotLabelAdapter = new HotLabelAdapter(hotLabels);
                    hotGrid.setAdapter(hotLabelAdapter);
                    break;
                case Constants.YYD_INFO:
                    // The result is handed over through a static field of
                    // AppointmentsIndexActivity. The detail screen opens only when it is non-null.
                    AppointmentsIndexActivity.selectedAppoint = ((SportEntityList) response)
                            .getSportEntity();
                    if (AppointmentsIndexActivity.selectedAppoint != null) {
                        Intent myIntent = new Intent(SearchActivtiy.this,
                                AppointmentsDetailActivity.class);
                        startActivity(myIntent);
                    }
                    break;
                case Constants.YDRJ_INFO:
                    // Same static handoff as above, through MoodIndexActivity.selectedShow.
                    MoodIndexActivity.selectedShow = ((ShowEntity) response).getShowEntity();
                    if (MoodIndexActivity.selectedShow != null) {
                        Intent myIntent = new Intent(SearchActivtiy.this, MoodDetailActivity.class);
                        startActivity(myIntent);
                    }
                    break;
            }
        }else{
        	if(extra != null){
        		ToastHelper.getInstance(this).show(extra.toString());
        	}
        }
    }
    
    /**
     * Adds up to three groups in a fixed order: mood, appointments, tips. A null or empty source
     * list adds no group, so the result holds 0 to 3 entries. Each SearchBean keeps its source
     * entity through setObj, so a row can get back to the full item.
     */
    private void buildSearchResults(){
        if(searchTitles == null){
            searchTitles = new ArrayList<SearchTitle>();
        }else{
            searchTitles.clear();
        }
        if(moodResults != null && moodResults.size() > 0){
            int size = moodResults.size();
            SearchTitle searchTitle = new SearchTitle();
            searchTitle.setTitle("运动·心情");
            List<SearchBean> sbs = new ArrayList<SearchBean>();
            for(int i =0;i < size;i++){
                SearchBean sb = new SearchBean();
                sb.setHeadIcon(moodResults.get(i).getSmallpicPath());
                sb.setContent(moodResults.get(i).getTopic());
                sb.setTime(moodResults.get(i).getShowDate());
                sb.setSex(moodResults.get(i).getSex());
                sb.setObj(moodResults.get(i));
                sbs.add(sb);
            }
            searchTitle.setSbs(sbs);
            searchTitles.add(searchTitle);
        }
        if(sportResults != null && sportResults.size() > 0){
            int size = sportResults.size();
            SearchTitle searchTitle = new SearchTitle();
            searchTitle.setTitle("运动·约么");
            List<SearchBean> sbs = new ArrayList<SearchBean>();
            for(int i =0;i < size;i++){
                SearchBean sb = new SearchBean();
                sb.setHeadIcon(sportResults.get(i).getUsersmallPath());
                sb.setContent(sportResults.get(i).getSubject());
                sb.setTime(sportResults.get(i).getAppointDate());
                sb.setSex(sportResults.get(i).getSex());
                sb.setObj(sportResults.get(i));
                sbs.add(sb);
            }
            searchTitle.setSbs(sbs);
            searchTitles.add(searchTitle);
        }
        if(hotResults != null && hotResults.size() > 0){
            int size = hotResults.size();
            SearchTitle searchTitle = new SearchTitle();
            searchTitle.setTitle("运动·贴士");
            List<SearchBean> sbs = new ArrayList<SearchBean>();
            for(int i =0;i < size;i++){
                SearchBean sb = new SearchBean();
                sb.setHeadIcon(hotResults.get(i).getImgSmallUrl());
                sb.setContent(hotResults.get(i).getTitle());
                // Tip items carry no date, so the time field is set to "-1".
                sb.setTime("-1");
                sb.setObj(hotResults.get(i));
                sbs.add(sb);
            }
            searchTitle.setSbs(sbs);
            searchTitles.add(searchTitle);
        }
    }

    /**
     * An empty search box makes the search button close the screen. Otherwise the keyword is saved
     * and then searched. The clear button only empties the text box.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_btn:
                if(!searchEdit.getText().toString().equals("")){
                    save();
                    search();
                }else{
                    finish();
                }
                break;
            case R.id.search_clear_edt:
                searchEdit.setText("");
                break;
        }
    }

    /**
     * Uses the list passed in without copying it, so later changes to historyKeywords show up
     * after the list is refreshed.
     */
    class HistoryAdapter extends BaseAdapter
    {
        final SearchActivtiy activity = SearchActivtiy.this;
        private List<String> historyItems;

        public HistoryAdapter(List<String> resultList) {
            historyItems =resultList;
        }

        public int getCount()
        {
            return historyItems.size();
        }

        public Object getItem(int position)
        {
            return historyItems.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            HistoryHolder holder;
            if (convertView == null) {
                holder = new HistoryHolder();
                convertView = LayoutInflater.from(SearchActivtiy.this).inflate(R.layout.item_search_history, parent, false);
                holder.clearContainer = convertView.findViewById(R.id.item_search_clearView);
                holder.clearButton = (TextView)convertView.findViewById(R.id.item_search_clear);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_search_name);
                convertView.setTag(holder);
            } else {
                holder = (HistoryHolder) convertView.getTag();
            }
            holder.nameText.setText(historyItems.get(position));
            // Only the last row shows the clear container, so the clear-history control appears
            // once, at the bottom. The explicit GONE stops a recycled row from keeping a VISIBLE
            // state it had before.
            if(historyItems.size()!=0){
                if(position==historyItems.size()-1){
                    holder.clearContainer.setVisibility(View.VISIBLE);
                }else{
                    holder.clearContainer.setVisibility(View.GONE);
                }
            }
            // A new listener is attached each time a row is bound, replacing any listener left on
            // a recycled view.
            holder.clearButton.setOnClickListener(new HistoryClearClickListener(this));
            return convertView;
        }
        class HistoryHolder{
            View clearContainer;
            TextView clearButton;
            TextView nameText;
        }
    }

    /**
     * Fills the hot-label grid with each label's name, recycling row views through the holder tag.
     */
    private class HotLabelAdapter extends BaseAdapter
    {
        private List<HotLabel> labels;

        public HotLabelAdapter(List<HotLabel> resultList) {
            labels =resultList;
        }

        public int getCount()
        {
            return labels.size();
        }

        public Object getItem(int position)
        {
            return labels.get(position);
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            HotLabelHolder holder;
            if (convertView == null) {
                holder = new HotLabelHolder();
                convertView = LayoutInflater.from(SearchActivtiy.this).inflate(R.layout.item_search_ot, parent, false);
                holder.nameView = (TextView)convertView.findViewById(R.id.item_hot_name);
                convertView.setTag(holder);
            } else {
                holder = (HotLabelHolder) convertView.getTag();
            }
            holder.nameView.setText(labels.get(position).getName());
            return convertView;
        }

        class HotLabelHolder
        {
            TextView nameView;
        }
    }

}
