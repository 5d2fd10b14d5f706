/*
 * Resolves the current city, either by a one-shot location fix or from a name sent by broadcast,
 * looks up its city code in the City table, and stores a CacheCityData row with the name, code and
 * insert time. Attaching to a window registers the broadcast receiver, starts a location fix or a
 * lookup for the shared static city name, and starts a handler loop that refreshes a Calendar once
 * per second. Detaching unregisters the receiver and stops that loop. The static mCityname is
 * shared by all instances and decides whether a location fix is still needed.
 */
package cn.cyroro.healthbook.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.cyroro.healthbook.data.db.DatabaseHelper;
import cn.cyroro.healthbook.data.mode.CacheCityData;
import cn.cyroro.healthbook.data.mode.City;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//////////////////////////////////////////////////
//天气预报界面的layout
/////////////////////////////////////////////////
public class WeatherLinearLayout extends LinearLayout {

	Context context;
	/**
	 * The ticking runnable checks this flag; once it is true, the next tick returns without
	 * reposting itself.
	 */
	boolean mStopThread = false;
	Handler mHandle;
	Runnable mRunable;
	Calendar mCalendar;
	private LocationClient mLocClient;
	String mCityId;
	/**
	 * Static, so a city found once stays known to later instances; null means no city has been
	 * resolved yet.
	 */
	public static String mCityname;
	/**
	 * Set when a broadcast carrying a city name arrives; searchAndInsertInfo reads it to decide
	 * whether to write for a named city.
	 */
	boolean mUpdateSuccess = false;
	/**
	 * One object is reused for every insert, with its fields overwritten each time.
	 */
	CacheCityData mCacheDate = new CacheCityData();
	Dao<CacheCityData, Integer> CacheDataDao;
	Dao<City, Integer> CityDao;
	List<City> results;
	WeatherReceiver mReceiver = new WeatherReceiver();
	
	
	public WeatherLinearLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		this.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// OpenHelperManager counts getHelper calls; destory() makes the matching releaseHelper
		// call. If createDao throws, the DAO fields that were not yet assigned stay null.
		ConnectionSource connectionSource = OpenHelperManager.getHelper(context, DatabaseHelper.class).getConnectionSource();
		try {
			CacheDataDao = DaoManager.createDao(connectionSource, CacheCityData.class);
			CityDao = DaoManager.createDao(connectionSource, City.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter filter = new IntentFilter("cn.cyroro.weather.updata_weather_other");
		filter.addAction("cn.cyroro.weather.updata_weather_location");
		// On API 33 and above, the receiver is registered as not exported, so it gets only
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(mReceiver, filter);
		}
		// With a null static name, this starts a location fix. Otherwise the stored name is passed
		// as cityname, which matches itself in searchAndInsertInfo's check.
		doLocation(mCityname);
		
		mStopThread = false;
		mHandle = new Handler();		////Handle的初始化 开启守护线程使用
		mRunable = new Runnable() {											
			@Override
			public void run() {
				if(mStopThread == true)
					return;
				
				mCalendar = Calendar.getInstance();
				mCalendar.setTimeInMillis(System.currentTimeMillis());
				
				long now = SystemClock.uptimeMillis();
				// Aligns the next run to a whole second of uptime. For now = 12345 ms, next =
				// 12345 + (1000 - 345) = 13000, which postAtTime reads on the uptime clock.
				long next = now + (1000 - now % 1000);
				
				mHandle.postAtTime(mRunable, next);
			}
		};
		// The first tick runs at once on the attaching thread; each tick then schedules the next.
		mRunable.run();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pairs with the registration in onAttachedToWindow.
		context.unregisterReceiver(mReceiver);
		//关闭守护线程
		mStopThread = true;
	}
	
