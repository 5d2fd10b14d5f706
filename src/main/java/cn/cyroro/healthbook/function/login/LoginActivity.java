/*
 * Runs the login screen of a health-measurement app, offering password login, phone-number plus
 * SMS-code login, QR-code login and face login. Each network step goes to a
 * LoginContract.Presenter, and the results come back through the View callbacks implemented here.
 * On creation it copies offline speech files, registers with the push SDK and binds the returned
 * client id to the device id, runs a silent update check, and on first run seeds the ObjectBox
 * store with measurement items and the device models for each. SPUtil preferences carry state
 * between screens and launches: the camera choice, "init_db", "login_type_normal", "updata_time"
 * and, in debuggable builds, "select_url".
 */
package cn.cyroro.healthbook.function.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.api.ApiService;
import cn.cyroro.healthbook.data.objectboxdb.BlueToothMsgBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean;
import cn.cyroro.healthbook.data.objectboxdb.DeviceTypebean;
import cn.cyroro.healthbook.data.objectboxdb.FaceDataBean;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import cn.cyroro.healthbook.data.objectboxdb.MeasureTypeBean;
import cn.cyroro.healthbook.function.activitylist.ActivityListActivity;
import cn.cyroro.healthbook.function.arcFace.faceLogin.DetecterActivity;
import cn.cyroro.healthbook.function.community.CommunityActivity;
import cn.cyroro.healthbook.function.forgetpass.ForgetPassActivity;
import cn.cyroro.healthbook.function.main.MainActivity;
import cn.cyroro.healthbook.function.measureHome.MeasureNewChangeHomeActivity;
import cn.cyroro.healthbook.function.register.RegisterActivity1;
import cn.cyroro.healthbook.function.searchpeople.SearchPeopleActivity;
import cn.cyroro.healthbook.function.service.IntentService;
import cn.cyroro.healthbook.function.service.PushService;
import cn.cyroro.healthbook.ui.PrivacyBook;
import cn.cyroro.healthbook.ui.UserAgreement;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.IsApkDebugable;
import cn.cyroro.healthbook.utils.L;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.SpeechUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.utils.VersionMsgUtil;
import cn.cyroro.healthbook.utils.download.DownLoadUtils;
import cn.cyroro.healthbook.utils.download.DownloadApk;
import cn.cyroro.healthbook.view.MarqueeTextView;
import cn.smssdk.EventHandler;

import com.alibaba.fastjson.JSONArray;
import com.baidu.tts.client.SpeechSynthesizer;
import com.igexin.sdk.PushManager;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * View side of the login contract. Each success callback opens the next screen, and most failure
 * callbacks both speak the message through speechUtil and toast it.
 */
public class LoginActivity extends ViewActivity implements LoginContract.View {
    /**
     * Static handle to the live login screen. It is set in onCreate and cleared in onDestroy only
     * while it still points at this instance, so a newer instance that has already replaced it is
     * not wiped.
     */
    public static LoginActivity instance;
    /**
     * Asset names of the offline speech-synthesis model files. initialEnv copies the three English
     * ones from the assets "english/" folder and the rest from the assets root, all into the same
     * external directory.
     */
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";

    /**
     * License file copied next to the speech models by initialEnv.
     */
    private static final String LICENSE_FILE_NAME = "temp_license";
    /**
     * Subdirectory under the external storage root that receives the copied speech files.
     */
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    private static final int SMSDDK_HANDLER = 2;
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    /**
     * Last username and password typed for password login, written by do_login on every attempt.
     */
    private static String username;
    private static String userpass;
    ApiService apiService;
    /**
     * Store taken from the application object in onCreate; it must be set before initDBData and
     * faceDataBeanBox, which open their boxes from it.
     */
    private BoxStore boxStore;
    /**
     * Visible only in debuggable builds; it empties the stored face data.
     */
    @BindView(R.id.new_login_bt_clearDb)
    Button btn_clearDb;
    @BindView(R.id.new_login_bt_forget)
    Button btn_forget;
    @BindView(R.id.new_login_bt_login)
    Button btn_login;
    @BindView(R.id.new_login_bt_login1)
    Button btn_login1;
    /**
     * Switches to the phone and code panel and requests a login QR code for this device.
     */
    @BindView(R.id.new_login_bt_login_fast)
    ImageView btn_login_fast;
    @BindView(R.id.new_login_bt_register)
    ImageView btn_register;
    /**
     * Visible only in debuggable builds; it opens the server-address picker.
     */
    @BindView(R.id.btn_select_url)
    Button btn_select_url;
    /**
     * Requests the SMS code; it is unclickable and grey while the 60-second countdown runs.
     */
    @BindView(R.id.new_login_bt_sendkey)
    Button btn_sendkey;

