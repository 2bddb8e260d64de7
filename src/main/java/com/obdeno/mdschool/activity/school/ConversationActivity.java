/*
 * Shows a paged, pull-to-refresh list of topics for one category, fetched from the server and
 * drawn with one of three row layouts chosen per item. onCreate reads the category id and title
 * from the intent extras, builds the views, and requests page 1. onPostHandle appends each
 * returned page to the topics list that the activity and TopicAdapter share, then tells the
 * adapter to redraw. onRefresh, and a result code of 111 from ConversationCreateActivity, both
 * reset pageNum to 1, clear the list and reload, while onLoadMore moves to the next page.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.ShowHtmlActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.CustomImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.obdeno.meetwalk.activity.model.HotTopicItem;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：话题Activity
 **/
public class ConversationActivity extends BaseActivity implements View.OnClickListener, XListView.XListViewListener {

    /**
     * Built with bHandler and this activity, so list responses come back through the onPostHandle
     * override below.
     */
    private HttpRequester requestHelper;
    private XListView listView;
    private ImageView createButton;
    private View topView;
    private View deleteTitleView;
    private TopicAdapter adapter;

    /**
     * Backing list owned by the activity; the same instance is handed to TopicAdapter, so adding
     * or clearing here is what the list shows after notifyDataSetChanged.
     */
    private List<HotTopicItem> topics;
    /**
     * One-based page number sent as "pnum"; raised by onLoadMore, reset to 1 on refresh, and
     * stepped back when a load fails.
     */
    private int pageNum = 1;
    /**
     * Empty means no category was passed; it is still sent with every list request and forwarded
     * to the create screen.
     */
    private String topicCategoryId = "";
    private String title = "话题";
    private ImageView addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        MetricsUtil.initMetrics(this);
        requestHelper = new HttpRequester(this, bHandler, this);
        topics = new ArrayList<>();
        // Without an extras bundle getExtras returns null and getString throws, so the catch
        // reports the exception and falls back to an empty category.
        try {
            Bundle extras = getIntent().getExtras();
            topicCategoryId = extras.getString("topicCategoryId", "");
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
            topicCategoryId = "";
        }

