/*
 * Shows a Baidu map with a driving route from the device's current position to the company's
 * coordinates. onCreate reuses or creates the application-wide BMapManager, sets up the map view
 * and a driving search, and starts a LocationClient set to a 60-second scan interval. On each
 * resume, OnCallBack applies the theme colours to the title bar and, when the company has a
 * positive latitude, stores that point and asks for a location. Every location fix starts a
 * driving search, and a successful result replaces the overlays with the first route. The Back key
 * follows flags kept in GrobalVar.
 */
package com.evvovio.gnwca.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.bean.ThemeInfo;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.GrobalVar;
import com.evvovio.gnwcczwl.R;

public class Map extends Activity {
	private TextView mapTitle_text;
	/**
	 * Written by OnCallBack and read by the location listener as the route's end point; both stay
	 * 0.0 until a company latitude has been set.
	 */
	private double companyLat;
	private double companyLng;

	private BMapManager mMapManager;
	private String mMapKey = "YOUR_BAIDU_MAP_KEY";

	private MapView mapView;
	private LocationClient locClient;
	private BDLocationListener locationlistener;
	private MKSearch searchModel;

	private LinearLayout mapTitle;

	/**
	 * Runs on every resume. A null or empty theme colour falls back to the GrobalVar default, and
	 * no theme leaves the colours as they are. Color.parseColor throws IllegalArgumentException on
	 * text it cannot parse.
	 */
	private void OnCallBack() {
		ThemeInfo themeinfo = BaseApplication.getInstance().getAppTheme();
		if (themeinfo != null) {
			if (themeinfo.getTitlebgcolor() != null
					&& !themeinfo.getTitlebgcolor().equals("")) {
				mapTitle.setBackgroundColor(Color.parseColor(themeinfo
						.getTitlebgcolor()));
			} else {
				mapTitle.setBackgroundColor(Color
						.parseColor(GrobalVar.titleColor));
			}
			if (themeinfo.getTitlefontcolor() != null
					&& !themeinfo.getTitlefontcolor().equals("")) {
				mapTitle_text.setTextColor(Color.parseColor(themeinfo
						.getTitlefontcolor()));
			} else {
				mapTitle_text.setTextColor(Color
						.parseColor(GrobalVar.backColor));
			}
		}

		CompanyInfo companyinfo = BaseApplication.getInstance()
				.getAppCInfo();
		if (companyinfo != null) {
			// Route search is requested only when a positive latitude is set; otherwise companyLat
			// and companyLng keep their last values, or 0.0 if none was ever set.
			if (companyinfo.getLatitude() > 0.0) {
				this.companyLat = companyinfo.getLatitude();
				this.companyLng = companyinfo.getLongtitude();

				// The fix arrives asynchronously in onReceiveLocation, which uses the coordinates
				// just stored as the destination.
				this.locClient.requestLocation();
			}
		}
	}

