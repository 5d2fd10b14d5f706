package cn.cyroro.healthbook.data.mode;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 文件名：DoctorInfo
 * 描    述：医生信息数据类
 */
public class  DoctorInfo {
    /**
     * The Gson names match the keys read in parseDoctorInfomation. Parsing through Gson does not
     * strip "&nbsp;" from synopsis.
     */
    @SerializedName("section")
    public String mSection;
    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("speciality")
    public String mSpeciality;
    @SerializedName("synopsis")
    public String mSynopsis;
    @SerializedName("workUnit")
    public String mWorkUnit;

    public String getmWorkUnit() {
        return mWorkUnit;
    }

    public void setmWorkUnit(String mWorkUnit) {
        this.mWorkUnit = mWorkUnit;
    }

    public String getmSynopsis() {
        return mSynopsis;
    }

    public void setmSynopsis(String mSynopsis) {
        this.mSynopsis = mSynopsis;
    }

    public String getmSection() {
        return mSection;
    }

    public void setmSection(String mSection) {
        this.mSection = mSection;
    }

    public String getmSpeciality() {
        return mSpeciality;
    }

    public void setmSpeciality(String mSpeciality) {
        this.mSpeciality = mSpeciality;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    /**
     * Fills the fields only when mDoctorInfo is non-null. Absent keys become "". Every "&nbsp;" in
     * synopsis is deleted, not turned into a space, so "a&nbsp;b" becomes "ab".
     */
    public static void parseDoctorInfomation(JSONObject jsonObject, DoctorInfo mDoctorInfo) {
        if (mDoctorInfo != null) {
            mDoctorInfo.mSection= jsonObject.optString("section");
            mDoctorInfo.mId = jsonObject.optString("id");
            mDoctorInfo.mName = jsonObject.optString("name");
            mDoctorInfo.mSpeciality = jsonObject.optString("speciality");
            mDoctorInfo.mSynopsis = jsonObject.optString("synopsis").replace("&nbsp;","");
            mDoctorInfo.mWorkUnit = jsonObject.optString("workUnit");
        }
    }
    /**
     * Returns a new DoctorInfo filled from jsonObject.
     */
    public static DoctorInfo parseDoctorInfomation(JSONObject jsonObject) {
        DoctorInfo mDoctorInfo = new DoctorInfo();
        parseDoctorInfomation(jsonObject, mDoctorInfo);
        return mDoctorInfo;
    }
}
