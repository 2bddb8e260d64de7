/*
 * Shows a finished route on an AMap map and lets the user save it, attach up to four photos and
 * share it. The route arrives in one of two ways. If the intent carries a gps_id, the saved track
 * is requested from the server and drawn when the reply reaches onPostHandle. Otherwise the
 * positions passed in the intent are drawn once the map calls onMapLoaded. Button clicks start
 * package-level tasks and listeners, and the HTTP replies come back through onPostHandle, which
 * switches on the task tag and, after a save, on finishAction. Photos are chosen in
 * SelectPicActivity (request 99) and shown by refreshPhotoViews, and sharing opens
 * MoodShareActivity, using request 88 when photos were uploaded first.
 */
package com.obdeno.meetwalk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.mood.MoodShareActivity;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.share.ShareInfo;
import com.obdeno.mdschool.util.ViewTextUtils;
import com.obdeno.mdschool.view.XListView;
import com.obdeno.meetwalk.db.GPSPositionModule;
import com.obdeno.meetwalk.db.GpsData;
import com.obdeno.meetwalk.db.PhoneDataServiceReturn;
import com.obdeno.meetwalk.model.JoinTargetServiceReturn;
import com.obdeno.meetwalk.model.RouteLinePhoto;
import com.obdeno.meetwalk.model.SaveRouteResult;
import com.obdeno.meetwalk.model.SubRouteLinePhoto;
import com.obdeno.meetwalk.model.TargetModel;
import com.obdeno.meetwalk.util.DisplayUtils;
import com.obdeno.mdschool.util.StringUtil;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.mimetra.rtring_c.logic.model.PositionServiceReturnValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Package-private fields and methods here are read and called by the package's task, handler and
 * listener classes, which receive this activity in their constructors.
 */
