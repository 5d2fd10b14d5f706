package cn.cyroro.healthbook.function.arcFace.faceDetecterToPrint;

import cn.cyroro.healthbook.function.arcFace.faceDetecterToMeasure.DetecterByMeasureActivity;

/**
 * 人脸登录后打印 (event mode): the face logs the person in, then the home prints their day's report
 * (result code 1111).
 */
public class DetecterByPrintActivity extends DetecterByMeasureActivity {

    @Override
    public void loginByFaceSuccess(String phoneNumber) {
        setResult(1111);
        finish();
    }
}
