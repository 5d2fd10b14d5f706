/*
 * Runs an Spo2h measurement through HealthkitsSdk and shows the result. onCreate reads the
 * measurement type from the "o2_type" extra. It then either shows the last saved result from
 * SPUtil when "o2_is_ok" is set, or starts a new run; in both cases it starts the image carousel,
 * two animations and a full wake lock. initMeasure registers callbacks that switch between the
 * loading, in-progress and result panels, and a finished run both displays its values and saves
 * them under the keys initResult reads. onDestroy stops the SDK when Bluetooth is on, clears the
 * callback and releases the wake lock.
 */
package cn.cyroro.healthbook.function.measureO2;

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

public class MeasureO2Activity extends ViewActivity {
    @BindView(R.id.rl_o2_bottom_anim)
    RelativeLayout rl_o2_bottom_anim;
    @BindView(R.id.ll_o2_loading)
    LinearLayout ll_o2_loading;
    @BindView(R.id.ll_o2_result)
    LinearLayout ll_o2_result;
    @BindView(R.id.tv_o2_success)
    TextView tv_o2_success;
    @BindView(R.id.tv_o2_result)
    TextView tv_o2_result;
    @BindView(R.id.tv_o2_number)
    TextView tv_o2_number;
    @BindView(R.id.tv_o2_pj)
    TextView tv_o2_pj;
    @BindView(R.id.tv_o2_paiming)
    TextView tv_o2_paiming;
    @BindView(R.id.tv_o2_jianyi)
    TextView tv_o2_jianyi;
    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;
    @BindView(R.id.ic_o2_pic)
    ImageCycleView ic_o2_pic;
    private HealthkitsSdk.HealthkitsType o2_type;
    /**
     * Acquired in initKeepBright and returned by keepBrightLock; onDestroy releases it only while
     * it is still held.
     */
    private PowerManager.WakeLock wakeLock;
    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static onBackClickListener mOnBackClickListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed unchanged to startMeasure on the first run and on every retry.
        o2_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("o2_type");
        // A finished measurement sets this flag, so reopening the screen shows the stored result
        // instead of measuring again; the retry button is then the way to start a new run.
        boolean o2_is_ok = (boolean) SPUtil.get(getApplicationContext(), "o2_is_ok", false);
        if (o2_is_ok) {
            ll_o2_result.setVisibility(View.VISIBLE);
            ll_o2_loading.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            initResult();
        } else {
            ll_o2_result.setVisibility(View.GONE);
            ll_o2_loading.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);
            initMeasure();
        }

        // In both branches the in-progress animation and the connect notice stay hidden until
        // onDeviceConnected shows them.
        rl_o2_bottom_anim.setVisibility(View.GONE);
        tv_o2_success.setVisibility(View.GONE);

        initHeadData();
        initAnim();
        initKeepBright();
    }

    private void initResult(){
        // These defaults apply when nothing has been saved: empty result text, 0% and a rank of
        // "0.00%".
        String o2_result = (String) SPUtil.get(getApplicationContext(), "o2_result", "");
        int o2_number = (int) SPUtil.get(getApplicationContext(), "o2_number", 0);
        String o2_paiming = (String) SPUtil.get(getApplicationContext(), "o2_paiming", "0.00");
        String o2_advice = (String) SPUtil.get(getApplicationContext(), "o2_advice", "");

        tv_o2_result.setText("检测结果：" + o2_result);
        tv_o2_number.setText(o2_number + "%");
        tv_o2_paiming.setText(o2_paiming + "%");
        tv_o2_jianyi.setText((String) o2_advice);
    }

    private void initKeepBright() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Acquired without a timeout, so the screen stays bright until onDestroy releases the
        // lock.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        wakeLock.acquire();
    }

    private void initMeasure() {

        // The callback is set before startMeasure, so it is in place when the run begins.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onDeviceConnected() {
                // Once connected, both the loading and the result panels hide and the in-progress
                // animation and success notice show.
                ll_o2_loading.setVisibility(View.GONE);
                ll_o2_result.setVisibility(View.GONE);
                rl_o2_bottom_anim.setVisibility(View.VISIBLE);
                tv_o2_success.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveIntermediateData(int i) {

            }

            @Override
            public void onProgress(int i, int i1) {

            }

            @Override
            public void onError(int code, String message) {
                Log.e("HealthkitsSdk错误","MeasureO2Activity错误代码："+code+","+message);
                rl_o2_bottom_anim.setVisibility(View.GONE);
                tv_o2_success.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ToastUtils.MakeToast(message==null?"测量失败":"测量失败："+message,getApplicationContext());
            }

            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                ll_o2_loading.setVisibility(View.GONE);
                ll_o2_result.setVisibility(View.VISIBLE);
                rl_o2_bottom_anim.setVisibility(View.GONE);
                tv_o2_success.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.VISIBLE);

                ToastUtils.MakeToast("测量结束", getApplicationContext());

                String id_healthy = measureResult.getId();
                int o2_number = measureResult.getSpo2h().getValue();
                // The rank is cast to float and formatted by NumberDisposeUtils.setNumberDispose2
                // both for the screen and for storage, so initResult later shows the same string.
                float o2_paiming = (float) measureResult.getSpo2h().getRank();
                measureResult.getSpo2h().getIntro();
                String o2_result = measureResult.getSpo2h().getResult();
                measureResult.getSpo2h().getNormal();
                String o2_advice = measureResult.getSpo2h().getAdvice();
                // The result text goes through UserUtil.becomeString before it is shown and
                // stored.
                o2_result = UserUtil.becomeString(o2_result);

                tv_o2_result.setText("检测结果：" + o2_result);
                tv_o2_number.setText(o2_number + "%");
                tv_o2_paiming.setText(NumberDisposeUtils.setNumberDispose2(o2_paiming) + "%");
                tv_o2_jianyi.setText(o2_advice);

                // onCreate and initResult read these keys; id_healthy is saved but not read in
                // this activity.
                SPUtil.put(getApplicationContext(), "o2_is_ok", true);
                SPUtil.put(getApplicationContext(), "o2_result", o2_result);
                SPUtil.put(getApplicationContext(), "o2_number", o2_number);
                SPUtil.put(getApplicationContext(), "o2_paiming", NumberDisposeUtils.setNumberDispose2(o2_paiming));
                SPUtil.put(getApplicationContext(), "o2_advice", o2_advice);
                SPUtil.put(getApplicationContext(), "id_healthy", id_healthy);
            }
        });

        HealthkitsSdk.getInstance().startMeasure(o2_type);
    }

    @OnClick({R.id.rl_o2_back, R.id.rl_again_mearsure})
    public void OnClick(View v) {
        switch (v.getId()) {
            // finish is called first; only afterwards is the static back listener, if set, told of
            // the click.
            case R.id.rl_o2_back://返回
                finish();
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                break;
            case R.id.rl_again_mearsure://重新测量
                // A retry shows the loading panel and hides the retry button again before a new
                // run with the same o2_type.
                ll_o2_result.setVisibility(View.GONE);
                ll_o2_loading.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);
                initMeasure();
                break;
            default:
                break;
        }
    }

    private void initAnim() {
        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        View view1 = findViewById(R.id.view1);
        view1.startAnimation(anim1);

        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        View view2 = findViewById(R.id.view2);
        view2.startAnimation(anim2);
    }

    private void initHeadData() {
        // urlList is passed empty; the carousel's images come from the four resource ids in resId.
        ArrayList<String> urlList = new ArrayList<String>();
        ArrayList<Integer> resId = new ArrayList<Integer>();
        resId.add(R.mipmap.a);
        resId.add(R.mipmap.c);
        resId.add(R.mipmap.f);
        resId.add(R.mipmap.g);
        initCarsuelView(urlList, resId);//轮播图
    }

    /**
     * 初始化头部轮播
     */
    public void initCarsuelView(ArrayList<String> urlList, ArrayList<Integer> resId) {
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {

            }

            @Override
            public void displayImage(final int url, ImageView imageView) {
                // The int handed in is a drawable resource id from resId, so it is set directly.
                imageView.setImageResource(url);
            }
        };
        ic_o2_pic.setImageResources(urlList, resId, mAdCycleViewListener);
        ic_o2_pic.startImageCycle();
    }

    /**
     * 返回的回调
     **/
    public void setOnBackClickListener(onBackClickListener mOnBackClickListener) {
        // Assigning through this instance writes the static field, so the listener stays in place
        // until it is replaced.
        this.mOnBackClickListener = mOnBackClickListener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Hardware back notifies the listener and still falls through to super.onKeyDown, so
            // the default back handling goes on.
            case KeyEvent.KEYCODE_BACK:
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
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
        // The SDK is stopped only when a default Bluetooth adapter exists and is switched on.
        if(BluetoothAdapter.getDefaultAdapter()!=null&&BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON){
            HealthkitsSdk.getInstance().stop();
        }
        // Clearing the callback keeps later SDK events from reaching views of this destroyed
        // activity.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public interface onBackClickListener {
        void onBackClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_o2;
    }
}
