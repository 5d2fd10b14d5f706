/*
 * Runs an O2 measurement screen where measuring starts only when rl_o2_again_connect is clicked,
 * not when the base class delivers the measurement parameters. initMeasure just stores the SDK
 * type and the two type strings in fields. The click handler passes them to MeasureDataUtils,
 * registers a listener and starts it. The listener moves the screen from loading to connected to
 * result. On finish it shows only the value of the first O2DataBean, read from the BoxStore that
 * onCreate takes from MyApplication.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.o2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.O2DataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import io.objectbox.BoxStore;

public class ComplexMeasureO2YKActivity extends BaseMeasureActivity {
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

    /**
     * Filled by initMeasure and read on each click, so a click before initMeasure runs would pass
     * 0 and null to MeasureDataUtils.
     */
    private int sdkType;
    private String measureDevieceType;
    private String measureType;
    /**
     * Taken from the application in onCreate and read in onMeasureFinished to fetch the stored
     * result.
     */
    private BoxStore boxStore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_o2yk;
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

    /**
     * Each click sets the data again, registers a new listener and calls start(), so pressing it
     * after a finished run begins another measurement.
     */
    @OnClick({R.id.rl_o2_again_connect})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_o2_again_connect:
                MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
                measureDataUtils.setMeasureData(sdkType, measureDevieceType, measureType);
                measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
                    @Override
                    public void onDeviceConnected() {
                        // Connected state: the success text and bottom animation are shown, and
                        // the loading and result panels are hidden.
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
                        // Finished state: only the result panel stays visible, and the back
                        // control returns after any earlier cancelBack.
                        tv_o2_success.setVisibility(View.GONE);
                        ll_o2_loading.setVisibility(View.GONE);
                        rl_o2_bottom_anim.setVisibility(View.GONE);
                        ll_o2_result.setVisibility(View.VISIBLE);
                        rl_o2_back.setVisibility(View.VISIBLE);
                        //显示测量结果
                        O2DataBean o2DataBean = boxStore.boxFor(O2DataBean.class).query().build().findFirst();
                        tv_o2_number.setText(TextUtils.isEmpty(String.valueOf(o2DataBean.getO2Value())) ?"检测失败":String.valueOf(o2DataBean.getO2Value())+"%");
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
                measureDataUtils.start();
                break;
        }

    }


    @Override
    public void initData() {


    }


    /**
     * Only stores the parameters; nothing is measured until the click handler uses them.
     */
    @Override
    public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
        this.sdkType = sdkType;
        this.measureDevieceType = measureDevieceType;
        this.measureType = measureType;
    }

    /**
     * Hides the back control until a finished measurement shows it again.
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
