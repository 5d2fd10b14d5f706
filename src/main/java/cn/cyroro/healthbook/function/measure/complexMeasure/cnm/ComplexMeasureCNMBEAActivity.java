/*
 * Runs one measurement screen. initView starts it in a connecting state. initMeasure then
 * configures the shared MeasureDataUtils instance for a device type, MAC and name, attaches a
 * listener and starts it. The listener's callbacks switch the screen between a connecting view, a
 * progress view, an error view and a result view by changing view visibility. When measurement
 * finishes, the result is read back from the local ObjectBox store rather than taken from the
 * callback. Four organ scores and their JSON detail strings then fill the coloured bars and the
 * value, rank and range texts.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.cnm;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.CnmDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.youth.banner.Banner;

/**
 * Describe : 脏器功能检测: 脏器功能
 */
public class ComplexMeasureCNMBEAActivity extends BaseMeasureActivity {

    @BindView(R.id.banner_cnm)  //轮播图
    Banner banner_cnm;
    @BindView(R.id.tv_cnm_bea_title)    //标题:脏器功能
    TextView tv_cnm_bea_title;
    /**
     * Visible only from onDeviceConnected until onError or onMeasureFinished hides it again.
     */
    @BindView(R.id.tv_cnm_success)      //连接状态提示
    TextView tv_cnm_success;
    @BindView(R.id.ll_cnm_loading)    //设备正在连接中...
    LinearLayout ll_cnm_loading;
    @BindView(R.id.rl_cnm_bottom_progressbar)   //底部进度条
    RelativeLayout rl_cnm_bottom_progressbar;
    /**
     * Its max is reset to the timer value on every onProgress call, so the layout's own max does
     * not last.
     */
    @BindView(R.id.pb_cnm_progressbar)  //进度条
    ProgressBar pb_cnm_progressbar;
    /**
     * Its visibility also serves as the marker that onError checks, so that a result already on
     * screen is kept.
     */
    @BindView(R.id.ll_cnm_result)   //测量结果显示
    LinearLayout ll_cnm_result;
    @BindView(R.id.ll_cnm_error)    //测量错误提示
    LinearLayout ll_cnm_error;
    /**
     * The four organ bars are coloured green, yellow or red by initProgressBarData, according to
     * their score.
     */
    @BindView(R.id.pb_zangfu)   //脏腑
    ProgressBar pb_zangfu;
    @BindView(R.id.pb_jizhui)   //脊髓
    ProgressBar pb_jizhui;
    @BindView(R.id.pb_miniao)   //泌尿
    ProgressBar pb_miniao;
    @BindView(R.id.pb_xiaohua)  //消化
    ProgressBar pb_xiaohua;
    /**
     * Hidden by cancelBack and made visible when measurement finishes; initView leaves it as the
     * layout set it.
     */
    @BindView(R.id.rl_cnm_back)     //返回测量按钮
    RelativeLayout rl_cnm_back;

    //数值显示
    //脏腑
    @BindView(R.id.tv_jizhui_number)
    TextView tv_jizhui_number;
    @BindView(R.id.tv_zangfu_number)
    TextView tv_zangfu_number;
    @BindView(R.id.tv_xiaohua_number)
    TextView tv_xiaohua_number;
    @BindView(R.id.tv_miniao_number)
    TextView tv_miniao_number;

    //排名
    @BindView(R.id.tv_jizhui_paiming)
    TextView tv_jizhui_paiming;
    @BindView(R.id.tv_zangfu_paiming)
    TextView tv_zangfu_paiming;
    @BindView(R.id.tv_xiaohua_paiming)
    TextView tv_xiaohua_paiming;
    @BindView(R.id.tv_miniao_paiming)
    TextView tv_miniao_paiming;

    //正常区间
    @BindView(R.id.tv_jizhui_qj)
    TextView tv_jizhui_qj;
    @BindView(R.id.tv_zangfu_qj)
    TextView tv_zangfu_qj;
    @BindView(R.id.tv_xiaohua_qj)
    TextView tv_xiaohua_qj;
    @BindView(R.id.tv_miniao_qj)
    TextView tv_miniao_qj;

    //分割区间
    @BindView(R.id.tv_jizhui_fg)
    TextView tv_jizhui_fg;
    @BindView(R.id.tv_zangfu_fg)
    TextView tv_zangfu_fg;
    @BindView(R.id.tv_xiaohua_fg)
    TextView tv_xiaohua_fg;
    @BindView(R.id.tv_miniao_fg)
    TextView tv_miniao_fg;

    /**
     * The layout must contain every ID used in the field bindings, because a missing view fails as
     * soon as the views are bound.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_cnmbea;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initData() {

    }

    /**
     * Sets the starting state before any device callback. Only the connecting indicator is visible
     * until onDeviceConnected or onError replaces it.
     */
    @Override
    public void initView() {
        //初始化界面显示
        tv_cnm_success.setVisibility(View.GONE);            //连接状态提示,初始化隐藏
        ll_cnm_loading.setVisibility(View.VISIBLE);         //正在连接中显示
        rl_cnm_bottom_progressbar.setVisibility(View.GONE);    //进度条相关布局隐藏
        ll_cnm_result.setVisibility(View.GONE);             //测量结果显示相关布局,初始化隐藏
        ll_cnm_error.setVisibility(View.GONE);              //测量错误提示相关布局,初始化隐藏
    }

