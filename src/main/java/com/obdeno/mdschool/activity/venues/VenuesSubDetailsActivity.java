/*
 * Shows one venue's detail screen and a paged list of its comments, for the venue identified by
 * the "subVenuesId" and "subOrgCode" Intent extras. onCreate binds the views and asks for the
 * first comment page, and onResume fetches the venue details each time the screen comes to the
 * front. Every server reply arrives in onPostHandle, keyed by request id. A detail reply is stored
 * in fields and drawn by bindVenueData, while a comment page is appended to the shared comments
 * list and the list is resized. The click handlers build Intents from those same fields. Comment
 * paging uses lastCommentDate as its cursor, and creating or deleting a comment resets both the
 * list and the cursor before refetching from the first page.
 */
package com.obdeno.mdschool.activity.venues;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.WaterFallActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.common.PhotoActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.activity.sport.ReleaseImageActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.community.CommentEntity;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.model.venues.VenuesCard;
import com.obdeno.mdschool.model.venues.VenuesFight;
import com.obdeno.mdschool.model.venues.VenuesSell;
import com.obdeno.mdschool.model.venues.VenuesSubDetail;
import com.obdeno.mdschool.model.venues.VenuesSubSport;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.dialog.ShowImageDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity that is its own click listener for every view it wires up, and the XListView listener
 * whose load-more callback fetches the next comment page.
 */