	/**
	 * 接受广播的方式通知更新
	 */
	public class WeatherReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// The "other" action carries a city name in the "mcityname" extra. mUpdateSuccess is
			// set before the lookup because searchAndInsertInfo reads it.
			if(action.equals("cn.cyroro.weather.updata_weather_other"))
			{
				mUpdateSuccess = true;
				Bundle bundle = intent.getExtras();
				String cityname = bundle.getString("mcityname");
					
				doLocation(cityname);
			}
			else if(action.equals("cn.cyroro.weather.updata_weather_location")){
				// A null cityname makes searchAndInsertInfo write for the stored name, or starts a
				// location fix if no name is known yet.
				doLocation(null);
			}
		}
	}
	
	/**
	 * 显示卫星定位配置参数
	 */
	private void setLocationOption(){
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);				// 是否打开GPS  
		option.setCoorType("bd0911");		// 设置返回定位结果是百度经纬度  
		option.setAddrType("all");				// 设置定位结果包含地址信息  
		// The client is stopped at its first callback, so this interval does not keep producing
		// results.
		option.setScanSpan(500);		  		// 设置发起定位请求的间隔时间为500ms  
		mLocClient.setLocOption(option);	// 设置定位参数 
	}
	
	public void doLocation(final String cityname)
	{
		// A location fix runs only while the static name is unknown; once it is set, every call
		// goes straight to the lookup.
		if(mCityname == null)
		{
			// The client and its listener are built once per instance. The listener keeps the
			// cityname argument of the call that created it.
			if(mLocClient == null)
			{
				mLocClient = new LocationClient(getContext().getApplicationContext());
				setLocationOption();										//	设置定位参数		
				// The located city (or the failure marker) arrives here, and only then is it looked up.
				mLocClient.registerLocationListener(new BDLocationListener() {
					@Override
					public void onReceiveLocation(BDLocation location) {
						// Stopping at the first callback turns the periodic client into a one-shot
						// fix.
						mLocClient.stop();
						// Storing the failure marker in the static field means later doLocation
						// calls skip locating instead of retrying.
						mCityname = location.getCity() == null ? "定位失败" : location.getCity();
						getLocation(cityname);
					}
				});
			}

			mLocClient.start();
		}
		else
		{
			searchAndInsertInfo(cityname);					//可以接收其它控件发送的广播	
		}
	}
	
	public  void getLocation(String cityname){
		
		// On the path from onReceiveLocation, mCityname was just assigned, so this wait loop does
		// not run.
		while(mCityname == null)
		{
			try {
				mCityname = "";
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// On the failure marker, the user gets a toast and no row is written.
		if(mCityname.equals("定位失败"))
		{
			Toast.makeText(context, "定位失败！", Toast.LENGTH_LONG).show();
		}
		else
		{
			searchAndInsertInfo(cityname);
		}
	}
	
	public void searchAndInsertInfo(String cityname)
	{
		// Writes when no name is given, or when the given name equals the stored one before any
		// named broadcast. For example, with mCityname "X" and mUpdateSuccess false, "X" inserts
		// and "Y" does nothing.
		if(cityname == null || (mCityname.equals(cityname) && mUpdateSuccess == false))
		{
			try {
				mCityId = getResultCityCode(mCityname);
				mCacheDate.setInsertTime(new Date(System.currentTimeMillis()));
				mCacheDate.setCityID(mCityId);
				mCacheDate.setCityname(mCityname);
				// createIfNotExists skips the insert when a row with this object's id already
				// exists.
				CacheDataDao.createIfNotExists(mCacheDate);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}
	
	private String getResultCityCode(String cityname){
		try {
			QueryBuilder<City, Integer> queryBuilder = CityDao.queryBuilder();
			// Only the cityID column is selected, so the other fields of the returned City objects
			// are unset.
			queryBuilder.selectColumns("cityID");
			queryBuilder.where().eq("cityname", cityname);
			PreparedQuery<City> preparedQuery = queryBuilder.prepare();
			results = CityDao.query(preparedQuery);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// When several rows share the name, the first match is used; a city missing from the table
		// has no code.
		return results == null || results.isEmpty() ? null : results.get(0).getCityID();
	}
	
	public void destory()
	{
		// Balances the getHelper call in the constructor, so the owner should call this when the
		// view is discarded.
		OpenHelperManager.releaseHelper();
	}
}
