/*
 * Shows a map whose behaviour depends on the Intent's integer "type" extra, and marks places taken
 * from its Serializable "data" extra. onCreate reads both and calls initMap, which sets up the map
 * controller and route search and centres on a stored location. A switch then either turns on
 * tap-to-pick (types 3 and 33) or drops markers for one or many places. In pick mode a tap places
 * a marker and starts an async reverse lookup, whose callback fills mapBean and the address
 * fields, and the title button returns mapBean. For single-place types, each walk, bus or drive
 * tab starts an async route search from startPoint to endPoint, and its callback draws the first
 * path as one polyline.
 */
package com.obdeno.mdschool.activity.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.sport.CreateSportActivity;
import com.obdeno.mdschool.model.MapBean;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.model.club.Community;
import com.obdeno.mdschool.model.match.CompetitionEntity;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用类型地图<br>
 * 说明：地图类型由 Intent 的 type 指定，额外数据由 data 传入<br>
 * 1.确定：选择地址后以 key map 返回 MapBean，结果码为 mapType<br>
 * 2.使用标题TextView标题，ImageView确定按钮<br>
 */
public class BasicMapActivity extends BaseActivity implements
		View.OnClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener,
		RouteSearch.OnRouteSearchListener {

	private MapView mapView;// 地图
	/**
	 * Set once in initMap and used by every marker, camera and polyline call, so initMap must run
	 * before anything that touches the map.
	 */
	private AMap aMap;// 地图控制器对象
	/**
	 * Copy of the "type" extra, or 0 if it is absent; it picks both the setup in onCreate and what
	 * the title button does.
	 */
	private int mapType; // 地图标识
	/**
	 * Cast to a different class for each map type: one Venues, ClubInfo, CompetitionEntity or
	 * Sport, or a list of Sport, Venues or Community.
	 */
	private Serializable extraData;// 额外的数据
	private TextView titleText; // 标题
	/**
	 * Created only for types 3 and 33, which are also the only types that register the map click
	 * listener leading to reverseGeocode.
	 */
	private GeocodeSearch geocodeSearch;
	/**
	 * The picked place: recreated on each map tap, filled by onRegeocodeSearched, and set to null
	 * when a lookup fails, so the title button then shows a toast instead of returning.
	 */
	private MapBean mapBean;

	private TextView addressText;
	private EditText addressEdit;
	private Button cleanButton;
	/**
	 * Made visible only after a successful lookup in types 3 or 33.
	 */
	private View addressLayout;
	/**
	 * Made visible by the code only for type 33; its click handler returns a result for both 3 and
	 * 33.
	 */
	private ImageView titleButton;

	private LinearLayout routeTypeLayout;
	private RelativeLayout walkRouteLayout;
	private RelativeLayout busRouteLayout;
	private RelativeLayout driveRouteLayout;
	private ImageView walkIcon;
	private ImageView busIcon;
	private ImageView driveIcon;

	private RouteSearch routeSearch;
	/**
	 * The query modes passed to each route search; nothing in this class changes them from 0.
	 */
	private int busMode = 0;
	private int driveMode = 0;
	private int walkMode = 0;

	// busRouteResult 公交路径规划结果
	private BusRouteResult busRouteResult;
	/**
	 * These hold the last non-empty result of each kind and are read only inside the callback that
	 * stored them.
	 */
	private DriveRouteResult driveRouteResult;
	private WalkRouteResult walkRouteResult;

	/**
	 * 0 means no route chosen, 1 bus, 2 drive and 3 walk; onClick compares it before searching, so
	 * tapping the active tab again starts nothing.
	 */
	private int routeType = 0;

	/**
	 * startPoint comes from the stored location in initMap and stays null if that can't be read;
	 * endPoint is the destination for route searches.
	 */
	private LatLonPoint startPoint = null;
	private LatLonPoint endPoint = null;
	/**
	 * The only route line kept; drawRoute removes it before adding the next one.
	 */
	private Polyline routeLine;

	/**
	 * The order matters: mapView.onCreate must run before initMap calls getMap, and initMap must
	 * run before the switch adds markers or listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.basicmap_activity);
		// 度量单位初始化值取得
		MetricsUtil.initMetrics(this);

		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须调用 不可删除 创建地图

		addressLayout = findViewById(R.id.address);
		addressText = (TextView) findViewById(R.id.address1);
		addressEdit = (EditText) findViewById(R.id.address2);
		titleText = (TextView) findViewById(R.id.top_title);// 标题
		titleButton = (ImageView) findViewById(R.id.titleButton2);
		titleButton.setOnClickListener(this);

		cleanButton = (Button) findViewById(R.id.clean);
		cleanButton.setOnClickListener(this);

		routeTypeLayout = (LinearLayout) findViewById(R.id.route_type);
		// The route-type bar is shown only for a venue (55) or a match (20000). For every other type
		// the walk, bus and drive handlers cannot be reached from it.
		if (getIntent().getIntExtra("type", 0) == 55 || getIntent().getIntExtra("type", 0) == 20000) {
			routeTypeLayout.setVisibility(View.VISIBLE);
		} else {
			routeTypeLayout.setVisibility(View.GONE);
		}
		walkRouteLayout = (RelativeLayout) findViewById(R.id.route_type_walk);
		busRouteLayout = (RelativeLayout) findViewById(R.id.route_type_bus);
		driveRouteLayout = (RelativeLayout) findViewById(R.id.route_type_drive);

		walkRouteLayout.setOnClickListener(this);
		busRouteLayout.setOnClickListener(this);
		driveRouteLayout.setOnClickListener(this);

		walkIcon = (ImageView) findViewById(R.id.route_type_walk_icon);
		busIcon = (ImageView) findViewById(R.id.route_type_bus_icon);
		driveIcon = (ImageView) findViewById(R.id.route_type_drive_icon);

		// The visibility test above reads the same extra separately, so both agree on the type.
		mapType = getIntent().getIntExtra("type", 0); // 地图的类型
		extraData = getIntent().getSerializableExtra("data"); // 获取额外的数据

		initMap();

		switch (mapType) {
		case 3:// 选择地址
			titleText.setText(R.string.activity_address);
			aMap.setOnMapClickListener(this);
			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
			break;
		// Same as type 3 except that the confirm button is made visible.
		case 33:// 选择地址，显示确定按钮
			titleButton.setVisibility(View.VISIBLE);
			titleText.setText(R.string.activity_address);
			aMap.setOnMapClickListener(this);
			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);
			break;
		case 55: // 场馆地址
			titleText.setText("场馆地址");
			// Coordinates are strings parsed with Double.parseDouble. A null or non-numeric value
			// throws; the exception is reported and the type gets no marker, no camera move and,
			// here, no endPoint.
			try {
				LatLng latLng = new LatLng(Double.parseDouble(((Venues) extraData)
						.getLatiTude()), Double
						.parseDouble(((Venues) extraData).getLongiTude()));
				endPoint = new LatLonPoint(
						Double.parseDouble(((Venues) extraData).getLatiTude()),
						Double.parseDouble(((Venues) extraData)
								.getLongiTude()));
				addMarker(latLng, ((Venues) extraData).getVenName());
				moveToLatLng(latLng, null);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(BasicMapActivity.this, e);
			}
			break;
		case 10: // 运动列表
			titleText.setText(R.string.activity_mapType10);
			List<Sport> sportList = (List<Sport>) extraData;// 数据
			// Each item is parsed in its own try, so one bad coordinate skips only that marker.
			// The list types never move the camera, which stays at the stored location from
			// initMap.
			if (sportList != null) {
				for (int i = 0; i < sportList.size(); i++) {
					try {
						addMarker(new LatLng(Double.parseDouble(sportList.get(i)
								.getLatiTude()), Double.parseDouble(sportList.get(i)
								.getLongiTude())), sportList.get(i).getActName());
					} catch (Exception e) {
						PgyCrashManager.reportCaughtException(
								BasicMapActivity.this, e);
					}
				}
			}
			break;
		case 15: // 运动场馆
			titleText.setText(R.string.activity_mapType10);
			List<Venues> list = (List<Venues>) extraData;// 数据
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					try {
						addMarker(new LatLng(Double.parseDouble(list.get(i)
								.getLatiTude()), Double.parseDouble(list.get(i)
								.getLongiTude())), list.get(i).getVenName());
					} catch (Exception e) {
						PgyCrashManager.reportCaughtException(
								BasicMapActivity.this, e);
					}
				}
			}
			break;
		case 14: // 社团列表
			titleText.setText(R.string.activity_mapType10);
			List<Community> list2 = (List<Community>) extraData;// 数据
			if (list2 != null) {
				for (int i = 0; i < list2.size(); i++) {
					try {
						addMarker(new LatLng(Double.parseDouble(list2.get(i)
								.getLatiTude()), Double.parseDouble(list2.get(i)
								.getLongiTude())), list2.get(i).getClubName());
					} catch (Exception e) {
						PgyCrashManager.reportCaughtException(
								BasicMapActivity.this, e);
					}
				}
			}
			break;
		case 13: // 社团据点
			titleText.setText("社团据点");
			try {
				LatLng latLng = new LatLng(Double
						.parseDouble(((ClubInfo) extraData).latiTude), Double
						.parseDouble(((ClubInfo) extraData).longiTude));
				// endPoint is set only for single-place types 55, 13, 44 and 20000. It is the destination
				// for route searches.
				endPoint = new LatLonPoint(
						Double.parseDouble(((ClubInfo) extraData).latiTude),
						Double.parseDouble(((ClubInfo) extraData).longiTude));
				addMarker(latLng, ((ClubInfo) extraData).clubName);
				moveToLatLng(latLng, null);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(BasicMapActivity.this, e);
			}
			break;
		case 20000: // 赛事地址: the match's place, as a venue's
			titleText.setText("赛事地址");
			try {
				LatLng latLng = new LatLng(Double.parseDouble(((CompetitionEntity) extraData).latiTude),
						Double.parseDouble(((CompetitionEntity) extraData).longiTude));
				// Reuses the parsed latLng rather than parsing the strings again.
				endPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
				addMarker(latLng, ((CompetitionEntity) extraData).getCopetAddress());
				moveToLatLng(latLng, null);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(BasicMapActivity.this, e);
			}
			break;
		case 44: // 查看运动地址
			titleText.setText(R.string.activity_address);
			try {
				LatLng latLng = new LatLng(Double.parseDouble(((Sport) extraData)
						.getLatiTude()), Double
						.parseDouble(((Sport) extraData).getLongiTude()));
				addMarker(latLng, ((Sport) extraData).getActName());
				endPoint = new LatLonPoint(
						Double.parseDouble(((Sport) extraData).getLatiTude()),
						Double.parseDouble(((Sport) extraData).getLongiTude()));
				moveToLatLng(latLng, null);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(BasicMapActivity.this, e);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 开始路径查询
	 */
	public void searchRoute(LatLonPoint startPoint, LatLonPoint endPoint) {
		// Builds the query for the current routeType and starts it asynchronously; the result
		// arrives in the matching on*RouteSearched callback. When routeType is 0 or any other
		// value, nothing is started.
		final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
				startPoint, endPoint);
		if (routeType == 1) {// 公交
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
					fromAndTo, busMode, "南京", 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		} else if (routeType == 2) {// 驾车
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
					fromAndTo, driveMode, null, null, "");
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		} else if (routeType == 3) {// 步行
			RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(
					fromAndTo, walkMode);
			routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
		}
	}

	/**
	 * 初始化AMap对象
	 */
	private void initMap() {
		// The controller is fetched only once, and the default zoom of 14 is set before any camera
		// move. The route search object, though, is recreated on every call.
		if (aMap == null) {
			// 地图控制器对象
			aMap = mapView.getMap();
			aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0F));// 地图默认缩放等级
			aMap.setOnMapLoadedListener(this); // 地图加载完成监听器
		}

		routeSearch = new RouteSearch(this);// 路径规划初始化
		routeSearch.setRouteSearchListener(this);// 路径规划初始化监听器
		// 本地配置
		PreferenceStore ps;
		// If geoLat or geoLng is missing or not numeric, the exception is reported, startPoint
		// keeps its old value (null on the first call) and the camera does not move.
		try {
			ps = new PreferenceStore(this);
			LatLng mylocation = new LatLng(Double.parseDouble(ps
					.getString("geoLat")), Double.parseDouble(ps
					.getString("geoLng")));
			startPoint = new LatLonPoint(Double.parseDouble(ps
					.getString("geoLat")), Double.parseDouble(ps
					.getString("geoLng")));
			moveToLatLng(mylocation, null);
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}

	}

	/**
	 * 添加地图标记
	 */
	private void addMarker(LatLng latLng, String title) {
		// A titled marker gets a bitmap drawn from the title, and earlier markers stay. A marker
		// without a title (empty per StringUtil.isEmpty) first clears the whole map and uses a
		// default icon of hue 0, so map taps only ever leave one marker.
		MarkerOptions markerOptions = null;
		if (!StringUtil.isEmpty(title)) {
			markerOptions = new MarkerOptions().position(latLng)
					.icon(
							BitmapDescriptorFactory
									.fromBitmap(createMarkerBitmap(title)));
		} else {
			aMap.clear();
			markerOptions = new MarkerOptions().position(latLng).icon(
					BitmapDescriptorFactory
							.defaultMarker(0.0F));
		}
		aMap.addMarker(markerOptions);
		// Registered again on each call; onMarkerClick returns false, so the map keeps its own
		// default click handling.
		aMap.setOnMarkerClickListener(this);
	}

	/**
	 * 创建自定义地图标记
	 */
	public Bitmap createMarkerBitmap(String title) {
		// The inflated view has no parent and no size. Measuring it with UNSPECIFIED specs gives
		// its natural size, and laying it out at that size lets the drawing cache hold a bitmap of
		// it; without these steps the view would be 0 by 0.
		View mMarker = this.getLayoutInflater().inflate(
				R.layout.map_qp, null);
		TextView mTitle = (TextView) mMarker.findViewById(R.id.tv);
		mTitle.setText(title);
		int specWidth = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int specHeight = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		mMarker.measure(specWidth, specHeight);
		mMarker.layout(0, 0, mMarker.getMeasuredWidth(), mMarker
				.getMeasuredHeight());
		mMarker.buildDrawingCache();
		return mMarker.getDrawingCache();
	}

	/**
	 * 定位到指定经纬度
	 */
	private void moveToLatLng(LatLng latLng, AMap.CancelableCallback callback) {
		// Animates only the centre of the camera, so the current zoom is kept.
		aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
	}

	/**
	 * MapView needs the activity's resume, pause, save and destroy events passed on to it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		deactivate();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// The marker goes first because adding an untitled one clears the map; the lookup result
		// comes back later in onRegeocodeSearched.
		addMarker(latLng, null);
		reverseGeocode(latLng);
	}

	/**
	 * Only reverse lookups are made, so this callback is left empty.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

		// Result code 1000 is the only one that fills the address; 27 and 1008 each get their own
		// toast, and any other code gets a generic failure toast.
		if (rCode == 1000) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				String addressName = result.getRegeocodeAddress()
						.getFormatAddress()
						+ "附近";
				// When mapBean is null, a successful result updates nothing.
				if (mapBean != null) {
					mapBean.setProvince(result.getRegeocodeAddress()
							.getProvince());
					mapBean.setCity(result.getRegeocodeAddress().getCity());
					mapBean.setDistrict(result.getRegeocodeAddress()
							.getDistrict());
					// The building is the text after the township in the formatted address. For
					// example, "A省B市C区D街道E大厦" with township "D街道" gives "E大厦". The township is
					// used as a regex. If it is absent, or nothing follows it, the township itself
					// is stored, a missing township counting as empty text.
					String township = result.getRegeocodeAddress().getTownship();
					if (township == null) {
						township = "";
					}
					try {
						mapBean.setBuilding(township.length() == 0 ? township
								: result.getRegeocodeAddress()
								.getFormatAddress().split(township)[1]);
					} catch (Exception e) {
						PgyCrashManager.reportCaughtException(
								BasicMapActivity.this, e);
						mapBean.setBuilding(township);
					}
					// The province, city and district are joined with spaces as read-only text,
					// and the building goes into the editable field. The cursor is moved to the
					// end of the building text.
					addressText.setText(mapBean.getProvince() + " "
							+ mapBean.getCity() + " " + mapBean.getDistrict());
					addressEdit.setText(mapBean.getBuilding());
					addressEdit.setSelection(mapBean.getBuilding().length());
					if (mapType == 3
							|| mapType == 33) {
						addressLayout.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// On every failure path mapBean is cleared, so the confirm button then refuses
				// with a toast.
				ToastHelper.getInstance(BasicMapActivity.this).show(
						getResources().getString(R.string.map_notData));
				mapBean = null;
			}
		} else if (rCode == 27) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.net_error));
			mapBean = null;
		} else if (rCode == 1008) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.map_KeyError));
			mapBean = null;
		} else {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.get_fail));
			mapBean = null;
		}

	}

	/**
	 * 逆地理短名解析
	 */
	public void reverseGeocode(LatLng latLng) {
		// mapBean is replaced with the tapped coordinates, stored as strings, before the lookup
		// starts; the province, city, district and building are added by onRegeocodeSearched.
		mapBean = new MapBean();
		mapBean.setLongitude(String.valueOf(latLng.longitude));
		mapBean.setLatitude(String.valueOf(latLng.latitude));
		LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,
				latLng.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 20,
				GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(传入地址对应的经纬度)，第二参数表示范围多少米，第三个参数表示是高德还是GPS原生坐标系统
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Emptying the field makes the confirm button refuse until new text is entered.
		case R.id.clean:
			addressEdit.setText("");
			break;
		// Each route tab sets the clicked background on its own icon and the unclicked one on the
		// other two before searching.
		case R.id.route_type_walk:
			if (routeType != 3) {
				walkIcon
						.setBackgroundResource(R.drawable.gps_walk_clicked_man);
				busIcon
						.setBackgroundResource(R.drawable.gps_cycling_unclick_man);
				driveIcon
						.setBackgroundResource(R.drawable.gps_drive_unclick_man);
				routeType = 3;
				searchRoute(startPoint, endPoint);
			}
			break;
		case R.id.route_type_bus:
			if (routeType != 1) {
				walkIcon
						.setBackgroundResource(R.drawable.gps_walk_unclick_man);
				busIcon
						.setBackgroundResource(R.drawable.gps_cycling_clicked_man);
				driveIcon
						.setBackgroundResource(R.drawable.gps_drive_unclick_man);
				routeType = 1;
				searchRoute(startPoint, endPoint);
			}
			break;
		case R.id.route_type_drive:
			if (routeType != 2) {
				walkIcon
						.setBackgroundResource(R.drawable.gps_walk_unclick_man);
				busIcon
						.setBackgroundResource(R.drawable.gps_cycling_unclick_man);
				driveIcon
						.setBackgroundResource(R.drawable.gps_drive_clicked_man);
				routeType = 2;
				searchRoute(startPoint, endPoint);
			}
			break;
		// Types 3 and 33 behave the same. The building is taken from the edited field, so what the
		// user typed replaces the looked-up text. The result code is mapType and the MapBean goes
		// under the key "map"; setResult sends the data to the caller whatever component the
		// Intent names.
		case R.id.titleButton2:
			switch (mapType) {
			case 3:
				if (mapBean == null) {
					ToastHelper.getInstance(BasicMapActivity.this).show(
							getResources()
									.getString(R.string.map_qxzhddd));
				} else if (StringUtil
						.isEmpty(addressEdit.getText().toString())) {
					ToastHelper.getInstance(BasicMapActivity.this).show("活动地址不能为空");
				} else {
					mapBean.setBuilding(addressEdit.getText()
							.toString());
					Intent intent = new Intent(BasicMapActivity.this,
							CreateSportActivity.class);
					intent.putExtra("map", mapBean);
					setResult(mapType, intent);
					finish();
				}
				break;
			case 33:
				if (mapBean == null) {
					ToastHelper.getInstance(BasicMapActivity.this).show(
							getResources()
									.getString(R.string.map_qxzhddd));
				} else if (StringUtil
						.isEmpty(addressEdit.getText().toString())) {
					ToastHelper.getInstance(BasicMapActivity.this).show("活动地址不能为空");
				} else {
					mapBean.setBuilding(addressEdit.getText()
							.toString());
					Intent intent = new Intent(BasicMapActivity.this,
							CreateSportActivity.class);
					intent.putExtra("map", mapBean);
					setResult(mapType, intent);
					finish();
				}
				break;

			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false leaves marker clicks to the map's default handling.
		return false;
	}

	@Override
	public void onMapLoaded() {

	}

	/**
	 * Draws a route's points as one line, in place of the route drawn before; markers stay.
	 */
	private void drawRoute(List<LatLonPoint> points) {
		// Points are added in the order given, so the line follows the steps from start to end.
		PolylineOptions options = new PolylineOptions();
		for (LatLonPoint point : points) {
			options.add(new LatLng(point.getLatitude(), point.getLongitude()));
		}
		// Removing the old line keeps only one route on screen when the user switches between
		// tabs.
		if (routeLine != null) {
			routeLine.remove();
		}
		routeLine = aMap.addPolyline(options);
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		// Only the first path is drawn, walks and bus lines in turn, in place of the last route;
		// the destination marker stays. Results with no paths only show a toast.
		if (rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				busRouteResult = result;
				BusPath busPath = busRouteResult.getPaths().get(0);
				List<LatLonPoint> points = new ArrayList<LatLonPoint>();
				// A bus step may have a walking part and a bus line; the walk is added first so
				// the points follow the order of travel.
				for (BusStep step : busPath.getSteps()) {
					if (step.getWalk() != null) {
						for (WalkStep walkStep : step.getWalk().getSteps()) {
							points.addAll(walkStep.getPolyline());
						}
					}
					if (step.getBusLine() != null) {
						points.addAll(step.getBusLine().getPolyline());
					}
				}
				drawRoute(points);
			} else {
				ToastHelper.getInstance(BasicMapActivity.this).show(
						getResources().getString(R.string.map_notData));
			}

		} else if (rCode == 27) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.net_error));
		} else if (rCode == 1008) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.map_KeyError));
		} else {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.get_fail));
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
		// Same handling as the bus result: only the first path is drawn, step by step, and empty
		// results just show a toast.
		if (rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				// Drive steps each carry their own polyline, and these are joined end to end.
				driveRouteResult = result;
				DrivePath drivePath = driveRouteResult.getPaths().get(0);
				List<LatLonPoint> points = new ArrayList<LatLonPoint>();
				for (DriveStep step : drivePath.getSteps()) {
					points.addAll(step.getPolyline());
				}
				drawRoute(points);
			} else {
				ToastHelper.getInstance(BasicMapActivity.this).show(
						getResources().getString(R.string.map_notData));
			}

		} else if (rCode == 27) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.net_error));
		} else if (rCode == 1008) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.map_KeyError));
		} else {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.get_fail));
		}
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
		// Same handling as the bus result: only the first path is drawn, step by step, and empty
		// results just show a toast.
		if (rCode == 1000) {
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) {
				walkRouteResult = result;
				// Walking paths are flattened the same way as driving paths, step by step.
				WalkPath walkPath = walkRouteResult.getPaths().get(0);
				List<LatLonPoint> points = new ArrayList<LatLonPoint>();
				for (WalkStep step : walkPath.getSteps()) {
					points.addAll(step.getPolyline());
				}
				drawRoute(points);
			} else {
				ToastHelper.getInstance(BasicMapActivity.this).show(
						getResources().getString(R.string.map_notData));
			}
		} else if (rCode == 27) {
			// Unlike a failed address lookup, a failed route search clears no state, so the route
			// drawn before stays on the map.
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.net_error));
		} else if (rCode == 1008) {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.map_KeyError));
		} else {
			ToastHelper.getInstance(BasicMapActivity.this).show(
					getResources().getString(R.string.get_fail));
		}
	}
}
