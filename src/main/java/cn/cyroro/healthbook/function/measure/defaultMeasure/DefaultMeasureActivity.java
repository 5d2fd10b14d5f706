/*
 * Measurement screen that shows only a banner from its own layout. Almost all lifecycle and
 * measurement hooks from the base class are empty here. The title, back button and both auxiliary
 * views are reported as null, so the base class gets no toolbar views from this screen. Only the
 * layout id, the banner and the activity instance carry values.
 */
package cn.cyroro.healthbook.function.measure.defaultMeasure;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;

import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

public class DefaultMeasureActivity extends BaseMeasureActivity {
    /**
     * The banner is bound from activity_default_measure and handed out through getBannerView().
     */
    @BindView(R.id.banner_default)
    Banner banner_default;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_measure;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initToolbar() {

    }

    /**
     * This returns null, like the three getters after it, so the base class gets no title, back
     * button or auxiliary views from this screen.
     */
    @Override
    public TextView getTvTitle() {
        return null;
    }

    @Override
    public RelativeLayout getRlBack() {
        return null;
    }

    @Override
    public View getView1() {
        return null;
    }

    @Override
    public View getView2() {
        return null;
    }

    @Override
    public Banner getBannerView() {
        return banner_default;
    }

    @Override
    public void initEcho() {

    }

    /**
     * The three arguments are ignored, so no measurement starts from this screen.
     */
    @Override
    public void initMeasure(int startYear, String networkName, String physicalAddress) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void cancelBack() {

    }

    @Override
    public void getPrintReportSuccess(JSONObject res) {

    }

    @Override
    public void getPrintReportFailure(String msg) {

    }
    /**
     * This returns this activity itself.
     */
    @Override
    public Activity getActivityInstance() {
        return this;
    }
}
