/*
 * Drives a blood-pressure measurement screen through three UI states and then fills a result
 * panel. initView shows only the loading layout. initMeasure registers a listener on
 * MeasureDataUtils and then starts it. On connect, the success text and bottom animation appear.
 * On finish, the result panel appears and is filled from the first stored BpDataBean: three
 * ArcProgress values plus text parsed from the bean's JSON message strings. The getters pass this
 * layout's views to BaseMeasureActivity.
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

public class ComplexMeasureBPMBBActivity extends BaseMeasureActivity {
    @BindView(R.id.banner_bp)
    Banner banner_bp;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    @BindView(R.id.tv_bp_mbb_title)
    TextView tv_bp_mbb_title;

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

    /**
     * Left empty, so this screen adds nothing to the toolbar setup.
     */
    @Override
    public void initToolbar() {
    }

    @Override
    public void initView() {
        // Starting state: only ll_bp_loading is visible; the success text, bottom animation and
        // result panel stay hidden until the listener callbacks change them.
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
        // The helper gets the measurement type, data address and device name before the listener
        // is attached and start is called.
        MeasureDataUtils helper = MeasureDataUtils.getInstance(this);
        helper.setMeasureData(measureType, dataAddr, deviceName);
        helper.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected state: the loading layout is swapped for the success text and bottom
                // animation, and the results stay hidden.
                tv_bp_success.setVisibility(View.VISIBLE);
                ll_bp_loading.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.VISIBLE);
                ll_bp_result.setVisibility(View.GONE);
            }

            // Progress and error callbacks do nothing, so the screen keeps its current state when
            // they fire.
            @Override
            public void onProgress(int progress, int max) {

            }

            @Override
            public void onError(int errorType, String errorMsg) {

            }

            @Override
            public void onMeasureFinished() {
                // Finished state: only the result panel and the back control are shown. rl_bp_back
                // can be hidden again through cancelBack.
                tv_bp_success.setVisibility(View.GONE);
                ll_bp_loading.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.GONE);
                ll_bp_result.setVisibility(View.VISIBLE);
                rl_bp_back.setVisibility(View.VISIBLE);

                // Reads the first BpDataBean that an unfiltered, unsorted query returns from the
                // shared boxStore; it is not matched to this device or this session.
                BpDataBean bpDataBean = boxStore.boxFor(BpDataBean.class).query().build().findFirst();
                // getSbpMsg holds a JSON object. In fastjson, getDoubleValue gives 0 for an absent
                // key, while getString gives null.
                JSONObject sbpMsgObject = JSON.parseObject(bpDataBean.getSbpMsg());
                double sbpRank = sbpMsgObject.getDoubleValue("sbpRank");
                double sbpMean = sbpMsgObject.getDoubleValue("sbpMean");
                String sbpResult = sbpMsgObject.getString("sbpResult");
                // The dbp message uses the same layout as the sbp message, but with keys prefixed
                // "dbp" instead of "sbp".
                JSONObject dbpMsgObject = JSON.parseObject(bpDataBean.getDbpMsg());
                double dbpRank = dbpMsgObject.getDoubleValue("dbpRank");
                double dbpMean = dbpMsgObject.getDoubleValue("dbpMean");
                String dbpResult = dbpMsgObject.getString("dbpResult");
                // Only the bpAdvice key is read from the bp message; it goes into tv_bp_jianyi
                // unchanged.
                JSONObject bpMsgObject = JSON.parseObject(bpDataBean.getBpMsg());
                String bpAdvice = bpMsgObject.getString("bpAdvice");

                // Rank and mean values are formatted by setNumberDispose2 and then given fixed
                // suffixes: "%" after the rank and "mmHg" after the mean.
                tv_gy_paiming.setText(NumberDisposeUtils.setNumberDispose2(sbpRank)+"%");
                tv_gy_pj.setText(NumberDisposeUtils.setNumberDispose2(sbpMean)+"mmHg");
                // The result strings pass through ChangeResultUtils before display, while the
                // heart rate uses its own changeHeartResult conversion.
                tv_gy_result.setText(ChangeResultUtils.changeStringResult(sbpResult));
                tv_dy_paiming.setText(NumberDisposeUtils.setNumberDispose2(dbpRank)+"%");
                tv_dy_pj.setText(NumberDisposeUtils.setNumberDispose2(dbpMean)+"mmHg");
                tv_dy_result.setText(ChangeResultUtils.changeStringResult(dbpResult));
                tv_xl_result.setText(ChangeResultUtils.changeHeartResult(bpDataBean.getHeartRateValue()));
                tv_bp_jianyi.setText(bpAdvice);

                // The arcs take the bean's raw values, not the JSON messages: getSbpValue sets
                // arc_gy, getDbpValue sets arc_dy and getHeartRateValue sets arc_xl.
                arc_gy.setProgress(bpDataBean.getSbpValue());
                arc_dy.setProgress(bpDataBean.getDbpValue());
                arc_xl.setProgress(bpDataBean.getHeartRateValue());
            }
        });

        // Called last, so the listener and measurement settings are already in place when
        // measuring begins.
        helper.start();
    }

    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getPrintReportFailure(String errMsg) {

    }

    /**
     * Hides the back control that onMeasureFinished made visible.
     */
    @Override
    public void cancelBack() {
        rl_bp_back.setVisibility(View.GONE);
    }

    /**
     * The getters below hand the base class this layout's views; the title comes from
     * tv_bp_mbb_title.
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
        return rl_bp_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_bp_mbb_title;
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
        // This layout must contain every id bound above, or the view binding throws.
        return R.layout.activity_complex_measure_bpmbb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
