/*
 * Runs one health measurement through the HealthkitsSdk singleton for the type passed in the
 * launching intent, then shows the results. onCreate reads the type, registers a measurement
 * callback and starts measuring, then creates the presenter, hides the test and result panels,
 * starts the carousel and background animations, sets the title and acquires a wake lock. The SDK
 * callbacks drive the screen from there: connection reveals the test panel, progress moves the
 * bar, and a finished result fills the number views according to the type and sets a flag through
 * SPUtil. onDestroy clears the callback and releases the lock, and the presenter reports upload
 * outcomes through the uploadAllReport methods.
 */
package cn.cyroro.healthbook.function.measureAll;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.view.ImageCycleView;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;

public class MeasureAllActivity extends ViewActivity implements MeasureAllContract.View {
    /**
     * Assigned only through setPresenter; onCreate does not keep the presenter it creates.
     */
    private MeasureAllContract.Presenter presenter;
    /**
     * Read once from the "type" extra in onCreate; it selects the title text, which view the
     * connected state shows, and which result branch runs. If the extra is absent it is null, and
     * no title or result branch matches.
     */
    private HealthkitsType type; // 检测类型

    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Each result branch that fills the number views adds one after filling them.
     */
    private int measureCount = 0;
    /**
     * Created in onCreate so that showProgress can call setCancelable and dismiss before any
     * dialog has been shown; showing one replaces this reference.
     */
    private ProgressDialog dialog;
    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;
    @BindView(R.id.pb_progressbar)
    ProgressBar pb_progressbar;
    @BindView(R.id.rl_anim)
    RelativeLayout rl_anim;
    @BindView(R.id.rl_test)
    RelativeLayout rl_test;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.ll_text)
    LinearLayout ll_text;
    @BindView(R.id.ic_test)
    ImageCycleView ic_test;
    /**
     * The five number views are result slots: blood pressure and bioelectric use 01 to 04, body
     * fat uses all five, height and weight use 01 and 02, and the single-value types use only 01.
     */
    @BindView(R.id.tv_number01)
    TextView tv_number01;
    @BindView(R.id.tv_number02)
    TextView tv_number02;
    @BindView(R.id.tv_number03)
    TextView tv_number03;
    @BindView(R.id.tv_number04)
    TextView tv_number04;
    @BindView(R.id.tv_number05)
    TextView tv_number05;
    private PowerManager pm;
    /**
     * Acquired in onCreate and held for the life of the activity; returned to the base class
     * through keepBrightLock.
     */
    private PowerManager.WakeLock wk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be read before initMeasure, because startMeasure and every callback branch
        // compare against this value.
        type = (HealthkitsType) getIntent().getSerializableExtra("type");
        // The callback is registered and measurement starts before the panels are hidden below, so
        // that order matters only if the SDK calls back synchronously.
        initMeasure();
        // The presenter receives this activity as both context and view; the reference reaches the
        // field only if setPresenter is called.
        new MeasureAllPresenter(this, this);
        dialog = new ProgressDialog(this);
        // The test panel, result text and success label stay hidden until onDeviceConnected and
        // onMeasureFinished reveal them.
        rl_test.setVisibility(View.GONE);
        ll_text.setVisibility(View.GONE);
        tv_success.setVisibility(View.GONE);
        initHeadData();
        initAnim();
        initTitle();


        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on while this activity is in front.
        wk = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Acquired with no timeout, so it stays held until onDestroy releases it.
        wk.acquire();
    }
    @Override
    protected PowerManager.WakeLock keepBrightLock() {
        return wk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops later SDK events from reaching views of this destroyed
        // activity through the anonymous callback.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        // The isHeld check avoids releasing a lock that is not held; a reference-counted wake lock
        // throws in that case.
        if (wk.isHeld()) {
            wk.release();
        }
    }

    private void initTitle() {
        // Both blood pressure types share one title. A type missing from this chain leaves tv_type
        // with its layout text.
        if (type == HealthkitsType.BpBeitai) {
            tv_type.setText("血压");

        } else if (type == HealthkitsType.BpMaibobo) {
            tv_type.setText("血压");
        } else if (type == HealthkitsType.O2) {
            tv_type.setText("血氧");
        } else if (type == HealthkitsType.CnmHC) {
            tv_type.setText("生物电");
        } else if (type == HealthkitsType.WheightFenti) {
            tv_type.setText("身高体重");
        } else if (type == HealthkitsType.FatBeitai) {
            tv_type.setText("体脂");
        } else if (type == HealthkitsType.GLU) {
            tv_type.setText("血糖");
        } else if (type == HealthkitsType.UA) {
            tv_type.setText("尿酸");
        } else if (type == HealthkitsType.CHOL) {
            tv_type.setText("胆固醇");
        } else if (type == HealthkitsType.Hb) {
            tv_type.setText("血红蛋白");
        }

    }

    private void initAnim() {
        // Two separate animation resources run on view1 and view2, so the two views can move
        // independently.
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.home_animation);
        findViewById(R.id.view1).startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this,
                R.anim.home_animation2);
        findViewById(R.id.view2).startAnimation(animation2);
    }

    private void initHeadData() {
        // The URL list stays empty, so the carousel gets its images only from the four drawable
        // ids below.
        ArrayList<String> imageUrls = new ArrayList<>();    //网络图片url集合
        ArrayList<Integer> mListIds = new ArrayList<>();    //图片资源id集合
        mListIds.add(R.mipmap.a);
        mListIds.add(R.mipmap.c);
        mListIds.add(R.mipmap.f);
        mListIds.add(R.mipmap.g);

        initCarsuelView(imageUrls, mListIds);
    }

    /**
     * Registers a listener whose clicks do nothing and then starts cycling. The images come from
     * the id list.
     */
    public void initCarsuelView(final ArrayList<String> imageUrls, final ArrayList<Integer> mListIds) {
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
            }

            @Override
            public void displayImage(int imageIndex, ImageView imageView) {
                // The index given here is passed straight to setImageResource, so it is used as a
                // drawable id, not a position.
                imageView.setImageResource(imageIndex);

            }
        };

        ic_test.setImageResources(imageUrls, mListIds, mAdCycleViewListener);
        ic_test.startImageCycle();
    }


    /**
     * Only rl_back is bound. finish leads to onDestroy, which clears the SDK callback and releases
     * the wake lock.
     */
    @OnClick({R.id.rl_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts the SDK's raw result string into the display text shown after "结果：".
     */
    private String becomeString(String result) {
        return ChangeResultUtils.changeStringResult(result);
    }

    private void initMeasure() {
        // The callback methods only update views, toast and log; the measurement itself is run by
        // the SDK after startMeasure.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {

            @Override
            public void onReceiveIntermediateData(int bodyResistance) {

            }

            @Override
            public void onProgress(int progress, int maxProgress) {
                // The max is set before the progress because ProgressBar clamps progress to the
                // current max. With the default max of 100, a new max of 200 and progress of 150,
                // setting progress first would show 100 instead of 150.
                pb_progressbar.setMax(maxProgress);
                pb_progressbar.setProgress(progress);

            }

            @Override
            public void onDeviceConnected() {
                // Connection swaps the loading indicator for the success label and the test panel.
                ll_loading.setVisibility(View.GONE);
                tv_success.setVisibility(View.VISIBLE);
                rl_test.setVisibility(View.VISIBLE);
                // Only the bioelectric type uses the determinate bar fed by onProgress; every
                // other type shows the looping animation instead.
                if (type == HealthkitsType.CnmHC) {
                    pb_progressbar.setVisibility(View.VISIBLE);
                    rl_anim.setVisibility(View.GONE);
                } else {
                    pb_progressbar.setVisibility(View.GONE);
                    rl_anim.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                Log.d("resultresult", measureResult + "MeasureAllActivity");
                // A finished result hides the test panel and success label and shows the result
                // text block, then fills the views for the current type.
                tv_success.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "测量结束", Toast.LENGTH_SHORT).show();
                measureResult.getId();
                rl_test.setVisibility(View.GONE);
                ll_text.setVisibility(View.VISIBLE);
                if (type == HealthkitsType.BpBeitai) {//北太血压
                    // For blood pressure, getNormal returns an int pair read as lower and upper
                    // bound. Systolic 120 with a range of {90, 140} shows "本次测量数据:120" and
                    // "正确区间:90~140".
                    int sbpvalue = measureResult.getSbp().getValue();
                    double sbprank = measureResult.getSbp().getRank();
                    String sbpresult = measureResult.getSbp().getResult();
                    String sbpisYQ = becomeString(sbpresult);
                    double sbprefvalue = measureResult.getSbp().getRefValue();
                    int[] sbpnormal = measureResult.getSbp().getNormal();
                    tv_number01.setText("高压" + "\n本次测量数据:" + sbpvalue + "\n结果：" + sbpisYQ + "\n正确区间:" + sbpnormal[0] + "~" + sbpnormal[1] + "\n在同年龄段同性别中的排名:" + sbprank + "\n统计数据同年龄段同性别平均值:" + sbprefvalue);

                    int dbpvalue = measureResult.getDbp().getValue();
                    double dbprank = measureResult.getDbp().getRank();
                    String dbpresult = measureResult.getDbp().getResult();
                    String dbpisYQ = becomeString(dbpresult);
                    double dbprefvalue = measureResult.getDbp().getRefValue();
                    int[] dbpnormal = measureResult.getDbp().getNormal();
                    tv_number02.setText("低压" + "\n本次测量数据:" + dbpvalue + "\n结果：" + dbpisYQ + "\n正确区间:" + dbpnormal[0] + "~" + dbpnormal[1] + "\n在同年龄段同性别中的排名:" + dbprank + "\n统计数据同年龄段同性别平均值:" + dbprefvalue);

                    // Heart rate is a plain int on the result itself, not a graded item.
                    int heartRate = measureResult.getHeartRate();
                    tv_number03.setText("心率:" + heartRate + "跳/次");

                    // The summary's verdict text comes from the systolic result, while the advice
                    // and intro come from the combined getBp item.
                    String bpyijian_result = measureResult.getSbp().getResult();
                    String bpyijianyes = becomeString(bpyijian_result);
                    String bpyijian_jianyi = measureResult.getBp().getAdvice();
                    String bpyijian_jieshao = measureResult.getBp().getIntro();
                    tv_number04.setText("结果说明" + "\n建议:" + bpyijian_jianyi + "\n项目介绍：" + bpyijian_jieshao + "\n结果：" + bpyijianyes);

                    measureCount++;
                } else if (type == HealthkitsType.BpMaibobo) {//脉搏波血压
                } else if (type == HealthkitsType.O2) {//血氧

                    // Oxygen fits everything, including advice and intro, into tv_number01. Its
                    // normal range is an int pair, like blood pressure.
                    int h_value = measureResult.getSpo2h().getValue();
                    double h_rank = measureResult.getSpo2h().getRank();
                    String h_result_jieshao = measureResult.getSpo2h().getIntro();
                    String h_result = measureResult.getSpo2h().getResult();
                    int[] h_result_normal = measureResult.getSpo2h().getNormal();
                    String h_result_jianyi = measureResult.getSpo2h().getAdvice();
                    String h_result_yn = becomeString(h_result);
                    tv_number01.setText("血氧" + "\n本次测量数据:" + h_value + "\n结果：" + h_result_yn + "\n正确区间:" + h_result_normal[0] + "~" + h_result_normal[1] + "\n在同年龄段同性别中的排名:" + h_rank + "\n建议:" + h_result_jianyi + "\n项目介绍：" + h_result_jieshao);
                    measureCount++;
                } else if (type == HealthkitsType.CnmHC) {//生物电

                    // The bioelectric result holds four graded items, one per view, and each has a
                    // double pair as its normal range.
                    double jizhui_value = measureResult.getJizhui().getValue();
                    double jizhui_rank = measureResult.getJizhui().getRank();
                    String jizhui_result = measureResult.getJizhui().getResult();
                    String jizhui_jieguo_yn = becomeString(jizhui_result);
                    double[] jizhui_normal = measureResult.getJizhui().getNormal();
                    tv_number01.setText("脊椎" + "\n本次测量数据:" + jizhui_value + "\n结果：" + jizhui_jieguo_yn + "\n正确区间:" + jizhui_normal[0] + "~" + jizhui_normal[1] + "\n在同年龄段同性别中的排名:" + jizhui_rank);

                    double zangfu_value = measureResult.getZangfu().getValue();
                    double zangfu_rank = measureResult.getZangfu().getRank();
                    String zangfu_result = measureResult.getZangfu().getResult();
                    String zangfu_jieguo_yn = becomeString(zangfu_result);
                    double[] zangfu_normal = measureResult.getZangfu().getNormal();
                    tv_number02.setText("脏腑" + "\n本次测量数据:" + zangfu_value + "\n结果：" + zangfu_jieguo_yn + "\n正确区间:" + zangfu_normal[0] + "~" + zangfu_normal[1] + "\n在同年龄段同性别中的排名:" + zangfu_rank);

                    double xiaohua_value = measureResult.getXiaohua().getValue();
                    String xiaohua_result = measureResult.getXiaohua().getResult();
                    String xiaohua_jieguo_yn = becomeString(xiaohua_result);
                    double[] xiaohua_normal = measureResult.getXiaohua().getNormal();
                    double xiaohua_rank = measureResult.getXiaohua().getRank();
                    tv_number03.setText("消化" + "\n本次测量数据:" + xiaohua_value + "\n结果：" + xiaohua_jieguo_yn + "\n正确区间:" + xiaohua_normal[0] + "~" + xiaohua_normal[1] + "\n在同年龄段同性别中的排名:" + xiaohua_rank);

                    double miniao_value = measureResult.getMiniao().getValue();
                    String miniao_result = measureResult.getMiniao().getResult();
                    String miniao_jieguo_yn = becomeString(miniao_result);
                    double[] miniao_normal = measureResult.getMiniao().getNormal();
                    double miniao_rank = measureResult.getMiniao().getRank();
                    tv_number04.setText("泌尿" + "\n本次测量数据:" + miniao_value + "\n结果：" + miniao_jieguo_yn + "\n正确区间:" + miniao_normal[0] + "~" + miniao_normal[1] + "\n在同年龄段同性别中的排名:" + miniao_rank);

                    measureCount++;
                } else if (type == HealthkitsType.WheightFenti) {//身高体重

                    // Height and weight carry only a value, rank and reference average, so no
                    // result text or range is shown.
                    double weight_h_value = measureResult.getHeight().getValue();
                    double weight_h_rank = measureResult.getHeight().getRank();
                    double weight_h_refvalue = measureResult.getHeight().getRefValue();
                    tv_number01.setText("身高" + "\n本次测量数据:" + weight_h_value + "\n在同年龄段同性别中的排名:" + weight_h_rank + "\n统计数据同年龄段同性别平均值:" + weight_h_refvalue);
                    double weight_value = measureResult.getWeight().getValue();
                    double weight_rank = measureResult.getWeight().getRank();
                    double weight_refvalue = measureResult.getWeight().getRefValue();
                    tv_number02.setText("体重" + "\n本次测量数据:" + weight_value + "\n在同年龄段同性别中的排名:" + weight_rank + "\n统计数据同年龄段同性别平均值:" + weight_refvalue);

                    measureCount++;
                } else if (type == HealthkitsType.FatBeitai) {//体脂

                    // Body fat values are plain doubles on the result, shown with no rank, range
                    // or verdict across all five views.
                    double fa_bodyFat = measureResult.getBodyFat();
                    tv_number01.setText("脂肪率:" + fa_bodyFat);
                    double fa_bodyMuscle = measureResult.getBodyMuscle();
                    tv_number02.setText("肌肉量:" + fa_bodyMuscle);
                    double fa_bodyWater = measureResult.getBodyWater();
                    tv_number03.setText("水分:" + fa_bodyWater);
                    double fa_bodyViscera = measureResult.getBodyViscera();
                    tv_number04.setText("内脏脂肪:" + fa_bodyViscera);
                    double fa_bodyKcal = measureResult.getBodyKcal();
                    tv_number05.setText("卡路里:" + fa_bodyKcal);

                    measureCount++;
                } else if (type == HealthkitsType.GLU) {//血糖

                    // Glucose, uric acid, cholesterol and hemoglobin share one layout: value,
                    // verdict, double range, rank, intro and advice, all in tv_number01.
                    double xuetang_value = measureResult.getGlu().getValue();
                    double xuetang_rank = measureResult.getGlu().getRank();
                    String xuetang_jieshao = measureResult.getGlu().getIntro();
                    String xuetang_result = measureResult.getGlu().getResult();
                    String xuetang_result_yn = becomeString(xuetang_result);
                    double[] xuetang_normal = measureResult.getGlu().getNormal();
                    String xuetang_jianyi = measureResult.getGlu().getAdvice();
                    tv_number01.setText("血糖" + "\n本次测量数据:" + xuetang_value + "\n结果：" + xuetang_result_yn + "\n正确区间:" + xuetang_normal[0] + "~" + xuetang_normal[1] + "\n在同年龄段同性别中的排名:" + xuetang_rank + "\n项目介绍:" + xuetang_jieshao + "\n建议:" + xuetang_jianyi);

                    measureCount++;
                } else if (type == HealthkitsType.UA) {//尿酸

                    double niaos_value = measureResult.getUa().getValue();
                    double niaos_rank = measureResult.getUa().getRank();
                    String niaos_jieshao = measureResult.getUa().getIntro();
                    String niaos_result = measureResult.getUa().getResult();
                    String niaos_result_yn = becomeString(niaos_result);
                    double[] niaos_normal = measureResult.getUa().getNormal();
                    String niaos_jianyi = measureResult.getUa().getAdvice();
                    tv_number01.setText("尿酸" + "\n本次测量数据:" + niaos_value + "\n结果：" + niaos_result_yn + "\n正确区间:" + niaos_normal[0] + "~" + niaos_normal[1] + "\n在同年龄段同性别中的排名:" + niaos_rank + "\n项目介绍:" + niaos_jieshao + "\n建议:" + niaos_jianyi);

                    measureCount++;
                } else if (type == HealthkitsType.CHOL) {//胆固醇

                    double danguchun_value = measureResult.getChol().getValue();
                    double danguchun_rank = measureResult.getChol().getRank();
                    String danguchun_jieshao = measureResult.getChol().getIntro();
                    String danguchun_result = measureResult.getChol().getResult();
                    String danguchun_result_yn = becomeString(danguchun_result);
                    double[] danguchun_normal = measureResult.getChol().getNormal();
                    String danguchun_jianyi = measureResult.getChol().getAdvice();
                    tv_number01.setText("胆固醇" + "\n本次测量数据:" + danguchun_value + "\n结果：" + danguchun_result_yn + "\n正确区间:" + danguchun_normal[0] + "~" + danguchun_normal[1] + "\n在同年龄段同性别中的排名:" + danguchun_rank + "\n项目介绍:" + danguchun_jieshao + "\n建议:" + danguchun_jianyi);

                    measureCount++;
                } else if (type == HealthkitsType.Hb) {//血红蛋白

                    double hongdanbai_value = measureResult.getHb().getValue();
                    double hongdanbai_rank = measureResult.getHb().getRank();
                    String hongdanbai_jieshao = measureResult.getHb().getIntro();
                    String hongdanbai_result = measureResult.getHb().getResult();
                    String hongdanbai_result_yn = becomeString(hongdanbai_result);
                    double[] hongdanbai_normal = measureResult.getHb().getNormal();
                    String hongdanbai_jianyi = measureResult.getHb().getAdvice();
                    tv_number01.setText("血红蛋白" + "\n本次测量数据:" + hongdanbai_value + "\n结果：" + hongdanbai_result_yn + "\n正确区间:" + hongdanbai_normal[0] + "~" + hongdanbai_normal[1] + "\n在同年龄段同性别中的排名:" + hongdanbai_rank + "\n项目介绍:" + hongdanbai_jieshao + "\n建议:" + hongdanbai_jianyi);

                    measureCount++;
                }
                // Set after every finished measurement, including a type that matched no branch,
                // so other code reading "isCheckReport" sees true once any measurement has
                // finished here.
                SPUtil.put(getApplicationContext(), "isCheckReport", true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Only the label text changes. Before onDeviceConnected the label is still hidden,
                // so an early error changes text the user cannot see until connection.
                tv_success.setText("测量失败，请重新测量");
                Log.e("HealthkitsSdk", "MeasureAllActivity错误代码：" + errorCode + "," + errorMessage);
            }
        });
        // Starts after the callback is registered, so no event from this measurement arrives
        // without a listener.
        HealthkitsSdk.getInstance().startMeasure(type);
    }


    @Override
    public void setPresenter(MeasureAllContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int flag, boolean isShow) {
        dialog.setCancelable(false);
        // Only flag 1 is handled. Showing replaces the field with a new dialog, so the matching
        // hide call dismisses that same dialog.
        switch (flag) {
            case 1:

                if (isShow) {
                    dialog = ProgressDialog.show(this, "", "正在登录，请稍等！");
                } else {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void uploadAllReportSuccess() {
        // A successful upload closes the screen, while a failure only shows the message and keeps
        // it open.
        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void uploadAllReportFailure(String errorMsg) {
        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected int getLayoutId() {
        // Layout used by the base class to build this screen's views.
        return R.layout.activity_measure_all;
    }
}