	/**
	 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
	 */
	public class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			Log.d("MyGeneralListener", "onGetNetworkState error is " + iError);
			Toast.makeText(Map.this, R.string.net_error, Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onGetPermissionState(int iError) {
			Log.d("MyGeneralListener", "onGetPermissionState error is " + iError);
			if (iError == 300) {
				// 授权Key错误：
				Toast.makeText(Map.this, "baiduMap Key error！",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Must run after setContentView; it is called at the end of onCreate, so mapTitle is set
	 * before onResume's OnCallBack uses it.
	 */
	private void init() {
		mapTitle = (LinearLayout) findViewById(R.id.map_title);
		this.mapTitle_text = (TextView) findViewById(R.id.map_title_text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Kept in the application singleton, so the manager is created and initialised only once
		// across instances of this activity.
		mMapManager = BaseApplication.getInstance().getAppMap();
		if (mMapManager == null) {
			mMapManager = new BMapManager(getApplicationContext());

			// 如果使用地图sdk，请初始化地图Activity
			mMapManager.init(mMapKey, new MyGeneralListener());
			BaseApplication.getInstance().setAppMap(mMapManager);
		}
		setContentView(R.layout.activity_map);

		mapView = (MapView) findViewById(R.id.bmapsView);
		mapView.setLongClickable(true);
		mapView.setBuiltInZoomControls(true);
		mapView.getController().setZoom(13);

		// 定位
		locClient = new LocationClient(this.getApplicationContext());
		locationlistener = new BDLocationListener() {

			@Override
			public void onReceivePoi(BDLocation location) {

			}

			@Override
			public void onReceiveLocation(BDLocation location) {

				if (location != null) {
					// 获取定位结果
					double lat = location.getLatitude(); // 获取纬度信息
					double lng = location.getLongitude(); // 获取经度信息

					MKPlanNode stNode = new MKPlanNode();
					// GeoPoint takes integer microdegrees; for example, a latitude of 31.2304
					// becomes 31230400.
					stNode.pt = new GeoPoint((int) (lat * 1E6),
							(int) (lng * 1E6));
					MKPlanNode enNode = new MKPlanNode();
					enNode.pt = new GeoPoint((int) (companyLat * 1E6),
							(int) (companyLng * 1E6));
					// The route runs from the current location to the company point stored in
					// companyLat and companyLng by OnCallBack.
					searchModel.drivingSearch("中国", stNode, "中国", enNode);
				}

			}
		};
		searchModel = new MKSearch();

		searchModel.setDrivingPolicy(1);
		// The search is bound to the shared manager here, before any location fix can call
		// drivingSearch; only the driving-route callback does any work.
		searchModel.init(mMapManager, new MKSearchListener() {

			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult arg0,
					int arg1) {

			}

			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult arg0,
					int arg1) {

			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

			}

			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

			}

			@Override
			public void onGetPoiDetailSearchResult(int arg0, int arg1) {

			}

			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult result,
					int iError) {
				// An error code of 0 with a result is drawn; only the first route of the first
				// plan is shown.
				if (iError == 0 && result != null) {
					// 把登车路线图添加到 mapView 中
					RouteOverlay routeOverlay = new RouteOverlay(Map.this,
							mapView);
					// 此处仅展示其中一条，建议开发者在获取到 MKDrivingRouteResult 后，
					// 将路线方案展示给用户选择.
					routeOverlay.setData(result.getPlan(0).getRoute(0));

					// The result can arrive after the activity has started finishing, so the map
					// is only touched while it is still active.
					if (!isFinishing()) {
						// Clearing first means each new route replaces the previous one instead of
						// piling up.
						mapView.getOverlays().clear();
						mapView.getOverlays().add(routeOverlay);
						mapView.refresh();
						// 移动到导航起点
						mapView.getController().animateTo(result.getStart().pt);
					}
				} else {
					Toast.makeText(Map.this, "找不到目标地址", Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

			}

			@Override
			public void onGetAddrResult(MKAddrInfo arg0, int arg1) {

			}
		});

		LocationClientOption option = new LocationClientOption();
		// 设置定位条件
		option.setCoorType("bd09ll");
		option.setPriority(2);
		// 产品线名称
		option.setProdName("GlobalInterCloud");
		// 设置定位检测平台的间隔时间
		option.setScanSpan(60 * 1000);

		locClient.setLocOption(option);
		locClient.registerLocationListener(locationlistener);// 注册监听函数
		locClient.start();

		init();
	};

	@Override
	protected void onDestroy() {
		// Releases the map view and stops location updates; the BMapManager stays in the
		// application for later instances.
		mapView.destroy();
		locClient.stop();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When GrobalVar.isMap is set, Back just closes the map and clears the flag. Otherwise it
		// uses a two-press exit: from PressBack_num 0, the first press shows the hint and raises
		// it to 1, and the next press resets it to 0, clears isWeb and finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (GrobalVar.isMap) {
				finish();
				GrobalVar.isMap = false;
			} else {
				if (GrobalVar.PressBack_num != 1) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					GrobalVar.PressBack_num++;
				} else {
					GrobalVar.PressBack_num = 0;
					GrobalVar.isWeb = false;
					finish();
				}
			}
			// Returning true consumes the key, so the default Back behaviour never runs on top of
			// this handling.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Re-reads the theme and company data before resuming the map, so changes made while
		// paused take effect.
		this.OnCallBack();

		mapView.onResume();
		super.onResume();
	}

}
