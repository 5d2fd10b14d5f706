/*
 * Drives a height-and-weight measurement screen. On creation it reads the stored "wheight_is_ok"
 * flag through SPUtil and shows either the last saved result or a panel offering device
 * measurement or manual entry. Both paths register a callback with the HealthkitsSdk singleton
 * through initMeasure: device measurement then calls startMeasure, while manual entry passes the
 * typed values to setWheight. onMeasureFinished fills the views and writes each value back under
 * the same keys that initResult reads, so the next launch shows the stored result. A full wake
 * lock taken at creation keeps the screen on, and onDestroy stops the SDK when Bluetooth is on,
 * clears the callback and releases the lock.
 */
package cn.cyroro.healthbook.function.measureWheight;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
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
import cn.cyroro.healthbook.view.ImageCycleView;
import cn.cyroro.healthbook.view.dashboard.DashboardView;
import cn.cyroro.healthbook.view.dashboard.HighlightCR;

import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.util.ArrayList;
import java.util.List;

public class MeasureWheightActivity extends ViewActivity {
    /**
     * Measurement type taken from the launching intent. It is compared with
     * HealthkitsType.WheightSanheyi to decide whether fat, muscle and water are shown, and it is
     * passed to startMeasure.
     */
    private HealthkitsSdk.HealthkitsType wheight_type;

