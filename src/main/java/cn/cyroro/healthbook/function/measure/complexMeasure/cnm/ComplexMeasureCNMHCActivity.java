/*
 * Runs one device measurement and shows its result on a single screen. The screen starts with only
 * the loading panel shown. It hands the measurement input, mac and name to the shared
 * MeasureDataUtils instance, registers a listener and then starts it. The listener switches the
 * panels between connected-with-progress, error and result. When the measurement finishes, it
 * reads the first stored CnmDataBean from the ObjectBox store. It fills four coloured score bars
 * and labels, and parses four JSON message strings into rank, normal-range and segmentation-range
 * text. Panel visibility is the only state the callbacks share: onError reads the result panel's
 * visibility to decide whether to act.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.cnm;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.CnmDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

public class ComplexMeasureCNMHCActivity extends BaseMeasureActivity {

    @BindView(R.id.banner_cnm)
    Banner banner_cnm;

    @BindView(R.id.tv_cnm_hc_title)
    TextView tv_cnm_hc_title;

    @BindView(R.id.tv_cnm_success)
    TextView tv_cnm_success;

    @BindView(R.id.ll_cnm_loading)
    LinearLayout ll_cnm_loading;

    @BindView(R.id.rl_cnm_bottom_progressbar)
    RelativeLayout rl_cnm_bottom_progressbar;

    @BindView(R.id.pb_cnm_progressbar)
    ProgressBar pb_cnm_progressbar;

    @BindView(R.id.ll_cnm_result)
    LinearLayout ll_cnm_result;

    @BindView(R.id.ll_cnm_error)
    LinearLayout ll_cnm_error;

    @BindView(R.id.pb_zangfu)
    ProgressBar pb_zangfu;

    @BindView(R.id.pb_jizhui)
    ProgressBar pb_jizhui;

    @BindView(R.id.pb_miniao)
    ProgressBar pb_miniao;

    @BindView(R.id.pb_xiaohua)
    ProgressBar pb_xiaohua;

    @BindView(R.id.rl_cnm_back)
    RelativeLayout rl_cnm_back;

    @BindView(R.id.tv_jizhui_number)
    TextView tv_jizhui_number;

    @BindView(R.id.tv_zangfu_number)
    TextView tv_zangfu_number;

    @BindView(R.id.tv_xiaohua_number)
    TextView tv_xiaohua_number;

    @BindView(R.id.tv_miniao_number)
    TextView tv_miniao_number;

    @BindView(R.id.tv_jizhui_paiming)
    TextView tv_jizhui_paiming;

    @BindView(R.id.tv_jizhui_qj)
    TextView tv_jizhui_qj;

    @BindView(R.id.tv_jizhui_fg)
    TextView tv_jizhui_fg;

    @BindView(R.id.tv_zangfu_paiming)
    TextView tv_zangfu_paiming;

    @BindView(R.id.tv_zangfu_qj)
    TextView tv_zangfu_qj;

    @BindView(R.id.tv_zangfu_fg)
    TextView tv_zangfu_fg;

    @BindView(R.id.tv_xiaohua_paiming)
    TextView tv_xiaohua_paiming;

    @BindView(R.id.tv_xiaohua_qj)
    TextView tv_xiaohua_qj;

    @BindView(R.id.tv_xiaohua_fg)
    TextView tv_xiaohua_fg;

    @BindView(R.id.tv_miniao_paiming)
    TextView tv_miniao_paiming;

    @BindView(R.id.tv_miniao_qj)
    TextView tv_miniao_qj;

    @BindView(R.id.tv_miniao_fg)
    TextView tv_miniao_fg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_cnmhc;
    }

    @Override
    public void initView() {
        // Only the loading panel is visible at first; the connected text, bottom progress bar,
        // result and error panels stay hidden until a listener callback switches them.
        tv_cnm_success.setVisibility(View.GONE);
        ll_cnm_loading.setVisibility(View.VISIBLE);
        rl_cnm_bottom_progressbar.setVisibility(View.GONE);
        ll_cnm_result.setVisibility(View.GONE);
        ll_cnm_error.setVisibility(View.GONE);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initMeasure(int cnminput, String mac, String name) {

        // The order is data, then listener, then start(), so the instance knows what to measure
        // and whom to notify before any work begins.
        MeasureDataUtils instct = MeasureDataUtils.getInstance(this);
        instct.setMeasureData(cnminput, mac, name);
        instct.setonMeasureDataListener(new onMeasureDataListener() {

            @Override
            public void onDeviceConnected() {
                // A connection shows the success text and the bottom progress bar, which
                // onProgress then fills.
                tv_cnm_success.setVisibility(View.VISIBLE);
                ll_cnm_loading.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.VISIBLE);
                ll_cnm_result.setVisibility(View.GONE);
                ll_cnm_error.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                /** 错误代码*/
                Log.d("resultresult：", "错误代码：" + code + ",错误信息：" + msg);
                // A failed raw-data upload can report after the result is shown; the result stays.
                if (ll_cnm_result.getVisibility() == View.VISIBLE) return;
                tv_cnm_success.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.GONE);
                ll_cnm_error.setVisibility(View.VISIBLE);
                // The back control is shown again so the user can leave after a failure;
                // cancelBack hides it during the measurement.
                rl_cnm_back.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress, int total) {
                // The maximum is reset on every update before the progress, so the bar scales to
                // whatever total the callback reports; for example 30 of 120 fills a quarter of
                // the bar.
                pb_cnm_progressbar.setMax(total);
                pb_cnm_progressbar.setProgress(progress);
            }

            @Override
            public void onMeasureFinished() {

                tv_cnm_success.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.GONE);
                // Making the result panel visible is what later onError calls check, so an error
                // arriving after this point leaves the result on screen.
                ll_cnm_result.setVisibility(View.VISIBLE);
                ll_cnm_error.setVisibility(View.GONE);
                rl_cnm_back.setVisibility(View.VISIBLE);

                // findFirst applies no condition or ordering and returns the first CnmDataBean in
                // the box, or null if the box holds none. The screen therefore relies on the box
                // holding the record for this measurement.
                CnmDataBean result = boxStore.boxFor(CnmDataBean.class).query().build().findFirst();
                Log.d("resultresult", result + "ComplexMeasureCNMHCActivity");

                //设置进度条
                initProgressBarData(pb_zangfu, result.getZangfuValue());
                // Each score is coloured and scaled by initProgressBarData. For example, a score
                // of 8.5 becomes progress 85 with the green drawable.
                initProgressBarData(pb_jizhui, result.getJizhuiValue());
                initProgressBarData(pb_miniao, result.getMiniaoValue());
                initProgressBarData(pb_xiaohua, result.getXiaohuaValue());

                // Each label shows the raw score value followed by "/10", matching the ten-times
                // scale used for the bars.
                tv_jizhui_number.setText(result.getJizhuiValue() + "/10");
                tv_zangfu_number.setText(result.getZangfuValue() + "/10");
                tv_xiaohua_number.setText(result.getXiaohuaValue() + "/10");
                tv_miniao_number.setText(result.getMiniaoValue() + "/10");

                // Each message field is a JSON string parsed with fastjson. getDoubleValue yields
                // 0 for a key that is absent or null, so a missing key shows as 0.0 rather than
                // failing.
                JSONObject jizhuiMsg = JSON.parseObject(result.getJizhuiMsg());
                double jizhuiRank = jizhuiMsg.getDoubleValue("jizhuiRank");
                double jizhuiNormalSection_up = jizhuiMsg.getDoubleValue("jizhuiNormalSection_up");
                double jizhuiNormalSection_down = jizhuiMsg.getDoubleValue("jizhuiNormalSection_down");
                double jizhuiSegmentationSection_up = jizhuiMsg.getDoubleValue("jizhuiSegmentationSection_up");
                double jizhuiSegmentationSection_down = jizhuiMsg.getDoubleValue("jizhuiSegmentationSection_down");


                JSONObject zangfuMsg = JSON.parseObject(result.getZangfuMsg());
                double zangfuRank = zangfuMsg.getDoubleValue("zangfuRank");
                double zangfuNormalSection_up = zangfuMsg.getDoubleValue("zangfuNormalSection_up");
                double zangfuNormalSection_down = zangfuMsg.getDoubleValue("zangfuNormalSection_down");
                double zangfuSegmentationSection_up = zangfuMsg.getDoubleValue("zangfuSegmentationSection_up");
                double zangfuSegmentationSection_down = zangfuMsg.getDoubleValue("zangfuSegmentationSection_down");


                JSONObject xiaohuaMsg = JSON.parseObject(result.getXiaohuaMsg());
                double xiaohuaRank = xiaohuaMsg.getDoubleValue("xiaohuaRank");
                double xiaohuaNormalSection_up = xiaohuaMsg.getDoubleValue("xiaohuaNormalSection_up");
                double xiaohuaNormalSection_down = xiaohuaMsg.getDoubleValue("xiaohuaNormalSection_down");
                double xiaohuaSegmentationSection_up = xiaohuaMsg.getDoubleValue("xiaohuaSegmentationSection_up");
                double xiaohuaSegmentationSection_down = xiaohuaMsg.getDoubleValue("xiaohuaSegmentationSection_down");

                JSONObject miniaoMsg = JSON.parseObject(result.getMiniaoMsg());
                double miniaoRank = miniaoMsg.getDoubleValue("miniaoRank");
                double miniaoNormalSection_up = miniaoMsg.getDoubleValue("miniaoNormalSection_up");
                double miniaoNormalSection_down = miniaoMsg.getDoubleValue("miniaoNormalSection_down");
                double miniaoSegmentationSection_up = miniaoMsg.getDoubleValue("miniaoSegmentationSection_up");
                double miniaoSegmentationSection_down = miniaoMsg.getDoubleValue("miniaoSegmentationSection_down");

                // The rank is formatted by NumberDisposeUtils.setNumberDispose2 and followed by
                // "%". Each range is the up value, a dash and the down value, concatenated as Java
                // doubles; for example up 4.0 and down 8.0 shows "4.0-8.0".
                tv_jizhui_paiming.setText(NumberDisposeUtils.setNumberDispose2(jizhuiRank) + "%");
                tv_jizhui_qj.setText(jizhuiNormalSection_up + "-" + jizhuiNormalSection_down);
                tv_jizhui_fg.setText(jizhuiSegmentationSection_up + "-" + jizhuiSegmentationSection_down);

                tv_zangfu_paiming.setText(NumberDisposeUtils.setNumberDispose2(zangfuRank) + "%");
                tv_zangfu_qj.setText(zangfuNormalSection_up + "-" + zangfuNormalSection_down);
                tv_zangfu_fg.setText(zangfuSegmentationSection_up + "-" + zangfuSegmentationSection_down);

                tv_xiaohua_paiming.setText(NumberDisposeUtils.setNumberDispose2(xiaohuaRank) + "%");
                tv_xiaohua_qj.setText(xiaohuaNormalSection_up + "-" + xiaohuaNormalSection_down);
                tv_xiaohua_fg.setText(xiaohuaSegmentationSection_up + "-" + xiaohuaSegmentationSection_down);

                tv_miniao_paiming.setText(NumberDisposeUtils.setNumberDispose2(miniaoRank) + "%");
                tv_miniao_qj.setText(miniaoNormalSection_up + "-" + miniaoNormalSection_down);
                tv_miniao_fg.setText(miniaoSegmentationSection_up + "-" + miniaoSegmentationSection_down);
            }
        });
        instct.start();
    }

    /**
     * Turns a score into a bar position and colour: green for 8.0–10.0, yellow for 6.0 up to below
     * 8.0, and red for everything else, including values above 10 or below 6.
     */
    private void initProgressBarData(ProgressBar pb, double data) {
        Drawable greenDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_green);
        Drawable yellowDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_yellow);
        Drawable redDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_red);
        // The score is multiplied by 10 and truncated toward zero. For example, 7.99 gives 79,
        // which is yellow, while 8.0 gives 80, which is green. A score of 10.5 gives 105, which
        // falls outside both ranges and ends up red.
        int progressData = (int) (data * 10);
        if (progressData >= 80 && progressData <= 100) {
            pb.setProgressDrawable(greenDrawable);
            pb.setProgress(progressData);
        } else if (progressData >= 60 && progressData < 80) {
            pb.setProgressDrawable(yellowDrawable);
            pb.setProgress(progressData);
        } else {
            pb.setProgressDrawable(redDrawable);
            pb.setProgress(progressData);
        }

    }

    /**
     * Returns the bound back control and title view to the BaseMeasureActivity hooks.
     */
    @Override
    public RelativeLayout getRlBack() {
        return rl_cnm_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_cnm_hc_title;
    }

    /**
     * This screen supplies no view for either of these two base-class hooks.
     */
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
        return banner_cnm;
    }

    /**
     * Print-report results are not acted on by this screen.
     */
    @Override
    public void getPrintReportSuccess(JSONObject reportJson) {

    }

    @Override
    public void getPrintReportFailure(String string) {

    }

    @Override
    public Activity getActivityInstance() {
        return ComplexMeasureCNMHCActivity.this;
    }

    @Override
    public void initEcho() {

    }

    @Override
    public void cancelBack() {
        // Hides the back control. onError and onMeasureFinished show it again.
        rl_cnm_back.setVisibility(View.GONE);
    }
}