public class GPSRouteActivity extends BaseActivity implements View.OnClickListener,
		AMap.OnMapLoadedListener {
	protected boolean isDisplayed = false;
	protected boolean hasDrawn = false;
	// 按钮
	private TextView shareButton, noSaveButton, saveButton;
	private TextView shareLabel;
	// 标签
	TextView distanceText, timeText;
	private LinearLayout shareLayout;
	private RelativeLayout saveLayout;
	private ImageView backButton;
	private LinearLayout photosContainer;
	private RelativeLayout photoLayout1, photoLayout2, photoLayout3,
			photoLayout4;
	private ImageView photoImage1, photoImage2, photoImage3, photoImage4;
	private ImageView removeButton1, removeButton2, removeButton3, removeButton4;
	/**
	 * Nothing in this class sets this to true, so the first photo slot depends only on whether
	 * local photos exist.
	 */
	private boolean photosHidden = false;
	// 已经选择的照片数量
	private int selectedCount = 0;
	/**
	 * Index of the first selected photo still to upload when sharing; slots below it lose their
	 * remove button in updateRemoveButtons.
	 */
	int photoCountLimit = 0;
	// 运动数据
	String sportType = "1";
	/**
	 * Default used when the logged-in profile has no weight; onCreate replaces it with the profile
	 * value when one is set.
	 */
	float userWeight = 65;
	private String shareTitle = "";
	private String shareContent = "";
	private String holdDays = "1";
	/**
	 * Empty means the route has not been saved yet; after a successful save it holds the server id
	 * that the share link uses.
	 */
	String gpsId = "";
	// 照片链表
	private List<RouteLinePhoto> localPhotos;
	// 已经选择的照片
	List<RouteLinePhoto> selectedPhotos;
	// 运动轨迹
	List<GPSPositionModule> positions;
	/**
	 * Receives the results of ChatImageUploadThread, which uploadPhoto starts with this handler.
	 */
	Handler handler = new GpsRouteHandler(GPSRouteActivity.this);
	// 地图
	private MapView mapView;
	private AMap aMap;
	/**
	 * Filled by drawTrackLines and recreated by addStartMarker, which must run first; each entry
	 * is a separate coloured stretch of the track.
	 */
	private List<PolylineOptions> primaryPolylines;
	private List<PolylineOptions> secondaryPolylines;
	/**
	 * Progress dialog for drawing (type 1) and saving (type 2); each showProgressDialog call
	 * replaces this reference with a new dialog.
	 */
	private Dialog drawingDialog;
	// 目标
	Dialog targetDialog;
	private XListView targetListView;
	TargetAdapter targetAdapter;
	List<TargetModel> targets;
	/**
	 * Which entry of targets is preselected in the dialog and used for the team share link; it
	 * starts at 0.
	 */
	int selectedTargetIndex = 0;
	/**
	 * When true, shareTrack links to the selected target's team page instead of the single track.
	 */
	boolean isTargetMode = false;
	// 晨跑任务
	QueryMornRunTaskBean taskBean;
	/**
	 * Task outcome from the intent: "1", "2" and "3" pick a button set in onCreate, while "0" or
	 * null leaves the default buttons.
	 */
	String isOkState;
	// 网络请求
	List<GpsData> gpsDataList;
	com.obdeno.mdschool.request.HttpRequester requestManager;
	private String startTimeText = "";
	private boolean isSchool = false;
	int validCount = 0;
	/**
	 * Starts at -1; once a save succeeds, onPostHandle reads it to decide whether to stay, switch
	 * to sharing, or finish with a result.
	 */
	int finishAction = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_sport_line);
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.onCreate(savedInstanceState);
		requestManager = new com.obdeno.mdschool.request.HttpRequester(this,
				bHandler, this);
		// The map has to exist before initMap sets its style and registers onMapLoaded, which
		// draws the route.
		if (aMap == null) {
			aMap = mapView.getMap();
			initMap();
		}
		gpsId = getIntent().getStringExtra("gps_id");
		shareTitle = getIntent().getStringExtra("share_1");
		shareContent = getIntent().getStringExtra("share_2");
		sportType = getIntent().getStringExtra("sportType");
		isSchool = getIntent().getBooleanExtra("isSchool", false);
		validCount = getIntent().getIntExtra("validCount", 0);
		positions = new ArrayList<GPSPositionModule>();
		// The positions arrive as a serialized Object array and each element is cast back to
		// GPSPositionModule; a missing extra leaves the list empty.
		Object[] objects = (Object[]) getIntent().getSerializableExtra(
				"gpsPositionModules");
		if (objects != null) {
			for (int i = 0; i < objects.length; i++) {
				GPSPositionModule model = (GPSPositionModule) objects[i];
				positions.add(model);
			}
		}
		localPhotos = new ArrayList<RouteLinePhoto>();
		selectedPhotos = new ArrayList<RouteLinePhoto>();
		objects = (Object[]) getIntent().getSerializableExtra("photoLocPaths");
		if (objects != null) {
			for (int i = 0; i < objects.length; i++) {
				RouteLinePhoto photo = (RouteLinePhoto) objects[i];
				localPhotos.add(photo);
			}
		}
		initViews();
		// With a gps_id the route is already saved, so only the share buttons show and the track
		// is loaded from the server instead of the intent.
		if (StringUtil.isNotEmpty(gpsId)) {
			saveLayout.setVisibility(View.GONE);
			shareLayout.setVisibility(View.VISIBLE);
			new GPSRouteLoadPositionsTask(this).execute();
		} else {
			// The last recorded point becomes the base coordinate; with no points the base values
			// are left as they were.
			if (positions != null && positions.size() > 0) {
				baseLat = Double.parseDouble(positions.get(
						positions.size() - 1).getLat());
				baseLng = Double.parseDouble(positions.get(
						positions.size() - 1).getLng());
			}
			if (StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getWeight())) {
				userWeight = Float.parseFloat(AppContext.UserSession.getLoginEntity()
						.getWeight());
			}
			// The pattern formats to 21 characters (for example 2000年01月02日 03时04分05), so keeping
			// the first 20 drops the last digit of the seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss");
			startTimeText = sdf.format(new Date()).substring(0, 20);
			new GPSRouteEmptyTask(this).execute();
		}
		// 检查任务点
		taskBean = (QueryMornRunTaskBean) getIntent().getSerializableExtra("qmrtb");
		isOkState = getIntent().getStringExtra("isOK");
		// Task markers and the alternative buttons apply only when a task bean exists and the
		// state is anything other than "0".
		if (isOkState != null && !isOkState.equals("0") && taskBean != null) {
			addTaskMarkers();
			if (isOkState.equals("1")) {
				ViewTextUtils.setText(findViewById(R.id.tv_save_line_laber), "真棒！轻松完成了本次训练");
				saveButton.setText("保存提交");
				saveButton
						.setOnClickListener(new GPSRouteUploadMode1Listener(
								this));
				noSaveButton.setVisibility(View.VISIBLE);
				noSaveButton.setText("炫耀一下");
				noSaveButton
						.setOnClickListener(new GPSRouteUploadMode2Listener(
								this));
			} else if (isOkState.equals("2")) {
				ViewTextUtils.setText(findViewById(R.id.tv_save_line_laber), "别灰心，休息一会重新开始吧");
				saveButton.setText("休息会");
				saveButton
						.setOnClickListener(new GPSRouteUploadMode3Listener(
								this));
				noSaveButton.setVisibility(View.VISIBLE);
				noSaveButton.setText("重新开始");
				noSaveButton
						.setOnClickListener(new GPSRouteUploadMode4Listener(
								this));
			} else if (isOkState.equals("3")) {
				ViewTextUtils.setText(findViewById(R.id.tv_save_line_laber),
						"我已经完成任务了!现在要提交数据进行申诉。");
				saveButton.setText("立刻提交申诉");
				saveButton
						.setOnClickListener(new GPSRouteUploadMode5Listener(
								this));
				noSaveButton.setVisibility(View.GONE);
			}
		}
		positions.size();
	}

	private void initViews() {
		distanceText = (TextView) findViewById(R.id.tv_sport_km);
		distanceText.setText(getIntent().getStringExtra("sportDistance"));
		timeText = (TextView) findViewById(R.id.tv_sport_time);
		timeText.setText(getIntent().getStringExtra("sportTime"));

		shareButton = (TextView) findViewById(R.id.tv_doshare);
		shareButton.setOnClickListener(this);
		// Going by the view ids, saveButton is the "do not save" view and noSaveButton the "save"
		// view; onClick routes by id, so the default actions follow the ids, not the field names.
		saveButton = (TextView) findViewById(R.id.tv_donotsave);
		saveButton.setOnClickListener(this);
		noSaveButton = (TextView) findViewById(R.id.tv_dosave);
		noSaveButton.setOnClickListener(this);

		shareLayout = (LinearLayout) findViewById(R.id.rl_share_bt);
		saveLayout = (RelativeLayout) findViewById(R.id.rl_save_line_bt);

		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(this);

		photosContainer = (LinearLayout) findViewById(R.id.ll_imgs);
		shareLabel = (TextView) findViewById(R.id.tv_share_laber);

		photoLayout1 = (RelativeLayout) findViewById(R.id.rl_pic1);
		photoLayout2 = (RelativeLayout) findViewById(R.id.rl_pic2);
		photoLayout3 = (RelativeLayout) findViewById(R.id.rl_pic3);
		photoLayout4 = (RelativeLayout) findViewById(R.id.rl_pic4);

		photoImage1 = (ImageView) findViewById(R.id.im_pic1);
		photoImage2 = (ImageView) findViewById(R.id.im_pic2);
		photoImage3 = (ImageView) findViewById(R.id.im_pic3);
		photoImage4 = (ImageView) findViewById(R.id.im_pic4);
		removeButton1 = (ImageView) findViewById(R.id.remove1);
		removeButton2 = (ImageView) findViewById(R.id.remove2);
		removeButton3 = (ImageView) findViewById(R.id.remove3);
		removeButton4 = (ImageView) findViewById(R.id.remove4);
		photoImage1.setOnClickListener(this);
		photoImage2.setOnClickListener(this);
		photoImage3.setOnClickListener(this);
		photoImage4.setOnClickListener(this);
		removeButton1.setOnClickListener(this);
		removeButton2.setOnClickListener(this);
		removeButton3.setOnClickListener(this);
		removeButton4.setOnClickListener(this);

		// The first photo slot shows an add placeholder only when there are local photos to pick
		// from.
		if (localPhotos.size() > 0 && !photosHidden) {
			photoLayout1.setVisibility(View.VISIBLE);
			photoImage1.setBackgroundResource(R.drawable.add_pic2);
		} else {
			photoLayout1.setVisibility(View.GONE);
		}
		photoLayout2.setVisibility(View.GONE);
		photoLayout3.setVisibility(View.GONE);
		photoLayout4.setVisibility(View.GONE);
		shareLabel.setText(shareContent);

		// A sex value that is null, empty or anything other than "1" switches all three buttons to
		// the alternate backgrounds.
		if (AppContext.UserSession.getLoginEntity().getSex() == null
				|| AppContext.UserSession.getLoginEntity().getSex().equals("")
				|| !AppContext.UserSession.getLoginEntity().getSex().equals("1")) {
			shareButton.setBackgroundResource(R.drawable.bg_shareline_woman_bt);
			saveButton.setBackgroundResource(R.drawable.gps_bt_backgroun_woman);
			noSaveButton
					.setBackgroundResource(R.drawable.gps_bt_backgroun_woman);
		}
	}

	/**
	 * Hides the map controls and the location layer, makes the location circle transparent, and
	 * registers this activity so that onMapLoaded draws the route.
	 */
	private void initMap() {
		MyLocationStyle myLocationStyle;
		myLocationStyle = new MyLocationStyle();
		myLocationStyle
				.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.gps_current_position_man));
		myLocationStyle.radiusFillColor(getResources().getColor(
				android.R.color.transparent));
		myLocationStyle.strokeWidth(10);
		myLocationStyle.strokeColor(getResources().getColor(
				android.R.color.transparent));
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(false);
		aMap.setOnMapLoadedListener(this);
	}

	@Override
	public void onClick(View v) {
		final Intent intent;
		switch (v.getId()) {
		case R.id.iv_goback:
			intent = new Intent();
			intent.putExtra("isRestart", false);
			intent.putExtra("isClean", true);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_doshare:
			// Frames the whole track before the share task runs.
			zoomToTrack();
			new GpsRouteTask(this).execute();
			// If a selected photo at or beyond photoCountLimit exists, uploading starts at that
			// index and sharing continues from the upload results; otherwise the route is shared
			// at once with no upload.
			if (selectedPhotos.size() > photoCountLimit) {
				loadingDialog = new com.obdeno.mdschool.view.LoadingDialog(this);
				uploadPhoto(photoCountLimit);
			} else {
				shareTrack(false);
			}
			break;
		case R.id.tv_donotsave:
			intent = new Intent();
			intent.putExtra("isRestart", false);
			intent.putExtra("isClean", true);
			setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.tv_dosave:
			if (isNetworkAvailable(GPSRouteActivity.this)) {
				submitRoute();
			} else {
				com.obdeno.mdschool.view.ToastHelper.getInstance(GPSRouteActivity.this).show("请连接网络，否则数据无法保存到服务器。");
			}
			break;
		case R.id.im_pic1:
		case R.id.im_pic2:
		case R.id.im_pic3:
		case R.id.im_pic4:
			// The picker opens only while some local photo is still unselected.
			if (localPhotos.size() - selectedPhotos.size() > 0) {
				intent = new Intent(GPSRouteActivity.this,
						SelectPicActivity.class);
				// Each local photo is added and then removed again if its locPath matches a
				// selected photo, so the list passed on holds only unselected photos.
				List<RouteLinePhoto> models = new ArrayList<RouteLinePhoto>();
				for (int i = 0; i < localPhotos.size(); i++) {
					models.add(localPhotos.get(i));
					for (int j = 0; j < selectedPhotos.size(); j++) {
						if (localPhotos.get(i).getLocPath()
								.equals(selectedPhotos.get(j).getLocPath())) {
							models.remove(models.size() - 1);
						}
					}
				}
				intent.putExtra("photoLocPaths", models.toArray());
				intent.putExtra("choosePic", selectedCount);
				startActivityForResult(intent, 99);
			}
			break;
		case R.id.remove1:
			// The four remove buttons match list indices 0 to 3: the local copy's urlPath is reset
			// to "" so it can be picked again, then the entry is dropped and the slots redrawn.
			selectedCount--;
			for (int i = 0; i < localPhotos.size(); i++) {
				if (localPhotos.get(i).getLocPath()
						.equals(selectedPhotos.get(0).getLocPath())) {
					localPhotos.get(i).setUrlPath("");
				}
			}
			selectedPhotos.remove(0);
			refreshPhotoViews();
			break;
		case R.id.remove2:
			selectedCount--;
			for (int i = 0; i < localPhotos.size(); i++) {
				if (localPhotos.get(i).getLocPath()
						.equals(selectedPhotos.get(1).getLocPath())) {
					localPhotos.get(i).setUrlPath("");
				}
			}
			selectedPhotos.remove(1);
			refreshPhotoViews();
			break;
		case R.id.remove3:
			selectedCount--;
			for (int i = 0; i < localPhotos.size(); i++) {
				if (localPhotos.get(i).getLocPath()
						.equals(selectedPhotos.get(2).getLocPath())) {
					localPhotos.get(i).setUrlPath("");
				}
			}
			selectedPhotos.remove(2);
			refreshPhotoViews();
			break;
		case R.id.remove4:
			selectedCount--;
			for (int i = 0; i < localPhotos.size(); i++) {
				if (localPhotos.get(i).getLocPath()
						.equals(selectedPhotos.get(3).getLocPath())) {
					localPhotos.get(i).setUrlPath("");
				}
			}
			selectedPhotos.remove(3);
			refreshPhotoViews();
			break;
		default:
			break;
		}
	}

	/**
	 * Uploads the selected photo at index len on a background thread, which reports to handler;
	 * reloadLoginUser runs first because the user id is read right after it.
	 */
	void uploadPhoto(int len) {
		loadingDialog.show();
		reloadLoginUser();
		final com.obdeno.mdschool.request.ChatImageUploadThread cit = new com.obdeno.mdschool.request.ChatImageUploadThread(
				handler, ApiConfig.uploadUrl, selectedPhotos.get(len)
						.getLocPath(), AppContext.UserSession.getLoginEntity().getUserId(),
				AppContext.UserSession.getLoginEntity().getUserId(), "0", "share", "1000", this);
		cit.start();
	}

	public void resetState() {

	}

	/**
	 * Both markers use the first point. The polyline lists are recreated here, so this must run
	 * before drawTrackLines, which appends to them.
	 */
	public void addStartMarker() {
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		LatLng latLng = new LatLng(Double.parseDouble(positions.get(0).getLat()), Double.parseDouble(positions.get(0).getLng()));
		MarkerOptions startMarkerOption;
		startMarkerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.gps_sta_position)).anchor(0.5f, 0.5f);
		aMap.addMarker(startMarkerOption).setPosition(latLng);
		aMap.addMarker(startMarkerOption).setPosition(latLng);
		primaryPolylines = new ArrayList<PolylineOptions>();
		secondaryPolylines = new ArrayList<PolylineOptions>();
	}

	private Marker endMarker = null;

	/**
	 * Any earlier end marker is destroyed first, so redrawing the route leaves just one marker on
	 * the last point.
	 */
	public void addEndMarker() {
		if (endMarker != null)
			endMarker.destroy();
		MarkerOptions endMarkerOption = new MarkerOptions()
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.gps_end_position))
				.position(
						new LatLng(Double.parseDouble(positions.get(
								positions.size() - 1).getLat()), Double
								.parseDouble(positions.get(
										positions.size() - 1).getLng())))
				.anchor(0.5f, 0.5f);
		endMarker = aMap.addMarker(endMarkerOption);
	}

	/**
	 * Sixteen colour ints, one per step of the colour ramp that drawTrackLines applies at each end
	 * of the middle half of the route.
	 */
	private int[] lineColors = new int[] { -65279, -56320, -46847, -40703, -34559, -31743, -22527, -13311, -4095,
			-2949375, -4129023, -8388863, -14221566, -16711936, -15931380, -16207348,
	};

	/**
	 * Splits the route into quarters by point index: the first quarter is one polyline, the middle
	 * half has a colour ramp at each end, and the last quarter continues from a new polyline. Each
	 * coloured step is a separate polyline because a polyline carries a single colour. Example
	 * with 100 points: pos1 is 25 and pos2 is 75. Segments 1 to 24 form one line; segments 25 to
	 * 40 are 16 single segments coloured 0 to 15; 41 to 59 extend the last of them; 60 to 74 step
	 * the colour back from 15 to 1; 75 onward uses colour 0.
	 */
	public void drawTrackLines() {
		double latitude;
		double longitude;
		if (positions.size() > 1) {
			PolylineOptions polylineOption;
			int index = 0;
			for (int i = 1; i < positions.size(); i++) {
				LatLng latLng = new LatLng(Double.parseDouble(positions.get(i)
						.getLat()), Double.parseDouble(positions.get(i)
						.getLng()));
				latitude = Double.parseDouble(positions.get(i - 1).getLat());
				longitude = Double.parseDouble(positions.get(i - 1).getLng());
				// The quarter marks are computed by integer division: 10 points give pos1 = 2 and
				// pos2 = 7.
				int pos1 = positions.size() / 4;
				int pos2 = positions.size() * 3 / 4;
				// Segment 1 starts the first-quarter line and later segments extend it; when pos1
				// is 1 or less this branch is skipped and drawing begins in the middle branch.
				if (i < positions.size() / 4) {
					if (i == 1) {
						polylineOption = new PolylineOptions().color(
								getResources().getColor(
										R.color.gps_line_col1))
								.width(13).add(new LatLng(latitude, longitude))
								.add(latLng).zIndex(Integer.MAX_VALUE);
						primaryPolylines.add(polylineOption);
					} else {
						primaryPolylines.get(primaryPolylines.size() - 1).add(latLng);
					}
				} else if (i < positions.size() * 3 / 4) {
					// The rising ramp is checked first, so on a middle stretch of 16 segments or
					// fewer every segment takes a new colour and the falling ramp never runs;
					// index peaks at 16 but the highest colour read is 15.
					if (i < pos1 + 16) {
						polylineOption = new PolylineOptions().color(lineColors[index]).width(11)
								.add(new LatLng(latitude, longitude)).add(latLng).zIndex(Integer.MAX_VALUE);
						index++;
						primaryPolylines.add(polylineOption);
					} else if (pos2 - 16 < i) {
						index--;
						polylineOption = new PolylineOptions().color(lineColors[index]).width(11)
								.add(new LatLng(latitude, longitude)).add(latLng).zIndex(Integer.MAX_VALUE);
						primaryPolylines.add(polylineOption);
					} else {
						primaryPolylines.get(primaryPolylines.size() - 1).add(latLng);
					}
					// A second, wider line in another colour starts at pos1 and is extended over
					// the middle half; it is kept in secondaryPolylines.
					if (i == pos1) {
						polylineOption = new PolylineOptions().color(getResources().getColor(R.color.gps_line_col8))
								.width(13).add(new LatLng(latitude, longitude)).add(latLng).zIndex(Integer.MAX_VALUE);
						secondaryPolylines.add(polylineOption);
					} else {
						if (secondaryPolylines != null && secondaryPolylines.size() > 0)
							secondaryPolylines.get(secondaryPolylines.size() - 1).add(latLng);
					}
				} else if (i == pos2) {
					polylineOption = new PolylineOptions().color(lineColors[0]).width(13)
							.add(new LatLng(latitude, longitude)).add(latLng).zIndex(Integer.MAX_VALUE);
					primaryPolylines.add(polylineOption);
				} else {
					primaryPolylines.get(primaryPolylines.size() - 1).add(latLng);
				}
			}
		}
	}

	/**
	 * Draws only when the intent supplied points; for a saved route the list is still empty here
	 * and the same steps run when QUERY_SPORT_TRACK_DETAIL arrives. The progress dialog is shown
	 * and dismissed within this single call.
	 */
	@Override
	public void onMapLoaded() {
		if (positions != null && positions.size() > 0) {
			addStartMarker();
			showProgressDialog(1);
			drawTrackLines();
			zoomToTrack();
			if (secondaryPolylines != null && secondaryPolylines.size() > 0)
				aMap.addPolyline(secondaryPolylines.get(0));
			for (int i = 0; i < primaryPolylines.size(); i++) {
				aMap.addPolyline(primaryPolylines.get(i));
			}
			addEndMarker();
			if (drawingDialog != null && drawingDialog.isShowing())
				drawingDialog.dismiss();
		}
	}

	/**
	 * The default dialog text is kept for type 1 (drawing); type 2 replaces it with the submitting
	 * message. The dialog cannot be cancelled, so it stays until code dismisses it.
	 */
	private void showProgressDialog(int type) {
		drawingDialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_drawing, null);
		ImageView progressIn = (ImageView) view
				.findViewById(R.id.progress_in);
		AnimationDrawable animationDrawable = (AnimationDrawable) progressIn
				.getBackground();
		animationDrawable.start();
		TextView progressText = (TextView) view
				.findViewById(R.id.progress_text);
		if (type == 2) {
			progressText.setText("正在提交数据...");
		}
		drawingDialog.setContentView(view);
		drawingDialog.setCancelable(false);
		drawingDialog.show();
	}

	/**
	 * Builds the target picker from targets, which must be non-null; it is only opened after
	 * QUERY_TARGET_LIST returns at least one entry.
	 */
	private void showTargetDialog() {
		targetDialog = new Dialog(this, R.style.Theme_no_back_dialog);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_target, null);
		TextView justSaveView = (TextView) view
				.findViewById(R.id.tv_just_save);
		RelativeLayout saveView = (RelativeLayout) view
				.findViewById(R.id.rl_save_target);
		targetListView = (XListView) view.findViewById(R.id.pull_refresh_list);
		// With one or two targets the list height is set to 60 dp per row; with three or more the
		// layout height is kept.
		if (targets.size() < 3) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) targetListView.getLayoutParams();
			if (targets.size() == 1) {
				params.height = DisplayUtils.dip2px(this, 60);
			} else if (targets.size() == 2) {
				params.height = DisplayUtils.dip2px(this, 120);
			}
			targetListView.setLayoutParams(params);
		}
		targetListView.setPullLoadEnable(false);
		targetListView.setPullRefreshEnable(false);
		targetAdapter = new TargetAdapter();
		targetListView.setAdapter(targetAdapter);
		targetDialog.setContentView(view);
		targetDialog.setCancelable(false);
		justSaveView
				.setOnClickListener(new GPSRouteCancelClickListener(this));
		saveView.setOnClickListener(new GPSRouteConfirmClickListener(this));
		targetDialog.show();
	}

	/**
	 * Back leaves with the same result as the back arrow, unless the run is a school run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isSchool) {
				Intent intent = new Intent();
				intent.putExtra("isRestart", false);
				intent.putExtra("isClean", true);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// During a school run the key is reported as unhandled and super.onKeyDown is not
				// called.
				return false;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Computes the bounding box of all points and moves the camera to it with 10 px padding.
	 */
	private void zoomToTrack() {
		// The corners start at opposite extremes, so the first point sets all four; with no points
		// the box stays from (90,180) to (-90,-180).
		double southLatitude = 90;
		double westLongtitude = 180;
		double northLatitude = -90;
		double eastLongtitude = -180;
		for (int i = 0; i < positions.size(); i++) {
			if (Double.parseDouble(positions.get(i).getLat()) > northLatitude) {
				northLatitude = Double.parseDouble(positions.get(i).getLat());
			}
			if (Double.parseDouble(positions.get(i).getLat()) < southLatitude) {
				southLatitude = Double.parseDouble(positions.get(i).getLat());
			}
			if (Double.parseDouble(positions.get(i).getLng()) > eastLongtitude) {
				eastLongtitude = Double.parseDouble(positions.get(i).getLng());
			}
			if (Double.parseDouble(positions.get(i).getLng()) < westLongtitude) {
				westLongtitude = Double.parseDouble(positions.get(i).getLng());
			}
		}
		LatLngBounds bounds = new LatLngBounds.Builder()
				.include(new LatLng(southLatitude, westLongtitude))
				.include(new LatLng(northLatitude, eastLongtitude)).build();
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
	}

	/**
	 * Shows the "submitting" dialog before the save task runs; the CREATE_SPORT_TRACK reply,
	 * whether success or failure, dismisses it in onPostHandle.
	 */
	final void submitRoute() {
		showProgressDialog(2);
		new GPSRouteSaveRouteTask(this).execute();
	}

	/**
	 * Requests the saved track for gpsId; the reply is parsed as PositionServiceReturnValue and
	 * drawn under QUERY_SPORT_TRACK_DETAIL.
	 */
	final void requestTrackPositions() {
		HashMap<String, String> params = new HashMap<String, String>();
		reloadLoginUser();
		params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		params.put("gps_id", gpsId);
		requestManager.sendRequest(Constants.QUERY_SPORT_TRACK_DETAIL, params, false, PositionServiceReturnValue.class, true,
				false);
	}

	/**
	 * Sends the uploaded image URLs of the selected photos as a JSON list of timestamp and URL
	 * pairs; the CREATE_SPORT_IMG reply then opens sharing with request code 88.
	 */
	final void uploadPhotos() {
		HashMap<String, String> params = new HashMap<String, String>();
		reloadLoginUser();
		params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		List<SubRouteLinePhoto> subPhotos = new ArrayList<SubRouteLinePhoto>();
		for (RouteLinePhoto photo : selectedPhotos) {
			// "1" is the mark onActivityResult gives freshly chosen photos that have no server URL
			// yet, so those entries and null ones are left out.
			if (photo.getUrlPath() != null && !photo.getUrlPath().equals("1")) {
				SubRouteLinePhoto subPhoto = new SubRouteLinePhoto();
				subPhoto.setTs(photo.getTs());
				subPhoto.setImUrl(photo.getUrlPath());
				subPhotos.add(subPhoto);
			}
		}
		params.put("imUrls", new Gson().toJson(subPhotos));
		requestManager.sendRequest(Constants.CREATE_SPORT_IMG, params, false, null, true, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Request 99 returns from the photo picker; request 88 returns from sharing after an upload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 99:
			if (resultCode == RESULT_OK) {
				Object[] subPhotos = (Object[]) data
						.getSerializableExtra("choosePhotoLocPaths");
				if (subPhotos != null) {
					for (int i = 0; i < subPhotos.length; i++) {
						RouteLinePhoto subPhoto = (RouteLinePhoto) subPhotos[i];
						// Only entries the picker marked "1" are taken; the matching local photo
						// gets the same mark so later picker lists leave it out.
						if (subPhoto.getUrlPath().equals("1")) {
							for (int j = 0; j < localPhotos.size(); j++) {
								if (localPhotos.get(j).getLocPath().equals(
										subPhoto.getLocPath())) {
									localPhotos.get(j).setUrlPath("1");
								}
							}
							selectedPhotos.add(subPhoto);
							selectedCount++;
						}
					}
				}
				refreshPhotoViews();
			}
			break;
		// After sharing uploaded photos, the remove buttons are re-hidden for the photos below
		// photoCountLimit.
		case 88:
			updateRemoveButtons();
			break;
		default:
			break;
		}
	}

	/**
	 * Fills slots 1 to selectedCount with the chosen photos, disables clicks on those slots, and
	 * shows an add placeholder in the next slot while unselected local photos remain. Counts above
	 * 4 change nothing.
	 */
	private void refreshPhotoViews() {
		BitmapFactory.Options opts;
		Bitmap bmp;
		switch (selectedCount) {
		case 0:
			if (localPhotos.size() - selectedPhotos.size() > 0) {
				opts = new BitmapFactory.Options();
				// inSampleSize 4 decodes at a quarter of the width and height (1/16 of the
				// pixels): a 4000x3000 photo becomes 1000x750.
				opts.inSampleSize = 4; // width，hight设为原来的四分一（该参数请使用2的整数倍）
				bmp = BitmapFactory.decodeStream(getResources()
						.openRawResource(R.drawable.add_pic2), null, opts);
				photoImage1.setImageBitmap(bmp);
				photoLayout1.setVisibility(View.VISIBLE);
				removeButton1.setVisibility(View.GONE);
				photoImage1.setClickable(true);
			} else
				photoLayout1.setVisibility(View.GONE);
			photoLayout2.setVisibility(View.GONE);
			photoLayout3.setVisibility(View.GONE);
			photoLayout4.setVisibility(View.GONE);
			updateRemoveButtons();
			break;
		case 1:
			photoLayout1.setVisibility(View.VISIBLE);
			removeButton1.setVisibility(View.VISIBLE);
			photoImage1.setClickable(false);
			opts = new BitmapFactory.Options();
			opts.inSampleSize = 4;
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(0).getLocPath(),
					opts);
			photoImage1.setImageBitmap(bmp);
			if (localPhotos.size() - selectedPhotos.size() > 0) {
				bmp = BitmapFactory.decodeStream(getResources()
						.openRawResource(R.drawable.add_pic2), null, opts);
				photoImage2.setImageBitmap(bmp);
				photoLayout2.setVisibility(View.VISIBLE);
				removeButton2.setVisibility(View.GONE);
				photoImage2.setClickable(true);
			} else
				photoLayout2.setVisibility(View.GONE);
			photoLayout3.setVisibility(View.GONE);
			photoLayout4.setVisibility(View.GONE);
			updateRemoveButtons();
			break;
		case 2:
			photoLayout1.setVisibility(View.VISIBLE);
			removeButton1.setVisibility(View.VISIBLE);
			photoImage1.setClickable(false);
			photoLayout2.setVisibility(View.VISIBLE);
			removeButton2.setVisibility(View.VISIBLE);
			photoImage2.setClickable(false);
			opts = new BitmapFactory.Options();
			opts.inSampleSize = 4;
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(0).getLocPath(),
					opts);
			photoImage1.setImageBitmap(bmp);
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(1).getLocPath(),
					opts);
			photoImage2.setImageBitmap(bmp);
			if (localPhotos.size() - selectedPhotos.size() > 0) {
				bmp = BitmapFactory.decodeStream(getResources()
						.openRawResource(R.drawable.add_pic2), null, opts);
				photoImage3.setImageBitmap(bmp);
				photoLayout3.setVisibility(View.VISIBLE);
				removeButton3.setVisibility(View.GONE);
				photoImage3.setClickable(true);
			} else
				photoLayout3.setVisibility(View.GONE);
			photoLayout4.setVisibility(View.GONE);
			updateRemoveButtons();
			break;
		case 3:
			photoLayout1.setVisibility(View.VISIBLE);
			removeButton1.setVisibility(View.VISIBLE);
			photoImage1.setClickable(false);
			photoLayout2.setVisibility(View.VISIBLE);
			removeButton2.setVisibility(View.VISIBLE);
			photoImage2.setClickable(false);
			photoLayout3.setVisibility(View.VISIBLE);
			removeButton3.setVisibility(View.VISIBLE);
			photoImage3.setClickable(false);
			opts = new BitmapFactory.Options();
			opts.inSampleSize = 4;
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(0).getLocPath(),
					opts);
			photoImage1.setImageBitmap(bmp);
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(1).getLocPath(),
					opts);
			photoImage2.setImageBitmap(bmp);
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(2).getLocPath(),
					opts);
			photoImage3.setImageBitmap(bmp);
			if (localPhotos.size() - selectedPhotos.size() > 0) {
				bmp = BitmapFactory.decodeStream(getResources()
						.openRawResource(R.drawable.add_pic2), null, opts);
				photoImage4.setImageBitmap(bmp);
				photoLayout4.setVisibility(View.VISIBLE);
				removeButton4.setVisibility(View.GONE);
				photoImage4.setClickable(true);
			} else
				photoLayout4.setVisibility(View.GONE);
			updateRemoveButtons();
			break;
		case 4:
			photoLayout1.setVisibility(View.VISIBLE);
			removeButton1.setVisibility(View.VISIBLE);
			photoImage1.setClickable(false);
			photoLayout2.setVisibility(View.VISIBLE);
			removeButton2.setVisibility(View.VISIBLE);
			photoImage2.setClickable(false);
			photoLayout3.setVisibility(View.VISIBLE);
			removeButton3.setVisibility(View.VISIBLE);
			photoImage3.setClickable(false);
			photoLayout4.setVisibility(View.VISIBLE);
			removeButton4.setVisibility(View.VISIBLE);
			photoImage4.setClickable(false);
			opts = new BitmapFactory.Options();
			opts.inSampleSize = 4;
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(0).getLocPath(),
					opts);
			photoImage1.setImageBitmap(bmp);
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(1).getLocPath(),
					opts);
			photoImage2.setImageBitmap(bmp);
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(2).getLocPath(),
					opts);
			photoImage3.setImageBitmap(bmp);
			bmp = BitmapFactory.decodeFile(selectedPhotos.get(3).getLocPath(),
					opts);
			photoImage4.setImageBitmap(bmp);
			updateRemoveButtons();
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the remove button on the first photoCountLimit slots, the photos that come before the
	 * index where uploadPhoto starts. Values outside 1 to 4 leave every button as it is.
	 */
	private void updateRemoveButtons() {
		switch (photoCountLimit) {
		case 1:
			removeButton1.setVisibility(View.GONE);
			break;
		case 2:
			removeButton1.setVisibility(View.GONE);
			removeButton2.setVisibility(View.GONE);
			break;
		case 3:
			removeButton1.setVisibility(View.GONE);
			removeButton2.setVisibility(View.GONE);
			removeButton3.setVisibility(View.GONE);
			break;
		case 4:
			removeButton1.setVisibility(View.GONE);
			removeButton2.setVisibility(View.GONE);
			removeButton3.setVisibility(View.GONE);
			removeButton4.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		if (isSchool) {
		}
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
	 * Handles replies to the requests made with requestManager. Success is dispatched on taskTag;
	 * on failure any progress dialog is dismissed, and only a failed route save gets further
	 * handling.
	 */
	@Override
	protected void onPostHandle(int taskTag, Object data, boolean isSuccess,
			int statusCode, Object response, Object error) {
		super.onPostHandle(taskTag, data, isSuccess, statusCode, response, error);
		if (isSuccess) {
			switch (taskTag) {
			// A successful health-data reply starts the sync task.
			case Constants.CREATE_HEALTH_SPORT:
				PhoneDataServiceReturn pdsr = (PhoneDataServiceReturn) data;
				if (pdsr != null && pdsr.isSuccess()) {
					new GPSRouteSyncTask(this).execute();
				}
				break;
			// The stored morning-run task and the local sport points are cleared before the result
			// flag is checked, so they are cleared even when the save reply carries a false
			// result.
			case Constants.CREATE_SPORT_TRACK:
				SaveRouteResult resultValue = (SaveRouteResult) data;
				PreferencesToolkits.setQueryMornRunTaskBean(
						getApplicationContext(), null);
				new com.obdeno.mdschool.db.LocalDataStore(getApplicationContext())
						.clearSportPoints();
				com.obdeno.mdschool.view.ToastHelper.getInstance(getApplicationContext())
						.show("保存运动轨迹 成功");
				if (drawingDialog != null && drawingDialog.isShowing())
					drawingDialog.dismiss();
				// A successful save replaces the share texts, hold days and gpsId with server
				// values, so later shares link to the saved route.
				if (resultValue != null && resultValue.isResult()) {
					shareTitle = resultValue.getShare_1();
					shareContent = resultValue.getShare_2();
					holdDays = resultValue.getHoldDay();
					gpsId = resultValue.getGps_Id();
					// -1 keeps the activity open: it shares at once in target mode, otherwise it
					// redraws the photo slots for picking.
					if (finishAction == -1) {
						if (isTargetMode)
							shareTrack(false);
						else
							refreshPhotoViews();
					} else if (finishAction == 1) {
						Intent intent = new Intent();
						intent.putExtra("isRestart", false);
						intent.putExtra("isClean", true);
						setResult(RESULT_OK, intent);
						finish();
					} else if (finishAction == 2) {
						isSchool = false;
						shareLabel.setText(shareContent);
						saveLayout.setVisibility(View.GONE);
						shareLayout.setVisibility(View.VISIBLE);
						if (isTargetMode)
							shareTrack(false);
						else
							refreshPhotoViews();
					} else if (finishAction == 3) {
						Intent intent = new Intent();
						intent.putExtra("isRestart", false);
						intent.putExtra("isClean", true);
						setResult(RESULT_OK, intent);
						finish();
					} else if (finishAction == 4) {
						Intent intent = new Intent();
						intent.putExtra("isRestart", true);
						intent.putExtra("isClean", true);
						setResult(RESULT_OK, intent);
						finish();
					} else if (finishAction == 5) {
						ViewTextUtils.setText(findViewById(R.id.tv_save_line_laber),
								"恭喜，系统校对后发现你本次体能训练完全符合规定，成绩有效！");
						saveButton.setText("结束训练");
						saveButton
								.setOnClickListener(new GPSRouteResultClickListener(
										this));
					}
				}

				break;
			case Constants.CREATE_SPORT_IMG:
				shareTrack(true);
				break;
			// Replaces the positions with the server track, shows its duration and draws it in the
			// same order as onMapLoaded, starting with addStartMarker so the polyline lists exist.
			case Constants.QUERY_SPORT_TRACK_DETAIL:
				PositionServiceReturnValue positionServiceReturnValue = (PositionServiceReturnValue) data;
				if (positionServiceReturnValue != null
						&& positionServiceReturnValue.getPositions().size() > 0) {
					positions = positionServiceReturnValue.getPositions();
					timeText.setText(positionServiceReturnValue
							.getSportDuration());
					if (positions != null && positions.size() > 0) {
						addStartMarker();
						showProgressDialog(1);
						drawTrackLines();
						zoomToTrack();
						if (secondaryPolylines != null
								&& secondaryPolylines.size() > 0)
							aMap.addPolyline(secondaryPolylines.get(0));
						for (int i = 0; i < primaryPolylines.size(); i++) {
							aMap.addPolyline(primaryPolylines.get(i));
						}
						addEndMarker();
						if (drawingDialog != null && drawingDialog.isShowing())
							drawingDialog.dismiss();
					}
				}
				break;
			// A non-empty target list preselects the entry at selectedTargetIndex and opens the
			// picker; an empty one saves the route directly.
			case Constants.QUERY_TARGET_LIST:
				JoinTargetServiceReturn jtsr = (JoinTargetServiceReturn) data;
				if (jtsr != null && jtsr.getRunTargetList().size() > 0) {
					targets = jtsr.getRunTargetList();
					targets.get(selectedTargetIndex).setHachoosed(true);
					showTargetDialog();
				} else {
					submitRoute();
				}
				break;
			default:
				break;
			}
		} else {
			if (drawingDialog != null && drawingDialog.isShowing())
				drawingDialog.dismiss();
			if (error != null)
				switch (taskTag) {
				case Constants.CREATE_SPORT_TRACK:
					// Only this exact error text is treated as a rejected appeal and keeps the
					// activity open; any other save error is shown as a toast and the activity
					// finishes.
					if (error.toString().equals("体能申诉失败")) {
						ViewTextUtils.setText(findViewById(R.id.tv_save_line_laber),
								"抱歉，系统校对后发现你本次体能训练并不符合规定，成绩无效！");
						saveButton.setText("结束训练");
						saveButton
								.setOnClickListener(new GPSRouteExitClickListener(
										this));
					} else {
						com.obdeno.mdschool.view.ToastHelper.getInstance(GPSRouteActivity.this).show(error
								.toString());
						Intent intent = new Intent();
						intent.putExtra("isRestart", false);
						intent.putExtra("isClean", true);
						setResult(RESULT_OK, intent);
						finish();
					}
					break;
				default:
					break;
				}
		}
	}

	/**
	 * Builds the share payload and opens MoodShareActivity. In target mode all three links point
	 * to the selected target's team page, otherwise to the track for gpsId. With fromUpload the
	 * share is started for result 88 so the remove buttons are refreshed afterwards.
	 */
	public void shareTrack(boolean fromUpload) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setTitle("运动轨迹");
		if (isTargetMode) {
			shareInfo.setUrl(ApiConfig.baseUrl
					+ "shareApp/targetTrackShare.action?teamId="
					+ targets.get(selectedTargetIndex).getTeam_ref_id());
			shareInfo.setTitleUrl(ApiConfig.baseUrl
					+ "shareApp/targetTrackShare.action?teamId="
					+ targets.get(selectedTargetIndex).getTeam_ref_id());
			shareInfo.setSiteUrl(ApiConfig.baseUrl
					+ "shareApp/targetTrackShare.action?teamId="
					+ targets.get(selectedTargetIndex).getTeam_ref_id());
		} else {
			shareInfo.setUrl(ApiConfig.baseUrl
					+ "shareApp/sportTrackShare.action?sportId=" + gpsId);
			shareInfo.setTitleUrl(ApiConfig.baseUrl
					+ "shareApp/sportTrackShare.action?sportId=" + gpsId);
			shareInfo.setSiteUrl(ApiConfig.baseUrl
					+ "shareApp/sportTrackShare.action?sportId=" + gpsId);
		}
		shareInfo.setSite("运动轨迹");
		shareInfo.setShareType(11);
		if (StringUtil.isNotEmpty(shareContent))
			shareInfo.setText(shareContent);
		shareInfo.setCustomTitle("运动轨迹");
		shareInfo.setCustomText(shareTitle);
		final Intent intent = new Intent(GPSRouteActivity.this,
				MoodShareActivity.class);
		intent.putExtra("shareModel", shareInfo);
		if (fromUpload)
			startActivityForResult(intent, 88);
		else
			startActivity(intent);
	}

	// 用户信息丢失时从本地重新读取
	public void reloadLoginUser() {
		// Runs only when the session's user id is empty; the whole session object is then replaced
		// by the login stored on the device.
		if (!StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId())) {
			AppContext.UserSession = new com.obdeno.mdschool.db.LocalDataStore(this).getLoginUser();
		}
	}

	/**
	 * Caches the row views in the convertView tag so a recycled row skips the findViewById
	 * lookups.
	 */
	static class TargetViewHolder {
		TextView teamNameView;
		TextView targetNameView;
		RadioButton chooseRadio;
	}

	/**
	 * Backs the target picker with targets. Each row's radio button shows isHachoosed and gets a
	 * new RouteTargetClickListener bound to this adapter and the row position.
	 */
	class TargetAdapter extends BaseAdapter {
		final GPSRouteActivity activity = GPSRouteActivity.this;
		@Override
		public int getCount() {
			return targets.size();
		}

		@Override
		public Object getItem(int position) {
			return targets.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TargetViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(GPSRouteActivity.this).inflate(R.layout.listview_target, null);
				viewHolder = new TargetViewHolder();
				viewHolder.teamNameView = (TextView) convertView.findViewById(R.id.tv_team_name);
				viewHolder.targetNameView = (TextView) convertView.findViewById(R.id.tv_traget_name);
				viewHolder.chooseRadio = (RadioButton) convertView.findViewById(R.id.rb_choose);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (TargetViewHolder) convertView.getTag();
			}
			viewHolder.teamNameView.setText(targets.get(position).getTeamName());
			viewHolder.targetNameView.setText(targets.get(position).getTargetName());
			// The checked state is set on every bind, because a recycled row may still show the
			// previous row's state.
			viewHolder.chooseRadio.setChecked(targets.get(position).isHachoosed());
			viewHolder.chooseRadio.setOnClickListener(new RouteTargetClickListener(this, position));
			return convertView;
		}
	}

	/**
	 * Places one marker per task point, using a different icon for completed points.
	 */
	private void addTaskMarkers() {
		// Clears everything already on the map first; lat/lng strings that do not parse as numbers
		// throw NumberFormatException.
		aMap.clear();
		for (int i = 0; i < taskBean.getTaskPointList().size(); i++) {
			MarkerOptions markerOptions = new MarkerOptions();
			String latItude = taskBean.getTaskPointList().get(i).getLatItude();
			String longItude = taskBean.getTaskPointList().get(i).getLongItude();
			if (taskBean.getTaskPointList().get(i).isComplete()) {
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.tast_6));
			} else {
				markerOptions.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.tast_5));

			}
			markerOptions.position(new LatLng(Double.parseDouble(latItude),
					Double.parseDouble(longItude)));

			aMap.addMarker(markerOptions);
		}
	}

}
