/*
 * Runs the ETK body-fat measurement screen on BaseMeasureActivity and differs from the Bluetooth
 * variant only in its layout and title view. It hands its bound views to the base class, and
 * initView starts it in the loading state. initMeasure configures MeasureDataUtils with mid, bleid
 * and mac, registers a listener and starts collection. The connect callback shows the success text
 * and animation; the finish callback shows results read from the first FatDataBean in the
 * ObjectBox store together with the rl_fat_back overlay, which cancelBack hides.
 * ComplexMeasureFATETKActivity_ViewBinding fills every view field.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.fat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.FatDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

/**
 * 复合测量---体脂测量-ETK
 */
public class ComplexMeasureFATETKActivity extends BaseMeasureActivity {

    /**
     * Assigned by ComplexMeasureFATETKActivity_ViewBinding from the view with the same id, like
     * every field below; five of them are returned to the base class by the getters.
     */
    @BindView(R.id.banner_fat)
    Banner banner_fat;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_fat_etk_title)
    TextView tv_fat_etk_title;
    @BindView(R.id.tv_fat_success)
    TextView tv_fat_success;
    @BindView(R.id.ll_fat_loading)
    LinearLayout ll_fat_loading;
    @BindView(R.id.rl_fat_bottom_anim)
    RelativeLayout rl_fat_bottom_anim;
    @BindView(R.id.ll_fat_result)
    LinearLayout ll_fat_result;
    /**
     * The five result texts are set only when the measurement finishes.
     */
    @BindView(R.id.tv_zhifanglv)
    TextView tv_zhifanglv;
    @BindView(R.id.tv_jirouliang)
    TextView tv_jirouliang;
    @BindView(R.id.tv_shuifen)
    TextView tv_shuifen;
    @BindView(R.id.tv_nzzf)
    TextView tv_nzzf;
    @BindView(R.id.tv_kaluli)
    TextView tv_kaluli;
    @BindView(R.id.rl_fat_back)
    RelativeLayout rl_fat_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        // The ETK layout; it must hold every id bound above, including tv_fat_etk_title, or
        // binding fails.
        return R.layout.activity_complex_measure_fatetk;
    }

    @Override
    public View getView1() {                   //view1的获取
        return view1;
    }

    @Override
    public View getView2() {                   //view2的获取
        return view2;
    }

    @Override
    public RelativeLayout getRlBack() {        //绑定的背景
        return rl_fat_back;
    }

    @Override
    public TextView getTvTitle() {             //绑定的title值
        return tv_fat_etk_title;
    }

    @Override
    public Banner getBannerView() {            //绑定的轮播图控件
        return banner_fat;
    }

    @Override
    public Activity getActivityInstance() {    //获取本界面实例
        return this;
    }

    @Override
    public void initView() {              //布局控件的显示和隐藏
        // Initial state: loading panel shown, success text, animation and results hidden;
        // rl_fat_back is not touched.
        tv_fat_success.setVisibility(View.GONE);
        ll_fat_loading.setVisibility(View.VISIBLE);
        rl_fat_bottom_anim.setVisibility(View.GONE);
        ll_fat_result.setVisibility(View.GONE);
    }

    /*******
     *    数据采集的初始化工具类的初始化
     ******/
    @Override
    public void initMeasure(int mid, String bleid, final String mac) {
        final MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(ComplexMeasureFATETKActivity.this);
        measureDataUtils.setMeasureData(mid,bleid,mac);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // On connection the loading panel is swapped for the success text and bottom
                // animation, while results stay hidden.
                tv_fat_success.setVisibility(View.VISIBLE);
                ll_fat_loading.setVisibility(View.GONE);
                rl_fat_bottom_anim.setVisibility(View.VISIBLE);
                ll_fat_result.setVisibility(View.GONE);
            }
            @Override
            public void onError(int error, String errorInfo) {

            }
            @Override
            public void onMeasureFinished() {
                tv_fat_success.setVisibility(View.GONE);
                ll_fat_loading.setVisibility(View.GONE);
                rl_fat_bottom_anim.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.VISIBLE);
                rl_fat_back.setVisibility(View.VISIBLE);
                // An unfiltered query, so the shown values come from the first FatDataBean in the
                // box rather than one selected by this device's mac.
                FatDataBean fatData = boxStore.boxFor(FatDataBean.class).query().build().findFirst();
                // Values are concatenated with their unit, e.g. a value printing as 18.0 becomes
                // 18.0%; kcal is used only for calories.
                tv_zhifanglv.setText(fatData.getBodyFatValue() + "%");
                tv_jirouliang.setText(fatData.getBodyMuscleValue() + "%");
                tv_shuifen.setText(fatData.getBodyWaterValue() + "%");
                tv_nzzf.setText(fatData.getBodyVisceraValue() + "%");
                tv_kaluli.setText(fatData.getBodyKcalValue() + "kcal");
            }
            @Override
            public void onProgress(int progress, int total) {

            }
        });
        // Collection begins after the listener is registered, so this run's events are delivered
        // to it.
        measureDataUtils.start();
    }
    //取消背景
    @Override
    public void cancelBack() {
        // Reverses the overlay shown at the end of onMeasureFinished.
        rl_fat_back.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {

    }

    //体脂测量不做回显数据
    @Override
    public void initEcho() {

    }

    //下面两个的获取报告的成功和失败的方法回调
    @Override
    public void getPrintReportSuccess(JSONObject data) {

    }

    @Override
    public void getPrintReportFailure(String s) {

    }
}
