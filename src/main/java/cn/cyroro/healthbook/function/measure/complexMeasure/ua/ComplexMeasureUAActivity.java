/*
 * Runs a UA measurement inside the BaseMeasureActivity frame, answering the base class's requests
 * for the layout, banner, title and back views with its bound fields. initView puts the screen
 * into a loading state. As soon as the base class calls initMeasure, this class configures
 * MeasureDataUtils with the SDK type, device name and measure name, registers a listener and
 * starts it. The listener moves the panels from loading to connected to result. When measuring
 * finishes, it reads a stored UaDataBean from ObjectBox and shows the value, the parsed result,
 * the rank and the advice.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ua;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.UaDataBean;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

import io.objectbox.query.Query;

/**
 * @Title: ComplexMeasureUAActivity
 */

public class ComplexMeasureUAActivity extends BaseMeasureActivity {

    /**
     * The binding class fills these fields by resource id; each id must exist in
     * activity_complex_measure_ua or binding fails when the screen is created.
     */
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
    @BindView(R.id.tv_ua_number)
    TextView tv_ua_number;
    @BindView(R.id.rl_ua_back)
    RelativeLayout rl_ua_back;
    @BindView(R.id.tv_ua_result)
    TextView tv_ua_result;
    @BindView(R.id.tv_ua_paiming)
    TextView tv_ua_paiming;
    @BindView(R.id.tv_ua_jianyi)
    TextView tv_ua_jianyi;

    /**
     * The layout the base class inflates; it must hold every id bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_ua;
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
     * Starting state: of the four panels only the loading one is visible, until a device event
     * arrives.
     */
    @Override
    public void initView() {
        tv_ua_success.setVisibility(View.GONE);
        ll_ua_loading.setVisibility(View.VISIBLE);
        rl_ua_bottom_anim.setVisibility(View.GONE);
        ll_ua_result.setVisibility(View.GONE);

    }

    /**
     * Unlike ComplexMeasureUAYKActivity, this class starts measuring as soon as this method is
     * called, with no tap needed.
     */
    @Override
    public void initMeasure(int sdkType, String deviceName, String measureName) {
        MeasureDataUtils instance = MeasureDataUtils.getInstance(this);
        instance.setMeasureData(sdkType, deviceName, measureName);
        // The callbacks toggle the same four panels so that one state shows at a time: connected
        // shows the success text and bottom animation, and finished shows the result.
        instance.setonMeasureDataListener(new onMeasureDataListener() {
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

            @Override
            public void onMeasureFinished() {
                tv_ua_success.setVisibility(View.GONE);
                ll_ua_loading.setVisibility(View.GONE);
                rl_ua_bottom_anim.setVisibility(View.GONE);
                ll_ua_result.setVisibility(View.VISIBLE);
                rl_ua_back.setVisibility(View.VISIBLE);
                // Takes the first UaDataBean the query returns; the query has no filter or
                // ordering.
                Query<UaDataBean> query1 = boxStore.boxFor(UaDataBean.class).query().build();
                UaDataBean uaDataBean = query1.findFirst();
                tv_ua_number.setText(NumberDisposeUtils.setNumberDispose2(uaDataBean.getUaValue()) + "μmol/L");
                // uaMsg holds a JSON object: uaResult and uaAdvice are read as strings and uaRank
                // as a double, which fastjson's getDoubleValue gives as 0 when the key is absent.
                JSONObject json = JSON.parseObject(uaDataBean.getUaMsg());
                String result = json.getString("uaResult");
                String suggest = json.getString("uaAdvice");
                double paiming = json.getDoubleValue("uaRank");
                tv_ua_result.setText("检测结果：" + ChangeResultUtils.changeStringResult(result));
                // The rank is shown as a percentage, e.g. uaRank 85.5 goes through
                // setNumberDispose2 and gets "%" appended.
                tv_ua_paiming.setText(NumberDisposeUtils.setNumberDispose2(paiming) + "%");
                tv_ua_jianyi.setText(suggest);
            }

            // Errors and progress leave the views as they are, so the loading or connected panel
            // stays on screen.
            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });

        instance.start();

    }

    @Override
    public void initEcho() {

    }

    /**
     * Hides the back view that the finished callback shows.
     */
    @Override
    public void cancelBack() {
        rl_ua_back.setVisibility(View.GONE);
    }
}
