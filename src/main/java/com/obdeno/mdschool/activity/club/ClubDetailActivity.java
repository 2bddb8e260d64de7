/*
 * Shows one club's page, identified by the "COMMUNITYID" intent extra: photo carousel, up to eight
 * member avatars, club and creator info, first sport activity, a paged comment list, and a bottom
 * bar for joining, following, chatting and commenting. onCreate starts a detail request and a
 * first comment page through the shared HttpRequester. Every reply arrives in onPostHandle, which
 * dispatches on the request code to bind views or to send follow-up requests. Join, follow and the
 * EventBus callback all end in a fresh detail load, so the buttons are rebuilt from the server's
 * state. A scheduled task started in onStart advances the carousel every four seconds through a
 * main-thread Handler until onStop.
 */
package com.obdeno.mdschool.activity.club;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.eventbus.EventBus;
import com.obdeno.mdschool.model.club.ActCommunityList;
import com.obdeno.mdschool.model.club.ClubDetail;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.model.club.ClubMemberList;
import com.obdeno.mdschool.model.club.ClubPhoto;
import com.obdeno.mdschool.model.club.PersonalExt;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyViewPager;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.obdeno.mdschool.view.xlistview.XListView.IXListViewListener;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ClubDetailActivity extends BaseActivity implements OnClickListener, IXListViewListener {

	/**
	 * Static, so the expanded or collapsed state outlives this activity and carries into the next
	 * instance in the same process. The intro text is not collapsed again when the page reopens.
	 */
	private static int introToggleState = 1; // 1收起,2展开
	private static int creatorInfoToggleState = 1; // 1收起,2展开
	/**
	 * 头部----顶图部分
	 */
	private View topView;
	private ImageView topImage;
	/**
	 * Pager used when the club has two or more photos. A single photo uses topImage instead. The
	 * auto-scroll task also locks on this object.
	 */
	MyViewPager photoPager;
	private TextView topImgCountText;
	/**
	 * 头部----成员部分
	 */
	private View memberView;
	private RoundImageView memberAvatar1, memberAvatar2, memberAvatar3, memberAvatar4;
	private RoundImageView memberAvatar5, memberAvatar6, memberAvatar7, memberAvatar8;
	private ImageView memberAvatarBg1, memberAvatarBg2, memberAvatarBg3, memberAvatarBg4;
	private ImageView memberAvatarBg5, memberAvatarBg6, memberAvatarBg7, memberAvatarBg8;
	private TextView memberCountText;
	private View memberSlot1, memberSlot2, memberSlot3, memberSlot4;
	private View memberSlot5, memberSlot6, memberSlot7, memberSlot8;
	/**
	 * 头部----社团信息
	 */
	private ImageView badgeImage;
	private TextView clubNameText;
	private TextView sportTypeText;
	TextView introText;
	Button introMoreButton;
	/**
	 * Filled from announceOne, announceTwo and announceThree. The second line wraps announceTwo in
	 * a fixed welcome sentence.
	 */
	private TextView noticeText1, noticeText2, noticeText3;
	private View noticeMoreView;
	/**
	 * 头部----社长信息
	 */
	private View createView;
	private ImageView creatorPicImage;
	private TextView creatorNameText;
	TextView creatorInfoText;
	Button creatorInfoMoreButton;
	/**
	 * 头部----社团运动项目
	 */
	private ImageView sportIconImage;
	private ImageView sportMore2Image;
	private TextView sportNameText, sportTimeText, sportAddressText;
	/**
	 * Exactly one of these is visible after binding: sportView1 when actList has entries,
	 * sportView2 when it is empty or null.
	 */
	private View sportView1, sportView2;
	private View sportMoreView;
	/**
	 * 评论列表
	 */
	private XListView commentListView;
	private TextView commentCountText;
	private View commentView;
	private CommentListAdapter commentAdapter;
	/**
	 * Backing list shared with commentAdapter. It is cleared in place and never replaced, so the
	 * adapter keeps seeing the same instance.
	 */
	List<Comment> commentList;
	/**
	 * 底部
	 */
	View bottomView1, bottomView2, bottomView3;
	private Button attentionButton, joinButton;
	Button sendButton;
	private Button commentButton, qunliaoButton;
	EditText commentEditText;

	HttpRequester requester;
	/** 社团id */
	String communityId;
	// 显示网页版详情
	private boolean showHtmlIntro;
	/**
	 * Declared but not assigned in this class.
	 */
	ConfirmOrCancelDialog progressDialog;

	// 社团相关实体类
	List<ClubPhoto> photoList; // 图片列表
	private List<ClubMemberList> memberList; // 成员列表
	ClubInfo clubInfo; // 该社团的信息
	/**
	 * Holds the viewer's status strings. isJoin and isAttention drive the bottom buttons, and the
	 * join click handler reads isJoin again at click time.
	 */
	PersonalExt personalExt; // 关注、报名
	private List<ActCommunityList> actList; // 社团相关的运动列表
	// 自动图片滚动
	private ScheduledExecutorService scrollScheduler;
	private AutoScrollTask scrollTask;
	private Message scrollMessage;
	/**
	 * Next carousel page. It is written by the scheduler thread in AutoScrollTask and by
	 * onPageSelected on the main thread when the user swipes.
	 */
	int photoIndex; // 图片滚动索引位置
	/**
	 * Page views handed to MyViewPagerAdapter. The list is rebuilt in place on every detail load.
	 */
	List<View> photoViews = new ArrayList<View>(); // 图片列表

	// 分享
	private ImageView shareButton;

	/**
	 * 评论的分页游标
	 */
	private String commentCursor = "";
	/**
	 * Local copy of the comment total. bindClubInfo resets it from clubInfo.commNum, and create
	 * and delete responses adjust it by one.
	 */
	private int commentCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call in initViews.
		setContentView(R.layout.activity_club_detail);
		EventBus.getDefault().register(this);
		MetricsUtil.initMetrics(this);

		commentList = new ArrayList<Comment>();
		// One requester serves every request here. Its replies come back through onPostHandle,
		// keyed by the Constants request code.
		requester = new HttpRequester(this, bHandler, this);
		// 获取该页面显示的社团id
		communityId = getIntent().getStringExtra("COMMUNITYID");
		showHtmlIntro = getIntent().getBooleanExtra("isShowHtml", false);

		// Views must be bound before initListeners attaches to commentListView and before any
		// response tries to fill them.
		initViews();
		initListeners();
		loadClubDetail();
		// The detail request and the first comment page are sent back to back, so either reply may
		// arrive first.
		loadComments();
		controlKeyboardLayout(findViewById(R.id.clubDetailView), findViewById(R.id.chat_bottom_layout));
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Receives String events from the EventBus registration in onCreate. The event text is
	 * ignored, and any such event triggers a full detail reload.
	 */
	public void onEventBackgroundThread(String eventType) {
		loadClubDetail();
	}

	private void initListeners() {

		commentListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions are offset by one against commentList, so row 1 maps to
				// commentList[0].
				Comment comment = commentList.get(position - 1);
				Intent intent = new Intent(ClubDetailActivity.this, CommentDetailActivity.class);
				intent.putExtra("commId", comment.getCommId());
				startActivity(intent);
			}

		});
		commentListView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Comment comment = commentList.get(position - 1);
				// Acts only when the comment's author is the logged-in user. It then opens
				// PersonalActivity with no extras.
				if (AppContext.UserSession.getLoginEntity().getUserId().equals(comment.getCommUserId())) {
					Intent intent = new Intent(ClubDetailActivity.this, PersonalActivity.class);
					startActivity(intent);
				}

				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
	}

	private void initViews() {
		// Replaces the right title button with the share button (rightButton4), which onClick
		// handles.
		ViewBinder.bindView(findViewById(R.id.top_title), "社团");
		shareButton = (ImageView) findViewById(R.id.rightButton4);
		((ImageView) findViewById(R.id.rightButton)).setVisibility(View.GONE);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);

		// 顶图部分
		topView = findViewById(R.id.club_detail_topView);
		topView.setFocusable(true);
		topView.setFocusableInTouchMode(true);
		// Gives the top image focus on entry, so nothing lower on the page, such as the comment
		// field, holds it first.
		topView.requestFocus();
		topImage = (ImageView) findViewById(R.id.club_detail_topImg);
		photoPager = (MyViewPager) findViewById(R.id.club_detail_topImg_gallery);
		MetricsUtil.setViewHeight(topView, 610);
		topImgCountText = (TextView) findViewById(R.id.club_detail_topImgCount);
		// 成员部分
		memberView = findViewById(R.id.club_detail_memberView);
		memberView.setOnClickListener(this);
		MetricsUtil.setViewHeight(memberView, 128);
		memberAvatar1 = (RoundImageView) findViewById(R.id.club_detail_head1);
		memberAvatarBg1 = (ImageView) findViewById(R.id.club_detail_headBg1);
		memberAvatar2 = (RoundImageView) findViewById(R.id.club_detail_head2);
		memberAvatarBg2 = (ImageView) findViewById(R.id.club_detail_headBg2);
		memberAvatar3 = (RoundImageView) findViewById(R.id.club_detail_head3);
		memberAvatarBg3 = (ImageView) findViewById(R.id.club_detail_headBg3);
		memberAvatar4 = (RoundImageView) findViewById(R.id.club_detail_head4);
		memberAvatarBg4 = (ImageView) findViewById(R.id.club_detail_headBg4);
		memberAvatar5 = (RoundImageView) findViewById(R.id.club_detail_head5);
		memberAvatarBg5 = (ImageView) findViewById(R.id.club_detail_headBg5);
		memberAvatar6 = (RoundImageView) findViewById(R.id.club_detail_head6);
		memberAvatarBg6 = (ImageView) findViewById(R.id.club_detail_headBg6);
		memberAvatar7 = (RoundImageView) findViewById(R.id.club_detail_head7);
		memberAvatarBg7 = (ImageView) findViewById(R.id.club_detail_headBg7);
		memberAvatar8 = (RoundImageView) findViewById(R.id.club_detail_head8);
		memberAvatarBg8 = (ImageView) findViewById(R.id.club_detail_headBg8);
		memberCountText = (TextView) findViewById(R.id.club_detail_member_count);
		memberSlot1 = (View) findViewById(R.id.club_detail_headView1);
		memberSlot2 = (View) findViewById(R.id.club_detail_headView2);
		memberSlot3 = (View) findViewById(R.id.club_detail_headView3);
		memberSlot4 = (View) findViewById(R.id.club_detail_headView4);
		memberSlot5 = (View) findViewById(R.id.club_detail_headView5);
		memberSlot6 = (View) findViewById(R.id.club_detail_headView6);
		memberSlot7 = (View) findViewById(R.id.club_detail_headView7);
		memberSlot8 = (View) findViewById(R.id.club_detail_headView8);
		// All eight avatar slots start hidden. bindMembers reveals one slot per member it
		// receives, up to eight.
		memberSlot1.setVisibility(View.INVISIBLE);
		memberSlot2.setVisibility(View.INVISIBLE);
		memberSlot3.setVisibility(View.INVISIBLE);
		memberSlot4.setVisibility(View.INVISIBLE);
		memberSlot5.setVisibility(View.INVISIBLE);
		memberSlot6.setVisibility(View.INVISIBLE);
		memberSlot7.setVisibility(View.INVISIBLE);
		memberSlot8.setVisibility(View.INVISIBLE);
		// 社团信息部分
		badgeImage = (ImageView) findViewById(R.id.club_detail_badge);
		clubNameText = (TextView) findViewById(R.id.club_detail_name);
		sportTypeText = (TextView) findViewById(R.id.club_detail_sportType);
		introText = (TextView) findViewById(R.id.club_detail_introduce);
		introMoreButton = (Button) findViewById(R.id.club_detail_moreIntroduce);
		introMoreButton.setOnClickListener(this);
		// Stays hidden until the post-layout line count in bindClubInfo finds more than three
		// lines.
		introMoreButton.setVisibility(View.GONE);
		MetricsUtil.setViewSize(introMoreButton, 124, 42);
		noticeText1 = (TextView) findViewById(R.id.club_detail_notice1);
		noticeText2 = (TextView) findViewById(R.id.club_detail_notice2);
		noticeText3 = (TextView) findViewById(R.id.club_detail_notice3);
		noticeMoreView = findViewById(R.id.club_detail_noticeMore);
		noticeMoreView.setOnClickListener(this);
		// 社长信息部分
		createView = findViewById(R.id.club_detail_createView);
		createView.setOnClickListener(this);
		creatorPicImage = (ImageView) findViewById(R.id.club_detail_creater_pic);
		creatorNameText = (TextView) findViewById(R.id.club_detail_creater_name);
		creatorInfoText = (TextView) findViewById(R.id.club_detail_creater_info);
		creatorInfoMoreButton = (Button) findViewById(R.id.club_detail_creater_infoMore);
		creatorInfoMoreButton.setOnClickListener(this);
		creatorInfoMoreButton.setVisibility(View.GONE);
		MetricsUtil.setViewSize(creatorInfoMoreButton, 124, 42);
		// 社团运动项目部分
		sportIconImage = (ImageView) findViewById(R.id.club_detail_sportIcon);
		sportMoreView = findViewById(R.id.club_detail_sportMore);
		sportMoreView.setOnClickListener(this);
		sportNameText = (TextView) findViewById(R.id.club_detail_sportName);
		sportTimeText = (TextView) findViewById(R.id.club_detail_sportTime);
		sportAddressText = (TextView) findViewById(R.id.club_detail_sportAddress);
		sportView1 = findViewById(R.id.club_detail_sportView1);
		sportMore2Image = (ImageView) findViewById(R.id.club_detail_sportMore2);
		sportMore2Image.setOnClickListener(this);
		sportView2 = findViewById(R.id.club_detail_sportView2);
		// 评论部分
		commentListView = (XListView) findViewById(R.id.club_detail_listView);
		// Only load-more paging is used; onRefresh is empty. onLoadMore supplies the next page
		// cursor.
		commentListView.setPullRefreshEnable(false);
		commentListView.setPullLoadEnable(true);
		commentListView.setXListViewListener(this);
		commentAdapter = new CommentListAdapter(ClubDetailActivity.this, commentList);
		commentListView.setAdapter(commentAdapter);
		commentCountText = (TextView) findViewById(R.id.club_detail_commentCount);
		commentView = findViewById(R.id.club_detail_comView);
		// 底部部分
		bottomView1 = findViewById(R.id.club_detail_bottomView1);
		bottomView2 = findViewById(R.id.club_detail_bottomView2);
		bottomView3 = findViewById(R.id.club_detail_bottomView3);
		attentionButton = (Button) findViewById(R.id.club_detail_attention);
		MetricsUtil.setViewSize(attentionButton, 242, 98);
		joinButton = (Button) findViewById(R.id.club_detail_join);
		MetricsUtil.setViewSize(joinButton, 242, 98);
		commentButton = (Button) findViewById(R.id.club_detail_comment);
		MetricsUtil.setViewSize(commentButton, 242, 98);
		qunliaoButton = (Button) findViewById(R.id.club_detail_qunliao);
		MetricsUtil.setViewSize(qunliaoButton, 242, 98);
		sendButton = (Button) findViewById(R.id.club_detail_send);
		MetricsUtil.setViewSize(sendButton, 242, 102);
		commentButton.setOnClickListener(this);
		qunliaoButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		commentEditText = (EditText) findViewById(R.id.club_detail_edt);
		// Caps typed input at 100 characters, the same limit submitComment checks.
		commentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		commentEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field turns the send button into a cancel button. onClick checks the
				// same emptiness to decide between sending and closing the input panel.
				if (commentEditText.getText().toString().equals("")) {
					sendButton.setText("取消");
				} else {
					sendButton.setText("发送");
				}
			}
		});
	}

	@SuppressWarnings("deprecation")
	// 提交评论
	private void submitComment() {
		// Rejects text over 100 characters with a toast and sends nothing.
		if (commentEditText.getText().toString().length() > 100) {
			ToastHelper.getInstance(this).show("评论最多100个字");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("fkId", communityId);
			// Comment type "3" is the same value loadComments queries with, so the new comment
			// appears in this list. pubType "0" marks a comment sent from this page's input bar;
			// onActivityResult sends "1".
			params.put("commType", "3");
			params.put("content", commentEditText.getText().toString());
			params.put("position", "");
			params.put("bycommUserid", "");
			params.put("albumId", "");
			params.put("pubType", "0");
			// The response class is null because the reply body is not parsed. The CREATECOMMENT
			// branch of onPostHandle only updates counts and reloads.
			requester.sendRequest(Constants.CREATECOMMENT, params, false, null, true, false);

		}

	}

	// 加载详情
	private void loadClubDetail() {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("clubId", communityId);
		// The reply is parsed into ClubDetail and bound by the COMMUNITYDETAIL branch of
		// onPostHandle.
		requester.sendRequest(Constants.COMMUNITYDETAIL, requestParams, false, ClubDetail.class, true, false);
	}

	// 加载评论
	private void loadComments() {
		HashMap<String, String> fetchParams = new HashMap<String, String>();
		fetchParams.put("commType", "3");
		fetchParams.put("fkId", communityId);
		// An empty cursor requests the newest page. onLoadMore sets it to the oldest loaded
		// comment's date to fetch the next page.
		fetchParams.put("pagecommDate", commentCursor);
		// Page size 20 must match the size check in the QUERYCOMMENTLIST branch: a page shorter
		// than 20 is treated as the last one.
		fetchParams.put("pageSize", "20");
		requester.sendRequest(Constants.QUERYCOMMENTLIST, fetchParams, false, CommentList.class, true, false);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, isSuccess, statusCode, response, arg);
		if (isSuccess) {
			switch (requestCode) {
			case Constants.COMMUNITYDETAIL:
				ClubDetail clubDetail = (ClubDetail) data;
				photoList = clubDetail.photoList;
				memberList = clubDetail.clubMemberList;
				clubInfo = clubDetail.clubInfo;
				personalExt = clubDetail.personalExt;
				actList = clubDetail.actClubList;
				PreferenceStore store_me = new PreferenceStore(this);
				// 保存社团昵称
				store_me.putString("me_nickname" + communityId, clubInfo.clubName);
				// Photos, then members, then info. bindClubInfo also resets commentCount from the
				// server's total.
				bindPhotos();
				bindMembers();
				bindClubInfo();

				break;

			case Constants.CREATECOMMENT:
				// 发表评论成功

				commentCount++;
				ViewBinder.bindView(commentCountText, "评论(共" + commentCount + "条评论)");
				// After a new comment the list restarts from the first page: clear, reset the
				// cursor, re-enable load-more, then fetch page one.
				commentList.clear();
				commentAdapter.notifyDataSetChanged();
				commentCursor = "";
				commentListView.setPullLoadEnable(true);
				loadComments();
				commentEditText.setText("");
				// Hides the soft keyboard only when the window's decor view exists, since its
				// window token is needed.
				if (getWindow().peekDecorView() != null) {
					InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
				}
				// Set only by the send button, so a comment posted from onActivityResult leaves
				// the bottom bar as it is.
				if (sendPending) {
					animateCommentPanel(false);
					sendPending = false;
				}
				break;
			case Constants.DELETECOMMENT:
				// 删除成功后刷新评论列表
				commentCount--;
				ViewBinder.bindView(commentCountText, "评论(共" + commentCount + "条评论)");
				commentList.clear();
				commentAdapter.notifyDataSetChanged();
				commentCursor = "";
				commentListView.setPullLoadEnable(true);
				loadComments();
				break;
			// A join (407) or a follow (413) response reloads the details, so the buttons reflect the
			// server state.
			case Constants.JION_COMMUNITY:
				loadClubDetail();
				break;
			case Constants.ATTENTION_COMMUNITY:
				loadClubDetail();
				break;
			case Constants.QUERYCOMMENTLIST:
				// 加载评论列表成功
				CommentList clist = (CommentList) data;
				List<Comment> newList = clist.getCommentList();
				if (newList != null && newList.size() > 0) {
					commentView.setVisibility(View.VISIBLE);
					// New pages are appended, so load-more pages accumulate below earlier ones.
					commentList.addAll(newList);
					// 测量listView高度
					int totalHeight = 0;
					// Measures every row so the list can be given its full content height.
					// Example: 3 rows of 200 px with a 2 px divider give 600 + 2 × 2 = 604 px.
					for (int i = 0; i < commentAdapter.getCount(); i++) {
						View listItem = commentAdapter.getView(i, null, commentListView);
						listItem.measure(0, 0); // 测量每一个item的高度
						totalHeight += listItem.getMeasuredHeight(); // 将所有item的View进行累加获得总的高度
					}
					ViewGroup.LayoutParams params = commentListView.getLayoutParams();
					// 根据MeasuredSpec值经过计算得到高度,为重新设置listview的高度赋值
					params.height = totalHeight + (commentListView.getDividerHeight() * (commentAdapter.getCount() - 1));
					
					// A short page means no more comments, so load-more is turned off. A full page
					// of 20 adds extra height: at densityDpi 320, 100 × 320 / 160 = 200 is passed
					// to toPxWidth.
					if (newList.size() < 20) {
						commentListView.setPullLoadEnable(false);
					} else {
						params.height = (int) (params.height+ MetricsUtil.toPxWidth((int)(100.0*MetricsUtil.densityDpi/160.0)));
					}
					commentListView.setLayoutParams(params);

				} else {
					// 没有评论的情况
					if (commentList.size() == 0) {
						commentView.setVisibility(View.GONE);
					}
					commentListView.setPullLoadEnable(false);

				}
				if (commentAdapter != null) {
					commentAdapter.notifyDataSetChanged();
				}

				// Ends the load-more state on every successful reply. The failure path does the
				// same for this request code.
				commentListView.stopLoadMore();
				break;
			case Constants.CHECK_JOIN:

				// A club with isToll "1" goes straight to the charge screen with the club info and
				// the creator's nickname. Otherwise a join dialog is shown only when isJoin is
				// "1"; other values do nothing.
				if (clubInfo.isToll.equals("1")) {
					Intent toClubCharge = new Intent(ClubDetailActivity.this, ClubChargeActivity.class);
					toClubCharge.putExtra("clubInfo", clubInfo);
					toClubCharge.putExtra("createUser", personalExt.getNickName());
					startActivity(toClubCharge);

				} else {
					if (personalExt.getIsJoin().equals("1")) {
						// The dialog's result comes back through JoinClubListener, which sends the
						// actual join request.
						final JoinClubDialog dialog = new JoinClubDialog(ClubDetailActivity.this,
								R.style.dialog_exit, clubInfo.recruCondition, "2", "算了吧", "好的",
								new JoinClubListener());
						Window window = dialog.getWindow();
						WindowManager.LayoutParams lp = window.getAttributes();
						window.setGravity(Gravity.CENTER);
						window.setAttributes(lp);
						dialog.show();
					}

				}

				break;
			}
		} else {
			if (requestCode == Constants.QUERYCOMMENTLIST) {
				commentListView.stopLoadMore();
			}
			// On failure, arg carries the message shown to the user. Nothing is shown when it is
			// null.
			if (arg != null) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}

	/**
	 * Receives the join dialog's result. Only the confirm result "join_club_ok" sends a request;
	 * its JION_COMMUNITY reply reloads the details.
	 */
	class JoinClubListener implements JoinClubDialog.JoinClubListener {

		@Override
		public void onResult(String str) {
			// 确认加入：发送加入社团请求(407)
			if (str.equals("join_club_ok")) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("clubId", communityId);
				params.put("applyUserId", AppContext.UserSession.getLoginEntity().getUserId());
				requester.sendRequest(Constants.JION_COMMUNITY, params, false, null, true, false);
			}
		}

	}

	/**
	 * Sends the eligibility check. Its CHECK_JOIN reply decides between the charge screen and the
	 * join dialog.
	 */
	final void joinClub() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("joinType", "2");
		params.put("fkId", communityId);
		requester.sendRequest(Constants.CHECK_JOIN, params, false, null, true, false);
	}

	@SuppressWarnings("deprecation")
	// 在查询社团返回之后绑定数据
	private void bindClubInfo() {

		// isJoin "0" shows bottomView2 and sets no join or follow handlers. "2" shows bottomView1
		// with a disabled pending label. Any other value shows bottomView1 with a join handler.
		if (personalExt.getIsJoin().equals("0")) {
			bottomView2.setVisibility(View.VISIBLE);

		} else {
			if (personalExt.getIsJoin().equals("2")) {
				joinButton.setText("审核中");
				joinButton.setClickable(false);
				bottomView1.setVisibility(View.VISIBLE);
				bindAttentionButton();

			} else {
				// 在显示网页界面，不显示报名
				if (showHtmlIntro) {
					joinButton.setText("更多详情");
					joinButton.setClickable(false);
					bottomView1.setVisibility(View.VISIBLE);
					joinButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(ClubDetailActivity.this,ClubIntroduceActivity.class);
							intent.putExtra("clubId", communityId);
							startActivity(intent);

						}
					});

				} else {
					bottomView1.setVisibility(View.VISIBLE);
					joinButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Dialog dl;
							// isJoin is read again at click time, so a detail reload changes what
							// the next tap does. It must be a decimal integer string, or parseInt
							// throws NumberFormatException.
							int clubJoin = Integer.parseInt(personalExt.getIsJoin().toString());
							switch (clubJoin) {
							// 未报名
							case 0:
								// In the not-yet-joined case a dialog appears only when getIsRquit
								// is "1". Any other value makes the tap do nothing.
								if (personalExt.getIsRquit().equals("1")) {
									dl = new ConfirmOrCancelDialog(ClubDetailActivity.this, "不能报名自己创建的社团", null, null);
									dl.setCancelable(false);
									dl.show();

								}
								break;
							case 1:
								// 未加入：先查是否可加入(20026)
								joinClub();

								break;
							case 2:

								break;
							case 3:
								dl = new ConfirmOrCancelDialog(ClubDetailActivity.this, "不能报名自己创建的社团", null, null);
								dl.setCancelable(false);
								dl.show();

								break;
							case 4:
								ConfirmOrCancelDialog cDialog = new ConfirmOrCancelDialog(ClubDetailActivity.this, "待社长确认后才能报名", null, null);
										cDialog.setCancelable(false);
										cDialog.show();
								break;
							case 5:
								dl = new ConfirmOrCancelDialog(ClubDetailActivity.this, "不能报名自己创建的社团", null, null);
								dl.setCancelable(false);
								dl.show();
								break;
							case 6:
								dl = new ConfirmOrCancelDialog(ClubDetailActivity.this, "不能报名自己创建的社团", null, null);
								dl.setCancelable(false);
								dl.show();
								break;
							default:
								break;
							}

						}
					});

				}

				bindAttentionButton();

			}

		}

		// An empty commNum counts as 0. Any other value must parse as an integer, and it replaces
		// the local comment counter.
		if (clubInfo.commNum.equals("")) {
			ViewBinder.bindView(commentCountText, "评论(共0条评论)");
			commentCount = 0;
		} else {
			ViewBinder.bindView(commentCountText, "评论(共" + clubInfo.commNum + "条评论)");
			commentCount = Integer.parseInt(clubInfo.commNum);
		}
		// 设定社团信息
		ViewBinder.bindView(badgeImage, clubInfo.badgePath);
		ViewBinder.bindView(clubNameText, clubInfo.clubName);
		ViewBinder.bindView(sportTypeText, "(" + clubInfo.sportType + ")");
		ViewBinder.bindView(introText, clubInfo.introduce);
		// The line count is valid only after layout, so the check is posted to run later. Example:
		// an intro that wraps to 5 lines is clamped to 3 and the expand button appears. Once the
		// button is visible, reloads skip the check.
		if (clubInfo.introduce != null && !clubInfo.introduce.equals("") && introMoreButton.getVisibility() == View.GONE) {
			introText.post(new Runnable() {
				public void run() {
					// 当textview最大行为3时，TextView的行数
					if (introText.getLineCount() > 3) {
						introText.setMaxLines(3);
						introText.requestLayout();
						introMoreButton.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		ViewBinder.bindView(noticeText1, clubInfo.announceOne);
		ViewBinder.bindView(noticeText2, "最近有" + clubInfo.announceTwo + "名小伙伴加入社团，热烈欢迎");
		ViewBinder.bindView(noticeText3, clubInfo.announceThree);
		// 设定社长信息
		ViewBinder.bindView(creatorPicImage, personalExt.getPubliPath());
		ViewBinder.bindView(creatorNameText, "掌门人: " + personalExt.getNickName());
		ViewBinder.bindView(creatorInfoText, personalExt.getIntroduct());
		// Reset to hidden on every bind, so the eight-line overflow check runs again after each
		// reload.
		creatorInfoMoreButton.setVisibility(View.GONE);
		if (personalExt.getIntroduct() != null && !personalExt.getIntroduct().equals("") && creatorInfoMoreButton.getVisibility() == View.GONE) {
			creatorInfoText.post(new Runnable() {
				public void run() {
					// 当textview最大行为8时，TextView的行数
					if (creatorInfoText.getLineCount() > 8) {
						creatorInfoText.setMaxLines(8);
						creatorInfoText.requestLayout();
						creatorInfoMoreButton.setVisibility(View.VISIBLE);
					}
				}
			});
		}
		// 设定社团运动项目、
		if (actList != null && actList.size() > 0) {
			sportView1.setVisibility(View.VISIBLE);
			sportView2.setVisibility(View.GONE);
			ViewBinder.bindView(sportIconImage, actList.get(0).actBigPicPath);
			ViewBinder.bindView(sportNameText, actList.get(0).actName);
			ViewBinder.bindView(sportTimeText, actList.get(0).showStartDate + " - " + actList.get(0).showEndDate);
			ViewBinder.bindView(sportAddressText, actList.get(0).actAddress);
		} else {
			sportView2.setVisibility(View.VISIBLE);
			sportView1.setVisibility(View.GONE);
		}
	}

	private void bindAttentionButton() {
		// isAttention "0" shows the followed state and disables the button. Any other value makes
		// it a follow button, but a tap sends the request only when the value is "1" at that
		// moment.
		if (personalExt.getIsAttention().equals("0")) {
			attentionButton.setText("已关注");
			attentionButton.setClickable(false);
		} else {
			attentionButton.setText("关注");
			attentionButton.setClickable(true);
			attentionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// 关注
					if (personalExt.getIsAttention().equals("1")) {
						HashMap<String, String> objectParams = new HashMap<String, String>();
						objectParams.put("objectId", communityId);
						objectParams.put("objectType", "0");
						objectParams.put("fromId", "");
						// The ATTENTION_COMMUNITY reply reloads the details, which rebinds this
						// button from the new state.
						requester.sendRequest(Constants.ATTENTION_COMMUNITY, objectParams, false, null, true, false);

					}

				}
			});

		}

	}

	// 绑定成员信息
	private void bindMembers() {
		// The displayed member count comes from the first entry's getActNum, not from the list
		// size. A null or empty list leaves the count text and slots unchanged.
		if (memberList != null && memberList.size() > 0) {
			ViewBinder.bindView(memberCountText, memberList.get(0).getActNum() + "名成员");
			// Index i fills slot i+1 for the first eight members. Later members fall to the
			// default branch and are not shown. Sex "1" gets the blue frame; any other value gets
			// red.
			for (int i = 0; i < memberList.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(memberAvatar1, memberList.get(i).getBigPicPath());
					memberSlot1.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg1.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg1.setImageResource(R.drawable.head_red);
					}
					break;

				case 1:
					ViewBinder.bindView(memberAvatar2, memberList.get(i).getBigPicPath());
					memberSlot2.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg2.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg2.setImageResource(R.drawable.head_red);
					}
					break;

				case 2:
					ViewBinder.bindView(memberAvatar3, memberList.get(i).getBigPicPath());
					memberSlot3.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg3.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg3.setImageResource(R.drawable.head_red);
					}
					break;

				case 3:
					ViewBinder.bindView(memberAvatar4, memberList.get(i).getBigPicPath());
					memberSlot4.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg4.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg4.setImageResource(R.drawable.head_red);
					}
					break;

				case 4:
					ViewBinder.bindView(memberAvatar5, memberList.get(i).getBigPicPath());
					memberSlot5.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg5.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg5.setImageResource(R.drawable.head_red);
					}
					break;

				case 5:
					ViewBinder.bindView(memberAvatar6, memberList.get(i).getBigPicPath());
					memberSlot6.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg6.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg6.setImageResource(R.drawable.head_red);
					}
					break;

				case 6:
					ViewBinder.bindView(memberAvatar7, memberList.get(i).getBigPicPath());
					memberSlot7.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg7.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg7.setImageResource(R.drawable.head_red);
					}
					break;

				case 7:
					ViewBinder.bindView(memberAvatar8, memberList.get(i).getBigPicPath());
					memberSlot8.setVisibility(View.VISIBLE);
					if (memberList.get(i).getSex().equals("1")) {
						memberAvatarBg8.setImageResource(R.drawable.head_blue);
					} else {
						memberAvatarBg8.setImageResource(R.drawable.head_red);
					}
					break;

				default:
					break;
				}
			}
		}
	}

	// 绑定顶图部分数据
	private void bindPhotos() {
		if (photoList != null && photoList.size() > 0) {
			topView.setVisibility(View.VISIBLE);
			// A single photo shows a static image with the indicator fixed at "1 / 1", and the
			// pager is hidden.
			if (photoList.size() == 1) {
				topImage.setVisibility(View.VISIBLE);
				updatePhotoIndicator(0, 1);
				photoPager.setVisibility(View.GONE);
				ViewBinder.bindView(topImage, photoList.get(0).getPubliPath());
			} else {
				topImage.setVisibility(View.GONE);
				photoPager.setVisibility(View.VISIBLE);
				setPhotoPageListener();

				if (photoList != null && photoList.size() != 0) {
					photoViews.clear();
					LayoutInflater mInflater = LayoutInflater.from(this);
					// Two photos are inflated twice, so the pages on both sides of the current one get their own views.
					int viewCount = photoList.size() == 2 ? 4 : photoList.size();
					for (int i = 0; i < viewCount; i++) {
						View view = mInflater.inflate(R.layout.item_cmnt_viewpager, photoPager, false);
						ImageView iv = (ImageView) view.findViewById(R.id.community_focus_image);
						MetricsUtil.setViewHeight(iv, 610);
						ViewBinder.bindView(iv, photoList.get(i % photoList.size()).getPubliPath());
						photoViews.add(view);
					}
					photoPager.setVisibility(View.VISIBLE);
				}
				photoPager.setAdapter(new MyViewPagerAdapter(photoViews));
				
				// Starts far from zero in a near-infinite adapter so the user can swipe backward
				// too. Example: 3 photos give 3 views, so page 300 and 300 % 3 = 0, the first
				// photo. photoIndex is synced so auto-scroll continues from there.
				photoPager.setCurrentItem(photoViews.size() * 100);
				photoIndex=photoViews.size() * 100;
			}
		} else {
			topView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		// A new executor is created on every start because onStop shuts the previous one down. The
		// first tick comes after 1 second, then one every 4 seconds.
		scrollTask = new AutoScrollTask();
		scrollScheduler = Executors.newSingleThreadScheduledExecutor();
		scrollScheduler.scheduleAtFixedRate(scrollTask, 1, 4, TimeUnit.SECONDS);
		super.onStart();
	}

	@Override
	protected void onStop() {
		// 停止自动滚动，onStart时重新开始
		if (scrollScheduler != null) {
			scrollScheduler.shutdown();
		}
		super.onStop();
	}

	/**
	 * Runs on the scheduler thread, where the pager must not be touched. It posts the target page
	 * to the main-thread handler and then advances photoIndex for the next tick.
	 */
	private class AutoScrollTask implements Runnable {
		@Override
		public void run() {
			synchronized (photoPager) {
				scrollMessage = handler.obtainMessage();
				scrollMessage.arg1 = photoIndex;
				handler.sendMessage(scrollMessage);
				photoIndex++;
			}
		}
	}

	/**
	 * Fakes an endless carousel. The page count is Integer.MAX_VALUE, and position % views.size()
	 * picks a reused view. Example: with 4 views, page 402 uses view 2.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> views;

		public MyViewPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Left empty, so pages are never removed here. instantiateItem detaches and re-adds the
		 * reused view instead.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		/**
		 * The same View serves many positions and can have only one parent. It is removed from the
		 * pager before being added again, and that same object is returned as the page key for
		 * isViewFromObject.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).removeView(views.get(position % views.size()));
			((ViewPager) container).addView(views.get(position % views.size()), 0);
			View view = views.get(position % views.size());
			return views.get(position % views.size());
		}
	}

	private void setPhotoPageListener() {
		photoPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				// Keeps auto-scroll in step with manual swipes. The indicator uses the photo
				// count, not the view count: with 2 photos and 4 views, page 403 shows 403 % 2 =
				// 1, so "2 / 2".
				photoIndex = arg0;
				updatePhotoIndicator(arg0 % photoList.size(), photoList.size());
			}
		});
	}

	/**
	 * index is zero-based and shown one-based. Example: index 0 with total 3 shows "1 / 3".
	 */
	final void updatePhotoIndicator(int index, int total) {
		ViewBinder.bindView(topImgCountText, (index + 1) + " / " + total);
	}

	/**
	 * Created as a field, so it is bound to the main thread's looper. Page changes requested by
	 * AutoScrollTask therefore run on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message message) {
			int index = message.arg1;
			photoPager.setCurrentItem(index);
		}
	};

	@Override
	protected void onActivityResult(int req, int res, Intent data) {
		switch (req) {
		// Posts the returned text (extra "String") as a comment with pubType "1" and this club's
		// id as albumId. Any exception, for example from a null data intent, is reported to the
		// crash manager instead of being thrown.
		case 319: {
			try {
				// 详情页面添加评论
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("fkId", pendingFkId);
				params.put("commType", "3");
				params.put("content", data.getStringExtra("String"));
				params.put("position", "");
				params.put("bycommUserid", "");
				params.put("albumId", communityId);
				params.put("pubType", "1");
				requester.sendRequest(Constants.CREATECOMMENT, params, false, null, true, false);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
			break;
		}
		// Request code 10002 only triggers a detail reload.
		case 10002: {
			loadClubDetail();
			break;
		}
		}
		super.onActivityResult(req, res, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 评论
		case R.id.club_detail_comment:
			animateCommentPanel(true);
			break;
		// 群聊
		case R.id.club_detail_qunliao:
			// Opens the group chat only when the club has a group id. clubInfo must already be
			// loaded, as for the other handlers below that read it.
			if (!StringUtil.isEmpty(clubInfo.clubGroupId)) {
				Intent chatIntent = new Intent(ClubDetailActivity.this, ChatActivity.class);
				chatIntent.putExtra("chatType", 2);
				chatIntent.putExtra("userId", clubInfo.clubGroupId);
				startActivity(chatIntent);
			} else {
				ToastHelper.getInstance(ClubDetailActivity.this).show("该社团聊天群组暂未开通~  ");
			}
			break;
		case R.id.club_detail_send:
			// sendPending lets the CREATECOMMENT reply close the input panel. With an empty field
			// the button acts as cancel and closes the panel straight away.
			if (!commentEditText.getText().toString().equals("")) {
				sendPending = true;
				submitComment();
			} else {
				animateCommentPanel(false);
			}
			break;
		// 查看成员
		case R.id.club_detail_memberView:
			Intent intentMember = new Intent(this, ClubMembersActivity.class);
			intentMember.putExtra("clubId", communityId);
			startActivity(intentMember);
			break;
		// 展开详情
		case R.id.club_detail_moreIntroduce:
			// Alternates between state 1 (three lines) and state 2 (unlimited lines), changing the
			// button label to match.
			if (introToggleState == 2) {
				introText.setMaxLines(3);
				introText.requestLayout();
				introToggleState = 1;
				introMoreButton.setText("展开详情");
			} else {
				if (introToggleState == 1) {
					introText.setMaxLines(Integer.MAX_VALUE);
					introText.requestLayout();
					introToggleState = 2;
					introMoreButton.setText("收起详情");
				}
			}
			break;
		// 查看更多公告
		case R.id.club_detail_noticeMore:
			Intent intentNotice = new Intent(this, ClubNoticeActivity.class);
			intentNotice.putExtra("clubId", communityId);
			intentNotice.putExtra("isManager", clubInfo.isManager);
			startActivity(intentNotice);
			break;
		// 查看个人信息
		case R.id.club_detail_createView:
			if (!StringUtil.isEmpty(clubInfo.createUser)) {
				Intent toPersonalPage = new Intent(ClubDetailActivity.this, PersonalActivity.class);
				toPersonalPage.putExtra("userId", clubInfo.createUser);
				startActivity(toPersonalPage);
			}
			break;
		case R.id.club_detail_creater_infoMore:
			// Same toggle as the intro, with an eight-line collapsed height.
			if (creatorInfoToggleState == 2) {
				creatorInfoText.setMaxLines(8);
				creatorInfoText.requestLayout();
				creatorInfoToggleState = 1;
				creatorInfoMoreButton.setText("展开详情");
			} else {
				if (creatorInfoToggleState == 1) {
					creatorInfoText.setMaxLines(Integer.MAX_VALUE);
					creatorInfoText.requestLayout();
					creatorInfoToggleState = 2;
					creatorInfoMoreButton.setText("收起详情");
				}
			}
			break;
		// Both the sport header and the more-arrow open the same sport list with the club id and
		// the manager flag.
		case R.id.club_detail_sportMore:

			Intent intent = new Intent(ClubDetailActivity.this, ClubSportActivity.class);
			intent.putExtra("clubId", communityId);
			intent.putExtra("isManager", clubInfo.isManager);
			startActivity(intent);

			break;
		case R.id.club_detail_sportMore2:// 查看更多

			Intent intent2 = new Intent(ClubDetailActivity.this, ClubSportActivity.class);
			intent2.putExtra("clubId", communityId);
			intent2.putExtra("isManager", clubInfo.isManager);
			startActivity(intent2);
			break;

		case R.id.rightButton4:
			ShareInfo info = new ShareInfo();
			// The share title joins city and club name with a space. The club's page link is used
			// as title, page and site URL.
			info.setTitle(clubInfo.city+" "+clubInfo.clubName);
			info.setTitleUrl(clubInfo.trigPageLink);
			info.setUrl(clubInfo.trigPageLink);
			info.setText(clubInfo.clubName);
			info.setImageUrl(clubInfo.bigPicPath);
			info.setSite("社团");
			info.setSiteUrl(clubInfo.trigPageLink);
			info.setShareType(3);
			info.setCustomTitle(clubInfo.clubName);
			info.setCustomText(clubInfo.introduce);
			Intent shareIntent = new Intent(this, MoodShareActivity.class);
			shareIntent.putExtra("shareModel", info);
			startActivity(shareIntent);
			break;
		default:
			break;
		}
	}

	// 动画-评论框
	private void animateCommentPanel(boolean open) {
		// Opening slides bottomView2 up by its own height and hides it when done, while
		// bottomView3 is shown and slides in from one height below. Closing runs the mirror image.
		// Each slide takes 400 ms.
		if (open) {
			AnimationSet as = new AnimationSet(true);
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
			translate.setDuration(400);
			as.addAnimation(translate);
			as.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// A view animation does not move the view's layout, so the bar is hidden once
					// the slide ends; otherwise it would reappear in place.
					bottomView2.setVisibility(View.GONE);
				}
			});
			bottomView2.startAnimation(as);

			bottomView3.setVisibility(View.VISIBLE);
			AnimationSet as3 = new AnimationSet(true);
			TranslateAnimation translate3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			translate3.setDuration(400);
			as3.addAnimation(translate3);
			as3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
			bottomView3.startAnimation(as3);
		} else {
			AnimationSet as = new AnimationSet(true);
			TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
			translate.setDuration(400);
			as.addAnimation(translate);
			as.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					bottomView3.setVisibility(View.GONE);
				}
			});
			bottomView3.startAnimation(as);

			bottomView2.setVisibility(View.VISIBLE);
			AnimationSet as3 = new AnimationSet(true);
			TranslateAnimation translate3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
			translate3.setDuration(400);
			as3.addAnimation(translate3);
			as3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
			bottomView2.startAnimation(as3);
		}
	}

	/**
	 * Left empty because pull-to-refresh is disabled in initViews.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Uses the oldest loaded comment's date as the next cursor. With no comments loaded,
		// nothing is requested.
		if (commentList != null && !commentList.isEmpty()) {
			commentCursor = commentList.get(commentList.size() - 1).getPagecommDate();
			loadComments();
		}

	}

	/**
	 * Sent as fkId when posting a comment from onActivityResult. No method here changes it from
	 * "".
	 */
	String pendingFkId = "";
	/**
	 * Set by the send button and cleared by the CREATECOMMENT reply after it closes the input
	 * panel.
	 */
	private boolean sendPending = false;

}
