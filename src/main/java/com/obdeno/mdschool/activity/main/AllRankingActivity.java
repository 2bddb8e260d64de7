/*
 * Shows a step-ranking screen with three views chosen by rankType: a club summary ("1"), a paged
 * nationwide list of users ("2") and an area summary ("3"), all fed by one reply of type
 * StepRankingServiceReturn. onCreate builds the views and then takes one of two paths: it calls
 * loadRankingPage, whose reply arrives in onPostHandle, or, with no network, it rebuilds the same
 * state from the JSON that onPostHandle saved for page 1. Both paths fill selfRank, firstRank, the
 * counts and the five city and club lists, append rows to rankList and call notifyDataSetChanged,
 * so RankingAdapter redraws straight from these shared fields. onClick switches rankType and the
 * check marks, opens other screens or the overlay built by showWristStrapWindow, and onScroll
 * shows the pinned tab bar once the list header has scrolled away.
 */
package com.obdeno.mdschool.activity.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.obdeno.mdschool.BodyBuildingApplication;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.XListView;
import com.obdeno.meetwalk.activity.NearSportManActivity;
import com.obdeno.meetwalk.activity.SportRecordIndexActivity;
import com.obdeno.mdschool.util.StringUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.obdeno.chat.ui.view.ChatViewActivity;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.mimetra.rtring_c.logic.main.WristStrapTabActivity;
import com.mimetra.rtring_c.logic.model.CityAvg;
import com.mimetra.rtring_c.logic.model.CityPer;
import com.mimetra.rtring_c.logic.model.ClubAvg;
import com.mimetra.rtring_c.logic.model.ClubNum;
import com.mimetra.rtring_c.logic.model.ClubPer;
import com.mimetra.rtring_c.logic.model.MenuModel;
import com.mimetra.rtring_c.logic.model.StepRankBean;
import com.mimetra.rtring_c.logic.model.StepRankingServiceReturn;
import com.mimetra.rtring_c.utils.ToolKits;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllRankingActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

  private RelativeLayout wristStrapView;
  private TextView cancelText;
  private TextView alarmText;
  private View cancelView;
  private TextView dayGoalText;
  private TextView sedentaryText;
  private TextView bindStateText;
  private TextView sportRecordText;
  private TextView nearManText;
  private TextView firstKmText;
  private TextView totalStepText;
  private RoundImageView firstHeadImage;
  private TextView firstNameText;
  private TextView firstRankText;
  private TextView firstStepText;
  private TextView totalKmText;
  /**
   * Rows of the nationwide list. Each successful page is appended, so the list grows page by page;
   * only clearLists empties it.
   */
  List<StepRankBean> rankList;
  /**
   * The area and club lists are replaced as whole objects by each reply rather than merged, so
   * they can become null if a reply carries none; every reader in the adapter checks for null
   * first.
   */
  List<CityAvg> cityAvgList;
  List<CityPer> cityPerList;
  List<ClubAvg> clubAvgList;
  List<ClubPer> clubPerList;
  List<ClubNum> clubNumList;
  private LinearLayout clubLayout;
  private LinearLayout nationLayout;
  private LinearLayout areaLayout;
  private TextView nationLabel;
  private TextView areaLabel;
  private ImageView areaCheckImage;
  private ImageView nationCheckImage;
  private ImageView clubCheckImage;
  private XListView listView;
  private RankingAdapter adapter;
  private HttpRequester requester;
  /**
   * Number of the last page asked for. loadRankingPage raises it before sending and onPostHandle
   * lowers it again when a rank request fails, so it ends up at the last page that loaded. Only
   * page 1 saves the reply and renames the tabs.
   */
  int pageNum = 0;
  /**
   * Selected view: "1" club, "2" nationwide list, "3" area. The screen starts on the list, and
   * getCount and getView both branch on this value.
   */
  private String rankType = "2";
  /**
   * Set true when the last page came back with a multiple of ten rows and false otherwise; onClick
   * and onPostHandle use it to decide whether pull-to-load is enabled.
   */
  private boolean hasMore = true;
  private RadioButton bottomMainTab;
  private RadioButton bottomFindTab;
  private RadioButton bottomChatTab;
  private RadioButton bottomRunningTab;
  private RadioButton bottomRankTab;
  private ImageView menuIcon;
  private LinearLayout tabBar;
  private LinearLayout clubTab;
  private LinearLayout nationTab;
  private LinearLayout areaTab;
  private ImageView clubCheckTop;
  private ImageView nationCheckTop;
  private ImageView areaCheckTop;
  private TextView rankNoText;
  private TextView clubTopText;
  private TextView nationTopText;
  private TextView areaTopText;
  private TextView clubLabel;
  private RelativeLayout headLayout;
  private RoundImageView userHeadImage;
  private TextView userNameText;
  private TextView holdOnText;
  private RoundImageView mineHeadImage;
  private TextView mineNameText;
  private TextView mineKmText;
  private TextView mineStepText;
  private RelativeLayout mineLayout;
  /**
   * The current user's own entry and the top user's entry. Both start as empty beans in initViews,
   * so the fields are never null before the first reply replaces them.
   */
  private StepRankBean selfRank;
  private StepRankBean firstRank;
  /**
   * Values shown until data arrives. clubCount and userCount are only overwritten by non-null
   * values from a reply; cityName is overwritten by whatever the reply holds.
   */
  private String clubCount = "0";
  private String userCount = "10000";
  private String cityName = "南京市";
  /**
   * Menu entries from the page-1 reply. Indexes 0, 1 and 2 rename the club, nationwide and area
   * tabs, and the adapter reads indexes 0 and 2 for its labels.
   */
  private List<MenuModel> menuList;
  private TextView mapTypeTitle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.all_ranking_activity);

    // Kept in a field because showWristStrapWindow adds the overlay through this manager and the
    // cancel cases in onClick remove it through the same one.
    this.windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // Must run before the branch below, since both paths write into the views and lists that
    // initViews creates.
    initViews();
    // Replies to requests sent through this requester come back in onPostHandle.
    requester = new HttpRequester(this, bHandler, this);
    // With no network, the screen is rebuilt from the last saved page-1 reply; if nothing was
    // saved, a toast asks the user to connect.
    if (!isNetworkAvailable(this)) {
      if (StringUtil.isNotEmpty(PreferencesToolkits.getRankingData(this))) {
        // The cache holds the JSON that onPostHandle wrote with Gson, and it is parsed here with
        // fastjson into the same reply type.
        StepRankingServiceReturn srsr =
            JSON.parseObject(PreferencesToolkits.getRankingData(this),
                StepRankingServiceReturn.class);

        selfRank = srsr.getDataFromServer().getReturnValue().getSelf();
        firstRank = srsr.getDataFromServer().getReturnValue().getFirst();
        if (srsr.getDataFromServer().getReturnValue().getClubCount() != null) {
          clubCount = srsr.getDataFromServer().getReturnValue().getClubCount();
        }
        if (srsr.getDataFromServer().getReturnValue().getUser_num() != null) {
          userCount = srsr.getDataFromServer().getReturnValue().getUser_num();
        }
        cityName = srsr.getDataFromServer().getReturnValue().getCityName();
        // An empty image URL shows the bundled head drawable instead of loading a picture.
        if (StringUtil.isEmpty(firstRank.getImgUrl())) {
          firstHeadImage.setBackgroundResource(R.drawable.head);
        } else {
          ImageLoader.getInstance().displayImage(firstRank.getImgUrl(),
              firstHeadImage, DisplayHelper.waterfallOptions);
        }

        if (StringUtil.isEmpty(selfRank.getImgUrl())) {
          mineHeadImage.setBackgroundResource(R.drawable.head);
        } else {
          ImageLoader.getInstance().displayImage(selfRank.getImgUrl(),
              mineHeadImage, DisplayHelper.waterfallOptions);
        }
        mineNameText.setText(selfRank.getNickname());
        // The resource text uses 0 as its placeholder. String.replace swaps every 0 in it for the
        // value, so a text such as "0 km" with mileage 3.2 becomes "3.2 km".
        mineKmText.setText(getResources()
            .getString(R.string.gpsline_today_km).toString()
            .replace("0", selfRank.getMileage()));
        mineStepText.setText(getResources()
            .getString(R.string.gpsline_today_step).toString()
            .replace("0", selfRank.getSteps()));

        rankNoText.setText(selfRank.getRanking());
        firstNameText.setText(firstRank.getNickname());
        // Here the placeholder is 10000, the same as the userCount default, so the text stays
        // unchanged until a count arrives.
        firstRankText.setText(getResources()
            .getString(R.string.gpsline_total_nums).toString()
            .replace("10000", userCount));
        firstStepText.setText(firstRank.getSteps() + "步");
        firstKmText.setText(firstRank.getMileage() + "公里");
        if (srsr.getDataFromServer().getReturnValue().getList() != null
            && srsr.getDataFromServer().getReturnValue().getList().size() > 0) {
          rankList.addAll(srsr.getDataFromServer().getReturnValue().getList());
          // A page size that is not a multiple of ten ends paging: 10 or 20 rows keep hasMore
          // true, while 7 rows set it false. An empty or missing list leaves hasMore as it was.
          if (srsr.getDataFromServer().getReturnValue().getList().size() % 10 != 0) {
            hasMore = false;
          } else {
            hasMore = true;
          }
        }
        // The summary lists take the cached reply's objects directly; any of them may be null
        // here, which the adapter tolerates.
        cityAvgList = srsr.getDataFromServer().getReturnValue().getCity_avg();
        cityPerList = srsr.getDataFromServer().getReturnValue().getCity_per();
        clubAvgList = srsr.getDataFromServer().getReturnValue().getClub_avg();
        clubPerList = srsr.getDataFromServer().getReturnValue().getClub_per();
        clubNumList = srsr.getDataFromServer().getReturnValue().getClub_num();
        // Redraws from the restored fields. This path never enables pull-to-load, so paging waits
        // for a network refresh.
        adapter.notifyDataSetChanged();
      } else {
        ToastHelper.getInstance(this).show("请连接网络！");
      }
    } else {
      // Asks for page 1; the views are filled once onPostHandle gets the reply.
      loadRankingPage();
    }
    // Posts refreshTask on the main-thread handler whichever branch ran above.
    uiHandler.post(refreshTask);
  }

  /**
   * Runs before onCreate, so refreshTask already exists when onCreate posts it. active starts true
   * here and turns false in onDestroy.
   */
  public AllRankingActivity() {
    active = true;
    refreshTask = new AutoRefreshTask(this);
  }

  Runnable refreshTask;
  /**
   * Created while the activity is constructed, which happens on the main thread, so runnables
   * posted to it run there.
   */
  Handler uiHandler = new Handler();
  // onDestroy 时置为 false
  boolean active;

  private static int defaultTab = 3;

  private final int startMode = 1;

  /**
   * Static, so the layout params last built by showWristStrapWindow are shared by every instance
   * of this class.
   */
  public static WindowManager.LayoutParams windowParams;

  public WindowManager windowManager;

  @Override
  protected void onResume() {
    super.onResume();
    // Requests a garbage collection each time the screen comes back to the front.
    System.gc();
  }

  private void initViews() {
    ((TextView) this.findViewById(R.id.top_title)).setText("排名");
    // This screen has no right-hand title button.
    ImageView rightButton = (ImageView) this.findViewById(R.id.rightButton);
    rightButton.setVisibility(View.GONE);

    bottomMainTab = (RadioButton) findViewById(R.id.new_bottom_main);
    bottomMainTab.setOnClickListener(this);

    bottomFindTab = (RadioButton) findViewById(R.id.new_bottom_find);
    bottomFindTab.setOnClickListener(this);

    bottomChatTab = (RadioButton) findViewById(R.id.new_bottom_chat);
    bottomChatTab.setOnClickListener(this);

    bottomRunningTab = (RadioButton) findViewById(R.id.new_bottom_running);
    bottomRunningTab.setOnClickListener(this);

    bottomRankTab = (RadioButton) findViewById(R.id.new_bottom_rank);
    // The rank tab stands for this screen. It shows the checked icon and is made unclickable, so
    // onClick never gets a click from it.
    Drawable chat_check =
        this.getResources().getDrawable(R.drawable.jifen_check);
    bottomRankTab.setCompoundDrawablesWithIntrinsicBounds(null, chat_check, null, null);
    bottomRankTab.setClickable(false);

    // Pinned copies of the header's three tabs. onClick treats each top tab and its header twin as
    // the same choice and toggles both check marks together.
    clubCheckTop = (ImageView) this.findViewById(R.id.im_club_checked_top);
    nationCheckTop = (ImageView) this.findViewById(R.id.im_nation_checked_top);
    areaCheckTop = (ImageView) this.findViewById(R.id.im_area_checked_top);
    tabBar = (LinearLayout) findViewById(R.id.ll_tab_view);
    clubTab = (LinearLayout) findViewById(R.id.ll_club_top);
    clubTab.setOnClickListener(this);
    nationTab = (LinearLayout) findViewById(R.id.ll_nation_top);
    nationTab.setOnClickListener(this);
    areaTab = (LinearLayout) findViewById(R.id.ll_area_top);
    areaTab.setOnClickListener(this);
    mineLayout = (RelativeLayout) findViewById(R.id.rl_mine);
    mineHeadImage = (RoundImageView) findViewById(R.id.riv_mine_icon);
    mineHeadImage.setOnClickListener(this);
    mineNameText = (TextView) findViewById(R.id.tv_mine_name);
    mineKmText = (TextView) findViewById(R.id.tv_mine_km);
    mineStepText = (TextView) findViewById(R.id.tv_mine_step);
    rankNoText = (TextView) findViewById(R.id.tv_mine_rankNo);
    clubTopText = (TextView) findViewById(R.id.tv_club_top);
    nationTopText = (TextView) findViewById(R.id.tv_nation_top);
    areaTopText = (TextView) findViewById(R.id.tv_area_top);
    listView = (XListView) this.findViewById(R.id.pull_refresh_list);
    // Builds the list header that holds the top user and the tab labels. It runs before anything
    // fills those views.
    addListHeader();
    // Pull-to-refresh is on from the start. Pull-to-load stays off until a reply shows more pages
    // may exist while the list view is selected.
    listView.setPullRefreshEnable(true);
    listView.setPullLoadEnable(false);
    listView.setOnScrollListener(this);
    listView.setXListViewListener(new RankingRefreshListener(this));
    // Empty beans and lists give the adapter and the click handlers objects to work on before any
    // data arrives.
    selfRank = new StepRankBean();
    firstRank = new StepRankBean();
    rankList = new ArrayList<StepRankBean>();
    cityAvgList = new ArrayList<CityAvg>();
    cityPerList = new ArrayList<CityPer>();
    clubAvgList = new ArrayList<ClubAvg>();
    clubPerList = new ArrayList<ClubPer>();
    clubNumList = new ArrayList<ClubNum>();
    // The adapter reads the activity's fields directly, so refilling them and calling
    // notifyDataSetChanged is enough to redraw.
    adapter = new RankingAdapter();
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new RankingItemClickListener(this));

    // 添加上面的head布局
    initTopViews();
  }

  private void initTopViews() {
    menuIcon = (ImageView) AllRankingActivity.this.findViewById(R.id.im_head_menu);
    menuIcon.setOnClickListener(this);
    headLayout = (RelativeLayout) AllRankingActivity.this.findViewById(R.id.rl_head_view);
    userHeadImage = (RoundImageView) findViewById(R.id.user_head_man);
    // With no small picture, nothing is loaded and the view keeps what the layout defines.
    // Otherwise the gender chooses the ring background and the picture loads on top of it.
    if (StringUtil.isEmpty(AppContext.UserSession.getLoginEntity().getSmallpicPath())) {
      if (isMale()) {

      }
    } else {
      if (isMale()) {
        userHeadImage.setBackgroundResource(R.drawable.achievement_man_bg_circle);
        ImageLoader.getInstance().displayImage(AppContext.UserSession.getLoginEntity().getSmallpicPath(),
            userHeadImage, DisplayHelper.waterfallOptions);
      } else {
        userHeadImage.setBackgroundResource(R.drawable.achievement_woman_bg_circle);
        ImageLoader.getInstance().displayImage(AppContext.UserSession.getLoginEntity().getSmallpicPath(),
            userHeadImage, DisplayHelper.waterfallOptions);
      }
    }
    userHeadImage.setOnClickListener(new PersonalProfileClickListener(this));
    userNameText = (TextView) AllRankingActivity.this.findViewById(R.id.tv_user_name);
    userNameText.setText(AppContext.UserSession.getLoginEntity().getNickname());
    holdOnText = (TextView) AllRankingActivity.this.findViewById(R.id.holdon_day);
    // Fills the day's rank line from stored preferences, before any request returns.
    showTodayRank();
    littleLogo = (ImageView) this.findViewById(R.id.main_fragment_little_logo);
    littleLogo.setOnClickListener(new FinishClickListener(this));
    mapTypeTitle = (TextView) AllRankingActivity.this.findViewById(R.id.maptype_title);
  }

  private void showTodayRank() {
    SharedPreferences preferences =
        getSharedPreferences("findActivity", Context.MODE_PRIVATE);
    // Reads the rank stored under rankNo in the findActivity preferences. When nothing is stored,
    // the label shows only its prefix.
    String rankNo = preferences.getString("rankNo", "");
    holdOnText.setText("今日排名:" + rankNo);
  }

  private ImageView littleLogo = null;

  private boolean isMale() {
    // Only the exact value "1" counts as male; null, empty or any other value gives false.
    if (AppContext.UserSession.getLoginEntity().getSex() != null
        && !AppContext.UserSession.getLoginEntity().getSex().equals("")
        && AppContext.UserSession.getLoginEntity()
            .getSex().equals("1")) {
      return true;
    } else {
      return false;
    }
  }

  public void showWristStrapWindow() {

    // Each call inflates a new overlay and reassigns wristStrapView and its item fields, so
    // onClick always acts on the overlay from the latest call.
    LayoutInflater layoutInflater = this.getLayoutInflater();
    wristStrapView =
        (RelativeLayout) layoutInflater.inflate(
            R.layout.windows_setting_wriststrap, null);
    alarmText = (TextView) wristStrapView.findViewById(R.id.tv_Alarm);
    cancelView = wristStrapView.findViewById(R.id.v_cancle);
    cancelText = (TextView) wristStrapView.findViewById(R.id.tv_cancel_bt);
    dayGoalText = (TextView) wristStrapView.findViewById(R.id.tv_day_goal);
    sportRecordText = (TextView) wristStrapView.findViewById(R.id.tv_sportrecord);
    nearManText = (TextView) wristStrapView.findViewById(R.id.tv_near_man);
    sedentaryText =
        (TextView) wristStrapView.findViewById(R.id.tv_sedentary_reminder);
    line1 = wristStrapView.findViewById(R.id.line_1);
    line2 = wristStrapView.findViewById(R.id.line_2);
    line3 = wristStrapView.findViewById(R.id.line_3);
    bindStateText = (TextView) wristStrapView.findViewById(R.id.tv_bindstate);
    // The id of the last synced device decides the menu. With no id, the item reads as binding and
    // the line1 and line3 dividers plus the alarm and sedentary items are hidden; otherwise the
    // item reads as unbinding.
    String localId =
        BodyBuildingApplication.getAppInstance(AllRankingActivity.this)
            .getUserEntity().getLast_sync_device_id();
    if (CommonUtils.isStringEmpty(localId)) {
      // 设置没有绑定
      bindStateText.setText("绑定手环");
      line1.setVisibility(View.GONE);

      line3.setVisibility(View.GONE);

      alarmText.setVisibility(View.GONE);

      sedentaryText.setVisibility(View.GONE);

    } else {
      bindStateText.setText("解绑手环");
    }
    // Every item reports to this activity's onClick. The cancel text and the dimmed area close the
    // overlay there, and the sport record and nearby-user items close it and open their screens.
    bindStateText.setOnClickListener(this);
    cancelText.setOnClickListener(this);
    sportRecordText.setOnClickListener(this);
    nearManText.setOnClickListener(this);
    alarmText.setOnClickListener(this);
    cancelView.setOnClickListener(this);
    dayGoalText.setOnClickListener(this);
    sedentaryText.setOnClickListener(this);
    // A translucent black background dims the screen behind the menu.
    wristStrapView.setBackgroundColor(Color.parseColor("#6f000000"));

    // 定义窗口
    windowParams = new WindowManager.LayoutParams();
    Display display = getWindowManager().getDefaultDisplay();
    windowParams.width = display.getWidth();
    windowParams.height = display.getHeight();
    windowParams.format = PixelFormat.RGBA_8888;
    windowParams.windowAnimations = android.R.style.Animation_InputMethod;
    // The overlay is attached directly to the window manager rather than to the activity layout,
    // and it stays until onClick calls removeView.
    windowManager.addView(wristStrapView, windowParams);

    // The slide-in animation starts after the view is added, so it plays on the attached overlay.
    Animation animation = AnimationUtils.loadAnimation(this, R.anim.drawroll_ani_in);

    wristStrapView.startAnimation(animation);
  }

  private View line1;

  private View line2;

  private View line3;

  private void addListHeader() {
    // The header is added to the list as a header view and scrolls with the rows. The fields set
    // here are the ones onCreate and onPostHandle fill.
    View headView =
        LayoutInflater.from(getApplicationContext()).inflate(R.layout.ranking_item_head, null);
    firstHeadImage = (RoundImageView) headView.findViewById(R.id.riv_no1_head);
    firstHeadImage.setOnClickListener(this);
    totalKmText = (TextView) headView.findViewById(R.id.tv_total_No1km);
    totalStepText = (TextView) headView.findViewById(R.id.tv_total_No1step);
    firstNameText = (TextView) headView.findViewById(R.id.tv_No1user_name);
    firstRankText = (TextView) headView.findViewById(R.id.tv_today_No1rank);
    firstStepText = (TextView) headView.findViewById(R.id.tv_today_No1step);
    firstKmText = (TextView) headView.findViewById(R.id.tv_today_No1km);
    clubLabel = (TextView) headView.findViewById(R.id.tv_club);
    nationLabel = (TextView) headView.findViewById(R.id.tv_nation);
    areaLabel = (TextView) headView.findViewById(R.id.tv_area);
    clubLayout = (LinearLayout) headView.findViewById(R.id.ll_club);
    clubLayout.setOnClickListener(this);
    nationLayout = (LinearLayout) headView.findViewById(R.id.ll_nation);
    nationLayout.setOnClickListener(this);
    areaLayout = (LinearLayout) headView.findViewById(R.id.ll_area);
    areaLayout.setOnClickListener(this);
    nationCheckImage = (ImageView) headView.findViewById(R.id.im_nation);
    areaCheckImage = (ImageView) headView.findViewById(R.id.im_area);
    clubCheckImage = (ImageView) headView.findViewById(R.id.im_club);
    listView.addHeaderView(headView);
  }

  final void loadRankingPage() {
    // pageNum is raised first, so the first call asks for page 1. If the request fails,
    // onPostHandle lowers pageNum again and the next call asks for the same page.
    pageNum++;
    Map<String, String> param = new HashMap<String, String>();
    param.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
    param.put("pageNum", pageNum + "");
    // The reply is typed as StepRankingServiceReturn and arrives in onPostHandle under
    // QUERY_HEALTH_SPORT_RANK.
    requester.sendRequest(Constants.QUERY_HEALTH_SPORT_RANK, param, false, StepRankingServiceReturn.class, true, false);
  }

  /**
   * Builds list rows from the activity's own fields. Views "1" and "3" show a single summary row;
   * view "2" shows one row per rankList entry.
   */
  class RankingAdapter extends BaseAdapter {
    final AllRankingActivity activity = AllRankingActivity.this;

    @Override
    public int getCount() {
      // The club and area views always report one row, even with no data. Any value other than
      // "1", "2" or "3" also gives one row.
      if (rankType.equals("1")) {
        return 1;
      } else if (rankType.equals("2")) {
        return rankList.size();
      } else if (rankType.equals("3")) {
        return 1;
      }
      return 1;
    }

    /**
     * Reads rankList whatever the view is selected, so it expects a position within the nationwide
     * list.
     */
    @Override
    public Object getItem(int position) {
      return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Every row reports id 0; no row ids are used.
      return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      // A row holds all three layouts. It is inflated once, its children are cached in a
      // RankingViewHolder tag, and recycled rows reuse that holder. The code then shows one layout
      // and hides the other two, based on rankType and position.
      RankingViewHolder viewHolder;
      if (view == null) {
        view = LayoutInflater.from(AllRankingActivity.this).inflate(R.layout.listview_allranking_item, null);
        viewHolder = new RankingViewHolder();
        viewHolder.clubRankingLayout = (LinearLayout) view.findViewById(R.id.ranking_club);
        viewHolder.nationRankingLayout = (RelativeLayout) view.findViewById(R.id.ranking_nation);
        viewHolder.areaRankingLayout = (LinearLayout) view.findViewById(R.id.ranking_area);
        viewHolder.icon = (RoundImageView) view.findViewById(R.id.riv_icon);

        viewHolder.rankNo = (TextView) view.findViewById(R.id.tv_rankNo);
        viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.km = (TextView) view.findViewById(R.id.tv_km);
        viewHolder.step = (TextView) view.findViewById(R.id.tv_step);
        viewHolder.clubNo1Km = (TextView) view.findViewById(R.id.tv_club_no1_km);
        viewHolder.clubNo2Km = (TextView) view.findViewById(R.id.tv_club_no2_km);
        viewHolder.clubNo3Km = (TextView) view.findViewById(R.id.tv_club_no3_km);
        viewHolder.clubNo1Name = (TextView) view.findViewById(R.id.tv_club_no1_name);
        viewHolder.clubNo2Name = (TextView) view.findViewById(R.id.tv_club_no2_name);
        viewHolder.clubNo3Name = (TextView) view.findViewById(R.id.tv_club_no3_name);
        viewHolder.joinClubs = (TextView) view.findViewById(R.id.tv_join_clubs);
        viewHolder.avgKms = (TextView) view.findViewById(R.id.tv_avg_kms);
        viewHolder.mineKms = (TextView) view.findViewById(R.id.tv_mine_kms);
        viewHolder.scanClubButton = (TextView) view.findViewById(R.id.bt_scan_club);
        viewHolder.share = (ImageView) view.findViewById(R.id.iv_share);
        viewHolder.comments = (TextView) view.findViewById(R.id.tv_comments);
        viewHolder.share2 = (ImageView) view.findViewById(R.id.iv_share2);
        viewHolder.persion11 = (TextView) view.findViewById(R.id.iv_persion11);
        viewHolder.clubName11 = (TextView) view.findViewById(R.id.tv_club_name11);
        viewHolder.persion12 = (TextView) view.findViewById(R.id.iv_persion12);
        viewHolder.clubName12 = (TextView) view.findViewById(R.id.tv_club_name12);
        viewHolder.persion13 = (TextView) view.findViewById(R.id.iv_persion13);
        viewHolder.clubName13 = (TextView) view.findViewById(R.id.tv_club_name13);
        viewHolder.persion1 = (TextView) view.findViewById(R.id.iv_persion1);
        viewHolder.clubName1 = (TextView) view.findViewById(R.id.tv_club_name1);
        viewHolder.persion2 = (TextView) view.findViewById(R.id.iv_persion2);
        viewHolder.clubName2 = (TextView) view.findViewById(R.id.tv_club_name2);
        viewHolder.persion3 = (TextView) view.findViewById(R.id.iv_persion3);
        viewHolder.clubName3 = (TextView) view.findViewById(R.id.tv_club_name3);
        viewHolder.comment1s = (TextView) view.findViewById(R.id.tv_comment1s);
        viewHolder.share3 = (ImageView) findViewById(R.id.iv_share3);
        viewHolder.clubTop3Label = (TextView) view.findViewById(R.id.tv_club_top3_laber);
        viewHolder.clubPersonsLabel = (TextView) view.findViewById(R.id.tv_club_persons_laber);
        viewHolder.clubSportPersonsLabel =
            (TextView) view.findViewById(R.id.tv_club_sport_persons_laber);

        viewHolder.areaShare = (ImageView) view.findViewById(R.id.iv_area_share);
        viewHolder.areaNo1Km = (TextView) view.findViewById(R.id.tv_area_no1_km);
        viewHolder.areaNo1Name = (TextView) view.findViewById(R.id.tv_area_no1_name);
        viewHolder.areaNo2Km = (TextView) view.findViewById(R.id.tv_area_no2_km);
        viewHolder.areaNo2Name = (TextView) view.findViewById(R.id.tv_area_no2_name);
        viewHolder.areaNo3Km = (TextView) view.findViewById(R.id.tv_area_no3_km);
        viewHolder.areaNo3Name = (TextView) view.findViewById(R.id.tv_area_no3_name);
        viewHolder.joinAreas = (TextView) view.findViewById(R.id.tv_join_areas);
        viewHolder.avgAreaKms = (TextView) view.findViewById(R.id.tv_avg_area_kms);
        viewHolder.areaRankNoButton = (TextView) view.findViewById(R.id.bt_area_rank_no);
        viewHolder.areaComments = (TextView) view.findViewById(R.id.tv_area_comments);
        viewHolder.areaCity1 = (TextView) view.findViewById(R.id.iv_rank_area_city1);
        viewHolder.areaKm1 = (TextView) view.findViewById(R.id.iv_rank_area_km1);
        viewHolder.areaCity2 = (TextView) view.findViewById(R.id.iv_rank_area_city2);
        viewHolder.areaKm2 = (TextView) view.findViewById(R.id.iv_rank_area_km2);
        viewHolder.areaCity3 = (TextView) view.findViewById(R.id.iv_rank_area_city3);
        viewHolder.areaKm3 = (TextView) view.findViewById(R.id.iv_rank_area_km3);
        viewHolder.avgAreaKmsCity =
            (TextView) view.findViewById(R.id.tv_avg_area_kms_city);
        viewHolder.joinAreasCity = (TextView) view.findViewById(R.id.tv_join_areas_city);
        viewHolder.areaRankNoCityButton =
            (TextView) view.findViewById(R.id.bt_area_rank_no_city);
        viewHolder.mineAreaKmsCity =
            (TextView) view.findViewById(R.id.tv_mine_area_kms_city);
        viewHolder.areaCityComments =
            (TextView) view.findViewById(R.id.tv_area_city_comments);
        viewHolder.areaCityShare2 =
            (ImageView) view.findViewById(R.id.iv_area_city_share2);
        viewHolder.areaPersion11 =
            (TextView) view.findViewById(R.id.iv_area_persion11);
        viewHolder.areaName11 =
            (TextView) view.findViewById(R.id.tv_area_name11);
        viewHolder.areaPersion12 =
            (TextView) view.findViewById(R.id.iv_area_persion12);
        viewHolder.areaName12 =
            (TextView) view.findViewById(R.id.tv_area_name12);
        viewHolder.areaPersion13 =
            (TextView) view.findViewById(R.id.iv_area_persion13);
        viewHolder.areaName13 =
            (TextView) view.findViewById(R.id.tv_area_name13);
        viewHolder.areaPersion1 =
            (TextView) view.findViewById(R.id.iv_area_persion1);
        viewHolder.areaName1 =
            (TextView) view.findViewById(R.id.tv_area_name1);
        viewHolder.areaPersion2 =
            (TextView) view.findViewById(R.id.iv_area_persion2);
        viewHolder.areaName2 =
            (TextView) view.findViewById(R.id.tv_area_name2);
        viewHolder.areaPersion3 =
            (TextView) view.findViewById(R.id.iv_area_persion3);
        viewHolder.areaName3 =
            (TextView) view.findViewById(R.id.tv_area_name3);
        viewHolder.areaComment2s = (TextView) view.findViewById(R.id.tv_area_comment2s);
        viewHolder.areaCityTop3Label =
            (TextView) view.findViewById(R.id.tv_area_city_top3_laber);
        viewHolder.areaSportPersonsLabel =
            (TextView) view.findViewById(R.id.tv_area_sport_persons_laber);
        viewHolder.areaRankLaberCity =
            (TextView) view.findViewById(R.id.bt_area_rank_laber_city);
        view.setTag(viewHolder);
      } else {
        viewHolder = (RankingViewHolder) view.getTag();
      }

      // Nothing is drawn while rankList is empty, so the club and area summaries also wait for at
      // least one nationwide row to load.
      if (rankList.size() > 0) {
        if (rankType.equals("1") && position == 0) {
          viewHolder.nationRankingLayout.setVisibility(View.GONE);
          viewHolder.clubRankingLayout.setVisibility(View.VISIBLE);
          viewHolder.areaRankingLayout.setVisibility(View.GONE);
          // The 0 placeholders are replaced with the club count, the user's steps and the user's
          // mileage; with clubCount 12, a text such as "0 clubs" becomes "12 clubs".
          viewHolder.joinClubs.setText(getResources()
              .getString(R.string.gpsline_join_clubs).toString()
              .replace("0", clubCount));
          viewHolder.avgKms.setText(getResources()
              .getString(R.string.gpsline_today_steps).toString()
              .replace("0", selfRank.getSteps()));
          viewHolder.mineKms.setText(getResources()
              .getString(R.string.gpsline_mine_kms).toString()
              .replace("0", selfRank.getMileage()));
          viewHolder.scanClubButton.setOnClickListener(new ClubRankingClickListener(this));
          // The three top-three loops fill only indexes 0 to 2; a longer list is cut off at three
          // entries.
          if (clubAvgList != null && clubAvgList.size() > 0) {
            for (int i = 0; i < clubAvgList.size(); i++) {
              if (i == 0) {
                viewHolder.clubNo1Km.setText(clubAvgList.get(0).getMileage() + "公里");
                viewHolder.clubNo1Name.setText(clubAvgList.get(0).getClubName());
              } else if (i == 1) {
                viewHolder.clubNo2Km.setText(clubAvgList.get(1).getMileage() + "公里");
                viewHolder.clubNo2Name.setText(clubAvgList.get(1).getClubName());
              } else if (i == 2) {
                viewHolder.clubNo3Name.setText(clubAvgList.get(2).getClubName());
                viewHolder.clubNo3Km.setText(clubAvgList.get(2).getMileage() + "公里");
              }
            }
          }
          if (clubNumList != null && clubNumList.size() > 0) {
            for (int i = 0; i < clubNumList.size(); i++) {
              if (i == 0) {
                viewHolder.persion11.setText(clubNumList.get(0).getNumPer());
                viewHolder.clubName11.setText(clubNumList.get(0).getClubName());
              } else if (i == 1) {
                viewHolder.persion12.setText(clubNumList.get(1).getNumPer());
                viewHolder.clubName12.setText(clubNumList.get(1).getClubName());
              } else if (i == 2) {
                viewHolder.persion13.setText(clubNumList.get(2).getNumPer());
                viewHolder.clubName13.setText(clubNumList.get(2).getClubName());

              }
            }
          }
          if (clubPerList != null && clubPerList.size() > 0) {
            for (int i = 0; i < clubPerList.size(); i++) {
              if (i == 0) {
                viewHolder.persion1.setText(clubPerList.get(0).getNumPer());
                viewHolder.clubName1.setText(clubPerList.get(0).getClubName());
              } else if (i == 1) {
                viewHolder.persion2.setText(clubPerList.get(1).getNumPer());
                viewHolder.clubName2.setText(clubPerList.get(1).getClubName());
              } else if (i == 2) {
                viewHolder.persion3.setText(clubPerList.get(2).getNumPer());
                viewHolder.clubName3.setText(clubPerList.get(2).getClubName());
              }
            }
          }
          // When menu names exist, entry 0 is used to rename the three top-three labels and to
          // replace the word 社团 in the join and scan texts.
          if (menuList!=null&&menuList.size()>0) {
            viewHolder.clubTop3Label.setText(menuList.get(0).getMenuName()+"里程前三甲");
            viewHolder.clubPersonsLabel.setText(menuList.get(0).getMenuName()+"运动人数前三甲");
            viewHolder.clubSportPersonsLabel.setText(menuList.get(0).getMenuName()+"运动人数占比前三甲");
            viewHolder.joinClubs.setText(viewHolder.joinClubs.getText().toString().replace("社团", menuList.get(0).getMenuName()));
            viewHolder.scanClubButton.setText(viewHolder.scanClubButton.getText().toString().replace("社团", menuList.get(0).getMenuName()));
          }
        } else if (rankType.equals("3") && position == 0) {
          viewHolder.clubRankingLayout.setVisibility(View.GONE);
          viewHolder.nationRankingLayout.setVisibility(View.GONE);
          viewHolder.areaRankingLayout.setVisibility(View.VISIBLE);
          // Fills the city names and mileage of the three leading cities, using the same cut at
          // three entries.
          if (cityAvgList != null && cityAvgList.size() > 0) {
            for (int i = 0; i < cityAvgList.size(); i++) {
              if (i == 0) {
                viewHolder.areaCity1.setText(cityAvgList.get(0).getCityName());
                viewHolder.areaKm1.setText(cityAvgList.get(0).getMileage() + "公里");
              } else if (i == 1) {
                viewHolder.areaCity2.setText(cityAvgList.get(1).getCityName());
                viewHolder.areaKm2.setText(cityAvgList.get(1).getMileage() + "公里");
              } else if (i == 2) {
                viewHolder.areaCity3.setText(cityAvgList.get(2).getCityName());
                viewHolder.areaKm3.setText(cityAvgList.get(2).getMileage() + "公里");
              }
            }
          }
          // Shows the city from the reply, or the default field value until a reply arrives.
          viewHolder.joinAreasCity.setText("您当前位于" + cityName);
          viewHolder.avgAreaKmsCity.setText(getResources()
              .getString(R.string.gpsline_today_steps).toString()
              .replace("0", selfRank.getSteps()));
          viewHolder.mineAreaKmsCity.setText(getResources()
              .getString(R.string.gpsline_mine_kms).toString()
              .replace("0", selfRank.getMileage()));
          // Shows the user's city ranking, using the same 0 placeholder replacement.
          viewHolder.areaRankNoCityButton.setText(getResources()
              .getString(R.string.gpsline_mine_rank).toString()
              .replace("0", selfRank.getCityRanking()));
          if (cityPerList != null && cityPerList.size() > 0) {
            for (int i = 0; i < cityPerList.size(); i++) {
              if (i == 0) {
                viewHolder.areaPersion1.setText(cityPerList.get(0).getNumPer());
                viewHolder.areaName1.setText(cityPerList.get(0).getCityName());
              } else if (i == 1) {
                viewHolder.areaPersion2.setText(cityPerList.get(1).getNumPer());
                viewHolder.areaName2.setText(cityPerList.get(1).getCityName());
              } else if (i == 2) {
                viewHolder.areaPersion3.setText(cityPerList.get(2).getNumPer());
                viewHolder.areaName3.setText(cityPerList.get(2).getCityName());
              }
            }
          }
          // The area labels need a third menu entry, so this checks for more than two entries,
          // while the club branch needs only one.
          if (menuList!=null&&menuList.size()>2) {
            viewHolder.areaCityTop3Label.setText("平均里程前三甲("+menuList.get(2).getMenuName()+")");
            viewHolder.areaSportPersonsLabel.setText("运动人数前三甲("+menuList.get(2).getMenuName()+")");
            viewHolder.areaRankLaberCity.setText(menuList.get(2).getMenuName()+"排名: ");
          }
        } else {
          // Reached in view "2", because views "1" and "3" only ever have position 0.
          viewHolder.clubRankingLayout.setVisibility(View.GONE);
          viewHolder.areaRankingLayout.setVisibility(View.GONE);
          viewHolder.nationRankingLayout.setVisibility(View.VISIBLE);
          // Positions 0 and 1 use the no2 and no3 badge drawables, and later rows use a plain
          // background. Every branch sets a background, so a recycled row never keeps its old
          // badge.
          if (position == 0) {
            viewHolder.rankNo.setBackgroundResource(R.drawable.gps_ranking_no2);
          } else if (position == 1) {
            viewHolder.rankNo.setBackgroundResource(R.drawable.gps_ranking_no3);
          } else {
            viewHolder.rankNo.setBackgroundResource(R.color.nothing);
          }
          viewHolder.rankNo.setOnClickListener(new RankItemClickListener(this, position));
          // Both listeners are rebuilt on each draw with the current position, so a recycled row
          // never reports its previous position.
          viewHolder.rankNo.setText(rankList.get(position).getRanking());
          if (StringUtil.isEmpty(rankList.get(position).getImgUrl())) {
            // For a recycled image view, an empty URL first cancels any pending load and then sets
            // the default head, so a late download for the row's previous user cannot overwrite
            // it.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.icon);
            viewHolder.icon.setImageResource(R.drawable.head);
          } else {
            ImageLoader.getInstance().displayImage(rankList.get(position).getImgUrl(),
                viewHolder.icon, DisplayHelper.waterfallOptions);
          }
          viewHolder.icon.setOnClickListener(new RankItemDynamicClickListener(this, position));
          viewHolder.name.setText(rankList.get(position).getNickname());
          viewHolder.km.setText(getResources()
              .getString(R.string.gpsline_today_km).toString()
              .replace("0", rankList.get(position).getMileage()));
          viewHolder.step.setText(getResources()
              .getString(R.string.gpsline_today_step).toString()
              .replace("0", rankList.get(position).getSteps()));
        }
      }

      return view;
    }
  }

  /**
   * Holds the children of all three layouts, so one inflated row can switch views without further
   * findViewById calls. The fields are set once, when the row is created.
   */
  static class RankingViewHolder {


    public LinearLayout clubRankingLayout;
    public RelativeLayout nationRankingLayout;
    RoundImageView icon;
    TextView rankNo;
    TextView name;
    TextView km;
    TextView step;
    TextView clubNo1Km;
    TextView clubNo2Km;
    TextView clubNo3Km;
    TextView clubNo1Name;
    TextView clubNo2Name;
    TextView clubNo3Name;
    TextView joinClubs;
    TextView avgKms;
    TextView mineKms;
    TextView scanClubButton;
    ImageView share;
    TextView comments;
    ImageView share2;
    TextView persion11;
    TextView clubName11;
    TextView persion12;
    TextView clubName12;
    TextView persion13;
    TextView clubName13;
    TextView persion1;
    TextView clubName1;
    TextView persion2;
    TextView clubName2;
    TextView persion3;
    TextView clubName3;
    TextView comment1s;
    ImageView share3;
    TextView clubTop3Label;
    TextView clubPersonsLabel;
    TextView clubSportPersonsLabel;

    public LinearLayout areaRankingLayout;
    ImageView areaShare;
    TextView areaNo1Km;
    TextView areaNo1Name;
    TextView areaNo2Km;
    TextView areaNo2Name;
    TextView areaNo3Km;
    TextView areaNo3Name;
    TextView joinAreas;
    TextView avgAreaKms;
    TextView areaRankNoButton;
    TextView areaComments;
    TextView areaCity1;
    TextView areaKm1;
    TextView areaCity2;
    TextView areaKm2;
    TextView areaCity3;
    TextView areaKm3;
    TextView joinAreasCity;
    TextView avgAreaKmsCity;
    TextView areaRankNoCityButton;
    TextView mineAreaKmsCity;
    TextView areaCityComments;
    ImageView areaCityShare2;
    TextView areaPersion11;
    TextView areaName11;
    TextView areaPersion12;
    TextView areaName12;
    TextView areaPersion13;
    TextView areaName13;
    TextView areaPersion1;
    TextView areaName1;
    TextView areaPersion2;
    TextView areaName2;
    TextView areaPersion3;
    TextView areaName3;
    TextView areaComment2s;
    TextView areaCityTop3Label;
    TextView areaSportPersonsLabel;
    TextView areaRankLaberCity;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back opens FindActivity and still passes the key on, so the default back handling also runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      openFindActivity();
    }
    return super.onKeyDown(keyCode, event);
  }

  private void openFindActivity() {
    startActivity(new Intent(AllRankingActivity.this, FindActivity.class));
    Gc();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.im_head_menu:
        showWristStrapWindow();
        break;
      // The own avatar and the top user's avatar both call ToHisDynamicActivity with that entry's
      // user id.
      case R.id.riv_mine_icon:
        ToHisDynamicActivity(selfRank.getUserId());
        break;
      case R.id.ll_club_top:
      // Club view: only its check marks show, the own-rank bar hides, and pull-to-load is turned
      // off because the view has a single row.
      case R.id.ll_club:
        rankType = "1";
        areaCheckImage.setVisibility(View.INVISIBLE);
        areaCheckTop.setVisibility(View.INVISIBLE);
        nationCheckImage.setVisibility(View.INVISIBLE);
        nationCheckTop.setVisibility(View.INVISIBLE);
        clubCheckImage.setVisibility(View.VISIBLE);
        clubCheckTop.setVisibility(View.VISIBLE);
        mineLayout.setVisibility(View.GONE);
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();
        break;
      case R.id.ll_nation_top:
      // Nationwide view: the own-rank bar shows again and pull-to-load follows hasMore from the
      // last page that loaded.
      case R.id.ll_nation:
        rankType = "2";
        areaCheckImage.setVisibility(View.INVISIBLE);
        areaCheckTop.setVisibility(View.INVISIBLE);
        nationCheckImage.setVisibility(View.VISIBLE);
        nationCheckTop.setVisibility(View.VISIBLE);
        clubCheckImage.setVisibility(View.INVISIBLE);
        clubCheckTop.setVisibility(View.INVISIBLE);
        mineLayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (hasMore) {
          listView.setPullLoadEnable(true);
        } else {
          listView.setPullLoadEnable(false);
        }
        adapter.notifyDataSetChanged();
        break;
      case R.id.ll_area_top:
      // Area view: the same as the club view, except that the area check marks are the ones shown.
      case R.id.ll_area:
        rankType = "3";
        areaCheckImage.setVisibility(View.VISIBLE);
        areaCheckTop.setVisibility(View.VISIBLE);
        nationCheckImage.setVisibility(View.INVISIBLE);
        nationCheckTop.setVisibility(View.INVISIBLE);
        clubCheckImage.setVisibility(View.INVISIBLE);
        clubCheckTop.setVisibility(View.INVISIBLE);
        mineLayout.setVisibility(View.GONE);
        listView.setPullLoadEnable(false);
        adapter.notifyDataSetChanged();

        break;
      // Tab switches. The chat tab also finishes this activity; the other tabs leave it on the
      // back stack.
      case R.id.new_bottom_find:
        startActivity(new Intent(AllRankingActivity.this, DisCoveryActivity.class));
        Gc();
        break;
      case R.id.new_bottom_chat:

        startActivity(new Intent(AllRankingActivity.this, ChatViewActivity.class));
        AllRankingActivity.this.finish();
        Gc();
        break;
      case R.id.new_bottom_main:
        startActivity(new Intent(AllRankingActivity.this, FindActivity.class));
        Gc();
        break;
      case R.id.new_bottom_running:
        // The running tab passes the extra gpsLineFLg with value "1" and replaces the default
        // transition with the unzoom animations.
        Intent intent = new Intent(AllRankingActivity.this, WristStrapTabActivity.class);
        intent.putExtra("gpsLineFLg", "1");
        startActivity(intent);
        overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
        Gc();
        break;

      case R.id.riv_no1_head:
        ToHisDynamicActivity(firstRank.getUserId());
        break;
      case R.id.v_cancle:
      // removeView needs wristStrapView to be the attached overlay. That holds while these items
      // can be clicked, because they live inside it.
      case R.id.tv_cancel_bt:
        if (windowManager != null) {
          windowManager.removeView(wristStrapView);
        }
        break;

      case R.id.tv_sportrecord:
        // The overlay is removed before the next screen opens, so it does not stay on top of that
        // screen.
        if (windowManager != null) {
          windowManager.removeView(wristStrapView);
        }
        startActivity(new Intent(AllRankingActivity.this, SportRecordIndexActivity.class));
        break;
      case R.id.tv_near_man:

        if (windowManager != null) {
          windowManager.removeView(wristStrapView);
        }
        startActivity(new Intent(AllRankingActivity.this, NearSportManActivity.class));
        break;
      default:
        break;
    }
  }

  /**
   * The relative drawable setter used here needs API 17, which the annotation declares.
   */
  @TargetApi(17)
  final void updateChatBadge() {

    try {
      // Uses the unread count of the conversation keyed by the user's own id to pick the chat icon
      // with or without a dot. With no such conversation, the icon stays as it is, and any
      // exception is reported to the crash manager instead of being thrown.
      EMConversation conversation =
          EMClient.getInstance().chatManager().getConversation(AppContext.UserSession.getLoginEntity()
              .getUserId());
      if (conversation != null) {
        if (conversation.getUnreadMsgCount() > 0) {
          bottomChatTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(
              R.drawable.main_chat_check_point), null, null);

        } else {
          bottomChatTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(
              R.drawable.main_chat_check), null, null);

        }
      }
    } catch (Exception e) {
      PgyCrashManager.reportCaughtException(this, e);
    }

  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  protected void onPostHandle(int actionId, Object data, boolean isSuccess,
      int callbackIdentify, Object clientData, Object errorMsg) {
    // On success, only QUERY_HEALTH_SPORT_RANK is handled; other action ids fall through the
    // switch.
    if (isSuccess) {
      switch (actionId) {
        case Constants.QUERY_HEALTH_SPORT_RANK:
          // Ends the pull-to-refresh animation whatever the reply holds.
          listView.stopRefresh();
          StepRankingServiceReturn srsr = (StepRankingServiceReturn) data;
          // A null reply leaves every field untouched and only shows a toast saying the data could
          // not be fetched.
          if (srsr != null) {
            this.selfRank = srsr.getDataFromServer().getReturnValue().getSelf();
            this.firstRank = srsr.getDataFromServer().getReturnValue().getFirst();
            if (srsr.getDataFromServer().getReturnValue().getClubCount() != null) {
              clubCount = srsr.getDataFromServer().getReturnValue().getClubCount();
            }
            if (srsr.getDataFromServer().getReturnValue().getUser_num() != null) {
              userCount = srsr.getDataFromServer().getReturnValue().getUser_num();
            }
            cityName = srsr.getDataFromServer().getReturnValue().getCityName();
            if (StringUtil.isEmpty(firstRank.getImgUrl())) {
              firstHeadImage.setBackgroundResource(R.drawable.head);
            } else {
              ImageLoader.getInstance().displayImage(firstRank.getImgUrl(),
                  firstHeadImage, DisplayHelper.waterfallOptions);
            }
            if (StringUtil.isEmpty(selfRank.getImgUrl())) {
              mineHeadImage.setBackgroundResource(R.drawable.head);
            } else {
              ImageLoader.getInstance().displayImage(selfRank.getImgUrl(),
                  mineHeadImage, DisplayHelper.waterfallOptions);
            }
            mineNameText.setText(selfRank.getNickname());
            mineKmText.setText(getResources()
                .getString(R.string.gpsline_today_km).toString()
                .replace("0", selfRank.getMileage()));
            mineStepText.setText(getResources()
                .getString(R.string.gpsline_today_step).toString()
                .replace("0", selfRank.getSteps()));
            rankNoText.setText(selfRank.getRanking());

            // Total mileage and total steps are filled only here, not in the offline path of
            // onCreate.
            totalKmText.setText(getResources()
                .getString(R.string.gpsline_total_km).toString()
                .replace("0", firstRank.getTotalMileage()));
            totalStepText.setText(getResources()
                .getString(R.string.gpsline_total_step).toString()
                .replace("0", firstRank.getTotalSteps()));
            firstNameText.setText(firstRank.getNickname());
            firstRankText.setText(getResources()
                .getString(R.string.gpsline_total_nums).toString()
                .replace("10000", "" + userCount));
            firstStepText.setText(firstRank.getSteps() + "步");
            firstKmText.setText(firstRank.getMileage() + "公里");
            if (srsr.getDataFromServer().getReturnValue().getList() != null
                && srsr.getDataFromServer().getReturnValue().getList().size() > 0) {
              // Appends the page's rows after those already shown, and the ten-row rule then sets
              // hasMore. For example, a page 2 with 4 rows turns pull-to-load off.
              rankList.addAll(srsr.getDataFromServer().getReturnValue().getList());
              if (srsr.getDataFromServer().getReturnValue().getList().size() % 10 != 0) {
                hasMore = false;
              } else {
                hasMore = true;
              }
              // Pull-to-load is switched here only while the list view is selected. The other
              // views keep it off, and onClick applies hasMore when the user returns to view "2".
              if (rankType.equals("2")) {
                if (hasMore) {
                  listView.setPullLoadEnable(true);
                } else {
                  listView.setPullLoadEnable(false);
                }
              }
            }
            cityAvgList = srsr.getDataFromServer().getReturnValue().getCity_avg();
            cityPerList = srsr.getDataFromServer().getReturnValue().getCity_per();
            clubAvgList = srsr.getDataFromServer().getReturnValue().getClub_avg();
            clubPerList = srsr.getDataFromServer().getReturnValue().getClub_per();
            clubNumList = srsr.getDataFromServer().getReturnValue().getClub_num();
            adapter.notifyDataSetChanged();
            // Only page 1 renames the tabs, in both the header and the pinned bar, and caches the
            // whole reply for an offline start. Menu entries past index 2 are ignored, and later
            // pages neither rename nor cache.
            if (pageNum == 1) {
              menuList = srsr.getDataFromServer().getReturnValue().getMenus();;
              if (menuList!=null&&menuList.size()>0) {
                for (int i = 0; i < menuList.size(); i++) {
                  switch (i) {
                    case 0:
                      clubTopText.setText(menuList.get(i).getMenuName()+"排名");
                      clubLabel.setText(menuList.get(i).getMenuName()+"排名");
                      break;
                    case 1:
                      nationTopText.setText(menuList.get(i).getMenuName()+"排名");
                      nationLabel.setText(menuList.get(i).getMenuName()+"排名");
                      break;
                    case 2:
                      areaTopText.setText(menuList.get(i).getMenuName()+"排名");
                      areaLabel.setText(menuList.get(i).getMenuName()+"排名");
                      break;
                    default:
                      break;
                  }
      
                }
              }
              // Written with Gson here and read back with fastjson in onCreate.
              PreferencesToolkits.setRankingData(AllRankingActivity.this, new Gson().toJson(srsr));
            }
          } else {
            ToastHelper.getInstance(this).show("获取数据失败！");
          }
          
          break;
      }
    } else {
      // On failure, the refresh animation stops and pageNum steps back, so the next load repeats
      // this page; a failed page 3 leaves pageNum at 2. The error text is shown when one is given.
      listView.stopRefresh();
      if (actionId == Constants.QUERY_HEALTH_SPORT_RANK) {
        pageNum--;
      }
      if (errorMsg != null) {
        ToastHelper.getInstance(this).show(errorMsg.toString());
      }
    }
  }

 
  /** Empties the ranking rows and the city and club lists; a list that no reply has set yet stays null. */
  final void clearLists() {
    // rankList is created in initViews and stays non-null until onDestroy sets it to null, which
    // happens after this call.
    rankList.clear();
    if (cityAvgList != null) cityAvgList.clear();
    if (cityPerList != null) cityPerList.clear();
    if (clubAvgList != null) clubAvgList.clear();
    if (clubPerList != null) clubPerList.clear();
    if (clubNumList != null) clubNumList.clear();
  }

  @Override
  protected void onDestroy() {
    // Empties the lists, drops their references and clears active, the flag noted at its field.
    clearLists();
    rankList = null;
    cityAvgList = null;
    cityPerList = null;
    clubAvgList = null;
    clubPerList = null;
    clubNumList = null;
    active = false;
    super.onDestroy();
  }

  /**
   * Required by OnScrollListener; changes in scroll state need no action.
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {

  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // The pinned tab bar appears once the header has scrolled far enough. With item 1 at the top,
    // the bar shows if that view's top is more than ToolKits.dip2px(this, 180) above the list; any
    // later first item shows the bar, and item 0 at the top hides it.
    View c = listView.getChildAt(0);
    if (c != null && firstVisibleItem == 1) {
      // The negated top is how far the first visible child has scrolled up past the list edge; for
      // example, a child top of -250 gives 250.
      int top = -c.getTop();
      if (top > ToolKits.dip2px(this, 180)) {
        tabBar.setVisibility(View.VISIBLE);
      } else {
        tabBar.setVisibility(View.GONE);
      }
    } else if (firstVisibleItem > 1) {
      tabBar.setVisibility(View.VISIBLE);
    } else if (firstVisibleItem == 0) {
      tabBar.setVisibility(View.GONE);
    }
  }
}