public class VenuesSubDetailsActivity extends BaseActivity implements
		View.OnClickListener, XListView.XListViewListener {

	/**
	 * Taken from the "subVenuesId" extra; sent with the detail, comment-query and comment-create
	 * requests, and forwarded to the booking, card and album screens.
	 */
	private String venueId;
	/**
	 * Taken from the "subOrgCode" extra; sent with the detail request and passed on to the card
	 * list screen.
	 */
	private String orgCode;

	private ImageView titleImage;
	private ImageView rightButton;

	private View blackView;

	/**
	 * Null until the first VENUES_SUB_DETAIL reply arrives, then replaced by each later detail
	 * reply.
	 */
	private Venues venue;
	/**
	 * These lists are copied from the latest detail reply and any of them may be null.
	 * bindVenueData checks each one and displays only the first entry of the card, sell, fight and
	 * activity lists.
	 */
	private List<VenuesCard> venueCards;
	private List<AlbumEntity> albums;
	private List<VenuesCard> otherVenueCards;
	private List<CommentEntity> commentEntities;
	private List<VenuesSell> sells;
	private List<VenuesFight> fights;
	private List<VenuesSubSport> activities;

	private TextView venuesNameText;// 场馆名

	private ImageView starImage;// 星级
	private TextView phoneText;// 场馆电话
	private TextView sportTimeText;// 营业时间
	private TextView addressText;// 场馆地址

	private TextView firstOldPriceText;// 原价1
	private TextView firstNewPriceText;// 现价1
	private ImageView firstCardImage;

	private TextView secondOldPriceText;// 原价2
	private TextView secondNewPriceText;// 现价2
	private ImageView secondCardImage;

	private ImageView cardMoreImage;// 集团卡查看更多
	private View cardView;

	private TextView bookTitleText;// 立即预订场馆还是场次
	private TextView dateText;// 日期
	private ImageView dateLeftImage;
	private ImageView dateRightImage;

	private TextView bookingNumText;// 已预订场馆数
	private TextView bookingNumBText;// 已预订场馆数
	private TextView bookingMoneyText;// 预订起价
	private TextView scheduleText;// 预订场馆或者场次

	private TextView fightVenuesNumText;// 约战场馆数
	private TextView fightLowPriceText;// 最低约战金额
	private TextView schedule2Text;// 预订场次

	private View memberView1;
	private RoundImageView memberHead1;
	private TextView memberName1;

	private View memberView2;
	private RoundImageView memberHead2;
	private TextView memberName2;

	private View memberView3;
	private RoundImageView memberHead3;
	private TextView memberName3;

	private View memberView4;
	private RoundImageView memberHead4;
	private TextView memberName4;

	private ImageView memberMoreImage;

	private ImageView activityImage;
	private TextView activityNameText;
	private TextView activityTimeText;
	private ImageView activityMoreImage;
	private TextView sportNoneText;
	private View sportView;

	private View albumView1;
	private ImageView album1Image;

	private View albumView2;
	private ImageView album2Image;

	private View albumView3;
	private ImageView album3Image;

	private ImageView albumMoreImage;// 相册查看更多

	// 发布评论
	EditText commentEdit;
	private TextView sendButton;
	private TextView commentCountText;
	private XListView commentListView;
	private CommentListAdapter commentAdapter;
	/**
	 * Backing list handed to commentAdapter. It is appended to and cleared in place, so the
	 * adapter sees the changes once notifyDataSetChanged runs.
	 */
	List<Comment> comments;
	ConfirmOrCancelDialog confirmDialog;
	/**
	 * 0 posts the comment against the venue. 1 posts it with albumFkId as fkId and venueId as
	 * albumId. It is reset to 0 on every send.
	 */
	int pubType = 0;

	private View serviceView1;
	private ImageView serviceImage1;
	private TextView serviceName1;

	private View serviceView2;
	private ImageView serviceImage2;
	private TextView serviceName2;

	private View serviceView3;
	private ImageView serviceImage3;
	private TextView serviceName3;

	private ImageView serviceMoreImage;// 服务查看更多

	/**
	 * Built with bHandler so that replies are routed back to onPostHandle with the request id they
	 * were sent under.
	 */
	HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden when the screen opens and resizes the window when it appears,
		// so the comment box stays in view.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.venues_details_activity);
		MetricsUtil.initMetrics(this);
		// Must exist before initViews, because the adapter created there wraps this same list.
		comments = new ArrayList<Comment>();
		requester = new HttpRequester(this, bHandler, this);
		// Requires the launching Intent to carry an extras Bundle, since getExtras() is
		// dereferenced directly.
		venueId = getIntent().getExtras().getString("subVenuesId");
		orgCode = getIntent().getExtras().getString("subOrgCode");
		initViews();
		// Only the first comment page is requested here. Later pages come from onLoadMore, and
		// create or delete replies trigger a reload.
		requestComments();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The detail request is sent on every resume rather than once, so booking or attention
		// state is refetched after the user returns from another screen.
		requestVenueDetail();
	}

	/**
	 * Looks up every view, registers this activity as the click listener on the interactive ones,
	 * and sizes a few views through MetricsUtil using design values.
	 */
	private void initViews() {
		titleImage = (ImageView) findViewById(R.id.venues_sub_detail_titleImage);
		blackView = findViewById(R.id.venues_sub_detail_black_view);
		MetricsUtil.setViewHeight(blackView, 120);
		rightButton = (ImageView) this.findViewById(R.id.rightButton);
		rightButton.setImageResource(R.drawable.mood_right_bg4);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		venuesNameText = (TextView) findViewById(R.id.venues_detail_venues_name);

		starImage = (ImageView) findViewById(R.id.venues_sub_detail_star);
		phoneText = (TextView) findViewById(R.id.venues_sub_detail_venuesPhone);
		phoneText.setOnClickListener(this);
		sportTimeText = (TextView) findViewById(R.id.venues_sub_detail_sportTime);
		addressText = (TextView) findViewById(R.id.venues_sub_detail_address);
		addressText.setOnClickListener(this);
		firstNewPriceText = (TextView) findViewById(R.id.venues_sub_detail_firstNewPrice);
		firstOldPriceText = (TextView) findViewById(R.id.venues_sub_detail_firstOldPrice);
		firstOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		firstCardImage = (ImageView) findViewById(R.id.venues_sub_detail_first_card);
		firstCardImage.setOnClickListener(this);

		secondNewPriceText = (TextView) findViewById(R.id.venues_sub_detail_secondNewPrice);
		secondOldPriceText = (TextView) findViewById(R.id.venues_sub_detail_secondOldPrice);
		secondOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		secondCardImage = (ImageView) findViewById(R.id.venues_sub_detail_second_card);
		secondCardImage.setOnClickListener(this);

		cardMoreImage = (ImageView) findViewById(R.id.venues_sub_detail_card_more);
		cardMoreImage.setOnClickListener(this);
		cardView = findViewById(R.id.venue_sub_detail_cardview);

		// Both card slots get the same 329 by 202 design size.
		MetricsUtil.setViewSize(firstCardImage, 329, 202);
		MetricsUtil.setViewSize(secondCardImage, 329, 202);

		dateText = (TextView) findViewById(R.id.venues_sub_detail_date);
		dateLeftImage = (ImageView) findViewById(R.id.venues_sub_detail_date_left);
		dateLeftImage.setOnClickListener(this);
		dateRightImage = (ImageView) findViewById(R.id.venues_sub_detail_date_right);
		dateRightImage.setOnClickListener(this);

		bookingNumText = (TextView) findViewById(R.id.venues_sub_detail_booking_num);
		bookingNumBText = (TextView) findViewById(R.id.venues_sub_detail_booking_num_b);
		bookingMoneyText = (TextView) findViewById(R.id.venues_sub_detail_booking_money);
		bookTitleText = (TextView) findViewById(R.id.venues_sub_detail_book_title);

		scheduleText = (TextView) findViewById(R.id.venues_sub_detail_schedule);
		scheduleText.setOnClickListener(this);

		fightVenuesNumText = (TextView) findViewById(R.id.fightVenuesNum);
		fightLowPriceText = (TextView) findViewById(R.id.fightLowPrice);
		schedule2Text = (TextView) findViewById(R.id.venues_sub_detail_schedule2);
		schedule2Text.setOnClickListener(this);

		memberView1 = findViewById(R.id.venues_sub_detail_headView1);
		memberHead1 = (RoundImageView) findViewById(R.id.venues_sub_detail_head1);
		memberHead1.setOnClickListener(this);
		memberName1 = (TextView) findViewById(R.id.venues_sub_detail_name1);

		memberView2 = findViewById(R.id.venues_sub_detail_headView2);
		memberHead2 = (RoundImageView) findViewById(R.id.venues_sub_detail_head2);
		memberHead2.setOnClickListener(this);
		memberName2 = (TextView) findViewById(R.id.venues_sub_detail_name2);

		memberView3 = findViewById(R.id.venues_sub_detail_headView3);
		memberHead3 = (RoundImageView) findViewById(R.id.venues_sub_detail_head3);
		memberHead3.setOnClickListener(this);
		memberName3 = (TextView) findViewById(R.id.venues_sub_detail_name3);

		memberView4 = findViewById(R.id.venues_sub_detail_headView4);
		memberHead4 = (RoundImageView) findViewById(R.id.venues_sub_detail_head4);
		memberHead4.setOnClickListener(this);
		memberName4 = (TextView) findViewById(R.id.venues_sub_detail_name4);

		memberMoreImage = (ImageView) findViewById(R.id.venues_sub_detail_member_more);
		memberMoreImage.setOnClickListener(this);

		activityImage = (ImageView) findViewById(R.id.venues_sub_detail_activite_img);
		activityNameText = (TextView) findViewById(R.id.venues_sub_detail_activite_name);
		activityTimeText = (TextView) findViewById(R.id.venues_sub_detail_activite_time);
		activityMoreImage = (ImageView) findViewById(R.id.venues_sub_detail_activite_more);
		activityMoreImage.setOnClickListener(this);
		sportNoneText = (TextView) findViewById(R.id.venue_sub_detail_sport_none);
		sportView = findViewById(R.id.venue_sub_detail_sport_view);

		albumView1 = findViewById(R.id.venues_sub_detail_ablumView1);
		album1Image = (ImageView) findViewById(R.id.venues_sub_detail_ablum1);
		album1Image.setOnClickListener(this);

		albumView2 = findViewById(R.id.venues_sub_detail_ablumView2);
		album2Image = (ImageView) findViewById(R.id.venues_sub_detail_ablum2);
		album2Image.setOnClickListener(this);

		albumView3 = findViewById(R.id.venues_sub_detail_ablumView3);
		album3Image = (ImageView) findViewById(R.id.venues_sub_detail_ablum3);
		album3Image.setOnClickListener(this);

		albumMoreImage = (ImageView) findViewById(R.id.venues_sub_detail_ablum_more);
		albumMoreImage.setOnClickListener(this);

		// 发布评论
		sendButton = (TextView) findViewById(R.id.venues_detail_send);
		sendButton.setOnClickListener(this);
		MetricsUtil.setViewSize(sendButton, 96 * 2, 43 * 2);
		commentEdit = (EditText) findViewById(R.id.venues_detail_mEditTextContent);
		// Caps typed input at 100 characters, the same limit the send handler checks again before
		// posting.
		commentEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				100) });
		commentEdit.addTextChangedListener(new SubCommentLengthWatcher(this));
		commentEdit.setOnKeyListener(new BackspaceKeyListener(this));
		commentCountText = (TextView) findViewById(R.id.venues_comment_number_text);
		// 评论列表
		commentListView = (XListView) findViewById(R.id.venues_detail_listView);
		// Pull-to-refresh is off and load-more is on. Reaching the bottom calls onLoadMore, which
		// asks for the next page.
		commentListView.setPullRefreshEnable(false);
		commentListView.setPullLoadEnable(true);
		commentListView.setXListViewListener(this);
		commentAdapter = new CommentListAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnItemClickListener(new SubCommentClickListener(
				this));
		commentListView
				.setOnItemLongClickListener(new SubCommentLongClickListener(
						this));

		serviceView1 = findViewById(R.id.venues_sub_detail_serviceView1);
		serviceImage1 = (ImageView) findViewById(R.id.venues_sub_detail_serviceImg1);
		serviceName1 = (TextView) findViewById(R.id.venues_sub_detail_serviceName1);

		serviceView2 = findViewById(R.id.venues_sub_detail_serviceView2);
		serviceImage2 = (ImageView) findViewById(R.id.venues_sub_detail_serviceImg2);
		serviceName2 = (TextView) findViewById(R.id.venues_sub_detail_serviceName2);

		serviceView3 = findViewById(R.id.venues_sub_detail_serviceView3);
		serviceImage3 = (ImageView) findViewById(R.id.venues_sub_detail_serviceImg3);
		serviceName3 = (TextView) findViewById(R.id.venues_sub_detail_serviceName3);

		serviceMoreImage = (ImageView) findViewById(R.id.venues_sub_detail_service_more);
		serviceMoreImage.setOnClickListener(this);
	}

	/**
	 * Queries the venue for the current day, with searchDate formatted yyyy-MM-dd from the device
	 * clock in its default time zone. The reply is parsed as VenuesSubDetail under the
	 * VENUES_SUB_DETAIL id.
	 */
	private void requestVenueDetail() {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String nowString = format.format(new Date(System.currentTimeMillis()));
		Map<String, String> map = new HashMap<String, String>();
		map.put("venueId", venueId);
		map.put("orgCode", orgCode);
		map.put("searchDate", nowString);
		requester
				.sendRequest(Constants.VENUES_SUB_DETAIL, map, false, VenuesSubDetail.class, true,false);
	}

	/**
	 * Routes each finished request by its id. On success it updates the fields and views. On
	 * failure it ends the comment footer's loading state and shows any error text as a toast.
	 */
	@Override
	protected void onPostHandle(int id, Object data, boolean success,
			int statusCode, Object extra, Object error) {
		super.onPostHandle(id, data, success, statusCode, extra, error);
		if (success) {
			switch (id) {
			case Constants.QUERYCOMMENTLIST:
				CommentList commentList = (CommentList) data;
				List<Comment> sublist = commentList.getCommentList();

				// A non-empty page shows the comment section and appends the page, then fixes the
				// list's height so that every loaded row is laid out at once.
				if (sublist != null && sublist.size() > 0) {
					findViewById(R.id.venues_detail_CommentView).setVisibility(
							View.VISIBLE);
					comments.addAll(sublist);
					int totalHeight = 0;
					// Each row is built with a null convertView and measured with measure(0, 0),
					// which is unspecified in both directions. For example, 3 rows of 120px with a
					// 2px divider give 360 + 2 * 2 = 364px.
					for (int i = 0; i < commentAdapter.getCount(); i++) {
						// getCount()返回数据项的数目
						View listItem = commentAdapter.getView(i, null,
								commentListView);
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
					}
					ViewGroup.LayoutParams params = commentListView
							.getLayoutParams();
					params.height = totalHeight
							+ (commentListView.getDividerHeight() * (commentAdapter
									.getCount() - 1));

					// 20 matches the pageSize sent by requestComments, so a shorter page means the
					// last page has been reached and load-more is turned off. A full page adds
					// extra height: 100 scaled by densityDpi/160 (300 at 480 dpi) and then passed
					// through MetricsUtil.toPxWidth.
					if (sublist.size() < 20)
						commentListView.setPullLoadEnable(false);
					else {
						int height = Double.valueOf(100.0 * MetricsUtil.densityDpi
								/ 160.0).intValue();
						params.height += MetricsUtil
								.toPxWidth(height);
					}
					commentListView.setLayoutParams(params);
				} else {
					// An empty page hides the section only when nothing has been loaded yet.
					// Comments from earlier pages stay visible.
					if (comments.size() == 0) {
						findViewById(R.id.venues_detail_CommentView)
								.setVisibility(View.GONE);
					}
					commentListView.setPullLoadEnable(false);
				}

				if (commentAdapter != null)
					commentAdapter.notifyDataSetChanged();

				commentListView.stopLoadMore();
				// The heading counts the comments loaded so far. It overwrites the venue's commNum
				// total that bindVenueData writes, so whichever reply lands last decides the text.
				commentCountText.setText("评论(共" + (comments.size())
						+ "条评论)");
				break;
			case Constants.DELETECOMMENT:
				// Clearing the list and resetting the cursor to "" makes requestComments fetch the
				// first page again. Load-more is re-enabled because an earlier short page may have
				// switched it off.
				comments.clear();
				lastCommentDate = "";
				commentListView.setPullLoadEnable(true);
				requestComments();
				// Re-binds from the cached detail data without refetching it, so it depends on a
				// detail reply having already arrived.
				bindVenueData();
				break;
			case Constants.CREATECOMMENT:
				// Same reload as after a delete, and it also empties the input box and hides the
				// keyboard.
				bindVenueData();
				comments.clear();
				lastCommentDate = "";
				commentListView.setPullLoadEnable(true);
				requestComments();
				commentEdit.setText("");
				commentEdit.setHint("");
				hideSoftInputFromWindow();
				break;
			case Constants.VENUES_SUB_DETAIL:
				// Each list is replaced wholesale, including with null, before bindVenueData
				// redraws from the new values.
				VenuesSubDetail venuesSubDetail = (VenuesSubDetail) data;
				venue = venuesSubDetail.getVenue();
				venueCards = venuesSubDetail.getVenueCardsList();
				albums = venuesSubDetail.getAlbumList();
				otherVenueCards = venuesSubDetail.getOtherVenueCardsList();
				commentEntities = venuesSubDetail.getCommentEntityList();
				sells = venuesSubDetail.getSellList();
				fights = venuesSubDetail.getFightList();
				activities = venuesSubDetail.getActivityList();
				bindVenueData();
				break;
			// Following or unfollowing the venue refetches the details so the bound data matches
			// the server.
			case Constants.ATTENTION_VENUES:
				requestVenueDetail();
				break;
			case Constants.EXIT_ATTENTION_VENUES:
				requestVenueDetail();
				break;
			}
		} else {
			if (id == Constants.QUERYCOMMENTLIST) {
				// Ends the footer's loading state so that scrolling to the bottom can trigger
				// another try.
				commentListView.stopLoadMore();
			}
			if (error != null) {
				ToastHelper.getInstance(this).show(error.toString());
			}
		}
	}

	boolean hasLoaded = false;
	/**
	 * Used as the comment's fkId only when pubType is 1.
	 */
	String albumFkId = "";
	/**
	 * Paging cursor: the pagecommDate of the last loaded comment, or "" to ask for the first page.
	 */
	private String lastCommentDate = "";

	/**
	 * Requests up to 20 comments on this venue that come after lastCommentDate. The 20 must stay
	 * in step with the short-page check in onPostHandle.
	 */
	private void requestComments() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("commType", "2");
		map.put("fkId", venueId);
		map.put("pagecommDate", lastCommentDate);
		map.put("pageSize", "20");
		requester.sendRequest(Constants.QUERYCOMMENTLIST, map, false, CommentList.class, true,false);
	}

	/**
	 * Fills every section from venue and the cached lists. It needs venue to be non-null, and
	 * sections whose list is empty either show placeholders or are hidden.
	 */
	@SuppressLint("NewApi")
	private void bindVenueData() {
		setTitle("场馆详情");
		venuesNameText.setText(venue.getVenName());

		// 星级图标
		if (venue.getStar().equals("2")) {
			starImage.setBackgroundResource(R.drawable.light_grade_two);
		} else if (venue.getStar().equals("3")) {
			starImage.setBackgroundResource(R.drawable.light_grade_three);
		} else if (venue.getStar().equals("4")) {
			starImage.setBackgroundResource(R.drawable.light_grade_four);
		} else if (venue.getStar().equals("5")) {
			starImage.setBackgroundResource(R.drawable.light_grade_five);
		} else {
			starImage.setBackgroundResource(R.drawable.light_grade_one);
		}

		// 场馆图片
		ViewBinder.bindView(titleImage, venue.getVenueBigPicPath());
		phoneText.setText(venue.getMobile());
		sportTimeText.setText(venue.getSportType());// 获取营业时间
		addressText.setText(venue.getVenuAddress());// 获取地址
		// The address width cap is toPxWidthAlt(630) scaled by densityDpi/160. For example, a
		// result of 630 at 320 dpi gives 1260px.
		addressText.setMaxWidth((int) (MetricsUtil.toPxWidthAlt(630) * MetricsUtil.densityDpi / 160.0));

		commentCountText.setText("评论(共" + venue.getCommNum() + "条评论)");

		// 集团卡
		if (venueCards != null && venueCards.size() > 0) {
			ImageLoader.getInstance().displayImage(
					venueCards.get(0).getCardPicpath(), firstCardImage,
					DisplayHelper.defaultOptions);
			firstNewPriceText.setText("￥"
					+ venueCards.get(0).getCardSellPrice());
			firstOldPriceText.setText("原价 ￥" + venueCards.get(0).getCardPrice());
		}
		if (otherVenueCards != null && otherVenueCards.size() > 0) {
			ImageLoader.getInstance().displayImage(
					otherVenueCards.get(0).getCardPicpath(), secondCardImage,
					DisplayHelper.defaultOptions);
			secondNewPriceText.setText("￥"
					+ otherVenueCards.get(0).getCardSellPrice());
			secondOldPriceText
					.setText("原价 ￥" + otherVenueCards.get(0).getCardPrice());
		}
		// The card section is hidden only when both card lists are null or empty.
		if (venueCards == null || venueCards.size() == 0) {
			if (otherVenueCards == null || otherVenueCards.size() == 0)
				cardView.setVisibility(View.GONE);
			else
				cardView.setVisibility(View.VISIBLE);
		} else
			cardView.setVisibility(View.VISIBLE);

		final SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		String nowString = format.format(new Date(System.currentTimeMillis()));

		// The date label always shows today's date in MM月dd日 form.
		dateText.setText("今天" + "  " + nowString);
		// Shows the sold count and starting price from the first sell entry. Without one, the
		// count view is hidden and dashes are shown instead.
		if (sells != null && sells.size() > 0) {
			bookingNumText.setVisibility(View.VISIBLE);
			bookingNumText.setText(sells.get(0).getCOUNT());
			bookingMoneyText.setText(sells.get(0).getPRICE() + "元起");

		} else {
			bookingNumText.setVisibility(View.GONE);
			bookingMoneyText.setText("——");
			bookingNumBText.setText("——");
		}
		// Without fight data the count reads "0" and the low price shows a dash.
		if (fights != null && fights.size() > 0) {
			fightVenuesNumText.setText(fights.get(0).getFIGHTCOUNT());
			fightLowPriceText.setText(fights.get(0).getLOWFIGHTPRICE() + "元起");
		} else {
			fightVenuesNumText.setText("0");
			fightLowPriceText.setText("——");
		}

		// Only sale forms "1" and "2" set the booking title, and any other value leaves the
		// earlier text in place. The schedule click handler branches on the same two values.
		if (venue.getSaleForm().equals("1")) {// 按场地购票
			bookTitleText.setText("场地预订");
		} else if (venue.getSaleForm().equals("2")) {// 按场次购票
			bookTitleText.setText("场次预订");
		}

		// Slot 1 is always visible and opens the add-photo screen. Slot 2 shows the first album
		// and slot 3 the second. One album hides slot 3. No albums puts the venue's big picture in
		// slot 2 and hides slot 3.
		if (albums != null && albums.size() > 0) {
			if (albums.size() == 1) {
				albumView1.setVisibility(View.VISIBLE);
				albumView2.setVisibility(View.VISIBLE);
				albumView3.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(
						albums.get(0).getBigpicPath(), album2Image,
						DisplayHelper.defaultOptions);
			} else if (albums.size() >= 2) {
				albumView1.setVisibility(View.VISIBLE);
				albumView2.setVisibility(View.VISIBLE);
				albumView3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						albums.get(0).getBigpicPath(), album2Image,
						DisplayHelper.defaultOptions);
				ImageLoader.getInstance().displayImage(
						albums.get(1).getBigpicPath(), album3Image,
						DisplayHelper.defaultOptions);
			}
		} else {
			albumView1.setVisibility(View.VISIBLE);
			albumView2.setVisibility(View.VISIBLE);
			albumView3.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(venue.getVenueBigPicPath(),
					album2Image, DisplayHelper.defaultOptions);
		}

		// The activity card is shown when at least one activity is returned, and only the first
		// entry is ever displayed.
		if (activities != null && activities.size() > 0) {
			sportNoneText.setVisibility(View.GONE);
			sportView.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(
					activities.get(0).getActBigPicPath(), activityImage,
					DisplayHelper.defaultOptions);
			activityNameText.setText(activities.get(0).getActName());
			activityTimeText.setText(activities.get(0).getShowStartDate());
		} else {
			sportView.setVisibility(View.GONE);
			sportNoneText.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Dispatches on the clicked view's id. Most branches build an Intent from the loaded venue and
	 * card, album or comment data.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sharing reads venue fields, so it does nothing until venue is loaded. The share URL
		// fills the title, site and link fields alike.
		case R.id.rightButton:
			if (venue == null) {
				break;
			}
			ShareInfo info = new ShareInfo();
			info.setTitleUrl(venue.getShareUrl());
			info.setSiteUrl(venue.getShareUrl());
			info.setUrl(venue.getShareUrl());
			info.setImageUrl(venue.getVenueBigPicPath());
			info.setTitle(venue.getCity() + " " + venue.getVenName());
			info.setText(venue.getIntroduce());
			info.setShareType(0);

			info.setCustomTitle(venue.getVenName());
			// The custom share text joins the venue name and introduction after a fixed lead-in.
			info.setCustomText("快来在线预订" + "  " + venue.getVenName() + "," + venue.getIntroduce());
			Intent shareIntent = new Intent(this, MoodShareActivity.class);
			shareIntent.putExtra("shareModel", info);
			startActivity(shareIntent);
			break;
		case R.id.venues_sub_detail_venuesPhone:
			// ACTION_CALL dials the number directly instead of opening the dialer, which on
			// Android requires the CALL_PHONE permission.
			if(venue.getMobile()!=null)
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ venue.getMobile())));
			break;
		case R.id.venues_sub_detail_address:
			Intent mapIntent = new Intent(this, BasicMapActivity.class);
			mapIntent.putExtra("type", 55);
			// The whole loaded venue object is passed to the map screen as the "data" extra.
			mapIntent.putExtra("data", venue);
			startActivity(mapIntent);
			break;
		case R.id.venues_sub_detail_schedule:
			// 场地预订
			if(!venueId.isEmpty()&&venue!=null&&"2".equals(venue.getSaleForm()))
			{			Intent intent = new Intent(this,
					VenueSimpleReservationActivity.class);
			intent.putExtra("venueId", venueId);
			intent.putExtra("venueName", venue.getVenName());
			intent.putExtra("saleForm", venue.getSaleForm());
			startActivity(intent);
			}else if(!venueId.isEmpty()&&venue!=null&&"1".equals(venue.getSaleForm())&&!venue.getVenName().isEmpty()&&!venue.getStartDate().isEmpty()&&!venue.getEndDate().isEmpty()&&!venue.getTimeInterval().isEmpty()&&!venue.getVenSelCount().isEmpty())
			{	
				Intent intent = new Intent(this,
						ScreeningSiteNewActivity.class);
				intent.putExtra("venueId", venueId);
				intent.putExtra("venueName", venue.getVenName());
				intent.putExtra("startTime", venue.getStartDate());
				intent.putExtra("endTime", venue.getEndDate());
				intent.putExtra("timeInterval", venue.getTimeInterval());
				intent.putExtra("venSelCount", venue.getVenSelCount());
				startActivity(intent);
			}else{
				ToastHelper.getInstance(getApplicationContext()).show("暂无可预订场地");
			}
			break;
		case R.id.venues_sub_detail_schedule2:
			// 场次预订
			Intent query = new Intent(this, SelectFightVenuesActivity.class);
			query.putExtra("venueId", venueId);
			query.putExtra("venueName", venue.getVenName());
			startActivity(query);
			break;
		case R.id.venues_sub_detail_first_card:
			// 第一张集团卡
			if (venueCards != null && venueCards.size() > 0) {
				Intent in = new Intent(this, VenuesBuyCardActivity.class);
				in.putExtra("card", venueCards.get(0));
				startActivity(in);
			}
			break;
		case R.id.venues_sub_detail_second_card:
			// 第二张集团卡
			if (otherVenueCards != null && otherVenueCards.size() > 0) {
				Intent in = new Intent(this, VenuesBuyCardActivity.class);
				in.putExtra("card", otherVenueCards.get(0));
				startActivity(in);
			}
			break;
		case R.id.venues_sub_detail_card_more:
			// 更多集团场馆卡
			Intent moreCardIntent = new Intent(this, VenuesCardActivity.class);
			moreCardIntent.putExtra("VenuesId", venueId);
			moreCardIntent.putExtra("orgCode", orgCode);
			moreCardIntent.putExtra("type", "0");
			startActivity(moreCardIntent);
			break;
		case R.id.venues_sub_detail_ablum1:
			// Slot 1 is the add-photo tile, which uploads images against this venue.
			Intent albumAddIntent = new Intent(VenuesSubDetailsActivity.this,
					ReleaseImageActivity.class);
			albumAddIntent.putExtra("fkId", venueId);
			albumAddIntent.putExtra("albuType", "2");
			albumAddIntent.putExtra("modulename", "venue");
			startActivity(albumAddIntent);
			break;
		case R.id.venues_sub_detail_ablum2:
			if (albums != null && albums.size() > 0) {
				boolean ismyPhoto;
				String userId = AppContext.UserSession.getLoginEntity()
						.getUserId();
				// ismyPhoto is true when the album's creator matches the logged-in user's id, and
				// the photo screen receives that flag.
				if (albums.get(0).getCreateUser().equals(userId))
					ismyPhoto = true;
				else
					ismyPhoto = false;
				albumAddIntent = new Intent(VenuesSubDetailsActivity.this,
						PhotoActivity.class);
				albumAddIntent.putExtra("albuType", "2");
				albumAddIntent.putExtra("fkId", venueId);
				albumAddIntent.putExtra("albumId", albums.get(0).getAlbumId());
				albumAddIntent.putExtra("AlbumEntity", albums.get(0));
				albumAddIntent.putExtra("isMySport", false);
				albumAddIntent.putExtra("ismyPhoto", ismyPhoto);
				startActivity(albumAddIntent);
			} else {
				// With no albums loaded, slot 2 holds the venue's big picture, so a click shows
				// that image in a dialog instead.
				new ShowImageDialog(this, venue.getVenueBigPicPath());
			}

			break;
		case R.id.venues_sub_detail_ablum3:
			boolean ismyPhoto;
			String userId = AppContext.UserSession.getLoginEntity().getUserId();
			// Slot 3 is visible only when two or more albums are loaded, which is the condition
			// albums.get(1) relies on.
			if (albums.get(1).getCreateUser().equals(userId))
				ismyPhoto = true;
			else
				ismyPhoto = false;
			albumAddIntent = new Intent(VenuesSubDetailsActivity.this,
					PhotoActivity.class);
			albumAddIntent.putExtra("albuType", "2");
			albumAddIntent.putExtra("fkId", venueId);
			albumAddIntent.putExtra("albumId", albums.get(1).getAlbumId());
			albumAddIntent.putExtra("AlbumEntity", albums.get(1));
			albumAddIntent.putExtra("isMySport", false);
			albumAddIntent.putExtra("ismyPhoto", ismyPhoto);
			startActivity(albumAddIntent);
			break;
		case R.id.venues_sub_detail_ablum_more:
			// Opens the full album grid for this venue.
			albumAddIntent = new Intent(VenuesSubDetailsActivity.this,
					WaterFallActivity.class);
			albumAddIntent.putExtra("albuType", "2");
			albumAddIntent.putExtra("fkId", venueId);
			albumAddIntent.putExtra("isJoin", true);
			albumAddIntent.putExtra("isMySport", false);
			albumAddIntent.putExtra("isFromVenue", 1);
			startActivity(albumAddIntent);

			break;
		case R.id.venues_detail_send:
			// 发送评论
			if (StringUtil.isEmpty(commentEdit.getText().toString())) {
				ToastHelper.getInstance(this).show("请输入评论内容");
				break;
			}
			if (commentEdit.getText().toString().length() > 100) {
				ToastHelper.getInstance(this).show("评论最多100个字");
				break;
			}
			HashMap<String, String> mapParam = new HashMap<String, String>();
			// With pubType 1 the ids swap roles, so fkId becomes albumFkId and albumId becomes
			// venueId. With 0, fkId is venueId and albumId is empty.
			mapParam.put("fkId", (pubType == 1) ? albumFkId
					: venueId);
			mapParam.put("commType", "2");
			mapParam.put("content", commentEdit.getText().toString());
			mapParam.put("position", "");
			mapParam.put("bycommUserid", "");
			mapParam.put("albumId", (pubType == 1) ? venueId : "");
			mapParam.put("pubType", "" + pubType);
			// Reset before sending, so the next comment goes to the venue even if this request
			// fails.
			pubType = 0;
			// No reply class is given, so the body is not parsed. A successful reply reaches the
			// CREATECOMMENT branch, which reloads the list.
			requester.sendRequest(Constants.CREATECOMMENT, mapParam, false,
					null, true,false); // 发表评论
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		if (comments != null && comments.size() > 0) {
			lastCommentDate = comments.get(comments.size() - 1)
					.getPagecommDate();
			requestComments();
		}
	}

}
