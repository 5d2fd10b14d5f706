/*
 * Runs a blood lipid measurement screen that moves through three visible states: loading,
 * measuring animation and result panel. initView starts in the loading state. initMeasure
 * configures the shared MeasureDataUtils instance with the data type and the user's height and
 * weight. It then registers a listener and starts the run. The listener's connect callback
 * switches to the animation, and its finish callback reads the first stored CholDataBean from
 * ObjectBox to fill the result panel from its value and JSON message. The getters hand the bound
 * views and the activity itself to BaseMeasureActivity.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.chol;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.CholDataBean;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import io.objectbox.Box;

/**
 * 复合版血脂测量界面
 */
public class ComplexMeasureCHOLActivity extends BaseMeasureActivity {
    /**
     * Handed to the base class through getBannerView.
     */
    @BindView(R.id.banner_chol)
    Banner banner_chol;

    /**
     * view1 and view2 are exposed only through getView1 and getView2 for the base class.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_chol_title)
    TextView tv_chol_title;
    @BindView(R.id.tv_chol_success)
    TextView tv_chol_success;//是否连接蓝牙
    @BindView(R.id.ll_chol_loading)
    LinearLayout ll_chol_loading;    //是否加载中

    @BindView(R.id.rl_chol_bottom_anim)
    RelativeLayout rl_chol_bottom_anim; //测量中动画布局
    @BindView(R.id.ll_chol_result)
    LinearLayout ll_chol_result;  //结果布局
    @BindView(R.id.tv_chol_number)
    TextView tv_chol_number;//结果
    @BindView(R.id.tv_chol_jianyi)
    TextView tv_chol_jianyi;//建议
    @BindView(R.id.tv_chol_result)
    TextView tv_chol_result;//检测结果
    @BindView(R.id.tv_chol_paiming)
    TextView tv_chol_paiming;//排名
    /**
     * Made visible when a measurement finishes and hidden again by cancelBack.
     */
    @BindView(R.id.rl_chol_back)
    RelativeLayout rl_chol_back;

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound with @BindView above, or view binding fails.
        return R.layout.activity_complex_measure_chol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Loading state: of the four state views only the loading layout is visible, and each
        // later callback rewrites all four so that one state shows at a time.
        tv_chol_success.setVisibility(View.GONE);
        ll_chol_loading.setVisibility(View.VISIBLE);
        rl_chol_bottom_anim.setVisibility(View.GONE);
        ll_chol_result.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMeasure(int dataAccept, String userHeight, String userWeight) {

        // Data type, body values and listener are all set before start() so the run uses them and
        // reports to this screen.
        MeasureDataUtils tutils = MeasureDataUtils.getInstance(ComplexMeasureCHOLActivity.this);
        tutils.setMeasureData(dataAccept, userHeight, userWeight);
        tutils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Device connected: the connection text and measuring animation replace the
                // loading layout.
                tv_chol_success.setVisibility(View.VISIBLE);
                ll_chol_loading.setVisibility(View.GONE);
                rl_chol_bottom_anim.setVisibility(View.VISIBLE);
                ll_chol_result.setVisibility(View.GONE);
            }

            @Override
            public void onMeasureFinished() {
                tv_chol_success.setVisibility(View.GONE);
                ll_chol_loading.setVisibility(View.GONE);
                rl_chol_bottom_anim.setVisibility(View.GONE);
                ll_chol_result.setVisibility(View.VISIBLE);
                rl_chol_back.setVisibility(View.VISIBLE);
                // The query has no conditions, so findFirst returns the first CholDataBean in the
                // box.
                Box<CholDataBean> CholDataBox = boxStore.boxFor(CholDataBean.class);
                CholDataBean mData = CholDataBox.query().build().findFirst();//获取第一条血脂数据
                // The measured value is formatted by setNumberDispose2 and shown with the mmol/L
                // unit appended.
                tv_chol_number.setText(NumberDisposeUtils.setNumberDispose2(mData.getCholValue()) + "mmol/L");
                // cholMsg is a JSON string with keys cholResult, cholAdvice and cholRank;
                // fastjson's getDoubleValue yields 0 when cholRank is missing.
                JSONObject msg = JSON.parseObject(mData.getCholMsg());
                String cholResult = msg.getString("cholResult");//结果
                String cholAdvice = msg.getString("cholAdvice");//建议
                double cholRank = msg.getDoubleValue("cholRank");
                // The raw result string is mapped to display text by ChangeResultUtils before the
                // label is prefixed.
                tv_chol_result.setText("检测结果：" + ChangeResultUtils.changeStringResult(cholResult));
                // The rank is shown as a percentage using the same two-step number formatting as
                // the value.
                tv_chol_paiming.setText(NumberDisposeUtils.setNumberDispose2(cholRank) + "%");
                tv_chol_jianyi.setText(cholAdvice);
            }

            // Errors and progress updates are ignored, so the screen stays in whatever state it
            // last reached.
            @Override
            public void onError(int n, String ss) {
            }

            @Override
            public void onProgress(int i, int temperature) {
            }
        });
        tutils.start();
    }


    /**
     * initEcho, initToolbar and both print report callbacks have no behavior on this screen.
     */
    @Override
    public void initEcho() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void getPrintReportSuccess(JSONObject dataJson) {

    }

    @Override
    public void getPrintReportFailure(String msg) {

    }

    @Override
    public void cancelBack() {
        // Undoes only the back layout that onMeasureFinished made visible; the result panel stays
        // shown.
        rl_chol_back.setVisibility(View.GONE);
    }

    /**
     * These getters give BaseMeasureActivity access to views bound in this subclass's own layout.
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
        return rl_chol_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_chol_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_chol;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }
}
