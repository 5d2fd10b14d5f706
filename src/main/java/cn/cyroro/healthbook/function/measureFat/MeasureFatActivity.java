/*
 * Shows a body-fat measurement screen in one of two states: the last saved result read back
 * through SPUtil, or a loading state that starts a new measurement through the HealthkitsSdk
 * singleton. onCreate picks the state from the stored "fat_is_ok" flag, then starts the image
 * carousel, two animations and a full wake lock. initMeasure registers a callback. On connect it
 * shows the bottom animation; on finish it displays the values and saves them under the keys
 * initResult reads; on error it shows the re-measure button again. onDestroy stops the SDK when
 * Bluetooth is on, detaches the callback and releases the wake lock, and a static back listener,
 * if set, is told when the user leaves through the back view or key.
 */
package cn.cyroro.healthbook.function.measureFat;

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
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.view.ImageCycleView;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;

/**
 * 描述：测量
 */
public class MeasureFatActivity extends ViewActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_fat;
    }

    /**
     * onCreate uses these fields right after super.onCreate returns, so they must already be bound
     * by then.
     */
    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;
    @BindView(R.id.ll_fat_loading)
    LinearLayout ll_fat_loading;
    @BindView(R.id.ll_fat_result)
    LinearLayout ll_fat_result;
    /**
     * Visible only between onDeviceConnected and onMeasureFinished; hidden in every other state.
     */
    @BindView(R.id.rl_fat_bottom_anim)
    RelativeLayout rl_fat_bottom_anim;      //动画
    @BindView(R.id.tv_fat_success)
    TextView tv_fat_success;

    @BindView(R.id.tv_zhifanglv) //脂肪率
    TextView tv_zhifanglv;
    @BindView(R.id.tv_jirouliang) //肌肉量
    TextView tv_jirouliang;
    @BindView(R.id.tv_shuifen)  //水份
    TextView tv_shuifen;
    @BindView(R.id.tv_nzzf)  //内脏脂肪
    TextView tv_nzzf;
    @BindView(R.id.tv_kaluli)  //卡路里
    TextView tv_kaluli;

    @BindView(R.id.ll_zfl)  //脂肪率
    LinearLayout ll_zfl;
    @BindView(R.id.ll_jrl)  //肌肉量
    LinearLayout ll_jrl;
    @BindView(R.id.ll_sf)  //水分
    LinearLayout ll_sf;
    @BindView(R.id.ll_nzzf)  //内脏脂肪
    LinearLayout ll_nzzf;
    @BindView(R.id.ll_kll)  //卡路里
    LinearLayout ll_kll;


    /**
     * Read from the "fat_type" extra; it is null when the extra is absent. Every comparison with
     * FatYitikang then fails and all five rows are shown.
     */
    private HealthkitsSdk.HealthkitsType fat_type;
    /**
     * Created in initKeepBright during every onCreate; onDestroy calls isHeld on it, so it must be
     * set by then.
     */
    private PowerManager.WakeLock wakeLock;
    @BindView(R.id.ic_fat_pic) //轮播
     ImageCycleView ic_fat_pic;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        fat_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("fat_type");
        // The default false covers the first launch; a stored value that is not a Boolean makes
        // this cast throw.
        Boolean fatIsOk = (Boolean) SPUtil.get(getApplicationContext(), "fat_is_ok", false);
        ((Boolean) SPUtil.get(getApplicationContext(), "wheight_is_ok", false)).booleanValue();

        // Once a measurement has finished, the flag stays true, so later launches show the saved
        // values and measure again only when re-measure is tapped.
        if (fatIsOk){
            ll_fat_result.setVisibility(View.VISIBLE);
            ll_fat_loading.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            initResult();
        } else {
            ll_fat_result.setVisibility(View.GONE);
            ll_fat_loading.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);
            initMeasure();

        }
        // Hidden in both branches because they belong only to the connected-but-unfinished phase.
        rl_fat_bottom_anim.setVisibility(View.GONE);
        tv_fat_success.setVisibility(View.GONE);
        initHeadData();
        initAnim();
        // The wake lock is held from here until onPause or onDestroy releases it.
        initKeepBright();

    }

    /**
     * 获得上次的测量保存在本地的结果
     */
    private void initResult() {
        // FatYitikang shows only the fat-rate and calorie rows; any other type, null included,
        // shows all five.
        if (fat_type == HealthkitsSdk.HealthkitsType.FatYitikang) {
            ll_zfl.setVisibility(View.VISIBLE);
            ll_jrl.setVisibility(View.GONE);
            ll_sf.setVisibility(View.GONE);
            ll_nzzf.setVisibility(View.GONE);
            ll_kll.setVisibility(View.VISIBLE);
        } else {
            ll_zfl.setVisibility(View.VISIBLE);
            ll_jrl.setVisibility(View.VISIBLE);
            ll_sf.setVisibility(View.VISIBLE);
            ll_nzzf.setVisibility(View.VISIBLE);
            ll_kll.setVisibility(View.VISIBLE);
        }



        // Each key defaults to 0f, though this path only runs after onMeasureFinished has saved
        // the flag and values together; a non-Float stored value makes the cast throw.
        float fat_babt_fat = (float) SPUtil.get(getApplicationContext(), "fat_babt_fat", 0f);
        float fat_babt_muscle = (float) SPUtil.get(getApplicationContext(), "fat_babt_muscle", 0f);
        float fat_babt_water = (float) SPUtil.get(getApplicationContext(), "fat_babt_water", 0f);
        float fat_babt_viscera = (float) SPUtil.get(getApplicationContext(), "fat_babt_viscera", 0f);
        float fat_babt_kcal = (float) SPUtil.get(getApplicationContext(), "fat_babt_kcal", 0f);

        // Float concatenation prints the value as-is, so 23.5 shows as "23.5%" and a whole 20
        // shows as "20.0%".
        tv_zhifanglv.setText("脂肪率：" + fat_babt_fat + "%");
        tv_jirouliang.setText("肌肉量：" + fat_babt_muscle + "%");
        tv_shuifen.setText("水分：" + fat_babt_water + "%");
        tv_nzzf.setText("内脏脂肪：" + fat_babt_viscera + "%");
        tv_kaluli.setText("卡路里：" + fat_babt_kcal + "kcal");
    }

    private void initKeepBright() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness; acquire with no timeout holds it
        // until release is called.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
    }

    /**
     * 开始测量
     */
    private void initMeasure() {
        // The callback is set before startMeasure is called, so it is in place when the
        // measurement begins.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {

            @Override
            public void onReceiveIntermediateData(int i) {
            }

            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                Log.d("resultresult", measureResult + "MeasureFatActivity");

                ll_fat_loading.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                rl_fat_bottom_anim.setVisibility(View.GONE);
                tv_fat_success.setVisibility(View.GONE);

                // Same row selection as initResult, so live and saved results show the same rows.
                if (fat_type == HealthkitsSdk.HealthkitsType.FatYitikang) {
                    ll_zfl.setVisibility(View.VISIBLE);
                    ll_jrl.setVisibility(View.GONE);
                    ll_sf.setVisibility(View.GONE);
                    ll_nzzf.setVisibility(View.GONE);
                    ll_kll.setVisibility(View.VISIBLE);
                } else {
                    ll_zfl.setVisibility(View.VISIBLE);
                    ll_jrl.setVisibility(View.VISIBLE);
                    ll_sf.setVisibility(View.VISIBLE);
                    ll_nzzf.setVisibility(View.VISIBLE);
                    ll_kll.setVisibility(View.VISIBLE);
                }

                ToastUtils.MakeToast("测量结束", getApplicationContext());
                String id = measureResult.getId();
                // The SDK values are narrowed to float here, and that narrowed value is both shown
                // and saved.
                float fat_babt_fat = (float) measureResult.getBodyFat();
                float fat_babt_muscle = (float) measureResult.getBodyMuscle();
                float fat_babt_water = (float) measureResult.getBodyWater();
                float fat_babt_viscera = (float) measureResult.getBodyViscera();
                float fat_babt_kcal = (float) measureResult.getBodyKcal();


                tv_zhifanglv.setText("脂肪率：" + fat_babt_fat + "%");
                tv_jirouliang.setText("肌肉量：" + fat_babt_muscle + "%");
                tv_shuifen.setText("水分：" + fat_babt_water + "%");
                tv_nzzf.setText("内脏脂肪：" + fat_babt_viscera + "%");
                tv_kaluli.setText("卡路里：" + fat_babt_kcal + "kcal");


                // The flag and the five values are written together, so the next onCreate takes
                // the initResult path with exactly these numbers; "id_healthy" is not read in this
                // class.
                SPUtil.put(getApplicationContext(), "fat_is_ok", true);
                SPUtil.put(getApplicationContext(), "fat_babt_fat", fat_babt_fat);
                SPUtil.put(getApplicationContext(), "fat_babt_muscle", fat_babt_muscle);
                SPUtil.put(getApplicationContext(), "fat_babt_water", fat_babt_water);
                SPUtil.put(getApplicationContext(), "fat_babt_viscera", fat_babt_viscera);
                SPUtil.put(getApplicationContext(), "fat_babt_kcal", fat_babt_kcal);
                SPUtil.put(getApplicationContext(), "id_healthy", id);

            }

            @Override
            public void onError(int i, String s) {
                Log.e("HealthkitsSdk", "MeasureFatActivity错误代码：" + i + "," + s);
                // A null message gives the plain failure text; otherwise the message is appended
                // after a colon.
                ToastUtils.MakeToast(s == null ? "测量失败" : "测量失败：" + s, getApplicationContext());
                // Only the re-measure button is shown; the loading and result views keep whatever
                // visibility they had.
                rl_again_mearsure.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int i, int i1) {
            }

            @Override
            public void onDeviceConnected() {
                // Writes "is_manually" as false; nothing in this class reads that key.
                SPUtil.put(getApplicationContext(), "is_manually", false);
                // Connected state: both the loading and result panels are hidden while the
                // animation and success text show until the measurement finishes.
                ll_fat_loading.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.GONE);
                rl_fat_bottom_anim.setVisibility(View.VISIBLE);
                tv_fat_success.setVisibility(View.VISIBLE);

            }
        });
        // Starts measuring with the type from the intent; a re-measure reuses the same type.
        HealthkitsSdk.getInstance().startMeasure(fat_type);

    }
    
    /**
     * Null by default; it is called only after setOnBackClickListener supplies one.
     */
    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static onBackClickListener mOnBackClickListener = null;


    @OnClick({R.id.rl_again_mearsure, R.id.rl_fat_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_fat_back://返回
                // finish only schedules the close, so the listener below still runs in this same
                // call.
                finish();
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;
            case R.id.rl_again_mearsure://重测
                // Resets to the loading state and measures again; the previously saved values stay
                // in storage until the next finish overwrites them.
                ll_fat_result.setVisibility(View.GONE);
                ll_fat_loading.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);
                initMeasure();

                break;
        }
    }

    /**
     * 设置动画
     */
    private void initAnim() {
        // findViewById returns null if the layout lacks view1 or view2, and startAnimation would
        // then throw.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        findViewById(R.id.view1).startAnimation(anim);
        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        findViewById(R.id.view2).startAnimation(anim2);
    }

    /**
     * 设置数据
     */
    private void initHeadData() {
        // urlList stays empty; the carousel shows only the four drawable ids in picList.
        ArrayList<String> urlList = new ArrayList<String>();
        ArrayList<Integer> picList = new ArrayList<Integer>();
        //设置资源id
        picList.add(R.mipmap.a);
        picList.add(R.mipmap.c);
        picList.add(R.mipmap.f);
        picList.add(R.mipmap.g);
        //根据资源集合初始化轮播视图
        initCarsuelView(urlList, picList);
    }

    /**
     * 初始化轮播图的页面内容
     */
    public void initCarsuelView(ArrayList<String> urlList,
                                ArrayList<Integer> picList) {
        // displayImage gets a resource id and sets it directly; taps on an image do nothing.
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onImageClick(int position, View imageView) {
            }

            @Override
            public void displayImage(int s, ImageView imageView) {//此处只添加了照片信息
                imageView.setImageResource(s);
            }
        };

        // Resources are set before startImageCycle so the cycle starts with images loaded.
        ic_fat_pic.setImageResources(urlList, picList, mAdCycleViewListener);
        /**开始轮播*/
        ic_fat_pic.startImageCycle();
    }

    /**
     * 关闭activity时回调
     */
    public interface onBackClickListener {
        void onBackClick();

    }

    /**
     * Writes a static field shared by all instances; the listener stays set until another call
     * replaces it.
     */
    public void setOnBackClickListener(onBackClickListener listener) {
        mOnBackClickListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key notifies; super.onKeyDown still runs for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mOnBackClickListener != null) {
                mOnBackClickListener.onBackClick();
            }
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
        // getDefaultAdapter returns null on devices without Bluetooth, so the null check comes
        // before reading the state.
        if (BluetoothAdapter.getDefaultAdapter() != null
                && BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
            HealthkitsSdk.getInstance().stop();
        }
        // Clears the callback so the singleton no longer holds this activity through the anonymous
        // listener.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        // Releasing a reference-counted wake lock that is not held throws, so release runs only
        // while isHeld is true.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
