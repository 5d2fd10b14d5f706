/*
 * Runs one blood glucose measurement through the Healthkits SDK, shows the result and keeps the
 * last result in shared preferences. On create it either shows a stored result again or shows a
 * group of meal-time radio buttons. Checking one of them stores its label, and a second later the
 * handler hides the choices, shows the loading panel and starts the SDK with the type passed in
 * the intent. The SDK callback switches panels when the device connects and when the result or an
 * error arrives, and it saves a finished result. A wake lock taken on create keeps the screen on;
 * onDestroy cancels any delayed start, stops the SDK, drops the callback and releases the lock if
 * it is still held.
 */
package cn.cyroro.healthbook.function.measureGlu;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.utils.MyRadioGroup;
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
 * 血糖
 */
public class MeasureGluActivity extends ViewActivity {

    @BindView(R.id.ic_glu_pic)
    ImageCycleView ic_glu_pic;

    @BindView(R.id.ll_glu_loading)
    LinearLayout ll_glu_loading;
    @BindView(R.id.ll_glu_result)
    LinearLayout ll_glu_result;

    @BindView(R.id.rl_glu_bottom_anim)
    RelativeLayout rl_glu_bottom_anim;
    @BindView(R.id.tv_glu_success)
    TextView tv_glu_success;

    @BindView(R.id.tv_xuetang_result)
    TextView tv_xuetang_result;
    @BindView(R.id.tv_xuetang_number)
    TextView tv_xuetang_number;

    @BindView(R.id.tv_xuetang_paiming)
    TextView tv_xuetang_paiming;
    @BindView(R.id.tv_xuetang_pj)
    TextView tv_xuetang_pj;
    @BindView(R.id.tv_glu_jianyi)
    TextView tv_glu_jianyi;

    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;

    @BindView(R.id.mrg_time)
    MyRadioGroup mrg_time;
    @BindView(R.id.rb_lc)
    RadioButton rb_lc;
    @BindView(R.id.rb_before_breakfast)
    RadioButton rb_before_breakfast;
    @BindView(R.id.rb_behind_breakfast)
    RadioButton rb_behind_breakfast;
    @BindView(R.id.rb_before_lunch)
    RadioButton rb_before_lunch;
    @BindView(R.id.rb_behind_lunch)
    RadioButton rb_behind_lunch;
    @BindView(R.id.rb_before_dinner)
    RadioButton rb_before_dinner;
    @BindView(R.id.rb_behind_dinner)
    RadioButton rb_behind_dinner;
    @BindView(R.id.rb_before_sleep)
    RadioButton rb_before_sleep;

    /**
     * Measurement type read from the launching intent's "glu_type" extra and passed unchanged to
     * startMeasure; it is null if the extra is absent.
     */
    private HealthkitsSdk.HealthkitsType glu_type;

    private PowerManager.WakeLock wakeLock;

    /**
     * Label of the last checked meal-time button; the handler writes it to preferences as glu_time
     * just before the measurement starts.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        glu_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("glu_type");

        init();
        initHeadData();
        initAnim();
        initKeepBright();
        initRadioButton();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_glu;
    }


    private void init() {
        // glu_is_ok is set to true only in onMeasureFinished, so the first launch (default false)
        // always opens on the meal-time choice.
        boolean id_ok = ((Boolean) SPUtil.get(getApplicationContext(), "glu_is_ok", false));
        if (id_ok) {
            ll_glu_result.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            mrg_time.setVisibility(View.GONE);

            initResult();
        } else {
            mrg_time.setVisibility(View.VISIBLE);
            ll_glu_result.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.GONE);
            initRadioButton();
        }

        // Whichever branch ran, the loading and in-progress views start hidden; they appear only
        // once a measurement has been started.
        ll_glu_loading.setVisibility(View.GONE);
        rl_glu_bottom_anim.setVisibility(View.GONE);
        tv_glu_success.setVisibility(View.GONE);
    }

    /**
     * 初始化按钮
     */
    private void initRadioButton() {
        mySetOnCheckedChangeListener(rb_lc);
        mySetOnCheckedChangeListener(rb_before_breakfast);
        mySetOnCheckedChangeListener(rb_behind_breakfast);
        mySetOnCheckedChangeListener(rb_before_lunch);
        mySetOnCheckedChangeListener(rb_behind_lunch);
        mySetOnCheckedChangeListener(rb_before_dinner);
        mySetOnCheckedChangeListener(rb_behind_dinner);
        mySetOnCheckedChangeListener(rb_before_sleep);
    }


