/*
 * Runs the screen for one O2 measurement. It shows a loading state, passes the SDK type and the
 * two type strings to MeasureDataUtils, and switches views as that helper's listener reports
 * connection and completion. On completion it reads the first stored O2DataBean from a BoxStore
 * taken from MyApplication in onCreate. It shows that record's value directly, and the result,
 * rank and advice from its JSON message. Errors are only logged. The remaining overrides hand the
 * base class the shared views and this activity.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.o2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.O2DataBean;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import io.objectbox.BoxStore;

public class ComplexMeasureO2Activity extends BaseMeasureActivity {
    @BindView(R.id.banner_o2)
    Banner banner_o2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_o2_back)
    RelativeLayout rl_o2_back;
    @BindView(R.id.tv_o2_title)
    TextView tv_o2_title;
    @BindView(R.id.tv_o2_success)
    TextView tv_o2_success;
    @BindView(R.id.ll_o2_loading)
    LinearLayout ll_o2_loading;
    @BindView(R.id.rl_o2_bottom_anim)
    RelativeLayout rl_o2_bottom_anim;
    @BindView(R.id.ll_o2_result)
    LinearLayout ll_o2_result;
    @BindView(R.id.tv_o2_number)
    TextView tv_o2_number;
    @BindView(R.id.tv_o2_result)
    TextView tv_o2_result;
    @BindView(R.id.tv_o2_paiming)
    TextView tv_o2_paiming;
    @BindView(R.id.tv_o2_jianyi)
    TextView tv_o2_jianyi;

    /**
     * Taken from the application in onCreate. onMeasureFinished reads the result through it, so it
     * must be set before a measurement finishes.
     */
    private BoxStore boxStore;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_o2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = ((MyApplication) getApplication()).getBoxStore();
    }


    @Override
    public void initEcho() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initView() {
        // Starting state: of the four status views only ll_o2_loading is visible.
        tv_o2_success.setVisibility(View.GONE);
        ll_o2_loading.setVisibility(View.VISIBLE);
        rl_o2_bottom_anim.setVisibility(View.GONE);
        ll_o2_result.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
    }


    /**
     * Starts measuring at once with the values given; they go to MeasureDataUtils unchanged.
     */
    @Override
    public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
        measureDataUtils.setMeasureData(sdkType, measureDevieceType, measureType);
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected state: the success text and bottom animation are shown, and the
                // loading and result panels are hidden.
                tv_o2_success.setVisibility(View.VISIBLE);
                ll_o2_loading.setVisibility(View.GONE);
                rl_o2_bottom_anim.setVisibility(View.VISIBLE);
                ll_o2_result.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int sdkType, int progress) {

            }

            @Override
            public void onMeasureFinished() {
                // Finished state: only the result panel stays visible, and the back control is
                // shown again after any earlier cancelBack.
                tv_o2_success.setVisibility(View.GONE);
                ll_o2_loading.setVisibility(View.GONE);
                rl_o2_bottom_anim.setVisibility(View.GONE);
                ll_o2_result.setVisibility(View.VISIBLE);
                rl_o2_back.setVisibility(View.VISIBLE);
                //显示测量结果
                O2DataBean o2DataBean = boxStore.boxFor(O2DataBean.class).query().build().findFirst();
                // getO2Msg holds a JSON object. With fastjson, a missing o2Result or o2Advice key
                // yields null and a missing o2Rank yields 0.
                JSONObject jsonObject = JSON.parseObject(o2DataBean.getO2Msg());
                String o2Result = jsonObject.getString("o2Result");
                double o2Rank = jsonObject.getDoubleValue("o2Rank");
                String o2Advice = jsonObject.getString("o2Advice");
                // Unlike the rank, the stored value is printed with String.valueOf plus a %
                // suffix, without passing through setNumberDispose2.
                tv_o2_number.setText(String.valueOf(o2DataBean.getO2Value())+"%");
                tv_o2_result.setText("检测结果：" + ChangeResultUtils.changeStringResult(o2Result));
                tv_o2_paiming.setText(NumberDisposeUtils.setNumberDispose2(o2Rank)+"%");
                tv_o2_jianyi.setText(o2Advice);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Errors are only logged, with code and message, under the tag myInitAllSdkUtils.
                // The views are left as they were, so the loading or connected state stays on
                // screen.
                Log.d("myInitAllSdkUtils", "错误代码：" + errorCode + ",错误信息：" + msg);
            }
        });
        // start() is called last, so the data and listener set above are in place before measuring
        // begins.
        measureDataUtils.start();
    }

    /**
     * Hides the back control until onMeasureFinished shows it again.
     */
    @Override
    public void cancelBack() {
        rl_o2_back.setVisibility(View.GONE);
    }
    /**
     * These getters let shared base-class code work on this layout's own view instances.
     */
    @Override
    public View getView1(){
        return view1;
    }
    @Override
    public View getView2(){
        return view2;
    }
    @Override
    public RelativeLayout getRlBack(){
        return rl_o2_back;
    }
    @Override
    public TextView getTvTitle(){
        return tv_o2_title;
    }
    @Override
    public Banner getBannerView(){
        return banner_o2;
    }
    @Override
    public Activity getActivityInstance(){
        return this;
    }

    @Override
    public void  getPrintReportSuccess (JSONObject report){

    }
    @Override
    public void  getPrintReportFailure (String errorResult){

    }

}