    @BindView(R.id.dashboard_view)
    DashboardView dashboard_view;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.ll_wheight_result)
    LinearLayout ll_wheight_result;
    @BindView(R.id.ll_measure)
    LinearLayout ll_measure;
    @BindView(R.id.tv_shengao_pj)
    TextView tv_shengao_pj;
    @BindView(R.id.tv_shengao_paiming)
    TextView tv_shengao_paiming;
    @BindView(R.id.tv_shengao_number)
    TextView tv_shengao_number;
    @BindView(R.id.tv_tizhong_pj)
    TextView tv_tizhong_pj;
    @BindView(R.id.tv_tizhong_paiming)
    TextView tv_tizhong_paiming;
    @BindView(R.id.rl_again_mearsure)
    RelativeLayout rl_again_mearsure;
    @BindView(R.id.ll_wheight_loading)
    LinearLayout ll_wheight_loading;
    @BindView(R.id.rl_wheight_bottom_anim)
    RelativeLayout rl_wheight_bottom_anim;
    @BindView(R.id.ll_fat_result)
    LinearLayout ll_fat_result;
    @BindView(R.id.tv_wheight_success)
    TextView tv_wheight_success;
    @BindView(R.id.tv_zhifanglv)
    TextView tv_zhifanglv;
    @BindView(R.id.tv_jirouliang)
    TextView tv_jirouliang;
    @BindView(R.id.tv_shuifen)
    TextView tv_shuifen;
    @BindView(R.id.ic_wheight_pic)
    ImageCycleView ic_wheight_pic;
    /**
     * Lock created in initKeepBright. keepBrightLock hands it to the base class and onDestroy
     * releases it.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Mirrors the "wheight_manually" preference. It is read again in initResult and initMeasure
     * because OnClick writes the preference just before initMeasure runs, so the field follows the
     * latest choice.
     */
    private boolean wheight_manually;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_wheight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before init, because initResult compares it with WheightSanheyi to decide
        // whether to fill the body-composition texts.
        wheight_type = (HealthkitsType) getIntent().getSerializableExtra("wheight_type");
        wheight_manually = (boolean) SPUtil.get(getApplicationContext(), "wheight_manually", false);
        init();
        initHeadData();
        initAnim();
        initKeepBright();
        initDashboardView();
    }

    private void init() {
        // "wheight_is_ok" is set true only in onMeasureFinished. On a first launch the default
        // false shows the choice panel over a translucent dark background. After a finished
        // measurement the background is transparent, the saved result is shown and the repeat
        // button appears.
        if ((boolean) SPUtil.get(getApplicationContext(), "wheight_is_ok", false)) {
            rl_bg.setBackgroundColor(Color.parseColor("#00000000"));
            ll_wheight_result.setVisibility(View.VISIBLE);
            ll_measure.setVisibility(View.GONE);
            rl_again_mearsure.setVisibility(View.VISIBLE);
            initResult();
        } else {
            rl_bg.setBackgroundColor(Color.parseColor("#44000000"));
            ll_wheight_result.setVisibility(View.GONE);
            ll_fat_result.setVisibility(View.GONE);
            ll_measure.setVisibility(View.VISIBLE);
            rl_again_mearsure.setVisibility(View.GONE);
        }
        // In both branches the loading panel, bottom animation and success text start hidden. Only
        // starting a measurement or a device connection shows them.
        ll_wheight_loading.setVisibility(View.GONE);
        rl_wheight_bottom_anim.setVisibility(View.GONE);
        tv_wheight_success.setVisibility(View.GONE);
    }

    /**
     * 初始化结果界面
     * */
    private void initResult(){
        boolean wheight_sanheyi = (boolean) SPUtil.get(getApplicationContext(), "wheight_sanheyi", false);
        // The "0.00" defaults apply when nothing has been saved yet and are shown with their
        // units, for example "0.00cm" and "0.00%".
        String wheight_shengao_number = (String) SPUtil.get(getApplicationContext(), "wheight_shengao_number", "0.00");
        String wheightShengaoPaiming = (String) SPUtil.get(getApplicationContext(), "wheight_shengao_paiming", "0.00");
        String wheightShengaoPj = (String) SPUtil.get(getApplicationContext(), "wheight_shengao_pj", "0.00");
        tv_shengao_number.setText(wheight_shengao_number+"cm");
        tv_shengao_paiming.setText(wheightShengaoPaiming+"%");
        tv_shengao_pj.setText(wheightShengaoPj+"cm");
        String wheight_tizhong_number = (String) SPUtil.get(getApplicationContext(), "wheight_tizhong_number", "0.00");
        String wheightTizhongPaiming = (String) SPUtil.get(getApplicationContext(), "wheight_tizhong_paiming", "0.00");
        String wheightTizhongPj = (String) SPUtil.get(getApplicationContext(), "wheight_tizhong_pj", "0.00");
            // Parses the stored weight string for the dashboard. onMeasureFinished saves it from
            // setNumberDispose2 output, and the default "0.00" gives 0.0.
            dashboard_view.setRealTimeValue(Float.valueOf(wheight_tizhong_number));
            tv_tizhong_paiming.setText(wheightTizhongPaiming+"%");
            tv_tizhong_pj.setText(wheightTizhongPj+"kg");
        // 初始化手动录入
        wheight_manually = (boolean) SPUtil.get(getApplicationContext(), "wheight_manually", false);
        // Manual entry takes precedence. Even if an earlier device measurement stored
        // "wheight_sanheyi" as true, a manual choice hides the fat panel.
        if(wheight_manually) {
            // 手动录入设备
            ll_fat_result.setVisibility(View.GONE);
        }else if(wheight_sanheyi) {
            // 设备测量三合一
            ll_fat_result.setVisibility(View.VISIBLE);
        }else {
            // 设备测量
            ll_fat_result.setVisibility(View.GONE);
        }
        //判断是三合一还是单独 如果是三合一判断是否手动
        if (wheight_type == HealthkitsType.WheightSanheyi) {
            // These floats are saved by onMeasureFinished only on the WheightSanheyi device path.
            // Before that they default to 0f, so the text reads, for example, "脂肪率：0.0%".
            float wheight_fat = (float) SPUtil.get(getApplicationContext(), "wheight_babt_fat", 0f);
            float wheight_muscle = (float) SPUtil.get(getApplicationContext(), "wheight_babt_muscle", 0f);
            float wheight_water = (float) SPUtil.get(getApplicationContext(), "wheight_babt_water", 0f);
            tv_zhifanglv.setText("脂肪率：" + wheight_fat + "%");
            tv_jirouliang.setText("肌肉量：" + wheight_muscle + "%");
            tv_shuifen.setText("水分：" + wheight_water + "%");
        }

    }

    private void initDashboardView() {
        List<HighlightCR> highlightCRList = new ArrayList<>();
        // The first two numbers of the entries chain: 180+90 = 270 and 270+60 = 330, which are the
        // next entries' first numbers, and 330+30 = 360.
        highlightCRList.add(new HighlightCR(180, 90, Color.parseColor("#4CAF50")));
        highlightCRList.add(new HighlightCR(270, 60, Color.parseColor("#FFEB3B")));
        highlightCRList.add(new HighlightCR(330, 30, Color.parseColor("#F44336")));
        dashboard_view.setStripeHighlightColorAndRange(highlightCRList);
    }

    /**
     * 保持屏幕常亮
     **/
    private void initKeepBright() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on at full brightness. It is acquired without a timeout,
        // so it holds until onPause releases it.
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        mWakeLock.acquire();//计量重绑定，每个acquire请求必须相应的一个release请求
        // Kept in the field so that keepBrightLock and onDestroy reach the same lock. onDestroy
        // checks isHeld before releasing it.
        wakeLock = mWakeLock;
    }

    private void initMeasure() {
        // Read again here because OnClick has just written this preference for the chosen path.
        wheight_manually = (boolean) SPUtil.get(getApplicationContext(), "wheight_manually", false);
        // A fresh callback is registered on each call, so a repeat measurement or another manual
        // entry installs a new one. onDestroy clears it by passing null.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            @Override
            public void onDeviceConnected() {
                ll_wheight_loading.setVisibility(View.GONE);
                // A connection shows the bottom animation and success text only for device
                // measurement. Manual entry keeps both hidden.
                if (!wheight_manually) {
                    rl_wheight_bottom_anim.setVisibility(View.VISIBLE);
                    tv_wheight_success.setVisibility(View.VISIBLE);
                } else {
                    rl_wheight_bottom_anim.setVisibility(View.GONE);
                    tv_wheight_success.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceiveIntermediateData(int weight) {

            }

            @Override
            public void onMeasureFinished(MeasureResult result) {
                Log.d("resultresult", result + "MeasureWheightActivity");
                ll_wheight_loading.setVisibility(View.GONE);
                ll_wheight_result.setVisibility(View.VISIBLE);
                if ((wheight_type == HealthkitsType.WheightSanheyi) && (!wheight_manually)) {
                    ll_fat_result.setVisibility(View.VISIBLE);
                } else {
                    ll_fat_result.setVisibility(View.GONE);
                }
                rl_wheight_bottom_anim.setVisibility(View.GONE);
                tv_wheight_success.setVisibility(View.GONE);
                // Manual results only show a toast. Device results of type WheightSanheyi also
                // store fat, muscle and water, set "wheight_sanheyi" to true and report RESULT_OK.
                // Other device results store false, so initResult hides the fat panel on the next
                // launch.
                if (wheight_manually) {
                    ll_fat_result.setVisibility(View.GONE);
                    ToastUtils.MakeToast("录入成功", getApplicationContext());
                } else {
                    if (wheight_type == HealthkitsType.WheightSanheyi) {
                        ll_fat_result.setVisibility(View.VISIBLE);
                        float wheight_fat = (float) result.getBodyFat();
                        float wheight_muscle = (float) result.getBodyMuscle();
                        float wheight_water = (float) result.getBodyWater();
                        tv_zhifanglv.setText("脂肪率：" + wheight_fat + "%");
                        tv_jirouliang.setText("肌肉量：" + wheight_muscle + "%");
                        tv_shuifen.setText("水分：" + wheight_water + "%");
                        SPUtil.put(getApplicationContext(), "wheight_babt_fat", wheight_fat);
                        SPUtil.put(getApplicationContext(), "wheight_babt_muscle", wheight_muscle);
                        SPUtil.put(getApplicationContext(), "wheight_babt_water", wheight_water);
                        SPUtil.put(getApplicationContext(), "wheight_sanheyi", true);
                        // RESULT_OK is reported to the caller only on the WheightSanheyi device
                        // path. No other path calls setResult.
                        setResult(RESULT_OK);
                    } else {
                        SPUtil.put(getApplicationContext(), "wheight_sanheyi", false);
                    }
                    ToastUtils.MakeToast("测量结束", getApplicationContext());
                }
                String wheight_id = result.getId();
                // Height and weight each supply a value, a rank and a reference value. The rank is
                // shown with "%", and the value and reference are shown with "cm" or "kg".
                float wheight_shengao_number = (float) result.getHeight().getValue();
                float wheightShengaoPaiming = (float) result.getHeight().getRank();
                float wheightShengaoPj = (float) result.getHeight().getRefValue();
                tv_shengao_number.setText(NumberDisposeUtils.setNumberDispose2(wheight_shengao_number) + "cm");
                tv_shengao_paiming.setText(NumberDisposeUtils.setNumberDispose2(wheightShengaoPaiming) + "%");
                tv_shengao_pj.setText(NumberDisposeUtils.setNumberDispose2(wheightShengaoPj) + "cm");
                float wheight_tizhong_number = (float) result.getWeight().getValue();
                float wheightTizhongPaiming = (float) result.getWeight().getRank();
                float wheightTizhongPj = (float) result.getWeight().getRefValue();
                // The dashboard receives the float parsed back from the setNumberDispose2 string.
                // That same string is stored, so initResult shows the identical number later.
                dashboard_view.setRealTimeValue(Float.valueOf(NumberDisposeUtils.setNumberDispose2(wheight_tizhong_number)));
                tv_tizhong_paiming.setText(NumberDisposeUtils.setNumberDispose2(wheightTizhongPaiming) + "%");
                tv_tizhong_pj.setText(NumberDisposeUtils.setNumberDispose2(wheightTizhongPj) + "kg");
                // Storing the shown strings under the keys initResult reads lets init rebuild this
                // display on the next creation.
                SPUtil.put(getApplicationContext(), "wheight_is_ok", true);
                SPUtil.put(getApplicationContext(), "wheight_shengao_number", NumberDisposeUtils.setNumberDispose2(wheight_shengao_number));
                SPUtil.put(getApplicationContext(), "wheight_shengao_paiming", NumberDisposeUtils.setNumberDispose2(wheightShengaoPaiming));
                SPUtil.put(getApplicationContext(), "wheight_shengao_pj", NumberDisposeUtils.setNumberDispose2(wheightShengaoPj));
                SPUtil.put(getApplicationContext(), "wheight_tizhong_number", NumberDisposeUtils.setNumberDispose2(wheight_tizhong_number));
                SPUtil.put(getApplicationContext(), "wheight_tizhong_paiming", NumberDisposeUtils.setNumberDispose2(wheightTizhongPaiming));
                SPUtil.put(getApplicationContext(), "wheight_tizhong_pj", NumberDisposeUtils.setNumberDispose2(wheightTizhongPj));
                // The result id is stored under "id_healthy". This class never reads it back.
                SPUtil.put(getApplicationContext(), "id_healthy", wheight_id);
            }

            @Override
            public void onError(int code, String msg) {
                // A parse failure of manually entered data is recognised only by this exact
                // message text. It brings back the choice panel. Any other error hides the loading
                // panel and brings back the choice panel as well.
                if (TextUtils.equals(msg, "数据解析错误")) {
                    ll_measure.setVisibility(View.VISIBLE);
                    ToastUtils.MakeToast("请填写正确的身高体重！", getApplicationContext());
                } else {
                    ll_wheight_loading.setVisibility(View.GONE);
                    rl_wheight_bottom_anim.setVisibility(View.GONE);
                    tv_wheight_success.setVisibility(View.GONE);
                    ll_measure.setVisibility(View.VISIBLE);
                }
                // Every error is logged with its code and message after the panels have been
                // updated.
                Log.e("HealthkitsSdk", "MeasureWheightActivity错误代码：" + code + "," + msg);
            }

            @Override
            public void onProgress(int percent, int what) {

            }
        });
        // For manual entry no device measurement starts. initEditTextDialog calls setWheight right
        // after this returns, with the callback already registered.
        if (!wheight_manually) {
            HealthkitsSdk.getInstance().startMeasure(wheight_type);
        }
    }

    @OnClick({R.id.rl_wheight_back, R.id.rl_again_mearsure, R.id.rl_equipment_measure, R.id.rl_manually})
    public void OnClick(View view) {
        // Back notifies the static listener and then finishes. Repeat returns to the choice panel
        // without touching the stored preferences. The device and manual choices store the
        // "wheight_manually" flag before initMeasure or the dialog reads it.
        switch (view.getId()) {
            case R.id.rl_wheight_back:
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onBackClick();
                }
                finish();
                break;
            case R.id.rl_again_mearsure:
                // Matches the else branch of init, but the saved result stays in the preferences,
                // so recreating the screen still shows it.
                rl_bg.setBackgroundColor(Color.parseColor("#44000000"));
                ll_wheight_result.setVisibility(View.GONE);
                ll_fat_result.setVisibility(View.GONE);
                ll_measure.setVisibility(View.VISIBLE);
                rl_again_mearsure.setVisibility(View.GONE);
                break;
            case R.id.rl_equipment_measure:
                rl_bg.setBackgroundColor(Color.parseColor("#00000000"));
                SPUtil.put(getApplicationContext(), "wheight_manually", false);
                ll_measure.setVisibility(View.GONE);
                ll_wheight_loading.setVisibility(View.VISIBLE);
                initMeasure();
                break;
            case R.id.rl_manually:
                rl_bg.setBackgroundColor(Color.parseColor("#00000000"));
                SPUtil.put(getApplicationContext(), "wheight_manually", true);
                initEditTextDialog();
                break;
        }
    }

    private void initEditTextDialog() {
        AlertDialog.Builder linBuilder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = linBuilder.create();
        // The dialog that appears comes from linBuilder.show(), so it receives this non-cancelable
        // flag along with the view and buttons set after create.
        linBuilder.setCancelable(false);
        View view1 = View.inflate(getApplicationContext(), R.layout.item_wheight_edittext, null);
        final EditText et_shengao = view1.findViewById(R.id.et_shengao);
        final EditText et_tizhong = view1.findViewById(R.id.et_tizhong);
        linBuilder.setView(view1);
        linBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The panels are hidden first. On an empty field the choice panel comes back and
                // the SDK is not called.
                rl_bg.setBackgroundColor(Color.parseColor("#00000000"));
                tv_wheight_success.setVisibility(View.GONE);
                ll_wheight_loading.setVisibility(View.GONE);
                ll_measure.setVisibility(View.GONE);
                String st_shengao = et_shengao.getText().toString();
                String st_tizhong = et_tizhong.getText().toString();
                if (TextUtils.isEmpty(st_shengao)) {
                    ToastUtils.MakeToast("身高不能为空", getApplicationContext());
                    ll_measure.setVisibility(View.VISIBLE);
                    return;
                }
                if (TextUtils.isEmpty(st_tizhong)) {
                    ToastUtils.MakeToast("体重不能为空", getApplicationContext());
                    ll_measure.setVisibility(View.VISIBLE);
                    return;
                }
                // Height is parsed before weight. If parsing fails, the values parsed so far are
                // kept. For example, "170" and "abc" give 170.0 and 0.0, and both still reach the
                // SDK.
                float float_shengao = 0f;
                float float_tizhong = 0f;
                try {
                    float_shengao = Float.parseFloat(st_shengao);
                    float_tizhong = Float.parseFloat(st_tizhong);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The preference was set to true in OnClick, so initMeasure only registers the
                // callback and does not start a device measurement.
                initMeasure();
                // Weight is passed first and height second. Each is formatted by setNumberDispose
                // and parsed back to a Float.
                HealthkitsSdk.getInstance().setWheight(Float.valueOf(NumberDisposeUtils.setNumberDispose(float_tizhong)), Float.valueOf(NumberDisposeUtils.setNumberDispose(float_shengao)));
            }
        });
        linBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel restores the translucent background. The choice panel stays visible
                // because nothing hid it on this path.
                rl_bg.setBackgroundColor(Color.parseColor("#44000000"));
                alertDialog.dismiss();
            }
        });
        linBuilder.show();
    }

    private void initAnim() {
        // Two views each run their own animation resource, started once during creation.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        View first = findViewById(R.id.view1);
        first.startAnimation(operatingAnim);
        Animation operatingAnim2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        View second = findViewById(R.id.view2);
        second.startAnimation(operatingAnim2);
    }

    private void initHeadData() {
        // The titles list stays empty. Only the four drawable resource ids go to the carousel.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> images = new ArrayList<>();
        images.add(R.mipmap.a);
        images.add(R.mipmap.c);
        images.add(R.mipmap.f);
        images.add(R.mipmap.g);
        /**轮播条**/
        initCarsuelView(titles, images);
    }

    public void initCarsuelView(ArrayList<String> titles, ArrayList<Integer> imgs) {
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

            @Override
            public void onImageClick(int position, View imageView) {

            }

            // The int passed in is a drawable resource id and is set directly on the image.
            @Override
            public void displayImage(int imageURL, ImageView imageView) {
                imageView.setImageResource(imageURL);
            }
        };
        ic_wheight_pic.setImageResources(titles, imgs, mAdCycleViewListener);
        // The cycle is started only after the images and listener have been handed over.
        ic_wheight_pic.startImageCycle();
    }

    /**
     * Called both from the on-screen back button and from the hardware back key.
     */
    // Static: the home sets it on an instance of its own, not on the one the system starts.
    private static MeasureWheightActivity.onBackClickListener mOnBackClickListener = null;

    /**
     * The field is static, so the listener set on any instance is seen by every instance. Passing
     * null stops the notifications.
     */
    public void setOnBackClickListener(MeasureWheightActivity.onBackClickListener onBackClickListener) {
        this.mOnBackClickListener = onBackClickListener;
    }

    public interface onBackClickListener {
        void onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The listener is notified, but the super call is still returned, so default back-key
        // handling proceeds.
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
        // getDefaultAdapter returns null on devices without Bluetooth. That case counts as
        // STATE_OFF, so stop is skipped.
        int state = BluetoothAdapter.getDefaultAdapter() == null ? BluetoothAdapter.STATE_OFF
                : BluetoothAdapter.getDefaultAdapter().getState();
        if (state == BluetoothAdapter.STATE_ON) {
            HealthkitsSdk.getInstance().stop();
        }
        // Clearing the callback means the SDK no longer holds a callback that touches this
        // activity's views after it is destroyed.
        HealthkitsSdk.getInstance().setOnMeasureCallBack(null);
        // Released here only if it is still held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
