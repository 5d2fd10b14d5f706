/*
 * Runs the screen for one HB measurement. It shows a loading state, hands the SDK type and the two
 * type strings to MeasureDataUtils, then reacts to that helper's listener callbacks. When the
 * device connects, the loading panel gives way to the success text and the bottom animation. When
 * the measurement finishes, those views are hidden and the result panel and back control appear.
 * The first stored HbDataBean then fills the number, result, rank and advice views. The remaining
 * overrides hand the base class the shared views (view1, view2, back control, title, banner) and
 * this activity.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.hb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.HbDataBean;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

public class ComplexMeasureHBActivity extends BaseMeasureActivity {
    @BindView(R.id.banner_hb)
    Banner banner_hb;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_hb_back)
    RelativeLayout rl_hb_back;
    @BindView(R.id.tv_hb_title)
    TextView tv_hb_title;
    @BindView(R.id.tv_hb_success)
    TextView tv_hb_success;
    @BindView(R.id.ll_hb_loading)
    LinearLayout ll_hb_loading;
    @BindView(R.id.rl_hb_bottom_anim)
    RelativeLayout rl_hb_bottom_anim;
    @BindView(R.id.ll_hb_result)
    LinearLayout ll_hb_result;
    @BindView(R.id.tv_hb_number)
    TextView tv_hb_number;
    @BindView(R.id.tv_hb_result)
    TextView tv_hb_result;
    @BindView(R.id.tv_hb_paiming)
    TextView tv_hb_paiming;
    @BindView(R.id.tv_hb_jianyi)
    TextView tv_hb_jianyi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_hb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public void initEcho() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * Sets the starting state. Of the four status views only ll_hb_loading is visible, so the
     * screen shows waiting until onDeviceConnected swaps it out.
     */
    @Override
    public void initView() {
        tv_hb_success.setVisibility(View.GONE);
        ll_hb_loading.setVisibility(View.VISIBLE);
        rl_hb_bottom_anim.setVisibility(View.GONE);
        ll_hb_result.setVisibility(View.GONE);
    }


    @Override
    public void initData() {
    }


    /**
     * Starts measuring as soon as the parameters arrive. The three values are passed on unchanged
     * to MeasureDataUtils.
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
                tv_hb_success.setVisibility(View.VISIBLE);
                ll_hb_loading.setVisibility(View.GONE);
                rl_hb_bottom_anim.setVisibility(View.VISIBLE);
                ll_hb_result.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int sdkType, int progress) {

            }

            @Override
            public void onMeasureFinished() {
                // Finished state: only the result panel stays visible. The back control is shown
                // again, since cancelBack may have hidden it earlier.
                tv_hb_success.setVisibility(View.GONE);
                ll_hb_loading.setVisibility(View.GONE);
                rl_hb_bottom_anim.setVisibility(View.GONE);
                ll_hb_result.setVisibility(View.VISIBLE);
                rl_hb_back.setVisibility(View.VISIBLE);
                //显示测量结果
                HbDataBean hbDataBean = boxStore.boxFor(HbDataBean.class).query().build().findFirst();
                double hbValue = hbDataBean.getHbValue();
                tv_hb_number.setText(NumberDisposeUtils.setNumberDispose2((float) hbValue)+"mmol/L");
                // getHbMsg holds a JSON object. With fastjson, a missing hbResult or hbAdvice key
                // gives null and a missing hbRank gives 0, so a message without hbRank shows the
                // formatted form of 0 followed by %.
                JSONObject jsonObject = JSON.parseObject(hbDataBean.getHbMsg());
                String hbResult = jsonObject.getString("hbResult");
                double hbRank = jsonObject.getDoubleValue("hbRank");
                String hbAdvice = jsonObject.getString("hbAdvice");
                tv_hb_result.setText("检测结果："+ ChangeResultUtils.changeStringResult(hbResult));
                tv_hb_paiming.setText(NumberDisposeUtils.setNumberDispose2(hbRank)+"%");
                tv_hb_jianyi.setText(hbAdvice);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // start() is called last, so the measurement data and the listener set above are in place
        // before measuring begins.
        measureDataUtils.start();
    }

    /**
     * Hides the back control. onMeasureFinished makes it visible again once a result is on screen.
     */
    @Override
    public void cancelBack() {
        rl_hb_back.setVisibility(View.GONE);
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
        return rl_hb_back;
    }
    @Override
    public TextView getTvTitle(){
        return tv_hb_title;
    }
    @Override
    public Banner getBannerView(){
        return banner_hb;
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
