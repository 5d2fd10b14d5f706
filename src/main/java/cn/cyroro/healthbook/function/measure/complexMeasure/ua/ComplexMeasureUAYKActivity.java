/*
 * Runs a UA measurement in the same BaseMeasureActivity frame as ComplexMeasureUAActivity, but the
 * device start is tied to a tap on rl_ua_again_connect. initMeasure only keeps the SDK type,
 * device name and measure name in fields. OnClick later hands those fields to MeasureDataUtils,
 * registers a listener and starts it. The listener switches the panels from loading to connected
 * to result, and at finish it shows the UA value of the first stored UaDataBean in μmol/L. A tap
 * that comes before initMeasure passes 0 and nulls, since the fields still hold their defaults.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.UaDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import io.objectbox.query.Query;

/**
 * @Title: ComplexMeasureUAYKActivity
 */

public class ComplexMeasureUAYKActivity extends BaseMeasureActivity {

    @BindView(R.id.banner_ua)
    Banner banner_ua;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_ua_title)
    TextView tv_ua_title;
    @BindView(R.id.tv_ua_success)
    TextView tv_ua_success;
    @BindView(R.id.ll_ua_loading)
    LinearLayout ll_ua_loading;
    @BindView(R.id.rl_ua_bottom_anim)
    RelativeLayout rl_ua_bottom_anim;
    @BindView(R.id.ll_ua_result)
    LinearLayout ll_ua_result;
    /**
     * Only this value is shown on this screen, with no result text, rank or advice.
     */
    @BindView(R.id.tv_niaosuan_number)
    TextView tv_niaosuan_number;//检测值
    @BindView(R.id.rl_ua_back)
    RelativeLayout rl_ua_back;
    /**
     * These three fields are set by initMeasure and read on every reconnect tap; until then they
     * hold 0 and null.
     */
    private int sdkType;//SDK类型
    private String measureDevieceType;//设备名称
    private String measureType;

    /**
     * Besides the ids bound above, this layout must contain rl_ua_again_connect for the click
     * binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_uayk;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    @Override
    public Banner getBannerView() {
        return banner_ua;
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
    public TextView getTvTitle() {
        return tv_ua_title;
    }

    @Override
    public RelativeLayout getRlBack() {
        return rl_ua_back;
    }

    @Override
    public void initToolbar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void getPrintReportSuccess(JSONObject data) {

    }

    @Override
    public void getPrintReportFailure(String error) {

    }

    @Override
    public void initData() {

    }

    /**
     * Only the loading panel shows until a device connects.
     */
    @Override
    public void initView() {
        tv_ua_success.setVisibility(View.GONE);
        ll_ua_loading.setVisibility(View.VISIBLE);
        rl_ua_bottom_anim.setVisibility(View.GONE);
        ll_ua_result.setVisibility(View.GONE);
    }

    @Override
    public void initMeasure(int sdkType, String deviceName, String measureName) {
        // Only stores the parameters; measuring starts on the reconnect click
        this.sdkType = sdkType;
        this.measureDevieceType = deviceName;
        this.measureType = measureName;
    }

    @Override
    public void initEcho() {

    }

    /**
     * Hides the back view that a finished measurement shows.
     */
    @Override
    public void cancelBack() {
        rl_ua_back.setVisibility(View.GONE);
    }

    /**
     * Each tap builds a new listener and calls start again with the stored parameters.
     */
    @OnClick(R.id.rl_ua_again_connect)
    public void OnClick(View view) {
        // The switch has one case; any other id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.rl_ua_again_connect:
                MeasureDataUtils instance = MeasureDataUtils.getInstance(this);
                instance.setMeasureData(sdkType, measureDevieceType, measureType);
                instance.setonMeasureDataListener(new onMeasureDataListener() {
                    // Connected state: the success text and bottom animation show, and the result
                    // stays hidden.
                    @Override
                    public void onDeviceConnected() {
                        tv_ua_success.setVisibility(View.VISIBLE);
                        ll_ua_loading.setVisibility(View.GONE);
                        rl_ua_bottom_anim.setVisibility(View.VISIBLE);
                        ll_ua_result.setVisibility(View.GONE);
                    }

                    @Override
                    public void onProgress(int progress, int time) {

                    }

                    // The panels switch before the stored value is read and written below.
                    @Override
                    public void onMeasureFinished() {
                        tv_ua_success.setVisibility(View.GONE);
                        ll_ua_loading.setVisibility(View.GONE);
                        rl_ua_bottom_anim.setVisibility(View.GONE);
                        ll_ua_result.setVisibility(View.VISIBLE);
                        rl_ua_back.setVisibility(View.VISIBLE);
                        Query<UaDataBean> build = boxStore.boxFor(UaDataBean.class).query().build();
                        UaDataBean uaDataBean = build.findFirst();
                        // The UA value is cast to float before setNumberDispose2, and the unit is
                        // appended to the formatted text.
                        tv_niaosuan_number.setText(NumberDisposeUtils.setNumberDispose2((float) uaDataBean.getUaValue()) + "μmol/L");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }
                });
                instance.start();
                break;
            default:
                break;
        }
    }
}
