/*
 * Runs a measurement screen that shows height and weight results along with rank and mean figures.
 * On creation it sets three colored stripe ranges on the dashboard, and the getter overrides pass
 * its bound views to BaseMeasureActivity. MeasureDataUtils callbacks switch the visible panels
 * from loading, to connected, to finished. When a measurement finishes, the screen reads the first
 * stored WHDataBean from the inherited boxStore and feeds its weight to the dashboard as the
 * real-time value. It then parses the bean's height and weight message strings as JSON to fill in
 * the rank and mean texts.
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

public class ComplexMeasureWHHTActivity extends BaseMeasureActivity {


    /**
     * view1 and view2 are only handed to the base class through getView1 and getView2, so their
     * role is decided there.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.banner_wh)
    Banner banner_wh;
    @BindView(R.id.tv_wh_ht_title)
    TextView tv_wh_ht_title;
    @BindView(R.id.tv_wheight_success)
    TextView tv_wheight_success;//测量成功
    @BindView(R.id.ll_wheight_loading)
    LinearLayout ll_wheight_loading;
    @BindView(R.id.rl_wheight_bottom_anim)
    RelativeLayout rl_wheight_bottom_anim;//动画
    @BindView(R.id.ll_fat_result)
    LinearLayout ll_fat_result;
    @BindView(R.id.ll_wheight_result)
    LinearLayout ll_wheight_result;
    @BindView(R.id.tv_height_number)
    TextView tv_height_number;
    @BindView(R.id.tv_height_paiming)
    TextView tv_height_paiming;
    @BindView(R.id.tv_height_pj)
    TextView tv_height_pj;
    @BindView(R.id.tv_weight_paiming)
    TextView tv_weight_paiming;
    @BindView(R.id.tv_weight_pj)
    TextView tv_weight_pj;
    @BindView(R.id.rl_wheight_back)
    RelativeLayout rl_wheight_back;
    /**
     * dashboard_view is configured in two places: its stripe ranges in onCreate, and its real-time
     * weight value when a measurement finishes.
     */
    @BindView(R.id.dashboard_view)
    DashboardView dashboard_view;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_whht;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first, because initDashboardView dereferences dashboard_view
        // and the field must already be bound by then.
        super.onCreate(savedInstanceState);
        initDashboardView();
    }

    private void initDashboardView() {
        // green, yellow and red highlighted stripe ranges of the dashboard
        List<HighlightCR> ranges = new ArrayList<>();
        // The entries chain on their first two numbers: 180+90 gives the next start of 270, 270+60
        // gives 330, and the last reaches 330+30=360.
        ranges.add(new HighlightCR(180, 90, Color.parseColor("#4CAF50")));
        ranges.add(new HighlightCR(270, 60, Color.parseColor("#FFEB3B")));
        ranges.add(new HighlightCR(330, 30, Color.parseColor("#F44336")));
        dashboard_view.setStripeHighlightColorAndRange(ranges);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEcho() {

    }

    @Override
    public void initView() {
        // This is the waiting state, before onDeviceConnected switches panels. The back button is
        // left as the layout or the base class set it.
        tv_wheight_success.setVisibility(View.GONE);
        ll_wheight_loading.setVisibility(View.VISIBLE);
        rl_wheight_bottom_anim.setVisibility(View.GONE);
        ll_fat_result.setVisibility(View.GONE);
        ll_wheight_result.setVisibility(View.GONE);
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
        return rl_wheight_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_wh_ht_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_wh;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    @Override
    public void initMeasure(int type, String startDay, String endDay) {
        // The measurement window is configured from type and the two day strings, the callbacks
        // are registered, and only then is start() called, so no callback arrives before the
        // listener exists.
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
        measureDataUtils.setMeasureData(type, startDay, endDay);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected state: the success text and bottom animation show, while loading and
                // both result panels hide.
                tv_wheight_success.setVisibility(View.VISIBLE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.VISIBLE);
                ll_fat_result.setVisibility(View.GONE);
                ll_wheight_result.setVisibility(View.GONE);
            }

            @Override
            public void onMeasureFinished() {
                // Finished state: the two result panels and the back button become visible, and
                // everything else hides.
                tv_wheight_success.setVisibility(View.GONE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.VISIBLE);
                ll_wheight_result.setVisibility(View.VISIBLE);
                rl_wheight_back.setVisibility(View.VISIBLE);
                // The query has no condition or order set, so every text below comes from
                // whichever WHDataBean the box returns first.
                WHDataBean bean = boxStore.boxFor(WHDataBean.class).query().build().findFirst();

                tv_height_number.setText(String.valueOf(bean.getHeightValue()) + "cm");
                // The weight is formatted by setNumberDispose2 and the resulting string is parsed
                // back with Float.valueOf. That helper's output therefore has to stay a plain
                // number with no suffix or grouping, or this line throws NumberFormatException.
                dashboard_view.setRealTimeValue(Float.valueOf(NumberDisposeUtils.setNumberDispose2(bean.getWeightValue())));

                // heightMsg is read as a JSON object holding heightRank and heightMean. fastjson's
                // getDoubleValue returns 0 for an absent key, so a missing entry shows up as a
                // zero rather than an exception.
                JSONObject jsonObject = JSON.parseObject(bean.getHeightMsg());
                double heightRank = jsonObject.getDoubleValue("heightRank");
                double heightMean = jsonObject.getDoubleValue("heightMean");


                // The same jsonObject variable is reused for the weight message, so both height
                // values must be read out before this reassignment.
                jsonObject = JSON.parseObject(bean.getWeightMsg());
                double weightRank = jsonObject.getDoubleValue("weightRank");
                double weightMean = jsonObject.getDoubleValue("weightMean");


                // Each number goes through setNumberDispose2 before its suffix is added: "%" for
                // both ranks, "cm" for the height mean and "kg" for the weight mean.
                tv_height_paiming.setText(NumberDisposeUtils.setNumberDispose2(heightRank) + "%");
                tv_height_pj.setText(NumberDisposeUtils.setNumberDispose2(heightMean) + "cm");

                tv_weight_paiming.setText(NumberDisposeUtils.setNumberDispose2(weightRank) + "%");
                tv_weight_pj.setText(NumberDisposeUtils.setNumberDispose2(weightMean) + "kg");


            }


            @Override
            public void onProgress(int minutes, int seconds) {

            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        measureDataUtils.start();
    }

    @Override
    public void cancelBack() {
        // Hides the back button that onMeasureFinished made visible.
        rl_wheight_back.setVisibility(View.GONE);
    }

    @Override
    public void getPrintReportSuccess(JSONObject data) {

    }

    @Override
    public void getPrintReportFailure(String failureMsg) {

    }
}
