/*
 * Starts a blood-pressure measurement through the shared HealthkitsSdk as soon as the screen is
 * created and only logs what comes back. onCreate registers a callback and then starts the fixed
 * BpBeitai type; a finished result is logged and the SDK stopped, errors are logged, and onDestroy
 * stops the SDK and clears the callback.
 */
package cn.cyroro.healthbook.function.measureBloodPressure;

import android.os.Bundle;
import android.util.Log;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.Timer;

public class MeasureBloodPressureActivity extends ViewActivity {

    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_blood_pressure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHealthkitsSdk();
    }

    @Override
    protected void onDestroy() {
        // Stopping and unregistering before super.onDestroy keeps the shared SDK from calling back
        // into a screen that is going away.
        HealthkitsSdk.getInstance().stop();
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        super.onDestroy();
    }

    //第一步  初始化sdk
    private void initHealthkitsSdk(){
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onDeviceConnected() {
            }

            @Override
            public void onMeasureFinished(MeasureResult result) {
                //测量完成之后的回调
                Log.d("resultresult",result+"MeasureBloodPressureActivity");
                HealthkitsSdk.getInstance().stop();
            }

            @Override
            public void onProgress(int progressCount, int countDown) {

            }

            @Override
            public void onError(int code, String message) {
            Log.e("HealthkitsSdk","MeasureBloodPressureActivity"+"错误代码："+code+","+message);
            }

            @Override
            public void onReceiveIntermediateData(int intermediateData) {
            }
        });
        //第二步 开始测量   参数为 测量的类型
        HealthkitsSdk.getInstance().startMeasure(HealthkitsSdk.HealthkitsType.BpBeitai);
    }
}
