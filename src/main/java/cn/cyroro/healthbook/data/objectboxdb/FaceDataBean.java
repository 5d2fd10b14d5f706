/*
 * Stored face record that links a phone number to recognition face data; the nested converter
 * keeps the face data in the database as a JSON string.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import com.arcsoft.facerecognition.AFR_FSDKFace;
import com.google.gson.Gson;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.converter.PropertyConverter;

/**
 * 保存人脸信息
 */
@Entity
public class FaceDataBean {

    @Id
    long id;

    @NameInDb("phoneNum")
    String phoneNum;

    /**
     * The converter maps this field to a String column, so the face object is stored only in its
     * JSON form.
     */
    @NameInDb("faceData")
    @Convert(converter = CatConverter.class, dbType = String.class)
    AFR_FSDKFace faceData; //检测到的人脸数据，以JSON字符串存入数据库

    public FaceDataBean() {
    }

    public FaceDataBean(String phoneNum, AFR_FSDKFace faceData) {
        this.phoneNum = phoneNum;
        this.faceData = faceData;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public AFR_FSDKFace getFaceData() {
        return faceData;
    }

    public void setFaceData(AFR_FSDKFace faceData) {
        this.faceData = faceData;
    }

    /**
     * Converts both ways with Gson, using a fresh instance per call. Null maps to null in each
     * direction, so an unset face stays unset after a round trip.
     */
    public static class CatConverter implements PropertyConverter<AFR_FSDKFace, String> {
        @Override
        public AFR_FSDKFace convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Gson gson=new Gson();

            // Rebuilds the face object from the JSON fields that Gson wrote out.
            AFR_FSDKFace afr_fsdkFace = gson.fromJson(databaseValue, AFR_FSDKFace.class);

            return afr_fsdkFace;
        }

        @Override
        public String convertToDatabaseValue(AFR_FSDKFace entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson gson=new Gson();

            String afrFsdkFace = gson.toJson(entityProperty);

            return afrFsdkFace;

        }
    }
}
