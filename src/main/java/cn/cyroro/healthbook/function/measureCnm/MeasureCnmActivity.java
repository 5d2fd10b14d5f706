/*
 * Runs a body measurement through HealthkitsSdk and shows four scores (spine, organs, digestion,
 * urinary), each with a score out of ten, a rank percentage and two ranges. When the saved
 * "cnm_is_ok" flag is set, onCreate shows the last result read back from SPUtil. Otherwise it
 * starts a measurement at once. The SDK callback drives the panels from loading to in-progress to
 * result or error, and a finished measurement writes every value back under the same keys that
 * initResult reads. Each result bar is coloured by initProgressBarData, which needs the drawables
 * loaded first, and onDestroy detaches the callback and releases the wake lock.
 */
package cn.cyroro.healthbook.function.measureCnm;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.UserUtil;
import cn.cyroro.healthbook.view.ImageCycleView;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;

/**
 * 测量cnm界面
 */
public class MeasureCnmActivity extends ViewActivity{


    //进度条
    @BindView(R.id.pb_cnm_progressbar)
    ProgressBar pb_cnm_progressbar;
    /**
     * These three drawables are templates for the four result bars; each bar gets its own copy,
     * picked by the score range in initProgressBarData.
     */
    private Drawable redDrawable;
    private Drawable yellowDrawable;
    private Drawable greedDrawable;
    //正在进行测试
    @BindView(R.id.tv_cnm_result)
    TextView tv_cnm_result;
    //建议
    @BindView(R.id.tv_cnm_jianyi)
    TextView tv_cnm_jianyi;
    //居中轮播图
    @BindView(R.id.ic_cnm_pic)
    ImageCycleView ic_cnm_pic;
    //底部进度
    @BindView(R.id.rl_cnm_bottom_progressbar)
    RelativeLayout rl_cnm_bottom_progressbar;
    @BindView(R.id.tv_cnm_success)
    TextView tv_cnm_success;
    //显示测量结果
    @BindView(R.id.ll_cnm_result)
    LinearLayout ll_cnm_result;
    //loading界面
    @BindView(R.id.ll_cnm_loading)
    LinearLayout ll_cnm_loading;
    //错误警告界面
    @BindView(R.id.ll_cnm_error)
    LinearLayout ll_cnm_error;
    //重新测量
    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;
    //测量结果
    //脊椎
    @BindView(R.id.pb_jizhui)
    ProgressBar pb_jizhui;
    @BindView(R.id.tv_jizhui_number)
    TextView tv_jizhui_number;
    @BindView(R.id.tv_jizhui_paiming)
    TextView tv_jizhui_paiming;
    //脏腑
    @BindView(R.id.pb_zangfu)
    ProgressBar pb_zangfu;
    @BindView(R.id.tv_zangfu_number)
    TextView tv_zangfu_number;
    @BindView(R.id.tv_zangfu_paiming)
    TextView tv_zangfu_paiming;
    //消化排名
    @BindView(R.id.pb_xiaohua)
    ProgressBar pb_xiaohua;
    @BindView(R.id.tv_xiaohua_number)
    TextView tv_xiaohua_number;
    @BindView(R.id.tv_xiaohua_paiming)
    TextView tv_xiaohua_paiming;
    //泌尿排名
    @BindView(R.id.pb_miniao)
    ProgressBar pb_miniao;
    @BindView(R.id.tv_miniao_number)
    TextView tv_miniao_number;
    @BindView(R.id.tv_miniao_paiming)
    TextView tv_miniao_paiming;

    /**
     * This is null until setOnBackClickListener is called, and both back paths check for null
     * before using it.
     */
    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static cn.cyroro.healthbook.function.measureCnm.MeasureCnmActivity.onBackClickListener mOnBackClickListener = null;
    //保持屏幕常亮
    private PowerManager.WakeLock wakeLock;
    /**
     * Measurement type taken from the launching intent's "cnm_type" extra; it is passed unchanged
     * to startMeasure on every run, including repeats from the again button. It is null when the
     * extra is absent.
     */
    private HealthkitsSdk.HealthkitsType cnm_type;

