/*
 * Holds one process-wide copy of the latest health readings (blood pressure and pulse, glucose,
 * uric acid, cholesterol, hemoglobin, body-composition rates, weight and height) along with
 * session flags, which other code reaches through the static instance. Setup runs in initialize,
 * entered from onCreate when the platform creates this class or from install when another
 * Application hosts it. It reads the phone's Bluetooth address, loads or creates a persisted
 * report id in a SharedPreHelper store, starts the device manager and registers a
 * NetworkChangedReceiver for connectivity changes. resetState returns readings and flags to unset
 * values and saves a fresh report id for the next session.
 */
package com.cyroro.healthkits;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyroro.healthkits.constants.AppConstants.StatusCode;
import com.cyroro.healthkits.c.BaiduLocationService;
import com.cyroro.healthkits.exception.NetworkChangedReceiver;
import com.cyroro.healthkits.prefs.SharedPreHelper;

import java.util.UUID;

public class GlobalApplication extends Application {

    /**
     * 血压数据
     */
    private int sysPressure;    //收缩压
    private int diaPressure;    //舒张压
    private int pulseRate;      //脉率
    /**
     * 血糖数据
     */
    private float glucose;
    /**
     * 尿酸数据
     */
    private float uricAcid;
    /**
     * 胆固醇数据
     */
    private float cholesterol;

    /**
     * 血红蛋白数据
     */
    private int hemoglobin;

    /**
     * 体脂数据
     */
    private float fatRate;          //脂肪率
    private float waterRate;        //水分含量
    private float muscleRate;       //肌肉率
    private float boneRate;         //骨量
    /**
     * Unlike the other readings, which start at 0, these two start at StatusCode.unset (-1);
     * resetState later puts most readings, these included, back to -1.
     */
    private float visceraRate = StatusCode.unset;      //内脏脂肪
    private float bmr = StatusCode.unset;              //基础代谢

    /**
     * 体重数据
     */
    private float weight;
    private float height;
    /**
     * 离线上传的entity key
     */
    private final String entityKey = "come.cyroro.healthKit.ENTITY";
    /**
     * 本地配置读写操作
     */
    protected SharedPreHelper reportStore;

    private ConnectivityManager connectivityManager;
    /**
     * 是否测量过血压
     */
    private boolean isBloodMeasured;
    /**
     * 是否测量过血糖
     */
    private boolean isGluMeasured;
    /**
     * 是否测量过体脂
     */
    private boolean isFatMeasured;
    /**
     * 是否正在连接
     */
    private boolean isConnected;
    /**
     * 是否已同步时间
     */
    private boolean isSynced;
    /**
     * 是否正在测量
     */
    private boolean isMeasuring;

    /**
     * 是否登录
     */
    private boolean isLoggedIn;
    /**
     * 数据是否接收完毕
     */
    private boolean isDataReady;

    /**
     * 是否正在上传
     */
    private boolean isUploading;

    /**
     * 是否正在离线上传
     */
    private boolean isUploadPending;
    /**
     * Together with reportId and a timestamp it forms the key of an offline upload entry; a null
     * value becomes the text "null" in that key.
     */
    private String userKey;
    private String reportId;

    private int deviceType;
    private int dataSource;

    /**
     * Filled once in initialize, and stays null if neither the adapter nor the secure setting
     * yields an address.
     */
    private String bluetoothAddress;

    //单例
    public static GlobalApplication instance;
    //全局应用的
    private Application application;
    private Activity currentActivity;


    private boolean isOffline;

    public BaiduLocationService deviceManager;

    /**
     * Public and empty because the platform instantiates Application subclasses itself and install
     * also calls it; all setup is left to initialize.
     */
    public GlobalApplication() {
    }

