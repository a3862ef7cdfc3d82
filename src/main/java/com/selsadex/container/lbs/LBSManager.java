/*
 * Runs repeated AMap location updates and passes successful fixes to one listener. The constructor
 * sets up and starts the client. onLocationChanged posts each non-null fix to mHandler. The
 * handler calls getLocationInfo, which forwards only fixes whose error code is 0. stopLocation
 * ends updates and destroys the client.
 */
package com.selsadex.container.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Locale;

/**
 * 
 * 定位管理类
 * 
 */
public class LBSManager implements AMapLocationListener {

	/**
	 * 定位结果回调
	 * 
	 */
	public interface LocationListener {
		public void getLocation(AMapLocation aMapLocation);
	}

	/**
	 * 定位回调方法
	 */
	private LocationListener locationListener;

	/**
	 * 设置定位结果回调
	 * 
	 * @param locationListener
	 *            定位成功时的回调
	 */
	public void setLocationListener(LocationListener locationListener) {
		this.locationListener = locationListener;
	}

	// 定位完成消息
	public static final int MSG_LOCATION_FINISH = 1;

	// 定位客户端
	private AMapLocationClient locationClient = null;
	// 定位参数
	private AMapLocationClientOption locationOption = null;

	// 定位间隔时间,单位是毫秒
	private final static String LOCATION_INTERVAL = "10000";

	// 定位回调接口
	@Override
	public void onLocationChanged(AMapLocation location) {
		// Each callback sets the process-wide default locale to zh_CN, which affects all later
		// locale-dependent formatting in the app.
		final String languageToLoad = "zh";
		Locale locale = new Locale(languageToLoad, "CN");
		Locale.setDefault(locale);

		if (location != null) {
			Message msg = mHandler.obtainMessage();
			msg.obj = location;
			msg.what = MSG_LOCATION_FINISH;
			mHandler.sendMessage(msg);
		}
	};

	/**
	 * 定位成功后将结果交给回调
	 * 
	 * @param amapLocation
	 */
	public synchronized void getLocationInfo(AMapLocation amapLocation) {

		// Needs both a location and a listener. Fixes with a non-zero error code are dropped
		// without notice.
		if (amapLocation != null && locationListener != null) {

			// 定位成功回调信息
			if (amapLocation.getErrorCode() == 0) {
				locationListener.getLocation(amapLocation);
			}
		}
	}

	/**
	 * Created without a Looper, so it binds to the looper of the thread that builds the
	 * LBSManager, and that thread must have one. Because it overrides dispatchMessage, msg.what is
	 * never checked and every message is treated as a location.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			// 获取到定位结果
			AMapLocation loc = (AMapLocation) msg.obj;
			getLocationInfo(loc);
		}

	};

	/**
	 * 初始化定位参数配置
	 * 
	 * @param context
	 *            上下文
	 */
	private void initOption(Context context) {
		locationClient = new AMapLocationClient(context.getApplicationContext());
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		// 为定位对象设置定位监听
		locationClient.setLocationListener(this);
		// 相关设置
		locationOption.setNeedAddress(true);
		// Uses GPS first, in high-accuracy mode, and asks for address details with each fix.
		locationOption.setGpsFirst(true);
		if (!TextUtils.isEmpty(LOCATION_INTERVAL)) {
			// "10000" parses to 10000 ms, so fixes arrive about every 10 seconds.
			locationOption.setInterval(Long.valueOf(LOCATION_INTERVAL));
		}

	}

	/**
	 * 开始启动定位
	 * 
	 */
	private void startLocation() {
		// Relies on initOption having run first, since the client and its options are created
		// there.
		locationClient.setLocationOption(locationOption);
		// 开始启动定位
		locationClient.startLocation();
	}

	/**
	 * 停止定位并释放定位客户端
	 * 
	 */
	public void stopLocation() {
		// The client is destroyed and never recreated, so this instance cannot locate again; a new
		// LBSManager is needed.
		locationClient.stopLocation();
		locationClient.onDestroy();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public LBSManager(Context context) {
		// Locating starts inside the constructor and runs until stopLocation. Any fix dispatched
		// while locationListener is still null is dropped.
		this.initOption(context);
		this.startLocation();
	}

}