    //查看体检报告显示区域
    @BindView(R.id.tv_jizhui_qj)
    TextView tv_jizhui_qj;
    @BindView(R.id.tv_jizhui_fg)
    TextView tv_jizhui_fg;
    @BindView(R.id.tv_zangfu_qj)
    TextView tv_zangfu_qj;
    @BindView(R.id.tv_zangfu_fg)
    TextView tv_zangfu_fg;
    @BindView(R.id.tv_xiaohua_qj)
    TextView tv_xiaohua_qj;
    @BindView(R.id.tv_xiaohua_fg)
    TextView tv_xiaohua_fg;
    @BindView(R.id.tv_miniao_qj)
    TextView tv_miniao_qj;
    @BindView(R.id.tv_miniao_fg)
    TextView tv_miniao_fg;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_cnm;
    }

    /**
     * initProgressBar has to run before either initResult or a measurement callback reaches
     * initProgressBarData, because that method dereferences the drawables. For that reason it is
     * called before the branch on the saved flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is read before the branch so that initMeasure, which runs inside onCreate, already
        // has it.
        cnm_type= (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("cnm_type");
        //判断是否测量过
        boolean isOk= (boolean) SPUtil.get(getApplicationContext(),"cnm_is_ok",false);
        //初始化进度条的图片
        initProgressBar();
        //隐藏错误提示界面
        ll_cnm_error.setVisibility(View.GONE);
        // There are two start states. The saved flag gives the result panel plus the again button
        // with no measurement running, while a first visit gives the loading panel with a
        // measurement started and the again button hidden.
        if (isOk){
           //显示之前测量的结果
            ll_cnm_result.setVisibility(View.VISIBLE);
            ll_cnm_loading.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            initResult();
        }else {
            //开始测量
            ll_cnm_result.setVisibility(View.GONE);
            ll_cnm_loading.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);
            initMeasure();
        }
        //底部进度条
        rl_cnm_bottom_progressbar.setVisibility(View.GONE);
        // Both bottom progress views start hidden in either state. onDeviceConnected shows them,
        // and a finish or error hides them again.
        tv_cnm_success.setVisibility(View.GONE);
        //初始化轮播图
        initHeadData();
        //初始化保持屏幕常亮
        initKeepBright();
    }

    //初始化测量之前的数据
    private void initResult() {
        //脊椎质量
        float cnm_jz_value = (float) SPUtil.get(getApplicationContext(), "cnm_jz_value", 0.0f);
        // Rank is read as a String because onMeasureFinished stores it already formatted by
        // setNumberDispose2. The other values are stored and read as floats, so each default must
        // keep the same type as the stored value.
        String cnm_jz_paiming = (String) SPUtil.get(getApplicationContext(), "cnm_jz_paiming", "0.00");
        float cnm_jz_qj_q = (float) SPUtil.get(getApplicationContext(), "cnm_jz_qj_q", 0.0f);
        float cnm_jz_qj_h = (float) SPUtil.get(getApplicationContext(), "cnm_jz_qj_h", 0.0f);
        float cnm_jz_fg_q = (float) SPUtil.get(getApplicationContext(), "cnm_jz_fg_q", 0.0f);
        float cnm_jz_fg_h = (float) SPUtil.get(getApplicationContext(), "cnm_jz_fg_h", 0.0f);
        // A missing key yields 0.0f, which maps to progress 0 and the red drawable, and the text
        // then shows "0.0/10" and "0.0—0.0".
        initProgressBarData(pb_jizhui,cnm_jz_value);
        tv_jizhui_number.setText(cnm_jz_value+"/10");
        tv_jizhui_paiming.setText(cnm_jz_paiming+"%");
        tv_jizhui_qj.setText(cnm_jz_qj_q+"—"+cnm_jz_qj_h);
        tv_jizhui_fg.setText(cnm_jz_fg_q+"—"+cnm_jz_fg_h);

        //脏腑质量
        float cnm_zf_value = (float) SPUtil.get(getApplicationContext(), "cnm_zf_value", 0.0f);
        String cnm_zf_paiming = (String) SPUtil.get(getApplicationContext(), "cnm_zf_paiming", "0.00");
        float cnm_zf_qj_q = (float) SPUtil.get(getApplicationContext(), "cnm_zf_qj_q", 0.0f);
        float cnm_zf_qj_h = (float) SPUtil.get(getApplicationContext(), "cnm_zf_qj_h", 0.0f);
        float cnm_zf_fg_q = (float) SPUtil.get(getApplicationContext(), "cnm_zf_fg_q", 0.0f);
        float cnm_zf_fg_h = (float) SPUtil.get(getApplicationContext(), "cnm_zf_fg_h", 0.0f);
        initProgressBarData(pb_zangfu,cnm_zf_value);
        tv_zangfu_number.setText(cnm_zf_value+"/10");
        tv_zangfu_paiming.setText(cnm_zf_paiming+"%");
        tv_zangfu_qj.setText(cnm_zf_qj_q+"—"+cnm_zf_qj_h);
        tv_zangfu_fg.setText(cnm_zf_fg_q+"—"+cnm_zf_fg_h);


        //消化质量
        float cnm_xh_value = (float) SPUtil.get(getApplicationContext(), "cnm_xh_value", 0.0f);
        String cnm_xh_paiming = (String) SPUtil.get(getApplicationContext(), "cnm_xh_paiming", "0.00");
        float cnm_xh_qj_q = (float) SPUtil.get(getApplicationContext(), "cnm_xh_qj_q", 0.0f);
        float cnm_xh_qj_h = (float) SPUtil.get(getApplicationContext(), "cnm_xh_qj_h", 0.0f);
        float cnm_xh_fg_q = (float) SPUtil.get(getApplicationContext(), "cnm_xh_fg_q", 0.0f);
        float cnm_xh_fg_h = (float) SPUtil.get(getApplicationContext(), "cnm_xh_fg_h", 0.0f);
        initProgressBarData(pb_xiaohua,cnm_xh_value);
        tv_xiaohua_number.setText(cnm_xh_value+"/10");
        tv_xiaohua_paiming.setText(cnm_xh_paiming+"%");
        tv_xiaohua_qj.setText(cnm_xh_qj_q+"—"+cnm_xh_qj_h);
        tv_xiaohua_fg.setText(cnm_xh_fg_q+"—"+cnm_xh_fg_h);
        //泌尿质量
        float cnm_mn_value = (float) SPUtil.get(getApplicationContext(), "cnm_mn_value", 0.0f);
        String cnm_mn_paiming = (String) SPUtil.get(getApplicationContext(), "cnm_mn_paiming", "0.00");
        float cnm_mn_qj_q = (float) SPUtil.get(getApplicationContext(), "cnm_mn_qj_q", 0.0f);
        float cnm_mn_qj_h = (float) SPUtil.get(getApplicationContext(), "cnm_mn_qj_h", 0.0f);
        float cnm_mn_fg_q = (float) SPUtil.get(getApplicationContext(), "cnm_mn_fg_q", 0.0f);
        float cnm_mn_fg_h = (float) SPUtil.get(getApplicationContext(), "cnm_mn_fg_h", 0.0f);
        initProgressBarData(pb_miniao,cnm_mn_value);
        tv_miniao_number.setText(cnm_mn_value+"/10");
        tv_miniao_paiming.setText(cnm_mn_paiming+"%");
        tv_miniao_qj.setText(cnm_mn_qj_q+"—"+cnm_mn_qj_h);
        tv_miniao_fg.setText(cnm_mn_fg_q+"—"+cnm_mn_fg_h);
    }

    //进度条图片改变
    private void initProgressBar() {
        // Each drawable is loaded once here and kept only as a template. initProgressBarData
        // clones it through its constant state rather than attaching it to a bar directly.
        greedDrawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.progressbar_horizontal_cnm_green);
        yellowDrawable = ContextCompat.getDrawable(getApplicationContext(),R.drawable.progressbar_horizontal_cnm_yellow);
        redDrawable = ContextCompat.getDrawable(getApplicationContext(),R.drawable.progressbar_horizontal_cnm_red);
    }


    /**
     * The lock is stored in a field so that keepBrightLock can hand it to ViewActivity and
     * onDestroy can release it.
     */
    private void initKeepBright() {
        // 获取电源管理器对象
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // The screen is kept on while this activity is in front. The lock is acquired with no
        // timeout in initKeepBright, released in onPause and onDestroy, and taken again in onResume.
        int type = PowerManager.FULL_WAKE_LOCK;
        // FULL_WAKE_LOCK keeps the screen and keyboard backlight at full brightness. It is
        // deprecated on newer API levels but still honoured.
        wakeLock = pm.newWakeLock(type,"My Lock");
        // 点亮背光
        wakeLock.acquire();
    }
    //开始测量
    private void initMeasure() {
        // Each call installs a fresh callback on the SDK singleton and then starts a measurement.
        // A repeat from the again button therefore replaces the earlier callback rather than
        // adding a second one.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onDeviceConnected() {
                ll_cnm_error.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.GONE);
                ll_cnm_result.setVisibility(View.GONE);
                rl_cnm_bottom_progressbar.setVisibility(View.VISIBLE);
                tv_cnm_success.setVisibility(View.VISIBLE);
            }


            @Override
            public void onProgress(int progress, int total) {
                // The max is set before the progress because ProgressBar clamps progress to the
                // current max. For example, progress 150 of total 200 against an old max of 100
                // would show as full.
                pb_cnm_progressbar.setMax(total);
                pb_cnm_progressbar.setProgress(progress);
            }

            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                // Result panel and again button are shown, while the loading, error and bottom
                // progress views are hidden, before the four sections are filled.
                Log.d("resultresult",measureResult+"MeasureCnmActivity");
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ll_cnm_error.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.GONE);
                ll_cnm_result.setVisibility(View.VISIBLE);
                rl_cnm_bottom_progressbar.setVisibility(View.GONE);
                tv_cnm_success.setVisibility(View.GONE);
                ToastUtils.MakeToast("测量结束", getApplicationContext());
                //保存信息
                String id = measureResult.getId();

                //脊椎质量
                float cnm_jz_value = (float) measureResult.getJizhui().getValue();
                float cnm_jz_paiming = (float) measureResult.getJizhui().getRank();
                UserUtil.becomeString(measureResult.getJizhui().getResult());
                // getNormal and getBounds are read by index 0 and 1 below, so each array must hold
                // at least two entries or an ArrayIndexOutOfBoundsException stops the rest of this
                // callback, including the caching.
                double[] cnm_jz_qj = measureResult.getJizhui().getNormal();
                double[] cnm_jz_fg = measureResult.getJizhui().getBounds();
                // The score is passed as a float out of ten. For example, 7.35 becomes progress 73
                // with the yellow drawable, and the text beside it reads "7.35/10".
                initProgressBarData(pb_jizhui,cnm_jz_value);
                tv_jizhui_number.setText(cnm_jz_value+"/10");
                // The same formatted rank string is cached below, so a later initResult shows
                // exactly what is shown here.
                tv_jizhui_paiming.setText(NumberDisposeUtils.setNumberDispose2(cnm_jz_paiming)+"%");
                tv_jizhui_qj.setText(cnm_jz_qj[0]+"—"+cnm_jz_qj[1]);
                tv_jizhui_fg.setText(cnm_jz_fg[0]+"—"+cnm_jz_fg[1]);

                //脏腑质量
                float cnm_zf_value = (float) measureResult.getZangfu().getValue();
                float cnm_zf_paiming = (float) measureResult.getZangfu().getRank();
                UserUtil.becomeString(measureResult.getZangfu().getResult());
                double[] cnm_zf_qj = measureResult.getZangfu().getNormal();
                double[] cnm_zf_fg = measureResult.getZangfu().getBounds();
                initProgressBarData(pb_zangfu,cnm_zf_value);
                tv_zangfu_number.setText(cnm_zf_value+"/10");
                tv_zangfu_paiming.setText(NumberDisposeUtils.setNumberDispose2(cnm_zf_paiming)+"%");
                tv_zangfu_qj.setText(cnm_zf_qj[0]+"—"+cnm_zf_qj[1]);
                tv_zangfu_fg.setText(cnm_zf_fg[0]+"—"+cnm_zf_fg[1]);


                //消化质量
                float cnm_xh_value = (float) measureResult.getXiaohua().getValue();
                UserUtil.becomeString(measureResult.getXiaohua().getResult());
                double[] cnm_xh_qj = measureResult.getXiaohua().getNormal();
                float cnm_xh_paiming = (float) measureResult.getXiaohua().getRank();
                double[] cnm_xh_fg = measureResult.getXiaohua().getBounds();
                initProgressBarData(pb_xiaohua,cnm_xh_value);
                tv_xiaohua_number.setText(cnm_xh_value+"/10");
                tv_xiaohua_paiming.setText(NumberDisposeUtils.setNumberDispose2(cnm_xh_paiming)+"%");
                tv_xiaohua_qj.setText(cnm_xh_qj[0]+"—"+cnm_xh_qj[1]);
                tv_xiaohua_fg.setText(cnm_xh_fg[0]+"—"+cnm_xh_fg[1]);

                //泌尿质量
                float cnm_mn_value = (float) measureResult.getMiniao().getValue();
                UserUtil.becomeString(measureResult.getMiniao().getResult());
                double[] cnm_mn_qj = measureResult.getMiniao().getNormal();
                float cnm_mn_paiming = (float) measureResult.getMiniao().getRank();
                double[] cnm_mn_fg = measureResult.getMiniao().getBounds();
                initProgressBarData(pb_miniao,cnm_mn_value);
                tv_miniao_number.setText(cnm_mn_value+"/10");
                tv_miniao_paiming.setText(NumberDisposeUtils.setNumberDispose2(cnm_mn_paiming)+"%");
                tv_miniao_qj.setText(cnm_mn_qj[0]+"—"+cnm_mn_qj[1]);
                tv_miniao_fg.setText(cnm_mn_fg[0]+"—"+cnm_mn_fg[1]);
                //缓存信息
                SPUtil.put(getApplicationContext(),"cnm_is_ok",true);
                //脊椎质量
                SPUtil.put(getApplicationContext(),"cnm_jz_value",cnm_jz_value);
                // The ranges come back as doubles and are cast to float to match the float
                // defaults that initResult reads them with. The restored text is therefore built
                // from float values, not the doubles shown here.
                SPUtil.put(getApplicationContext(),"cnm_jz_paiming", NumberDisposeUtils.setNumberDispose2(cnm_jz_paiming));
                SPUtil.put(getApplicationContext(),"cnm_jz_qj_q", (float) cnm_jz_qj[0]);
                SPUtil.put(getApplicationContext(),"cnm_jz_qj_h", (float) cnm_jz_qj[1]);
                SPUtil.put(getApplicationContext(),"cnm_jz_fg_q", (float) cnm_jz_fg[0]);
                SPUtil.put(getApplicationContext(),"cnm_jz_fg_h", (float) cnm_jz_fg[1]);
                //缓存脏腑质量
                SPUtil.put(getApplicationContext(),"cnm_zf_value",cnm_zf_value);
                SPUtil.put(getApplicationContext(),"cnm_zf_paiming", NumberDisposeUtils.setNumberDispose2(cnm_zf_paiming));
                SPUtil.put(getApplicationContext(),"cnm_zf_qj_q", (float) cnm_zf_qj[0]);
                SPUtil.put(getApplicationContext(),"cnm_zf_qj_h", (float) cnm_zf_qj[1]);
                SPUtil.put(getApplicationContext(),"cnm_zf_fg_q", (float) cnm_zf_fg[0]);
                SPUtil.put(getApplicationContext(),"cnm_zf_fg_h", (float) cnm_zf_fg[1]);
                //缓存消化质量
                SPUtil.put(getApplicationContext(),"cnm_xh_value",cnm_xh_value);
                SPUtil.put(getApplicationContext(),"cnm_xh_paiming", NumberDisposeUtils.setNumberDispose2(cnm_xh_paiming));
                SPUtil.put(getApplicationContext(),"cnm_xh_qj_q", (float) cnm_xh_qj[0]);
                SPUtil.put(getApplicationContext(),"cnm_xh_qj_h", (float) cnm_xh_qj[1]);
                SPUtil.put(getApplicationContext(),"cnm_xh_fg_q", (float) cnm_xh_fg[0]);
                SPUtil.put(getApplicationContext(),"cnm_xh_fg_h", (float) cnm_xh_fg[1]);
                //缓存泌尿质量
                SPUtil.put(getApplicationContext(),"cnm_mn_value",cnm_mn_value);
                SPUtil.put(getApplicationContext(),"cnm_mn_paiming", NumberDisposeUtils.setNumberDispose2(cnm_mn_paiming));
                SPUtil.put(getApplicationContext(),"cnm_mn_qj_q", (float) cnm_mn_qj[0]);
                SPUtil.put(getApplicationContext(),"cnm_mn_qj_h", (float) cnm_mn_qj[1]);
                SPUtil.put(getApplicationContext(),"cnm_mn_fg_q", (float) cnm_mn_fg[0]);
                SPUtil.put(getApplicationContext(),"cnm_mn_fg_h", (float) cnm_mn_fg[1]);
                // The result id is saved alongside the scores under "id_healthy". initResult does
                // not read it back.
                SPUtil.put(getApplicationContext(),"id_healthy",id);
            }

           
            @Override
            public void onError(int errorCode, String msg) {
                Log.e("HealthkitsSdk", "MeasureCnmActivity错误代码：" + errorCode + "," + msg);

                // The UI changes are posted to the main thread because the views may only be
                // touched there. The progress is reset to 0 so that a later retry starts from an
                // empty bar.
                MeasureCnmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.MakeToast("由于网络异常本次没有检测结果，请在网络稳定后重新测量", getApplicationContext());
                        pb_cnm_progressbar.setProgress(0);
                        tv_cnm_success.setVisibility(View.GONE);
                        rl_cnm_bottom_progressbar.setVisibility(View.GONE);
                        rl_again_mearsure.setVisibility(View.VISIBLE);
                        ll_cnm_error.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onReceiveIntermediateData(int progress) {

            }

        });
        // startMeasure is called only after the callback is set, so the first device and progress
        // events already have a receiver.
        HealthkitsSdk.getInstance().startMeasure(cnm_type);
    }

    //根据不同的progressbar改变图片
    private void initProgressBarData(ProgressBar bar, float value) {
        // The score out of ten is scaled to a 0–100 progress and truncated, so 7.99 gives 79 and
        // yellow, while 8.0 gives 80 and green. Any value outside 0–10, including negatives and
        // anything above 10, falls through to red.
        int i= (int) (value*10);
        // Green covers 80–100 inclusive and yellow covers 60–79. Everything else, including 0–59,
        // is red.
        if (i>=80&&i<=100){
            bar.setProgressDrawable(greedDrawable.getConstantState().newDrawable().mutate());
            bar.setProgress(i);
        }else if (i>=60&&i<80){
            bar.setProgressDrawable(yellowDrawable.getConstantState().newDrawable().mutate());
            bar.setProgress(i);
        }else {
            // newDrawable gives each bar its own instance, and mutate separates its state from the
            // template. Without mutate, level changes on one bar could show on the others built
            // from the same constant state.
            bar.setProgressDrawable(redDrawable.getConstantState().newDrawable().mutate());
            bar.setProgress(i);
        }
    }

    /**
     * Both the again button and the back button are routed here through ButterKnife, using the
     * view id to choose the branch.
     */
    @OnClick({R.id.rl_again_mearsure,R.id.rl_cnm_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_again_mearsure:
                //显示loading界面
                ll_cnm_error.setVisibility(View.GONE);
                ll_cnm_result.setVisibility(View.GONE);
                ll_cnm_loading.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);
                // The loading panel is shown and the old result hidden before initMeasure. The
                // previously cached result stays stored until a new measurement finishes and
                // overwrites it.
                initMeasure();
                break;
            case R.id.rl_cnm_back:
                // finish only schedules the activity to close, so the listener below still runs on
                // this instance.
                finish();
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;
        }
    }


    //初始化轮播图
    private void initHeadData() {
        // The text list stays empty, and only the four image resource ids are handed to the
        // carousel.
        ArrayList<String> imageCycleText = new ArrayList<>();
        ArrayList<Integer> imageCycleImage = new ArrayList<>();
        imageCycleImage.add(R.mipmap.a);
        imageCycleImage.add(R.mipmap.c);
        imageCycleImage.add(R.mipmap.f);
        imageCycleImage.add(R.mipmap.g);
        initCarsuelView(imageCycleText,imageCycleImage);
    }

    //轮播图
    public void initCarsuelView(ArrayList<String> imageCycleText, ArrayList<Integer> imageCycleImage) {
        // displayImage receives a resource id from the list above and sets it directly. A click on
        // a carousel image does nothing.
        ImageCycleView.ImageCycleViewListener imageCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {

            }

            @Override
            public void displayImage(int imageres, ImageView imageView) {
                imageView.setImageResource(imageres);
            }
        };
        // The image list must be supplied before startImageCycle begins cycling through it.
        ic_cnm_pic.setImageResources(imageCycleText, imageCycleImage, imageCycleViewListener);
        ic_cnm_pic.startImageCycle();
    }


    /**
     * This writes the static field, so the listener is shared by every instance of this activity.
     * It stays set until it is replaced.
     */
    public void setOnBackClickListener(cn.cyroro.healthbook.function.measureCnm.MeasureCnmActivity.onBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is notified before super.onKeyDown, which handles back in its usual way.
        // Other keys pass straight through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * This is the callback fired on both back paths, the on-screen back button and the hardware
     * back key.
     */
    public interface onBackClickListener {
        void onBackClick();
    }

    /**
     * This exposes the lock created in initKeepBright to ViewActivity. It returns null if called
     * before initKeepBright runs at the end of onCreate.
     */
    @Override
    protected PowerManager.WakeLock keepBrightLock() {
        return wakeLock;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A device with no Bluetooth adapter is treated as STATE_OFF, so the SDK is stopped only
        // when an adapter exists and is on.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        int state = mBluetoothAdapter == null ? BluetoothAdapter.STATE_OFF : mBluetoothAdapter.getState();
        if (state == BluetoothAdapter.STATE_ON) {
            HealthkitsSdk.getInstance().stop();
        }
        // Clearing the callback keeps the SDK from calling into this destroyed activity's views.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        // 只用了wakeLock来保持屏幕常亮,所以在退出时,一定要释放
        if (wakeLock.isHeld()) {
            // isHeld guards release because releasing a reference-counted wake lock that is not
            // held throws a RuntimeException.
            wakeLock.release();
        }
    }
}