    /**
     * Server version code parsed in checkUpdateSuccess and compared against the installed version
     * code.
     */
    private int code;
    /**
     * Each show in showProgress replaces this field with the dialog returned by
     * ProgressDialog.show, so the later hide call dismisses the most recently shown one.
     */
    private ProgressDialog dialog;
    private EventHandler eventHandler;
    /**
     * Box of stored face records; the debug clear button removes every entry.
     */
    private Box<FaceDataBean> faceDataBeanBox;
    /**
     * Shows the QR code built from LoginPresenter.qrcode by bindCidSuccess and getQrcodeSuccess.
     */
    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.isagree1)
    TextView isagree1;
    @BindView(R.id.isagree2)
    TextView isagree2;
    @BindView(R.id.new_login_et_key)
    EditText key;
    /**
     * onClick keeps only one of ln1 and ln2 visible. Switching to ln2 clears the username and
     * password fields; switching to ln1 clears the phone and code fields.
     */
    @BindView(R.id.login_ln1)
    LinearLayout ln1;
    @BindView(R.id.login_ln2)
    LinearLayout ln2;
    @BindView(R.id.login_ln3)
    LinearLayout ln3;
    @BindView(R.id.new_login_et_name)
    EditText loginname;
    @BindView(R.id.new_login_et_name1)
    EditText loginname1;
    private SharedPreferences mPref;
    private String mSampleDirPath;
    private SpeechSynthesizer mSpeechSynthesizer;
    @BindView(R.id.new_login_et_pass)
    EditText password;
    LoginContract.Presenter presenter;
    @BindView(R.id.rl_login_all)
    RelativeLayout rl_login_all;
    @BindView(R.id.sw_camera_change)
    Switch sw_camera_change;
    /**
     * Countdown timer created in sendKeySuccess. It is cancelled by the handler when the count
     * reaches zero, or in onClick when the user switches back to password login.
     */
    private Timer timer;
    @BindView(R.id.new_login_tv_deviceid)
    MarqueeTextView tv_deviceid;
    @BindView(R.id.tv_url)
    TextView tv_url;
    /**
     * Time in milliseconds of the previous back press, used by onKeyDown for the double-press
     * exit; zero until the first press.
     */
    private long lastBack = 0L;
    /**
     * Decremented once per timer tick by handler. It is reset to 60 by handler when it reaches
     * zero and by sendkey1 before each new send.
     */
    private int countdownSeconds = 60;//倒计时（60秒）
    /**
     * Value written to the "camera_front_or_back" preference. onCreate stores the starting "back"
     * on every creation, so the preference reads "front" only after the switch is turned on in
     * this screen.
     */
    String mCamera = "back";
    /**
     * Built as a field while the activity is constructed on the main thread, so this no-argument
     * Handler uses the main looper. handleMessage can therefore change btn_sendkey even though the
     * Timer posts from its own thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled, as one countdown tick. The timer starts with no delay, so
            // the first tick shows "59s后可重发" at once. The 60th tick, about 59 seconds later, takes
            // the count from 1 to 0.
            switch (msg.what) {
                case 1:
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        btn_sendkey.setText(countdownSeconds + "s后可重发");
                    }
                    // Both checks run on the same message, so the tick that reaches zero also sets
                    // the count back to 60, re-enables and recolours the button, and stops the
                    // timer.
                    if (countdownSeconds == 0) {
                        countdownSeconds = 60;
                        btn_sendkey.setText("发送验证码");
                        btn_sendkey.setClickable(true);
                        btn_sendkey.setBackgroundColor(Color.parseColor("#039dd6"));
                        timer.cancel();
                    }
            }
        }
    };
    /**
     * Touch-down coordinates recorded by the root layout's listener; on release only startX is
     * compared.
     */
    float startX = (float) 0.0;
    float startY = (float) 0.0;
    /**
     * Server base addresses listed by dialogChoice. The final list entry, urlEdit, is a label:
     * choosing it opens the manual-entry dialog instead of being stored.
     */
    private String url_healthcenter = "http://healthcenter.example";
    private String url_225 = "http://10.10.111.225";
    private String url_225_9090 = "http://test.example";
    private String url_9090 = "http://10.10.110.209:8080";
    private String url_221 = "http://192.168.1.119:8080";
    private String url_186_9090 = "http://192.168.1.186:9090";
    private String urlEdit="手动添加";
    /**
     * Builds the info dialog opened by a long press on the device-id text. It shows the device id,
     * the installed version name and the "updata_time" preference, and offers a manual update
     * check. The dialog can only be closed by its buttons.
     */
    private void setDalog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        View view = View.inflate(getApplicationContext(), R.layout.item_login, null);
        builder.setView(view);

        TextView tv_deviceId = (TextView) view.findViewById(R.id.tv_deviceId);
        TextView tv_versionName = (TextView) view.findViewById(R.id.tv_version_name);

        tv_deviceId.setText("设备号：" + DeviceId.getDeviceId());
        // "updata_time" is written only by checkUpdateSuccess, and only when the server and
        // installed versions match; until then the failure label default is shown.
        tv_versionName.setText("版本号：" + VersionMsgUtil.getVersionName(getApplicationContext()) + "\t（" + SPUtil.get(getApplicationContext(), "updata_time", "获取失败") + "）");

        builder.setPositiveButton("检测更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // checkType 1 marks a manual check. The dialog is passed along so
                // checkUpdateSuccess can dismiss it when a newer version is found.
                presenter.checkUpdate("社区端", 1, dialog);
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the camera preference to "back" each time the screen is created, before the
        // switch listener is attached.
        SPUtil.put(getApplicationContext(), "camera_front_or_back", mCamera);
        // The presenter field is assigned only in setPresenter; the presenter calls later in this
        // method rely on it being set by then.
        new LoginPresenter(this, this);
        dialog = new ProgressDialog(this);
        // speechUtil is static and shared by every spoken prompt on this screen.
        speechUtil = new SpeechUtil(this);
        // Copies any missing speech-model assets to external storage; files already present are
        // left untouched.
        initialEnv();
        context1 = this;
        instance=this;
        // Debuggable builds show the clear-face-data button, the server picker and the current
        // address. Other builds hide them and remove "select_url", so an address picked in a debug
        // build is not kept.
        boolean isDebug= IsApkDebugable.isApkDebugable(this);
        // Shows the stored server address, falling back to the same default the picker lists
        // first.
        tv_url.setText((String) SPUtil.get(getApplicationContext(), "select_url", "http://healthcenter.example"));
        if(isDebug){
            btn_clearDb.setVisibility(View.VISIBLE);
            btn_select_url.setVisibility(View.VISIBLE);
            tv_url.setVisibility(View.VISIBLE);
            tv_url.setText((String) SPUtil.get(getApplicationContext(), "select_url", "http://healthcenter.example"));

        }else {
            btn_clearDb.setVisibility(View.GONE);
            btn_select_url.setVisibility(View.GONE);
            tv_url.setVisibility(View.GONE);

            SPUtil.remove(getApplicationContext(),"select_url");

        }


        /**
         * 个推初始化
         */
        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);

        // 等待个推返回 clientid 后再绑定设备（在后台线程等待，不阻塞界面）
        new Thread(new Runnable() {
            @Override
            public void run() {
        String cid;
        // Background polling of the push SDK every 200 ms until it returns a non-null client id.
        // That id is then bound to the device id once and the loop exits. An interrupt is only
        // printed, and polling continues.
        while (true) {
            cid = PushManager.getInstance().getClientid(LoginActivity.this);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (cid != null) {
                String deviceId = DeviceId.getDeviceId();

                presenter.bindCid(cid, deviceId);
                break;
            }
        }
            }
        }).start();
        /**
         * 长按设备号来设置弹窗dialog
         */
        tv_deviceid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click is also delivered.
                setDalog();
                return true;
            }
        });

        // Silent start-up check (checkType 0). Its only effect in checkUpdateSuccess is recording
        // "updata_time" when the server version equals the installed one.
        presenter.checkUpdate("社区端", 0, new ProgressDialog(this));
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        faceDataBeanBox = boxStore.boxFor(FaceDataBean.class);

        // "init_db" defaults to true, so seeding runs on first launch. initDBData writes false at
        // its end, so later launches skip it unless the preference is cleared.
        Boolean init_db = (Boolean) SPUtil.get(getApplicationContext(), "init_db", true);
        if (init_db) {
            initDBData();
        }

        initLeftSlide();

        isagree1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserAgreement.class);
                startActivity(intent);
            }
        });
        isagree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, PrivacyBook.class);
                startActivity(intent);
            }
        });

        // Stores "front" when the switch turns on and "back" when it turns off, each time it
        // changes.
        sw_camera_change.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCamera = "front";
                } else {
                    mCamera = "back";
                }
                SPUtil.put(getApplicationContext(), "camera_front_or_back", mCamera);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Lets a right-to-left swipe anywhere on the login layout open the measurement home screen
     * without logging in. The screen width is read once here, so the threshold is fixed when the
     * listener is installed.
     */
    private void initLeftSlide() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        rl_login_all.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // DOWN records the start point; UP measures the horizontal distance and decides.
                // Move and other actions are ignored.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        final float endX = event.getX();

                        // Threshold is a fifth of the screen width but at least 200 px. A 720 px
                        // wide screen gives 144, which is raised to 200; a 1920 px screen gives
                        // 384.
                        int range = width / 5;
                        if (range < 200) {
                            range = 200;
                        }
                        // startX - endX is positive only for a leftward move, and vertical
                        // movement plays no part. With a 200 px threshold, going from x=600 to
                        // x=350 (250 px) triggers, but from 600 to 450 does not.
                        if (startX - endX > range) {
                            startActivity(new Intent(getApplicationContext(), MeasureNewChangeHomeActivity.class));
                            // Marks that the next screen was reached without a normal login;
                            // loginSuccess and fastLoginSuccess set this flag back to true.
                            SPUtil.put(getApplicationContext(), "login_type_normal", false);
                        }
                        break;

                    default:
                        break;
                }

                // Returning true for ACTION_DOWN is what keeps the later ACTION_UP of the same
                // gesture coming to this listener.
                return true;
            }
        });
    }

    /**
     * Seeds the database with ten measurement items. ConfigDeviceBean holds each item's default
     * device (name, SDK type, device-type key, activity class name). IsShowBean holds a false flag
     * per item, BlueToothMsgBean one record per item, and MeasureTypeBean each item with its
     * device models. Only the first two boxes are emptied before inserting; a rerun adds more
     * BlueToothMsgBean and MeasureTypeBean records.
     */
    private void initDBData() {
        Box<ConfigDeviceBean> configDeviceBeanBox = boxStore.boxFor(ConfigDeviceBean.class);
        configDeviceBeanBox.removeAll();

        // Each entry's device-type key, SDK type and activity class match the single
        // DeviceTypebean marked selected for the same item below. Examples are "Bp_Beitai" with
        // SDK type 0 for blood pressure and "ecg_kpq" with SDK type 2 for ECG. Changing a default
        // device means changing both places.
        ConfigDeviceBean bp = new ConfigDeviceBean("血压", 0, "Bp_Beitai", "cn.cyroro.healthbook.function.measure.complexMeasure.bp.ComplexMeasureBPBTActivity");
        ConfigDeviceBean o2 = new ConfigDeviceBean("血氧", 0, "O2", "cn.cyroro.healthbook.function.measure.complexMeasure.o2.ComplexMeasureO2Activity");
        ConfigDeviceBean cnm = new ConfigDeviceBean("生物电", 0, "Cnm_HC", "cn.cyroro.healthbook.function.measure.complexMeasure.cnm.ComplexMeasureCNMHCActivity");
        ConfigDeviceBean hweight = new ConfigDeviceBean("身高体重", 0, "Wheight_Sanheyi", "cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHSHYActivity");
        ConfigDeviceBean fat = new ConfigDeviceBean("体脂", 0, "Fat_Beitai", "cn.cyroro.healthbook.function.measure.complexMeasure.fat.ComplexMeasureFATBTActivity");
        ConfigDeviceBean glu = new ConfigDeviceBean("血糖", 0, "GLU", "cn.cyroro.healthbook.function.measure.complexMeasure.glu.ComplexMeasureGLUActivity");
        ConfigDeviceBean ua = new ConfigDeviceBean("尿酸", 0, "UA", "cn.cyroro.healthbook.function.measure.complexMeasure.ua.ComplexMeasureUAActivity");
        ConfigDeviceBean chol = new ConfigDeviceBean("胆固醇", 0, "CHOL", "cn.cyroro.healthbook.function.measure.complexMeasure.chol.ComplexMeasureCHOLActivity");
        ConfigDeviceBean hb = new ConfigDeviceBean("血红蛋白", 0, "Hb", "cn.cyroro.healthbook.function.measure.complexMeasure.hb.ComplexMeasureHBActivity");
        ConfigDeviceBean ecg = new ConfigDeviceBean("心电", 2, "ecg_kpq", "cn.cyroro.healthbook.function.measure.complexMeasure.ecg.ComplexMeasureEcgActivity");

        configDeviceBeanBox.put(bp);
        configDeviceBeanBox.put(o2);
        configDeviceBeanBox.put(cnm);
        configDeviceBeanBox.put(hweight);
        configDeviceBeanBox.put(fat);
        configDeviceBeanBox.put(glu);
        configDeviceBeanBox.put(ua);
        configDeviceBeanBox.put(chol);
        configDeviceBeanBox.put(hb);
        configDeviceBeanBox.put(ecg);

        // One visibility flag per item, all starting false, with names spelled exactly like the
        // ConfigDeviceBean names.
        Box<IsShowBean> boolBoxBox = boxStore.boxFor(IsShowBean.class);
        boolBoxBox.removeAll();
        IsShowBean bp1 = new IsShowBean("血压", false);
        IsShowBean o21 = new IsShowBean("血氧", false);
        IsShowBean cnm1 = new IsShowBean("生物电", false);
        IsShowBean hweight1 = new IsShowBean("身高体重", false);
        IsShowBean fat1 = new IsShowBean("体脂", false);
        IsShowBean glu1 = new IsShowBean("血糖", false);
        IsShowBean ua1 = new IsShowBean("尿酸", false);
        IsShowBean chol1 = new IsShowBean("胆固醇", false);
        IsShowBean hb1 = new IsShowBean("血红蛋白", false);
        IsShowBean ecg1 = new IsShowBean("心电", false);

        boolBoxBox.put(bp1);
        boolBoxBox.put(o21);
        boolBoxBox.put(cnm1);
        boolBoxBox.put(hweight1);
        boolBoxBox.put(fat1);
        boolBoxBox.put(glu1);
        boolBoxBox.put(ua1);
        boolBoxBox.put(chol1);
        boolBoxBox.put(hb1);
        boolBoxBox.put(ecg1);


        // One record per item, built from the item name alone; this box is not cleared first.
        Box<BlueToothMsgBean> blueToothBox = boxStore.boxFor(BlueToothMsgBean.class);

        BlueToothMsgBean bpblue = new BlueToothMsgBean("血压");
        BlueToothMsgBean o2blue = new BlueToothMsgBean("血氧");
        BlueToothMsgBean cnmblue = new BlueToothMsgBean("生物电");
        BlueToothMsgBean hweightblue = new BlueToothMsgBean("身高体重");
        BlueToothMsgBean fatblue = new BlueToothMsgBean("体脂");
        BlueToothMsgBean gluBlue = new BlueToothMsgBean("血糖");
        BlueToothMsgBean uaBlue = new BlueToothMsgBean("尿酸");
        BlueToothMsgBean cholBlue = new BlueToothMsgBean("胆固醇");
        BlueToothMsgBean hbBlue = new BlueToothMsgBean("血红蛋白");
        BlueToothMsgBean ecgBlue = new BlueToothMsgBean("心电");

        blueToothBox.put(bpblue);
        blueToothBox.put(o2blue);
        blueToothBox.put(cnmblue);
        blueToothBox.put(hweightblue);
        blueToothBox.put(fatblue);
        blueToothBox.put(gluBlue);
        blueToothBox.put(uaBlue);
        blueToothBox.put(cholBlue);
        blueToothBox.put(hbBlue);
        blueToothBox.put(ecgBlue);


        // Each MeasureTypeBean gets its models through deviceTypebeanToMany, and the puts at the
        // end also store these new DeviceTypebean objects. For every item exactly one model is
        // setSelect(true).
        Box<MeasureTypeBean> measureTypeBox = boxStore.boxFor(MeasureTypeBean.class);
        MeasureTypeBean measureTypeBean_bp = new MeasureTypeBean("血压");
        DeviceTypebean fatDeviceTypebean_HEALTHYCAGE = new DeviceTypebean();
        fatDeviceTypebean_HEALTHYCAGE.setDeviceName("倍泰血压仪");
        fatDeviceTypebean_HEALTHYCAGE.setDeviceImgResource(R.mipmap.bp_pic);
        fatDeviceTypebean_HEALTHYCAGE.setSdkType(0);
        fatDeviceTypebean_HEALTHYCAGE.setMeasureDeciceType("Bp_Beitai");
        fatDeviceTypebean_HEALTHYCAGE.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.bp.ComplexMeasureBPBTActivity");
        fatDeviceTypebean_HEALTHYCAGE.setSelect(true);
        fatDeviceTypebean_HEALTHYCAGE.setMeasureName("血压");
        fatDeviceTypebean_HEALTHYCAGE.setBluetoothName("eBlood-Pressure");


        DeviceTypebean fatDeviceTypebean_HEPBL_MAIBOBOSPreName = new DeviceTypebean();
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setDeviceName("脉搏波血压仪");
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setDeviceImgResource(R.mipmap.bp_pic);
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setSdkType(0);
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setMeasureDeciceType("Bp_Maibobo");
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.bp.ComplexMeasureBPMBBActivity");
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setSelect(false);
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setMeasureName("血压");
        fatDeviceTypebean_HEPBL_MAIBOBOSPreName.setBluetoothName("irxon");


        DeviceTypebean deviceTypebean_bpMaibo2 = new DeviceTypebean();
        deviceTypebean_bpMaibo2.setDeviceName("脉搏波小血压仪");
        deviceTypebean_bpMaibo2.setDeviceImgResource(R.mipmap.bp_pic);
        deviceTypebean_bpMaibo2.setSdkType(0);
        deviceTypebean_bpMaibo2.setMeasureDeciceType("Bp_Maibobo2");
        deviceTypebean_bpMaibo2.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.bp.ComplexMeasureBPMBB2Activity");
        deviceTypebean_bpMaibo2.setSelect(false);
        deviceTypebean_bpMaibo2.setMeasureName("血压");
        deviceTypebean_bpMaibo2.setBluetoothName("RBP1702010482");


        // SDK type 1 models without a Bluetooth name are this one, wh_yk, glu_yk and ua_yk. Every
        // SDK type 0 model below names the Bluetooth device it expects.
        DeviceTypebean bp_yk = new DeviceTypebean();
        bp_yk.setDeviceName("怡康血压仪");
        bp_yk.setDeviceImgResource(R.mipmap.bp_pic);
        bp_yk.setSdkType(1);
        bp_yk.setMeasureDeciceType("bp");
        bp_yk.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.bp.ComplexMeasureBPYKActivity");
        bp_yk.setSelect(false);
        bp_yk.setMeasureName("血压");

        measureTypeBean_bp.deviceTypebeanToMany.add(fatDeviceTypebean_HEALTHYCAGE);
        measureTypeBean_bp.deviceTypebeanToMany.add(fatDeviceTypebean_HEPBL_MAIBOBOSPreName);
        measureTypeBean_bp.deviceTypebeanToMany.add(deviceTypebean_bpMaibo2);
        measureTypeBean_bp.deviceTypebeanToMany.add(bp_yk);

        MeasureTypeBean measureTypeBean_o2 = new MeasureTypeBean("血氧");
        DeviceTypebean o2DeviceTypebean_Ichoice = new DeviceTypebean();
        o2DeviceTypebean_Ichoice.setDeviceName("爱康体血氧仪");
        o2DeviceTypebean_Ichoice.setDeviceImgResource(R.mipmap.o2_pic);
        o2DeviceTypebean_Ichoice.setSdkType(0);
        o2DeviceTypebean_Ichoice.setMeasureDeciceType("O2");
        o2DeviceTypebean_Ichoice.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.o2.ComplexMeasureO2Activity");
        o2DeviceTypebean_Ichoice.setSelect(true);
        o2DeviceTypebean_Ichoice.setMeasureName("血氧");
        o2DeviceTypebean_Ichoice.setBluetoothName("iChoice");


        DeviceTypebean o2DeviceTypebean_jinzhun = new DeviceTypebean();
        o2DeviceTypebean_jinzhun.setDeviceName("怡康血氧仪");
        o2DeviceTypebean_jinzhun.setDeviceImgResource(R.mipmap.o2_pic);
        o2DeviceTypebean_jinzhun.setSdkType(1);
        o2DeviceTypebean_jinzhun.setMeasureDeciceType("spo2");
        o2DeviceTypebean_jinzhun.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.o2.ComplexMeasureO2YKActivity");
        o2DeviceTypebean_jinzhun.setSelect(false);
        o2DeviceTypebean_jinzhun.setMeasureName("血氧");
        o2DeviceTypebean_jinzhun.setBluetoothName("iChoice");

        measureTypeBean_o2.deviceTypebeanToMany.add(o2DeviceTypebean_Ichoice);
        measureTypeBean_o2.deviceTypebeanToMany.add(o2DeviceTypebean_jinzhun);

        MeasureTypeBean measureTypeBean_cnm = new MeasureTypeBean("生物电");
        DeviceTypebean cnmDeviceTypebean_BTHCO5 = new DeviceTypebean();
        cnmDeviceTypebean_BTHCO5.setDeviceName("生物电HC:2.0 ");
        cnmDeviceTypebean_BTHCO5.setDeviceImgResource(R.mipmap.cnm_pic);
        cnmDeviceTypebean_BTHCO5.setSdkType(0);
        cnmDeviceTypebean_BTHCO5.setMeasureDeciceType("Cnm_HC");
        cnmDeviceTypebean_BTHCO5.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.cnm.ComplexMeasureCNMHCActivity");
        cnmDeviceTypebean_BTHCO5.setSelect(true);
        cnmDeviceTypebean_BTHCO5.setMeasureName("生物电");
        cnmDeviceTypebean_BTHCO5.setBluetoothName("HC-05");

        DeviceTypebean cnmDeviceTypebean_BTHCO4 = new DeviceTypebean();
        cnmDeviceTypebean_BTHCO4.setDeviceName("生物电BEA:4.0 ");
        cnmDeviceTypebean_BTHCO4.setDeviceImgResource(R.mipmap.cnm_pic);
        cnmDeviceTypebean_BTHCO4.setSdkType(0);
        cnmDeviceTypebean_BTHCO4.setMeasureDeciceType("Cnm_BEA");
        cnmDeviceTypebean_BTHCO4.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.cnm.ComplexMeasureCNMBEAActivity");
        cnmDeviceTypebean_BTHCO4.setSelect(false);
        cnmDeviceTypebean_BTHCO4.setMeasureName("生物电");
        cnmDeviceTypebean_BTHCO4.setBluetoothName("XLZ-");

        measureTypeBean_cnm.deviceTypebeanToMany.add(cnmDeviceTypebean_BTHCO5);
        measureTypeBean_cnm.deviceTypebeanToMany.add(cnmDeviceTypebean_BTHCO4);


        MeasureTypeBean measureTypeBean_hweight = new MeasureTypeBean("身高体重");

        DeviceTypebean hweightDeviceTypebean_HP = new DeviceTypebean();
        hweightDeviceTypebean_HP.setDeviceName("身高体重(合体)");
        hweightDeviceTypebean_HP.setDeviceImgResource(R.mipmap.hweight_pic);
        hweightDeviceTypebean_HP.setSdkType(0);
        hweightDeviceTypebean_HP.setMeasureDeciceType("Wheight_Heti");
        hweightDeviceTypebean_HP.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHHTActivity");
        hweightDeviceTypebean_HP.setSelect(false);
        hweightDeviceTypebean_HP.setMeasureName("身高体重");
        hweightDeviceTypebean_HP.setBluetoothName("WAH");

        DeviceTypebean hweightDeviceTypebean_ZT = new DeviceTypebean();
        hweightDeviceTypebean_ZT.setDeviceName("身高体重(分体)");
        hweightDeviceTypebean_ZT.setDeviceImgResource(R.mipmap.hweight_pic);
        hweightDeviceTypebean_ZT.setSdkType(0);
        hweightDeviceTypebean_ZT.setMeasureDeciceType("Wheight_Fenti");
        hweightDeviceTypebean_ZT.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHFTActivity");
        hweightDeviceTypebean_ZT.setSelect(false);
        hweightDeviceTypebean_ZT.setMeasureName("身高体重");
        hweightDeviceTypebean_ZT.setBluetoothName("WAH");

        DeviceTypebean hweightDeviceTypebean_SHY = new DeviceTypebean();
        hweightDeviceTypebean_SHY.setDeviceName("身高体重(三合一)");
        hweightDeviceTypebean_SHY.setDeviceImgResource(R.mipmap.hweight_pic);
        hweightDeviceTypebean_SHY.setSdkType(0);
        hweightDeviceTypebean_SHY.setMeasureDeciceType("Wheight_Sanheyi");
        hweightDeviceTypebean_SHY.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHSHYActivity");
        hweightDeviceTypebean_SHY.setSelect(true);
        hweightDeviceTypebean_SHY.setMeasureName("身高体重");
        hweightDeviceTypebean_SHY.setBluetoothName("WAH");

        DeviceTypebean wh_yk = new DeviceTypebean();
        wh_yk.setDeviceName("怡康身高体重");
        wh_yk.setDeviceImgResource(R.mipmap.hweight_pic);
        wh_yk.setSdkType(1);
        wh_yk.setMeasureDeciceType("wh_yk");
        wh_yk.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.wheight.ComplexMeasureWHYKActivity");
        wh_yk.setSelect(false);
        wh_yk.setMeasureName("身高体重");

        measureTypeBean_hweight.deviceTypebeanToMany.add(hweightDeviceTypebean_HP);
        measureTypeBean_hweight.deviceTypebeanToMany.add(hweightDeviceTypebean_ZT);
        measureTypeBean_hweight.deviceTypebeanToMany.add(hweightDeviceTypebean_SHY);
        measureTypeBean_hweight.deviceTypebeanToMany.add(wh_yk);


        MeasureTypeBean measureTypeBean_fat = new MeasureTypeBean("体脂");
        DeviceTypebean fatDeviceTypebean = new DeviceTypebean();
        fatDeviceTypebean.setDeviceName("倍泰体脂仪");
        fatDeviceTypebean.setDeviceImgResource(R.mipmap.fat_pic);
        fatDeviceTypebean.setSdkType(0);
        fatDeviceTypebean.setMeasureDeciceType("Fat_Beitai");
        fatDeviceTypebean.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.fat.ComplexMeasureFATBTActivity");
        fatDeviceTypebean.setSelect(true);
        fatDeviceTypebean.setMeasureName("体脂");
        fatDeviceTypebean.setBluetoothName(" eBody-Fat-Analyzer");


        DeviceTypebean fat_yitikang= new DeviceTypebean();
        fat_yitikang.setDeviceName("益体康体脂仪");
        fat_yitikang.setDeviceImgResource(R.mipmap.fat_pic);
        fat_yitikang.setSdkType(0);
        fat_yitikang.setMeasureDeciceType("Fat_Yitikang");
        fat_yitikang.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.fat.ComplexMeasureFATETKActivity");
        fat_yitikang.setSelect(false);
        fat_yitikang.setMeasureName("体脂");
        fat_yitikang.setBluetoothName("FAT:HC-301B");



        measureTypeBean_fat.deviceTypebeanToMany.add(fatDeviceTypebean);
        measureTypeBean_fat.deviceTypebeanToMany.add(fat_yitikang);



        MeasureTypeBean measureTypeBean_glu = new MeasureTypeBean("血糖");
        DeviceTypebean gluDeviceTypebean_XLZ = new DeviceTypebean();
        gluDeviceTypebean_XLZ.setDeviceName("爱康体血糖仪");
        gluDeviceTypebean_XLZ.setDeviceImgResource(R.mipmap.glu_pic);
        gluDeviceTypebean_XLZ.setSdkType(0);
        gluDeviceTypebean_XLZ.setMeasureDeciceType("GLU");
        gluDeviceTypebean_XLZ.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.glu.ComplexMeasureGLUActivity");
        gluDeviceTypebean_XLZ.setSelect(true);
        gluDeviceTypebean_XLZ.setMeasureName("血糖");
        gluDeviceTypebean_XLZ.setBluetoothName("BeneCheck TC-B DONGLE");

        DeviceTypebean glu_yk = new DeviceTypebean();
        glu_yk.setDeviceName("怡康血糖仪");
        glu_yk.setDeviceImgResource(R.mipmap.glu_pic);
        glu_yk.setSdkType(1);
        glu_yk.setMeasureDeciceType("glu_yk");
        glu_yk.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.glu.ComplexMeasureGLUYKActivity");
        glu_yk.setSelect(false);
        glu_yk.setMeasureName("血糖");

        measureTypeBean_glu.deviceTypebeanToMany.add(gluDeviceTypebean_XLZ);
        measureTypeBean_glu.deviceTypebeanToMany.add(glu_yk);


        MeasureTypeBean measureTypeBean_ua = new MeasureTypeBean("尿酸");
        DeviceTypebean uaDeviceTypebean_XLZ = new DeviceTypebean();
        uaDeviceTypebean_XLZ.setDeviceName("爱康体尿酸仪");
        uaDeviceTypebean_XLZ.setDeviceImgResource(R.mipmap.ua_pic);
        uaDeviceTypebean_XLZ.setSdkType(0);
        uaDeviceTypebean_XLZ.setMeasureDeciceType("UA");
        uaDeviceTypebean_XLZ.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.ua.ComplexMeasureUAActivity");
        uaDeviceTypebean_XLZ.setSelect(true);
        uaDeviceTypebean_XLZ.setMeasureName("尿酸");
        uaDeviceTypebean_XLZ.setBluetoothName("BeneCheck TC-B DONGLE");


        DeviceTypebean ua_yk = new DeviceTypebean();
        ua_yk.setDeviceName("怡康尿酸仪");
        ua_yk.setDeviceImgResource(R.mipmap.ua_pic);
        ua_yk.setSdkType(1);
        ua_yk.setMeasureDeciceType("ua_yk");
        ua_yk.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.ua.ComplexMeasureUAYKActivity");
        ua_yk.setSelect(false);
        ua_yk.setMeasureName("尿酸");

        measureTypeBean_ua.deviceTypebeanToMany.add(uaDeviceTypebean_XLZ);
        measureTypeBean_ua.deviceTypebeanToMany.add(ua_yk);


        MeasureTypeBean measureTypeBean_chol = new MeasureTypeBean("胆固醇");
        DeviceTypebean cholDeviceTypebean_XLZ = new DeviceTypebean();
        cholDeviceTypebean_XLZ.setDeviceName("胆固醇仪");
        cholDeviceTypebean_XLZ.setDeviceImgResource(R.mipmap.chol_pic);
        cholDeviceTypebean_XLZ.setSdkType(0);
        cholDeviceTypebean_XLZ.setMeasureDeciceType("CHOL");
        cholDeviceTypebean_XLZ.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.chol.ComplexMeasureCHOLActivity");
        cholDeviceTypebean_XLZ.setSelect(true);
        cholDeviceTypebean_XLZ.setMeasureName("胆固醇");
        cholDeviceTypebean_XLZ.setBluetoothName("BeneCheck TC-B DONGLE");
        measureTypeBean_chol.deviceTypebeanToMany.add(cholDeviceTypebean_XLZ);


        MeasureTypeBean measureTypeBean_hb = new MeasureTypeBean("血红蛋白");
        DeviceTypebean hbDeviceTypebean_XLZ = new DeviceTypebean();
        hbDeviceTypebean_XLZ.setDeviceName("血红蛋白仪");
        hbDeviceTypebean_XLZ.setDeviceImgResource(R.mipmap.hb_pic);
        hbDeviceTypebean_XLZ.setSdkType(0);
        hbDeviceTypebean_XLZ.setMeasureDeciceType("Hb");
        hbDeviceTypebean_XLZ.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.hb.ComplexMeasureHBActivity");
        hbDeviceTypebean_XLZ.setSelect(true);
        hbDeviceTypebean_XLZ.setMeasureName("血红蛋白");
        hbDeviceTypebean_XLZ.setBluetoothName("BeneCheck TC-B DONGLE");
        measureTypeBean_hb.deviceTypebeanToMany.add(hbDeviceTypebean_XLZ);


        // ECG is the only item whose selected model uses SDK type 2; its second model uses SDK
        // type 1 and a separate activity class.
        MeasureTypeBean measureTypeBean_ecg = new MeasureTypeBean("心电");
        DeviceTypebean ecgDeviceTypebean_KPQ = new DeviceTypebean();
        ecgDeviceTypebean_KPQ.setDeviceName("卡帕奇心电仪");
        ecgDeviceTypebean_KPQ.setDeviceImgResource(R.mipmap.xindianyi);
        ecgDeviceTypebean_KPQ.setSdkType(2);
        ecgDeviceTypebean_KPQ.setMeasureDeciceType("ecg_kpq");
        ecgDeviceTypebean_KPQ.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.ecg.ComplexMeasureEcgActivity");
        ecgDeviceTypebean_KPQ.setSelect(true);
        ecgDeviceTypebean_KPQ.setMeasureName("心电");
        ecgDeviceTypebean_KPQ.setBluetoothName("unknow");
        measureTypeBean_ecg.deviceTypebeanToMany.add(ecgDeviceTypebean_KPQ);

        DeviceTypebean ecgDeviceTypebean_YIKANG = new DeviceTypebean();
        ecgDeviceTypebean_YIKANG.setDeviceName("怡康心电仪");
        ecgDeviceTypebean_YIKANG.setDeviceImgResource(R.mipmap.ecg_pic);
        ecgDeviceTypebean_YIKANG.setSdkType(1);
        ecgDeviceTypebean_YIKANG.setMeasureDeciceType("ecg_yk");
        ecgDeviceTypebean_YIKANG.setActivityAdress("cn.cyroro.healthbook.function.measure.complexMeasure.ecg.OldComplexMeasureEcgActivity");
        ecgDeviceTypebean_YIKANG.setSelect(false);
        ecgDeviceTypebean_YIKANG.setMeasureName("心电");
        ecgDeviceTypebean_YIKANG.setBluetoothName("unknow");
        measureTypeBean_ecg.deviceTypebeanToMany.add(ecgDeviceTypebean_YIKANG);


        // All ten items are stored here, each together with the device models added to its
        // relation above.
        measureTypeBox.put(measureTypeBean_bp);
        measureTypeBox.put(measureTypeBean_o2);
        measureTypeBox.put(measureTypeBean_cnm);
        measureTypeBox.put(measureTypeBean_hweight);
        measureTypeBox.put(measureTypeBean_fat);
        measureTypeBox.put(measureTypeBean_glu);
        measureTypeBox.put(measureTypeBean_ua);
        measureTypeBox.put(measureTypeBean_chol);
        measureTypeBox.put(measureTypeBean_hb);
        measureTypeBox.put(measureTypeBean_ecg);

        // Written last, so if any earlier step throws, the flag stays true and seeding runs again
        // on the next launch.
        SPUtil.put(getApplicationContext(), "init_db", false);
    }

    /**
     * Static and public; it is reassigned on every onCreate.
     */
    public static SpeechUtil speechUtil;

    @Override
    public void loginSuccess() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("login_index", 0);
        startActivity(intent);
        SPUtil.put(getApplicationContext(), "login_type_normal", true);
        MeasureDataUtils.getInstance(this).reset();

    }

    /**
     * Static context set to this activity in onCreate.
     */
    public static Context context1;

    @Override
    public void loginFailure(String msg) {
        speechUtil.speak(msg);
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showProgress(int showType, boolean showMsg) {
        dialog.setCancelable(false);
        if (showType == 1) {
            if (showMsg) {
                dialog = ProgressDialog.show(LoginActivity.this, "", "正在登录，请稍等！");
            } else {
                dialog.dismiss();
            }
        }
        if (showType == 2) {
            if (showMsg) {
                dialog = ProgressDialog.show(LoginActivity.this, "", "正在获取数据，请稍等！");
            } else {
                dialog.dismiss();
            }
        }
        if (showType == 3) {
            if (showMsg) {
                dialog = ProgressDialog.show(LoginActivity.this, "", "正在获取二维码，请稍等！");
            } else {
                dialog.dismiss();
            }
        }
    }


    @Override
    public void verifyPhoneNumberSucess() {
        sendkey1();
    }


    @Override
    public void verifyPhoneNumberFailure(String msg) {
        speechUtil.speak(msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void fastLoginSuccess() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("login_index", 0);
        startActivity(intent);
        finish();
        SPUtil.put(getApplicationContext(), "login_type_normal", true);
        MeasureDataUtils.getInstance(this).reset();
    }


    @Override
    public void fastLoginFailure(String msg) {
        speechUtil.speak(msg);
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void bindCidFailure(String msg) {
        Toast.makeText(LoginActivity.this, msg + ",设备绑定失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindCidSuccess(String cid) {
        tv_deviceid.setText(cid);
        Bitmap qrcode_bitmap = EncodingUtils.createQRCode(LoginPresenter.qrcode, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        img_code.setImageBitmap(qrcode_bitmap);
    }


    @Override
    public void adminLoginSuccess(JSONArray communityJsonArry) {
        Intent intent = new Intent(LoginActivity.this, CommunityActivity.class);
        intent.putExtra("community", communityJsonArry.toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void adminGetUserListSuccess(JSONArray userJsonArray) {
        Intent intent = new Intent(LoginActivity.this, SearchPeopleActivity.class);
        intent.putExtra("intentIndex", 2);
        intent.putExtra("userJsonArray", userJsonArray.toString());
        startActivity(intent);
        finish();
    }


    @Override
    public void getActivityListFailure(String msg) {
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getActivityListSuccess(JSONArray activityJsonArray) {
        Log.d("arriveHere", "arriveHereActivityLoginActivity1::::" + activityJsonArray.toString());
        Intent intent = new Intent(LoginActivity.this, ActivityListActivity.class);
        intent.putExtra("activityJsonArray", activityJsonArray.toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void getQrcodeSuccess() {
        Bitmap qrcode_bitmap = EncodingUtils.createQRCode(LoginPresenter.qrcode, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        img_code.setImageBitmap(qrcode_bitmap);
    }


    @Override
    public void getQrcodeFailure(String msg) {
        speechUtil.speak(msg);
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void testWebLinkSuccess() {
        PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);

        String cid = IntentService.cid;
        String find_devices_code = DeviceId.getDeviceId();
        presenter.bindCid(cid, find_devices_code);
    }


    @Override
    public void testWebLinkFailue(String msg) {
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();

    }


    @Override
    public void checkUpdateSuccess(String version, String versionName, String intro, String downloadUrl, String releaseTime, String size, String updataTime, int checkType, DialogInterface dalog) {
        // The version string must parse as an int, or Integer.parseInt throws
        // NumberFormatException before either branch runs.
        code = Integer.parseInt(version);
        switch (checkType) {
            case 0://默认检查更新

                // The update time is stored only when the installed version code equals the
                // server's, so the info dialog shows the time of the installed release.
                int versionCode = VersionMsgUtil.getVersionCode(LoginActivity.this);
                if (versionCode == code) {
                    SPUtil.put(getApplicationContext(), "updata_time", updataTime);
                }
                break;
            case 1:  //手动检查更新
                int versionCode1 = VersionMsgUtil.getVersionCode(LoginActivity.this);
                // Only a strictly newer server version opens the upgrade dialog and closes the
                // info dialog. With installed 12 and server 13 the dialog opens; with installed 13
                // and server 13, or server 12, it just toasts that the app is current.
                if (versionCode1 < code) {
                    showUpdateDialog(intro, downloadUrl,  releaseTime, size);
                    dalog.dismiss();
                } else {
                    ToastUtils.MakeToast("当前是最新版本", getApplicationContext());
                }
                break;
        }

    }

    /**
     * 升级对话框
     *
     * @param intro
     */
    protected void showUpdateDialog(String intro, final String downloadUrl, String releaseTime, String size) {
        // Upgrade prompt showing the size, release time and description received from the update
        // check.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(LoginActivity.this, R.style.MyAlertDialogStyle);
        builder.setTitle("版本更新提醒");
        builder.setMessage("版本大小：" + size + "\n" + "发布时间：" + releaseTime + "\n" + "版本介绍：" + intro);
        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        builder.setPositiveButton("立刻升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //判断是否下载过该版本
                if (DownLoadUtils.getInstance(getApplicationContext()).canDownload()) {
                    // When DownLoadUtils allows a download, the APK at downloadUrl is fetched with
                    // the given title and name; otherwise the user is sent to the download
                    // manager.
                    DownloadApk.downloadApk(getApplicationContext(), downloadUrl, "老年人健康本", "healthbook");
                } else {
                    DownLoadUtils.getInstance(getApplicationContext()).skipToDownloadManager();
                }
            }
        });
        builder.setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        builder.show();
    }


    @Override
    public void sendKeyFailure(String msg) {
        speechUtil.speak(msg);
        ToastUtils.MakeToast(msg, this);

    }


    @Override
    public void sendKeySuccess() {
        ToastUtils.MakeToast("验证码已发送", this);
        btn_sendkey.setClickable(false);
        btn_sendkey.setBackgroundColor(Color.GRAY);
        // A new Timer is made for each successful send. Earlier ones have been cancelled either by
        // the handler at zero or by switching to password login.
        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * ButterKnife sends all twelve listed ids here. Several of them, such as the face buttons,
     * have no bound field and are reached only through this switch.
     */
    @OnClick({R.id.btn_select_url, R.id.new_login_bt_sendkey, R.id.new_login_bt_login, R.id.new_login_bt_login1, R.id.new_login_bt_clearDb, R.id.new_login_bt_login_fast, R.id.new_login_bt_login_face,
            R.id.new_login_bt_login_face1, R.id.new_login_bt_login_name_pass, R.id.new_login_bt_register, R.id.new_login_bt_forget, R.id.new_login_bt_register1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_url:
            dialogChoice();
            break;
            // Empties the face box, reads it back, and reports failure if any record remains.
            case R.id.new_login_bt_clearDb:
                faceDataBeanBox.removeAll();
                if (faceDataBeanBox.getAll().size() > 0) {
                    ToastUtils.MakeToast("清除人脸数据库失败", this);
                } else {
                    ToastUtils.MakeToast("清除人脸数据库成功", this);
                }
                break;
            // Requests a QR code for this device, switches to the phone and code panel, clears the
            // username and password, and hides the keyboard for both fields.
            case R.id.new_login_bt_login_fast:
                speechUtil.speak("快速登录");
                presenter.getQrcode(DeviceId.getDeviceId());
                ln1.setVisibility(View.GONE);
                ln2.setVisibility(View.VISIBLE);
                loginname.setText("");
                password.setText("");
                hideKeyBoard(loginname);
                hideKeyBoard(password);
                break;
            // Back to the password panel. The running countdown is cancelled and the button is
            // restored here, because the handler's own reset will no longer run. countdownSeconds
            // is left as it was; sendkey1 resets it.
            case R.id.new_login_bt_login_name_pass:
                speechUtil.speak("密码登录");
                ln1.setVisibility(View.VISIBLE);
                ln2.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                }
                btn_sendkey.setText("发送验证码");
                btn_sendkey.setClickable(true);
                btn_sendkey.setBackgroundColor(Color.parseColor("#039dd6"));
                loginname1.setText("");
                key.setText("");
                hideKeyBoard(loginname1);
                hideKeyBoard(key);
                break;
            // Send the code; sendkey validates the number first.
            case R.id.new_login_bt_sendkey:
                sendkey();
                break;
            case R.id.new_login_bt_login:
                do_login();
                break;
            case R.id.new_login_bt_login1:
                do_fastlogin();
                break;
            case R.id.new_login_bt_register:
                toRegister();
                break;
            case R.id.new_login_bt_register1:
                toRegister();
                break;
            case R.id.new_login_bt_forget:
                toForgetPass();
                break;
            // Face login starts DetecterActivity with intentIndex 5.
            case R.id.new_login_bt_login_face:
                Intent faceIntent = new Intent(LoginActivity.this, DetecterActivity.class);
                faceIntent.putExtra("intentIndex", 5);
                startActivity(faceIntent);
                break;
            case R.id.new_login_bt_login_face1:
                // The second face button starts the same activity with only Camera set to 1.
                Intent faceIntent1 = new Intent(LoginActivity.this, DetecterActivity.class).putExtra("Camera", 1);
                startActivity(faceIntent1);
                break;
            default:
                break;
        }
    }

    /**
     * First step of code login. An empty field, or a number that fails isMobileNum, gets a spoken
     * and toasted prompt. Otherwise the presenter verifies the number, and sending waits for
     * verifyPhoneNumberSucess.
     */
    private void sendkey() {
        String phonenum = loginname1.getText().toString();
        if (phonenum.equals("") || phonenum == null) {
            speechUtil.speak("请输入您的手机号");
            Toast.makeText(LoginActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (isMobileNum(phonenum)) {
                presenter.verifyPhoneNumber(loginname1.getText().toString());
            } else {
                speechUtil.speak("请检查您输入的手机号是否正确！");
                Toast.makeText(this, "请检查您输入的手机号是否正确！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendkey1() {
        speechUtil.speak("发送验证码");
        // Resets the count because switching to password login cancels the timer without resetting
        // it. Without this, the next countdown would start part-way through.
        countdownSeconds = 60;
        String phonenum = loginname1.getText().toString();
        presenter.sendKey(phonenum, "login", MyApplication.deviceId);
    }

    /**
     * Code login checks in order that the phone field is filled, that it passes isMobileNum and
     * that a code was typed. Each failed check speaks and toasts its own prompt; when all pass,
     * fastLogin gets the number, the code, "login" and MyApplication.deviceId.
     */
    private void do_fastlogin() {
        String phonenum = loginname1.getText().toString();
        if (phonenum.equals("") || phonenum == null) {
            speechUtil.speak("请输入您的手机号");
            Toast.makeText(LoginActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (isMobileNum(phonenum)) {
                String key1 = key.getText().toString();
                if (key1.equals("") || key1 == null) {
                    speechUtil.speak("请输入验证码");
                    Toast.makeText(LoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    String phoneString = loginname1.getText().toString();
                    String key2 = key.getText().toString();
                    presenter.fastLogin(phoneString, key2, "login", MyApplication.deviceId);
                }
            } else {
                speechUtil.speak("请检查您输入的手机号是否正确");
                Toast.makeText(LoginActivity.this, "请检查您输入的手机号是否正确！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据电话号码的特征判断是否是电话号码
     *
     * @param mobiles 电话号码
     * @return true 是电话号码;false 不是电话号码
     */
    public static boolean isMobileNum(String mobiles) {
        // Accepts exactly eleven digits with a leading 1. "1" followed by ten digits matches; ten
        // digits, a leading 2, spaces or a leading + do not, because the pattern is anchored at
        // both ends.
        Pattern p = Pattern.compile("^(1)\\d{10}$");//正则表达式
        Matcher m = p.matcher(mobiles);
        // Calls matches() again for the log; the result returned below is the same.
        L.d(m.matches() + "---");
        return m.matches();
    }

    /**
     * 密码登录
     */
    private void do_login() {
        Log.d("loginlogin", "触发登录" + System.currentTimeMillis());
        // Reads both fields into the static username and userpass before checking them, so they
        // hold the latest input even when the attempt is rejected.
        username = loginname.getText().toString();
        userpass = password.getText().toString();
        // An empty username is only spoken, with no toast, while an empty password is both spoken
        // and toasted.
        if (username.equals("") || username == null) {
            speechUtil.speak("请输入用户名");
        } else if (userpass.equals("") || userpass == null) {
            speechUtil.speak("请输入密码");
            Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // Speaks the login button's own label, then calls login with the stored values, true,
            // and the device id.
            speechUtil.speak(btn_login.getText().toString());
            presenter.login(username, userpass, true, DeviceId.getDeviceId());
        }
    }

    /**
     * Register and forget-password both speak the button's purpose before opening their screen,
     * and neither finishes this one.
     */
    private void toRegister() {
        speechUtil.speak("创建账号");
        startActivity(new Intent(LoginActivity.this, RegisterActivity1.class));
    }

    private void toForgetPass() {
        speechUtil.speak("忘记密码");
        Intent intent = new Intent(LoginActivity.this, ForgetPassActivity.class);
        startActivity(intent);
    }

    /**
     * 监听返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Double-press exit: a first press at 10000 ms (lastBack 0) only prompts and
                // records 10000. A second press at 11500 ms is 1500 ms later, under 2000, so the
                // screen finishes; at 12500 ms it would prompt again.
                long now = new Date().getTime();
                //两次点击间隔在 2秒 以内则退出
                if (now - lastBack < 2000) {
                    finish();
                } else {
                    //否则 提示用户  并将当前时间更新
                    speechUtil.speak("再按一次退出");
                    Toast.makeText(LoginActivity.this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    lastBack = now;
                }
                //拦截返回键，不执行系统默认的退出
                return true;
            default:
                break;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏软键盘
     *
     * @param editText
     */
    private void hideKeyBoard(EditText editText) {
        // Hides the soft keyboard attached to the given field's window.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 语音播报
     */
    private void initialEnv() {

        // The directory path is computed once per instance from the external storage root and
        // created if missing. Every copy passes false, so files already on disk are kept and only
        // missing ones are written.
        if (mSampleDirPath == null) {
            String sdcardPath = Environment.getExternalStorageDirectory().toString();
            mSampleDirPath = sdcardPath + "/" + SAMPLE_DIR_NAME;
        }
        makeDir(mSampleDirPath);
        //复制离线合成引擎所需要的文件资源到应用启动目录
        copyFromAssetsToSdcard(false, SPEECH_FEMALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, SPEECH_MALE_MODEL_NAME, mSampleDirPath + "/"
                + SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, TEXT_MODEL_NAME, mSampleDirPath + "/"
                + TEXT_MODEL_NAME);
        copyFromAssetsToSdcard(false, LICENSE_FILE_NAME, mSampleDirPath + "/"
                + LICENSE_FILE_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mSampleDirPath
                + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mSampleDirPath
                + "/" + ENGLISH_SPEECH_MALE_MODEL_NAME);
        copyFromAssetsToSdcard(false, "english/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath
                + "/" + ENGLISH_TEXT_MODEL_NAME);
    }

    /**
     * mkdirs also creates missing parent folders, and its boolean result is ignored. If the folder
     * cannot be made, the copies that follow fail and only print their exceptions.
     */
    private void makeDir(String dirPath) {
        File file = new File(dirPath);
        // 文件夹不存在
        if (!file.exists()) {
            // mkdirs创建文件夹
            file.mkdirs();
        }
    }

    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        // With isCover true the file is always copied; with false it is copied only when dest does
        // not exist yet.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = getResources().getAssets().open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
                // bytes is written as soon as it is read.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally whether the copy completed or failed;
                // exceptions from copying or closing are only printed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void checkUpdateFailure(String msg) {
    }


    /**
     * Background task that registers with the push SDK and binds the cached IntentService.cid to
     * the device id, the same steps testWebLinkSuccess runs on its calling thread. It returns its
     * params unchanged.
     */
    class Mytask extends AsyncTask {


        @Override
        protected Object doInBackground(Object[] params) {
            /**
             * 个推初始化
             */
            PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), IntentService.class);

            String cid = IntentService.cid;
            String find_devices_code = DeviceId.getDeviceId();
            presenter.bindCid(cid, find_devices_code);

            return params;
        }


    }
    /**
     * Debug server picker; the list always opens with the first address checked, whatever is
     * stored.
     */
    private void dialogChoice() {
        final String[] items = {url_healthcenter, url_225, url_225_9090, url_9090, url_221,url_186_9090,urlEdit};
        AlertDialog.Builder listDia = new AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        listDia.setTitle("选择网络");
        listDia.setIcon(R.mipmap.ic_launcher);
        listDia.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The final entry is the manual-entry label; every other pick is stored as
                // "select_url" as listed, with no trailing slash added.
                if(which==items.length-1){//手动添加
                    showInputDialog(which);
                }else {
                    Toast.makeText(LoginActivity.this, items[which], Toast.LENGTH_SHORT).show();
                    SPUtil.put(getApplicationContext(), "select_url", items[which]);
                    tv_url.setText(items[which]);
                    // Builds a fresh LoginPresenter after the new address has been stored and
                    // shown.
                    new LoginPresenter(LoginActivity.this, LoginActivity.this);
                }
            }
        });
        listDia.create().show();
    }

    /**
     * Manual address entry. Text is trimmed and checked with OkHttp's HttpUrl.parse, which returns
     * null for anything that is not a well-formed http or https URL; such input is rejected with a
     * toast and nothing is stored.
     */
    private void showInputDialog(int which) {
        final EditText editText = new EditText(this);
        AlertDialog.Builder inputDialog =new AlertDialog.Builder(this);
        inputDialog.setTitle("请输入地址").setView(editText);
        inputDialog.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = editText.getText().toString().trim();
                if (HttpUrl.parse(url) == null) {
                    Toast.makeText(LoginActivity.this, "地址格式错误：" + url, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An address without a final slash gains one, and one that already ends in a slash
                // is kept. This differs from the preset entries, which are stored without one.
                url = url.endsWith("/") ? url : url + "/";
                Toast.makeText(LoginActivity.this, url, Toast.LENGTH_SHORT).show();
                SPUtil.put(getApplicationContext(), "select_url", url);
                tv_url.setText(url);
                // As with a preset pick, a new presenter is built only after the address is saved.
                new LoginPresenter(LoginActivity.this, LoginActivity.this);
            }
        }).show();
    }

}
