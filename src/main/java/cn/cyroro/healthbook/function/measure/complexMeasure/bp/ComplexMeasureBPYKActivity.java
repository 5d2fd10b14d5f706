/*
 * Runs a blood-pressure measurement screen that shows only the three ArcProgress values once
 * measuring ends. initView starts with only the loading layout visible. initMeasure configures
 * MeasureDataUtils, attaches a listener and starts it. The listener switches the UI to connected
 * and then to result state. On finish, the arcs are filled from the first stored BpDataBean.
 * Getters pass this layout's views to BaseMeasureActivity.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.bp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.BpDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.youth.banner.Banner;

public class ComplexMeasureBPYKActivity extends BaseMeasureActivity {
    @BindView(R.id.banner_bp)
    Banner banner_bp;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.tv_bp_bt_title)
    TextView tv_bp_bt_title;

    @BindView(R.id.tv_bp_success)
    TextView tv_bp_success;

    @BindView(R.id.ll_bp_loading)
    LinearLayout ll_bp_loading;

    @BindView(R.id.rl_bp_bottom_anim)
    RelativeLayout rl_bp_bottom_anim;

    @BindView(R.id.ll_bp_result)
    LinearLayout ll_bp_result;

    @BindView(R.id.arc_gy)
    ArcProgress arc_gy;

    @BindView(R.id.arc_dy)
    ArcProgress arc_dy;

    @BindView(R.id.arc_xl)
    ArcProgress arc_xl;

    @BindView(R.id.rl_bp_back)
    RelativeLayout rl_bp_back;

    /**
     * Empty override, so no toolbar setup is added by this screen.
     */
    @Override
    public void initToolbar() {
    }

    @Override
    public void initView() {
        // Starting state: only ll_bp_loading is shown until the device connects.
        tv_bp_success.setVisibility(View.GONE);
        ll_bp_loading.setVisibility(View.VISIBLE);
        rl_bp_bottom_anim.setVisibility(View.GONE);
        ll_bp_result.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEcho() {
    }

    @Override
    public void initMeasure(int measureType, String dataAddr, String deviceName) {
        // The type, address and device name are set before the listener, and start comes last.
        MeasureDataUtils helper = MeasureDataUtils.getInstance(this);
        helper.setMeasureData(measureType, dataAddr, deviceName);
        helper.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected state: the loading layout is replaced by the success text and bottom
                // animation.
                tv_bp_success.setVisibility(View.VISIBLE);
                ll_bp_loading.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.VISIBLE);
                ll_bp_result.setVisibility(View.GONE);
            }

            // Progress and error callbacks do nothing, so an error leaves the UI in whatever state
            // it was already in.
            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }

            @Override
            public void onMeasureFinished() {
                // Finished state: only the result panel and the back control are visible.
                tv_bp_success.setVisibility(View.GONE);
                ll_bp_loading.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.GONE);
                ll_bp_result.setVisibility(View.VISIBLE);
                rl_bp_back.setVisibility(View.VISIBLE);

                // Takes the first BpDataBean an unfiltered query returns from the shared boxStore;
                // unlike ComplexMeasureBPMBBActivity, no JSON message text is read.
                BpDataBean bpDataBean = boxStore.boxFor(BpDataBean.class).query().build().findFirst();
                // Each arc is set from a raw bean value: getSbpValue for arc_gy, getDbpValue for
                // arc_dy and getHeartRateValue for arc_xl.
                arc_gy.setProgress(bpDataBean.getSbpValue());
                arc_dy.setProgress(bpDataBean.getDbpValue());
                arc_xl.setProgress(bpDataBean.getHeartRateValue());
            }
        });

        // Called after the listener is set, so the listener is in place before measuring begins.
        helper.start();
    }

    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getPrintReportFailure(String errMsg) {

    }

    /**
     * Hides the back control that onMeasureFinished shows.
     */
    @Override
    public void cancelBack() {
        rl_bp_back.setVisibility(View.GONE);
    }

    @Override
    public View getView1() {
        return view1;
    }

    @Override
    public View getView2() {
        return view2;
    }

    @Override
    public RelativeLayout getRlBack() {
        return rl_bp_back;
    }

    /**
     * The title view for this layout is tv_bp_bt_title.
     */
    @Override
    public TextView getTvTitle() {
        return tv_bp_bt_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_bp;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        // Every id bound above must be present in this layout.
        return R.layout.activity_complex_measure_bpyk;
    }

    /**
     * Adds nothing beyond the base class onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
