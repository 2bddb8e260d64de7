/*
 * Shows a paged, pull-to-refresh list of coaches near the stored location and lets the user follow
 * or unfollow a coach from a row. The list is filtered by the sport, sort and time choices
 * returned from CoachScreeningActivity. loadCoaches builds the query from the page number, the
 * filters and the createDate of the last coach received; onPostHandle appends or replaces rows and
 * decides whether more pages may load. Refresh and filter changes reset the page to 1 and clear
 * createDate, while load-more only advances the page. onAttentionClick remembers the coach and
 * button so the follow reply can update them.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.coach.CoachList;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 教练首页
 */
public class CoachIndexNewActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView listView;
    private HttpRequester requestHelper;
    private HashMap<String, String> requestParams; // 请求参数
    /**
     * Static, so every instance shares it; onCreate replaces it, and the adapter keeps the
     * reference it is given, so the list must exist before initViews builds the adapter.
     */
    public static List<QueryCoach> coachList; // 教练数据集合
    private CoachListAdapter coachAdapter; // 教练主页列表适配器
    private ImageLoader imageLoader;
    private View rightButton; // 右上角筛选
    /**
     * Refers to the same XListView as listView; the animation adapter is attached through this
     * reference.
     */
    private XListView listViewAlias;
    private int pageNum = 1; // 分页查询的页码
    /**
     * Empty for the first page and after a refresh or filter change; otherwise it holds the
     * createDate of the last coach received, which is sent with the next page request.
     */
    private String createDate = ""; // 排序的时间
    private QueryCoach currentCoach; // 记录当前操作的教练
    /**
     * Set together with currentCoach in onAttentionClick and read when the reply arrives, so the
     * reply updates whichever row was tapped last.
     */
    private Button attentionButton;

    /**
     * These defaults are sent until the screening screen returns its own choices.
     */
    private String sportType = ""; // 运动类型筛选条件
    private String sortType = "1"; // 排序筛选条件
    private String timeType = "1"; // 时间筛选条件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coach_index);
        coachList = new ArrayList<QueryCoach>();
        imageLoader = ImageLoader.getInstance();
        requestHelper = new HttpRequester(this, bHandler, this);
        requestParams = new HashMap<String, String>();
        initViews();
        loadCoaches();
    }

    private void initViews() {
        rightButton = findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);

        listView = (XListView) findViewById(R.id.listView);
        listView.setXListViewListener(this);
        // Load-more starts enabled; onPostHandle turns it off once a page comes back with fewer
        // than 10 coaches.
        listView.setPullLoadEnable(true);
        listViewAlias = listView;
        coachAdapter = new CoachListAdapter(coachList);

        initListAdapter();
        this.setTitle("教练"); // 修改标题
    }

    private void initListAdapter() {
        // Wraps coachAdapter in the animation adapter, which also needs the list view; data
        // changes are still announced on coachAdapter.
        com.obdeno.mdschool.view.listviewanimations.adapter.AnimationAdapter animAdapter = new com.obdeno.mdschool.view.listviewanimations.adapter.prepared.ListAnimationAdapter(coachAdapter, 300L);
        animAdapter.setListView(listViewAlias);

        listViewAlias.setAdapter(animAdapter);
    }

    private void loadCoaches() {
        PreferenceStore preferenceStore = new PreferenceStore(this);
        requestParams = new HashMap<String, String>();
        // Longitude and latitude are read from preferences under geoLng and geoLat and passed
        // through unchanged.
        requestParams.put("longitude", preferenceStore.getString("geoLng"));
        requestParams.put("latitude", preferenceStore.getString("geoLat"));
        requestParams.put("sportType", sportType);
        requestParams.put("sortType", sortType);
        requestParams.put("timeType", timeType);
        // The page size of 10 must match the fewer-than-10 test in onPostHandle. Example: page 1
        // returning 10 coaches keeps load-more on, and page 2 returning 7 turns it off.
        requestParams.put("psize", "10");
        requestParams.put("pnum", pageNum + "");
        requestParams.put("createDate", createDate);

        requestHelper.sendRequest(Constants.QUERYCOACH, requestParams, false, CoachList.class, true, false);
    }

    /**
     * Sends CREATE_ZIXUN for the given coach id with no result class; onPostHandle has no case of
     * its own for this reply.
     */
    final void recordCoachView(String coachId) {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("coachId", coachId);

        requestHelper.sendRequest(Constants.CREATE_ZIXUN, parameters, false, null, false, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostHandle(int requestCode, Object result,
                                boolean isSuccess, int statusCode, Object source, Object tips) {
        super.onPostHandle(requestCode, result, isSuccess, statusCode, source, tips);
        if (isSuccess) {
            switch (requestCode) {
                // 查询教练
                case Constants.QUERYCOACH:
                    // The cast relies on QUERYCOACH having been sent with CoachList.class as its
                    // result type.
                    List<QueryCoach> newCoachs = ((CoachList) result).getCoachEntityList();
                    // 第一页的结果替换已有数据
                    if (pageNum == 1) {
                        coachList.clear();
                    }
                    if (newCoachs != null && newCoachs.size() > 0) {
                        coachList.addAll(newCoachs);
                        // The last coach's createDate becomes the value sent with the next page.
                        createDate = newCoachs.get(newCoachs.size() - 1).getCreateDate();

                        // A short page means no more data. A full page of 10 keeps load-more on
                        // even when it was the last page, and the next empty page then turns it
                        // off.
                        if (newCoachs.size() < 10)
                            listView.setPullLoadEnable(false);
                        else listView.setPullLoadEnable(true);
                    } else {
                        // 暂无更多数据
                        listView.setPullLoadEnable(false);
                    }

                    coachAdapter.notifyDataSetChanged();
                    // 结束刷新和加载状态
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    break;
                case 502: // 关注
                    // Success is judged only by an exact match on the reply's tip text; any other
                    // tip, or none, shows the failure toast and leaves the coach unchanged.
                    if (tips != null && "创建成功".equals(tips)) { // 成功
                        attentionButton.setText("已关注");
                        // In isAttention, 0 marks a followed coach and 1 an unfollowed one,
                        // matching the test in onAttentionClick and the label chosen in getView.
                        currentCoach.setIsAttention("0");
                    } else {
                        // 提示失败
                        ToastHelper.getInstance(this).show("关注失败");
                    }
                    break;
                case Constants.DELETE_ATTENTION: // 取关
                    if (tips != null && "取消成功".equals(tips)) { // 成功
                        attentionButton.setText("关  注");
                        currentCoach.setIsAttention("1");
                    } else {
                        // 提示失败
                        ToastHelper.getInstance(this).show("取消失败");
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == Constants.QUERYCOACH) {
            // 请求失败时回退页码并结束刷新和加载状态
            if (pageNum > 1) {
                // Example: a failed load-more that moved from page 2 to 3 drops pageNum back to 2,
                // so the next load-more asks for page 3 again. Page 1 is never decremented.
                pageNum--;
            }
            listView.stopRefresh();
            listView.stopLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This is the reply from CoachScreeningActivity, which onClick starts with this code.
            // The result code is not checked, and a screen closed without setResult delivers null
            // data, which is skipped.
            case 898:
                if (data != null && data.getExtras() != null) {
                    // A failure while reading the extras is reported to the crash service, and the
                    // query still reruns with whatever filters were read.
                    try {
                        sportType = data.getExtras().getString("sportType");
                        sortType = data.getExtras().getString("sortType");
                        timeType = data.getExtras().getString("timeType");
                    } catch (Exception e) {
                        PgyCrashManager.reportCaughtException(this, e);
                    }
                    // Going back to page 1 with an empty list and an empty createDate makes the
                    // next reply fill the list from the start with filtered results.
                    pageNum = 1;
                    coachList.clear();
                    coachAdapter.notifyDataSetChanged();

                    createDate = "";
                    loadCoaches();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called with a row's coach and button. It stores both for onPostHandle and sends a follow
     * request (code 502) or an unfollow request, depending on the coach's current isAttention
     * value.
     */
    final void onAttentionClick(QueryCoach coach, Button button) {
        currentCoach = coach;
        attentionButton = button;

        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("attType", "7");// 关注类型
        parameters.put("fkId", currentCoach.getCoachId());// 主键id
        parameters.put("byattUserid", AppContext.UserSession.getLoginEntity().getUserId());

        // Only the exact value 1 sends a follow. Any other value, including 0, sends the unfollow
        // request, and a null value would throw.
        if (currentCoach.getIsAttention().equals("1"))
            // 关注该教练
            requestHelper.sendRequest(502, parameters, false, null, true, false);
        else
            // 已经关注过 取关
            requestHelper.sendRequest(Constants.DELETE_ATTENTION, parameters, false, null, true, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The screening screen is passed type 2, which it maps to module 1004, and its reply comes
        // back under 898.
        if (v == rightButton) {
            Intent intent = new Intent(this, CoachScreeningActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 898);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting createDate and the page makes the reply replace the list instead of appending
        // to it.
        createDate = "";
        pageNum = 1;
        loadCoaches();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onPostHandle rolls it back if the request
        // fails.
        pageNum++;
        loadCoaches();
    }

    /**
     * Reads from the list it is given, which is the activity's coachList, so changing that list
     * and calling notifyDataSetChanged is enough to update the rows.
     */
    class CoachListAdapter extends BaseAdapter {
        final CoachIndexNewActivity activity = CoachIndexNewActivity.this;
        private List<QueryCoach> coaches;

        public CoachListAdapter(List<QueryCoach> coaches) {
            this.coaches = coaches;
            new ArrayList<>();
        }

        @Override
        public int getCount() {
            return coaches.size();
        }

        @Override
        public Object getItem(int position) {
            return coaches.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QueryCoach coach = coaches.get(position);

            // Views are inflated and their children looked up only when no recycled row is
            // offered; the holder is stored as the tag and reused on later binds.
            if (convertView == null) {
                convertView = LayoutInflater.from(CoachIndexNewActivity.this).inflate(R.layout.item_coach_index, parent, false);
                CoachViewHolder holder = new CoachViewHolder();
                holder.headIcon = (ImageView) convertView.findViewById(R.id.headIcon);
                holder.coachName = (TextView) convertView.findViewById(R.id.coachName);
                holder.coachYear = (TextView) convertView.findViewById(R.id.coaYear);
                holder.sportTypeText = (TextView) convertView.findViewById(R.id.sportType);
                holder.appraisalInfo = (TextView) convertView.findViewById(R.id.appraisalInfo);
                holder.timeValue = (TextView) convertView.findViewById(R.id.timeValue);
                holder.certifiLevel = (TextView) convertView.findViewById(R.id.certifiLevel);
                holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
                holder.venueName = (TextView) convertView.findViewById(R.id.venueName);
                holder.firstImg = (ImageView) convertView.findViewById(R.id.firstImg);
                holder.secondImg = (ImageView) convertView.findViewById(R.id.secondImg);
                holder.reserveButton = (Button) convertView.findViewById(R.id.btnYuyue);
                holder.attentionButtonView = (Button) convertView.findViewById(R.id.btnGuanzhu);
                holder.starImg = (ImageView) convertView.findViewById(R.id.star);

                convertView.setTag(holder);
            }

            CoachViewHolder holder = (CoachViewHolder) convertView.getTag();

            // A blank small picture path cancels any image load still pending on a recycled row
            // and shows the placeholder; the path must not be null.
            if (coach.getSmallPicPath().trim().length() == 0) {
                imageLoader.cancelDisplayTask(holder.headIcon);
                holder.headIcon.setImageResource(R.drawable.circle1);
            } else ImageLoader.getInstance().displayImage(coach.getSmallPicPath(), holder.headIcon, DisplayHelper.defaultOptions);
            holder.headIcon.setBackgroundResource(R.drawable.find3_boy);
            holder.coachName.setText(coach.getCoachName());
            holder.coachYear.setText("执教" + coach.getCoaYear() + "年");
            holder.sportTypeText.setText(coach.getSportType());
            holder.appraisalInfo.setText(coach.getAppraisalInfo());
            holder.timeValue.setText(coach.getTimeValue());
            holder.certifiLevel.setText(coach.getCertifiLevel());
            holder.timeText.setText(coach.getStartDate() + " - " + coach.getEndDate());
            holder.venueName.setText(coach.getVenueName());

            ImageLoader.getInstance().displayImage(coach.getPubliPathOne(), holder.firstImg, DisplayHelper.defaultOptions);
            ImageLoader.getInstance().displayImage(coach.getPubliPathTwo(), holder.secondImg, DisplayHelper.defaultOptions);

            // star must be a numeric string, or parseInt throws. Values 1 to 5 pick the level
            // image for the coach's sex, and other values set no image.
            int star = Integer.parseInt(coach.getStar());
            String sex = coach.getSex();

            // Sex 1 selects the boy artwork; any other value, including null, falls to the girl
            // artwork.
            if ("1".equals(sex)) {
                holder.headIcon.setBackgroundResource(R.drawable.find3_boy);
                holder.attentionButtonView.setBackgroundResource(R.drawable.btn_coach_guanzhu);
            } else {
                holder.headIcon.setBackgroundResource(R.drawable.find3_girl);
                holder.attentionButtonView.setBackgroundResource(R.drawable.btn_coach_guanzhu_girl);
            }

            switch (star) {
                case 1:
                    holder.starImg.setImageResource("1".equals(sex) ? R.drawable.coach_level_1_boy : R.drawable.coach_level_1_girl);
                    break;
                case 2:
                    holder.starImg.setImageResource("1".equals(sex) ? R.drawable.coach_level_2_boy : R.drawable.coach_level_2_girl);
                    break;
                case 3:
                    holder.starImg.setImageResource("1".equals(sex) ? R.drawable.coach_level_3_boy : R.drawable.coach_level_3_girl);
                    break;
                case 4:
                    holder.starImg.setImageResource("1".equals(sex) ? R.drawable.coach_level_4_boy : R.drawable.coach_level_4_girl);
                    break;
                case 5:
                    holder.starImg.setImageResource("1".equals(sex) ? R.drawable.coach_level_5_boy : R.drawable.coach_level_5_girl);
                default:
                    break;
            }

            // The label follows the same 0-means-followed rule used in onPostHandle.
            if ("0".equals(coach.getIsAttention())) {
                holder.attentionButtonView.setText("已关注");
            } else {
                holder.attentionButtonView.setText("关 注");
            }

            // New listeners are attached on every bind, so a recycled row acts on the coach it now
            // shows.
            holder.reserveButton.setOnClickListener(new CoachChatClickListener(this, coach));
            holder.attentionButtonView.setOnClickListener(new CoachBookClickListener(this, coach));
            convertView.setOnClickListener(new CoachDetailClickListener(this, coach));

            return convertView;
        }

        class CoachViewHolder {
            ImageView headIcon, firstImg, secondImg, starImg;
            TextView coachName, coachYear, sportTypeText, appraisalInfo, timeValue, certifiLevel, timeText, venueName;
            Button reserveButton, attentionButtonView;
        }
    }
}
