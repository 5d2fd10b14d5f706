/*
 * Carries one constitution name and its integer score across Android Parcel boundaries.
 * writeToParcel writes the name and then the score. CREATOR builds each copy through the Parcel
 * constructor, and readFromParcel reads the two values back in that same order.
 */
package cn.cyroro.healthbook.data.mode;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件名：CachePhysiqueScore
 * 描    述：体质名称 和体质评分
 */
public class CachePhysiqueScore implements Parcelable{

    /**
     * Used by CREATOR. The parcel must be positioned at data that writeToParcel wrote.
     */
    public CachePhysiqueScore(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<CachePhysiqueScore> CREATOR = new Creator<CachePhysiqueScore>(){
        @Override
        public CachePhysiqueScore createFromParcel(Parcel source){
            return new CachePhysiqueScore(source);
        }

        @Override
        public CachePhysiqueScore[] newArray(int size){
            return new CachePhysiqueScore[size];
        }
    };

    /**
     * Reading the int before the string would misalign the parcel and corrupt both values.
     */
    private void readFromParcel(Parcel in){
        physiqueName = in.readString();
        physiqueScore = in.readInt();
    }

    String physiqueName;
    int physiqueScore;

    public CachePhysiqueScore(String name, int score){
        this.physiqueName = name;
        this.physiqueScore = score;
    }

    public String getPhysiqueName(){
        return physiqueName;
    }

    public void setPhysiqueName(String physiqueName){
        this.physiqueName = physiqueName;
    }

    public int getPhysiqueScore(){
        return physiqueScore;
    }

    public void setPhysiqueScore(int physiqueScore){
        this.physiqueScore = physiqueScore;
    }

    @Override
    public int describeContents(){
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // 写入顺序须与 readFromParcel 的读取顺序一致
        dest.writeString(this.physiqueName);
        dest.writeInt(this.physiqueScore);
    }
}
