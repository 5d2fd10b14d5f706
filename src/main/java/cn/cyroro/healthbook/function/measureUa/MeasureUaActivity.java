/*
 * Runs a measurement screen for a ua reading shown in μmol/L. On entry it either shows the last
 * result saved in shared preferences under the "ua_is_ok" flag, or it registers a callback with
 * the HealthkitsSdk singleton and starts a measurement of the type passed in the intent. The
 * callback moves the screen between the loading, in-progress and result panels. When a measurement
 * finishes, it saves the formatted result so a later launch shows it without measuring. The
 * re-measure button repeats the register-then-start sequence, a screen wake lock is held from
 * onCreate until onDestroy, and onDestroy stops the SDK and clears its callback.
 */
package cn.cyroro.healthbook.function.measureUa;

import android.bluetooth.BluetoothAdapter;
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

public class MeasureUaActivity extends ViewActivity {
    /**
     * Measurement type read from the "ua_type" intent extra and passed to startMeasure each time
     * one starts, so a missing extra reaches the SDK as null.
     */
    private HealthkitsSdk.HealthkitsType ua_type;
    /**
     * Created in initKeepBright, handed to ViewActivity through keepBrightLock, and released in
     * onDestroy if still held.
     */
    private PowerManager.WakeLock wakeLock;
    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static onBackClickListener mOnBackClickListener =null;
    @BindView(R.id.ic_ua_pic)
    ImageCycleView ic_ua_pic;
    @BindView(R.id.ll_ua_loading)
    LinearLayout ll_ua_loading;
    @BindView(R.id.ll_ua_result)
    LinearLayout ll_ua_result;
    @BindView(R.id.rl_ua_bottom_anim)
    RelativeLayout rl_ua_bottom_anim;
    @BindView(R.id.tv_ua_success)
    TextView tv_ua_success;
    @BindView(R.id.tv_niaosuan_result)
    TextView tv_niaosuan_result;
    @BindView(R.id.tv_niaosuan_number)
    TextView tv_niaosuan_number;
    @BindView(R.id.tv_niaosuan_paiming)
    TextView tv_niaosuan_paiming;
    @BindView(R.id.tv_niaosuan_pj)
    TextView tv_niaosuan_pj;
    @BindView(R.id.tv_ua_jianyi)
    TextView tv_ua_jianyi;
    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_ua;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ua_type = (HealthkitsSdk.HealthkitsType) getIntent().getSerializableExtra("ua_type");


