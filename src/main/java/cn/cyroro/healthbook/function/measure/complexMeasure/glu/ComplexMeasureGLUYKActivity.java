/*
 * Shows a GLU measurement that starts only when the user taps the reconnect button, not when the
 * screen opens. initMeasure only stores the SDK, device and measure types. OnClick reads those
 * fields to configure MeasureDataUtils, attach a listener and call start. The listener moves the
 * screen between the waiting, connected and result states. On finish it shows only the numeric
 * value of the first GluDataBean in the ObjectBox store. The tap reaches OnClick through
 * ComplexMeasureGLUYKActivity_ViewBinding.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.glu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.GluDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

public class ComplexMeasureGLUYKActivity extends BaseMeasureActivity{


    @BindView(R.id.banner_glu)
    Banner banner_glu;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_glu_title)
    TextView tv_glu_title;
    @BindView(R.id.tv_glu_success)
    TextView tv_glu_success;
    @BindView(R.id.ll_glu_loading)
    LinearLayout ll_glu_loading;
    @BindView(R.id.rl_glu_bottom_anim)
    RelativeLayout rl_glu_bottom_anim;
    @BindView(R.id.ll_glu_result)
    LinearLayout ll_glu_result;
    /**
     * This is the only result field bound here. No rank, advice or result-text views are filled on
     * this screen.
     */
    @BindView(R.id.tv_xuetang_number)
    TextView tv_xuetang_number;
    @BindView(R.id.rl_glu_back)
    RelativeLayout rl_glu_back;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_gluyk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initEcho() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initView() {
        // Waiting state: only the loading block is visible until a tap on reconnect leads to a
        // connection.
        tv_glu_success.setVisibility(View.GONE);
        ll_glu_loading.setVisibility(View.VISIBLE);
        rl_glu_bottom_anim.setVisibility(View.GONE);
        ll_glu_result.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    /**
     * These fields hold the arguments of the last initMeasure call. Before that call they are 0
     * and null, and a tap would pass those defaults to setMeasureData.
     */
    private int sdkType;
    private String measureDevieceType;
    private String measureType;

    @Override
    public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
        // Nothing starts here. The stored types are used only when the reconnect button is
        // clicked.
        this.sdkType = sdkType;
        this.measureDevieceType = measureDevieceType;
        this.measureType = measureType;
    }

    /**
     * The switch has a single case, so a click from any other view id does nothing.
     */
    @OnClick(R.id.rl_glu_again_connect)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_glu_again_connect:
                //重连
                MeasureDataUtils instance = MeasureDataUtils.getInstance(this);
                instance.setMeasureData(sdkType,measureDevieceType,measureType);
                instance.setonMeasureDataListener(new onMeasureDataListener() {
                    @Override
                    public void onDeviceConnected() {
                        // Connected state: the success text and the bottom animation replace the
                        // loading block.
                        tv_glu_success.setVisibility(View.VISIBLE);
                        ll_glu_loading.setVisibility(View.GONE);
                        rl_glu_bottom_anim.setVisibility(View.VISIBLE);
                        ll_glu_result.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(int progress, int total) {

                    }

                    @Override
                    public void onMeasureFinished() {

                        // Result state: the result panel and the back button become visible.
                        // cancelBack can hide the back button again.
                        tv_glu_success.setVisibility(View.GONE);
                        ll_glu_loading.setVisibility(View.GONE);
                        rl_glu_bottom_anim.setVisibility(View.GONE);
                        ll_glu_result.setVisibility(View.VISIBLE);
                        rl_glu_back.setVisibility(View.VISIBLE);
                        // The query has no filter or ordering, so the screen shows whatever record
                        // findFirst returns from the whole box.
                        GluDataBean gluDataBean = boxStore.boxFor(GluDataBean.class).query().build().findFirst();
                        double gluValue = gluDataBean.getGluValue();

                        // The value is narrowed to float before formatting, so the text reflects
                        // float precision, followed by the unit.
                        tv_xuetang_number.setText(NumberDisposeUtils.setNumberDispose2((float) gluValue)+"mmol/L");

                    }
                    // Errors show the message and leave the measuring state; the reconnect button stays.
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The raw error message is shown with no prefix. ll_glu_loading and
                        // ll_glu_result keep their current visibility.
                        ToastUtils.MakeToast(errorMessage, ComplexMeasureGLUYKActivity.this);
                        tv_glu_success.setVisibility(View.GONE);
                        rl_glu_bottom_anim.setVisibility(View.GONE);
                    }
                });
                instance.start();
                break;
        }
    }

    @Override
    public void cancelBack() {
        // Only the back button is hidden. The measurement state and the other views are unchanged.
        rl_glu_back.setVisibility(View.GONE);
    }

    /**
     * Each of these getters passes a bound view to BaseMeasureActivity, which reads the views only
     * through these methods.
     */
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
        return rl_glu_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_glu_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_glu;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    /**
     * Print-report callbacks are left empty, so report results have no effect on this screen.
     */
    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getPrintReportFailure(String error) {

    }
}
