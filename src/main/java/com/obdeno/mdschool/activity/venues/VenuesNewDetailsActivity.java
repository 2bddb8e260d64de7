/*
 * Shows one venue's detail screen. On creation it reads the venue id from the launching intent,
 * looks up the views, and sends two requests through HttpRequester: the venue detail and the first
 * page of comments. onPostHandle receives the responses, stores the detail lists in fields, and
 * then fills the photo pager and the info sections, or appends a comment page and resizes the
 * comment list. Posting or deleting a comment clears the shared comments list and the date cursor,
 * then reloads from the first page; onLoadMore pages forward from the last comment loaded. Section
 * taps are handled centrally in onClick, and two inner adapters render tickets and fights.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.adapter.comment.CommentListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.model.venues.Fight;
import com.obdeno.mdschool.model.venues.NewVenuesList;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.model.venues.VenuesCard;
import com.obdeno.mdschool.model.venues.VenuesPhoto;
import com.obdeno.mdschool.model.venues.VenuesSport;
import com.obdeno.mdschool.model.venues.VenuesTicket;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.view.HorizontalListView;
import com.obdeno.mdschool.view.MidLineTextView;
import com.obdeno.mdschool.view.MyViewPager;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版场馆详情页
 */
public class VenuesNewDetailsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
	
	/**
	 * Container of the photo header. initViews sets its height, and updateTopImages hides it when
	 * the venue has no photos.
	 */
	private View topView;
	/**
	 * Shown when there are two or more photos; topImage is shown instead when there is exactly
	 * one.
	 */
	private MyViewPager topImageGallery;
	private ImageView topImage;
	
	private TextView venueNameText;
	private TextView topImageCountText;
	private HorizontalListView venueHorizontalList;
	
	/**
	 * At most one of these two sections is made visible, chosen by the venue's sale form in
	 * updateVenueInfo.
	 */
	private View fightView;
	private View ticketView;
	
	private ListView ticketListView;
	
	private TextView ticketMoreText;
	private View ticketMoreView;
	
	private TextView noticeText;
	private View noticeMoreView;
	
	private View facilitiesView;
	private ImageView facilitiesImage;

	/**
	 * Six fixed slots filled in order from serviceInfos; entries past the sixth are not shown.
	 */
	private TextView facilityText1;
	private TextView facilityText2;
	private TextView facilityText3;
	private TextView facilityText4;
	private TextView facilityText5;
	private TextView facilityText6;
	
	private TextView busRouteText;
	private TextView metroRouteText;
	
	private TextView addressText;
	private View addressMoreView;
	
	private TextView mobileText;
	private View mobileMoreView;

	private TextView commentCountText;
	private XListView commentListView;
	private View commentView;
	
	/**
	 * cardView holds up to two card slots. The second slot, inside cardView2, is filled only when
	 * the venue has its own card and another venue's card as well.
	 */
	private View cardView;
	private View cardView2;
	private ImageView cardImage1;
	private TextView cardNewPrice1;
	private MidLineTextView cardOldPrice1;
	private ImageView cardImage2;
	private TextView cardNewPrice2;
	private MidLineTextView cardOldPrice2;
	private TextView cardMoreText;
	
	private View sportView;
	
	/**
	 * Four fixed slots filled in order from sports; entries past the fourth are not shown.
	 */
	private View sportItemView1;
	private ImageView sportImage1;
	private TextView sportName1;
	
	private View sportItemView2;
	private ImageView sportImage2;
	private TextView sportName2;
	
	private View sportItemView3;
	private ImageView sportImage3;
	private TextView sportName3;
	
	private View sportItemView4;
	private ImageView sportImage4;
	private TextView sportName4;
	
	private TextView sportMoreText;
	
	private EditText commentInput;
	private Button sendButton;
	
	
	private CommentListAdapter commentAdapter;
	
	private ImageView rightImageButton;
	
	ConfirmOrCancelDialog confirmDialog;
	
	/**
	 * Every request goes through this helper. onPostHandle handles the results, switching on the
	 * request code each one was sent with.
	 */
	HttpRequester requestHelper;
	
	
	/**
	 * Replaced by each venue detail response and read by updateVenueInfo and onClick; null until
	 * the first detail response arrives.
	 */
	Venues venue;
	List<VenuesPhoto> photos;
	/**
	 * 体育项目
	 */
	private List<VenuesSport> sports;
	/**
	 * 该会籍的其他场馆的卡种
	 */
	private List<VenuesCard> otherVenueCards;
	/**
	 * 该场馆下的卡种
	 */
	private List<VenuesCard> venueCards;
	/**
	 * 该场馆下的非票种类型的场次
	 */
	private List<Fight> fights;
	/**
	 * 该场馆下的票种类型的信息
	 */
	private List<VenuesTicket> venueTickets;
	
	/**
	 * 服务信息
	 */
	private List<String> serviceInfos;
	
	/**
	 * Taken from the VenuesId extra, with empty as the default. It is sent as venueId and fkId,
	 * and passed on under the same key to the notice, card and sport screens.
	 */
	String venueId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_RESIZE shrinks the layout while the keyboard is open, so the comment input stays
		// visible; STATE_HIDDEN keeps the keyboard closed on entry.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_new_venues_details);
		requestHelper = new HttpRequester(this, bHandler, this);
		MetricsUtil.initMetrics(this);
		// Must exist before initViews, which passes this list to CommentListAdapter.
		comments = new ArrayList<Comment>();
		venueId = getIntent().getExtras().getString("VenuesId", "");
		
		// Views are looked up before either request is sent, because the response handlers write
		// into these fields.
		initViews();
		loadVenueDetail();
		loadComments();
		initListeners();
	}

	/**
	 * Looks up each view once and attaches click listeners to the tappable ones. Content is filled
	 * later by updateTopImages and updateVenueInfo.
	 */
	private void initViews(){
		ViewBinder.bindView(findViewById(R.id.top_title),"场地详情");
		// The plain right button is hidden, and the image variant rightButton4 is shown and used
		// for sharing.
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		rightImageButton = (ImageView) findViewById(R.id.rightButton4);
		rightImageButton.setVisibility(View.VISIBLE);
		rightImageButton.setOnClickListener(new ShareClickListener(this));
		
		topView = findViewById(R.id.venue_detail_topView);
		MetricsUtil.setViewHeight(topView, 510);
		topImageGallery = (MyViewPager) findViewById(R.id.venue_detail_topImg_gallery);
		topImage = (ImageView) findViewById(R.id.venue_detail_topImg);
		venueNameText = (TextView) findViewById(R.id.venues_detail_venues_name);
		topImageCountText = (TextView) findViewById(R.id.venue_detail_topImgCount);
		
		venueHorizontalList = (HorizontalListView) findViewById(R.id.venue_holistView);
		
		fightView = findViewById(R.id.ven_detail_fightView);
		ticketView = findViewById(R.id.ven_detail_ticketView);
		
		
		ticketListView = (ListView) findViewById(R.id.venue_tickectListView);
		
		ticketMoreView = findViewById(R.id.venues_ticket_moreView);
		ticketMoreText = (TextView) findViewById(R.id.venues_ticket_more);
		ticketMoreText.setOnClickListener(this);
		
		noticeText = (TextView) findViewById(R.id.venues_detail_notice);
		
		noticeMoreView = findViewById(R.id.venues_detail_noticeMore);
		noticeMoreView.setOnClickListener(this);
		
		facilitiesView = findViewById(R.id.venues_detail_factView);
		facilitiesImage = (ImageView) findViewById(R.id.venues_faclities_img);
		facilityText1 = (TextView) findViewById(R.id.venues_faclities_txt1);
		facilityText2 = (TextView) findViewById(R.id.venues_faclities_txt2);
		facilityText3 = (TextView) findViewById(R.id.venues_faclities_txt3);
		facilityText4 = (TextView) findViewById(R.id.venues_faclities_txt4);
		facilityText5 = (TextView) findViewById(R.id.venues_faclities_txt5);
		facilityText6 = (TextView) findViewById(R.id.venues_faclities_txt6);
		
		busRouteText = (TextView) findViewById(R.id.venue_bus);
		metroRouteText = (TextView) findViewById(R.id.venue_train);
		
		addressText = (TextView) findViewById(R.id.venue_add);
		addressMoreView = findViewById(R.id.venues_detail_addMore);
		addressMoreView.setOnClickListener(this);
		
		mobileText = (TextView) findViewById(R.id.venue_mobile);
		mobileMoreView = findViewById(R.id.venues_detail_mobileMore);
		mobileMoreView.setOnClickListener(this);
		
		commentCountText = (TextView) findViewById(R.id.venues_comment_number);
		commentListView = (XListView) findViewById(R.id.venues_comm_listView);
		// Pull-up paging starts on, and onPostHandle switches it off once a page comes back empty
		// or shorter than 20. Pull-down refresh stays off, which is why onRefresh does nothing.
		commentListView.setPullLoadEnable(true);
		commentListView.setPullRefreshEnable(false);
		commentListView.setXListViewListener(this);
		commentView = findViewById(R.id.venues_detail_CommentView);
		commentAdapter = new CommentListAdapter(this, comments);
		commentListView.setAdapter(commentAdapter);
		commentInput = (EditText) findViewById(R.id.venues_detail_mEditTextContent);
		// Limits typed input to 100 characters, the same limit sendComment checks.
		commentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
		sendButton = (Button) findViewById(R.id.venues_detail_send);
		sendButton.setOnClickListener(this);

		cardView = findViewById(R.id.venues_detail_cardView);
		cardView2 = findViewById(R.id.venues_detail_cardView2);
		cardImage1 = (ImageView) findViewById(R.id.venues_detail_cardImg1);
		cardImage1.setOnClickListener(this);
		
		cardImage2 = (ImageView) findViewById(R.id.venues_detail_cardImg2);
		cardImage2.setOnClickListener(this);
		
		cardNewPrice1 = (TextView) findViewById(R.id.venues_detail_newPrice1);
		cardNewPrice2 = (TextView) findViewById(R.id.venues_detail_newPrice2);
		
		cardOldPrice1 = (MidLineTextView) findViewById(R.id.venues_detail_oldPrice1);
		cardOldPrice2 = (MidLineTextView) findViewById(R.id.venues_detail_oldPrice2);
		cardMoreText = (TextView) findViewById(R.id.venues_detail_cardMore);
		cardMoreText.setOnClickListener(this);
		
		sportView = findViewById(R.id.venues_detail_sportView);
		
		sportItemView1 = findViewById(R.id.venues_detail_sportView1);
		sportImage1 = (ImageView) findViewById(R.id.venues_detail_sportImg1);
		sportName1 = (TextView) findViewById(R.id.venues_detail_sportName1);
		
		sportItemView2 = findViewById(R.id.venues_detail_sportView2);
		sportImage2 = (ImageView) findViewById(R.id.venues_detail_sportImg2);
		sportName2 = (TextView) findViewById(R.id.venues_detail_sportName2);
		
		sportItemView3 = findViewById(R.id.venues_detail_sportView3);
		sportImage3 = (ImageView) findViewById(R.id.venues_detail_sportImg3);
		sportName3 = (TextView) findViewById(R.id.venues_detail_sportName3);
		
		sportItemView4 = findViewById(R.id.venues_detail_sportView4);
		sportImage4 = (ImageView) findViewById(R.id.venues_detail_sportImg4);
		sportName4 = (TextView) findViewById(R.id.venues_detail_sportName4);
		
		sportMoreText = (TextView) findViewById(R.id.venues_detail_sportMore);
		sportMoreText.setOnClickListener(this);
	
	}
	
	/**
	 * Gets one view per photo, without the duplicates added for two photos. updateTopImages uses
	 * its size only to pick the pager's start position.
	 */
	private List<View> pageViews = new ArrayList<View>();
	
	/**
	 * Needs the views from initViews, so it runs after initViews in onCreate.
	 */
	private void initListeners() {
		commentListView.setOnItemClickListener(new CommentClickListener(this));
		commentListView
				.setOnItemLongClickListener(new CommentLongClickListener(this));
		commentInput.addTextChangedListener(new CommentLengthWatcher(this));
	}

	
	private void loadVenueDetail(){
		// The only parameter is the venue id. The response is parsed as NewVenuesList and arrives
		// in onPostHandle under VENUES_NEW_DETAIL.
		Map<String, String> params = new HashMap<String, String>();
		params.put("venueId", venueId);
		requestHelper.sendRequest(Constants.VENUES_NEW_DETAIL, params, false,
				NewVenuesList.class, true, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success,
			int errorCode, Object response, Object arg) {
		// The base handling runs before any case below, on success and on failure.
		super.onPostHandle(requestCode, obj, success, errorCode, response, arg);
		if (success) {
			switch (requestCode) {
			case Constants.VENUES_NEW_DETAIL:
				// Copies every list from the response into fields first, because updateTopImages
				// and updateVenueInfo read those fields instead of the response.
				NewVenuesList venueMsg = (NewVenuesList) obj;
				venue = venueMsg.getVenue();
				photos = venueMsg.getPhotoList();
				sports = venueMsg.getActivityList();
				otherVenueCards = venueMsg.getOtherVenueCardsList();
				venueCards = venueMsg.getVenueCardsList();
				fights = venueMsg.getSaleVenueBookEntityList();
				venueTickets = venueMsg.getVenueTicketbookList();
				serviceInfos = venueMsg.getServiceInfoList();
				updateTopImages();
				updateVenueInfo();
				break;
			case Constants.QUERYCOMMENTLIST:
				CommentList temp = (CommentList) obj;
				List<Comment> list = temp.getCommentList();
				// An empty or null page changes no height and only turns paging off in the else
				// branch.
				if (list != null && list.size() > 0) {
					commentView.setVisibility(View.VISIBLE);
					comments.addAll(list);
					// Measures every row with unspecified constraints and sums the heights, so the
					// list's height covers all rows at once. For example, three rows of 100 px
					// with a 1 px divider give 300 + 1 × 2 = 302.
					int totalHeight = 0;
					for (int i = 0; i < commentAdapter.getCount(); i++) {
							View listItem = commentAdapter.getView(i, null, commentListView);
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight();
					}
					ViewGroup.LayoutParams params = commentListView.getLayoutParams();
					params.height = totalHeight + (commentListView.getDividerHeight() * (commentAdapter.getCount() - 1));
					// A page shorter than the page size of 20 means nothing more to fetch, so
					// pull-up paging is turned off.
					if (list.size() < 20) {
						commentListView.setPullLoadEnable(false);
					} else {
						// A full page of 20 keeps paging on and adds room for the load-more
						// footer. With densityDpi 320, the value passed to toPxWidth is 100 × 320
						// / 160 = 200.
						params.height += MetricsUtil.toPxWidth((int) (100.0 * MetricsUtil.densityDpi / 160.0));
					}
					commentListView.setLayoutParams(params);
				} else {
					commentListView.setPullLoadEnable(false);
				}
				if (commentAdapter != null) {
					commentAdapter.notifyDataSetChanged();
				}
				// Ends the load-more state whether or not any rows were added.
				commentListView.stopLoadMore();
				// The count shown is the number of comments loaded so far. For example, a page of
				// 20 followed by a page of 5 shows 25.
				if (comments.size() == 0) {
					commentView.setVisibility(View.GONE);
					commentCountText.setText("暂无评论");
				} else {
					commentView.setVisibility(View.VISIBLE);
					commentCountText.setText("评论(共" + comments.size() + "条评论)");
				}
				break;
			case Constants.CREATECOMMENT:
				// The list and cursor are cleared before loadComments, so the reloaded first page
				// replaces the old rows instead of being appended to them.
				updateVenueInfo();
				comments.clear();
				// Resets the cursor to the value it had at creation, so the next query is sent the
				// same way as the very first one.
				lastCommentDate = "";
				commentListView.setPullLoadEnable(true);
				loadComments();
				// Clears the input only after the server confirmed the post; on failure the typed
				// text stays.
				commentInput.setText("");
				commentInput.setHint("");
				hideSoftInputFromWindow();
				break;
			case Constants.DELETECOMMENT:
				// Same rebuild as after a post: clear the list, reset the cursor, turn paging back
				// on, then reload.
				comments.clear();
				lastCommentDate = "";
				commentListView.setPullLoadEnable(true);
				loadComments();
				updateVenueInfo();
				break;

			default:
				break;
			}
		} else {
			// A failed comment query must still end the load-more state, or the footer would stay
			// in its loading state.
			if (requestCode == Constants.QUERYCOMMENTLIST) {
				commentListView.stopLoadMore();
			}
			// On any failure, arg, when present, is shown as a toast message.
			if(arg != null){
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}


	/**
	 * Paging cursor. onLoadMore sets it to the pagecommDate of the last loaded comment, and it is
	 * reset whenever the list is rebuilt.
	 */
	private String lastCommentDate = "";
	List<Comment> comments;
	
	/**
	 * 拼装评论页面获取参数
	 */
	private void loadComments() {
		// Sends commType 2 with the venue id as fkId, the same pair sendComment uses when posting.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("commType", "2");
		map.put("fkId", venueId);
		map.put("pagecommDate", lastCommentDate); // 最后一条评论日期
		// Must stay equal to the 20 that onPostHandle compares against, because a page shorter
		// than that is treated as the last one.
		map.put("pageSize", "20");
		requestHelper.sendRequest(Constants.QUERYCOMMENTLIST, map, false,
				CommentList.class, true, false);
	}

	
	
	/**
	 * Sent as fkId by the request-319 branch of onActivityResult; it starts empty.
	 */
	String fkId = "";
	/**
	 * 拼装评论页面参数
	 */
	private void sendComment() {
		// Over 100 characters shows a message; empty input sends nothing. A successful post is
		// handled in the CREATECOMMENT case of onPostHandle, which clears the input.
		if (commentInput.getText().toString().length() > 100) {
			ToastHelper.getInstance(this).show("评论最多100个字");
		} else if (commentInput.getText().toString().length() != 0) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("fkId", venueId);
			map.put("commType", "2");
			map.put("content", commentInput.getText().toString());// 评论内容
			// A plain venue comment sends empty position, reply-user and album fields with pubType
			// "0". The onActivityResult path sends pubType "1" instead.
			map.put("position", "");
			map.put("bycommUserid", "");// 被回复用户id
			map.put("albumId", "");
			map.put("pubType", "0");
			requestHelper.sendRequest(Constants.CREATECOMMENT, map,
					false, null, true, false);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 319, posts a comment built from the "String" extra. It differs from
		// sendComment by using the fkId field, putting venueId in albumId and sending pubType "1".
		// Any exception while building or sending, for example when data is null, is reported to
		// PgyCrashManager, and no comment is sent.
		switch (requestCode) {
		case 319:
			try {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("fkId", fkId);
				map.put("commType", "2");
				map.put("content", data.getStringExtra("String"));// 评论内容
				map.put("position", "");
				map.put("bycommUserid", "");// 被回复用户id
				map.put("albumId", venueId);
				map.put("pubType", "1");
				requestHelper.sendRequest(Constants.CREATECOMMENT, map, false, null, true, false);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
			break;

		default:
			break;
		}
		// The base class sees every result after the branch above has handled it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * The position is zero-based and the count is the photo total; position 0 of 3 shows "1 / 3".
	 */
	void updatePageIndicator(int position, int count){
		ViewBinder.bindView(topImageCountText,  (position+1) + " / " + count);
	}

	/**
	 * 更新顶部图片
	 */
	private void updateTopImages() {
		// Null and empty photo lists both hide the whole header.
		if (photos != null && photos.size() > 0) {
			topView.setVisibility(View.VISIBLE);

			// A single photo uses the static image with the indicator fixed at "1 / 1", and no
			// pager or listener is set up.
			if (photos.size() == 1) {
				topImage.setVisibility(View.VISIBLE);
				updatePageIndicator(0, 1);
				topImageGallery.setVisibility(View.GONE);
				ViewBinder.bindView(topImage, photos.get(0).getPubliPath());
			} else {
				topImage.setVisibility(View.GONE);
				topImageGallery.setVisibility(View.VISIBLE);
				addPageChangeListener();
				// With two photos the pager holds three pages at once, so each photo gets a second view.
				List<View> adapterViews = new ArrayList<View>();
				if (photos != null && photos.size() != 0) {
					// 把ViewPager所要展示的View放到集合中
					LayoutInflater mInflater = LayoutInflater.from(this);
					// Builds 4 views for two photos and one view per photo otherwise. With two
					// photos, i % 2 maps the views to photos 0, 1, 0, 1, and only the first two go
					// into pageViews. With three photos, three views are built and all of them go
					// into pageViews.
					for (int i = 0; i < (photos.size() == 2 ? 4 : photos.size()); i++) {
						View item = mInflater.inflate(R.layout.item_cmnt_viewpager, topImageGallery, false);
						ImageView imageView = (ImageView) item.findViewById(R.id.community_focus_image);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						MetricsUtil.setViewHeight(imageView, 510);
						ViewBinder.bindView(imageView, photos.get(i % photos.size()).getPubliPath());
						if (i < photos.size()) {
							pageViews.add(item);
						}
						adapterViews.add(item);
					}
					topImageGallery.setVisibility(View.VISIBLE);
				}

				// The start item is pageViews.size() × 100, a multiple of the view count, so it
				// lands on the first photo and leaves room to swipe both ways. With two photos
				// that is 200, and 200 % 4 = 0; with three it is 300, and 300 % 3 = 0.
				topImageGallery.setAdapter(new MyViewPagerAdapter(adapterViews));
				/* 从中间位置开始，以便向两边循环滑动 */
				topImageGallery.setCurrentItem(pageViews.size() * 100);
			}

		} else {
			topView.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Presents a fixed list of views as an endless pager. The count is Integer.MAX_VALUE, and
	 * position p shows views.get(p % size), so every position reuses one of the same few view
	 * objects.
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
			// Pages are the view objects themselves, since instantiateItem returns the view it
			// added.
			return arg0 == arg1;
		}

		/**
		 * Nothing is removed here. Instead, instantiateItem detaches a view before adding it
		 * again, so a view can move to any position with the same remainder.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {

		}

		/**
		 * The view is removed first because it may still be attached at another position with the
		 * same remainder, and adding a view that already has a parent throws
		 * IllegalStateException. For example, with 4 views, position 205 shows view 1.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).removeView(views.get(position
					% views.size()));
			((ViewPager) container).addView(views.get(position % views.size()),
					0);
			return views.get(position % views.size());
		}

	}

	/**
	 * Attached only in the multi-photo branch, so the single static image never gets a page
	 * listener.
	 */
	private void addPageChangeListener() {
		topImageGallery
				.setOnPageChangeListener(new PageChangeListener(this));
	}


	/**
	 * 更新场馆信息
	 */
	private void updateVenueInfo() {
		
		// Requires venue to be set, which the detail response does before calling this. It also
		// runs again after a comment is posted or deleted, rebinding the same stored data.
		ViewBinder.bindView(venueNameText, venue.getVenName());
		
		/*
		 * 告示
		 */
		if ((venue.getExplainTitle() != null) && !venue.getExplainTitle().equals("")) {
			// An empty or null notice title is skipped, leaving whatever text the view already
			// has.
			ViewBinder.bindView(noticeText, venue.getExplainTitle());
		}

		/**
		 * 售卖类型/"1":"场次", "2":"票种"
		 */
		if (venue.getSaleForm().equals("1")) {
			// When the sale form is neither "1" nor "2", the visibility of fightView and
			// ticketView is left unchanged.
			ticketView.setVisibility(View.GONE);
			if ((fights != null) && (fights.size() > 0)) {
				fightView.setVisibility(View.VISIBLE);
				fightAdapter = new FightAdapter(fights);
				venueHorizontalList.setAdapter(fightAdapter);
			} else {
				fightView.setVisibility(View.GONE);
			}
		} else if (venue.getSaleForm().equals("2")) {
			if ((venueTickets != null) && (venueTickets.size() > 0)) {
				ticketView.setVisibility(View.VISIBLE);
				ticketAdapter = new TicketAdapter(false, venueTickets);
				ticketListView.setAdapter(ticketAdapter);
				// Sizes the list after the adapter is set, so the height matches the collapsed
				// count of at most two rows.
				ViewUtil.setListViewHeight(ticketListView);
			} else {
				ticketView.setVisibility(View.GONE);
			}
			
			// The "more" control appears only when there are more tickets than the two rows the
			// collapsed adapter shows.
			if ((venueTickets != null) && (venueTickets.size() > 2)) {
				ticketMoreView.setVisibility(View.VISIBLE);
			} else {
				ticketMoreView.setVisibility(View.GONE);
			}
		}

		/**
		 * 设施
		 */
		if ((serviceInfos != null) && (serviceInfos.size() > 0)) {
			facilitiesView.setVisibility(View.VISIBLE);
			ViewBinder.bindView(facilitiesImage, venue.getVenueBigPicPath());
			// Index i fills slot i + 1. Slots are only made visible here, never hidden, so a slot
			// shown by an earlier call stays visible.
			for (int i = 0; i < serviceInfos.size(); i++) {
				switch (i) {
				case 0:
					ViewBinder.bindView(facilityText1, serviceInfos.get(i));
					facilityText1.setVisibility(View.VISIBLE);
					break;
				case 1:
					ViewBinder.bindView(facilityText2, serviceInfos.get(i));
					facilityText2.setVisibility(View.VISIBLE);
					break;
				case 2:
					ViewBinder.bindView(facilityText3, serviceInfos.get(i));
					facilityText3.setVisibility(View.VISIBLE);
					break;
				case 3:
					ViewBinder.bindView(facilityText4, serviceInfos.get(i));
					facilityText4.setVisibility(View.VISIBLE);
					break;
				case 4:
					ViewBinder.bindView(facilityText5, serviceInfos.get(i));
					facilityText5.setVisibility(View.VISIBLE);
					break;
				case 5:
					ViewBinder.bindView(facilityText6, serviceInfos.get(i));
					facilityText6.setVisibility(View.VISIBLE);
					break;

				default:
					break;
				}
			}
		} else {
			facilitiesView.setVisibility(View.GONE);
		}

		/**
		 * 交通
		 */
		ViewBinder.bindView(busRouteText, venue.getBusRoute());
		ViewBinder.bindView(metroRouteText, venue.getMetroRoute());

		/**
		 * 联系方式
		 */
		ViewBinder.bindView(mobileText, venue.getMobile());
		ViewBinder.bindView(addressText, venue.getVenuAddress());
		

		/**
		 * 什么卡种该显示 getOtherVenueCardsList该会籍的其他场馆的卡种
		 * getVenueCardsList该场馆下的卡种
		 */
		if (((otherVenueCards == null) || (otherVenueCards.size() == 0))
				&& ((venueCards == null) || (venueCards.size() == 0))) {
			// Neither this venue nor another venue of the membership has a card, so the card
			// section is hidden.
			cardView.setVisibility(View.GONE);
		} else {
			// The first slot prefers this venue's first card; the second shows another venue's
			// first card only when both lists are non-empty. For example, one own card and three
			// other cards show own[0] and other[0].
			cardView.setVisibility(View.VISIBLE);
			
			if ((venueCards != null) && (venueCards.size() > 0)) {
				ViewBinder.bindView(cardImage1 , venueCards.get(0).getCardPicpath());
				ViewBinder.bindView(cardNewPrice1, "¥"+venueCards.get(0).getCardSellPrice());
				ViewBinder.bindView(cardOldPrice1, venueCards.get(0).getCardPrice()+"元");
				if ((otherVenueCards != null) && (otherVenueCards.size() > 0)) {
					cardView2.setVisibility(View.VISIBLE);
					ViewBinder.bindView(cardImage2, otherVenueCards.get(0).getCardPicpath());
					ViewBinder.bindView(cardNewPrice2, "¥"+otherVenueCards.get(0).getCardSellPrice());
					ViewBinder.bindView(cardOldPrice2, otherVenueCards.get(0).getCardPrice()+"元");
				}
			} else if ((otherVenueCards != null) && (otherVenueCards.size() > 0)) {
				// With no own card, the first slot shows another venue's card, and cardView2 is
				// left as it is.
				ViewBinder.bindView(cardImage1, otherVenueCards.get(0).getCardPicpath());
				ViewBinder.bindView(cardNewPrice1, "¥"+otherVenueCards.get(0).getCardSellPrice());
				ViewBinder.bindView(cardOldPrice1, otherVenueCards.get(0).getCardPrice()+"元");
			} else {
				cardView.setVisibility(View.GONE);
			}
		}

		/**
		 * 体育活动（运动项目）
		 */
		if ((sports != null) && (sports.size() > 0)) {
			// Only the first four sports are shown; index i fills slot i + 1, and slots are made
			// visible but never hidden here.
			sportView.setVisibility(View.VISIBLE);
			for (int i = 0; i < sports.size(); i++) {
				switch (i) {
				case 0:
					sportItemView1.setVisibility(View.VISIBLE);
					ViewBinder.bindView(sportImage1, sports.get(i).getActBigPicPath());
					ViewBinder.bindView(sportName1, sports.get(i).getActName());
					// Each image gets its own listener that carries that sport's activity id.
					bindActivityClick(sportImage1, sports.get(i).getActId());
					break;
				case 1:
					sportItemView2.setVisibility(View.VISIBLE);
					ViewBinder.bindView(sportImage2, sports.get(i).getActBigPicPath());
					ViewBinder.bindView(sportName2, sports.get(i).getActName());
					bindActivityClick(sportImage2, sports.get(i).getActId());
					break;
				case 2:
					sportItemView3.setVisibility(View.VISIBLE);
					ViewBinder.bindView(sportImage3, sports.get(i).getActBigPicPath());
					ViewBinder.bindView(sportName3, sports.get(i).getActName());
					bindActivityClick(sportImage3, sports.get(i).getActId());
					break;
				case 3:
					sportItemView4.setVisibility(View.VISIBLE);
					ViewBinder.bindView(sportImage4, sports.get(i).getActBigPicPath());
					ViewBinder.bindView(sportName4, sports.get(i).getActName());
					bindActivityClick(sportImage4, sports.get(i).getActId());
					break;

				default:
					break;
				}
			}
		} else {
			sportView.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Creates a fresh SportClickListener for each image, so a later rebind replaces the old
	 * activity id.
	 */
	private void bindActivityClick(View imageView,String activityId){
		imageView.setOnClickListener(new SportClickListener(this, activityId));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.venues_ticket_more:
			// Toggles on the label's current text, so the label set below must match the string
			// compared here exactly.
			if (ticketMoreText.getText().toString().equals("查看更多")) {
				ticketAdapter.setExpanded(true);
				// After the adapter's row count changes, the list is resized so it grows from 2
				// rows to all rows, or shrinks back.
				ticketListView.requestLayout();
				ViewUtil.setListViewHeight(ticketListView);
				ticketMoreText.setText("收起");
			} else {
				ticketAdapter.setExpanded(false);
				ticketListView.requestLayout();
				ViewUtil.setListViewHeight(ticketListView);
				ticketMoreText.setText("查看更多");
			}
			break;
		case R.id.venues_detail_noticeMore:
			Intent intentN = new Intent(this, VenuesNoticeActivity.class);
			intentN.putExtra("VenuesId", venueId);
			startActivity(intentN);
			break;
		case R.id.venues_detail_mobileMore:
			// Dials only when a number is present. ACTION_CALL starts the call directly and
			// requires the CALL_PHONE permission.
			if ((venue.getMobile() != null) && !venue.getMobile().equals("")) {
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + venue.getMobile()));
           		startActivity(intent);
			}
			
			break;
		case R.id.venues_detail_addMore:
			Intent intentA = new Intent(this, BasicMapActivity.class);
			intentA.putExtra("type", 55);
			// The whole venue object is passed as an extra, so Venues has to be Serializable or
			// Parcelable.
			intentA.putExtra("data", venue);
			startActivity(intentA);
			
			break;
		case R.id.venues_detail_cardMore:
			// Opens the card list only when the venue has a non-empty orgCode; otherwise the tap
			// does nothing.
			if ((venue.getOrgCode() != null) && !venue.getOrgCode().equals("")) {
				Intent intentC = new Intent(this, VenuesCardActivity.class);
				intentC.putExtra("VenuesId", venueId);
				intentC.putExtra("orgCode", venue.getOrgCode());
				intentC.putExtra("type", "0");
				startActivity(intentC);
			}
			
			break;
		case R.id.venues_detail_cardImg1:
			// Follows the same preference as the first card slot in updateVenueInfo, so the card
			// bought is the one shown in that slot.
			if ((venueCards != null) && (venueCards.size() > 0)) {
				Intent intentC1 = new Intent(this, VenuesBuyCardActivity.class);
				intentC1.putExtra("card", venueCards.get(0));
				startActivity(intentC1);
			} else if ((otherVenueCards != null) && (otherVenueCards.size() > 0)) {
				Intent intentC1 = new Intent(this, VenuesBuyCardActivity.class);
				intentC1.putExtra("card", otherVenueCards.get(0));
				startActivity(intentC1);
			}
			break;
		case R.id.venues_detail_cardImg2:
			// The second slot always shows another venue's card, so it buys that card.
			if ((otherVenueCards != null) && (otherVenueCards.size() > 0)) {
				Intent intentC2 = new Intent(this, VenuesBuyCardActivity.class);
				intentC2.putExtra("card", otherVenueCards.get(0));
				startActivity(intentC2);
			}
			break;
		case R.id.venues_detail_sportMore:
			
			Intent intentS = new Intent(this, VenuesSportActivity.class);
			intentS.putExtra("VenuesId", venueId);
			startActivity(intentS);
			break;
		case R.id.venues_detail_send:
			sendComment();
			break;

		default:
			break;
		}

	}
	
	

	/**
	 * Each is replaced in updateVenueInfo whenever its list is non-empty and the sale form selects
	 * it.
	 */
	private TicketAdapter ticketAdapter;
	private FightAdapter fightAdapter;

	/**
	 * 票种adapter
	 */
	class TicketAdapter extends BaseAdapter {
		final VenuesNewDetailsActivity activity = VenuesNewDetailsActivity.this;

		List<VenuesTicket> tickets;
		/**
		 * When false, getCount limits the list to its first two tickets; setExpanded switches the
		 * mode and notifies the list.
		 */
		private boolean expanded;

		public TicketAdapter(boolean expanded, List<VenuesTicket> tickets) {
			this.tickets = tickets;
			this.expanded = expanded;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Collapsed, 5 tickets show 2 rows and 1 ticket shows 1; expanded, all 5 show. A null
			// or empty list gives 0.
			if ((tickets == null) || (tickets.size() <= 0)) {
				return 0;
			} else if (expanded) {
				return tickets.size();
			} else if (tickets.size() == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		@Override
		public Object getItem(int position) {
			return tickets.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TicketViewHolder holder;
			// Inflates and looks up the row's views only for a new row; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				holder = new TicketViewHolder();
				convertView = LayoutInflater.from(
						VenuesNewDetailsActivity.this).inflate(R.layout.item_ven_ticket, parent, false);
				holder.nameText = (TextView) convertView.findViewById(R.id.item_ticket_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.item_ticket_time);
				holder.oldPriceText = (MidLineTextView) convertView.findViewById(R.id.item_ticket_oldPrice);
				holder.newPriceText = (TextView) convertView.findViewById(R.id.item_ticket_newPrice);
				holder.buyButton = (Button) convertView.findViewById(R.id.item_ticket_buy);
				convertView.setTag(holder);
			} else {
				holder = (TicketViewHolder) convertView.getTag();
			}
			// The button is resized on every bind, on recycled rows as well as new ones.
			MetricsUtil.setViewSize(holder.buyButton, 182, 60);
			
			ViewBinder.bindView(holder.nameText, tickets.get(position).getTitle());
			ViewBinder.bindView(holder.timeText, tickets.get(position).getExpireDate());
			ViewBinder.bindView(holder.oldPriceText, tickets.get(position).getTicketPrice()+"元");
			ViewBinder.bindView(holder.newPriceText, "￥"+tickets.get(position).getPerperPrice());
			
			// A new listener is attached on every bind, so a recycled row always carries its
			// current position.
			holder.buyButton.setOnClickListener(new TicketClickListener(this, position));
			return convertView;
		}

		class TicketViewHolder {
			TextView nameText;
			TextView timeText;
			MidLineTextView oldPriceText;
			TextView newPriceText;
			Button buyButton;
		}

	}

	/**
	 * 场次adapter
	 */
	class FightAdapter extends BaseAdapter {
		final VenuesNewDetailsActivity activity = VenuesNewDetailsActivity.this;

		List<Fight> fights;

		public FightAdapter(List<Fight> fights) {
			this.fights = fights;
		}

		@Override
		public int getCount() {
			// The list must be non-null; updateVenueInfo creates this adapter only for a non-empty
			// fights list.
			return fights.size();
		}

		@Override
		public Object getItem(int position) {
			return fights.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			FightViewHolder holder;
			if (convertView == null) {
				holder = new FightViewHolder();
				convertView = LayoutInflater.from(VenuesNewDetailsActivity.this)
						.inflate(R.layout.item_ven_fight, parent, false);
				holder.weekText = (TextView) convertView.findViewById(R.id.item_fight_week);
				holder.dateText = (TextView) convertView.findViewById(R.id.item_fight_date);
				holder.statusText = (TextView) convertView.findViewById(R.id.item_fight_ok);
				holder.itemView = convertView.findViewById(R.id.item_fightView);
				convertView.setTag(holder);
			} else {
				holder = (FightViewHolder) convertView.getTag();
			}
			// The width is reapplied on each bind, for recycled rows too.
			MetricsUtil.setViewWidth(holder.itemView, 259);
			ViewBinder.bindView(holder.weekText, fights.get(position).getWeek());
			ViewBinder.bindView(holder.dateText, fights.get(position).getSaleDateYr());
			
			// An isBook of "1" shows the first status label, and any other value shows the second.
			// A null isBook throws here.
			if (fights.get(position).getIsBook().equals("1")) {
				ViewBinder.bindView(holder.statusText, "预定");
			} else {
				ViewBinder.bindView(holder.statusText, "售罄");
			}

			// Each bind attaches a fresh listener, so the click always refers to this row's
			// current position.
			holder.itemView.setOnClickListener(new FightClickListener(this, position));
			return convertView;
		}

		class FightViewHolder {
			TextView weekText;
			TextView dateText;
			TextView statusText;
			View itemView;
		}

	}


	/**
	 * Intentionally empty, because pull-down refresh is disabled in initViews.
	 */
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// Does nothing until at least one comment is loaded. Otherwise it takes the last comment's
		// pagecommDate as the cursor: after 20 rows, the cursor is the date of row 20, and the
		// next query starts from there.
		if (comments != null && !comments.isEmpty()) {
			lastCommentDate = comments.get((comments.size() - 1))
					.getPagecommDate();
			loadComments();
		}
	}

}
