/*
 * Runs one blood-pressure measurement and shows systolic, diastolic and heart-rate results, or the
 * last stored result if one exists. onCreate reads the measurement type from the intent and the
 * bp_is_ok flag from SPUtil; if set, initResult fills the views from stored values, otherwise
 * initMeasure registers a callback on the shared HealthkitsSdk and starts it. The callback
 * switches panels as the device connects, finishes or fails, and on finish writes every shown
 * value back under the keys initResult reads. A carousel, two animations and a full wake lock run
 * alongside, and back presses are forwarded to an optional static listener.
 */
package cn.cyroro.healthbook.function.measureBp;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.ChangeResultUtils;
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.UserUtil;
import cn.cyroro.healthbook.view.ImageCycleView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;

public class MeasureBpActivity extends ViewActivity {
    @BindView(R.id.tv_bp_success)
    TextView tv_bp_success;
    @BindView(R.id.rl_bp_bottom_anim)
    RelativeLayout rl_bp_bottom_anim;
    @BindView(R.id.ic_bp_pic)
    ImageCycleView ic_bp_pic;
    @BindView(R.id.ll_bp_loading)
    LinearLayout ll_bp_loading;
    @BindView(R.id.ll_bp_result)
    LinearLayout ll_bp_result;

    @BindView(R.id.tv_bp_result)
    TextView tv_bp_result;
    @BindView(R.id.arc_gy)
    ArcProgress arc_gy;
    @BindView(R.id.tv_gy_result)
    TextView tv_gy_result;
    @BindView(R.id.tv_gy_paiming)
    TextView tv_gy_paiming;
    @BindView(R.id.tv_gy_pj)
    TextView tv_gy_pj;

    @BindView(R.id.arc_dy)
    ArcProgress arc_dy;
    @BindView(R.id.tv_dy_result)
    TextView tv_dy_result;
    @BindView(R.id.tv_dy_paiming)
    TextView tv_dy_paiming;
    @BindView(R.id.tv_dy_pj)
    TextView tv_dy_pj;

    @BindView(R.id.arc_xl)
    ArcProgress arc_xl;
    @BindView(R.id.tv_xl_result)
    TextView tv_xl_result;
    @BindView(R.id.tv_xl_paiming)
    TextView tv_xl_paiming;
    @BindView(R.id.tv_xl_pj)
    TextView tv_xl_pj;

    @BindView(R.id.tv_bp_jianyi)
    TextView tv_bp_jianyi;

    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;

    /**
     * The SDK measurement type passed to startMeasure; null when the intent carries no bp_type
     * extra.
     */
    private HealthkitsSdk.HealthkitsType bp_type;

    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static onBackClickListener mOnBackClickListener = null;

    private PowerManager.WakeLock wakeLock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_bp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be a HealthkitsType or the cast throws.
        bp_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("bp_type");

        // Set true only by onMeasureFinished and never cleared in this class, so once a
        // measurement has finished every later opening shows the stored result until the user taps
        // retry.
        boolean bp_is_ok= (boolean) SPUtil.get(getApplicationContext(),"bp_is_ok",false);

        if(bp_is_ok){
            ll_bp_result.setVisibility(View.VISIBLE);
            ll_bp_loading.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);

