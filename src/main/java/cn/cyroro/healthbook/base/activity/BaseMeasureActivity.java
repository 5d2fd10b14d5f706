/*
 * Base screen for one health measurement: it starts the measurement, then on leaving uploads the
 * stored reading. onCreate runs a fixed sequence: it sets the layout, wires the presenter and
 * initialises the SDK with the stored login token. It then holds a wake lock, binds views, opens
 * the ObjectBox store and resets the measure_end flag and health-ID box, before calling the
 * subclass hooks and initMeasure with values read from the launching intent. The back key or the
 * back layout calls saveMeasureData, which reads the first stored record for the current type and
 * builds two JSON strings, uploading them only when measure_end is true. Upload callbacks chain a
 * new-platform upload, an old-platform upload and finish().
 */
package cn.cyroro.healthbook.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.arguments.MeasureTypeMap;
import cn.cyroro.healthbook.data.bean.SdkTypeBean;
import cn.cyroro.healthbook.data.jsonbean.BpJsonBean;
import cn.cyroro.healthbook.data.jsonbean.CholJsonBean;
import cn.cyroro.healthbook.data.jsonbean.CnmJsonBean;
import cn.cyroro.healthbook.data.jsonbean.EcgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.FatJsonBean;
import cn.cyroro.healthbook.data.jsonbean.GluJsonBean;
import cn.cyroro.healthbook.data.jsonbean.HbJsonBean;
import cn.cyroro.healthbook.data.jsonbean.O2JsonBean;
import cn.cyroro.healthbook.data.jsonbean.UaJsonBean;
import cn.cyroro.healthbook.data.jsonbean.WhJsonBean;
import cn.cyroro.healthbook.data.jsonbean.examcondition.ExamConditionJsonBean;
import cn.cyroro.healthbook.data.jsonbean.examcondition.OtherJsonBean;
import cn.cyroro.healthbook.data.objectboxdb.BpDataBean;
import cn.cyroro.healthbook.data.objectboxdb.CholDataBean;
import cn.cyroro.healthbook.data.objectboxdb.CnmDataBean;
import cn.cyroro.healthbook.data.objectboxdb.EcgDataBean;
import cn.cyroro.healthbook.data.objectboxdb.FatDataBean;
import cn.cyroro.healthbook.data.objectboxdb.GluDataBean;
import cn.cyroro.healthbook.data.objectboxdb.HbDataBean;
import cn.cyroro.healthbook.data.objectboxdb.HealthyIDBean;
import cn.cyroro.healthbook.data.objectboxdb.O2DataBean;
import cn.cyroro.healthbook.data.objectboxdb.UaDataBean;
import cn.cyroro.healthbook.data.objectboxdb.WHDataBean;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.InitAllSdkUtils;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.MyImageLoader;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Subclasses supply the layout, views, banner and measurement start through the abstract methods;
 * this class owns the lifecycle handling and the exit-and-upload flow, so the abstract getters are
 * called during onCreate and must already return their views then.
 */
public abstract class BaseMeasureActivity extends ViewActivity implements BaseMeasureContract.View {

    /**
     * Null until the BaseMeasurePresenter constructor in onCreate calls setPresenter;
     * saveMeasureData and the upload callbacks dereference it.
     */
    private BaseMeasureContract.Presenter presenter;


