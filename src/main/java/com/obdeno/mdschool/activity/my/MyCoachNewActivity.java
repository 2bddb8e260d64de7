/*
 * Shows the coaches linked to a user, either the logged-in user or another one named by the
 * intent's userId extra, in two tabs that each use their own request code. An empty-state panel
 * appears when a list comes back empty. onCreate reads the extras, compares userId with the login
 * id to pick the title, binds views and selects tab 2, which sends that tab's request; onResume
 * sends the shown tab's request again, so on first start both onCreate and onResume send one. Each
 * successful reply stores its list in the static coachList and installs a fresh CoachAdapter built
 * from it, which fills each row from one QueryCoach and attaches card and chat click listeners for
 * that coach.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.coach.CoachList;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoachNewActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView addButton;
    private SwipeMenuListView listView;
    private CoachAdapter adapter;

    private TextView mineTab;
    private TextView consultTab;

    HttpRequester requester;
    private ImageView tabIndicator1;
    private ImageView tabIndicator2;

    /**
     * 当前页面类型
     */
    public static int tabType;
    /**
     * This screen's own tab, written back into tabType on resume.
     */
    private int shownTab;

    private int filterType = 1;
    /**
     * Static; each CoachAdapter keeps the list that was here when it was built. Each successful
     * response replaces it.
     */
    public static List<QueryCoach> coachList; // 教练列表集合
    /**
     * Sent as the createDate parameter with every list request, and reset to empty whenever the
     * tab changes.
     */
    private String createDate = ""; // 时间
    /**
     * Whose coaches are listed. It is read from the extras with an empty default, so it is never
     * null, and compared with the login id to set isSelf.
     */
    private String userId;// 用户Id
    /**
     * Only read when isSelf is false, and it must then be present in the extras because initViews
     * calls equals on it; "1" picks the male title.
     */
    private String sex; // 性别
    private String nickName; // 昵称

    private View emptyView;
    private View contentView;

    private ImageView emptyIcon;
    private TextView emptyText;

    /**
     * 是否为本人
     */
    private boolean isSelf = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_coach);

        // Runs before initViews, which calls MetricsUtil.setViewMargins on the empty-state icon.
        MetricsUtil.initMetrics(this);

        requester = new HttpRequester(this, bHandler, this);

        // getExtras must be non-null, so this screen has to be started with extras.
        userId = this.getIntent().getExtras().getString("userId", "");

        // Decides in initViews between the own-coaches title and the title for another user; it
        // needs a login entity in the session.
        isSelf = userId.equals(AppContext.UserSession.getLoginEntity()
                .getUserId());

        nickName = this.getIntent().getExtras().getString("nickName", "");
        sex = this.getIntent().getExtras().getString("sex");

        initViews();

        selectDefaultTab();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        tabIndicator1 = (ImageView) findViewById(R.id.image1);
        tabIndicator2 = (ImageView) findViewById(R.id.image2);
        if (isSelf) {
            titleView.setText("我的教练");
        } else {
            if (sex.equals("1")) {// 男
                titleView.setText("他的教练");
            } else {
                titleView.setText("她的教练");
            }
        }
        addButton = (ImageView) findViewById(R.id.addButton);
        addButton.setVisibility(View.GONE);

        findViewById(R.id.addView).setVisibility(View.VISIBLE);
        listView = (SwipeMenuListView) findViewById(R.id.listView); // 列表

        mineTab = (TextView) findViewById(R.id.text1);
        mineTab.setOnClickListener(this);
        consultTab = (TextView) findViewById(R.id.text2);
        consultTab.setOnClickListener(this);
        emptyView = findViewById(R.id.my_coach_nothingView);
        contentView = findViewById(R.id.my_coach_View);
        emptyText = (TextView) findViewById(R.id.my_coach_text);
        emptyIcon = (ImageView) findViewById(R.id.my_coach_icon);

        MetricsUtil.setViewMargins(emptyIcon, 0, 368, 0, 0);

    }

    private void selectDefaultTab() {
        selectTab(2);

    }

    /**
     * Greys both tab labels and hides both indicators, then highlights one: index 1 highlights the
     * consult tab with indicator 2, and index 2 the mine tab with indicator 1. When the index
     * differs from shownTab it clears createDate, stores the index in both tabType and shownTab,
     * and requests that tab's list. shownTab starts at 0, so the first selectTab(2) from onCreate
     * always sends a request.
     */
    private void selectTab(int tabIndex) {

        mineTab.setTextColor(Color.parseColor("#4d4d4d"));
        consultTab.setTextColor(Color.parseColor("#4d4d4d"));
        tabIndicator1.setVisibility(View.GONE);
        tabIndicator2.setVisibility(View.GONE);
        switch (tabIndex) {
            case 1:
                consultTab.setTextColor(Color.parseColor("#67ae28"));
                tabIndicator2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mineTab.setTextColor(Color.parseColor("#67ae28"));
                tabIndicator1.setVisibility(View.VISIBLE);
                break;
        }
        if (tabIndex != shownTab) {
            createDate = "";
            tabType = tabIndex;
            shownTab = tabIndex;
            loadCoaches();
        }

    }

    /**
     * Asks for up to 200 coaches of userId. tabType 1 sends MY_GUANZHU_COACH, tabType 2 sends
     * MY_ZIXUN_COACH, and any other value sends nothing. Both replies are parsed as CoachList and
     * share one branch in onPostHandle.
     */
    private void loadCoaches() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("psize", "200");
        params.put("createDate", createDate);
        params.put("userId", userId);
        if (tabType == 1) {
            requester.sendRequest(Constants.MY_GUANZHU_COACH, params,
                    false, CoachList.class, true, false);
        } else if (tabType == 2) {
            requester.sendRequest(Constants.MY_ZIXUN_COACH, params, false,
                    CoachList.class, true, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // tabType is static and shared by every instance, so it is restored from this screen's own
        // shownTab before requesting. This keeps loadCoaches on this screen's tab.
        tabType = shownTab;
        loadCoaches();
    }

    @Override
    public void onClick(View v) {
        // The ids and tab indexes cross over: text1 selects tab 2 and text2 selects tab 1.
        switch (v.getId()) {
            case R.id.text1:
                filterType = 2;
                selectTab(2);
                break;
            case R.id.text2:
                filterType = 1;
                selectTab(1);
                break;

        }
    }

    @Override
    protected void onPostHandle(int requestCode, Object rspObject,
                                boolean succ, int statusCode, Object response, Object arg) {
        super.onPostHandle(requestCode, rspObject, succ, statusCode,
                response, arg);
        if (succ) {
            switch (requestCode) {
                case Constants.MY_GUANZHU_COACH:
                case Constants.MY_ZIXUN_COACH:
                    CoachList coachList1 = (CoachList) rspObject;
                    // Replaces the static list; an adapter built earlier keeps pointing at the old
                    // list.
                    coachList = coachList1.getCoachEntityList();
                    if (coachList != null && coachList.size() > 0) {
                        // A new adapter is needed per reply because CoachAdapter copies the static
                        // list reference when it is constructed; notifying the old adapter would
                        // keep showing the previous list.
                        adapter = new CoachAdapter(this);
                        listView.setAdapter(adapter);
                        contentView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        contentView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                        // The empty-state icon and prompt depend on the shown tab, so tab 1 and
                        // tab 2 each get their own pair.
                        if (shownTab == 1) {
                            emptyIcon.setImageResource(R.drawable.nothing_icon3);
                            emptyText.setText(getClickableSpan(
                                    "这里什么也没有!\n", "马上去关注教练>>>"));
                        } else if (shownTab == 2) {
                            emptyIcon.setImageResource(R.drawable.nothing_icon4);
                            emptyText.setText(getClickableSpan(
                                    "这里什么也没有!\n", "马上去咨询教练>>>"));
                        }

                        // A new click listener replaces the previous one on each empty reply.
                        emptyText
                                .setOnClickListener(new MyCoachNewClickListener(
                                        this));
                    }

                    break;
            }
        } else {
            // Only these request codes surface arg as a toast, and arg must be a String. Failures
            // of other codes are silent.
            switch (requestCode) {
                case Constants.SPORT_JOIN:
                case Constants.DELETE_ACTIVITY:
                case Constants.CANCEL_JOIN_ACTIVITY:
                case Constants.DELETE_ATTENTION:
                    ToastHelper.getInstance(this).show((String) arg);
                    break;
            }
        }

    }

    /**
     * Rows come from the outer static coachList as it stood when this adapter was built, which
     * must be non-null then. In the shown code it is only built after a non-empty response.
     */
    public class CoachAdapter extends BaseAdapter {

        /**
         * Captures the static list at construction. It must be non-null then or getCount throws,
         * and later replies do not change what this adapter shows.
         */
        final List<QueryCoach> coachList = MyCoachNewActivity.coachList;
        final MyCoachNewActivity activity = MyCoachNewActivity.this;
        Context context;

        /**
         * The context is used to inflate row layouts in getView.
         */
        public CoachAdapter(Context context) {
            this.context = context;
            imageLoader = ImageLoader.getInstance();
        }

        ImageLoader imageLoader;

        @Override
        public int getCount() {
            return coachList.size();
        }

        @Override
        public Object getItem(int position) {
            return coachList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns 0 for every row, so item ids do not tell rows apart.
            return 0;
        }

        /**
         * Inflates item_my_coach and looks up its child views only when no recycled row is
         * offered, storing them in a CoachViewHolder tag. Recycled rows reuse the holder and are
         * rebound to the coach at position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CoachViewHolder holder;
            QueryCoach coach = coachList.get(position);
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_my_coach, parent,
                        false);
                holder = new CoachViewHolder();
                holder.headIcon = (ImageView) convertView
                        .findViewById(R.id.headIcon);
                holder.coachName = (TextView) convertView
                        .findViewById(R.id.coachName);
                holder.coachYear = (TextView) convertView
                        .findViewById(R.id.coaYear);
                holder.sportType = (TextView) convertView
                        .findViewById(R.id.sportType);
                holder.appraisalInfo = (TextView) convertView
                        .findViewById(R.id.appraisalInfo);
                holder.timeValue = (TextView) convertView
                        .findViewById(R.id.timeValue);
                holder.certifiLevel = (TextView) convertView
                        .findViewById(R.id.certifiLevel);
                holder.startTime = (TextView) convertView
                        .findViewById(R.id.tvTime);
                holder.venueName = (TextView) convertView
                        .findViewById(R.id.venueName);
                holder.reserveButton = (Button) convertView
                        .findViewById(R.id.btnYuyue);
                holder.star = (ImageView) convertView.findViewById(R.id.star);

                convertView.setTag(holder);
            } else {
                holder = (CoachViewHolder) convertView.getTag();
            }

            // getSmallPicPath must be non-null. For a blank path the pending image load on this
            // recycled view is cancelled first, so an earlier coach's photo cannot land on it
            // after the placeholder is set.
            if (coach.getSmallPicPath().trim().length() == 0) {
                imageLoader.cancelDisplayTask(holder.headIcon);
                holder.headIcon.setImageResource(R.drawable.circle1);
            } else {
                ImageLoader.getInstance().displayImage(
                        coach.getSmallPicPath(), holder.headIcon,
                        DisplayHelper.defaultOptions);
            }

            holder.coachName.setText(coach.getCoachName());
            // For example, a coaYear of 5 is shown as 执教5年.
            holder.coachYear.setText("执教" + coach.getCoaYear() + "年");
            holder.sportType.setText(coach.getSportType());
            holder.appraisalInfo.setText(coach.getAppraisalInfo());
            holder.timeValue.setText(coach.getTimeValue());
            holder.certifiLevel.setText(coach.getCertifiLevel());
            holder.startTime.setText(coach.getStartDate() + " - "
                    + coach.getEndDate());
            holder.venueName.setText(coach.getVenueName());
            // getStar must hold an integer string or parseInt throws NumberFormatException. Values
            // 1 to 5 choose a level image below, and other values leave holder.star as it was.
            int star = Integer.parseInt(coach.getStar());
            String sex = coach.getSex();
            // "1".equals is null-safe, so null or any value other than "1" takes the girl
            // background.
            if ("1".equals(sex)) {
                holder.headIcon.setBackgroundResource(R.drawable.find3_boy);
            } else {
                holder.headIcon.setBackgroundResource(R.drawable.find3_girl);
            }
            switch (star) {
                case 1:
                    imageLoader
                            .displayImage(
                                    "1".equals(sex) ? "drawable://" + R.drawable.coach_level_1_boy
                                            : "drawable://" + R.drawable.coach_level_1_girl,
                                    holder.star);
                    break;
                case 2:
                    imageLoader
                            .displayImage(
                                    "1".equals(sex) ? "drawable://" + R.drawable.coach_level_2_boy
                                            : "drawable://" + R.drawable.coach_level_2_girl,
                                    holder.star);
                    break;
                case 3:
                    imageLoader
                            .displayImage(
                                    "1".equals(sex) ? "drawable://" + R.drawable.coach_level_3_boy
                                            : "drawable://" + R.drawable.coach_level_3_girl,
                                    holder.star);
                    break;
                case 4:
                    imageLoader
                            .displayImage(
                                    "1".equals(sex) ? "drawable://" + R.drawable.coach_level_4_boy
                                            : "drawable://" + R.drawable.coach_level_4_girl,
                                    holder.star);
                    break;
                case 5:
                    imageLoader
                            .displayImage(
                                    "1".equals(sex) ? "drawable://" + R.drawable.coach_level_5_boy
                                            : "drawable://" + R.drawable.coach_level_5_girl,
                                    holder.star);
                    break;
            }
            // Listeners are created on every bind so a recycled row acts on the coach now at this
            // position, not the one it first showed.
            convertView.setOnClickListener(new CoachCardClickListener(
                    this, coach));
            holder.reserveButton.setOnClickListener(new CoachChatClickListener(
                    this, coach));

            return convertView;
        }

        /**
         * Holds the child views of one row so getView looks them up once per inflated row.
         */
        class CoachViewHolder {
            ImageView headIcon;
            TextView coachName;
            TextView coachYear;
            TextView sportType;
            TextView appraisalInfo;
            TextView timeValue;
            TextView certifiLevel;
            TextView startTime;
            TextView venueName;
            ImageView star;
            Button reserveButton;
        }
    }

}
