/*
 * Runs a blood-pressure measurement screen that differs from ComplexMeasureBPBTActivity only in
 * its layout and title view. initView shows the loading panel. initMeasure configures
 * MeasureDataUtils with the device values, registers a listener and starts it. The connect
 * callback swaps loading for the success text and bottom animation. The finish callback shows the
 * result panel and back control and fills them from the first stored BpDataBean, whose systolic,
 * diastolic and report JSON strings supply rank, mean, result code and advice text. The remaining
 * getters expose the bound views and this activity to BaseMeasureActivity.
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
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.youth.banner.Banner;

public class ComplexMeasureBPMBB2Activity extends BaseMeasureActivity {

    @BindView(R.id.banner_bp)
    Banner banner_bp;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    /**
     * Title view exposed through getTvTitle; its id is the one field that differs from the other
     * blood-pressure screen.
     */
    @BindView(R.id.tv_bp_mbb2_title)
    TextView tv_bp_mbb2_title;
    @BindView(R.id.tv_bp_success)
    TextView tv_bp_success;
    /**
     * Loading, success text, bottom animation and result panel form the screen state, and every
     * state change sets all four.
     */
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
    @BindView(R.id.tv_gy_paiming)
    TextView tv_gy_paiming;
    @BindView(R.id.tv_gy_pj)
    TextView tv_gy_pj;
    @BindView(R.id.tv_gy_result)
    TextView tv_gy_result;
    @BindView(R.id.tv_dy_paiming)
    TextView tv_dy_paiming;
    @BindView(R.id.tv_dy_pj)
    TextView tv_dy_pj;
    @BindView(R.id.tv_dy_result)
    TextView tv_dy_result;
    @BindView(R.id.tv_xl_result)
    TextView tv_xl_result;
    @BindView(R.id.tv_bp_jianyi)
    TextView tv_bp_jianyi;


    @Override
    protected int getLayoutId() {
        // Every @BindView id declared above must exist in this layout, since each is looked up as
        // a required view.
        return R.layout.activity_complex_measure_bpmbb2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar() {

    }


    @Override
    public void initEcho() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Starting state: only loading is visible, and rl_bp_back is left as the layout has it
        // until a measurement finishes.
        tv_bp_success.setVisibility(View.GONE);
        ll_bp_loading.setVisibility(View.VISIBLE);
        rl_bp_bottom_anim.setVisibility(View.GONE);
        ll_bp_result.setVisibility(View.GONE);
    }

    @Override
    public void initMeasure(int deviceType, String deviceMac, String deviceName) {
        // The instance is obtained for this activity; the device values and listener are set
        // before start at the end, so callbacks are registered before measuring begins.
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(ComplexMeasureBPMBB2Activity.this);
        measureDataUtils.setMeasureData(deviceType, deviceMac, deviceName);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected: the success text and animation appear, and the result panel stays
                // hidden until the finish callback.
                tv_bp_success.setVisibility(View.VISIBLE);
                ll_bp_loading.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.VISIBLE);
                ll_bp_result.setVisibility(View.GONE);
            }

            @Override
            public void onMeasureFinished() {
                tv_bp_success.setVisibility(View.GONE);
                ll_bp_loading.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.GONE);
                ll_bp_result.setVisibility(View.VISIBLE);
                // The back control is revealed only with results; cancelBack is the path that
                // hides it.
                rl_bp_back.setVisibility(View.VISIBLE);

                // An unconditioned query, so findFirst gives whatever record it yields first.
                // Nothing below checks for null, which requires a stored BpDataBean before this
                // callback fires.
                BpDataBean bpDataBean = boxStore.boxFor(BpDataBean.class).query().build().findFirst();
                //收缩压
                JSONObject sbpMessage = JSON.parseObject(bpDataBean.getSbpMsg());
                // fastjson gives 0 for a missing numeric key and null for a missing string key, so
                // gaps in the message show as 0 or reach ChangeResultUtils as null.
                double sbpRank = sbpMessage.getDoubleValue("sbpRank");
                double sbpMean = sbpMessage.getDoubleValue("sbpMean");
                String sbpResult = sbpMessage.getString("sbpResult");
                //舒张压
                JSONObject dbpMessage = JSON.parseObject(bpDataBean.getDbpMsg());
                double dbpRank = dbpMessage.getDoubleValue("dbpRank");
                double dbpMean = dbpMessage.getDoubleValue("dbpMean");
                String dbpResult = dbpMessage.getString("dbpResult");
                //报告文字
                JSONObject reportView = JSON.parseObject(bpDataBean.getBpMsg());
                String bpAdvice = reportView.getString("bpAdvice");

                // Rank values get a "%" suffix and means get "mmHg" after NumberDisposeUtils
                // formats them; result codes become display text through changeStringResult.
                tv_gy_paiming.setText(NumberDisposeUtils.setNumberDispose2(sbpRank) + "%");
                tv_gy_pj.setText(NumberDisposeUtils.setNumberDispose2(sbpMean) + "mmHg");
                tv_gy_result.setText(ChangeResultUtils.changeStringResult(sbpResult));
                tv_dy_paiming.setText(NumberDisposeUtils.setNumberDispose2(dbpRank) + "%");
                tv_dy_pj.setText(NumberDisposeUtils.setNumberDispose2(dbpMean) + "mmHg");
                tv_dy_result.setText(ChangeResultUtils.changeStringResult(dbpResult));
                // The heart-rate line uses the record's raw value through changeHeartResult; it
                // has no JSON message of its own.
                tv_xl_result.setText(ChangeResultUtils.changeHeartResult(bpDataBean.getHeartRateValue()));
                tv_bp_jianyi.setText(bpAdvice);

                // The arcs are driven by the stored raw readings, not by the parsed means shown in
                // the text fields.
                arc_gy.setProgress(bpDataBean.getSbpValue());
                arc_dy.setProgress(bpDataBean.getDbpValue());
                arc_xl.setProgress(bpDataBean.getHeartRateValue());
            }

            // Progress and errors are ignored here, so a failed measurement leaves the screen in
            // its last state.
            @Override
            public void onProgress(int total, int current) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        measureDataUtils.start();
    }

    /**
     * Hides the back control that onMeasureFinished revealed.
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

    @Override
    public TextView getTvTitle() {
        return tv_bp_mbb2_title;
    }


    @Override
    public Banner getBannerView() {
        return banner_bp;
    }

    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {
    }

    @Override
    public void getPrintReportFailure(String url) {
    }

    @Override
    public Activity getActivityInstance() {
        // Lets the base class use this screen as its Activity.
        return ComplexMeasureBPMBB2Activity.this;
    }
}