    /**
     * Created and acquired once in onCreate; the lifecycle methods only release and re-acquire
     * this same lock, guarded by isHeld.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Opened in onCreate from the application object; saveMeasureData and uploadNewReportSuccess
     * read the measurement and health-ID boxes through it, and subclasses may use it because it is
     * public.
     */
    public BoxStore boxStore;
    /**
     * Read once in onCreate and reused for every SDK re-initialisation in onStart and onRestart,
     * so a token saved after this screen opens is not picked up.
     */
    private String token;
    /**
     * Taken from the intent extra measure_type; it stays null when getSdkType returns null, and it
     * is both the title text and the key for MeasureTypeMap on exit.
     */
    private String measureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // 创建时通过 setPresenter 回传
        new BaseMeasurePresenter(this,this);
        // An empty string is the default when no token was stored, so initAllSdk always receives a
        // non-null value.
        token = (String) SPUtil.get(getApplicationContext(), "login_user_token", "");
        // This call passes the activity as context, while onStart and onRestart pass the
        // application context.
        InitAllSdkUtils.getInstace().initAllSdk(token, this);
        // The wake lock is acquired here. onStop releases it, and onRestart acquires it again.
        wakeLock = initKeepBright();
        // Binding happens after setContentView and before initView, so fields bound by ButterKnife
        // are ready inside the subclass hooks.
        ButterKnife.bind(this);
        // The store must be assigned here, before the next line clears the health-ID box through
        // it.
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        // Only a reading measured on this screen is uploaded, with the health ID of that measurement.
        SPUtil.put(getApplicationContext(), "measure_end", false);
        // With this box empty, an upload that no new health ID reaches carries a null healthyId,
        // and uploadNewReportSuccess then skips the old-platform upload and finishes.
        boxStore.boxFor(HealthyIDBean.class).removeAll();

        // 初始化View
        initView();
        // 初始化Data
        initData();
        // 初始化Toolbar
        initToolbar();

        // getBannerView must return a non-null Banner by this point; initBanner, onStart,
        // onRestart and onStop all dereference it without a null check.
        initBanner(getBannerView());


        // Both views are required: if either getter returns null, neither animation starts.
        View view1 = getView1();
        View view2 = getView2();
        if (view1 != null && view2 != null) {
            initAnim(view1, view2);
        }

