/*
 * Runs one combined measurement screen and shows its result. On creation it sets three colored
 * stripe ranges on the dashboard. The getter overrides pass this screen's bound views to
 * BaseMeasureActivity. A measurement is started through MeasureDataUtils, and its callbacks move
 * the screen through three visibility states: waiting (only the loading panel), device connected
 * (success text and bottom animation), and finished (result panels and back button). When the
 * measurement finishes, the height is read from the stored WHDataBean in the inherited boxStore
 * and shown, and cancelBack hides the back button again.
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
import cn.cyroro.healthbook.utils.onMeasureDataListener;
import cn.cyroro.healthbook.view.dashboard.DashboardView;
import cn.cyroro.healthbook.view.dashboard.HighlightCR;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ComplexMeasureWHFTActivity extends BaseMeasureActivity {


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
    @BindView(R.id.tv_wh_ft_title)
    TextView tv_wh_ft_title;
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
    @BindView(R.id.tv_shengao_number)
    TextView tv_shengao_number;//身高数字
    @BindView(R.id.rl_wheight_back)
    RelativeLayout rl_wheight_back;
    @BindView(R.id.dashboard_view)
    DashboardView dashboard_view;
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_whft;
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
        // The three entries chain on their first two numbers: each first value equals the previous
        // entry's first plus second (180+90=270, 270+60=330), and the last one sums to 330+30=360.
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
        // This is the waiting state, before onDeviceConnected switches panels. rl_wheight_back is
        // not touched here, so until a measurement finishes its visibility comes from the layout
        // or the base class.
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
        return tv_wh_ft_title;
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
        // The measurement window is configured from type and the two day strings, and the listener
        // is registered before start() so the callbacks below are in place when measuring begins.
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
                // Finished state: only the two result panels and the back button are left visible,
                // and the back button stays up until cancelBack hides it.
                tv_wheight_success.setVisibility(View.GONE);
                ll_wheight_loading.setVisibility(View.GONE);
                rl_wheight_bottom_anim.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.VISIBLE);
                ll_wheight_result.setVisibility(View.VISIBLE);
                rl_wheight_back.setVisibility(View.VISIBLE);
                // The query has no condition or order set, so the record shown is whichever
                // WHDataBean the box returns first, not one tied to this particular run.
                WHDataBean bean = boxStore.boxFor(WHDataBean.class).query().build().findFirst();

                tv_shengao_number.setText(String.valueOf(bean.getHeightValue()) + "cm");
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
