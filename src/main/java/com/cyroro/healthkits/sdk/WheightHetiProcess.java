/*
 * Collects height and weight from a combined scale, which arrive as separate (tag, value) results.
 * Each is rounded to one decimal, and once both are present they are stored in GlobalApplication
 * and uploaded. Storing height via setVisceraRate and weight via setBmr is what lets the body-fat
 * processes create their devices afterward. The body-fat and kcal helpers derive values from the
 * same fields plus the age and sex held in GlobalApplication.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.os.Handler;

import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.bluetooth.BleDevice;
import com.cyroro.healthkits.bluetooth.BleDeviceConnector;
import com.cyroro.healthkits.entity.ItemUploadParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * <p/>
 * 合体体重秤结果处理流程
 */
class WheightHetiProcess extends MeasureProcess {

    private float height;
    private float weight;
    private float bodyFat;
    private float kcal;
    private boolean heightReady = false;
    private boolean weightReady = false;
    private float heightOffset = 0;
    private float weightOffset;


    WheightHetiProcess(Context context, OnMeasureCallBack callback) {
        super(context, callback);
        // Both offsets start at zero and stay zero after these divisions, so readings are only
        // rounded, not shifted.
        heightOffset = heightOffset / 10;
        weightOffset = 0;
        weightOffset = weightOffset / 1000;
    }

    /**
     * 校正体重体脂参数
     */
    private void initParams() {
        computeBodyFat();
        computeKcal();
        DecimalFormat df1 = new DecimalFormat();
        df1.setMaximumFractionDigits(1);
    }

    /**
     * Computes 1.2 × BMI + 0.23 × getDeviceType() − 5.4 − 10.8 × getDataSource() and rounds to a
     * whole percent. For 70 kg, 175 cm, age 30 and sex 1 this gives 27.43 + 6.9 − 5.4 − 10.8 =
     * 18.13, stored as 18. Height must be non-zero for the division.
     */
    private void computeBodyFat() {
        double num = (weight * 1.2 / ((height / 100) * (height / 100))
                + 0.23 * GlobalApplication.instance.getDeviceType() - 5.4 - 10.8 * GlobalApplication.instance
                .getDataSource());
        bodyFat = Math.round(num);
    }

    /**
     * Uses the bodyFat from computeBodyFat, so it must run after it. With 18 % and 70 kg: 370 +
     * 21.6 × 82 × 0.7 = 1609.84, rounded to 1610.
     */
    private void computeKcal() {
        double bmrVal = (370 + 21.6 * (100 - bodyFat) * weight / 100.0);// 基础代谢率
        kcal = Math.round(bmrVal);
    }

    @Override
    public BleDevice createDevice(Context context, Handler mHandler) {
        return new BleDeviceConnector(context, mHandler);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResultsReceived(List results) {
        // results.get(0) is the tag. Exactly "weight" selects weight, and any other tag is treated
        // as height.
        if (results.get(0).equals("weight")) {
            weight = Float.parseFloat(String.valueOf(results.get(1)));
            BigDecimal b = new BigDecimal(weight + weightOffset);
            // Rounds HALF_UP to one decimal, so 172.36 becomes 172.4.
            weight = b.setScale(1, RoundingMode.HALF_UP).floatValue();
            weightReady = true;
        } else {
            // height
            height = Float.parseFloat(String.valueOf(results.get(1)));
            BigDecimal b = new BigDecimal(height + heightOffset);
            height = b.setScale(1, RoundingMode.HALF_UP).floatValue();
            heightReady = true;
        }
        // The ready flags are never cleared, so once both have arrived every further reading
        // triggers another store and upload.
        if (heightReady && weightReady) {
            params.put("height", height);
            params.put("weight", weight);
            GlobalApplication.instance.setVisceraRate(height); // 设置身高
            // cm
            GlobalApplication.instance.setBmr(weight); // 设置体重 kg
            GlobalApplication.instance.setSynced(true); // 同步是否成功
            ItemUploadParams upParams = new ItemUploadParams(
                    context,
                    context.getResources().getString(R.string.server_addr)
                            + context.getResources().getString(R.string.server_upload_addr),
                    params, false);
            new ResultTask(callback).execute(upParams);
        }
    }
}
