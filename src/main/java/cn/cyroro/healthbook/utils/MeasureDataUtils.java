package cn.cyroro.healthbook.utils;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.arguments.SdkMeasureTypeArgs;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.BpMsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.CholMsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.CnmMsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.GluMsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.HbMsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.O2MsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.UaMsgJsonBean;
import cn.cyroro.healthbook.data.jsonbean.msgjsonbean.WhMsgJsonBean;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.ft.analysis.scan.BLEController;
import com.ft.analysis.scan.BluetoothSPP;
import com.ft.analysis.scan.ExchangeInterface;
import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;

/**
 * Bridges two measuring SDKs: sdkType 0 goes through HealthkitsSdk, 1 through the BLE/SPP
 * scanners. Each finished result is written to ObjectBox, the listener is notified and the
 * "measure_end" flag is set. Every result box is cleared before the put, so it holds at most one
 * row: the latest result of that kind, whichever SDK produced it.
 */
public class MeasureDataUtils implements ExchangeInterface {
    private String TAG = "yk---------------";
    private BLEController bleController;
    private BluetoothSPP bluetoothSPP;
    private UserInfo userInfo;
    private Activity activity;
    /**
     * 0 selects HealthkitsSdk and 1 the scanners. It is set only by setMeasureData.
     */
    int sdkNum;

    private MeasureDataUtils(Activity activity) {
        this.activity = activity;
        boxStore = ((MyApplication) activity.getApplication()).getBoxStore();
    }

    /**
     * volatile is needed for double-checked locking, so that another thread never sees a partly
     * constructed instance.
     */
    private static volatile MeasureDataUtils instance = null;