        // When the bundle exists but has no "title", the title becomes an empty string; the "话题"
        // default applies only when reading the extras throws.
        try {
            Bundle extras = getIntent().getExtras();
            title = extras.getString("title", "");
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(this, e);
            title = "话题";
        }
        // initViews runs before loadTopics so that listView and adapter exist by the time
        // onPostHandle handles the list response.
        initViews();
        loadTopics();
        setListeners();
    }

    private void setListeners() {
        listView.setOnItemClickListener(new ConversationItemClickListener(this));
    }

    private void initViews() {
        ViewBinder.bindView(findViewById(R.id.top_title), title);
        findViewById(R.id.rightButton).setVisibility(View.GONE);
        addButton = (ImageView) findViewById(R.id.rightButton7);
        addButton.setOnClickListener(this);
        // The right-hand add button, which opens DiscussionAreaActivity, is shown only when no
        // category was given.
        if ("".equals(topicCategoryId)) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        createButton = (ImageView) findViewById(R.id.con_create);
        createButton.setOnClickListener(this);
        deleteTitleView = findViewById(R.id.con_delete_title);
        deleteTitleView.setOnClickListener(this);
        topView = findViewById(R.id.conTopView);
        topView.setOnClickListener(this);
        listView = (XListView) findViewById(R.id.con_list);
        listView.setXListViewListener(this);
        // Load-more starts enabled; onPostHandle switches it off once a short or empty page
        // arrives, and refresh or a new post switches it back on.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        adapter = new TopicAdapter(topics);
        listView.setAdapter(adapter);

    }

    /**
     * Builds the request from the current pageNum and category; callers set pageNum first, so this
     * one method serves the first load, refresh and load-more.
     */
    private void loadTopics() {
        Map<String, String> data = new HashMap<>();
        data.put("pnum", pageNum + "");
        data.put("topicCategoryId", topicCategoryId);
        requestHelper.sendRequest(Constants.CONVERSATION_LIST, data, false, HotTopicItem.class, true, false);
    }

    @Override
    protected void onPostHandle(int requestCode, Object object, boolean isResultNormal, int statusCode, Object response, Object msg) {
        super.onPostHandle(requestCode, object, isResultNormal, statusCode, response, msg);
        // On success the page is appended rather than replacing the list, because refresh clears
        // the list before asking for page 1.
        if (isResultNormal) {
            switch (requestCode) {
                case Constants.CONVERSATION_LIST:
                    final HotTopicItem hotTopicItem = (HotTopicItem) object;
                    final List<HotTopicItem> mtopics = hotTopicItem.topicContentList;
                    if (mtopics != null && mtopics.size() > 0) {
                        topics.addAll(mtopics);
                        // A page of fewer than 10 items is treated as the last one: for example,
                        // when 7 items come back they are appended and pull-to-load is disabled.
                        if (mtopics.size() < 10) {
                            listView.setPullLoadEnable(false);
                        }
                    } else {
                        listView.setPullLoadEnable(false);
                    }
                    // Both loading indicators are stopped whichever gesture started the request,
                    // since this handler cannot tell refresh from load-more.
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else {
            if (requestCode == Constants.CONVERSATION_LIST) {
                listView.stopRefresh();
                listView.stopLoadMore();
                // Undoes onLoadMore's increment so the next attempt asks for the same page:
                // load-more moves pageNum from 2 to 3, the request fails, pageNum returns to 2,
                // and the next load-more requests 3 again. Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
            }
            if (msg != null) {
                ToastHelper.getInstance(this).show(msg.toString());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the result ConversationCreateActivity sets after a topic is created, so the list
        // restarts from page 1 to include it; any other result leaves the list unchanged.
        if (resultCode == 111) {
            listView.setPullLoadEnable(true);
            pageNum = 1;
            topics.clear();
            adapter.notifyDataSetChanged();
            loadTopics();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conTopView:
                Intent intent = new Intent(this, ShowHtmlActivity.class);
                intent.putExtra("loadUrl", ApiConfig.HTML_BASE_URL + "agreement.html");
                intent.putExtra("name", "协议");
                startActivity(intent);
                break;
            case R.id.con_delete_title:
                topView.setVisibility(View.GONE);
                break;
            // The category is forwarded because the create screen sends it with the new topic, and
            // request code 111 lets onActivityResult react when that screen closes.
            case R.id.con_create:
                Intent intent2 = new Intent(this, ConversationCreateActivity.class);
                intent2.putExtra("topicCategoryId", topicCategoryId);
                startActivityForResult(intent2, 111);
                break;
            case R.id.rightButton7:
                Intent intent1 = new Intent(this, DiscussionAreaActivity.class);
                startActivity(intent1);
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Clearing before loading keeps onPostHandle's append from duplicating rows; load-more is
        // re-enabled in case an earlier short page turned it off.
        listView.setPullLoadEnable(true);
        pageNum = 1;
        topics.clear();
        adapter.notifyDataSetChanged();
        loadTopics();
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request goes out; onPostHandle lowers it again if the
        // request fails.
        pageNum++;
        loadTopics();
    }

    /**
     * Adapter over the shared topics list; item ids are just positions, and each row view is
     * reused through a ViewHolder kept in its tag.
     */
    class TopicAdapter extends BaseAdapter {
        final ConversationActivity activity = ConversationActivity.this;

        private List<HotTopicItem> topics;

        public TopicAdapter(List<HotTopicItem> topics) {
            super();
            this.topics = topics;
        }

        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public Object getItem(int position) {
            return topics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Row views are recycled, so every branch below sets the visibility of all three
            // layouts and of the images and labels it uses; otherwise state from the item shown
            // before would stay visible.
            ViewHolder holder;
            HotTopicItem hotTopicItem = topics.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(ConversationActivity.this).inflate(R.layout.item_conversation_list, parent, false);
                holder.layout1 = convertView.findViewById(R.id.itemConView1);
                holder.layout2 = convertView.findViewById(R.id.itemConView2);
                holder.layout3 = convertView.findViewById(R.id.itemConView3);
                holder.focusImage = (CustomImageView) convertView.findViewById(R.id.item_con_focusimg);
                holder.icon = (CustomImageView) convertView.findViewById(R.id.item_con_icon);
                holder.contentText = (TextView) convertView.findViewById(R.id.item_con_content);
                holder.commentText = (TextView) convertView.findViewById(R.id.item_con_comment);
                holder.topicText = (TextView) convertView.findViewById(R.id.item_con_topic);
                holder.advContentText = (TextView) convertView.findViewById(R.id.item_con_advContent);
                holder.advTopicText = (TextView) convertView.findViewById(R.id.item_con_advTopic);
                holder.imgLayout = convertView.findViewById(R.id.item_con_imgView);
                holder.img1 = (CustomImageView) convertView.findViewById(R.id.item_con_img1);
                holder.img2 = (CustomImageView) convertView.findViewById(R.id.item_con_img2);
                holder.img3 = (CustomImageView) convertView.findViewById(R.id.item_con_img3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Sizes are reapplied on every bind through MetricsUtil's scaling of the given values,
            // which depends on initMetrics having run in onCreate.
            MetricsUtil.setViewSize(holder.icon, 220, 158);
            MetricsUtil.setViewHeight(holder.imgLayout, 240);
            MetricsUtil.setViewHeight(holder.focusImage, 240);
            holder.contentText.setTextSize(MetricsUtil.toPxWidth(48));
            holder.advContentText.setTextSize(MetricsUtil.toPxWidth(48));
            holder.commentText.setTextSize(MetricsUtil.toPxWidth(34));
            // showType "3" rows choose a layout by hotType: "11" to "15" use layout1 with a single
            // image, "16" uses layout3 with one focus image, and any other hotType uses layout2
            // with up to three images. Every other showType uses layout1 with comment and read
            // counts.
            if ("3".equals(hotTopicItem.showType)) {
                if ("11".equals(hotTopicItem.getHotType()) || "12".equals(hotTopicItem.getHotType()) || "13".equals(hotTopicItem.getHotType()) || "14".equals(hotTopicItem.getHotType()) || "15".equals(hotTopicItem.getHotType())) {
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.GONE);
                    holder.layout3.setVisibility(View.GONE);
                    // The first entry of imgList is preferred; a null or empty list falls back to
                    // imgBigUrl.
                    if (hotTopicItem.getImgList() != null && hotTopicItem.getImgList().size() > 0) {
                        ViewBinder.bindView(holder.icon, hotTopicItem.getImgList().get(0).getImgUrl());
                    } else {
                        ViewBinder.bindView(holder.icon, hotTopicItem.getImgBigUrl());
                    }
                    ViewBinder.bindView(holder.contentText, hotTopicItem.getTitle());
                    ViewBinder.bindView(holder.commentText, hotTopicItem.getDescr());
                    // Made visible explicitly because the recycled view may come from a row whose
                    // topicText was hidden.
                    holder.topicText.setVisibility(View.VISIBLE);

                    if ("11".equals(hotTopicItem.getHotType())) {
                        ViewBinder.bindView(holder.topicText, "场地 ");
                    } else if ("12".equals(hotTopicItem.getHotType())) {
                        ViewBinder.bindView(holder.topicText, "社团");
                    } else if ("13".equals(hotTopicItem.getHotType())) {
                        ViewBinder.bindView(holder.topicText, "活动");
                    } else if ("14".equals(hotTopicItem.getHotType())) {
                        ViewBinder.bindView(holder.topicText, "教练");
                    } else {
                        ViewBinder.bindView(holder.topicText, "新闻");
                    }
                    ViewBinder.bindView(holder.topicText, "");
                    holder.topicText.setTextColor(Color.parseColor("#7c8f22"));
                    holder.topicText.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.conservation_adv_icon), null, null, null);
                    // A new listener is built on each bind so that clicking a recycled layout acts
                    // on the item now shown, not on the one bound earlier.
                    holder.layout1.setOnClickListener(new ConversationHotItemClickListener(this, hotTopicItem));
                } else if ("16".equals(hotTopicItem.getHotType())) {
                    holder.layout1.setVisibility(View.GONE);
                    holder.layout2.setVisibility(View.GONE);
                    holder.layout3.setVisibility(View.VISIBLE);
                    if (hotTopicItem.getImgList() != null && hotTopicItem.getImgList().size() > 0) {
                        ViewBinder.bindView(holder.focusImage, hotTopicItem.getImgList().get(0).getImgUrl());
                    } else {
                        ViewBinder.bindView(holder.focusImage, hotTopicItem.getImgBigUrl());
                    }
                    holder.layout3.setOnClickListener(new ConversationHotPhotosClickListener(this, hotTopicItem));
                } else {
                    holder.layout1.setVisibility(View.GONE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.GONE);
                    ViewBinder.bindView(holder.advContentText, hotTopicItem.getTitle());
                    // All three slots are hidden first and then shown one by one, so an item with
                    // 2 images leaves img3 hidden; indexes past 2 match no case, so an item with 5
                    // images shows only the first three.
                    holder.img1.setVisibility(View.INVISIBLE);
                    holder.img2.setVisibility(View.INVISIBLE);
                    holder.img3.setVisibility(View.INVISIBLE);

                    if (hotTopicItem.getImgList() != null && hotTopicItem.getImgList().size() > 0) {
                        for (int i = 0; i < hotTopicItem.getImgList().size(); i++) {
                            switch (i) {
                                case 0:
                                    ViewBinder.bindView(holder.img1, hotTopicItem.getImgList().get(i).getImgUrl());
                                    holder.img1.setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    ViewBinder.bindView(holder.img2, hotTopicItem.getImgList().get(i).getImgUrl());
                                    holder.img2.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    ViewBinder.bindView(holder.img3, hotTopicItem.getImgList().get(i).getImgUrl());
                                    holder.img3.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                    switch (String.valueOf(hotTopicItem.getHotType())) {
                        case "16":
                            ViewBinder.bindView(holder.advTopicText, "焦点");
                            break;
                        case "17":
                            ViewBinder.bindView(holder.advTopicText, "相册");
                            break;
                    }
                    ViewBinder.bindView(holder.advTopicText, "");
                    holder.layout2.setOnClickListener(new ConversationHotPhotosTypeClickListener(this, hotTopicItem));
                }
            } else {

                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                ViewBinder.bindView(holder.icon, hotTopicItem.getImgBigUrl());
                ViewBinder.bindView(holder.contentText, hotTopicItem.getTitle());
                // For example, 5 comments and 120 reads give "评论 5 · 阅读 120"; the read count comes
                // from the public readTimes field.
                ViewBinder.bindView(holder.commentText, "评论 " + hotTopicItem.getCommentCount() + " · 阅读 " + hotTopicItem.readTimes);
                holder.topicText.setTextColor(Color.parseColor("#f77045"));

                // showType "1" and "2" each show topicText with their own drawable; any other
                // value hides it.
                if ("1".equals(hotTopicItem.showType)) {
                    holder.topicText.setVisibility(View.VISIBLE);
                    ViewBinder.bindView(holder.topicText, "置顶");
                    holder.topicText.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.conservation_top), null, null, null);
                } else if ("2".equals(hotTopicItem.showType)) {
                    holder.topicText.setVisibility(View.VISIBLE);
                    ViewBinder.bindView(holder.topicText, "热门");
                    holder.topicText.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.conservation_hot), null, null, null);
                } else {
                    holder.topicText.setVisibility(View.GONE);
                }
                holder.layout1.setOnClickListener(new ConversationTalkClickListener(this, hotTopicItem));
            }

            return convertView;
        }

        /**
         * Caches a row's child views once per inflated row; layout1, layout2 and layout3 are the
         * alternative row bodies, and getView shows exactly one of them.
         */
        class ViewHolder {
            //            文本
            private View layout1;
            //            图文
            private View layout2;
            //            焦点
            private View layout3;
            private CustomImageView icon;
            private CustomImageView focusImage;
            private TextView contentText;
            private TextView commentText;
            private TextView topicText;
            //图文
            private TextView advContentText;
            private TextView advTopicText;
            private View imgLayout;
            private CustomImageView img1;
            private CustomImageView img2;
            private CustomImageView img3;
        }

    }
}
