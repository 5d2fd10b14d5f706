/*
 * Runs one cholesterol (chol) measurement screen. On create it either shows the result saved in
 * shared preferences from an earlier run or starts a new measurement through the HealthkitsSdk
 * singleton. initMeasure registers a callback on the SDK and then starts it. The callback switches
 * between the loading, in-progress and result panels, and on finish writes the values to
 * preferences so a later launch can show them. A full wake lock is taken for the screen's life and
 * released in onDestroy, which also stops the SDK and removes the callback; back, by view or key,
 * notifies a listener held in a static field.
 */
package cn.cyroro.healthbook.function.measureChol;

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
import cn.cyroro.healthbook.utils.NumberDisposeUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.UserUtil;
import cn.cyroro.healthbook.view.ImageCycleView;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;

public class MeasureCholActivity extends ViewActivity {
    /**
     * Read from the launching intent in onCreate and passed unchanged to startMeasure on every
     * measurement, re-measures included.
     */
    private HealthkitsSdk.HealthkitsType chol_type;
    @BindView(R.id.ic_chol_pic)
    ImageCycleView ic_chol_pic;//轮播图
    @BindView(R.id.ll_chol_loading)
    LinearLayout ll_chol_loading;//正在测量
    @BindView(R.id.ll_chol_result)
    LinearLayout ll_chol_result;//结果区域
    @BindView(R.id.rl_chol_bottom_anim)
    RelativeLayout rl_chol_bottom_anim;
    @BindView(R.id.tv_chol_success)
    TextView tv_chol_success;

