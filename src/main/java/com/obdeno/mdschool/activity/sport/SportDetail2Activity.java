/*
 * Shows one sport activity's detail screen. onCreate sends a comment-list request and a detail
 * request through one shared HttpRequester, and onPostHandle dispatches the results by request
 * code. The detail result fills the sport, createUser, albums and members fields. bindDetail draws
 * from those fields, and most click handlers read them later, so those paths expect a detail
 * response to have arrived first. Comments are paged with a date cursor taken from the last loaded
 * comment, and creating or deleting a comment resets the list to the first page. Joining first
 * sends a check request, then either joins directly (free activities) or opens an order screen
 * (paid ones), and a successful join reloads the detail.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.JoinSportAndClubHtmlActivity;
import com.obdeno.mdschool.activity.WaterFallActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.eventbus.EventBus;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.model.sport.SportCreateUser;
import com.obdeno.mdschool.model.sport.SportDetail2;
import com.obdeno.mdschool.model.sport.SportMember;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Listens to its own views' clicks, and acts as the XListView listener so that load-more can page
 * the comment list.
 */
public class SportDetail2Activity extends BaseActivity implements
		View.OnClickListener, XListView.XListViewListener {

	private ImageView shareButton;
	private ImageView headBgImage;
	private ImageView stateImage;
	private TextView typeText;
	private TextView nameText;
	private RoundImageView headImage;
	private TextView timeText;
	private TextView addressText;
	private TextView moneyText;
	private TextView createNameText;
	private TextView createSexText;
	TextView introText;
	Button moreIntroButton;

	private ImageView albumPic1;
	private ImageView albumPic2;
	private ImageView albumPic3;
	private ImageView morePicButton;
	private TextView albumCountText;
	private TextView memberCountText;
	private RoundImageView memberHead1;
	private RoundImageView memberHead2;
	private RoundImageView memberHead3;
	private RoundImageView memberHead4;
	private RoundImageView memberHead5;
	private RoundImageView memberHead6;
	private ImageView memberHeadBg1;
	private ImageView memberHeadBg2;
	private ImageView memberHeadBg3;
	private ImageView memberHeadBg4;
	private ImageView memberHeadBg5;
	private ImageView memberHeadBg6;
	private ImageView memberMoreImage;

	/**
	 * Static, so the collapsed (1) or expanded (2) state of the introduction is shared by every
	 * instance of this screen and outlives a single one. onClick switches between the two values.
	 */
	private static int introState = 1;

	private View joinView;
	private View joinedView;
	EditText commentEdit;
	private Button joinButton;
	Button sendButton;

	private View commentView;
	private XListView listView;

	/**
	 * Id of the activity shown, read from the "actId" extra. It keys the detail, comment, join,
	 * chat-album and member requests.
	 */
	String actId = "";
	String fkId = "";

	/**
	 * Every request on this screen goes through this one requester, and responses are told apart
	 * only by their request code in onPostHandle.
	 */
	HttpRequester dataRequester;
	private CommentListAdapter commentAdapter;
	/**
	 * The same list instance is handed to the adapter in initViews, so it is only ever changed in
	 * place (addAll, clear) and then the adapter is notified.
	 */
	List<Comment> comments;
	ConfirmOrCancelDialog confirmDialog;

	/**
	 * sport and createUser stay null until the first SPORT_DETAIL response sets them, together
	 * with albums and members.
	 */
	Sport sport;
	SportCreateUser createUser;
	private List<AlbumEntity> albums;
	private List<SportMember> members;
	/**
	 * Starts from the "isShowHtml" extra, but the detail response overwrites it before bindDetail
	 * reads it.
	 */
	private boolean showHtml;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_detail);
		EventBus.getDefault().register(this);
		// Must exist before initViews, because the comment adapter is built around this list
		// there.
		comments = new ArrayList<Comment>();

		// Created before the two load calls below, which both send through it; the two responses
		// may come back in either order.
		dataRequester = new HttpRequester(this, bHandler, this);
		MetricsUtil.initMetrics(this);
		actId = getIntent().getStringExtra("actId");
		showHtml = getIntent().getBooleanExtra("isShowHtml", false);
		initViews();
		loadComments();
		loadDetail();
		this.controlKeyboardLayout(findViewById(R.id.sportDetailView),
				findViewById(R.id.chat_bottom_layout));
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate, so a destroyed screen no longer receives
		// events.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Receives any posted String event, ignores its value and simply requests the detail again.
	 */
	public void onEventBackgroundThread(String userId) {
		loadDetail();
	}

	private void initViews() {
		// The generic right button is hidden and rightButton4 serves as the share button handled
		// in onClick.
		shareButton = (ImageView) findViewById(R.id.rightButton4);
		((ImageView)findViewById(R.id.rightButton)).setVisibility(View.GONE);
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.sport_detail_type);
		headBgImage = (ImageView) findViewById(R.id.sport_detail_headbg);
		nameText = (TextView) findViewById(R.id.sport_detail_name);
		createNameText = (TextView) findViewById(R.id.sport_detail_createName);
		createSexText = (TextView) findViewById(R.id.sport_detail_createSex);
		stateImage = (ImageView) findViewById(R.id.sport_detail_state);
		headImage = (RoundImageView) findViewById(R.id.sport_detail_head);
		headImage.setOnClickListener(this);
		moneyText = (TextView) findViewById(R.id.sport_detail_money);
		timeText = (TextView) findViewById(R.id.sport_detail_time);
		addressText = (TextView) findViewById(R.id.sport_detail_address);
		addressText.setOnClickListener(this);
		introText = (TextView) findViewById(R.id.sport_detail_introducts);
		moreIntroButton = (Button) findViewById(R.id.sport_detail_moreIntroduce);
		moreIntroButton.setOnClickListener(this);
		MetricsUtil.setViewSize(moreIntroButton, 150, 58);

		albumPic1 = (ImageView) findViewById(R.id.sport_detail_pic1);
		albumPic2 = (ImageView) findViewById(R.id.sport_detail_pic2);
		albumPic3 = (ImageView) findViewById(R.id.sport_detail_pic3);
		morePicButton = (ImageView) findViewById(R.id.sport_detail_picMore);
		morePicButton.setOnClickListener(this);
		albumCountText = (TextView) findViewById(R.id.sport_detail_ablumCount);
		memberCountText = (TextView) findViewById(R.id.sport_detail_memberCount);
		memberHead1 = (RoundImageView) findViewById(R.id.mood_detail_head1);
		memberHead2 = (RoundImageView) findViewById(R.id.mood_detail_head2);
		memberHead3 = (RoundImageView) findViewById(R.id.mood_detail_head3);
		memberHead4 = (RoundImageView) findViewById(R.id.mood_detail_head4);
		memberHead5 = (RoundImageView) findViewById(R.id.mood_detail_head5);
		memberHead6 = (RoundImageView) findViewById(R.id.mood_detail_head6);
		memberMoreImage = (ImageView)findViewById(R.id.mood_detail_head_more);
		memberMoreImage.setOnClickListener(this);
		memberHeadBg1 = (ImageView) findViewById(R.id.mood_detail_headBg1);
		memberHeadBg2 = (ImageView) findViewById(R.id.mood_detail_headBg2);
		memberHeadBg3 = (ImageView) findViewById(R.id.mood_detail_headBg3);
		memberHeadBg4 = (ImageView) findViewById(R.id.mood_detail_headBg4);
		memberHeadBg5 = (ImageView) findViewById(R.id.mood_detail_headBg5);
		memberHeadBg6 = (ImageView) findViewById(R.id.mood_detail_headBg6);

		joinView = findViewById(R.id.sport_detail_joinView);
		joinedView = findViewById(R.id.sport_detail_joinedView);
		commentEdit = (EditText) findViewById(R.id.sport_detail_edt);
		// Caps typing at 100 characters, the same limit sendComment checks before posting.
		commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				100) });
		joinButton = (Button) findViewById(R.id.sport_detail_join);
		MetricsUtil.setViewSize(joinButton, 402, 102);
		joinButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.sport_detail_send);
		sendButton.setOnClickListener(this);
		
		commentEdit.addTextChangedListener(new CommentTextWatcher(this));

		commentView = findViewById(R.id.sport_detail_comView);
		listView = (XListView) findViewById(R.id.sport_detail_listView);
		// Only paging downward is enabled; onRefresh is empty, and onLoadMore fetches the next
		// page of comments.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		commentAdapter = new CommentListAdapter(this, comments);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		listView.setOnItemLongClickListener(new CommentItemLongClickListener(this));
	}

	/**
	 * Builds a new Random on each call and picks independently, so the type label's background can
	 * change every time the detail is rebound.
	 */
	private int randomBgIndex() {
		Random random = new Random();
		// Returns 0 to 18, so ApiConfig.TYPE_BACKGROUNDS needs at least 19 entries.
		int index = random.nextInt(19);
		return index;
	}

	/**
	 * Draws the loaded detail; it expects sport and createUser to be set by a detail response. The
	 * labels set on joinButton here are the exact strings onClick compares to decide what a tap
	 * does, so the two places must stay in step.
	 */
	private void bindDetail() {
		// An isJoin of "0" shows joinedView and hides the join bar. "1" shows the join button
		// labelled "更多详情" when showHtml is set and "加入" otherwise. Any other value labels the
		// button "正在审核", which onClick ignores.
		if (showHtml) {
			if (createUser.getIsJoin().equals("0")) {
				joinView.setVisibility(View.GONE);
				joinedView.setVisibility(View.VISIBLE);
			} else if (createUser.getIsJoin().equals("1")) {
				joinView.setVisibility(View.VISIBLE);
				joinedView.setVisibility(View.GONE);
				joinButton.setText("更多详情");
			} else {
				joinView.setVisibility(View.VISIBLE);
				joinedView.setVisibility(View.GONE);
				joinButton.setText("正在审核");
			}
		} else {
			if (createUser.getIsJoin().equals("0")) {
				joinView.setVisibility(View.GONE);
				joinedView.setVisibility(View.VISIBLE);
			} else if (createUser.getIsJoin().equals("1")) {
				joinView.setVisibility(View.VISIBLE);
				joinedView.setVisibility(View.GONE);
				joinButton.setText("加入");
			} else {
				joinView.setVisibility(View.VISIBLE);
				joinedView.setVisibility(View.GONE);
				joinButton.setText("正在审核");
			}
		}

		ViewBinder.bindView(typeText, sport.getSportType());
		typeText.setBackgroundResource(ApiConfig.TYPE_BACKGROUNDS[randomBgIndex()]);
		// Status "0" and "1" each pick a state badge. Any other value also swaps the join button
		// background, and onClick refuses to join when status is "2".
		if (sport.getStatus().equals("0")) {
			stateImage.setImageResource(R.drawable.sport_zhaomuzhong);
		} else if (sport.getStatus().equals("1")) {
			stateImage.setImageResource(R.drawable.sport_jinxingzhong);
		} else {
			joinButton.setBackgroundResource(R.drawable.sport_bottom_bg3);
			stateImage.setImageResource(R.drawable.sport_yijiesu);
		}
		ViewBinder.bindView(findViewById(R.id.top_title), sport.getActName());
		ViewBinder.bindView(nameText, sport.getActName());
		// Stores the activity name under a key suffixed with the id, for example actId "42" gives
		// "me_nickname42".
		new PreferenceStore(this).putString("me_nickname" + actId, sport.getActName());
		// A paid activity shows perCost followed by "元/人". Otherwise the text becomes "免费" and the
		// view's visibility is left as the layout set it.
		if (sport.getIsToll().equals("1")) {
			moneyText.setVisibility(View.VISIBLE);
			ViewBinder.bindView(moneyText, sport.getPerCost() + "元/人");
		} else {
			ViewBinder.bindView(moneyText, "免费");
		}
		ViewBinder.bindView(timeText, sport.getStartDate() + "-"
				+ sport.getEndDate());
		// A null or empty district leaves just the address; otherwise the result is district, a
		// space, then the address.
		if (sport.getDistrict() == null || sport.getDistrict().equals("")) {
			ViewBinder.bindView(addressText, sport.getActAddress());
		} else {
			ViewBinder.bindView(addressText, sport.getDistrict() + " "
					+ sport.getActAddress());
		}

		ViewBinder.bindView(introText, sport.getActDescription());
		// Posted rather than run directly, so it runs on a later turn of the UI thread, after this
		// binding has returned and the new text is in place.
		introText.post(new ExpandTextRunnable(this));

		ViewBinder.bindView(createNameText, createUser.getNickName());
		ViewBinder.bindView(headImage, createUser.getUserBigPicPath());
		if (createUser.getSex().equals("1")) {
			headBgImage.setImageResource(R.drawable.head_blue);
		} else {
			headBgImage.setImageResource(R.drawable.head_red);
		}
		// The count text uses the first album's getAlbumNum, not the list size, and at most three
		// pictures are shown. Each case resets all three visibilities, so the last case reached
		// decides them: one album shows pic1 only, two show pic1 and pic2, and three or more show
		// all.
		if (albums != null && albums.size() > 0) {
			ViewBinder.bindView(albumCountText, "活动相册图片" + albums.get(0).getAlbumNum()
					+ "张");
			for (int i = 0; i < albums.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(albumPic1, albums.get(i).getBigpicPath());
					bindAlbumClick(albumPic1, albums.get(i));
					albumPic1.setVisibility(View.VISIBLE);
					albumPic2.setVisibility(View.INVISIBLE);
					albumPic3.setVisibility(View.INVISIBLE);
					break;
				case 1:
					ViewBinder.bindView(albumPic2, albums.get(i).getBigpicPath());
					bindAlbumClick(albumPic2, albums.get(i));
					albumPic1.setVisibility(View.VISIBLE);
					albumPic2.setVisibility(View.VISIBLE);
					albumPic3.setVisibility(View.INVISIBLE);
					break;
				case 2:
					ViewBinder.bindView(albumPic3, albums.get(i).getBigpicPath());
					bindAlbumClick(albumPic3, albums.get(i));
					albumPic1.setVisibility(View.VISIBLE);
					albumPic2.setVisibility(View.VISIBLE);
					albumPic3.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		} else {
			// With no albums, the activity's own big picture fills the first slot with a fixed
			// count of one, and a tap on it uses BigPicClickListener instead of an album listener.
			ViewBinder.bindView(albumCountText, "活动图片1张");
			ViewBinder.bindView(albumPic1, sport.actBigPicPath);
			albumPic1.setOnClickListener(new BigPicClickListener(this));
		}

		// The count comes from the first member's getActNum. Only the first six members get a
		// head, and any further entries fall to the default branch. A sex of "1" picks the blue
		// frame; any other value picks red.
		if (members != null && members.size() > 0) {
			ViewBinder.bindView(memberCountText, "活动成员有"
					+ members.get(0).getActNum() + "人");
			for (int i = 0; i < members.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder
							.bindView(memberHead1, members.get(i).getBigPicPath());
					bindMemberClick(memberHead1, members.get(i).getUserId());
					if (members.get(i).getSex().equals("1")) {
						memberHeadBg1.setImageResource(R.drawable.head_blue);
					} else {
						memberHeadBg1.setImageResource(R.drawable.head_red);
					}
					break;
				case 1:
					ViewBinder
							.bindView(memberHead2, members.get(i).getBigPicPath());
					bindMemberClick(memberHead2, members.get(i).getUserId());
					if (members.get(i).getSex().equals("1")) {
						memberHeadBg2.setImageResource(R.drawable.head_blue);
					} else {
						memberHeadBg2.setImageResource(R.drawable.head_red);
					}
					break;
				case 2:
					ViewBinder
							.bindView(memberHead3, members.get(i).getBigPicPath());
					bindMemberClick(memberHead3, members.get(i).getUserId());
					if (members.get(i).getSex().equals("1")) {
						memberHeadBg3.setImageResource(R.drawable.head_blue);
					} else {
						memberHeadBg3.setImageResource(R.drawable.head_red);
					}
					break;
				case 3:
					ViewBinder
							.bindView(memberHead4, members.get(i).getBigPicPath());
					bindMemberClick(memberHead4, members.get(i).getUserId());
					if (members.get(i).getSex().equals("1")) {
						memberHeadBg4.setImageResource(R.drawable.head_blue);
					} else {
						memberHeadBg4.setImageResource(R.drawable.head_red);
					}
					break;
				case 4:
					ViewBinder
							.bindView(memberHead5, members.get(i).getBigPicPath());
					bindMemberClick(memberHead5, members.get(i).getUserId());
					if (members.get(i).getSex().equals("1")) {
						memberHeadBg5.setImageResource(R.drawable.head_blue);
					} else {
						memberHeadBg5.setImageResource(R.drawable.head_red);
					}
					break;
				case 5:
					ViewBinder
							.bindView(memberHead6, members.get(i).getBigPicPath());
					bindMemberClick(memberHead6, members.get(i).getUserId());
					if (members.get(i).getSex().equals("1")) {
						memberHeadBg6.setImageResource(R.drawable.head_blue);
					} else {
						memberHeadBg6.setImageResource(R.drawable.head_red);
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Gives each member head its own listener carrying that member's user id.
	 */
	private void bindMemberClick(View view, String userId) {
		view.setOnClickListener(new UserAvatarClickListener(this, userId));
	}

	private void bindAlbumClick(View view, AlbumEntity entity) {
		view.setOnClickListener(new SportAlbumClickListener(this, entity));
	}

	/**
	 * Request 319 posts a comment whose text comes from the "String" extra, with pubType "1" and
	 * albumId set to actId. It runs whatever the resultCode is; if data is null, the exception
	 * from reading it is caught and reported to PgyCrashManager. Every request code still reaches
	 * super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 319:
			try {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("fkId", fkId);
				map.put("commType", "1");
				map.put("content", data.getStringExtra("String"));
				map.put("position", "");
				map.put("bycommUserid", "");
				map.put("albumId", actId);
				map.put("pubType", "1");
				dataRequester.sendRequest(Constants.CREATECOMMENT, map, false, null, true, false);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The response is parsed as SportDetail2 and handled in the SPORT_DETAIL case.
	 */
	private void loadDetail() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("actId", actId);
		dataRequester.sendRequest(Constants.SPORT_DETAIL, map, false, SportDetail2.class, true, false);
	}

	/**
	 * pageCommDate is the paging cursor, where an empty string asks for the first page. A page
	 * size of 20 matches the "fewer than 20 means last page" check in onPostHandle.
	 */
	private void loadComments() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("commType", "1");
		map.put("fkId", actId);
		map.put("pagecommDate", pageCommDate);
		map.put("pageSize", "20");
		dataRequester.sendRequest(Constants.QUERYCOMMENTLIST, map, false, CommentList.class, true, false);
	}

	/**
	 * Posts a plain comment on the activity (pubType "0", empty albumId). The result is handled in
	 * the CREATECOMMENT case, which reloads the list.
	 */
	private void sendComment() {
		if(commentEdit.getText().toString().length() > 100){
			ToastHelper.getInstance(this).show("评论最多100个字");		
		}else{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("fkId", actId);
			map.put("commType", "1");
			map.put("content", commentEdit.getText().toString());
			map.put("position", "");	// 位置
			map.put("bycommUserid", "");
			map.put("albumId", "");
			map.put("pubType", "0");
			dataRequester.sendRequest(Constants.CREATECOMMENT, map, false, null, true, false);
		}
	}

	/**
	 * The parameter shadows the field of the same name. sport must already be loaded, because its
	 * group id is sent with the join.
	 */
	private void requestActGroup(String actId) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("actId", actId);
		map.put("actGroupId", sport.getActGroupId());
		dataRequester.sendRequest(Constants.SPORT_JOIN, map, false, null, true, false);
	}

	/**
	 * Only checks whether joining is allowed; the CHECK_JOIN response then decides between joining
	 * directly and opening the order screen.
	 */
	private void requestJoin() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("joinType", "1");
		map.put("fkId", actId);
		dataRequester.sendRequest(Constants.CHECK_JOIN, map, false, null, true, false);
	}

	/**
	 * Cursor for the next comment page, taken from the last loaded comment. It is reset to empty
	 * whenever the list is reloaded from the start.
	 */
	private String pageCommDate = "";

	@Override
	public void onRefresh() {
	}

	/**
	 * Nothing is requested while the list is empty, because there is no last comment to take a
	 * cursor from.
	 */
	@Override
	public void onLoadMore() {
		if (comments != null && !comments.isEmpty()) {
			pageCommDate = comments.get(comments.size() - 1).getPagecommDate();
			loadComments();
		}
	}

	/**
	 * new Handler() binds to the calling thread's looper, so this must be called from a thread
	 * that has one. The runnable fires one second later.
	 */
	private void refreshAfterDelay() {
		JoinStatusRunnable joinStatusRunnable = new JoinStatusRunnable(this);
		new Handler().postDelayed(joinStatusRunnable, 1000);
	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean isSuccess,
			int statusCode, Object response, Object errmsg) {
		// The base class handles the response first; the switch below only adds this screen's
		// handling.
		super.onPostHandle(requestCode, obj, isSuccess, statusCode, response, errmsg);
		if (isSuccess) {
			switch (requestCode) {
			case Constants.SPORT_DETAIL:
				SportDetail2 data = (SportDetail2) obj;
				sport = data.getActivityInfo();
				createUser = data.getActivityExtInfo();
				albums = data.getAlbumList();
				members = data.getActivityMemberList();
				// Any value other than "0" turns on the HTML join flow, which changes the join
				// button label that bindDetail sets.
				showHtml = !data.getActivityInfo().getIsUserHtml()
						.equals("0");
				// Copies the creator's nickname into sport before binding, since sport is also
				// passed as an extra to the map, order and HTML join screens.
				sport.setNickName(createUser.getNickName());
				bindDetail();
				break;
			case Constants.SPORT_JOIN:
				// Reloads the detail right away so the join state is redrawn, then schedules a
				// second step one second later.
				loadDetail();
				refreshAfterDelay();
				break;
			case Constants.CHECK_JOIN: {
				// A free activity ("0") joins the group directly. Anything else opens the order
				// confirmation with request code 10001, carrying the loaded sport.
				if (sport.getIsToll().equals("0")) {
					requestActGroup(actId);
				} else {
					Intent intent = new Intent(getApplicationContext(),
							SportOrderConfirmActivity.class);
					intent.putExtra("Sport", sport);
					startActivityForResult(intent, 10001);
				}
			}
				break;
			case Constants.QUERYCOMMENTLIST:
				CommentList archiveList = (CommentList) obj;
				List<Comment> models = archiveList.getCommentList();

				// Each page is appended to the list. The list height is then set by hand to fit
				// every row: each row from the adapter is measured unconstrained, the heights are
				// summed, and the dividers are added. For example, three rows of 120px with a 2px
				// divider give 360 + 2×2 = 364.
				if (models != null && models.size() > 0) {
					commentView.setVisibility(View.VISIBLE);
					comments.addAll(models);

					int totalHeight = 0;
					View temp;
					for (int i = 0; i < commentAdapter.getCount(); i++) {
						temp = commentAdapter.getView(i, null, listView);
						temp.measure(0, 0);
						totalHeight += temp.getMeasuredHeight();
					}
					ViewGroup.LayoutParams params = listView.getLayoutParams();
					params.height = totalHeight
							+ (listView.getDividerHeight() * (commentAdapter
									.getCount() - 1));
					// A page shorter than 20 is the last one, so load-more is turned off. A full
					// page instead adds extra height of 100 × densityDpi / 160 before toPxWidth;
					// at densityDpi 320 that passes 200.
					if(models.size() < 20){
						listView.setPullLoadEnable(false);
					}else{
						params.height += (MetricsUtil.toPxWidth((int)(100.0 * MetricsUtil.densityDpi / 160.0)));						
					}
					listView.setLayoutParams(params);
				} else {
					// An empty page hides the comment area only when nothing was loaded at all,
					// and stops further paging either way.
					if (comments.size() == 0) {
						commentView.setVisibility(View.GONE);
					}
					listView.setPullLoadEnable(false);
				}

				if (commentAdapter != null) {
					commentAdapter.notifyDataSetChanged();
				}
				// Ends the list's loading state after every comment response; the failure branch
				// does the same.
				listView.stopLoadMore();

				break;
			case Constants.CREATECOMMENT:
				// Clears the list and cursor and re-enables paging, so the reload starts from the
				// first page and the new comment appears.
				comments.clear();
				pageCommDate = "";
				listView.setPullLoadEnable(true);
				loadComments();
				commentEdit.setText("");
				// peekDecorView can return null when the window has no decor yet, and then there
				// is no window token for hiding the keyboard.
				if (getWindow().peekDecorView() != null) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getWindow().peekDecorView()
							.getWindowToken(), 0);
				}
				break;
			case Constants.DELETECOMMENT:
				// A deletion resets and reloads the list the same way as a new comment, but leaves
				// the input and keyboard alone.
				comments.clear();
				pageCommDate = "";
				listView.setPullLoadEnable(true);
				loadComments();
				break;
			}
		} else {
			if (requestCode == Constants.QUERYCOMMENTLIST) {
				listView.stopLoadMore();
			}
			// A failure with no error message shows no toast.
			if (errmsg != null) {
				ToastHelper.getInstance(this).show(errmsg.toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightButton4:
			// Builds the share payload from the loaded sport, using its page link for the title,
			// the URL and the site URL, and a custom text that joins the time, the address and the
			// description.
			ShareInfo info = new ShareInfo();
			info.setTitle(sport.getCity() + " " + sport.getActName());
			info.setTitleUrl(sport.getTrigPageLink());
			info.setUrl(sport.getTrigPageLink());
			info.setText(sport.getActName());
			info.setImageUrl(sport.getActBigPicPath());
			info.setSite("Me动");
			info.setSiteUrl(sport.getTrigPageLink());
			info.setShareType(1);
			info.setCustomTitle(sport.getActName());
			info.setCustomText("时间:" + sport.getStartDate() + "-"
					+ sport.getEndDate() + "\n地址:" + sport.getActAddress() + "\n"
					+ sport.getActDescription());
			Intent mIntent = new Intent(this, MoodShareActivity.class);
			mIntent.putExtra("shareModel", info);
			startActivity(mIntent);
			break;
		case R.id.mood_detail_head_more:
			// Opens the member list, passing createUser under the key "SportMember" together with
			// actId.
			Intent intent = new Intent(this,MembersListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SportMember",createUser);
			intent.putExtras(bundle);
			intent.putExtra("actId", actId);
			startActivity(intent);
			break;
		case R.id.sport_detail_head:
			ToHisDynamicActivity(createUser.getCreateUser());
			break;
		case R.id.sport_detail_address:
			Intent addressIntent = new Intent(this, BasicMapActivity.class);
			addressIntent.putExtra("type", 44);
			addressIntent.putExtra("data", sport);
			startActivity(addressIntent);
			break;
		case R.id.sport_detail_moreIntroduce:
			// Alternates between four lines and no limit, and the button text follows.
			if (introState == 2) {
				introText.setMaxLines(4);
				introText.requestLayout();
				introState = 1;
				moreIntroButton.setText("展开");
			} else if (introState == 1) {
				introText.setMaxLines(Integer.MAX_VALUE);
				introText.requestLayout();
				introState = 2;
				moreIntroButton.setText("收起");
			}
			break;
		case R.id.sport_detail_join:
			// The action is chosen by the button's current label from bindDetail. "加入" requests a
			// join unless the status is "2", and "更多详情" opens the HTML join page with request code
			// 10002. Any other label does nothing.
			if (joinButton.getText().toString().equals("加入")) {
				if (!sport.getStatus().equals("2")) {
					requestJoin();
				}
			} else if (joinButton.getText().toString().equals("更多详情")) {
				Intent detailsIntent = new Intent(this,
						JoinSportAndClubHtmlActivity.class);
				detailsIntent.putExtra("isForm", "1");
				detailsIntent.putExtra("sport", sport);
				startActivityForResult(detailsIntent, 10002);
			}
			break;
		case R.id.sport_detail_send:
			// The send button does two jobs. With an empty input it opens the group chat when a
			// group id exists, or shows a toast when none does; with text it posts the comment.
			if (commentEdit.getText().toString().equals("")) {
				if (!StringUtil.isEmpty(sport.getActGroupId())) {
					Intent chatIntent = new Intent(this, ChatActivity.class);
					chatIntent.putExtra("chatType", 2);
					chatIntent.putExtra("userId", sport.getActGroupId());
					startActivity(chatIntent);
				} else {
					ToastHelper.getInstance(this).show(" 该活动聊天群组暂未开通  ");
				}
			} else {
				sendComment();
			}
			break;
		case R.id.sport_detail_picMore:
			// Opens the activity's album grid, with isJoin true only when isJoin is "0", and
			// isMySport true only when the creator's id equals the logged-in user's id.
			Intent albumIntent = new Intent(this, WaterFallActivity.class);
			albumIntent.putExtra("albuType", "1");
			albumIntent.putExtra("fkId", actId);
			albumIntent.putExtra("isJoin",
					createUser.getIsJoin().equals("0") ? true : false);
			albumIntent
					.putExtra(
							"isMySport",
							createUser
									.getCreateUser()
									.equals(AppContext.UserSession
											.getLoginEntity().getUserId()) ? true
									: false);
			startActivity(albumIntent);
			break;
		default:
			break;
		}
	}
}
