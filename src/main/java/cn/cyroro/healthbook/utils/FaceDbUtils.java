package cn.cyroro.healthbook.utils;

import cn.cyroro.healthbook.data.objectboxdb.FaceDataBean;
import cn.cyroro.healthbook.data.objectboxdb.FaceDataBean_;

import io.objectbox.Box;

/**
 * The faces of the people who logged in on this kiosk, one row per phone number.
 */
public class FaceDbUtils {

    /** Keeps faceData (the face feature as JSON) for phone, in place of any face kept for it before. */
    public static void addFace(Box<FaceDataBean> box, String phone, String faceData) {
        FaceDataBean bean = box.query().equal(FaceDataBean_.phoneNum, phone).build().findFirst();
        if (bean == null) {
            bean = new FaceDataBean(phone, null);
        }
        bean.setFaceData(new FaceDataBean.CatConverter().convertToEntityProperty(faceData));
        box.put(bean);
    }
}