    /**
     * Double-checked locking. Only the first Activity passed in is kept, and later calls ignore
     * their argument. runOnUiThread, getApplicationContext and the BoxStore therefore always come
     * from that first Activity.
     */
    public static MeasureDataUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (MeasureDataUtils.class) {
                if (instance == null) {
                    instance = new MeasureDataUtils(activity);
                }
            }
        }
        return instance;
    }

    private onMeasureDataListener mOnMeasureDataListener = null;
    private final BoxStore boxStore;
    private HealthkitsSdk.HealthkitsType type;

    /**
     * Must run before start(), stop(), setUserInfo() and reset(), since they all branch on sdkNum.
     * sdkNum defaults to 0, so before this call those take the Healthkits path with type still
     * unset. A sdkType other than 0 or 1 only updates sdkNum, after which start() and stop() do
     * nothing.
     */
    public void setMeasureData(int sdkType, String measureValue, String sdkMeasureType) {
        Log.d("xindianyi", "sdkType::" + sdkType);
        this.sdkNum = sdkType;
        if (sdkType == 0) {
            // type is read only by start() for the Healthkits path. It is whatever getAktMap()
            // returns for measureValue.
            type = (HealthkitsSdk.HealthkitsType) SdkMeasureTypeArgs.getInstance()
                    .getAktMap().get(measureValue);
            getAktSdkData(sdkMeasureType);
        } else if (sdkType == 1) {
            getYkSdkData(sdkMeasureType);
        }
    }

    private void getYkSdkData(String sdkMeasureType) {

        // The local int shadows the HealthkitsType field and goes only to the scanner
        // constructors. Names that match no case keep 17.
        int type = 17;
        // A switch on a String throws NullPointerException when sdkMeasureType is null. Matching
        // is exact, so the names must be these literals.
        switch (sdkMeasureType) {
            case "血氧":
                type = 1;
                break;
            case "血压":
                type = 3;
                break;
            case "心电":
                type = 2;
                break;
            case "血糖":
                type = 6;
                break;
            case "尿酸":
                type = 12;
                break;
            case "血脂":
                type = 9;
                break;
            case "体脂":
                type = 10;
                break;
            case "体温":
                type = 5;
                break;


        }

        // 获取支持蓝牙的手机系统版本
        if (Build.VERSION.SDK_INT > 17) {
            // The previous scanner's link, thread and receiver end before the next one starts.
            if (bleController != null) {
                bleController.stop();
            }
            //版本大于17启用ble开启扫描
            bleController = new BLEController(activity, this, type);
        } else {
            //版本不大于17启用SPP开启扫描
            bluetoothSPP = new BluetoothSPP(activity, this, type);
        }
    }

    /**
     * finalSdkMeasureType picks which box onMeasureFinished writes. The Healthkits path also
     * accepts "生物电", "身高体重", "胆固醇" and "血红蛋白", which the scanner switch does not. A name matching
     * no branch stores only the HealthyIDBean.
     */
    private void getAktSdkData(String finalSdkMeasureType) {
        // 测量回调
        HealthkitsSdk.getInstance().setOnMeasureCallBack(new OnMeasureCallBack() {
            // 连接设备成功
            @Override
            public void onDeviceConnected() {
                mOnMeasureDataListener.onDeviceConnected();
            }

            // 进度回调
            @Override
            public void onProgress(int progress, int total) {
                mOnMeasureDataListener.onProgress(progress, total);
                Log.d("cnmprogress", progress + total + "");
            }

            // 测量结束
            @Override
            public void onMeasureFinished(MeasureResult measureResult) {
                Log.d("resultresult", measureResult + "MeasureDataUtils");
                // TextUtils.equals is null-safe, so a null name falls through every branch instead
                // of throwing.
                if (TextUtils.equals(finalSdkMeasureType, "血压")) {
                    //获得盒子
                    Box<BpDataBean> bpDataBeanBox = boxStore.boxFor(BpDataBean.class);
                    //创建实体类对象
                    BpDataBean bpDataBean = new BpDataBean();
                    //删除所有数据
                    bpDataBeanBox.removeAll();
                    // The bean is built before removeAll; this is harmless because it is not
                    // stored until put. The refValue of each reading is saved in the "Mean" field.
                    bpDataBean.setSbpValue(measureResult.getSbp().getValue());
                    //创建
                    BpMsgJsonBean sbpMsgJsonBean = new BpMsgJsonBean();
                    //设置结果，等级，平均值
                    sbpMsgJsonBean.setSbpResult(measureResult.getSbp().getResult());
                    sbpMsgJsonBean.setSbpRank(measureResult.getSbp().getRank());
                    sbpMsgJsonBean.setSbpMean(measureResult.getSbp().getRefValue());
                    //将js对象转成字符串
                    bpDataBean.setSbpMsg(JSON.toJSONString(sbpMsgJsonBean));
                    //以下以此类推
                    bpDataBean.setDbpValue(measureResult.getDbp().getValue());
                    BpMsgJsonBean dbpMsgJsonBean = new BpMsgJsonBean();
                    dbpMsgJsonBean.setDbpResult(measureResult.getDbp().getResult());
                    dbpMsgJsonBean.setDbpRank(measureResult.getDbp().getRank());
                    dbpMsgJsonBean.setDbpMean(measureResult.getDbp().getRefValue());
                    bpDataBean.setDbpMsg(JSON.toJSONString(dbpMsgJsonBean));
                    bpDataBean.setHeartRateValue(measureResult.getHeartRate());
                    BpMsgJsonBean heartRateMsgJsonBean = new BpMsgJsonBean();
                    // The heart-rate message holds only the advice from getBp(), not a heart-rate
                    // result or rank.
                    heartRateMsgJsonBean.setBpAdvice(measureResult.getBp().getAdvice());
                    bpDataBean.setBpMsg(JSON.toJSONString(heartRateMsgJsonBean));
                    //保存进去
                    bpDataBeanBox.put(bpDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "血氧")) {
                    Box<O2DataBean> o2DataBox = boxStore.boxFor(O2DataBean.class);
                    // 移除所有数据
                    o2DataBox.removeAll();
                    O2DataBean o2DataBean = new O2DataBean();
                    o2DataBean.setO2Value(measureResult.getSpo2h().getValue());
                    O2MsgJsonBean o2MsgJsonBean = new O2MsgJsonBean();
                    o2MsgJsonBean.setO2Result(measureResult.getSpo2h().getResult());
                    o2MsgJsonBean.setO2Rank(measureResult.getSpo2h().getRank());
                    o2MsgJsonBean.setO2Advice(measureResult.getSpo2h().getAdvice());
                    o2DataBean.setO2Msg(JSON.toJSONString(o2MsgJsonBean));
                    o2DataBox.put(o2DataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "生物电")) {
                    Box<CnmDataBean> cnmDataBeans = boxStore.boxFor(CnmDataBean.class);
                    cnmDataBeans.removeAll();
                    CnmDataBean cnmDataBean = new CnmDataBean();
                    cnmDataBean.setJizhuiValue(measureResult.getJizhui().getValue());
                    CnmMsgJsonBean jizhuiMsgJsonBean = new CnmMsgJsonBean();
                    jizhuiMsgJsonBean.setJizhuiRank(measureResult.getJizhui().getRank());
                    // getNormal() and getBounds() must each have at least two elements. Index 0 is
                    // saved as the "_up" bound and index 1 as "_down". The same layout is used for
                    // zangfu, xiaohua and miniao below.
                    jizhuiMsgJsonBean.setJizhuiNormalSection_up(measureResult.getJizhui().getNormal()[0]);
                    jizhuiMsgJsonBean.setJizhuiNormalSection_down(measureResult.getJizhui().getNormal()[1]);
                    jizhuiMsgJsonBean.setJizhuiSegmentationSection_up(measureResult.getJizhui().getBounds()[0]);
                    jizhuiMsgJsonBean.setJizhuiSegmentationSection_down(measureResult.getJizhui().getBounds()[1]);
                    cnmDataBean.setJizhuiMsg(JSON.toJSONString(jizhuiMsgJsonBean));

                    cnmDataBean.setZangfuValue(measureResult.getZangfu().getValue());//脏腑
                    CnmMsgJsonBean zangfuMsgJsonBean = new CnmMsgJsonBean();
                    zangfuMsgJsonBean.setZangfuRank(measureResult.getZangfu().getRank());
                    zangfuMsgJsonBean.setZangfuNormalSection_up(measureResult.getZangfu().getNormal()[0]);
                    zangfuMsgJsonBean.setZangfuNormalSection_down(measureResult.getZangfu().getNormal()[1]);
                    zangfuMsgJsonBean.setZangfuSegmentationSection_up(measureResult.getZangfu().getBounds()[0]);
                    zangfuMsgJsonBean.setZangfuSegmentationSection_down(measureResult.getZangfu().getBounds()[1]);
                    cnmDataBean.setZangfuMsg(JSON.toJSONString(zangfuMsgJsonBean));

                    cnmDataBean.setXiaohuaValue(measureResult.getXiaohua().getValue());//消化
                    CnmMsgJsonBean xiaohuaMsgJsonBean = new CnmMsgJsonBean();
                    xiaohuaMsgJsonBean.setXiaohuaRank(measureResult.getXiaohua().getRank());
                    xiaohuaMsgJsonBean.setXiaohuaNormalSection_up(measureResult.getXiaohua().getNormal()[0]);
                    xiaohuaMsgJsonBean.setXiaohuaNormalSection_down(measureResult.getXiaohua().getNormal()[1]);
                    xiaohuaMsgJsonBean.setXiaohuaSegmentationSection_up(measureResult.getXiaohua().getBounds()[0]);
                    xiaohuaMsgJsonBean.setXiaohuaSegmentationSection_down(measureResult.getXiaohua().getBounds()[1]);
                    cnmDataBean.setXiaohuaMsg(JSON.toJSONString(xiaohuaMsgJsonBean));

                    cnmDataBean.setMiniaoValue(measureResult.getMiniao().getValue());//泌尿
                    CnmMsgJsonBean miniaoMsgJsonBean = new CnmMsgJsonBean();
                    miniaoMsgJsonBean.setMiniaoRank(measureResult.getMiniao().getRank());
                    miniaoMsgJsonBean.setMiniaoNormalSection_up(measureResult.getMiniao().getNormal()[0]);
                    miniaoMsgJsonBean.setMiniaoNormalSection_down(measureResult.getMiniao().getNormal()[1]);
                    miniaoMsgJsonBean.setMiniaoSegmentationSection_up(measureResult.getMiniao().getBounds()[0]);
                    miniaoMsgJsonBean.setMiniaoSegmentationSection_down(measureResult.getMiniao().getBounds()[1]);
                    cnmDataBean.setMiniaoMsg(JSON.toJSONString(miniaoMsgJsonBean));

                    // cacheId is stored only for this measurement type.
                    cnmDataBean.setCacheId(measureResult.getCacheId());
                    cnmDataBeans.put(cnmDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "身高体重")) {
                    Box<WHDataBean> whDataBeans = boxStore.boxFor(WHDataBean.class);
                    whDataBeans.removeAll();
                    WHDataBean whDataBean = new WHDataBean();
                    whDataBean.setHeightValue(measureResult.getHeight().getValue());
                    WhMsgJsonBean whMsgJsonBean = new WhMsgJsonBean();
                    whMsgJsonBean.setHeightRank(measureResult.getHeight().getRank());
                    whMsgJsonBean.setHeightMean(measureResult.getHeight().getRefValue());
                    whDataBean.setHeightMsg(JSON.toJSONString(whMsgJsonBean));

                    whDataBean.setWeightValue(measureResult.getWeight().getValue());
                    WhMsgJsonBean weightMsgJsonBean = new WhMsgJsonBean();
                    weightMsgJsonBean.setHeightRank(measureResult.getWeight().getRank());
                    weightMsgJsonBean.setHeightMean(measureResult.getWeight().getRefValue());
                    whDataBean.setWeightMsg(JSON.toJSONString(weightMsgJsonBean));

                    // Cast to float for the WH bean. The same three values go uncast into
                    // FatDataBean under "体脂".
                    whDataBean.setBodyFatValue((float) measureResult.getBodyFat());
                    whDataBean.setBodyMuscleValue((float) measureResult.getBodyMuscle());
                    whDataBean.setBodyWaterValue((float) measureResult.getBodyWater());
                    whDataBeans.put(whDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "体脂")) {
                    Box<FatDataBean> fatDataBeans = boxStore.boxFor(FatDataBean.class);
                    fatDataBeans.removeAll();
                    FatDataBean fatDataBean = new FatDataBean();
                    fatDataBean.setBodyFatValue(measureResult.getBodyFat());
                    fatDataBean.setBodyMuscleValue(measureResult.getBodyMuscle());
                    fatDataBean.setBodyWaterValue(measureResult.getBodyWater());
                    fatDataBean.setBodyVisceraValue(measureResult.getBodyViscera());
                    fatDataBean.setBodyKcalValue(measureResult.getBodyKcal());
                    fatDataBeans.put(fatDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "血糖")) {
                    Box<GluDataBean> gluDataBeans = boxStore.boxFor(GluDataBean.class);
                    gluDataBeans.removeAll();
                    GluDataBean gluDataBean = new GluDataBean();
                    gluDataBean.setGluValue(measureResult.getGlu().getValue());
                    GluMsgJsonBean gluMsgJsonBean = new GluMsgJsonBean();
                    gluMsgJsonBean.setGluResult(measureResult.getGlu().getResult());
                    gluMsgJsonBean.setGluRank(measureResult.getGlu().getRank());
                    gluMsgJsonBean.setGluAdvice(measureResult.getGlu().getAdvice());
                    gluDataBean.setGluMsg(JSON.toJSONString(gluMsgJsonBean));
                    gluDataBeans.put(gluDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "尿酸")) {
                    Box<UaDataBean> uaDataBeans = boxStore.boxFor(UaDataBean.class);
                    uaDataBeans.removeAll();
                    UaDataBean uaDataBean = new UaDataBean();
                    uaDataBean.setUaValue(measureResult.getUa().getValue());
                    UaMsgJsonBean uaMsgJsonBean = new UaMsgJsonBean();
                    uaMsgJsonBean.setUaResult(measureResult.getUa().getResult());
                    uaMsgJsonBean.setUaRank(measureResult.getUa().getRank());
                    uaMsgJsonBean.setUaAdvice(measureResult.getUa().getAdvice());
                    uaDataBean.setUaMsg(JSON.toJSONString(uaMsgJsonBean));
                    uaDataBeans.put(uaDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "胆固醇")) {
                    Box<CholDataBean> cholDataBeans = boxStore.boxFor(CholDataBean.class);
                    cholDataBeans.removeAll();
                    CholDataBean cholDataBean = new CholDataBean();
                    cholDataBean.setCholValue(measureResult.getChol().getValue());
                    CholMsgJsonBean cholMsgJsonBean = new CholMsgJsonBean();
                    cholMsgJsonBean.setCholResult(measureResult.getChol().getResult());
                    cholMsgJsonBean.setCholRank(measureResult.getChol().getRank());
                    cholMsgJsonBean.setCholAdvice(measureResult.getChol().getAdvice());
                    cholDataBean.setCholMsg(JSON.toJSONString(cholMsgJsonBean));
                    cholDataBeans.put(cholDataBean);
                } else if (TextUtils.equals(finalSdkMeasureType, "血红蛋白")) {
                    Box<HbDataBean> hbDataBeans = boxStore.boxFor(HbDataBean.class);
                    hbDataBeans.removeAll();
                    HbDataBean hbDataBean = new HbDataBean();
                    hbDataBean.setHbValue(measureResult.getHb().getValue());
                    HbMsgJsonBean hbMsgJsonBean = new HbMsgJsonBean();
                    hbMsgJsonBean.setHbResult(measureResult.getHb().getResult());
                    hbMsgJsonBean.setHbRank(measureResult.getHb().getRank());
                    hbMsgJsonBean.setHbAdvice(measureResult.getHb().getAdvice());
                    hbDataBean.setHbMsg(JSON.toJSONString(hbMsgJsonBean));
                    hbDataBeans.put(hbDataBean);
                }

                //获得盒子
                Box<HealthyIDBean> healthyIDBeanBox = boxStore.boxFor(HealthyIDBean.class);
                //创建实体类对象
                HealthyIDBean healthyIDBean = new HealthyIDBean(measureResult.getId());
                //删除所有数据
                healthyIDBeanBox.removeAll();
                //保存进去
                healthyIDBeanBox.put(healthyIDBean);

                // The listener is told only after the result row and its id row are written, so it
                // reads the new data. It runs on whatever thread the SDK calls back on, with no
                // runOnUiThread hop like the scanner callbacks have. The HealthyIDBean box is also
                // single-row and is replaced on every finish, including unmatched names.
                mOnMeasureDataListener.onMeasureFinished();
                // Set true after every successful result on both paths; nothing in this class
                // resets it.
                SPUtil.put(activity.getApplicationContext(), "measure_end", true);
            }

            // 错误回调
            @Override
            public void onError(int code, String msg) {
                mOnMeasureDataListener.onError(code, msg);
            }

            // 接收中间数据回调
            @Override
            public void onReceiveIntermediateData(int progress) {

            }
        });
    }

    /**
     * Uses sdkNum from the last setMeasureData. The version check must match the one in
     * getYkSdkData, because only the scanner built there is non-null.
     */
    public void start() {
        if (sdkNum == 0) {
            HealthkitsSdk.getInstance().startMeasure(type);
        } else if (sdkNum == 1) {
            if (Build.VERSION.SDK_INT > 17) {
                //版本大于17启用ble开启扫描
                bleController.startScan();
            } else {
                //版本不大于17启用SPP开启扫描
                bluetoothSPP.startScan();
            }
        }
    }

    //设备状态监听(连接中...,测量中)
    @Override
    public void onStateResponed(int state) {
        // Only failure states reach the listener, and the state number is passed as the error
        // code. State 4 reports the connection. State 5 (disconnect) is only logged. 8, 17 and any
        // unlisted value fall to default and are ignored.
        switch (state) {
            case 1:
                Log.i(TAG, "蓝牙开始工作");
                break;
            case 2:
                Log.e(TAG, "设备连接失败");
                mOnMeasureDataListener.onError(state, "设备连接失败");
                break;
            case 3:
                Log.i(TAG, "开始连接设备");
                break;
            case 4:
                mOnMeasureDataListener.onDeviceConnected();
                Log.i(TAG, "设备连接成功");
                break;
            case 5:
                Log.e(TAG, "设备连接断开");
                break;
            case 6:
                Log.i(TAG, "设备扫描");
                break;
            case 7:
                Log.i(TAG, "发现扫描设备");
                break;
            case 9:
                Log.i(TAG, "没有发现蓝牙设备");
                break;
            case 10:
                Log.i(TAG, "发送广播搜索命令");
                break;
            case 11:
                Log.i(TAG, "获取设备工作模式");
                break;
            case 12:
                Log.i(TAG, "获取指定数据");
                break;
            case 13:
                Log.i(TAG, "发送FE指令");
                break;
            case 14:
                Log.i(TAG, "获取有效数据");
                break;
            case 15:
                mOnMeasureDataListener.onError(state, "无效数据");
                Log.e(TAG, "无效数据");
                break;
            case 16:
                Log.i(TAG, "数据接收完毕");
                break;
            case 18:
                mOnMeasureDataListener.onError(state, "数据接收出错");
                Log.e(TAG, "数据接收出错");
                break;
            case 19:
                mOnMeasureDataListener.onError(state, "测量血压数据错误");
                Log.e(TAG, "测量血压数据错误");
                break;
            case 20:
                mOnMeasureDataListener.onError(state, "测量体质数据错误");
                Log.e(TAG, "测量体质数据错误");
                break;
            case 21:
                mOnMeasureDataListener.onError(state, "不是体质称设备错误");
                Log.e(TAG, "不是体质称设备错误");
                break;
            case 22:
                mOnMeasureDataListener.onError(state, "不是心电设备错误");
                Log.e(TAG, "不是心电设备错误");
                break;
            case 23:
                mOnMeasureDataListener.onError(state, "不是血糖类设备错误");
                Log.e(TAG, "不是血糖类设备错误");
                break;
            case 24:
                mOnMeasureDataListener.onError(state, "不是血氧设备错误");
                Log.e(TAG, "不是血氧设备错误");
                break;
            case 25:
                mOnMeasureDataListener.onError(state, "不是血压设备错误");
                Log.e(TAG, "不是血压设备错误");
                break;
            case 26:
                mOnMeasureDataListener.onError(state, "不是尿检设备错误");
                Log.e(TAG, "不是尿检设备错误");
                break;
            case 27:
                Log.i(TAG, "体质称设备");
                break;
            case 28:
                Log.i(TAG, "心电设备");
                break;
            case 29:
                Log.i(TAG, "血糖类设备");
                break;
            case 30:
                Log.i(TAG, "血氧设备");
                break;
            case 31:
                Log.i(TAG, "血压设备");
                break;
            case 32:
                Log.i(TAG, "尿检设备");
                break;
            case 33:
                Log.i(TAG, "血脂设备");
                break;
            case 34:
                mOnMeasureDataListener.onError(state, "连接到错误设备，断开");
                Log.e(TAG, "连接到错误设备，断开");
                break;
            case 35:
                Log.i(TAG, "体温设备");
                break;
            case 36:
                mOnMeasureDataListener.onError(state, "不是体温设备错误");
                Log.e(TAG, "不是体温设备错误");
                break;
            case 37:
                Log.i(TAG, "数据接收完成");
                break;
            default:
                break;
        }
        // Every state, handled or not, is also printed.
        System.out.println("yk--------------------------" + state);
    }

    //心电倍率返回
    @Override
    public void onEcgWaveChanged(ArrayList list, int num, int num1, int num2) {

        for (int i = 0; i < list.size(); i++) {
            Log.d("YkSdkUtils", "ecgData:::" + list.get(i));
        }
    }

    //心电返回
    @Override
    public void onEcgChanged(EcgData ecgData) {
        Log.d("YkSdkUtils", "ecgData:::" + ecgData.getHr());
        if (ecgData != null) {
            //获得盒子
            Box<EcgDataBean> ecgDataBeanBox = boxStore.boxFor(EcgDataBean.class);
            //创建实体类对象
            EcgDataBean ecgDataBean = new EcgDataBean();
            //删除所有数据
            ecgDataBeanBox.removeAll();

            // The samples are stored as one JSON array string; for example, samples 512 and 530
            // become "[512,530]".
            ecgDataBean.setHeartRateValue(ecgData.getHr());

            //心电集合的遍历,将数据一个一个取出
            JSONArray jsonArray = new JSONArray();
            for (Integer ecgList : ecgData.getEcgList()) {
                jsonArray.add(ecgList);
            }
            //心电数据转存储的是JSON字符串
            ecgDataBean.setEcgListString(jsonArray.toJSONString());
            // The reader's samples are the device's raw samples, uploaded as the source data.
            ecgDataBean.setReceiveEcgSourceData(jsonArray.toJSONString());
            //保存进去
            ecgDataBeanBox.put(ecgDataBean);
            // The listener call is posted to the UI thread, while the flag below is written
            // immediately on the calling thread. The flag can therefore be set before the listener
            // runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnMeasureDataListener.onMeasureFinished();
                }
            });
            SPUtil.put(activity.getApplicationContext(), "measure_end", true);
        }

    }

    //血糖返回
    @Override
    public void onGluChanged(GluData gluData) {
        Log.d("YkSdkUtils", "gluData:::" + gluData.getGlu());
        System.out.println("YkSdkUtils.onGluChanged-------------------" + gluData.getGlu());

        // Only the value is stored; the message JSON that the Healthkits path fills stays unset
        // here. The Glu box is shared with the Healthkits "血糖" branch, and each replaces the
        // other's row.
        if (gluData != null) {
            //获得盒子
            Box<GluDataBean> gluDataBeanBox = boxStore.boxFor(GluDataBean.class);
            //删除所有数据
            gluDataBeanBox.removeAll();
            //创建实体类对象
            GluDataBean gluDataBean = new GluDataBean();
            //赋值
            gluDataBean.setGluValue(gluData.getGlu());
            //保存进去
            gluDataBeanBox.put(gluDataBean);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnMeasureDataListener.onMeasureFinished();
                }
            });
            SPUtil.put(activity.getApplicationContext(), "measure_end", true);
        }
    }

    //血氧返回
    @Override
    public void onSpo2Changed(Spo2Data spo2Data) {
        System.out.println("YkSdkUtils.onSpo2Changed-------------------" + spo2Data.getSpo2());
        // Shares the O2 box with the Healthkits "血氧" branch. Only the value is stored.
        if (spo2Data != null) {
            //获得盒子
            Box<O2DataBean> o2DataBeanBox = boxStore.boxFor(O2DataBean.class);
            //删除所有数据
            o2DataBeanBox.removeAll();
            //创建实体类对象
            O2DataBean o2DataBean = new O2DataBean();
            //赋值
            o2DataBean.setO2Value(spo2Data.getSpo2());
            //保存进去
            o2DataBeanBox.put(o2DataBean);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnMeasureDataListener.onMeasureFinished();
                }
            });
            SPUtil.put(activity.getApplicationContext(), "measure_end", true);
        }
    }

    @Override
    public void onTempChanged(TempData tempData) {

    }

    //用户属性,默认不填有默认值
    @Override
    public UserInfo getUserInfo() {
        // Created once, when nothing was set. Defaults are string fields: age "18", tall "175",
        // gender "0". After sendUserInfo(null) the defaults are rebuilt on the next call.
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setAge("18");
            userInfo.setTall("175");
            userInfo.setGender("0");
        }
        return userInfo;
    }

    /**
     * Only the scanner SDK reads this, through getUserInfo.
     */
    public void sendUserInfo(UserInfo userInfo){
        this.userInfo = userInfo;
    }

    //血压返回
    @Override
    public void onNibpChanged(NibpData nibpData) {
        // Shares the BP box with the Healthkits "血压" branch. The pressures and the pulse are
        // stored; messages stay unset.
        if (nibpData != null) {
            //获得盒子
            Box<BpDataBean> bpDataBeanBox = boxStore.boxFor(BpDataBean.class);
            //创建实体类对象
            BpDataBean bpDataBean = new BpDataBean();
            //删除所有数据
            bpDataBeanBox.removeAll();
            //赋值
            bpDataBean.setSbpValue(nibpData.getSbp());
            bpDataBean.setDbpValue(nibpData.getDbp());
            bpDataBean.setHeartRateValue(nibpData.getPr());
            //保存进去
            bpDataBeanBox.put(bpDataBean);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnMeasureDataListener.onMeasureFinished();
                }
            });
            SPUtil.put(activity.getApplicationContext(), "measure_end", true);
        }
    }

    //尿检返回
    @Override
    public void onUrineChanged(UrineData urineData) {
        // The urine reading goes into the UA box, which the Healthkits "尿酸" branch also writes.
        // Whichever arrives last is the only row.
        if (urineData != null) {
            //获得盒子
            Box<UaDataBean> uaDataBeanBox = boxStore.boxFor(UaDataBean.class);
            //删除所有数据
            uaDataBeanBox.removeAll();
            //创建实体类对象
            UaDataBean uaDataBean = new UaDataBean();
            //赋值
            uaDataBean.setUaValue(urineData.getSg());
            //保存进去
            uaDataBeanBox.put(uaDataBean);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnMeasureDataListener.onMeasureFinished();
                }
            });
            SPUtil.put(activity.getApplicationContext(), "measure_end", true);
        }
        System.out.println("YkSdkUtils.onUrineChanged------------------" + urineData.getSg());
    }

    //身高体重返回
    @Override
    public void onBodyChanged(BodyData bodyData) {
        // Shares the WH box with the Healthkits "身高体重" branch. Height, weight and the body
        // composition values are set; messages stay unset.
        if (bodyData != null) {
            //获得盒子
            Box<WHDataBean> whDataBeanBox = boxStore.boxFor(WHDataBean.class);
            //删除所有数据
            whDataBeanBox.removeAll();
            //创建实体类对象
            WHDataBean whDataBean = new WHDataBean();
            //赋值
            whDataBean.setHeightValue(bodyData.getHeight());
            whDataBean.setWeightValue(bodyData.getWeight());
            whDataBean.setBodyFatValue((float) bodyData.getFat());
            whDataBean.setBodyMuscleValue((float) bodyData.getMuscle());
            whDataBean.setBodyWaterValue((float) bodyData.getWater());
            //保存进去
            whDataBeanBox.put(whDataBean);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnMeasureDataListener.onMeasureFinished();
                }
            });
            SPUtil.put(activity.getApplicationContext(), "measure_end", true);
        }
    }

    //血脂返回
    @Override
    public void onBFChanged(BloodfatData bloodfatData) {
        System.out.println("YkSdkUtils.onBFChanged---------------------" + bloodfatData.getChol());
    }

    /**
     * Mirrors start(): same sdkNum branch and the same version check, so it stops the scanner that
     * was created, and with it its link, device thread and receiver.
     */
    public void stop() {
        if (sdkNum == 0) {
            HealthkitsSdk.getInstance().stop();
        } else if (sdkNum == 1) {
            if (Build.VERSION.SDK_INT > 17) {
                //版本大于17停止ble扫描
                bleController.stopScan();
                bleController.stop();
            } else {
                //版本不大于17停止SPP扫描
                bluetoothSPP.stopScan();
            }
        }
    }

    /**
     * User info is accepted only on the scanner path (sdkNum 1), where it returns "支持". Otherwise
     * it is dropped and "不支持" is returned. The result depends on the last setMeasureData call.
     */
    public String setUserInfo(UserInfo userInfo) {
        if (sdkNum == 1) {
            sendUserInfo(userInfo);
            return "支持";
        }
        return "不支持";
    }

    /**
     * Only the Healthkits SDK has a reset; on the scanner path this does nothing.
     */
    public void reset(){
        if(sdkNum ==0){
            HealthkitsSdk.getInstance().reset();
        }
    }


    /**
     * There is a single listener slot, and setting it replaces the previous one. It must be set
     * before any measurement starts, because every callback below calls it without a null check.
     */
    public void setonMeasureDataListener(onMeasureDataListener onMeasureDataListener) {
        this.mOnMeasureDataListener = onMeasureDataListener;
    }
}
