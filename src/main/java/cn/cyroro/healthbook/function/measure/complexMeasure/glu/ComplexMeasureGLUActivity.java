/*
 * Runs one GLU measurement as soon as initMeasure is called, and moves the screen between three
 * display states: waiting, connected and measuring, and result. initView sets the waiting state.
 * initMeasure configures MeasureDataUtils, attaches a listener and starts it, and the listener
 * callbacks switch view visibility from then on. When the measurement finishes, the first
 * GluDataBean in the ObjectBox store is read, and its value and the fields of its JSON message
 * fill the result panel. The getters hand the bound views to BaseMeasureActivity.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.glu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.GluDataBean;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

//血糖
public class ComplexMeasureGLUActivity extends BaseMeasureActivity {
    /**
     * These fields are package-private and non-final so that
     * ComplexMeasureGLUActivity_ViewBinding, in the same package, can assign them and later set
     * them to null.
     */
    @BindView(R.id.banner_glu)
    Banner banner_glu;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_glu_title)
    TextView tv_glu_title;
    @BindView(R.id.tv_glu_success)
    TextView tv_glu_success;
    @BindView(R.id.ll_glu_loading)
    LinearLayout ll_glu_loading;
    @BindView(R.id.rl_glu_bottom_anim)
    RelativeLayout rl_glu_bottom_anim;
    @BindView(R.id.ll_glu_result)
    LinearLayout ll_glu_result;
    @BindView(R.id.tv_glu_number)
    TextView tv_glu_number;
    @BindView(R.id.rl_glu_back)
    RelativeLayout rl_glu_back;
    @BindView(R.id.tv_glu_result)
    TextView tv_glu_result;
    @BindView(R.id.tv_glu_paiming)
    TextView tv_glu_paiming;
    @BindView(R.id.tv_glu_jianyi)
    TextView tv_glu_jianyi;

    /**
     * This layout must contain every id bound above, or binding fails when the screen is created.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_glu;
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

    @Override
    public void initView() {
        // Waiting state: only the loading block is visible until the listener reports a
        // connection.
        tv_glu_success.setVisibility(View.GONE);
        ll_glu_loading.setVisibility(View.VISIBLE);
        rl_glu_bottom_anim.setVisibility(View.GONE);
        ll_glu_result.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
        // The measurement is configured and its listener attached before start(), so start runs
        // with these types and this listener already in place.
        MeasureDataUtils instance = MeasureDataUtils.getInstance(this);
        instance.setMeasureData(sdkType, measureDevieceType, measureType);
        instance.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
                // Connected state: the success text and the bottom animation replace the loading
                // block, and the result panel stays hidden.
                tv_glu_success.setVisibility(View.VISIBLE);
                ll_glu_loading.setVisibility(View.GONE);
                rl_glu_bottom_anim.setVisibility(View.VISIBLE);
                ll_glu_result.setVisibility(View.GONE);
            }

            // Progress is ignored, so nothing on screen changes between connection and finish.
            @Override
            public void onProgress(int progress, int total) {

            }

            @Override
            public void onMeasureFinished() {
                // Result state: only the result panel and the back button are visible. cancelBack
                // can hide the back button again.
                tv_glu_success.setVisibility(View.GONE);
                ll_glu_loading.setVisibility(View.GONE);
                rl_glu_bottom_anim.setVisibility(View.GONE);
                ll_glu_result.setVisibility(View.VISIBLE);
                rl_glu_back.setVisibility(View.VISIBLE);

                // The query has no filter or ordering, so the screen shows whatever record
                // findFirst returns from the whole GluDataBean box.
                GluDataBean gluDataBean = boxStore.boxFor(GluDataBean.class).query().build().findFirst();
                double gluValue = gluDataBean.getGluValue();
                tv_glu_number.setText(NumberDisposeUtils.setNumberDispose2(gluValue)+"mmol/L");
                String gluMsg = gluDataBean.getGluMsg();
                // gluMsg holds JSON text. With fastjson, getString gives null for a missing key,
                // and getDoubleValue gives 0. For example, {"gluRank":42.5} makes gluRank 42.5,
                // which is then formatted and followed by "%".
                JSONObject jsonObject = JSON.parseObject(gluMsg);
                String gluResult = jsonObject.getString("gluResult");
                double gluRank = jsonObject.getDoubleValue("gluRank");
                String gluAdvice = jsonObject.getString("gluAdvice");

                // The raw gluResult code is mapped by ChangeResultUtils.changeStringResult before
                // the label prefix is added.
                tv_glu_result.setText("检测结果："+ChangeResultUtils.changeStringResult(gluResult));
                tv_glu_paiming.setText(NumberDisposeUtils.setNumberDispose2(gluRank)+"%");
                tv_glu_jianyi.setText(gluAdvice);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Errors only show a short toast. The views stay in whatever state they were in,
                // and nothing here restarts the measurement.
                Toast.makeText(ComplexMeasureGLUActivity.this, "错误:" + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        instance.start();
    }

    @Override
    public void cancelBack() {
        rl_glu_back.setVisibility(View.GONE);
    }

    /**
     * Each of these getters passes a bound view to BaseMeasureActivity, which gets the views only
     * through these methods.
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
        return rl_glu_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_glu_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_glu;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }

    /**
     * Print-report callbacks are left empty, so report results have no effect on this screen.
     */
    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getPrintReportFailure(String error) {

    }
}
