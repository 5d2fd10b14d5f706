/*
 * Shared constants: handler what codes prefixed TSK, a mutable user id and two broadcast action
 * strings.
 */
package cn.cyroro.healthbook;

/**
 * 通用的常量类
 */
public class Constants {
	/**规定 TSK 开头的常量为异步任务的what代码*/
	public static final int TSK_CHECK_GRIDVIEW_POSITION = 1;
	public static final int TSK_CHECK_NEWS_POSITION = 1;
	public static final int TSK_ADD_SUBSCRIBES = 2;
	public static final int TSK_NOTIFY_DATE_CHANGE = 3;
	
	/**
	 * Not final, so any code may reassign it, and every reader sees the change.
	 */
	public static  String userIdId;
	
	public static final String ACTION_UPDATA_WEATHER_LOCATION = "cn.cyroro.weather.updata_weather_location";
	public static final String ACTION_UPDATA_WEATHER_OTHER = "cn.cyroro.weather.updata_weather_other";
}
