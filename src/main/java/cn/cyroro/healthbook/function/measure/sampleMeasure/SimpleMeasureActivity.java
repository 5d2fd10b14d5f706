/*
 * Measurement screen built on the shared measure base class. It shows a banner from its own
 * layout, and it starts a measurement when the base class calls initMeasure. The title, back
 * button and auxiliary view getters return null, and so does getActivityInstance. The measurement
 * callbacks, report callbacks and cancelBack are all empty, so progress, completion and errors
 * change nothing on this screen.
 */
package cn.cyroro.healthbook.function.measure.sampleMeasure;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

public class SimpleMeasureActivity extends BaseMeasureActivity {
    /**
     * The banner is bound from activity_simple_measure and returned by getBannerView().
     */
    @BindView(R.id.banner_simple)
    Banner banner_simple;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_measure;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * This returns null, like the three getters after it, so the base class gets no toolbar views
     * from this screen.
     */
    @Override
    public TextView getTvTitle() {
        return null;
    }

    @Override
    public RelativeLayout getRlBack() {
        return null;
    }

    @Override
    public View getView1() {
        return null;
    }

    @Override
    public View getView2() {
        return null;
    }

    @Override
    public Banner getBannerView() {
        return banner_simple;
    }

    @Override
    public void initEcho() {

    }

    /**
     * The three values go to the MeasureDataUtils instance obtained for this activity first, and
     * start() is called on that same instance afterwards. This screen shows no result; its own
     * listener keeps the callbacks from reaching the screen opened before it.
     */
    @Override
    public void initMeasure(int stepStatus, String action, String address) {
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
        measureDataUtils.setMeasureData(stepStatus,action,address);
        // This listener is set before start() runs, so it is already in place when the measurement
        // begins.
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
            }

            // Like the other three callbacks, this one is empty, so connection, progress,
            // completion and errors produce no visible change.
            @Override
            public void onMeasureFinished() {
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        measureDataUtils.start();
    }

    @Override
    public void getPrintReportSuccess(JSONObject res) {

    }

    @Override
    public void getPrintReportFailure(String msg) {

    }

    /**
     * This returns null rather than the activity instance.
     */
    @Override
    public Activity getActivityInstance() {
        return null;
    }

    /**
     * This is empty, so the base class's cancel path does nothing extra here.
     */
    @Override
    public void cancelBack() {

    }
    /**
     * This overrides the two-argument onCreate that takes a PersistableBundle and only forwards
     * both bundles to the superclass.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

}
