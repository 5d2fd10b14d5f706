/*
 * Holds nine text fields for one illness entry. Gson can fill them through the SerializedName
 * keys, or parseIllInfomation can read the same nine keys from a JSONObject.
 */
package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 文件名：IllInfo
 * 描    述：病症数据类
 */
public class IllInfo {

    @SerializedName("section")
    public String mSection;
    @SerializedName("illName")
    public String mIllName;
    @SerializedName("summarize")
    public String mSummarize;
    @SerializedName("pathogeny")
    public String mPathogeny;
    @SerializedName("symptom")
    public String mSymptom;
    @SerializedName("treat")
    public String mTreat;
    @SerializedName("identify")
    public String mIdentify;
    @SerializedName("inspect")
    public String mInspect;
    /**
     * The id stays text, so a string id such as "007" keeps its leading zeros.
     */
    @SerializedName("id")
    public String id;

    /**
     * Does nothing when mIllInfo is null. Otherwise it overwrites every field, using "" for absent
     * keys, so values set earlier are lost.
     */
    public static void parseIllInfomation(JSONObject jsonObject, IllInfo mIllInfo) {
        if (mIllInfo != null) {
            mIllInfo.mSection = jsonObject.optString("section");
            mIllInfo.mIllName = jsonObject.optString("illName");
            mIllInfo.mSummarize = jsonObject.optString("summarize");
            mIllInfo.mPathogeny = jsonObject.optString("pathogeny");
            mIllInfo.mSymptom = jsonObject.optString("symptom");
            mIllInfo.mTreat = jsonObject.optString("treat");
            mIllInfo.mIdentify = jsonObject.optString("identify");
            mIllInfo.mInspect = jsonObject.optString("inspect");
            mIllInfo.id = jsonObject.optString("id");
        }
    }

    /**
     * Returns a new instance on each call.
     */
    public static IllInfo parseIllInfomation(JSONObject jsonObject) {
        IllInfo mIllInfo = new IllInfo();
        parseIllInfomation(jsonObject, mIllInfo);
        return mIllInfo;
    }

}