    /**
     * 初始化函数，将一切业务处理放到次函数中进行
     */
    private void initialize() {
        // Set first so the object is reachable through the static field even when the platform,
        // not install, created it.
        instance = this;

        //获取手机蓝牙MAC地址
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, hence the check.
        bluetoothAddress = bluetoothAdapter != null ? bluetoothAdapter.getAddress() : null;
        //获取不到或获取到的是02:00:00:00:00:00时，改从系统设置中读取
        if (bluetoothAddress == null || bluetoothAddress.length() == 0 || "02:00:00:00:00:00".equals(bluetoothAddress)) {
            bluetoothAddress = Settings.Secure.getString(application.getContentResolver(), "bluetooth_address");
        }

        //随机生成一个报告单号
        reportId = UUID.randomUUID().toString();

        //初始化系统连接管理
        connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Requires application to be set already, which is why onCreate and install assign it
        // before calling initialize.
        reportStore = new SharedPreHelper(application, entityKey);
        loadReportId();
        // Builds a new device manager and starts it at once.
        initDeviceManager();

        //网络恢复时上传离线保存的结果
        application.registerReceiver(new NetworkChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Entry point for a host app whose own Application is a different class: it keeps a single
     * static instance and points its application field at the host, so context, system services
     * and receiver registration all go through the host. Each call re-runs initialize, rebuilding
     * the device manager and registering one more receiver.
     */
    public static void install(Application application) {
        if (null == instance) {
            instance = new GlobalApplication();
        }
        instance.application = application;
        instance.initialize();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initialize, which reads application for the content resolver, the
        // system service and the store.
        application = this;
        initialize();
    }


    /**
     * Sets the listed readings to -1 and the listed flags to false; pulse, fat, water, muscle and
     * bone rates, isUploadPending and userKey are not touched. The new report id is written to the
     * store so that loadReportId after a restart returns it rather than the previous one.
     */
    public void resetState() {
        setDeviceType(StatusCode.unset);
        setDataSource(StatusCode.unset);
        setSysPressure(StatusCode.unset);
        setDiaPressure(StatusCode.unset);
        setHemoglobin(StatusCode.unset);
        setWeight(StatusCode.unset);
        setGlucose(StatusCode.unset);
        setUricAcid(StatusCode.unset);
        setHeight(StatusCode.unset);
        setVisceraRate(StatusCode.unset);
        setBmr(StatusCode.unset);
        setCholesterol(StatusCode.unset);
        setUploading(false);
        setMeasuring(false);
        setOffline(false);
        setSynced(false);
        setDataReady(false);
        setConnected(false);
        setBloodMeasured(false);
        setFatMeasured(false);
        setGluMeasured(false);
        setLoggedIn(false);
        reportId = UUID.randomUUID().toString();
        reportStore.putString("reportId", reportId);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * True while a network is connected or still connecting; connectivityManager comes from
     * initialize, so setup must have run first.
     */
    public boolean isNetworkConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Needs install or onCreate to have run first; before that, instance or its application field
     * is null.
     */
    public static Context getAppContext() {
        return instance.application.getApplicationContext();
    }

    /**
     * 从本地存储中读取报告单号
     */
    public void loadReportId() {
        // Uses the stored id when present; a missing or empty one is replaced by a new UUID that
        // is saved at once, so the same id survives restarts until resetState changes it.
        reportId = reportStore.getString("reportId");
        if (TextUtils.isEmpty(reportId)) {
            reportId = UUID.randomUUID().toString();
            reportStore.putString("reportId", reportId);
        }
    }

    /**
     * Stops the existing manager before replacing it, so repeated calls do not leave an earlier
     * one running.
     */
    public void initDeviceManager() {
        if (deviceManager != null) {
            deviceManager.stop();
        }
        deviceManager = new BaiduLocationService(application);
        startDevice();
    }

    /**
     * deviceManager is non-null only after initDeviceManager, so this method and stopDevice need
     * setup to have run.
     */
    public void startDevice() {
        deviceManager.start();
    }

    public void stopDevice() {
        deviceManager.stop();
    }

    /**
     * Returns the address the device manager reports, not the phone address kept in
     * bluetoothAddress.
     */
    public String getKioskDeviceId() {
        return deviceManager.getAddress();
    }

    /*---------------SETTERS--------------------------------*/

    public void setDiaPressure(int diaPressure) {
        this.diaPressure = diaPressure;
    }

    public void setSysPressure(int sysPressure) {
        this.sysPressure = sysPressure;
    }

    public void setGlucose(float glucose) {
        this.glucose = glucose;
    }

    public void setUricAcid(float uricAcid) {
        this.uricAcid = uricAcid;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public void setMeasuring(boolean isMeasuring) {
        this.isMeasuring = isMeasuring;
    }

    public void setSynced(boolean isSynced) {
        this.isSynced = isSynced;
    }

    public void setBloodMeasured(boolean isBloodMeasured) {
        this.isBloodMeasured = isBloodMeasured;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * Set only through this method and, unlike the other flags, left alone by resetState.
     */
    public void setUploadPending(boolean isUploadPending) {
        this.isUploadPending = isUploadPending;
    }

    public void setFatRate(float fatRate) {
        this.fatRate = fatRate;
    }

    public void setWaterRate(float waterRate) {
        this.waterRate = waterRate;
    }

    public void setMuscleRate(float muscleRate) {
        this.muscleRate = muscleRate;
    }

    public void setFatMeasured(boolean isFatMeasured) {
        this.isFatMeasured = isFatMeasured;
    }

    public void setVisceraRate(float visceraRate) {
        this.visceraRate = visceraRate;
    }

    public void setBoneRate(float boneRate) {
        this.boneRate = boneRate;
    }

    public void setGluMeasured(boolean isGluMeasured) {
        this.isGluMeasured = isGluMeasured;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setHemoglobin(int hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public void setLoggedIn(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public void setDataReady(boolean isDataReady) {
        this.isDataReady = isDataReady;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    /**
     * Changes the id in memory only; unlike resetState and loadReportId it does not write to the
     * store, so a restart brings back the stored id.
     */
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setCholesterol(float cholesterol) {
        this.cholesterol = cholesterol;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Exposes the store that UploadTask uses for offline entries, the same one that holds the
     * report id.
     */
    public SharedPreHelper getReportStore() {
        return reportStore;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getReportId() {
        return reportId;
    }

    /*---------------GETTERS--------------------------------*/

    public int getSysPressure() {
        return sysPressure;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    public int getDiaPressure() {
        return diaPressure;
    }

    public float getGlucose() {
        return glucose;
    }

    public float getUricAcid() {
        return uricAcid;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public boolean isMeasuring() {
        return isMeasuring;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public boolean isBloodMeasured() {
        return isBloodMeasured;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public float getHeight() {
        return height;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isUploadPending() {
        return isUploadPending;
    }

    public float getFatRate() {
        return fatRate;
    }

    public float getWaterRate() {
        return waterRate;
    }

    public float getMuscleRate() {
        return muscleRate;
    }

    public boolean isFatMeasured() {
        return isFatMeasured;
    }

    /**
     * Returns -1 (StatusCode.unset) until a reading is set, both before the first set and after
     * resetState.
     */
    public float getVisceraRate() {
        return visceraRate;
    }

    public float getBoneRate() {
        return boneRate;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public boolean isGluMeasured() {
        return isGluMeasured;
    }

    public float getBmr() {
        return bmr;
    }

    public int getDataSource() {
        return dataSource;
    }

    /**
     * May be null; see initialize for how the address is chosen.
     */
    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public int getHemoglobin() {
        return hemoglobin;
    }

    public boolean isLoggedIn() {
        return isLoggedIn;
    }

    public boolean isDataReady() {
        return isDataReady;
    }

    /**
     * Before any set call this is 0; after resetState it is -1.
     */
    public float getCholesterol() {
        return cholesterol;
    }

}
