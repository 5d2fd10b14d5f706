/*
 * Resolves the device's position with the Baidu location SDK and keeps a short city-plus-place
 * string built from the result. The constructor builds and configures a LocationClient with this
 * object as its listener. start() and stop() drive that client, and each fix arrives in
 * onReceiveLocation. That method stores the parsed string for getAddress() and logs it once per
 * start/stop cycle.
 */
package com.cyroro.healthkits.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.cyroro.healthkits.task.LocationRecorder;

import java.util.List;

public class BaiduLocationService implements BDLocationListener {

	private final String logTag = "cyroro_BaidulocationService";
	
	private Context context;
	
	public LocationClient locationClient = null;
	
	private String address;
	
	/**
	 * Split markers for parseAddress: the country marker and city marker cut the full address, and
	 * the position marker cuts the location description.
	 */
	private final String countryMarker = "中国";
	
	private final String cityMarker  = "市";
	
	private final String positionMarker = "在";
	
	/**
	 * Set after the first address is logged so later fixes stay quiet; stop() clears it.
	 */
	private boolean logged = false;

	@SuppressLint("LongLogTag")
	private String parseAddress(String addrStr, String describe) {
		
		try {
			
			// Index 1 needs the country marker to appear; a string with no city marker keeps the
			// whole remainder as the city.
			String city = addrStr.split(countryMarker)[1].split(cityMarker)[0];
			
			String position = describe.split(positionMarker)[1];
			
			return city + cityMarker + position;
		}
		catch(ArrayIndexOutOfBoundsException exp) {
			
			Log.e(logTag, "out of bounds error");
		}
		catch(NullPointerException exp) {
		
			Log.e(logTag, "Null pointer.");
		}
		
		// Reached only after one of the caught exceptions, so callers must expect null.
		return null;
	}
	
	/**
	 * Registers this object as the listener before setting options, so results go to
	 * onReceiveLocation once start() runs; it asks for address, location description and POI data,
	 * which parseAddress depends on.
	 */
	private void initLocationClient() {
		
		locationClient = new LocationClient(this.context);
		
		locationClient.registerLocationListener(this);

		LocationClientOption option = new LocationClientOption();
		
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式

		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度

		option.setScanSpan(0);
		
		option.setIsNeedAddress(true);
		
		option.setOpenGps(true); // 使用gps
		
		option.setLocationNotify(false); // 不用设置
		
		option.setIsNeedLocationDescribe(true); // 需要位置描述信息
		
		option.setIsNeedLocationPoiList(true); // 需要POI信息
		
		option.setIgnoreKillProcess(false);
		
		option.SetIgnoreCacheException(false);
		
		option.setEnableSimulateGps(false); // 需要过滤GPS仿真结果
		
		locationClient.setLocOption(option);
	}
	
	public BaiduLocationService(Context context) {
		
		this.context = context;
		
		this.initLocationClient();
	}
	
	public void start() {
		
		this.locationClient.start();
	}
	
	/**
	 * Clearing the flag first means the next start() logs its first address again.
	 */
	public void stop() {
		
		this.logged = false;
		
		this.locationClient.stop();
	}
	
	public String getAddress() {
		
		return this.address;
	}
	
	@SuppressLint("LongLogTag")
	@Override
	public void onReceiveLocation(final BDLocation location) {
		
		// Collects a readable dump of the fix: GPS results add speed, satellites, altitude and
		// direction, network results add the operator, and the other known types add only a
		// describe line.
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
	
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
			sb.append("\nheight : ");
			sb.append(location.getAltitude());
			sb.append("\ndirection : ");
			sb.append(location.getDirection());
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\ndescribe : ");
			sb.append("gps定位成功");
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());

			sb.append("\noperationers : ");
			sb.append(location.getOperators());
			sb.append("\ndescribe : ");
			sb.append("网络定位成功");
		} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
			sb.append("\ndescribe : ");
			sb.append("离线定位成功，离线定位结果也是有效的");
		} else if (location.getLocType() == BDLocation.TypeServerError) {
			sb.append("\ndescribe : ");
			sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
		} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
			sb.append("\ndescribe : ");
			sb.append("网络不同导致定位失败，请检查网络是否通畅");
		} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
			sb.append("\ndescribe : ");
			sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
		}
		
		sb.append("\nlocationdescribe : ");
		sb.append(location.getLocationDescribe());
		List<Poi> list = location.getPoiList();
		if (list != null) {
			sb.append("\npoilist size = : ");
			sb.append(list.size());
			for (Poi p : list) {
				sb.append("\npoi= : ");
				sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
			}
		}
		
		try {
			
			this.address = this.parseAddress(location.getAddrStr(), location.getLocationDescribe());
		}
		catch(NullPointerException exp) {
			
			Log.e(logTag, "Null pointer error");
			return;
		}

		new LocationRecorder();

		try {
			
			// Logs only the first address after start(); a null address at this point is logged
			// too.
			if(!this.logged) {
				
				Log.i(logTag, this.address);
				
				this.logged = true;
			}
		} 
		catch(NullPointerException exp) {
			
			Log.e(logTag, "Null pointer error");
		}
	}
}
