/*
 * Runs a height and weight measurement through MeasureDataUtils and shows height, a weight
 * dashboard, height and weight rank and mean, and three body-composition figures on one screen.
 * After the layout from getLayoutId is bound, onCreate sets up the dashboard's coloured ranges,
 * initView puts the screen in its waiting state, and initMeasure configures MeasureDataUtils,
 * registers a listener and starts it. The listener's callbacks move the screen from waiting to
 * connected to finished by toggling the same group of views. On finish the result is read back
 * from the ObjectBox store rather than taken from the callback.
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

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.WHDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;
import cn.cyroro.healthbook.view.dashboard.DashboardView;
import cn.cyroro.healthbook.view.dashboard.HighlightCR;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

//身高仪类型身高测量
public class ComplexMeasureWHSHYActivity extends BaseMeasureActivity {
    @BindView(R.id.tv_height_number)
    TextView tv_height_number;//身高
    @BindView(R.id.tv_height_paiming)
    TextView tv_height_paiming;//身高排名
    @BindView(R.id.tv_height_pj)
    TextView tv_height_pj;//身高平均
    @BindView(R.id.tv_weight_paiming)
    TextView tv_weight_paiming;//体重排名
    @BindView(R.id.tv_weight_pj)
    TextView tv_weight_pj;//体重平均
    /**
     * Hidden in the waiting and connected states, made visible when a measurement finishes, and
     * hidden again by cancelBack; it is also handed out through getRlBack.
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
        return R.layout.activity_complex_measure_whshy;
    }

    /**
     * This view and the three bound just below it are returned unchanged by the getter overrides
     * near the end of the class.
     */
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
    @BindView(R.id.ll_fat_result)
    LinearLayout ll_fat_result;
    @BindView(R.id.ll_wheight_result)
    LinearLayout ll_wheight_result;//身高结果显示
    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDashboardView must follow super.onCreate, because it dereferences dashboard_view,
        // which stays null until the binding has assigned it.
        super.onCreate(savedInstanceState);
        //初始化仪表盘
        initDashboardView();
    }
    /**
     * Each entry's first argument equals the previous entry's first plus second argument (180 + 90
     * = 270, 270 + 60 = 330), and the last pair sums to 330 + 30 = 360, so the three entries chain
     * end to end; changing one pair without adjusting its neighbours breaks that chaining.
     */
    private  void initDashboardView(){
        List<HighlightCR> range = new ArrayList<>();
        range.add(new HighlightCR(180,90, Color.parseColor("#4CAF50")));
        range.add(new HighlightCR(270,60, Color.parseColor("#FFEB3B")));
        range.add(new HighlightCR(330,30, Color.parseColor("#F44336")));
        dashboard_view.setStripeHighlightColorAndRange(range);
    }
    /**
     * Waiting state: only the loading block is visible, and the success text, bottom animation and
     * both result blocks start hidden, so no numbers show before a device connects.
     */
    @Override
    public void initView() {
        tv_wheight_success.setVisibility(View.GONE);
        ll_wheight_loading.setVisibility(View.VISIBLE);
        rl_wheight_bottom_anim.setVisibility(View.GONE);
        ll_fat_result.setVisibility(View.GONE);
        ll_wheight_result.setVisibility(View.GONE);
    }

    @Override
    public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
        // Configuration comes first and start() is the last call, so the device type, measurement
        // type and listener are all in place before measuring begins.
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
        measureDataUtils.setMeasureData(sdkType,measureDevieceType, measureType);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            // Connected state: swaps the loading block for the success text and bottom animation,
            // and explicitly keeps both result blocks hidden.
            @Override
            public void onDeviceConnected() {
                tv_wheight_success.setVisibility(View.VISIBLE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.VISIBLE);
                ll_fat_result.setVisibility(View.GONE);
                ll_wheight_result.setVisibility(View.GONE);
            }

            // Finished state: hides the progress views, shows the results and the back row, then
            // fills every result field from the stored record.
            @Override
            public void onMeasureFinished() {
                tv_wheight_success.setVisibility(View.GONE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.VISIBLE);
                ll_wheight_result.setVisibility(View.VISIBLE);
                rl_wheight_back.setVisibility(View.VISIBLE);
                // The query has no conditions, so this takes whichever WHDataBean the box returns
                // first; the callback passes no data, so the store is the only source of the
                // figures shown below.
                WHDataBean whdata = boxStore.boxFor(WHDataBean.class).query().build().findFirst();
                tv_height_number.setText( String.valueOf(whdata.getHeightValue())+"cm");
                dashboard_view.setRealTimeValue(Float.valueOf(NumberDisposeUtils.setNumberDispose2(whdata.getWeightValue())));
                // Rank and mean arrive as JSON text inside the record; fastjson's getDoubleValue
                // yields 0 for a missing key, so an absent rank or mean displays as a processed
                // zero rather than failing.
                JSONObject height = JSON.parseObject(whdata.getHeightMsg());
                double heightRank = height.getDoubleValue("heightRank");
                double heightMean = height.getDoubleValue("heightMean");
                JSONObject weight = JSON.parseObject(whdata.getWeightMsg());
                double weightRank = weight.getDoubleValue("weightRank");
                double weightMean = weight.getDoubleValue("weightMean");
                // Ranks get a "%" suffix and means get their unit ("cm" for height, "kg" for
                // weight) after passing through setNumberDispose2.
                tv_height_paiming.setText(NumberDisposeUtils.setNumberDispose2(heightRank)+"%");
                tv_height_pj.setText(NumberDisposeUtils.setNumberDispose2(heightMean) +"cm");
                tv_weight_paiming.setText( NumberDisposeUtils.setNumberDispose2(weightRank)+"%");
                tv_weight_pj.setText(NumberDisposeUtils.setNumberDispose2(weightMean)+"kg");
                // These three values are concatenated without setNumberDispose2, so they print in
                // their default string form after the label and before "%".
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
        return ComplexMeasureWHSHYActivity.this;
    }
    @Override
    public void initToolbar() {

    }

    @Override
    public void initEcho() {

    }
}