        // The default of false sends a first launch straight to measuring. Once onMeasureFinished
        // has stored true, every later launch opens on the saved result, since nothing in this
        // class resets the flag.
        boolean ua_is_ok = (boolean) SPUtil.get(getApplicationContext(),"ua_is_ok",false);
        if(ua_is_ok){
            ll_ua_result.setVisibility(View.VISIBLE);
            ll_ua_loading.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            initResult();
        }else{
            ll_ua_result.setVisibility(View.GONE);
            ll_ua_loading.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);
            initMeasure();
        }


        // Runs after either branch, so both start with the in-progress animation and success text
        // hidden until onDeviceConnected shows them.
        rl_ua_bottom_anim.setVisibility(View.GONE);
        tv_ua_success.setVisibility(View.GONE);

        initHeadData();
        initAnim();
        initKeepBright();

    }

    /**
     * Fills the result views from the strings onMeasureFinished saved, which were stored already
     * formatted. With nothing saved, the defaults show "检测结果：", "0μmol/L", "0.00%" and empty
     * advice.
     */
    private void initResult() {
        String ua_result = (String) SPUtil.get(getApplicationContext(),"ua_result","");
        String ua_value = (String) SPUtil.get(getApplicationContext(),"ua_value","0");
        String ua_rank = (String) SPUtil.get(getApplicationContext(),"ua_rank","0.00");
        String ua_advice = (String) SPUtil.get(getApplicationContext(),"ua_advice","");
        tv_niaosuan_result.setText("检测结果："+ua_result);
        tv_niaosuan_number.setText(ua_value+"μmol/L");
        tv_niaosuan_paiming.setText(ua_rank+"%");
        tv_ua_jianyi.setText(ua_advice);
    }

    private void initKeepBright() {
        PowerManager pm = (PowerManager)MeasureUaActivity.this.getSystemService(MeasureUaActivity.this.POWER_SERVICE);
        // FULL_WAKE_LOCK with no timeout keeps the screen bright while this screen is in the foreground.
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,"My Lock");
        wakeLock.acquire();
    }

    private void initMeasure() {
        // The callback is set before startMeasure so that events from this measurement reach these
        // views.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onDeviceConnected() {
                // On connection, both the loading and result panels are hidden and the in-progress
                // animation and success text take their place.
                ll_ua_loading.setVisibility(View.GONE);
                ll_ua_result.setVisibility(View.GONE);
                rl_ua_bottom_anim.setVisibility(View.VISIBLE);
                tv_ua_success.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceiveIntermediateData(int code) {

            }

            @Override
            public void onProgress(int state, int current) {

            }

            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                // Hides the in-progress views, shows the result panel, and offers measuring again.
                ll_ua_loading.setVisibility(View.GONE);
                ll_ua_result.setVisibility(View.VISIBLE);
                rl_ua_bottom_anim.setVisibility(View.GONE);
                tv_ua_success.setVisibility(View.GONE);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ToastUtils.MakeToast("测量结束",getApplicationContext());
                String id = measureResult.getId();//id
                float ua_value = (float) measureResult.getUa().getValue();//尿酸值
                float ua_rank = (float) measureResult.getUa().getRank();//排名
                measureResult.getUa().getIntro();//结果说明
                String ua_result = UserUtil.becomeString(measureResult.getUa().getResult());//结果

                measureResult.getUa().getNormal();//结论

                String ua_advice = measureResult.getUa().getAdvice();//建议

                tv_niaosuan_result.setText("检测结果："+ua_result);
                tv_niaosuan_number.setText(NumberDisposeUtils.setNumberDisposeNo(ua_value)+"μmol/L");
                tv_niaosuan_paiming.setText(NumberDisposeUtils.setNumberDispose2(ua_rank)+"%");
                tv_ua_jianyi.setText(ua_advice);

                // The same formatted strings that were just displayed are saved, so the
                // stored-result branch of onCreate shows exactly this text next time. id_healthy
                // is written here but not read in this class.
                SPUtil.put(getApplicationContext(),"ua_is_ok",true);
                SPUtil.put(getApplicationContext(),"ua_result",ua_result);
                SPUtil.put(getApplicationContext(),"ua_value",NumberDisposeUtils.setNumberDisposeNo(ua_value));
                SPUtil.put(getApplicationContext(),"ua_rank",NumberDisposeUtils.setNumberDispose2(ua_rank));
                SPUtil.put(getApplicationContext(),"ua_advice",ua_advice);
                SPUtil.put(getApplicationContext(),"id_healthy",id);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are logged and shown, and the measure-again button is offered.
                Log.e("HealthkitsSdk","MeasureUaActivity"+"错误代码："+errorCode+","+errorMsg);
                rl_again_mearsure.setVisibility(View.VISIBLE);
                ToastUtils.MakeToast(errorMsg==null?"测量失败":"测量失败："+errorMsg,getApplicationContext());
            }
        });
        // Reached from onCreate's measuring branch and from every measure-again tap.
        HealthkitsSdk.getInstance().startMeasure(ua_type);
    }
    @OnClick({R.id.rl_ua_back,R.id.rl_again_mearsure})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_ua_back://返回按钮

                // The static listener is notified after finish(). Because the field is shared by
                // every instance, whichever instance set it hears that this one is closing.
                finish();
                if(mOnBackClickListener!=null){
                    mOnBackClickListener.onBackClick();
                }

                break;
            case R.id.rl_again_mearsure://重新测量
                // Resets to the loading panel. The old values stay in the text views and in
                // preferences until a new result overwrites them.
                ll_ua_result.setVisibility(View.GONE);
                ll_ua_loading.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);
                //注意进行初始化
                initMeasure();
                break;
        }
    }
    /**
     * The two animations run on view1 and view2, which are looked up by id here rather than
     * through bound fields.
     */
    private void initAnim() {
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.home_animation);
        findViewById(R.id.view1).startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this,R.anim.home_animation2);
        findViewById(R.id.view2).startAnimation(animation2);
    }
    /**
     * Gives the carousel four image resource ids and an empty text list.
     */
    private void initHeadData() {
        ArrayList<String> txtLists = new ArrayList<>();
        ArrayList<Integer> imgLists = new ArrayList<>();
        imgLists.add(R.mipmap.a);
        imgLists.add(R.mipmap.c);
        imgLists.add(R.mipmap.f);
        imgLists.add(R.mipmap.g);
        initCarsuelView(txtLists,imgLists);
    }

    public void initCarsuelView(ArrayList<String> txtLists, ArrayList<Integer> imgLists) {
        ImageCycleView.ImageCycleViewListener listener = new ImageCycleView.ImageCycleViewListener(){

            @Override
            public void onImageClick(int position, View imageView) {


            }

            @Override
            public void displayImage(int imageResId, ImageView imageView) {
                // The carousel hands back resource ids, so each one is set straight onto its
                // ImageView. Image clicks do nothing.
                imageView.setImageResource(imageResId);
            }
        };
        ic_ua_pic.setImageResources(txtLists,imgLists,listener);
        ic_ua_pic.startImageCycle();//开始轮播
    }
    /**
     * Notified when the user leaves this screen by either the on-screen back button or the
     * hardware back key.
     */
    public interface onBackClickListener{
        public void onBackClick();
    }
    // 暴露接口方法
    public void setOnBackClickListener(onBackClickListener listener){
        // Stores into the static field, so the listener applies to every instance, including ones
        // started later. It is never cleared in this class.
        mOnBackClickListener=listener;
    }
    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only notifies the listener. Returning the superclass result leaves the key's own
        // handling unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mOnBackClickListener!=null){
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
        // stop() runs only when a Bluetooth adapter exists and is on. With Bluetooth off or
        // absent, the SDK is not stopped here.
        if(BluetoothAdapter.getDefaultAdapter()!=null&&BluetoothAdapter.getDefaultAdapter().getState()==BluetoothAdapter.STATE_ON){
            HealthkitsSdk.getInstance().stop();
        }
        // Clearing the callback on the shared SDK means later SDK events no longer reach this
        // destroyed activity's views.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        // The isHeld check matters because WakeLock.release on a lock that is not held throws an
        // exception.
        if(wakeLock.isHeld()){
            wakeLock.release();
        }
    }
}
