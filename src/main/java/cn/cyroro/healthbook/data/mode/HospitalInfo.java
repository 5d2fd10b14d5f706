/*
 * Holds a hospital's address, attribute, category, contact, level and name. Gson can fill it
 * through the SerializedName keys, or parseHospitalInfomation can read the same six keys from a
 * JSONObject.
 */
package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 文件名：HospitalInfo
 * 描    述：医院信息数据类
 */
public class HospitalInfo {
 @SerializedName("hospitalAddress")
 public String mHospitalAddress;
 @SerializedName("hospitalAttribute")
 public String mHospitalAttribute;
 @SerializedName("hospitalCategory")
 public String mHospitalCategory;
 @SerializedName("hospitalContact")
 public String mHospitalContact;
 @SerializedName("hospitalLevel")
 public String mHospitalLevel;
 @SerializedName("hospitalName")
 public String mHospitalName;

 /**
  * Does nothing when mHospitalInfo is null. Absent keys become "" here, while Gson leaves them
  * null. A null jsonObject throws NullPointerException.
  */
 public static void parseHospitalInfomation(JSONObject jsonObject, HospitalInfo mHospitalInfo) {
  if (mHospitalInfo != null) {
   mHospitalInfo.mHospitalAddress = jsonObject.optString("hospitalAddress");
   mHospitalInfo.mHospitalAttribute = jsonObject.optString("hospitalAttribute");
   mHospitalInfo.mHospitalCategory = jsonObject.optString("hospitalCategory");
   mHospitalInfo.mHospitalContact = jsonObject.optString("hospitalContact");
   mHospitalInfo.mHospitalLevel = jsonObject.optString("hospitalLevel");
   mHospitalInfo.mHospitalName = jsonObject.optString("hospitalName");
  }
 }

 /**
  * Always returns a new instance. For an empty JSON object, all six fields are "".
  */
 public static HospitalInfo parseHospitalInfomation(JSONObject jsonObject) {
  HospitalInfo mHospitalInfo = new HospitalInfo();
  parseHospitalInfomation(jsonObject, mHospitalInfo);
  return mHospitalInfo;
 }

}