    /**
     * Each of the eight buttons gets its own listener instance, but all of them share the time
     * field and the handler.
     */
    private void mySetOnCheckedChangeListener(RadioButton rb) {
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener also fires when a checked button becomes unchecked; returning here
                // keeps that event from starting a measurement.
                if (!isChecked) {
                    return;
                }
                String s = buttonView.getText().toString();
                time = s;
                // The one-second delay leaves the chosen button visibly checked before the handler
                // hides the group. Each check posts its own message, and onDestroy removes any
                // that are still pending.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });

    }

    /**
     * The handler is created while the activity is constructed, so it runs on that thread's looper
     * and its view changes happen there; what 0 is the only message it acts on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mrg_time.setVisibility(View.GONE);
                ll_glu_loading.setVisibility(View.VISIBLE);
                // The chosen label is saved before the measurement starts, so it is stored even if
                // the SDK later reports an error.
                SPUtil.put(getApplicationContext(), "glu_time", time);
                initMeasure();
            }
        }
    };

    private void initResult() {
        // These values come back as the already formatted strings that onMeasureFinished stored,
        // so they are shown as they are. If nothing is stored, the number and rank show 0.00 and
        // the result line ends empty.
        String result = (String) SPUtil.get(getApplicationContext(), "glu_result", "");
        String glu_value = (String) SPUtil.get(getApplicationContext(), "glu_value", "0.00");
        String glu_rank = (String) SPUtil.get(getApplicationContext(), "glu_rank", "0.00");
        String glu_advice = (String) SPUtil.get(getApplicationContext(), "glu_advice", "");
        tv_xuetang_result.setText("检测结果：" + result);
        tv_xuetang_number.setText(glu_value + "mmol/L");
        tv_xuetang_paiming.setText(glu_rank + "%");
        tv_glu_jianyi.setText(glu_advice);
    }

    /**
     * 让Activity的屏幕保持常亮状态
     */
    private void initKeepBright() {
        // FULL_WAKE_LOCK keeps the screen fully on. The lock is held until onPause or onDestroy
        // releases it.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
    }


    /**
     * 开始测量的方法
     */
    private void initMeasure() {
        // The SDK is a shared instance holding one callback, so registering here replaces any
        // earlier one; onDestroy sets it back to null so the SDK no longer refers to this
        // activity.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onProgress(int minute, int second) {

            }

            @Override
            public void onDeviceConnected() {
                // On connection the loading panel gives way to the in-progress animation and
                // success text; the result panel is hidden in case an earlier result was showing.
                ll_glu_loading.setVisibility(View.GONE);
                ll_glu_result.setVisibility(View.GONE);
                rl_glu_bottom_anim.setVisibility(View.VISIBLE);
                tv_glu_success.setVisibility(View.VISIBLE);

            }

            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                //这里需要隐藏测量中的界面，显示测量出结果的界面。

                ll_glu_loading.setVisibility(View.GONE);
                // The result panel and the again button replace every in-progress view, giving the
                // same layout that init shows when a stored result exists.
                ll_glu_result.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                rl_glu_bottom_anim.setVisibility(View.GONE);
                tv_glu_success.setVisibility(View.GONE);

                ToastUtils.MakeToast("测量结束", getApplicationContext());
                String id = measureResult.getId();
                float value = (float) measureResult.getGlu().getValue();
                float rank = (float) measureResult.getGlu().getRank();
                measureResult.getGlu().getIntro();
                String result = UserUtil.becomeString(measureResult.getGlu().getResult());
                measureResult.getGlu().getNormal();
                String advice = measureResult.getGlu().getAdvice();

                tv_xuetang_result.setText("检测结果：" + result);
                // The number and rank are formatted once, and the same strings are both shown and
                // stored, so a later initResult shows exactly this text.
                tv_xuetang_number.setText(NumberDisposeUtils.setNumberDispose2(value) + "mmol/L");
                tv_xuetang_paiming.setText(NumberDisposeUtils.setNumberDispose2(rank) + "%");
                tv_glu_jianyi.setText(advice);

