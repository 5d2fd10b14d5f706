/*
 * Holds a city's id, name and province id. Gson can fill it through the SerializedName keys, or
 * parseCityInfomation can read the same keys from a JSONObject.
 */
package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 文件名：CityInfo
 * 描    述：城市信息类
 */
public class CityInfo {
    @SerializedName("cityId")
    public String mCityID;
    @SerializedName("cityName")
    public String mCityName;
    @SerializedName("provinceId")
    public String mProvinceID;

    /**
     * Does nothing when mCityInfo is null. Absent keys become "" here, whereas Gson leaves them
     * null.
     */
    public static void parseCityInfomation(JSONObject jsonObject, CityInfo mCityInfo) {
        if (mCityInfo != null) {
            mCityInfo.mCityID= jsonObject.optString("cityId");
            mCityInfo.mCityName = jsonObject.optString("cityName");
            mCityInfo.mProvinceID = jsonObject.optString("provinceId");
        }
    }
    public static CityInfo parseCityInfomation(JSONObject jsonObject) {
        CityInfo mCityInfo = new CityInfo();
        parseCityInfomation(jsonObject, mCityInfo);
        return mCityInfo;
    }

}
