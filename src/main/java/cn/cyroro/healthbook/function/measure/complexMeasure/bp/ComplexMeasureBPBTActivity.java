/*
 * Runs one blood-pressure measurement screen and shows its result. Views are bound from the
 * layout, and the screen moves through three states: waiting, connected and finished. initMeasure
 * configures the MeasureDataUtils instance, registers a listener and then starts it. The
 * listener's onDeviceConnected and onMeasureFinished callbacks switch which panels are visible.
 * onMeasureFinished also reads the first BpDataBean from the ObjectBox store and turns its three
 * JSON message strings and raw values into text fields and arcs. The getter methods hand the bound
 * views and this activity to BaseMeasureActivity.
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

public class ComplexMeasureBPBTActivity extends BaseMeasureActivity {

    /**
     * Handed to the base class through getBannerView; view1 and view2 below are likewise only
     * exposed through getView1 and getView2.
     */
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
    /**
     * Together with tv_bp_success, rl_bp_bottom_anim and ll_bp_result this forms the screen state;
     * initView and both callbacks set all four, so every state is fully defined.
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
        // Every @BindView id in this class must exist in this layout, since the binding looks each
        // one up as a required view.
        return R.layout.activity_complex_measure_bpbt;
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
        // Initial state: only the loading panel is shown; the back control is left as the layout
        // declares it.
        tv_bp_success.setVisibility(View.GONE);
        ll_bp_loading.setVisibility(View.VISIBLE);
        rl_bp_bottom_anim.setVisibility(View.GONE);
        ll_bp_result.setVisibility(View.GONE);
    }

    @Override
    public void initMeasure(int measureType, String producCode, String produtName) {
        // The three arguments are passed through unchanged and the listener is registered before
        // start at the end of this method, so the callbacks are in place before measuring begins.
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(ComplexMeasureBPBTActivity.this);
        measureDataUtils.setMeasureData(measureType, producCode, produtName);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected state: the success text and bottom animation appear while loading and
                // result stay hidden.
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
                // The back control is shown only once results are displayed; cancelBack hides it
                // again.
                rl_bp_back.setVisibility(View.VISIBLE);

                // The query has no conditions, so findFirst returns whichever record it yields
                // first. The getters below use the result without a null check, so a BpDataBean
                // must already be stored when this callback runs.
                BpDataBean bpDataBean = boxStore.boxFor(BpDataBean.class).query().build().findFirst();
                //收缩压
                JSONObject sbpMessage = JSON.parseObject(bpDataBean.getSbpMsg());
                // In fastjson, getDoubleValue yields 0 for a missing key and getString yields
                // null, so absent fields display as 0 or pass null on to ChangeResultUtils.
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

                // Rank and mean go through NumberDisposeUtils and get a "%" or "mmHg" suffix,
                // while the result codes are mapped through ChangeResultUtils.changeStringResult.
                tv_gy_paiming.setText(NumberDisposeUtils.setNumberDispose2(sbpRank) + "%");
                tv_gy_pj.setText(NumberDisposeUtils.setNumberDispose2(sbpMean) + "mmHg");
                tv_gy_result.setText(ChangeResultUtils.changeStringResult(sbpResult));
                tv_dy_paiming.setText(NumberDisposeUtils.setNumberDispose2(dbpRank) + "%");
                tv_dy_pj.setText(NumberDisposeUtils.setNumberDispose2(dbpMean) + "mmHg");
                tv_dy_result.setText(ChangeResultUtils.changeStringResult(dbpResult));
                // Heart-rate text is derived from the record's raw heart-rate value, not from a
                // JSON message.
                tv_xl_result.setText(ChangeResultUtils.changeHeartResult(bpDataBean.getHeartRateValue()));
                tv_bp_jianyi.setText(bpAdvice);

                // The arcs take the raw systolic, diastolic and heart-rate values from the record,
                // not the parsed means.
                arc_gy.setProgress(bpDataBean.getSbpValue());
                arc_dy.setProgress(bpDataBean.getDbpValue());
                arc_xl.setProgress(bpDataBean.getHeartRateValue());
            }

            // Progress and errors leave the view untouched, so after an error the screen stays in
            // the last state it reached.
            @Override
            public void onProgress(int total, int current) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        measureDataUtils.start();
    }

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
        return tv_bp_bt_title;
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

    /**
     * Lets the base class use this screen as its Activity.
     */
    @Override
    public Activity getActivityInstance() {
        return ComplexMeasureBPBTActivity.this;
    }
}