                // Setting glu_is_ok makes the next launch open straight on this stored result
                // instead of the meal-time choice.
                SPUtil.put(getApplicationContext(), "glu_is_ok", true);
                SPUtil.put(getApplicationContext(), "glu_result", result);
                SPUtil.put(getApplicationContext(), "glu_value", NumberDisposeUtils.setNumberDispose2(value));
                SPUtil.put(getApplicationContext(), "glu_rank", NumberDisposeUtils.setNumberDispose2(rank));
                SPUtil.put(getApplicationContext(), "glu_advice", advice);
                SPUtil.put(getApplicationContext(), "id_healthy", id);

            }

            @Override
            public void onError(int errorCode, String msg) {
                // On an error the user goes back to the meal-time choice. The result panel is left
                // alone, because it is already hidden whenever a measurement starts from that
                // choice.
                Log.e("HealthkitsSdk", "MeasureGluActivity错误代码：" + errorCode + "," + msg);
                ll_glu_loading.setVisibility(View.GONE);
                rl_glu_bottom_anim.setVisibility(View.GONE);
                tv_glu_success.setVisibility(View.GONE);
                mrg_time.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveIntermediateData(int i) {

            }
        });

        // The measurement starts only after the callback is set, so events from this run reach the
        // callback just registered.
        HealthkitsSdk.getInstance().startMeasure(glu_type);
    }

    @OnClick({R.id.rl_glu_back, R.id.rl_again_mearsure})
    public void OnClick(View view) {
        switch (view.getId()) {
            // The listener is notified here as well as from onKeyDown, so both the on-screen back
            // view and the back key reach it.
            case R.id.rl_glu_back:
                finish();
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;
            case R.id.rl_again_mearsure:
                // Going back to the choice does not clear glu_is_ok, so if the user leaves now and
                // reopens the screen, the stored result is shown again.
                ll_glu_result.setVisibility(View.GONE);
                ll_glu_loading.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.GONE);
                mrg_time.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }
    }

    private void initAnim() {
        // view1 and view2 are not bound fields, so they are looked up by id here to start their
        // animations.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        findViewById(R.id.view1).startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        findViewById(R.id.view2).startAnimation(animation2);
    }


    /**
     * 初始化数据
     */
    private void initHeadData() {
        // The description list stays empty, and only the four drawable ids are passed;
        // displayImage sets each id directly as an image resource.
        ArrayList<String> imageDescList = new ArrayList<>();
        ArrayList<Integer> imageUrlList = new ArrayList<>();
        imageUrlList.add(R.mipmap.a);
        imageUrlList.add(R.mipmap.c);
        imageUrlList.add(R.mipmap.f);
        imageUrlList.add(R.mipmap.g);
        //显示图片
        initCarsuelView(imageDescList, imageUrlList);
    }

    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<Integer> imageUrlList) {
        // The listener ignores image clicks and only draws each image from its resource id.
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int arg0, View arg1) {

            }

            @Override
            public void displayImage(int imageURL, ImageView imageView) {
                imageView.setImageResource(imageURL);
            }
        };
        ic_glu_pic.setImageResources(imageDescList, imageUrlList, mAdCycleViewListener);
        ic_glu_pic.startImageCycle();
    }

    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static onBackClickListener mOnBackClickListener = null;

    /**
     * Because the field is static, setting it on any instance affects every instance, and it stays
     * set after the activity is destroyed.
     */
    public void setOnBackClickListener(onBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    public interface onBackClickListener {
        void onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener hears the back key when it is pressed down, and the super call then gives
        // the activity its default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected PowerManager.WakeLock keepBrightLock() {
        // Hands the lock acquired in initKeepBright to the base class; it is set in onCreate and
        // never reset to null.
        return wakeLock;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops a meal-time choice made just before closing from
        // starting a measurement on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // stop is called only when a Bluetooth adapter exists and is switched on;
        // getDefaultAdapter returns null on a device without Bluetooth.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
            HealthkitsSdk.getInstance().stop();
        }
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        // The lock may already have been released elsewhere, and releasing a lock that is no
        // longer held throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