    //检测结果
    @BindView(R.id.tv_danguchun_result)
    TextView tv_danguchun_result;
    /**
     * Shows the value with the mmol/L suffix appended; both initResult and onMeasureFinished write
     * it.
     */
    @BindView(R.id.tv_danguchun_number)
    TextView tv_danguchun_number;
    @BindView(R.id.tv_danguchun_paiming)
    TextView tv_danguchun_paiming;
    @BindView(R.id.tv_danguchun_pj)
    TextView tv_danguchun_pj;
    @BindView(R.id.tv_chol_jianyi)
    TextView tv_chol_jianyi;

    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;//再次测量


    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static onBackClickListener mOnBackClickListener = null;
    /**
     * Created and acquired by initKeepBright, which onCreate always calls, so it is non-null by
     * the time onDestroy and keepBrightLock read it.
     */
    private PowerManager.WakeLock wakeLock;//保持屏幕常亮


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_chol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a HealthkitsType: any other Serializable makes the cast throw
        // ClassCastException, and a missing extra yields null.
        chol_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("chol_type"); //获取参数
        //判断是否已经测量过
        Object isok = SPUtil.get(getApplicationContext(),"chol_is_ok",false);
        // The default passed in is false, so a first launch with no saved flag unboxes to false
        // and takes the measure branch.
        boolean b = (Boolean) isok;
        if (b) {//已有测量结果
            ll_chol_result.setVisibility(View.VISIBLE);
            ll_chol_loading.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            // Only this branch reads saved values back; the flag is written in onMeasureFinished
            // together with the result keys.
            initResult();
        } else {//尚未测量
            ll_chol_result.setVisibility(View.GONE);
            ll_chol_loading.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);
            initMeasure();
        }
        // In both branches the in-progress indicators start hidden; onDeviceConnected is what
        // shows them.
        rl_chol_bottom_anim.setVisibility(View.GONE);
        tv_chol_success.setVisibility(View.GONE);
        initHeadData();
        initAnim();
        initKeepBright();//保持屏幕常亮

    }

    /**
     * The defaults apply only when a key is missing: with no chol_value stored, the number reads
     * "0.00mmol/L" and the rank "0.00%". Values come back as the text saved in onMeasureFinished,
     * already formatted, so no rounding happens here.
     */
    private void initResult() {

        //检测结果
        Object chol_result = SPUtil.get(getApplicationContext(),"chol_result","");
        String chol_result1 = (String) chol_result;
        Object chol_value = SPUtil.get(getApplicationContext(),"chol_value","0.00");
        String chol_value1 = (String) chol_value;
        Object chol_rank = SPUtil.get(getApplicationContext(),"chol_rank","0.00");
        String chol_rank1 = (String) chol_rank;
        Object chol_advice = SPUtil.get(getApplicationContext(),"chol_advice","");
        String chol_advice1 = (String) chol_advice;

        tv_danguchun_result.setText("检测结果："+chol_result1);
        tv_danguchun_number.setText(""+chol_value1+"mmol/L");
        tv_danguchun_paiming.setText(chol_rank1+"%");
        tv_chol_jianyi.setText(chol_advice1);
    }

    //保持屏幕常亮
    private void initKeepBright() {
        //实例化电源管理器
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // 保持电源
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Acquired without a timeout, so the lock is held until onPause or onDestroy releases it.
        wakeLock.acquire();
    }

    /**
     * 执行测量
     */
    private void initMeasure() {
        // The callback is set on the shared SDK instance before startMeasure, so no event from
        // this run is missed; each re-measure calls this method again and sets it anew.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            // Intermediate data and progress are ignored; the screen changes only on connect,
            // finish and error.
            @Override
            public void onReceiveIntermediateData(int time) {
                //不做处理
            }
            //连接设备，开始测量
            @Override
            public void onDeviceConnected() {
                // Connecting moves the screen to the in-progress state: loading and result hidden,
                // animation and success text shown.
                ll_chol_loading.setVisibility(View.GONE);
                ll_chol_result.setVisibility(View.GONE);
                rl_chol_bottom_anim.setVisibility(View.VISIBLE);
                tv_chol_success.setVisibility(View.VISIBLE);
            }

            //测量结果回调
            @Override
            public void onMeasureFinished(MeasureResult result) {
                Log.d("resultresult",result+"MeasureCholActivity");

                ll_chol_loading.setVisibility(View.GONE);
                ll_chol_result.setVisibility(View.VISIBLE);
                rl_chol_bottom_anim.setVisibility(View.GONE);
                tv_chol_success.setVisibility(View.GONE);
                // Re-measure is offered only once a result exists or an error has occurred.
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ToastUtils.MakeToast("测量结束",getApplicationContext());

                // Value and rank are cast to float and passed through setNumberDispose2 both for
                // display and for saving, so the saved text matches what was shown.
                String id = result.getId();//结果数据Id
                float value = (float) result.getChol().getValue();//胆固醇
                float rank = (float) result.getChol().getRank();//排名
                result.getChol().getIntro();//健康等级参考值
                String level = UserUtil.becomeString(result.getChol().getResult());//健康等级
                result.getChol().getNormal();//正常范围
                String advice = result.getChol().getAdvice();

                //检测结果
                tv_danguchun_result.setText("检测结果："+level);
                tv_danguchun_number.setText(NumberDisposeUtils.setNumberDispose2(value)+"mmol/L");
                tv_danguchun_paiming.setText(NumberDisposeUtils.setNumberDispose2(rank)+"%");
                tv_chol_jianyi.setText(advice);

                // The flag is written before the result keys; onCreate uses it to decide whether
                // to read them back.
                SPUtil.put(getApplicationContext(),"chol_is_ok",true);//判断是否测量过

                //保存检测结果--为再次测量做提示
                SPUtil.put(getApplicationContext(),"chol_result",level);
                SPUtil.put(getApplicationContext(),"chol_value",NumberDisposeUtils.setNumberDispose2(value));
                SPUtil.put(getApplicationContext(),"chol_rank",NumberDisposeUtils.setNumberDispose2(rank));
                SPUtil.put(getApplicationContext(),"chol_advice",advice);
                // The result id is stored under id_healthy, a key this class never reads.
                SPUtil.put(getApplicationContext(),"id_healthy",id);
            }



            //错误回调
            @Override
            public void onError(int errorCode, String message) {
                // Errors are logged and shown, and the re-measure button is offered.
                Log.e("HealthkitsSdk", "MeasureCholActivity错误代码：" + errorCode + "," + message);
                // Only the in-progress views are hidden and the re-measure button shown; the
                // loading and result panels keep whatever visibility they had.
                rl_chol_bottom_anim.setVisibility(View.GONE);
                tv_chol_success.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                // A null message gives the plain failure toast; otherwise the message is appended
                // after a colon.
                ToastUtils.MakeToast(message == null ? "测量失败" : "测量失败：" + message, getApplicationContext());
            }


            @Override
            public void onProgress(int progress, int total) {
                //测量进度回调
            }

        });

        //开启测量
        HealthkitsSdk.getInstance().startMeasure(chol_type);
    }

    /**
     * Both ids are also wired in the binding class, which calls this method with the clicked view.
     */
    @OnClick({R.id.rl_chol_back,
            R.id.rl_again_mearsure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_chol_back:
                // finish() only schedules the close and returns, so the listener below still runs
                // in this call.
                finish();
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;

            // Re-measure resets to the loading state and runs initMeasure again with the same
            // chol_type; saved preferences stay as they are until a new result overwrites them.
            case R.id.rl_again_mearsure:
                ll_chol_result.setVisibility(View.GONE);
                ll_chol_loading.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);
                initMeasure();
                break;

        }
    }

    private void initAnim() {
        // Starts a separate animation resource on each of view1 and view2.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        findViewById(R.id.view1).startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        findViewById(R.id.view2).startAnimation(animation2);

    }

    private void initHeadData() {
        // Titles stay empty; only the four image resource ids are passed to the carousel.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.mipmap.a);
        images.add(R.mipmap.c);
        images.add(R.mipmap.f);
        images.add(R.mipmap.g);

        initCarsuelView(titles, images);
    }

    public void initCarsuelView(ArrayList<String> titles,
                                ArrayList<Integer> images) {

        // Taps are ignored, and each entry is displayed by treating its int as a drawable resource
        // id, which matches the R.mipmap ids built in initHeadData.
        ImageCycleView.ImageCycleViewListener ad =
                new ImageCycleView.ImageCycleViewListener() {

                    @Override
                    public void onImageClick(
                            int position,
                            View imageView) {

                    }

                    @Override
                    public void displayImage(int resource,
                                             ImageView imageView) {
                        imageView.setImageResource(resource);
                    }

                };

        ic_chol_pic.setImageResources(titles,
                images,
                ad);
        // Cycling starts as soon as the resources are set.
        ic_chol_pic.startImageCycle();
    }


    /**
     * Called both for the on-screen back view and for the hardware back key.
     */
    public interface onBackClickListener {
        void onBackClick();
    }

    public void setOnBackClickListener(
            onBackClickListener onBackClickListener) {
        // Writes the static field, so the listener applies to every instance of this activity,
        // including ones started later, until it is replaced.
        mOnBackClickListener = onBackClickListener;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is notified on key down, and the event is then still passed to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected PowerManager.WakeLock keepBrightLock() {
        // Hands the lock acquired in initKeepBright to ViewActivity.
        return wakeLock;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getDefaultAdapter returns null on devices without Bluetooth, so that check guards the
        // state call; stop() runs only while the adapter is on.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
            //结束测量
            HealthkitsSdk.getInstance().stop();
        }
        // Removing the callback keeps the SDK from calling into this activity's views after it is
        // destroyed.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        //释放屏幕常亮锁
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