            //显示之前测量过的结果
            initResult();
        }else {
            ll_bp_result.setVisibility(View.GONE);
            ll_bp_loading.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);

            initMeasure();
        }

        //默认都不显示
        rl_bp_bottom_anim.setVisibility(View.GONE);
        tv_bp_success.setVisibility(View.GONE);

        //初始化轮播图
        initHeadData();

        //初始化动画
        initAnim();

        //初始化屏幕常亮
        initKeepBright();
    }

    /**
     * Fills the result panel from the values onMeasureFinished stored. Rank and reference value
     * were stored already formatted, so only the unit is appended; when a key was never written
     * they show 0.00 and the numbers show 0. Heart-rate text is not stored but recomputed from the
     * stored rate.
     */
    private void initResult() {
        String result = (String) SPUtil.get(getApplicationContext(),"bp_result","");
        tv_bp_result.setText("检测结果："+result);

        //缩压
        int i_gy = (int) SPUtil.get(getApplicationContext(), "bp_sbp_value",0);
        String paiming_gy = (String) SPUtil.get(getApplicationContext(),"bp_sbp_rank","0.00");
        String pjz_gy = (String) SPUtil.get(getApplicationContext(),"bp_sbp_refvalue","0.00");
        String result_gy = (String) SPUtil.get(getApplicationContext(),"bp_sresult","");

        arc_gy.setProgress(i_gy);
        tv_gy_result.setText(result_gy);
        tv_gy_paiming.setText(paiming_gy+"%");
        tv_gy_pj.setText(pjz_gy+"mmHg");


        //舒张压
        int i_dy = (int) SPUtil.get(getApplicationContext(), "bp_dbp_value",0);
        String paiming_dy = (String) SPUtil.get(getApplicationContext(),"bp_dbp_rank","0.00");
        String pjz_dy = (String) SPUtil.get(getApplicationContext(),"bp_dbp_refvalue","0.00");
        String result_dy = (String) SPUtil.get(getApplicationContext(),"bp_dresult","");

        arc_dy.setProgress(i_dy);
        tv_dy_result.setText(result_dy);
        tv_dy_paiming.setText(paiming_dy+"%");
        tv_dy_pj.setText(pjz_dy+"mmHg");


        //心率
        int i = (int) SPUtil.get(getApplicationContext(), "bp_xl_value",0);
        arc_xl.setProgress(i);
        String resultxl = initHeartRateData(i);
        tv_xl_result.setText(resultxl);

        String jianyi = (String) SPUtil.get(getApplicationContext(),"bp_advice","");
        tv_bp_jianyi.setText(jianyi);
    }

    //屏幕常亮
    private void initKeepBright() {
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Acquired with no timeout; onPause releases it and onResume takes it again. The screen
        // stays fully bright while the activity is in front, on both the cached and the live path.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
    }


    /**
     * Replaces whatever callback the shared SDK held, then starts a measurement of bp_type; it
     * runs from onCreate and again from each retry tap.
     */
    private void initMeasure() {
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onDeviceConnected() {
                // Connected: hide both the waiting and the result panels and show the in-progress
                // animation and success text.
                ll_bp_loading.setVisibility(View.GONE);
                ll_bp_result.setVisibility(View.GONE);
                rl_bp_bottom_anim.setVisibility(View.VISIBLE);
                tv_bp_success.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMeasureFinished(MeasureResult result) {
                //测量完成之后的回调
                ll_bp_loading.setVisibility(View.GONE);
                ll_bp_result.setVisibility(View.VISIBLE);
                rl_bp_bottom_anim.setVisibility(View.GONE);
                tv_bp_success.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ToastUtils.MakeToast("测量结束",getApplicationContext());
                // The SDK's result id is stored under id_healthy alongside the shown values.
                String id = result.getId();

                //血压结果
                String result_str = UserUtil.becomeString(result.getSbp().getResult());
                tv_bp_result.setText("检测结果："+result_str);

                //缩压
                int i_gy = result.getSbp().getValue();
                // Rank and reference value pass through setNumberDispose2 both for display and for
                // storage, so a later initResult shows the same text as now.
                float paiming_gy = (float) result.getSbp().getRank();
                String result_gy = UserUtil.becomeString(result.getSbp().getResult());
                float pjz_gy = (float) result.getSbp().getRefValue();
                result.getSbp().getNormal();

                arc_gy.setProgress(i_gy);
                tv_gy_result.setText(result_gy);
                tv_gy_paiming.setText(NumberDisposeUtils.setNumberDispose2(paiming_gy)+"%");
                tv_gy_pj.setText(NumberDisposeUtils.setNumberDispose2(pjz_gy)+"mmHg");


                //舒张压
                int i_dy = result.getDbp().getValue();
                float paiming_dy = (float) result.getDbp().getRank();
                String result_dy = UserUtil.becomeString(result.getDbp().getResult());
                float pjz_dy = (float) result.getDbp().getRefValue();
                result.getDbp().getNormal();

                arc_dy.setProgress(i_dy);
                tv_dy_result.setText(result_dy);
                tv_dy_paiming.setText(NumberDisposeUtils.setNumberDispose2(paiming_dy)+"%");
                tv_dy_pj.setText(NumberDisposeUtils.setNumberDispose2(pjz_dy)+"mmHg");


                //心率
                int i = result.getHeartRate();
                arc_xl.setProgress(i);
                String resultxl = initHeartRateData(i);
                tv_xl_result.setText(resultxl);

                //建议
                String jianyi = result.getBp().getAdvice();
                tv_bp_jianyi.setText(jianyi);

                // Marks a stored result as present; the keys written below are the ones initResult
                // reads, each with the same type it casts to.
                SPUtil.put(getApplicationContext(),"bp_is_ok",true);
                SPUtil.put(getApplicationContext(),"bp_result",result_str);

                SPUtil.put(getApplicationContext(),"bp_sbp_value",i_gy);
                SPUtil.put(getApplicationContext(),"bp_sbp_rank",NumberDisposeUtils.setNumberDispose2(paiming_gy));
                SPUtil.put(getApplicationContext(),"bp_sbp_refvalue",NumberDisposeUtils.setNumberDispose2(pjz_gy));
                SPUtil.put(getApplicationContext(),"bp_sresult",result_gy);

                SPUtil.put(getApplicationContext(),"bp_dbp_value",i_dy);
                SPUtil.put(getApplicationContext(),"bp_dbp_rank",NumberDisposeUtils.setNumberDispose2(paiming_dy));
                SPUtil.put(getApplicationContext(),"bp_dbp_refvalue",NumberDisposeUtils.setNumberDispose2(pjz_dy));
                SPUtil.put(getApplicationContext(),"bp_dresult",result_dy);

                SPUtil.put(getApplicationContext(),"bp_xl_value",i);

                SPUtil.put(getApplicationContext(),"bp_advice",jianyi);

                SPUtil.put(getApplicationContext(),"id_healthy",id);
            }

            @Override
            public void onProgress(int progressCount, int countDown) {

            }

            @Override
            public void onError(int code, String message) {
                // On error the loading panel is left as it is and only the retry button is
                // offered; a null message gives the plain failure toast.
                Log.e("HealthkitsSdk","MeasureBpActivity"+"错误代码："+code+","+message);
                rl_bp_bottom_anim.setVisibility(View.GONE);
                tv_bp_success.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ToastUtils.MakeToast(message==null?"测量失败":"测量失败："+message,getApplicationContext());
            }

            @Override
            public void onReceiveIntermediateData(int intermediateData) {
            }
        });
        HealthkitsSdk.getInstance().startMeasure(bp_type);
    }

    /**
     * Back and retry share one handler, told apart by the clicked view's id.
     */
    @OnClick({R.id.rl_bp_back,R.id.rl_again_mearsure})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            //返回
            case R.id.rl_bp_back:{
                // finish is called before the listener runs, so the listener sees this screen
                // already finishing.
                finish();
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;
            }
            //重新测量
            case R.id.rl_again_mearsure:{
                // Retry resets to the waiting panel and measures again; bp_is_ok and the stored
                // values stay as they were until the new run finishes.
                ll_bp_result.setVisibility(View.GONE);
                ll_bp_loading.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);

                initMeasure();
                break;
            }

        }
    }

    private void initAnim() {
        // view1 and view2 are looked up directly rather than bound, and each gets its own
        // animation resource.
        Animation hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        View view1 = findViewById(R.id.view1);
        view1.startAnimation(hyperspaceJump);

        Animation hyperspaceJump2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        View view2 = findViewById(R.id.view2);
        view2.startAnimation(hyperspaceJump2);

    }

    private void initHeadData() {
        // ******轮播数据******
        final ArrayList<String> imageUrls = new ArrayList<String>();
        final ArrayList<Integer> imageResources = new ArrayList<>();
        imageResources.add(R.mipmap.a);
        imageResources.add(R.mipmap.c);
        imageResources.add(R.mipmap.f);
        imageResources.add(R.mipmap.g);
        initCarsuelView(imageUrls, imageResources);
    }

    /**
     * 设置轮播
     */
    public void initCarsuelView(final ArrayList<String> imageUrls, final ArrayList<Integer> imageResources) {
        // Each carousel item is drawn by setting the given resource id on its ImageView; taps on
        // images are ignored.
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
            }

            @Override
            public void displayImage(int imageResource, ImageView imageView) {
                imageView.setImageResource(imageResource);// 设置图片资源
            }
        };
        // Cycling starts only after the images and listener have been set.
        ic_bp_pic.setImageResources(imageUrls, imageResources, mAdCycleViewListener);
        ic_bp_pic.startImageCycle();// 开始轮播
    }

    /**
     * Lets another screen hear about this screen's back presses, from the on-screen back button or
     * the hardware back key.
     */
    public interface onBackClickListener {
        void onBackClick();
    }

    /**
     * Writes the static field, so the listener applies to every instance of this activity until it
     * is replaced.
     */
    public void setOnBackClickListener(onBackClickListener mOnBackClickListener) {
        this.mOnBackClickListener = mOnBackClickListener;
    }

    // 接收返回按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The listener is told first, then super handles the key, so the default back
                // behaviour still runs.
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected PowerManager.WakeLock keepBrightLock() {
        return wakeLock;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops the shared SDK from updating this screen's views after it is
        // destroyed. stop is only sent while a Bluetooth adapter exists and is switched on.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        if(BluetoothAdapter.getDefaultAdapter()!=null&&BluetoothAdapter.getDefaultAdapter().getState()==BluetoothAdapter.STATE_ON){
            HealthkitsSdk.getInstance().stop();
        }
        // Released here only if it is still held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * Heart-rate text comes from ChangeResultUtils for both the live and the stored rate, so both
     * paths label it the same way.
     */
    private String initHeartRateData(int heartRate) {
        return ChangeResultUtils.changeHeartResult(heartRate);
    }
}