    @Override
    public void initEcho() {

    }

    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {

    }

    @Override
    public void getPrintReportFailure(String response) {

    }

    @Override
    public View getView1() {
        return null;
    }

    @Override
    public View getView2() {
        return null;
    }

    /**
     * Obtains the shared MeasureDataUtils through getInstance with this activity and configures it
     * for the given type, MAC and name. The listener is registered before start() is called, so it
     * is in place when measurement begins.
     */
    @Override
    public void initMeasure(int type, String mac, String name) {
        //开启测量
        MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
        measureDataUtils.setMeasureData(type, mac, name);                                  //进行相关初始化
        measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {                                               //连接成功回调
                //连接成功更新界面显示
                tv_cnm_success.setVisibility(View.VISIBLE);
                ll_cnm_loading.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.VISIBLE);
                ll_cnm_result.setVisibility(View.GONE);
                ll_cnm_error.setVisibility(View.GONE);
            }

            @Override
            public void onError(int stateCode, String errorLog) {                            //错误回调
                // A failed raw-data upload can report after the result is shown; the result stays.
                if (ll_cnm_result.getVisibility() == View.VISIBLE) return;
                // Outside that case, the connecting, success and progress views are hidden and
                // only the error panel shows. rl_cnm_back is left as it was.
                tv_cnm_success.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.GONE);
                ll_cnm_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int count, int timer) {                                 //更新测量进度条
                // Max is set before progress because ProgressBar clamps progress to its current
                // max. For example, timer 60 and count 30 show a half-full bar, whatever the max
                // was before.
                pb_cnm_progressbar.setMax(timer);
                pb_cnm_progressbar.setProgress(count);
            }

            @Override
            public void onMeasureFinished() {                                              //测量完成回调
                // Switches to the result view and reveals the back button, which cancelBack can
                // hide again.
                tv_cnm_success.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.GONE);
                ll_cnm_result.setVisibility(View.VISIBLE);
                ll_cnm_error.setVisibility(View.GONE);
                rl_cnm_back.setVisibility(View.VISIBLE);

                //测量完成,把数据回显示至ui (测量完成,直接读取本地数据库数据)
                CnmDataBean cnmDataBean = boxStore.boxFor(CnmDataBean.class).query().build().findFirst();

                //各脏腑器官
                initProgressBarData(pb_zangfu, cnmDataBean.getZangfuValue());
                // Each score both colours its bar here and is printed below as the raw value
                // followed by "/10".
                initProgressBarData(pb_jizhui, cnmDataBean.getJizhuiValue());
                initProgressBarData(pb_miniao, cnmDataBean.getMiniaoValue());
                initProgressBarData(pb_xiaohua, cnmDataBean.getXiaohuaValue());

                //设置值
                //脏腑
                tv_jizhui_number.setText(cnmDataBean.getJizhuiValue() + "/10");
                tv_zangfu_number.setText(cnmDataBean.getZangfuValue() + "/10");
                tv_xiaohua_number.setText(cnmDataBean.getXiaohuaValue() + "/10");
                tv_miniao_number.setText(cnmDataBean.getMiniaoValue() + "/10");

                //脏腑数据解析,更新ui
                //脊髓
                JSONObject jizhuiJsonObject = JSON.parseObject(cnmDataBean.getJizhuiMsg());
                // Each organ's detail string is parsed as a JSON object whose keys carry the organ
                // name as a prefix. getDoubleValue gives 0 for a missing key, so an absent bound
                // shows as 0.0 rather than failing.
                double jizhuiRank = jizhuiJsonObject.getDoubleValue("jizhuiRank");
                double jizhuiNormalSection_up = jizhuiJsonObject.getDoubleValue("jizhuiNormalSection_up");
                double jizhuiNormalSection_down = jizhuiJsonObject.getDoubleValue("jizhuiNormalSection_down");
                double jizhuiSegmentationSection_up = jizhuiJsonObject.getDoubleValue("jizhuiSegmentationSection_up");
                double jizhuiSegmentationSection_down = jizhuiJsonObject.getDoubleValue("jizhuiSegmentationSection_down");

                //脏腑
                JSONObject zangfuJsonObject = JSON.parseObject(cnmDataBean.getZangfuMsg());
                double zangfuRank = zangfuJsonObject.getDoubleValue("zangfuRank");
                double zangfuNormalSection_up = zangfuJsonObject.getDoubleValue("zangfuNormalSection_up");
                double zangfuNormalSection_down = zangfuJsonObject.getDoubleValue("zangfuNormalSection_down");
                double zangfuSegmentationSection_up = zangfuJsonObject.getDoubleValue("zangfuSegmentationSection_up");
                double zangfuSegmentationSection_down = zangfuJsonObject.getDoubleValue("zangfuSegmentationSection_down");

                //消化
                JSONObject xiaohuaJsonObject = JSON.parseObject(cnmDataBean.getXiaohuaMsg());
                double xiaohuaRank = xiaohuaJsonObject.getDoubleValue("xiaohuaRank");
                double xiaohuaNormalSection_up = xiaohuaJsonObject.getDoubleValue("xiaohuaNormalSection_up");
                double xiaohuaNormalSection_down = xiaohuaJsonObject.getDoubleValue("xiaohuaNormalSection_down");
                double xiaohuaSegmentationSection_up = xiaohuaJsonObject.getDoubleValue("xiaohuaSegmentationSection_up");
                double xiaohuaSegmentationSection_down = xiaohuaJsonObject.getDoubleValue("xiaohuaSegmentationSection_down");

                //泌尿
                JSONObject miniaoJsonObject = JSON.parseObject(cnmDataBean.getMiniaoMsg());
                double miniaoRank = miniaoJsonObject.getDoubleValue("miniaoRank");
                double miniaoNormalSection_up = miniaoJsonObject.getDoubleValue("miniaoNormalSection_up");
                double miniaoNormalSection_down = miniaoJsonObject.getDoubleValue("miniaoNormalSection_down");
                double miniaoSegmentationSection_up = miniaoJsonObject.getDoubleValue("miniaoSegmentationSection_up");
                double miniaoSegmentationSection_down = miniaoJsonObject.getDoubleValue("miniaoSegmentationSection_down");

                //设置值
                //排名
                tv_jizhui_paiming.setText(NumberDisposeUtils.setNumberDispose2(jizhuiRank) + "%");
                // Ranks are formatted by NumberDisposeUtils.setNumberDispose2 and then given a
                // percent sign.
                tv_zangfu_paiming.setText(NumberDisposeUtils.setNumberDispose2(zangfuRank) + "%");
                tv_xiaohua_paiming.setText(NumberDisposeUtils.setNumberDispose2(xiaohuaRank) + "%");
                tv_miniao_paiming.setText(NumberDisposeUtils.setNumberDispose2(miniaoRank) + "%");
                //正常区间
                tv_jizhui_qj.setText(jizhuiNormalSection_up + "-" + jizhuiNormalSection_down);
                // The bounds are joined unformatted in the order up then down, so up 8.0 and down
                // 6.0 read "8.0-6.0". The segmentation texts below follow the same pattern.
                tv_zangfu_qj.setText(zangfuNormalSection_up + "-" + zangfuNormalSection_down);
                tv_xiaohua_qj.setText(xiaohuaNormalSection_up + "-" + xiaohuaNormalSection_down);
                tv_miniao_qj.setText(miniaoNormalSection_up + "-" + miniaoNormalSection_down);
                //分割区间
                tv_jizhui_fg.setText(jizhuiSegmentationSection_up + "-" + jizhuiSegmentationSection_down);
                tv_zangfu_fg.setText(zangfuSegmentationSection_up + "-" + zangfuSegmentationSection_down);
                tv_xiaohua_fg.setText(xiaohuaSegmentationSection_up + "-" + xiaohuaSegmentationSection_down);
                tv_miniao_fg.setText(miniaoSegmentationSection_up + "-" + miniaoSegmentationSection_down);
            }
        });
        measureDataUtils.start();
    }

    /**
     * 根据不同的值段,展示不同的进度条
     */
    private void initProgressBarData(ProgressBar progressBar, double progress) {
        Drawable greenProgressBar = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_green);
        Drawable yellowProgressBar = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_yellow);
        Drawable redProgressBar = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_red);

        // Multiplies the score by ten and truncates it. A score of 8.5 gives 85, which is green
        // (80 to 100); 7.99 gives 79, which is yellow (60 to 79); 5.0 gives 50, which is red. Any
        // score above 10 or below 6, including a negative one, also ends up red. The same
        // truncated value is used as the bar's progress in every branch.
        int pro = (int) (progress * 10);
        if (pro >= 80 && pro <= 100) {
            progressBar.setProgressDrawable(greenProgressBar);      //设置进度条颜色
            progressBar.setProgress(pro);
        } else if (pro >= 60 && pro < 80) {
            progressBar.setProgressDrawable(yellowProgressBar);
            progressBar.setProgress(pro);
        } else {
            progressBar.setProgressDrawable(redProgressBar);
            progressBar.setProgress(pro);
        }
    }

    /**
     * Hides the back button that onMeasureFinished shows.
     */
    @Override
    public void cancelBack() {
        rl_cnm_back.setVisibility(View.GONE);
    }

    /**
     * These accessors hand this screen's back button, title, banner and the activity itself to the
     * superclass through its overridden methods.
     */
    @Override
    public RelativeLayout getRlBack() {
        return rl_cnm_back;
    }

    @Override
    public TextView getTvTitle() {
        return tv_cnm_bea_title;
    }

    @Override
    public Banner getBannerView() {
        return banner_cnm;
    }

    @Override
    public Activity getActivityInstance() {
        return this;
    }
}
