/*
 * Shows one venue's detail screen. On every resume it requests the detail record, using the venue
 * id and org code from the starting intent. When the VENUES_DETAIL response arrives, it stores the
 * venue, its cards, other venues' cards, its albums and its branch venues in fields, then binds
 * them to the views found in initViews. Click handlers read those same fields to open the share,
 * card, branch, album, photo, map and call screens, so most of them rely on a response having been
 * bound first. Successful attention and exit-attention responses trigger the same reload.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.model.venues.VenuesCard;
import com.obdeno.mdschool.model.venues.VenuesDetail;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.DampView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ShowImageDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆详情
 */
public class VenuesDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The right button is the share button. Its handler builds the share data from the bound
	 * venue.
	 */
	private ImageView rightButton;private ImageView fenguanPhoto3;
	private TextView topTitle;
	// title更新图片
	private ImageView titleImage;
	private DampView dampView;
	// 请求网络
	private HttpRequester requester;
	// 场馆详情
	private Venues venue;
	// 场馆Id
	private String venuesId;
	/**
	 * Sent with the venue id in the detail request, and passed on to the card list and branch list
	 * screens.
	 */
	private String orgCode;
	/**
	 * Only the first entry of this list and of otherVenueCards is shown and opened. Both lists are
	 * replaced on each detail response.
	 */
	private List<VenuesCard> venueCards;
	private List<VenuesCard> otherVenueCards;
	/**
	 * The first album appears in slot 2 and the second in slot 3. Any others are reached through
	 * the "more" entry.
	 */
	private List<AlbumEntity> albums;
	/**
	 * Up to three of these fill the branch slots in order. The click handlers index this list by
	 * slot.
	 */
	private List<Venues> otherVenues;
	// 场馆名称
	private TextView venuesName;
	// 场馆星级
	private ImageView venuesStar;
	// 场馆详细地址
	private TextView venuesLocation;
	// 场馆运动类型
	private TextView venuesTime;
	// 场馆电话
	private TextView venuesPhone;
	// 场馆简介
	private TextView venuesInfo;
	private TextView firstNewPrice,secondNewPrice;
	private TextView firstOldPrice,secondOldPrice;
	/**
	 * Image views for the two cards and the "more cards" entry. They share one container,
	 * huikaView.
	 */
	private ImageView firstHuikaImg,secondHuikaImg,huikaMore;
	/**
	 * Slot 1 opens the image upload screen. Slots 2 and 3 show album pictures.
	 */
	private ImageView album1,album2,album3,albumMore;
	private View albumView1,albumView2,albumView3;
	private View blackView,huikaView;
	
	// 分馆
	private View fenguanView1,fenguanView2,fenguanView3;
	private ImageView fenguanPhoto1,fenguanPhoto2,fenguanMore;
	private TextView fenguanName1,fenguanName2,fenguanName3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before initViews, which sizes several views through MetricsUtil.
		MetricsUtil.initMetrics(this);
		setContentView(R.layout.activity_venues_details);
		// Created once and reused by every loadDetail call. onPostHandle branches on the request
		// ids sent through it.
		requester = new HttpRequester(this, bHandler, this);
		// getExtras() returns null when the intent has no extras, so the starting intent must
		// carry these two strings.
		venuesId = getIntent().getExtras().getString("VenuesId");
		orgCode = getIntent().getExtras().getString("orgCode");
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes the screen each time the user comes
		// back from a screen opened below.
		loadDetail();
	}

	private void initViews() {
		topTitle = (TextView) findViewById(R.id.top_title);
		dampView = (DampView) findViewById(R.id.dampview);
		titleImage = (ImageView) findViewById(R.id.venues_detail_titleImage);
		// The damped scroll view is handed the header image that bindData later fills with the
		// venue's big picture.
		dampView.setImageView(titleImage);
		dampView.setOnClickListener(this);
		topTitle.setText("场馆详情");
		rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setImageResource(R.drawable.mood_right_bg4);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		
		blackView = findViewById(R.id.venues_detail_black_view);
		MetricsUtil.setViewHeight(blackView, 150);
		
		venuesName = (TextView) findViewById(R.id.venues_detail_venues_name);
		venuesStar = (ImageView) findViewById(R.id.venues_detail_venues_star);
		venuesLocation = (TextView) findViewById(R.id.venues_detail_venues_location);
		venuesLocation.setOnClickListener(this);
		venuesTime = (TextView) findViewById(R.id.venues_detail_venues_time);
		venuesPhone = (TextView) findViewById(R.id.venues_detail_venues_phone);
		venuesPhone.setOnClickListener(this);
		venuesInfo = (TextView) findViewById(R.id.venues_detail_info);
		
		// 会卡
		firstHuikaImg = (ImageView) findViewById(R.id.venues_detail_first_huika_img);
		firstHuikaImg.setOnClickListener(this);
		firstNewPrice = (TextView) findViewById(R.id.venues_detail_first_huika_newPrice);
		firstOldPrice = (TextView) findViewById(R.id.venues_detail_firstOldPrice);
		secondHuikaImg = (ImageView) findViewById(R.id.venues_detail_second_huika_img);
		secondHuikaImg.setOnClickListener(this);
		secondNewPrice = (TextView) findViewById(R.id.venues_detail_second_huika_newPrice);
		secondOldPrice = (TextView) findViewById(R.id.venues_detail_secondOldPrice);
		huikaMore = (ImageView) findViewById(R.id.venues_detail_huika_more);
		huikaMore.setOnClickListener(this);
		huikaView = findViewById(R.id.venue_detail_huika_view);
		
		// Strikes through the original card prices, so each reads as crossed out next to its sale
		// price.
		firstOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		secondOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		// Both card images get the same size through MetricsUtil.
		MetricsUtil.setViewSize(firstHuikaImg, 329, 202);
		MetricsUtil.setViewSize(secondHuikaImg, 329, 202);
		
		album1 = (ImageView) findViewById(R.id.venues_detail_album1);
		album2 = (ImageView) findViewById(R.id.venues_detail_album2);
		album3 = (ImageView) findViewById(R.id.venues_detail_album3);
		albumMore = (ImageView) findViewById(R.id.venues_detail_album_more);
		albumView1 = findViewById(R.id.venues_detail_albumView1);
		albumView2 = findViewById(R.id.venues_detail_albumView2);
		albumView3 = findViewById(R.id.venues_detail_albumView3);
		
		album1.setOnClickListener(this);
		album2.setOnClickListener(this);
		album3.setOnClickListener(this);
		albumMore.setOnClickListener(this);
		
		// 分馆
		fenguanView1 = findViewById(R.id.venues_detail_fenguanView1);
		fenguanPhoto1 = (ImageView) findViewById(R.id.venues_detail_fenguanPhoto1);
		fenguanName1 = (TextView) findViewById(R.id.venues_detail_fenguanName1);
		fenguanView2 = findViewById(R.id.venues_detail_fenguanView2);
		fenguanPhoto2 = (ImageView) findViewById(R.id.venues_detail_fenguanPhoto2);
		fenguanName2 = (TextView) findViewById(R.id.venues_detail_fenguanName2);
		fenguanView3 = findViewById(R.id.venues_detail_fenguanView3);
		fenguanPhoto3 = (ImageView) findViewById(R.id.venues_detail_fenguanPhoto3);
		fenguanName3 = (TextView) findViewById(R.id.venues_detail_fenguanName3);
		fenguanMore = (ImageView) findViewById(R.id.venues_detail_fenguan_more);
		
		fenguanPhoto1.setOnClickListener(this);
		fenguanPhoto2.setOnClickListener(this);
		fenguanPhoto3.setOnClickListener(this);
		fenguanMore.setOnClickListener(this);
	}

	/**
	 * 获取详情
	 */
	private void loadDetail() {
		// The keys are venueId and orgCode, which differ from the intent extra names VenuesId and
		// orgCode.
		Map<String, String> map = new HashMap<String, String>();
		map.put("venueId", venuesId);
		map.put("orgCode", orgCode);
		// The request id VENUES_DETAIL is the case in onPostHandle that stores the response and
		// calls bindData.
		requester.sendRequest(Constants.VENUES_DETAIL, map, false,
				VenuesDetail.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestId, Object data, boolean success,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(requestId, data, success, statusCode, response,
				arg);
		if (success) {
			switch (requestId) {
			// Both attention responses only trigger a fresh detail request, so the screen reflects
			// the new state from the server.
			case Constants.ATTENTION_VENUES:
				loadDetail();
				break;
			case Constants.EXIT_ATTENTION_VENUES:
				loadDetail();
				break;
			case Constants.VENUES_DETAIL:
				// The response is cast to VenuesDetail, the class passed in loadDetail. All five
				// fields are replaced before bindData reads them.
				VenuesDetail vd = (VenuesDetail) data;
				venue = vd.getVenue();
				venueCards = vd.getVenueCardsList();
				otherVenueCards = vd.getOtherVenueCardsList();
				albums = vd.getAlbumList();
				otherVenues = vd.getOtherVenueList();
				bindData();
				break;
			}
		} else {
			// A failure with a null arg is silent. Otherwise the result's text is shown
			// as a toast.
			if(arg != null){
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}

	}

	private void bindData() {
		venuesName.setText(venue.getVenName());
		// getStar() must not be null here. For example, "3" selects the three-star image, and any
		// other value, such as "0" or "6", falls through to one star.
		if (venue.getStar().equals("2")) {
			venuesStar.setBackgroundResource(R.drawable.light_grade_two);
		} else if (venue.getStar().equals("3")) {
			venuesStar.setBackgroundResource(R.drawable.light_grade_three);
		} else if (venue.getStar().equals("4")) {
			venuesStar.setBackgroundResource(R.drawable.light_grade_four);
		} else if (venue.getStar().equals("5")) {
			venuesStar.setBackgroundResource(R.drawable.light_grade_five);
		} else {
			venuesStar.setBackgroundResource(R.drawable.light_grade_one);
		}
		// The same big picture also fills album slot 2 when the venue has no albums.
		ViewBinder.bindView(titleImage, venue.getVenueBigPicPath());
		venuesPhone.setText(venue.getMobile());
		venuesTime.setText(venue.getSportType());
		venuesLocation.setText(venue.getVenuAddress());
		// Takes the value MetricsUtil.toPxWidthAlt gives for 630 and scales it by densityDpi over
		// 160, then truncates the result to an int. For example, 300 at densityDpi 480 gives 300 *
		// 3 = 900.
		venuesLocation.setMaxWidth((int) (MetricsUtil.toPxWidthAlt(630) * MetricsUtil.densityDpi / 160.0) );
		
		// 有会卡
		if (venueCards != null && venueCards.size() > 0) {
			// Only the first card is shown. Its sale price and its original price get a "￥"
			// prefix.
			ImageLoader.getInstance().displayImage(venueCards.get(0).getCardPicpath(), firstHuikaImg, DisplayHelper.defaultOptions);
			firstNewPrice.setText("￥" + venueCards.get(0).getCardSellPrice());
			firstOldPrice.setText("原价 ￥" + venueCards.get(0).getCardPrice());
		}
		// 有其他场馆会卡
		if (otherVenueCards != null && otherVenueCards.size() > 0) {
			ImageLoader.getInstance().displayImage(otherVenueCards.get(0).getCardPicpath(), secondHuikaImg, DisplayHelper.defaultOptions);
			secondNewPrice.setText("￥" + otherVenueCards.get(0).getCardSellPrice());
			secondOldPrice.setText("原价 ￥" + otherVenueCards.get(0).getCardPrice());
		}
		// The card section shows when either list has at least one card, and is hidden only when
		// both lists are null or empty.
		if ((venueCards != null && venueCards.size() != 0) || (otherVenueCards != null && otherVenueCards.size() != 0)) {
			huikaView.setVisibility(View.VISIBLE);
		} else {
			huikaView.setVisibility(View.GONE);
		}
		
		// One, two, or three or more branches show that many slots, filled from the list in order.
		// Entries after the third are not shown.
		if (otherVenues != null && otherVenues.size() > 0) {
			if (otherVenues.size() == 1) {
				fenguanView1.setVisibility(View.VISIBLE);
				fenguanView2.setVisibility(View.GONE);
				fenguanView3.setVisibility(View.GONE);
				ViewBinder.bindView(fenguanPhoto1, otherVenues.get(0).getVenueBigPicPath());
				fenguanName1.setText(otherVenues.get(0).getVenName());
			} else if (otherVenues.size() == 2) {
				fenguanView1.setVisibility(View.VISIBLE);
				fenguanView2.setVisibility(View.VISIBLE);
				fenguanView3.setVisibility(View.GONE);
				ViewBinder.bindView(fenguanPhoto1, otherVenues.get(0).getVenueBigPicPath());
				fenguanName1.setText(otherVenues.get(0).getVenName());
				ViewBinder.bindView(fenguanPhoto2, otherVenues.get(1).getVenueBigPicPath());
				fenguanName2.setText(otherVenues.get(1).getVenName());
			} else {
				fenguanView1.setVisibility(View.VISIBLE);
				fenguanView2.setVisibility(View.VISIBLE);
				fenguanView3.setVisibility(View.VISIBLE);
				ViewBinder.bindView(fenguanPhoto1, otherVenues.get(0).getVenueBigPicPath());
				fenguanName1.setText(otherVenues.get(0).getVenName());
				ViewBinder.bindView(fenguanPhoto2, otherVenues.get(1).getVenueBigPicPath());
				fenguanName2.setText(otherVenues.get(1).getVenName());
				ViewBinder.bindView(fenguanPhoto3, otherVenues.get(2).getVenueBigPicPath());
				fenguanName3.setText(otherVenues.get(2).getVenName());
			}
		} else {
			fenguanView1.setVisibility(View.GONE);
			fenguanView2.setVisibility(View.GONE);
			fenguanView3.setVisibility(View.GONE);
		}
		
		// Slot 1 stays visible in every case as the upload entry. One album shows slot 2 only, and
		// two or more show slots 2 and 3 with the first two albums.
		if (albums != null && albums.size() > 0) {
			if (albums.size() == 1) {
				albumView1.setVisibility(View.VISIBLE);
				albumView2.setVisibility(View.VISIBLE);
				albumView3.setVisibility(View.GONE);
				ViewBinder.bindView(album2, albums.get(0).getBigpicPath());
			} else if (albums.size() >= 2) {
				albumView1.setVisibility(View.VISIBLE);
				albumView2.setVisibility(View.VISIBLE);
				albumView3.setVisibility(View.VISIBLE);
				ViewBinder.bindView(album2, albums.get(0).getBigpicPath());
				ViewBinder.bindView(album3, albums.get(1).getBigpicPath());
			}
		} else {
			// With no albums, slot 2 shows the venue's own big picture. The album 2 click handler
			// then opens that picture in a dialog.
			ViewBinder.bindView(album2, venue.getVenueBigPicPath());
			albumView1.setVisibility(View.VISIBLE);
			albumView2.setVisibility(View.VISIBLE);
			albumView3.setVisibility(View.GONE);
		}
		venuesInfo.setText(venue.getIntroduce());

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		String userId;
		switch (v.getId()) {
		case R.id.rightButton:
			// Before the first detail response, venue is null and a tap does nothing.
			if (venue == null) {
				break;
			}
			ShareInfo info = new ShareInfo();
			// The title joins the city and the venue name with a space, for example "CityA
			// VenueB".
			info.setTitle(venue.getCity() +" "+venue.getVenName());
			info.setTitleUrl(venue.getShareUrl());
			info.setSiteUrl(venue.getShareUrl());
			info.setUrl(venue.getShareUrl());
			info.setText(venue.getVenName());
			info.setImageUrl(venue.getVenueBigPicPath());
			info.setShareType(0);
			info.setCustomTitle(venue.getVenName());
			// The custom text puts the venue name and its introduction after a booking prompt,
			// separated by a comma.
			info.setCustomText("快来在线预订  " + venue.getVenName() + ","
					+ venue.getIntroduce());
			intent = new Intent(this, MoodShareActivity.class);
			intent.putExtra("shareModel", info);
			startActivity(intent);
			break;
		case R.id.venues_detail_first_huika_img:
			// Like the second card below, this does nothing when the list is null or empty,
			// matching the slot left unfilled by bindData.
			if (venueCards == null || venueCards.size() == 0) {
				break;
			}
			intent = new Intent(this,VenuesBuyCardActivity.class);
			intent.putExtra("card", venueCards.get(0));
			startActivity(intent);
			break;
		case R.id.venues_detail_second_huika_img:
			if (otherVenueCards == null || otherVenueCards.size() == 0) {
				break;
			}
			intent = new Intent(this,VenuesBuyCardActivity.class);
			intent.putExtra("card", otherVenueCards.get(0));
			startActivity(intent);
			break;
		case R.id.venues_detail_huika_more:
			intent = new Intent(this,VenuesCardActivity.class);
			intent.putExtra("VenuesId", venuesId);
			intent.putExtra("orgCode", orgCode);
			// Passes the same venue id and org code as the detail request, plus a type value of
			// "1".
			intent.putExtra("type", "1");
			startActivity(intent);
			break;
		case R.id.venues_detail_fenguanPhoto1:
			intent = new Intent(this,VenuesSubDetailsActivity.class);
			// Reads index 0 of otherVenues without a size check. bindData fills this slot from the
			// same index.
			intent.putExtra("subVenuesId", otherVenues.get(0).getVenueId());
			intent.putExtra("subOrgCode", otherVenues.get(0).getOrgCode());
			startActivity(intent);
			break;
		case R.id.venues_detail_fenguanPhoto2:
			intent = new Intent(this,VenuesSubDetailsActivity.class);
			intent.putExtra("subVenuesId", otherVenues.get(1).getVenueId());
			intent.putExtra("subOrgCode", otherVenues.get(1).getOrgCode());
			startActivity(intent);
			break;
		case R.id.venues_detail_fenguanPhoto3:
			intent = new Intent(this,VenuesSubDetailsActivity.class);
			intent.putExtra("subVenuesId", otherVenues.get(2).getVenueId());
			intent.putExtra("subOrgCode", otherVenues.get(2).getOrgCode());
			startActivity(intent);
			break;
		case R.id.venues_detail_fenguan_more:
			// Only the org code is passed, not the venue id.
			intent = new Intent(this,ChildVenuesActivity.class);
			intent.putExtra("orgCode", orgCode);
			startActivity(intent);
			break;
		case R.id.venues_detail_album1:
			intent = new Intent(VenuesDetailsActivity.this,
					ReleaseImageActivity.class);
			// Uploads are tied to this venue through fkId, with album type "2" and module name
			// "venue".
			intent.putExtra("fkId", venuesId);
			intent.putExtra("albuType", "2");
			intent.putExtra("modulename", "venue");
			startActivity(intent);
			break;
		case R.id.venues_detail_album2:
			if (albums != null && albums.size() > 0) {
				boolean ismyPhoto;
				// Needs a logged-in session. ismyPhoto is true only when the first album's creator
				// equals the current user id.
				userId = AppContext.UserSession.getLoginEntity().getUserId();
				ismyPhoto = albums.get(0).getCreateUser().equals(userId) ? true
						: false;
				intent = new Intent(this, PhotoActivity.class);
				intent.putExtra("albuType", "2");
				intent.putExtra("fkId", venuesId);
				intent.putExtra("albumId", albums.get(0).getAlbumId());
				intent.putExtra("AlbumEntity",albums.get(0));
				intent.putExtra("isMySport", false);
				intent.putExtra("ismyPhoto", ismyPhoto);
				startActivity(intent);
			}else{
				// Falls back to the picture that bindData put in this slot when the venue has no
				// albums.
				new ShowImageDialog(this, venue.getVenueBigPicPath());
			}
			break;
		case R.id.venues_detail_album3:
			boolean ismyPhoto;
			// Unlike slot 2, there is no size check here. The handler reads the second album,
			// which bindData puts in slot 3.
			userId = AppContext.UserSession.getLoginEntity().getUserId();
			ismyPhoto = albums.get(1).getCreateUser().equals(userId) ? true
					: false;
			intent = new Intent(this, PhotoActivity.class);
			intent.putExtra("albuType", "2");
			intent.putExtra("fkId", venuesId);
			intent.putExtra("albumId", albums.get(1).getAlbumId());
			intent.putExtra("AlbumEntity",albums.get(1));
			intent.putExtra("isMySport", false);
			intent.putExtra("ismyPhoto", ismyPhoto);
			startActivity(intent);
			break;
		case R.id.venues_detail_album_more:
			// Opens the full album grid for this venue with the same album type and fkId as the
			// upload and photo screens.
			intent = new Intent(this, WaterFallActivity.class);
			intent.putExtra("albuType", "2");
			intent.putExtra("fkId", venuesId);
			intent.putExtra("isJoin", true);
			intent.putExtra("isMySport", false);
			intent.putExtra("isFromVenue", 1);
			startActivity(intent);
			break;
		case R.id.venues_detail_venues_phone:
			if(venue.getMobile() != null){
				// ACTION_CALL places the call directly rather than opening the dialer. This needs
				// the CALL_PHONE permission.
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + venue.getMobile())));
			}
			break;
		case R.id.venues_detail_venues_location:
			intent = new Intent(VenuesDetailsActivity.this,
					BasicMapActivity.class);
			// The whole venue object goes to the map screen under "data", with type 55.
			intent.putExtra("type", 55);
			intent.putExtra("data", venue);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
