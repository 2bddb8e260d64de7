/*
 * Shows one user's profile screen with three tabs: a home page with profile, coach and club
 * details, a feed of the user's dynamic posts with recent visitors, and a photo album in a
 * waterfall list. onCreate reads the userId extra, works out whether the viewer is that user,
 * binds every view in initViews and opens tab 1. switchTab then sends one request through
 * HttpRequester, and onPostHandle routes each successful reply by its request code to
 * showPersonalInfo, showDynamics or the inner AlbumAdapter. Paging for the feed and the album is
 * driven by the date cursors lastDynamicDate and lastAlbumDate, which are reset to empty before
 * each first-page request. AlbumAdapter also holds the check mode used to pick albums for
 * deletion.
 */
package com.obdeno.mdschool.activity.my;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.appointments.AppointmentsDetailActivity;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.VisitorsActivity;
import com.obdeno.mdschool.activity.images.ImagesMainActivity;
import com.obdeno.mdschool.activity.mood.MoodDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;
import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity;
import com.obdeno.mdschool.activity.sport.ReleaseImageActivity;
import com.obdeno.mdschool.adapter.list.PersonalDynamicAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.comm.AlbumEntityList;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.personal.DynamicPersonal;
import com.obdeno.mdschool.model.personal.HomePersonal;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;
import com.obdeno.mdschool.model.personal.PersonalVisitorEntity;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ShowImageDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.obdeno.pbl.dodowaterfall.widget.ScaleImageView;
import com.obdeno.pbl.example.android.bitmapfun.util.ImageFetcher;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every view id handled in onClick, and as the XListView listener
 * for paging the dynamic list; the album list has its own refresh listener.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener,
        XListView.XListViewListener {
    /**
     * Header holding the top image, name, signature, avatar and the three tab labels with their
     * indicator images.
     */
    private View headView;
    /**
     * Container of the album list; switchTab shows it only on tab 3 and shows scrollView on the
     * other tabs.
     */
    private View pblContainerView;

    /**
     * The album list is a different XListView class from dynamicListView, and it carries
     * secondHeaderView as its header content.
     */
    private com.obdeno.pbl.view.XListView albumListView;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private ImageView tabImage1;
    private ImageView tabImage2;
    private ImageView tabImage3;
    private View homeView;
    private View dynamicView;
    private View albumView;
    private ImageView topImage;
    private TextView nameText;
    private TextView hobbyText;
    private RoundImageView headImage;
    private ImageView headBgImage;
    private ImageView clubImage;
    private ImageView coachImage;

    private HttpRequester requestHelper;
    private ImageLoader imageLoader;
    private ImageFetcher imageFetcher;

    /**
     * Active tab: 1 is home, 2 is the feed, 3 is the album. It starts at 0, so the first
     * switchTab(1, false) always passes the change check.
     */
    private int currentTab;
    /**
     * Visitors from the latest feed reply; showVisitorHeads reads at most eight of them.
     */
    private List<PersonalVisitorEntity> visitorList;
    /**
     * Profile entries from the home reply. Only index 0 is read, and every read outside
     * showPersonalInfo is guarded by hasProfile.
     */
    private List<PersonalVisitorEntity> personalInfoList;

    ScrollView scrollView;

    private View personalInfoView;
    private View clubInfoView;
    private View personalHonorView;
    private View clubMyView;

    private TextView personalInfoText;
    private TextView clubInfoText;
    private TextView personalHonorText1;
    private TextView personalHonorText2;
    private TextView personalHonorText3;
    private TextView honorLineText1;
    private TextView honorLineText2;
    private TextView honorLineText3;
    private TextView personalMyText1;
    private TextView personalMyText2;
    private TextView personalMyText3;

    private View sexItemView;
    private View ageItemView;
    private View constellationItemView;
    private View sexualItemView;
    private View heightItemView;
    private View weightItemView;
    private View areaItemView;
    private View sportHobbyItemView;
    private View filmHobbyItemView;
    private View musicHobbyItemView;
    private View novelHobbyItemView;

    private TextView basicInfoEditText;
    private TextView hobbyInfoEditText;

    private View visitorView;
    private TextView visitorCountText;
    private RoundImageView visitorHead1;
    private RoundImageView visitorHead2;
    private RoundImageView visitorHead3;
    private RoundImageView visitorHead4;
    private RoundImageView visitorHead5;
    private RoundImageView visitorHead6;
    private RoundImageView visitorHead7;
    private RoundImageView visitorHead8;
    private ImageView visitorMoreImage;

    private XListView dynamicListView;
    /**
     * Backing list handed to PersonalDynamicAdapter in initViews; this class adds and removes
     * items here and then calls notifyDataSetChanged.
     */
    private List<PersonalDynamicEntity> dynamicList = new ArrayList<PersonalDynamicEntity>();
    private PersonalDynamicAdapter dynamicAdapter;

    private View sportView; // 运动
    private View clubView; // 社团
    private View venueView; // 场馆

    /**
     * Feed cursor sent as createdate; an empty string asks for the first page.
     */
    private String lastDynamicDate = "";

    private View bottomView;
    private TextView bottomShowText;
    private Button addFriendButton;
    /**
     * Set only by refreshFriendState. It stays "" on the user's own profile, so checks against "1"
     * or "2" are false there and isSelf covers that case.
     */
    private String friendState = ""; // 1：好友 2：非好友
    String userId;
    /**
     * Set once in onCreate by comparing userId with the logged-in user's id.
     */
    private boolean isSelf;
    /**
     * Used in titles for other users; replaced from the profile's sex once the home reply arrives.
     */
    private String pronoun = "他";

    /**
     * Pull-to-refresh listener for the album list, built with a reference to this activity.
     */
    private com.obdeno.pbl.view.XListView.RefreshListener albumRefreshListener = new PersonalListRefreshListener(
            this);

    private View addPhotoView;
    TextView editPhotoText;
    View deleteView;
    private View deleteButton;
    private View cancelButton;

    /**
     * Album reply replaces the adapter contents.
     */
    private static final int LOAD_ADD = 0;
    /**
     * Album reply is appended to the adapter contents; the PHOTO_LIST handler reads loadMode to
     * choose between the two.
     */
    private static final int LOAD_MORE = 1;
    /**
     * Album cursor sent as pcreateDate; an empty string asks for the first page.
     */
    String lastAlbumDate = "";

    /**
     * Album page size, also used to tell whether a reply filled a whole page.
     */
    private int pageSize = 10;
    int loadMode = LOAD_ADD;
    AlbumAdapter albumAdapter;

    /**
     * Second copy of the profile header, inflated as the album list's header so it scrolls with
     * the photos; showPersonalInfo fills it alongside headView.
     */
    private View secondHeaderView;
    private ImageView headerTopImage;
    private ImageView headerClubImage;
    private ImageView headerCoachImage;
    private TextView headerNameText;
    private TextView headerHobbyText;
    private RoundImageView headerHeadImage;
    private ImageView headerHeadBgImage;
    private TextView headerText1;
    private TextView headerText2;
    private TextView headerText3;
    private ImageView headerImage1;
    private ImageView headerImage2;
    private ImageView headerImage3;

    /**
     * Footer added under the feed for non-friends once a full page has loaded.
     */
    private View lockView;
    private View dynamicEmptyView;
    private View dynamicContentView;
    private ImageView dynamicIconImage;
    ProgressDialog progressDialog;
    /**
     * Cleared just before the add-contact thread starts, so repeated taps start no second request
     * while it is false.
     */
    private boolean canRequestFriend = true; // 是否可以请求添加好友

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initViews, since every findViewById there reads this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Runs before initViews, which sizes views through MetricsUtil.
        MetricsUtil.initMetrics(this);
        // Created before initViews because the dynamic adapter is constructed with this requester.
        requestHelper = new HttpRequester(this, bHandler, this);
        imageLoader = ImageLoader.getInstance();
        // The 240 passed here matches the image width set on every album picture in
        // AlbumAdapter.getView.
        imageFetcher = new ImageFetcher(this, 240);
        imageFetcher.setLoadingImage(R.drawable.empty_photo);

        // Created before any tab switch, since switchTab(3) and the PHOTO_LIST handler both use
        // it.
        albumAdapter = new AlbumAdapter(false);
        // Falls back to an empty string, so a missing userId ends the screen below instead of
        // loading data for no user.
        userId = getIntent().getExtras().getString("userId", "");
        if (StringUtil.isEmpty(userId)) {
            // No view is bound and no request is sent on this path.
            finish();
        } else {
            // Must be set before initViews, which passes isSelf to PersonalDynamicAdapter.
            isSelf = userId.equals(AppContext.UserSession.getLoginEntity()
                    .getUserId());
            initViews();
            // The edit links for basic info and hobbies are shown only on the viewer's own
            // profile.
            if (userId.equals(AppContext.UserSession.getLoginEntity()
                    .getUserId())) {
                basicInfoEditText.setVisibility(View.VISIBLE);
                hobbyInfoEditText.setVisibility(View.VISIBLE);
            } else {
                basicInfoEditText.setVisibility(View.GONE);
                hobbyInfoEditText.setVisibility(View.GONE);
            }
            // Because currentTab is still 0, index 1 counts as a change and tab 1 loads without
            // forcing.
            switchTab(1, false);
        }
    }

    private void initViews() {

        // Lock footer for the feed, inflated without a parent so it can be attached later with
        // addFooterView.
        lockView = LayoutInflater.from(this).inflate(
                R.layout.personal_hid_lock, null);
        // Gives the lock area a height of 140 through MetricsUtil.
        MetricsUtil.setViewHeight(lockView.findViewById(R.id.personal_lockView),
                140);
        headView = findViewById(R.id.personal_headView);
        pblContainerView = findViewById(R.id.pblView);

        topImage = (ImageView) headView.findViewById(R.id.personal_topImg);
        nameText = (TextView) headView.findViewById(R.id.personal_name);
        hobbyText = (TextView) headView.findViewById(R.id.personal_hobby);
        headImage = (RoundImageView) headView.findViewById(R.id.personal_head);
        headImage.setOnClickListener(this);
        headBgImage = (ImageView) headView.findViewById(R.id.personal_headBg);

        tabText1 = (TextView) headView.findViewById(R.id.text1);
        tabText1.setOnClickListener(this);
        tabText2 = (TextView) headView.findViewById(R.id.text2);
        tabText2.setOnClickListener(this);
        tabText3 = (TextView) headView.findViewById(R.id.text3);
        tabText3.setOnClickListener(this);

        tabImage1 = (ImageView) headView.findViewById(R.id.image1);
        tabImage2 = (ImageView) headView.findViewById(R.id.image2);
        tabImage3 = (ImageView) headView.findViewById(R.id.image3);

        clubImage = (ImageView) headView.findViewById(R.id.personal_clubImg);
        coachImage = (ImageView) headView.findViewById(R.id.personal_coachImg);

        dynamicEmptyView = findViewById(R.id.personal_dynamic_nothingView);
        dynamicContentView = findViewById(R.id.personal_dynamic_View);
        dynamicIconImage = (ImageView) findViewById(R.id.personal_dynamic_icon);
        // Pushes the empty-feed icon down by 168 through MetricsUtil.
        MetricsUtil.setViewMargins(dynamicIconImage, 0, 168, 0, 0);

        homeView = findViewById(R.id.personal_homeView);
        dynamicView = findViewById(R.id.personal_dynamicView);
        albumView = findViewById(R.id.albumView);

        addPhotoView = findViewById(R.id.addPhoto);
        addPhotoView.setOnClickListener(this);

        albumListView = (com.obdeno.pbl.view.XListView) findViewById(R.id.albumListView);
        // Inflated without a parent, because addHeaderContent attaches it to the album list
        // further down.
        secondHeaderView = LayoutInflater.from(this).inflate(
                R.layout.personal_head2, null);

        headerTopImage = (ImageView) secondHeaderView
                .findViewById(R.id.personal_topImg);
        headerClubImage = (ImageView) secondHeaderView
                .findViewById(R.id.personal_clubImg);
        headerCoachImage = (ImageView) secondHeaderView
                .findViewById(R.id.personal_coachImg);
        headerNameText = (TextView) secondHeaderView
                .findViewById(R.id.personal_name);
        headerHobbyText = (TextView) secondHeaderView
                .findViewById(R.id.personal_hobby);
        headerHeadImage = (RoundImageView) secondHeaderView
                .findViewById(R.id.personal_head);
        headerHeadBgImage = (ImageView) secondHeaderView
                .findViewById(R.id.personal_headBg);

        // The album header has its own tab row; view12 and view22 get touch listeners and text32 a
        // click listener, all built with this activity.
        headerText1 = (TextView) secondHeaderView.findViewById(R.id.text12);
        secondHeaderView.findViewById(R.id.view12).setOnTouchListener(
                new PersonalTouchShowListener(this));
        headerText2 = (TextView) secondHeaderView.findViewById(R.id.text22);
        secondHeaderView.findViewById(R.id.view22).setOnTouchListener(
                new PersonalTouchHideListener(this));
        headerText3 = (TextView) secondHeaderView.findViewById(R.id.text32);
        headerText3.setOnClickListener(new PersonalEmptyClickListener(this));
        headerImage1 = (ImageView) secondHeaderView.findViewById(R.id.image1);
        headerImage2 = (ImageView) secondHeaderView.findViewById(R.id.image2);
        headerImage3 = (ImageView) secondHeaderView.findViewById(R.id.image3);
        // In the album header only the third tab indicator is visible, as this header appears only
        // while tab 3 is active.
        headerImage1.setVisibility(View.GONE);
        headerImage3.setVisibility(View.VISIBLE);
        headerImage2.setVisibility(View.GONE);

        editPhotoText = (TextView) secondHeaderView
                .findViewById(R.id.editPhoto);
        // Touching the edit label goes to a listener that holds this activity; the PHOTO_DEL
        // handler and the cancel button later reset this label's text.
        editPhotoText.setOnTouchListener(new PersonalEditToggleListener(this));

        albumListView.addHeaderContent(secondHeaderView);
        // Load-more starts off; the PHOTO_LIST handler turns it on only after a full page arrives.
        albumListView.setPullLoadEnable(false);
        albumListView.setPullRefreshEnable(true);
        albumListView.setXListViewListener(albumRefreshListener);

        deleteView = findViewById(R.id.deleteView);
        deleteButton = findViewById(R.id.btnDelete);
        cancelButton = findViewById(R.id.btnCancel);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.mScrollView);
        personalInfoView = findViewById(R.id.personal_personalInfoView);
        clubInfoView = findViewById(R.id.personal_clubInfoView);
        personalHonorView = findViewById(R.id.personal_personalHonorView);
        clubMyView = findViewById(R.id.personal_clubMyView);

        personalInfoText = (TextView) findViewById(R.id.personal_personalInfo_info);
        clubInfoText = (TextView) findViewById(R.id.personal_clubInfo_info);
        personalHonorText1 = (TextView) findViewById(R.id.personal_personalHonor1);
        personalHonorText2 = (TextView) findViewById(R.id.personal_personalHonor2);
        personalHonorText3 = (TextView) findViewById(R.id.personal_personalHonor3);
        honorLineText1 = (TextView) findViewById(R.id.personal_honorLine1);
        honorLineText2 = (TextView) findViewById(R.id.personal_honorLine2);
        honorLineText3 = (TextView) findViewById(R.id.personal_honorLine3);
        personalMyText1 = (TextView) findViewById(R.id.personal_personalMy1);
        personalMyText2 = (TextView) findViewById(R.id.personal_personalMy2);
        personalMyText3 = (TextView) findViewById(R.id.personal_personalMy3);

        sexItemView = findViewById(R.id.personal_sex);
        // Writes the fixed label into each info row's key view; showPersonalInfo later fills the
        // matching textValue view.
        ViewBinder.bindView(sexItemView.findViewById(R.id.textKey), "性别");
        ageItemView = findViewById(R.id.personal_age);
        ViewBinder.bindView(ageItemView.findViewById(R.id.textKey), "年龄");
        constellationItemView = findViewById(R.id.personal_constellation);
        ViewBinder
                .bindView(constellationItemView.findViewById(R.id.textKey), "星座");
        sexualItemView = findViewById(R.id.personal_sexual);
        ViewBinder.bindView(sexualItemView.findViewById(R.id.textKey), "性取向");
        heightItemView = findViewById(R.id.personal_height);
        ViewBinder.bindView(heightItemView.findViewById(R.id.textKey), "身高");
        weightItemView = findViewById(R.id.personal_weight);
        ViewBinder.bindView(weightItemView.findViewById(R.id.textKey), "体重");
        areaItemView = findViewById(R.id.personal_area);
        ViewBinder.bindView(areaItemView.findViewById(R.id.textKey), "地区");

        basicInfoEditText = (TextView) findViewById(R.id.personal_basicInfoEdt);
        basicInfoEditText.setOnClickListener(this);

        sportHobbyItemView = findViewById(R.id.personal_sportHobby);
        ViewBinder.bindView(sportHobbyItemView.findViewById(R.id.textKey), "运动爱好");
        filmHobbyItemView = findViewById(R.id.personal_filmHobby);
        ViewBinder.bindView(filmHobbyItemView.findViewById(R.id.textKey), "电影爱好");
        musicHobbyItemView = findViewById(R.id.personal_musicHobby);
        ViewBinder.bindView(musicHobbyItemView.findViewById(R.id.textKey), "音乐爱好");
        novelHobbyItemView = findViewById(R.id.personal_novelHobby);
        ViewBinder.bindView(novelHobbyItemView.findViewById(R.id.textKey), "小说爱好");

        hobbyInfoEditText = (TextView) findViewById(R.id.personal_hobbyInfoEdt);
        hobbyInfoEditText.setOnClickListener(this);

        visitorView = findViewById(R.id.personal_vistorView);
        visitorCountText = (TextView) findViewById(R.id.personal_vistor_count);

        visitorHead1 = (RoundImageView) findViewById(R.id.personal_vistor_head1);
        visitorHead2 = (RoundImageView) findViewById(R.id.personal_vistor_head2);
        visitorHead3 = (RoundImageView) findViewById(R.id.personal_vistor_head3);
        visitorHead4 = (RoundImageView) findViewById(R.id.personal_vistor_head4);
        visitorHead5 = (RoundImageView) findViewById(R.id.personal_vistor_head5);
        visitorHead6 = (RoundImageView) findViewById(R.id.personal_vistor_head6);
        visitorHead7 = (RoundImageView) findViewById(R.id.personal_vistor_head7);
        visitorHead8 = (RoundImageView) findViewById(R.id.personal_vistor_head8);
        visitorMoreImage = (ImageView) findViewById(R.id.personal_vistor_headMore);
        visitorMoreImage.setOnClickListener(this);

        // The feed list only pages forward: refresh is off (onRefresh is empty) and load-more is
        // on until a short page arrives.
        dynamicListView = (XListView) findViewById(R.id.listView);
        dynamicListView.setXListViewListener(this);
        dynamicListView.setPullRefreshEnable(false);
        dynamicListView.setPullLoadEnable(true);
        dynamicAdapter = new PersonalDynamicAdapter(this, dynamicList,
                requestHelper, isSelf);
        dynamicListView.setAdapter(dynamicAdapter);

        bottomView = findViewById(R.id.personal_bottom);
        bottomShowText = (TextView) findViewById(R.id.personal_bottom_show);
        addFriendButton = (Button) findViewById(R.id.personal_bottom_addFriend);
        addFriendButton.setOnClickListener(this);
        // Needs bottomView, bottomShowText and addFriendButton bound first, so it comes after
        // them.
        refreshFriendState();

        sportView = findViewById(R.id.personal_mySportView_sport);
        sportView.setOnClickListener(this);

        clubView = findViewById(R.id.personal_mySportView_club);
        clubView.setOnClickListener(this);

        venueView = findViewById(R.id.personal_mySportView_venue);
        venueView.setOnClickListener(this);

    }

    /**
     * Hides the bottom bar on the user's own profile. Otherwise it sets friendState to "1" with a
     * chat button when isMyFriend(userId) is true, or to "2" with an add-friend button when it is
     * false.
     */
    private void refreshFriendState() {
        if (userId.equals(AppContext.UserSession.getLoginEntity().getUserId())) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            if (isMyFriend(userId)) {
                friendState = "1";
                addFriendButton.setText("聊天");
                bottomShowText.setText("跟小伙伴儿打个招呼吧~");
            } else {
                friendState = "2";
                addFriendButton.setText("+好友");
                bottomShowText.setText("快来结识新的小伙伴儿吧~");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first album page when the screen comes back while tab 3 is open, so photos
        // added on ReleaseImageActivity show up.
        if (currentTab == 3) {
            lastAlbumDate = "";
            loadAlbums();
        }
    }

    /**
     * Does nothing when index is already current unless force is true. Each run hides all three
     * indicators and panels and then shows only the chosen tab's, so no panel from an earlier tab
     * stays visible.
     */
    void switchTab(int index, boolean force) {
        if (index != currentTab || force) {
            currentTab = index;
            // Called first so the title follows the new currentTab.
            updateTitle();
            tabImage1.setVisibility(View.GONE);
            tabImage2.setVisibility(View.GONE);
            tabImage3.setVisibility(View.GONE);

            homeView.setVisibility(View.GONE);
            dynamicView.setVisibility(View.GONE);
            albumView.setVisibility(View.GONE);
            albumListView.setVisibility(View.GONE);

            switch (index) {
                // Home: shows scrollView and the home panel, then fetches the profile.
                case 1:
                    pblContainerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    tabImage1.setVisibility(View.VISIBLE);
                    homeView.setVisibility(View.VISIBLE);
                    loadHome();
                    break;
                // dynamicView itself is made visible only when the PERSONAL_DYNAMIC reply arrives.
                case 2:
                    pblContainerView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    tabImage2.setVisibility(View.VISIBLE);
                    // Resets the cursor and clears both lists, so the first-page reply in
                    // showDynamics is appended to an empty list.
                    lastDynamicDate = "";
                    if (dynamicList != null) {
                        dynamicList.clear();
                    }
                    if (visitorList != null) {
                        visitorList.clear();
                    }
                    loadDynamics();
                    break;
                // Album: swaps scrollView for the album container and re-attaches the adapter.
                case 3:
                    scrollView.setVisibility(View.GONE);
                    pblContainerView.setVisibility(View.VISIBLE);
                    tabImage3.setVisibility(View.VISIBLE);
                    albumView.setVisibility(View.VISIBLE);
                    albumListView.setAdapter(albumAdapter);
                    // Replace mode with an empty cursor, so the reply replaces whatever the
                    // adapter held.
                    loadMode = LOAD_ADD;
                    lastAlbumDate = "";
                    loadAlbums();
                    break;
            }
        }
    }

    /**
     * Builds the title from isSelf, currentTab and pronoun. Any tab other than 1 or 2 gets the
     * album title. It is called again after the home reply because pronoun can change there.
     */
    private void updateTitle() {
        if (isSelf) {
            if (currentTab == 1) {
                ViewBinder.bindView(findViewById(R.id.top_title), "我的主页");
            } else if (currentTab == 2) {
                ViewBinder.bindView(findViewById(R.id.top_title), "我的动态");
            } else {
                ViewBinder.bindView(findViewById(R.id.top_title), "我的相册");
            }
        } else {
            if (currentTab == 1) {
                ViewBinder.bindView(findViewById(R.id.top_title), pronoun + "的主页");
            } else if (currentTab == 2) {
                ViewBinder.bindView(findViewById(R.id.top_title), pronoun + "的动态");
            } else {
                ViewBinder.bindView(findViewById(R.id.top_title), pronoun + "的相册");
            }
        }

    }

    /**
     * Requests one album page with the album type code "4", the user id as both fkId and
     * createUser, the pcreateDate cursor and pageSize. The reply is parsed as AlbumEntityList and
     * comes back through onPostHandle under PHOTO_LIST.
     */
    final void loadAlbums() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("albuType", "4");
        params.put("fkId", userId);
        params.put("pcreateDate", lastAlbumDate);
        params.put("psize", pageSize + "");
        params.put("createUser", userId);
        requestHelper.sendRequest(Constants.PHOTO_LIST, params, false, AlbumEntityList.class,
                true, false);
    }

    /**
     * Requests one feed page after the createdate cursor. The literal "10" matches the 10-item
     * checks in showDynamics, which decide whether more pages exist.
     */
    private void loadDynamics() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        params.put("createdate", lastDynamicDate);
        params.put("pageSize", "10");
        requestHelper.sendRequest(Constants.PERSONAL_DYNAMIC, params, false, DynamicPersonal.class,
                true, false);
    }

    /**
     * Requests the home data for userId. The reply is parsed as HomePersonal and handled under
     * QUERYPERSONALHOMEPAGE.
     */
    private void loadHome() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        requestHelper.sendRequest(Constants.QUERYPERSONALHOMEPAGE, params, false, HomePersonal.class,
                true, false);
    }

    @Override
    protected void onPostHandle(int reqCode, Object result, boolean succ,
                                int statusCode, Object response, Object arg) {
        // The base handler runs first for every reply, before the per-request handling below.
        super.onPostHandle(reqCode, result, succ, statusCode, response,
                arg);
        // Only successful replies are routed by request code; a failure only shows the message in
        // arg.
        if (succ) {
            switch (reqCode) {
                case Constants.PHOTO_LIST:// 相册
                    // Default layout for an album reply: scrollView shown and album list hidden.
                    // The branch below swaps them when there is something to list.
                    scrollView.setVisibility(View.VISIBLE);
                    albumListView.setVisibility(View.GONE);
                    secondHeaderView.setFocusable(false);
                    secondHeaderView.findViewById(R.id.view12).setFocusable(
                            true);
                    secondHeaderView.findViewById(R.id.view22).setFocusable(
                            true);

                    // Only friends and the owner see albums; anyone else gets the friend_can_see
                    // notice and an invisible add-photo view.
                    if (friendState.equals("1") || isSelf) {
                        AlbumEntityList res = (AlbumEntityList) result;

                        // The owner with nothing in the reply and nothing already listed gets the
                        // add-photo prompt, and the album list stays hidden.
                        if (isSelf
                                && (res == null || res.getAlbumList().size() == 0)
                                && albumAdapter.getCount() == 0) {
                            findViewById(R.id.friend_can_see).setVisibility(
                                    View.GONE);
                            findViewById(R.id.addPhoto).setVisibility(
                                    View.VISIBLE);
                        } else {
                            scrollView.setVisibility(View.GONE);
                            albumListView.setVisibility(View.VISIBLE);

                            // list stays null when the reply is null; setAlbums accepts that and
                            // getCount treats it as empty.
                            List<AlbumEntity> list = null;
                            if (res != null) {
                                list = res.getAlbumList();
                            }
                            // The edit label is shown only to the owner when the reply carried a
                            // list.
                            if (isSelf && list != null) {
                                editPhotoText.setVisibility(View.VISIBLE);
                            } else {
                                editPhotoText.setVisibility(View.GONE);
                            }

                            // Replace mode also ends the pull-to-refresh spinner; more mode ends
                            // the load-more spinner.
                            if (loadMode == LOAD_ADD) {
                                albumListView.stopRefresh();
                                albumAdapter.setAlbums(list);
                            } else if (loadMode == LOAD_MORE) {
                                albumListView.stopLoadMore();
                                albumAdapter.appendAlbums(list);
                            }
                            // A full page means there may be more. With pageSize 10 and 10 albums
                            // returned, load-more is enabled and the cursor becomes the
                            // pcreateDate of item index 9; with 7 returned, load-more is turned
                            // off and the cursor is kept.
                            if (list != null && list.size() >= pageSize) {
                                albumListView.setPullLoadEnable(true);
                                lastAlbumDate = list.get(pageSize - 1)
                                        .getPcreateDate();
                            } else {
                                albumListView.setPullLoadEnable(false);
                            }
                        }
                    } else {
                        findViewById(R.id.friend_can_see).setVisibility(
                                View.VISIBLE);
                        addPhotoView.setVisibility(View.INVISIBLE);
                    }
                    break;

                // After a delete, check mode and the delete bar are cleared, the edit label is
                // restored, and the first album page is reloaded with an empty cursor.
                case Constants.PHOTO_DEL:
                    ToastHelper.getInstance(this).show("相册删除成功！");
                    albumAdapter.setCheckMode(false);
                    deleteView.setVisibility(View.GONE);
                    lastAlbumDate = "";
                    editPhotoText.setText("编辑");
                    loadAlbums();
                    break;

                // A home reply hides the delete bar and the album list and shows scrollView before
                // filling the profile.
                case Constants.QUERYPERSONALHOMEPAGE:// 主页
                    deleteView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    albumListView.setVisibility(View.GONE);
                    HomePersonal homeRes = (HomePersonal) result;

                    // 更新个人信息
                    personalInfoList = homeRes.getPersonalInfoList();
                    List<PersonalVisitorEntity.ClubInfo> clubList = homeRes.getClubList();
                    PersonalVisitorEntity.CoachInfo coachInfo = homeRes.getCoachInfo();

                    showPersonalInfo(personalInfoList, clubList, coachInfo);

                    break;

                // A feed reply puts the feed panel back in view.
                case Constants.PERSONAL_DYNAMIC:// 动态
                    deleteView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    albumListView.setVisibility(View.GONE);
                    dynamicView.setVisibility(View.VISIBLE);
                    DynamicPersonal dynamicRes = (DynamicPersonal) result;

                    // Replaced by each page's visitor list before showDynamics reads it;
                    // switchTab(2) cleared it before the first page.
                    visitorList = dynamicRes.getVisitorPersonalInfoList();
                    // fromDelete false: the page is appended and the visitor strip is refreshed.
                    showDynamics(dynamicRes.getVisitorDynamicList(), false);

                    break;

                case Constants.DELETE_DYNAMIC: // 删除我的动态
                    // Removes the item at the adapter's static selectedPosition. Any exception
                    // here, such as an index out of range, is reported to PgyCrashManager instead
                    // of ending the activity.
                    try {
                        dynamicList
                                .remove(PersonalDynamicAdapter.selectedPosition);
                        dynamicAdapter.notifyDataSetChanged();
                        // Passing dynamicList with fromDelete true re-measures the list height
                        // without appending again or touching the visitor strip.
                        showDynamics(dynamicList, true);
                    } catch (Exception e) {
                        PgyCrashManager.reportCaughtException(this, e);
                    }

                    break;

                case Constants.YYD_INFO:
                    // The appointment is handed over through AppointmentsIndexActivity's static
                    // field, as the intent carries no extra; the detail screen opens only when it
                    // is not null.
                    AppointmentsIndexActivity.selectedAppoint = ((SportEntityList) result)
                            .getSportEntity();
                    if (AppointmentsIndexActivity.selectedAppoint != null) {
                        startActivity(new Intent(PersonalActivity.this,
                                AppointmentsDetailActivity.class));
                    }
                    break;
                case Constants.YDRJ_INFO:
                    // Same hand-off as above, through MoodIndexActivity's static field.
                    MoodIndexActivity.selectedShow = ((ShowEntity) result)
                            .getShowEntity();
                    if (MoodIndexActivity.selectedShow != null) {
                        startActivity(new Intent(PersonalActivity.this,
                                MoodDetailActivity.class));
                    }
                    break;
            }
        } else {
            // On failure, the message carried in arg is shown as a toast, if there is
            // one.
            if (arg != null) {
                ToastHelper.getInstance(this).show(arg.toString());
            }
        }
    }

    /**
     * Lays out the feed inside scrollView. The list's height is set by hand to the sum of its
     * measured rows. When fromDelete is false the page is appended first and the visitor strip is
     * updated; when it is true, list is dynamicList itself.
     */
    private void showDynamics(List<PersonalDynamicEntity> list,
                              boolean fromDelete) {
        if (list != null && list.size() > 0) {
            if (!fromDelete) {
                dynamicList.addAll(list);
            }
            // Scrolls to the top only while at most 10 items are loaded, so later pages keep the
            // reader's scroll position.
            if (dynamicList.size() <= 10) {
                scrollView.scrollTo(0, 0);
            }
            int totalHeight = 0;
            // Measures each row with an unspecified size, because a list inside a ScrollView does
            // not get its full height by itself.
            for (int i = 0; i < dynamicAdapter.getCount(); i++) {
                // 计算子项View 的宽高
                View listItem = dynamicAdapter.getView(i, null, dynamicListView);
                listItem.measure(0, 0);
                // 计算所有子项的高度
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = dynamicListView.getLayoutParams();
            // Adds the dividers between rows. For example, 3 rows of 100px each with a 2px divider
            // give 300 + 2 * 2 = 304.
            params.height = totalHeight
                    + (dynamicListView.getDividerHeight() * (dynamicAdapter
                    .getCount() - 1));

            // A page under 10 items is the last page, so load-more is turned off; after a delete
            // the paging state is left as it was.
            if (list.size() < 10) {
                if (!fromDelete) {
                    dynamicListView.setPullLoadEnable(false);
                }
            } else {
                // A full page for a non-friend adds the lock footer and stops paging. The footer
                // is removed first so repeated full pages never attach it twice.
                if (friendState.equals("2")) {
                    dynamicListView.removeFooterView(lockView);
                    dynamicListView.addFooterView(lockView);
                    dynamicListView.setPullLoadEnable(false);
                    // Extra height for the footer, scaled by screen density: at densityDpi 320,
                    // 150 * 320 / 160 = 300 is passed to toPxWidth.
                    params.height = (int) (params.height + MetricsUtil
                            .toPxWidth((int) (150.0 * MetricsUtil.densityDpi / 160.0)));
                } else {
                    // Friends keep paging and get a smaller extra of 120 scaled the same way.
                    params.height = (int) (params.height + MetricsUtil
                            .toPxWidth((int) (120.0 * MetricsUtil.densityDpi / 160.0)));
                }
            }
            dynamicListView.setLayoutParams(params);
        } else {
            // An empty page also turns load-more off.
            dynamicListView.setPullLoadEnable(false);
        }

        dynamicListView.stopLoadMore();
        dynamicAdapter.notifyDataSetChanged();
        // The empty view depends on the total in dynamicList, not on this page, so an empty later
        // page keeps the earlier content visible.
        if (dynamicList != null && dynamicList.size() > 0) {
            dynamicContentView.setVisibility(View.VISIBLE);
            dynamicEmptyView.setVisibility(View.GONE);
        } else {
            dynamicContentView.setVisibility(View.GONE);
            dynamicEmptyView.setVisibility(View.VISIBLE);
        }

        // Visitors are redrawn only after a fetch; a delete leaves the strip alone.
        if (!fromDelete) {
            // 访客
            if (visitorList != null && visitorList.size() > 0) {
                findViewById(R.id.personal_vistor_topLine).setVisibility(
                        View.VISIBLE);
                visitorView.setVisibility(View.VISIBLE);
                showVisitorHeads();
            } else {
                visitorView.setVisibility(View.GONE);
                findViewById(R.id.personal_vistor_topLine).setVisibility(
                        View.GONE);
            }
        }

    }

    /**
     * Requires a non-empty visitorList, which the caller checks. The total count comes from the
     * first entry's getVisitorNum, and one head slot is filled per entry up to eight; further
     * entries are ignored.
     */
    private void showVisitorHeads() {
        ViewBinder.bindView(visitorCountText, "访客\n"
                + visitorList.get(0).getVisitorNum());
        visitorMoreImage.setVisibility(View.VISIBLE);
        for (int i = 0; i < visitorList.size(); i++) {
            switch (i) {
                case 0:
                    ViewBinder.bindView(visitorHead1, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ViewBinder.bindView(visitorHead2, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ViewBinder.bindView(visitorHead3, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ViewBinder.bindView(visitorHead4, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead4.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ViewBinder.bindView(visitorHead5, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead5.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    ViewBinder.bindView(visitorHead6, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead6.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    ViewBinder.bindView(visitorHead7, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead7.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    ViewBinder.bindView(visitorHead8, visitorList.get(i)
                            .getBigpicPath());
                    visitorHead8.setVisibility(View.VISIBLE);
                    break;

            }
        }
    }

    /**
     * Fills the home panel and both headers from the first profile entry, the club list and the
     * coach info. Nothing is changed when the profile list is null or empty.
     */
    private void showPersonalInfo(List<PersonalVisitorEntity> personalList,
                                  List<PersonalVisitorEntity.ClubInfo> clubList,
                                  PersonalVisitorEntity.CoachInfo coachInfo) {
        if (personalList != null && personalList.size() > 0) {
            PersonalVisitorEntity personal = personalList.get(0);
            // A getIsCoach() value of "0" shows the coach badge, the introduction and up to three
            // honors, and this branch reads coachInfo; any other value hides all of them.
            if (personal.getIsCoach().equals("0")) {
                personalInfoView.setVisibility(View.VISIBLE);
                coachImage.setVisibility(View.VISIBLE);
                headerCoachImage.setVisibility(View.VISIBLE);
                ViewBinder.bindView(personalInfoText,
                        coachInfo.getIntrocuction());
                if (coachInfo.getHonorList() != null
                        && coachInfo.getHonorList().size() > 0) {
                    personalHonorView.setVisibility(View.VISIBLE);
                    // Honors map to three fixed text and line slots; a fourth honor or more is not
                    // shown.
                    for (int i = 0; i < coachInfo.getHonorList().size(); i++) {
                        switch (i) {
                            case 0:
                                personalHonorText1.setVisibility(View.VISIBLE);
                                ViewBinder.bindView(personalHonorText1,
                                        coachInfo.getHonorList().get(i));
                                honorLineText1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                personalHonorText2.setVisibility(View.VISIBLE);
                                ViewBinder.bindView(personalHonorText2,
                                        coachInfo.getHonorList().get(i));
                                honorLineText2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                personalHonorText3.setVisibility(View.VISIBLE);
                                ViewBinder.bindView(personalHonorText3,
                                        coachInfo.getHonorList().get(i));
                                honorLineText3.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    personalHonorView.setVisibility(View.GONE);
                }
            } else {
                personalInfoView.setVisibility(View.GONE);
                personalHonorView.setVisibility(View.GONE);
                coachImage.setVisibility(View.INVISIBLE);
                headerCoachImage.setVisibility(View.INVISIBLE);
            }

            // A getIsCLubMan() value of "0" shows the club badge and up to three created clubs;
            // clubInfoView is hidden on both branches.
            if (personal.getIsCLubMan().equals("0")) {
                clubInfoView.setVisibility(View.GONE);
                clubImage.setVisibility(View.VISIBLE);
                headerClubImage.setVisibility(View.VISIBLE);
                if (clubList != null && clubList.size() > 0) {
                    clubMyView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < clubList.size(); i++) {
                        switch (i) {
                            case 0:
                                personalMyText1.setVisibility(View.VISIBLE);
                                // Each club line reads as the creation year, a fixed phrase and
                                // the club name, with the name made clickable by buildClubSpan.
                                ViewBinder
                                        .bindView(
                                                personalMyText1,
                                                buildClubSpan(
                                                        clubList.get(0)
                                                                .getCreateYear()
                                                                + "年创建了",
                                                        clubList.get(0)
                                                                .getClubName()));
                                findViewById(R.id.personal_myClubLine1)
                                        .setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                personalMyText2.setVisibility(View.VISIBLE);
                                ViewBinder
                                        .bindView(
                                                personalMyText2,
                                                buildClubSpan(
                                                        clubList.get(1)
                                                                .getCreateYear()
                                                                + "年创建了",
                                                        clubList.get(1)
                                                                .getClubName()));
                                findViewById(R.id.personal_myClubLine2)
                                        .setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                personalMyText3.setVisibility(View.VISIBLE);
                                ViewBinder
                                        .bindView(
                                                personalMyText3,
                                                buildClubSpan(
                                                        clubList.get(2)
                                                                .getCreateYear()
                                                                + "年创建了",
                                                        clubList.get(2)
                                                                .getClubName()));
                                findViewById(R.id.personal_myClubLine3)
                                        .setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                } else {
                    clubMyView.setVisibility(View.GONE);
                }
            } else {
                clubInfoView.setVisibility(View.GONE);
                clubMyView.setVisibility(View.GONE);
                clubImage.setVisibility(View.GONE);
                headerClubImage.setVisibility(View.GONE);
            }

            // 基本信息
            if (personal.getSex().equals("1")) {
                pronoun = "他";
            } else {
                pronoun = "她";
            }
            updateTitle();
            ViewBinder.bindView(nameText, personal.getNickName());
            ViewBinder.bindView(hobbyText, personal.getSigNature());
            ViewBinder.bindView(headImage, personal.getBigpicPath());
            // Caches the nickname under "me_nickname" followed by the user id.
            new PreferenceStore(this).putString("me_nickname" + userId,
                    personal.getNickName());
            // 如果头像改变了，更新本地保存的登录信息
            if (isSelf
                    && !personal.getBigpicPath().equals("")
                    && !personal.getBigpicPath().equals(
                    AppContext.UserSession.getLoginEntity()
                            .getBigpicPath())) {
                AppContext.UserSession.getLoginEntity().setBigpicPath(
                        personal.getBigpicPath());
                new LocalDataStore(PersonalActivity.this)
                        .saveLoginUser(AppContext.UserSession);
            }
            // The avatar ring color follows the same sex check in both headers.
            if (personal.getSex().equals("1")) {
                headBgImage.setImageResource(R.drawable.head_blue);
            } else {
                headBgImage.setImageResource(R.drawable.head_red);
            }

            ViewBinder.bindView(headerNameText, personal.getNickName());
            ViewBinder.bindView(headerHobbyText, personal.getSigNature());
            ViewBinder.bindView(headerHeadImage, personal.getBigpicPath());
            if (personal.getSex().equals("1")) {
                headerHeadBgImage.setImageResource(R.drawable.head_blue);
            } else {
                headerHeadBgImage.setImageResource(R.drawable.head_red);
            }

            ViewBinder.bindView(sexItemView.findViewById(R.id.textValue),
                    personal.getSex().equals("1") ? "男" : "女");
            ViewBinder.bindView(ageItemView.findViewById(R.id.textValue),
                    personal.getAge());
            ViewBinder.bindView(
                    constellationItemView.findViewById(R.id.textValue),
                    personal.getConStellName());
            ViewBinder.bindView(sexualItemView.findViewById(R.id.textValue),
                    personal.getSexUalityName());
            // Height and weight get "cm" and "kg" appended to whatever the profile holds.
            ViewBinder.bindView(heightItemView.findViewById(R.id.textValue),
                    personal.getHeight() + "cm");
            ViewBinder.bindView(weightItemView.findViewById(R.id.textValue),
                    personal.getWeight() + "kg");
            // When province, city and district are all empty the area shows a fixed undisclosed
            // label; otherwise they are joined with spaces in province, city, district order.
            if (personal.getCityName().equals("")
                    && personal.getProName().equals("")
                    && personal.getDistrictName().equals("")) {
                ViewBinder.bindView(areaItemView.findViewById(R.id.textValue),
                        "保密");
            } else {
                ViewBinder.bindView(areaItemView.findViewById(R.id.textValue),
                        personal.getProName() + " " + personal.getCityName()
                                + " " + personal.getDistrictName());
            }

            // 爱好
            ViewBinder.bindView(
                    sportHobbyItemView.findViewById(R.id.textValue),
                    personal.getHobbyProname());
            ViewBinder.bindView(filmHobbyItemView.findViewById(R.id.textValue),
                    personal.getMovieHobbyName());
            ViewBinder.bindView(
                    musicHobbyItemView.findViewById(R.id.textValue),
                    personal.getMusicHobbyName());
            ViewBinder.bindView(
                    novelHobbyItemView.findViewById(R.id.textValue),
                    personal.getStoryHobbyName());

        }
    }

    /**
     * Builds the club line and puts a click span on the club name only. For a prev of 8 characters
     * and club name "Run", the text has 8 + 3 + 2 = 13 characters, start is 8 and end is 13 - 2 =
     * 11, so the span covers exactly "Run" and not the two-character suffix.
     */
    private SpannableString buildClubSpan(String prev, String clubName) {
        SpannableString sp = new SpannableString(prev + clubName + "社团");
        int start = prev.length();
        int end = sp.length() - 2;
        sp.setSpan(new PersonalSpanClickListener(this), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Guards every read of personalInfoList.get(0) outside showPersonalInfo; false until a home
     * reply with at least one entry arrives.
     */
    private boolean hasProfile() {
        return personalInfoList != null && personalInfoList.size() > 0;
    }

    @Override
    public void onClick(View view) {
        // A new Message per click; only the tab cases send it.
        Message m = new Message();
        switch (view.getId()) {
            case R.id.text1:
                // Tab taps are ignored while the album delete bar is shown, so the screen cannot
                // leave the album in the middle of a selection.
                if (deleteView.getVisibility() == View.GONE) {
                    m.what = 1;
                    tabHandler.sendMessage(m);
                }
                break;
            case R.id.text2:
                if (deleteView.getVisibility() == View.GONE) {
                    m.what = 2;
                    tabHandler.sendMessage(m);
                }
                break;
            case R.id.text3:
                if (deleteView.getVisibility() == View.GONE) {
                    m.what = 3;
                    tabHandler.sendMessage(m);
                }
                break;

            // Opens profile editing with the constellation, sexuality and the area text as it is
            // shown now. Request code 10001 makes onActivityResult reload the home data.
            case R.id.personal_basicInfoEdt: // 编辑资料
                if (!hasProfile()) break;
                Intent intent1 = new Intent(this, MySettingActivity.class);
                intent1.putExtra("conStellName",
                        personalInfoList.get(0).getConStellName());
                intent1.putExtra("sexUalityName",
                        personalInfoList.get(0).getSexUalityName());
                intent1.putExtra("areaName", ((TextView) areaItemView.findViewById(R.id.textValue)).getText().toString());
                startActivityForResult(intent1, 10001);
                break;

            // Opens hobby editing with the four current hobby names; request code 10002 also
            // reloads the home data.
            case R.id.personal_hobbyInfoEdt: // 编辑爱好
                if (!hasProfile()) break;
                Intent intent2 = new Intent(this, MyHobboyActivity.class);
                intent2.putExtra("hobbyProname",
                        personalInfoList.get(0).getHobbyProname());
                intent2.putExtra("movieHobbyName",
                        personalInfoList.get(0).getMovieHobbyName());
                intent2.putExtra("musicHobbyName",
                        personalInfoList.get(0).getMusicHobbyName());
                intent2.putExtra("storyHobbyName",
                        personalInfoList.get(0).getStoryHobbyName());
                startActivityForResult(intent2, 10002);
                break;

            // The sport, club and venue screens get userId and the profile's sex, so they wait
            // until the profile has loaded.
            case R.id.personal_mySportView_sport: // 我的运动
                if (!hasProfile()) break;
                Intent intent3 = new Intent(this, MySportActivity.class);
                intent3.putExtra("userId", userId);
                intent3.putExtra("sex", personalInfoList.get(0).getSex());
                startActivity(intent3);
                break;

            case R.id.personal_mySportView_club: // 我的社团
                if (!hasProfile()) break;
                Intent intent4 = new Intent(this, MyClubActivity.class);
                intent4.putExtra("userId", userId);
                intent4.putExtra("sex", personalInfoList.get(0).getSex());
                startActivity(intent4);
                break;

            case R.id.personal_mySportView_venue: // 我的场馆
                if (!hasProfile()) break;
                Intent intent5 = new Intent(this, MyVenuesActivity.class);
                intent5.putExtra("userId", userId);
                intent5.putExtra("sex", personalInfoList.get(0).getSex());
                startActivity(intent5);
                break;

            // The visitors screen needs only the user id, so it has no profile guard.
            case R.id.personal_vistor_headMore: // 访客更多
                Intent intent6 = new Intent(this, VisitorsActivity.class);
                intent6.putExtra("userId", userId);
                startActivity(intent6);
                break;

            case R.id.addPhoto:
                openReleaseImage();
                break;

            case R.id.personal_bottom_addFriend:
                // For a friend the button opens chat with this user and closes this screen.
                if (friendState.equals("1")) {
                    // 去聊天
                    startActivity(new Intent(this, ChatActivity.class)
                            .putExtra("userId", userId));
                    finish();
                    break;
                }
                // 加好友
                if (canRequestFriend) {
                    canRequestFriend = false;
                    progressDialog = new ProgressDialog(this);
                    String addStr = getResources().getString(
                            R.string.Is_sending_a_request);
                    progressDialog.setMessage(addStr);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                    new Thread(new AddContactRunnable(this)).start();
                }

                break;

            // Deletes every checked album in one PHOTO_DEL request, with module code "4"; at least
            // one must be checked or only a toast is shown.
            case R.id.btnDelete:
                List<String> checkedIds = albumAdapter.getCheckedAlbumIds();
                if (checkedIds == null || checkedIds.size() == 0) {
                    ToastHelper.getInstance(this).show("请至少选择一项！");
                } else {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("albumIdList", checkedIds);
                    params.put("enterAlbumModule", "4");
                    requestHelper.sendRequest(Constants.PHOTO_DEL, params, false, null, true,
                            false);
                }
                break;
            // Leaves delete mode without a request and restores the edit label.
            case R.id.btnCancel:
                albumAdapter.setCheckMode(false);
                deleteView.setVisibility(View.GONE);
                editPhotoText.setText("编辑");
                break;

            // The owner picks a new avatar through ImagesMainActivity with type and request code
            // 1102; for others, the avatar opens in an image dialog when a path is known.
            case R.id.personal_head:
                if (isSelf) {
                    Intent intent = new Intent(this, ImagesMainActivity.class);
                    intent.putExtra("type", 1102);
                    startActivityForResult(intent, 1102);
                } else {
                    if (hasProfile() && !"".equals(personalInfoList.get(0).getBigpicPath())) {
                        new ShowImageDialog(this, personalInfoList.get(0)
                                .getBigpicPath());
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens photo upload with the same fkId and album type "4" that loadAlbums queries; onResume
     * reloads the album when the user comes back to tab 3.
     */
    final void openReleaseImage() {
        Intent intent = new Intent(this, ReleaseImageActivity.class);
        intent.putExtra("fkId", userId);
        intent.putExtra("albuType", "4");
        intent.putExtra("modulename", "personal");
        startActivity(intent);
    }

    /**
     * Left empty because pull-to-refresh is disabled on the feed list.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Moves the cursor to the createDate of the last loaded item and requests the next page, which
     * showDynamics appends.
     */
    @Override
    public void onLoadMore() {
        if (lastDynamicDate != null)
            lastDynamicDate = dynamicList.get(dynamicList.size() - 1)
                    .getCreateDate();
        loadDynamics();
    }

    /**
     * Receives the tab index in Message.what from the tab clicks in onClick.
     */
    Handler tabHandler = new PersonalScrollHandler(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, not resultCode, so returning from either edit screen
        // reloads the home data even if nothing was saved.
        switch (requestCode) {
            case 10001:
                loadHome();
                break;

            case 10002:
                loadHome();
                break;

            // Re-reads the avatar path from the session and shows it; any exception is reported to
            // PgyCrashManager.
            case 1102:
                String bigPath = "";
                try {
                    bigPath = AppContext.UserSession.getLoginEntity()
                            .getBigpicPath();
                    ViewBinder.bindView(headImage, bigPath);
                } catch (Exception e) {
                    PgyCrashManager.reportCaughtException(this, e);
                }
                break;
        }
    }

    /**
     * Adapter for the album waterfall. It holds the current album list and a check mode that shows
     * a checkbox on each row; the check state is kept on each AlbumEntity and read back by
     * getCheckedAlbumIds.
     */
    public class AlbumAdapter extends BaseAdapter {
        /**
         * Outer activity reference for the listeners built in getView.
         */
        final PersonalActivity activity = PersonalActivity.this;
        private List<AlbumEntity> albums = new ArrayList<AlbumEntity>();
        /**
         * When true, every row shows a checkbox bound to its album's check flag.
         */
        private boolean checkMode;

        public AlbumAdapter(boolean checkMode) {
            this.checkMode = checkMode;
        }

        public void setCheckMode(boolean checkMode) {
            this.checkMode = checkMode;
            // Redraws all rows so checkboxes appear or vanish at once.
            notifyDataSetChanged();
        }

        /**
         * Returns the ids of albums whose check flag is set, in list order; the list is empty,
         * never null, when none are checked.
         */
        public List<String> getCheckedAlbumIds() {
            List<String> ids = new ArrayList<String>();
            for (AlbumEntity album : albums) {
                if (album.isCheck()) {
                    ids.add(album.getAlbumId());
                }
            }
            return ids;
        }

        @Override
        public int getCount() {
            // albums can be null after setAlbums(null), which the PHOTO_LIST handler can pass, so
            // it counts as empty.
            return albums == null ? 0 : albums.size();
        }

        @Override
        public Object getItem(int i) {
            return albums.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, since no code here reads item ids.
            return 0;
        }

        /**
         * Binds one album row, reusing the recycled view and its AlbumItemHolder when convertView
         * is given, and inflating a new row with a holder otherwise.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final AlbumEntity album = albums.get(position);
            AlbumItemHolder itemHolder = null;
            View retView = convertView;
            if (retView == null) {
                retView = LayoutInflater.from(PersonalActivity.this).inflate(
                        R.layout.item_my_album_pbl, viewGroup, false);
                itemHolder = new AlbumItemHolder();
                itemHolder.addPhotoView = retView.findViewById(R.id.addPhoto);
                itemHolder.ageText = (TextView) retView.findViewById(R.id.age);
                itemHolder.chanNumText = (TextView) retView
                        .findViewById(R.id.chanNum);
                itemHolder.commNumText = (TextView) retView
                        .findViewById(R.id.commNum);
                itemHolder.contentText = (TextView) retView
                        .findViewById(R.id.content);
                itemHolder.headView = (RoundImageView) retView
                        .findViewById(R.id.head);
                itemHolder.nickNameText = (TextView) retView
                        .findViewById(R.id.nickName);
                itemHolder.picImage = (ScaleImageView) retView
                        .findViewById(R.id.pic);
                itemHolder.sexImage = (ImageView) retView.findViewById(R.id.sex);
                itemHolder.checkBox = (CheckBox) retView
                        .findViewById(R.id.checkBox);
                retView.setTag(itemHolder);
            } else {
                itemHolder = (AlbumItemHolder) retView.getTag();
            }

            // The add-photo tile appears only on the owner's first row; recycled rows are set back
            // to hidden.
            if (isSelf && position == 0) {
                itemHolder.addPhotoView.setVisibility(View.VISIBLE);
            } else {
                itemHolder.addPhotoView.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, since recycled rows can change position.
            itemHolder.addPhotoView
                    .setOnClickListener(new AlbumManageClickListener(this));

            itemHolder.ageText.setText(album.getAge());
            itemHolder.chanNumText.setText(album.getChanNum());
            itemHolder.commNumText.setText(album.getCommNum());
            itemHolder.contentText.setText(album.getDescription());
            // The avatar comes from the loaded profile, not from the album entity, and is left as
            // it was until the home data has loaded.
            if (hasProfile()) {
                ViewBinder.bindView(itemHolder.headView, personalInfoList.get(0)
                        .getBigpicPath());
            }
            itemHolder.nickNameText.setText(album.getNickName());
            // Fixed 240 by 300 size passed to the scaling view before the fetch starts.
            itemHolder.picImage.setImageWidth(240);
            itemHolder.picImage.setImageHeight(300);
            imageFetcher.loadImage(album.getSmallpicPath(), itemHolder.picImage);
            itemHolder.picImage.setOnClickListener(new AlbumOpenClickListener(
                    this, album));

            // The sex icon is loaded from a drawable URI: "1" gives one icon and any other value
            // the other.
            imageLoader.displayImage(
                    "drawable://"
                            + (album.getSex().equals("1") ? R.drawable.s_men
                            : R.drawable.s_women), itemHolder.sexImage);
            // The listener is cleared first so that setChecked on a recycled row does not fire the
            // listener bound to the album the row showed before.
            itemHolder.checkBox.setOnCheckedChangeListener(null);
            if (checkMode) {
                itemHolder.checkBox.setVisibility(View.VISIBLE);
                itemHolder.checkBox.requestLayout();
                itemHolder.checkBox.setChecked(album.isCheck());
            } else {
                itemHolder.checkBox.setVisibility(View.GONE);
            }
            // The listener is bound after the state is set, so it reacts only to the user's own
            // taps.
            itemHolder.checkBox
                    .setOnCheckedChangeListener(new AlbumCheckChangeListener(
                            this, album));

            return retView;
        }

        class AlbumItemHolder {
            View addPhotoView;
            RoundImageView headView;
            TextView nickNameText;
            ImageView sexImage;
            TextView ageText;
            ScaleImageView picImage;
            TextView contentText;
            TextView chanNumText;
            TextView commNumText;
            CheckBox checkBox;
        }

        /**
         * Adds a page to the end; a null page is ignored and no refresh happens.
         */
        public void appendAlbums(List<AlbumEntity> albums) {
            if (albums != null) {
                this.albums.addAll(albums);
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces the list reference outright, null included, and redraws.
         */
        public void setAlbums(List<AlbumEntity> albums) {
            this.albums = albums;
            notifyDataSetChanged();
        }
    }
}