        // When getSdkType returns null, the fallback bean below is passed to initMeasure, but
        // measureType stays null, so the title and the exit lookup use null.
        SdkTypeBean sdkTypeBean = getSdkType();
        if (null == sdkTypeBean) {
            // 不支持
            sdkTypeBean = new SdkTypeBean(-1, "不支持", "不支持");
        } else {
            measureType = sdkTypeBean.getMeasureType();
        }
        // The back layout is optional; without it, only the hardware back key in onKeyDown reaches
        // saveMeasureData.
        RelativeLayout rlBack = getRlBack();
        if (rlBack != null) {
            rlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // cancelBack runs first because saveMeasureData may call finish() straight
                    // away or start an upload that finishes the screen later.
                    cancelBack();

                    // The returned object is used only for its runtime class in saveMeasureData; a
                    // result that matches none of its branches simply closes the screen.
                    Object dbType = MeasureTypeMap.getInstance().getDBType(measureType);
                    saveMeasureData(dbType);
                }
            });
        }

        TextView tvTitle = getTvTitle();
        if (tvTitle != null){
            // With the fallback path, measureType is null here, so the title is set to null rather
            // than to the fallback text.
            tvTitle.setText(measureType);
        }

        // For an intent with no extras, getSdkType yields sdkType -1 with a null device type and a
        // null measure type, and those three values are passed on unchanged.
        initMeasure(sdkTypeBean.getSdkType(), sdkTypeBean.getMeasureDeviceType(), sdkTypeBean.getMeasureType());
        Log.d("initMeasureParam",  "SdkType::" + sdkTypeBean.getSdkType() +",MeasureDeviceType::" + sdkTypeBean.getMeasureDeviceType() +",MeasureType::" +sdkTypeBean.getMeasureType());
        System.out.println("sdkType.getSdkType()---------------------"+sdkTypeBean.getSdkType());
        System.out.println("sdkType.getMeasureDeviceType()---------------------"+sdkTypeBean.getMeasureDeviceType());
        System.out.println("sdkType.getMeasureType()---------------------"+sdkTypeBean.getMeasureType());
        // initEcho runs only after initMeasure, so it can rely on whatever state the subclass set
        // while starting the measurement.
        initEcho();

        // The dialog is created last; showProgress calls setCancelable on it, so showProgress must
        // not run before onCreate has finished.
        dialog = new ProgressDialog(this);
    }


    /**
     * 保存测量数据
     * @param dbType 那种测量类型
     */
    @SuppressWarnings("unchecked")
    protected void saveMeasureData(final Object dbType){
        // 获取测量是否结束标识
        Boolean  measure_end = (Boolean) SPUtil.get(getApplicationContext(),"measure_end",false);
        // 查询区健康卡信息
        Box<HealthyIDBean> healthyIDBeanBox  = boxStore.boxFor(HealthyIDBean.class);
        // Only the first stored health ID is used; when the box is empty, healthyId stays null and
        // is carried into every report built below.
        HealthyIDBean healthyIDBean = healthyIDBeanBox.query().build().findFirst();
        String healthyId = null;
        if (healthyIDBean!=null){
            healthyId = healthyIDBean.getHealthyId();
        }
        Log.d("healthBean","measure_end::"+measure_end);
        Log.d("healthBean","healthyIDBeanBox::"+healthyIDBeanBox);
        Log.d("healthBean","healthyIDBean::"+healthyIDBean);
        Log.d("healthBean","type::"+dbType);
        //判断测量类型
        if(((Object)dbType) instanceof BpDataBean) {
            //血压
            BpDataBean bpDataBean = (BpDataBean) boxStore.boxFor(BpDataBean.class)
                    .query().build().findFirst();
            // Each branch below follows this same pattern: read the first record of its own box,
            // copy its values into a JSON bean and build the exam-condition JSON. Without a stored
            // record, the branch just finishes.
            if (bpDataBean!=null){
                // Only systolic, diastolic and heart-rate values go into the report JSON; any
                // other fields of the stored record are not sent.
                BpJsonBean bpJsonBean = new BpJsonBean();
                bpJsonBean.setSbpValue(bpDataBean.getSbpValue());
                bpJsonBean.setDbpValue(bpDataBean.getDbpValue());
                bpJsonBean.setHeartRateValue(bpDataBean.getHeartRateValue());
                // fastjson serialises the bean's getters into a JSON object; with its default
                // settings, fields that are null are left out.
                String reportJson = JSON.toJSONString(bpJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                // The terminal device ID comes from DeviceId, and the exam device ID is always the
                // fixed text 未知 in every branch.
                String deviceId = DeviceId.getDeviceId();//设备id
                // The exam time is the moment the user leaves the screen, not the moment the
                // device reported the reading.
                long time = System.currentTimeMillis();//时间戳
                // The pattern gives a 19-character local time with a 24-hour clock and seconds,
                // formatted in the device's default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                // Converting the long to a String and parsing it back yields the same number, so
                // this is the same as new Date(time).
                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                // The address is null when none was saved; with fastjson defaults, a null address
                // is then omitted from the exam JSON.
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                // The health ID may be null here when the health-ID box was empty.
                otherJsonBean.setHealthyId(healthyId); //   健康ID
                // The stored flag defaults to true, so the activity ID is added only after
                // login_type_normal was explicitly saved as false; the Boolean cast unboxes the
                // stored value.
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    // The activity ID may itself be null when none was saved.
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                // The exam JSON holds the device IDs, the time, the address and the nested "other"
                // object with the health ID and optional activity ID.
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    // The first argument labels the measurement type for the presenter; the
                    // outcome comes back through the uploadNewReport callbacks, which finish the
                    // screen.
                    presenter.uploadNewReport("血压",reportJson,examJsonStr);
                }else {
                    // When the measurement is not marked as ended, the screen closes without
                    // uploading, and the stored record stays in its box.
                    finish();
                }
            } else {
                // No stored record for this type means there is nothing to upload, so leaving
                // simply closes the screen.
                finish();
            }

        } else if(((Object)dbType) instanceof O2DataBean) {
            //血氧
            O2DataBean o2DataBean = (O2DataBean) boxStore.boxFor(O2DataBean.class)
                    .query().build().findFirst();
            // Blood-oxygen branch: the report carries the single oxygen value, and the rest of the
            // flow matches the blood-pressure branch.
            if (o2DataBean!=null) {
                O2JsonBean o2JsonBean = new O2JsonBean();
                o2JsonBean.setO2Value(o2DataBean.getO2Value());
                String reportJson = JSON.toJSONString(o2JsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId); // 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }

                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("血氧",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof CnmDataBean) {
            //生物电
            CnmDataBean cnmDataBean = (CnmDataBean) boxStore.boxFor(CnmDataBean.class)
                    .query().build().findFirst();
            // This branch is the only one that adds a field beyond the health ID and activity ID
            // to the "other" object.
            if (cnmDataBean!=null) {
                CnmJsonBean cnmJsonBean = new CnmJsonBean();
                // All four values of the stored record are copied into the report.
                cnmJsonBean.setJizhuiValue(cnmDataBean.getJizhuiValue());
                cnmJsonBean.setMiniaoValue(cnmDataBean.getMiniaoValue());
                cnmJsonBean.setXiaohuaValue(cnmDataBean.getXiaohuaValue());
                cnmJsonBean.setZangfuValue(cnmDataBean.getZangfuValue());
                String reportJson = JSON.toJSONString(cnmJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId);//健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                // The cache ID from the stored record travels in the exam JSON, not in the report
                // JSON.
                otherJsonBean.setCnmCacheid(cnmDataBean.getCacheId()); // 生物电缓存ID
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    Log.d("uploadNewReport","click");
                    presenter.uploadNewReport("生物电",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof WHDataBean) {
            //身高体重
            WHDataBean whDataBean = (WHDataBean) boxStore.boxFor(WHDataBean.class)
                    .query().build().findFirst();
            // Height-and-weight branch: height and weight are sent together with the body fat,
            // muscle and water values kept in the same record.
            if (whDataBean!=null) {
                WhJsonBean whJsonBean = new WhJsonBean();
                whJsonBean.setHeightValue(whDataBean.getHeightValue());
                whJsonBean.setWeightValue(whDataBean.getWeightValue());
                whJsonBean.setBodyFatValue(whDataBean.getBodyFatValue());
                whJsonBean.setBodyMuscleValue(whDataBean.getBodyMuscleValue());
                whJsonBean.setBodyWaterValue(whDataBean.getBodyWaterValue());
                String reportJson = JSON.toJSONString(whJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId); // 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("身高体重",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof FatDataBean) {
            //体脂
            FatDataBean fatDataBean = (FatDataBean) boxStore.boxFor(FatDataBean.class)
                    .query().build().findFirst();
            // Body-fat branch: five body composition values, including viscera and calories, make
            // up the report.
            if (fatDataBean!=null) {
                FatJsonBean fatJsonBean = new FatJsonBean();
                fatJsonBean.setBodyFatValue(fatDataBean.getBodyFatValue());
                fatJsonBean.setBodyMuscleValue(fatDataBean.getBodyMuscleValue());
                fatJsonBean.setBodyVisceraValue(fatDataBean.getBodyVisceraValue());
                fatJsonBean.setBodyWaterValue(fatDataBean.getBodyWaterValue());
                fatJsonBean.setBodyKcalValue(fatDataBean.getBodyKcalValue());
                String reportJson = JSON.toJSONString(fatJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId);// 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("体脂",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof GluDataBean) {
            //血糖
            GluDataBean gluDataBean = (GluDataBean) boxStore.boxFor(GluDataBean.class)
                    .query().build().findFirst();
            // Blood-glucose branch: a single value is sent, with the same exam JSON as the other
            // branches.
            if (gluDataBean!=null) {
                GluJsonBean gluJsonBean = new GluJsonBean();
                gluJsonBean.setGluValue(gluDataBean.getGluValue());
                String reportJson = JSON.toJSONString(gluJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId); // 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("血糖",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof UaDataBean) {
            //尿酸
            UaDataBean uaDataBean = (UaDataBean) boxStore.boxFor(UaDataBean.class)
                    .query().build().findFirst();
            // Uric-acid branch: one value in the report JSON, with the exam JSON built as above.
            if (uaDataBean!=null) {
                UaJsonBean uaJsonBean = new UaJsonBean();
                uaJsonBean.setUaValue(uaDataBean.getUaValue());
                String reportJson = JSON.toJSONString(uaJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId); // 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("尿酸",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof CholDataBean) {
            //胆固醇
            CholDataBean cholDataBean = (CholDataBean) boxStore.boxFor(CholDataBean.class)
                    .query().build().findFirst();
            // Cholesterol branch: one value in the report JSON, with the exam JSON built as above.
            if (cholDataBean!=null) {
                CholJsonBean cholJsonBean = new CholJsonBean();
                cholJsonBean.setCholValue(cholDataBean.getCholValue());
                String reportJson = JSON.toJSONString(cholJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId); // 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("胆固醇",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof HbDataBean) {
            //血红蛋白
            HbDataBean hbDataBean = (HbDataBean) boxStore.boxFor(HbDataBean.class)
                    .query().build().findFirst();
            // Haemoglobin branch: one value in the report JSON, with the exam JSON built as above.
            if (hbDataBean!=null) {
                HbJsonBean hbJsonBean = new HbJsonBean();
                hbJsonBean.setHbValue(hbDataBean.getHbValue());
                String reportJson = JSON.toJSONString(hbJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId); // 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("血红蛋白",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else if(((Object)dbType) instanceof EcgDataBean) {
            //心电图
            EcgDataBean ecgDataBean = (EcgDataBean) boxStore.boxFor(EcgDataBean.class)
                    .query().build().findFirst();
            // ECG branch: the raw source data and the list string are sent along with the heart
            // rate, so this report can be much larger than the others.
            if (ecgDataBean!=null) {
                EcgJsonBean ecgJsonBean = new EcgJsonBean();
                ecgJsonBean.setReceiveEcgSourceData(ecgDataBean.getReceiveEcgSourceData());
                ecgJsonBean.setHeartRateValue(ecgDataBean.getHeartRateValue());
                ecgJsonBean.setEcgListString(ecgDataBean.getEcgListString());
                ecgJsonBean.setHeartRateValue(ecgDataBean.getHeartRateValue());
                String reportJson = JSON.toJSONString(ecgJsonBean);
                // 拼接examJsonStr
                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                String deviceId = DeviceId.getDeviceId();//设备id
                long time = System.currentTimeMillis();//时间戳
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式

                String timeStart = sdf.format(new
                        Date(Long.parseLong(String.valueOf(time))));
                String address = (String) SPUtil.get(getApplicationContext(),"address",null);//地址
                // 设置环境参数
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                otherJsonBean.setHealthyId(healthyId);// 健康ID
                if (!(Boolean) SPUtil.get(getApplicationContext(),"login_type_normal",true)){
                    String activityid = (String) SPUtil.get(getApplicationContext(),"activityid",null);
                    otherJsonBean.setActivityId(activityid); // 活动ID
                }
                examConditionJsonBean.setTerminalDeviceId(deviceId);
                examConditionJsonBean.setExamDeviceId("未知");
                examConditionJsonBean.setExamTime(timeStart);
                examConditionJsonBean.setAddress(address);
                examConditionJsonBean.setOther(otherJsonBean);
                String examJsonStr = JSON.toJSONString(examConditionJsonBean);
                //测量是否已经完成
                if(measure_end) {
                    presenter.uploadNewReport("心电",reportJson,examJsonStr);
                }else {
                    finish();
                }
            } else {
                finish();
            }

        } else {
            // A null dbType or an object of any other class reaches this branch, and the screen
            // closes without an upload.
            finish();
        }
    }


    /**
     * 为两个视图启动动画
     *
     * @param view1
     * @param view2
     */
    private void initAnim(View view1, View view2) {
        // The two animation resources are loaded fresh on each call and started at once, with no
        // listener or repeat handling here.
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.home_animation);
        view1.startAnimation(animation1);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.home_animation2);
        view2.startAnimation(animation2);


    }

    /**
     * 获取测量的类型
     *
     * @return
     */
    public SdkTypeBean getSdkType() {
        // Missing extras give -1 for the SDK type and null for both strings; the bean is always
        // created, so the shown version never returns null.
        int sdkType = getIntent().getIntExtra("sdk_type", -1);
        String measureDeviceType = getIntent().getStringExtra("measure_device_type");
        String measureType = getIntent().getStringExtra("measure_type");
        return new SdkTypeBean(sdkType, measureDeviceType, measureType);
    }

    /**
     * 初始化轮播图
     *
     * @param banner
     */
    public void initBanner(Banner banner) {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置是否轮播
        banner.isAutoPlay(true);
        // Swiping is disabled, so the pictures change only through autoplay.
        banner.setViewPagerIsScroll(false);
        // The click listener is empty, so tapping a picture does nothing.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });

        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置图片集合
        banner.setImages(getUrlList());
        //设置图片标题
        if (getTitleList().size() != 0) {
            // Titles are set only when the list is non-empty; the default getTitleList returns an
            // empty list, so no titles are shown unless a subclass overrides it.
            banner.setBannerTitles(getTitleList());
        }
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        // Each picture stays for 3000 ms, which is 3 seconds, before the next one.
        banner.setDelayTime(3000);
        //banner设置方法全部调用完毕时最后调用
        banner.startAutoPlay();
        // start() is called after every setter, so the images, loader and titles set above are in
        // place when the banner builds its pages.
        banner.start();
    }

    /**
     * 获取轮播图图片集合
     * @return
     */
    public ArrayList<Integer> getUrlList() {
        // Four drawable resource IDs are returned; a subclass can override this to show other
        // pictures.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.a);
        list.add(R.mipmap.c);
        list.add(R.mipmap.f);
        list.add(R.mipmap.g);
        return list;
    }

    /**
     * 获取轮播图图片标题集合
     * @return
     */
    public ArrayList<String> getTitleList() {
        // A new empty list on each call, which makes initBanner skip titles.
        ArrayList<String> list = new ArrayList<>();
        return list;
    }

    /**
     * 初始化保持亮屏
     */
    private PowerManager.WakeLock initKeepBright() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen and keyboard lit; the lock is acquired without a
        // timeout, so it is held until onStop releases it.
        PowerManager.WakeLock mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        mWakeLock.acquire();
        return mWakeLock;
    }

    /**
     * The SDK is initialised again on each start, and the banner autoplay that onStop halted is
     * resumed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //每次应用即将显示的时候都重新初始化SDK
        InitAllSdkUtils.getInstace().initAllSdk(token, getApplicationContext());
        getBannerView().startAutoPlay();
    }

    /**
     * The lock is re-acquired only if onStop released it. Android calls onStart right after
     * onRestart, so on return the SDK init and startAutoPlay run once here and once in onStart.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        InitAllSdkUtils.getInstace().initAllSdk(token, getApplicationContext());
        getBannerView().startAutoPlay();
    }

    /**
     * Leaving the foreground releases the wake lock, pauses the banner and stops the SDK.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Releasing a lock that is not held throws, so the release runs only while it is held.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        getBannerView().stopAutoPlay();
        // getDefaultAdapter returns null on devices without Bluetooth, so both checks guard the
        // SDK stop, which runs only while Bluetooth is on.
        if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
            HealthkitsSdk.getInstance().stop();
        }
    }

    /**
     * The layout is set in onCreate before ButterKnife binds, so the views bound there must exist
     * in this layout.
     */
    @Override
    protected abstract int getLayoutId();


    /**
     * Called after ButterKnife binding and before initData and initToolbar.
     */
    public abstract void initView();

    public abstract void initData();

    public abstract void initToolbar();

    public abstract void initEcho();

    /**
     * Receives the intent values from getSdkType, or -1 and 不支持 twice when getSdkType returned
     * null.
     */
    public abstract void initMeasure(int sdkType, String measureDeviceType, String measureType);

    /**
     * Must not return null: banner setup and every start and stop hook call methods on it
     * directly.
     */
    public abstract Banner getBannerView();

    public abstract View getView1();

    public abstract View getView2();

    /**
     * May return null; then only the back key leads to saveMeasureData.
     */
    public abstract RelativeLayout getRlBack();

    /**
     * Called before saveMeasureData when the back layout is tapped, but not when the hardware back
     * key is pressed.
     */
    public abstract void cancelBack();

    /**
     * May return null, in which case no title is set.
     */
    public abstract TextView getTvTitle();

    public abstract Activity getActivityInstance();


    /**
     * Called from the BaseMeasurePresenter constructor during onCreate, which is how the presenter
     * field gets its value.
     */
    @Override
    public void setPresenter(BaseMeasureContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void uploadNewReportSuccess() {
        // 上传新的成功了 拿出健康ID 上传旧平台
        Box<HealthyIDBean> healthyIDBeanBox  = boxStore.boxFor(HealthyIDBean.class);
        // The health-ID box is read again here, so a health ID saved while the upload was running
        // is still used for the old-platform upload.
        HealthyIDBean healthyIDBean = healthyIDBeanBox.query().build().findFirst();
        Log.d("healthyIdhealthyId","here::"+healthyIDBean);
        if (healthyIDBean!= null) {
            String healthyId = healthyIDBean.getHealthyId();
            Log.d("healthyIdhealthyId:::",healthyId);
            // The screen stays open until uploadOldReportSuccess or uploadOldReportFailure
            // finishes it.
            presenter.uploadOldReport(healthyId);
        } else {
            // Without a health ID, the new-platform upload alone counts as success: the flag is
            // reset so a later exit does not upload the same record again.
            SPUtil.put(getApplicationContext(),"measure_end",false);
            ToastUtils.MakeToast("上传成功",this);
            finish();
        }

    }

    /**
     * measure_end is not reset on failure, so the next time this screen is opened, onCreate clears
     * it before any new exit.
     */
    @Override
    public void uploadNewReportFailure(String errorMsg) {
        // 上传新的失败了就不再后面上传了
        ToastUtils.MakeToast(errorMsg,this);
        finish();
    }

    /**
     * 上传老的平台 上传成功
     */
    @Override
    public void uploadOldReportSuccess() {
        // Resetting the flag before finish() makes any later saveMeasureData call just close the
        // screen instead of uploading again.
        SPUtil.put(getApplicationContext(),"measure_end",false);
        ToastUtils.MakeToast("上传成功",this);
        finish();
    }

    /**
     * 上传老的平台 上传失败
     * @param msg
     */
    @Override
    public void uploadOldReportFailure(String msg) {
        // As with the new-platform failure, the flag is left unchanged and the screen closes after
        // the message.
        ToastUtils.MakeToast(msg,this);
        finish();
    }

    /**
     * Replaced by the dialog that ProgressDialog.show returns, so dismiss acts on the dialog that
     * was last shown.
     */
    private ProgressDialog dialog;
    @Override
    public void showProgress(int type, boolean status) {
        // setCancelable applies to the current dialog object, before any new one is created below.
        dialog.setCancelable(false);
        // Only type 1, the upload progress, is handled; other types do nothing beyond
        // setCancelable.
        switch (type) {
            case 1://点击上传进行加载
                if(status) {
                    // ProgressDialog.show creates and displays a new dialog with an empty title.
                    dialog = ProgressDialog.show(this, "", "正在上传，请稍等！");
                } else {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping MeasureDataUtils here runs only once, when the activity is destroyed, while
        // HealthkitsSdk is stopped on every onStop.
        MeasureDataUtils.getInstance(this).stop();
    }


    /**
     * Only the back key is intercepted; any other key goes to the default Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Object dbType = MeasureTypeMap.getInstance().getDBType(measureType);
            // super.onKeyDown is not called for back, so the platform's default back handling does
            // not start and saveMeasureData alone decides whether and when the screen closes.
            saveMeasureData(dbType);

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
