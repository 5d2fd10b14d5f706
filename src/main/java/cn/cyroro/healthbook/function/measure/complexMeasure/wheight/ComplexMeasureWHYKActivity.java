/*
 * Runs a height and weight measurement through MeasureDataUtils and shows height, a weight
 * dashboard and three body-composition figures. initMeasure stores its three arguments in fields,
 * then configures MeasureDataUtils, registers a listener and starts it. Tapping the title view
 * repeats that sequence with the stored arguments, so a tap reproduces the same setup only after
 * initMeasure has run. The two listeners drive the same waiting, connected and finished view
 * states. On finish, the initMeasure listener fills the fat, muscle and water text, while the tap
 * listener leaves them untouched and shows the back row. Both read the result from the ObjectBox
 * store.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.wheight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.WHDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;
import cn.cyroro.healthbook.view.dashboard.DashboardView;
import cn.cyroro.healthbook.view.dashboard.HighlightCR;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

//一康仪类型身高体重测量
public class ComplexMeasureWHYKActivity extends BaseMeasureActivity {
    @BindView(R.id.tv_shengao_number)
    TextView tv_shengao_number;//身高
    /**
     * Made visible only by the title-tap listener's onMeasureFinished, hidden by cancelBack, and
     * handed out through getRlBack.
     */
    @BindView(R.id.rl_wheight_back)
    RelativeLayout rl_wheight_back;
    @BindView(R.id.dashboard_view)
    DashboardView dashboard_view;//体重仪表盘
    @BindView(R.id.tv_zhifanglv)
    TextView tv_zhifanglv;//脂肪率
    @BindView(R.id.tv_jirouliang)
    TextView tv_jirouliang;//肌肉量
    @BindView(R.id.tv_shuifen)
    TextView tv_shuifen;//水分率
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_whyk;
    }

    @BindView(R.id.banner_wh)
    Banner banner_wh;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_wh_shy_title)
    TextView tv_wh_shy_title;
    @BindView(R.id.tv_wheight_success)
    TextView tv_wheight_success;
    @BindView(R.id.ll_wheight_loading)
    LinearLayout ll_wheight_loading;
    @BindView(R.id.rl_wheight_bottom_anim)
    RelativeLayout rl_wheight_bottom_anim;
    @BindView(R.id.ll_wheight_result)
    LinearLayout ll_wheight_result;//身高结果显示
    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDashboardView dereferences dashboard_view, so it must come after super.onCreate has
        // let the binding assign it.
        super.onCreate(savedInstanceState);
        //初始化仪表盘
        initDashboardView();
    }
    /**
     * The three entries chain end to end: 180 + 90 = 270 and 270 + 60 = 330 start the next
     * entries, and the last ends at 330 + 30 = 360.
     */
    private  void initDashboardView(){
        List<HighlightCR> range = new ArrayList<>();
        range.add(new HighlightCR(180,90, Color.parseColor("#4CAF50")));
        range.add(new HighlightCR(270,60, Color.parseColor("#FFEB3B")));
        range.add(new HighlightCR(330,30, Color.parseColor("#F44336")));
        dashboard_view.setStripeHighlightColorAndRange(range);
    }
    /**
     * Waiting state: only the loading block shows until onDeviceConnected swaps it out; this
     * screen has no separate fat block to hide.
     */
    @Override
    public void initView() {
        tv_wheight_success.setVisibility(View.GONE);
        ll_wheight_loading.setVisibility(View.VISIBLE);
        rl_wheight_bottom_anim.setVisibility(View.GONE);
        ll_wheight_result.setVisibility(View.GONE);
    }
    /**
     * Copies of initMeasure's arguments, kept so the title tap can rerun the measurement; before
     * initMeasure runs they hold 0 and null.
     */
    private int sdkType;
    private String measureDevieceType;
    private String measureType;
    /**
     * Bound only to the title view, so the switch has a single case, and any other id would match
     * nothing.
     */
    @OnClick(R.id.tv_wh_shy_title)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wh_shy_title:
                // Same order as initMeasure, with the data set and the listener registered before
                // start(), but using the stored fields instead of parameters.
                MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
                measureDataUtils.setMeasureData(sdkType,measureDevieceType, measureType);
                measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
                    @Override
                    public void onDeviceConnected() {
                        tv_wheight_success.setVisibility(View.VISIBLE);
                        ll_wheight_loading.setVisibility(View.GONE);
                        rl_wheight_bottom_anim.setVisibility(View.VISIBLE);
                        ll_wheight_result.setVisibility(View.GONE);
                    }

                    @Override
                    public void onMeasureFinished() {
                        tv_wheight_success.setVisibility(View.GONE);
                        ll_wheight_loading.setVisibility(View.GONE);
                        rl_wheight_bottom_anim.setVisibility(View.GONE);
                        ll_wheight_result.setVisibility(View.VISIBLE);
                        rl_wheight_back.setVisibility(View.VISIBLE);
                        // An unconditioned query, so the first WHDataBean the box returns supplies
                        // the height and weight shown.
                        WHDataBean whdata = boxStore.boxFor(WHDataBean.class).query().build().findFirst();
                        tv_shengao_number.setText( String.valueOf(whdata.getHeightValue())+"cm");
                        // The weight is cast to float before processing, then converted to a Float
                        // for the dashboard's needle value.
                        dashboard_view.setRealTimeValue(Float.valueOf(NumberDisposeUtils.setNumberDispose2((float) whdata.getWeightValue())));
                    }
                    @Override
                    public void onError(int errorCode, String msg) {

                    }

                    @Override
                    public void onProgress(int progress, int weight) {

                    }
                });
                measureDataUtils.start();
                break;
        }
    }
    @Override
    public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
        // Saved before anything else so that a later title tap can repeat this exact
        // configuration.
        this.sdkType=sdkType;
        this.measureDevieceType=measureDevieceType;
        this.measureType=measureType;
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
        measureDataUtils.setMeasureData(sdkType,measureDevieceType, measureType);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                tv_wheight_success.setVisibility(View.VISIBLE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.VISIBLE);
                ll_wheight_result.setVisibility(View.GONE);
            }

            // Finished state for the automatic run: shows the results and fills all five figures,
            // but leaves the back row's visibility unchanged.
            @Override
            public void onMeasureFinished() {
                tv_wheight_success.setVisibility(View.GONE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.GONE);
                ll_wheight_result.setVisibility(View.VISIBLE);
                WHDataBean whdata = boxStore.boxFor(WHDataBean.class).query().build().findFirst();
                tv_shengao_number.setText( String.valueOf(whdata.getHeightValue())+"cm");
                dashboard_view.setRealTimeValue(Float.valueOf(NumberDisposeUtils.setNumberDispose2(whdata.getWeightValue())));
                // Body-composition values are concatenated without setNumberDispose2, so they
                // print in their default string form after the label and before "%".
                tv_zhifanglv.setText("脂肪率："+whdata.getBodyFatValue()+"%");
                tv_jirouliang.setText("肌肉量："+whdata.getBodyMuscleValue()+"%");
                tv_shuifen.setText("水分："+whdata.getBodyWaterValue()+"%");
            }
            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onProgress(int progress, int weight) {

            }
        });
        measureDataUtils.start();
    }

    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getPrintReportFailure(String msg) {

    }

    @Override
    public void cancelBack() {
        rl_wheight_back.setVisibility(View.GONE);
    }

    /**
     * The getters from here down return the bound views and this activity for
     * BaseMeasureActivity's abstract hooks and do no other work.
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
        return rl_wheight_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_wh_shy_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_wh;
    }

    @Override
    public Activity getActivityInstance() {
        return ComplexMeasureWHYKActivity.this;
    }
    @Override
    public void initToolbar() {

    }

    @Override
    public void initEcho() {

    }
}
