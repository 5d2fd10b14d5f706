/*
 * Single entry point of the SDK. init registers the device, logs in with the app key and loads the
 * user profile through three chained HTTP requests, and the other calls work off the state that
 * chain leaves. startMeasure picks a MeasureProcess subclass by reflection from the HealthkitsType
 * name, and connects directly when a MAC address is bound for that type. setWheight uploads a
 * manual height and weight and stores them in GlobalApplication, where the body-fat processes look
 * for them. Bound addresses live in a SharedPreHelper keyed by the type name.
 */
package com.cyroro.healthkits.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.R;
import com.cyroro.healthkits.d.HttpHelper;
import com.cyroro.healthkits.entity.ItemUploadParams;
import com.cyroro.healthkits.entity.ResponseBody;
import com.cyroro.healthkits.exception.DetailedException;
import com.cyroro.healthkits.prefs.SharedPreHelper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HealthkitsSdk {

  private static final String TAG = "HealthkitsSdk";

  private static final String MAC_ADDRESS_KEY = "MacAddress";

  /**
   * Created lazily by getInstance; all callers share this one object and its current process.
   */
  private static HealthkitsSdk instance;

  private Context context;

  /**
   * The running process. startMeasure stops it before replacing it, and stop clears it.
   */
  private MeasureProcess currentProcess;

  /**
   * Handed to every process startMeasure creates and to setWheight uploads.
   */
  private OnMeasureCallBack measureCallBack;

  private SharedPreHelper addressStore;

  private String uid;

  private String nickname;

  /**
   * Set true as soon as the register request succeeds, before token login and user info are
   * fetched, and false when registration fails. startMeasure and setWheight do nothing while it is
   * false.
   */
  private boolean initSuccess = false;

  private HealthkitsSdk() {

  }

  /**
   * The synchronized block re-tests instance, so two threads that both pass the first check still
   * build only one object.
   */
  public static HealthkitsSdk getInstance() {
    if (instance == null) {
      synchronized (HealthkitsSdk.class) {
        if (instance == null) {
          instance = new HealthkitsSdk();
        }
      }
    }
    return instance;
  }

  /**
   * Each constant name is both the prefix of the process class startMeasure loads (FatBeitai gives
   * FatBeitaiProcess) and the preference key for its bound MAC. Renaming one changes the class
   * looked up and leaves the saved binding under the old key.
   */
  public static enum HealthkitsType {
    // 贝泰血压计
    BpBeitai,
    // 迈博伯血压计
    BpMaibobo,
    // 迈博伯血压计
    BpMaibobo2,
    // 迈博伯血压计
    BpMaibobo3,
    // 血氧
    O2, CnmHC, CnmBEA,
    // 分体体重秤
    WheightFenti,
    // 合体体重秤
    WheightHeti,
    // 三合一体重秤
    WheightSanheyi,


    // 贝泰体脂秤
    FatBeitai,
    // 意泰康体脂秤
    FatYitikang, GLU, UA, CHOL,
    // 血红蛋白
    Hb
  }

  /**
   * Stores the MAC under the type's constant name. A later startMeasure for that type then
   * connects to it directly instead of calling start().
   */
  public void bindAddress(HealthkitsType type, String mac) {
    addressStore().putString(type.name(), mac);
  }

  public String getBindedAddress(HealthkitsType type) {
    return addressStore().getString(type.name());
  }

  // Bindings are made from settings screens that may open before init has run.
  private SharedPreHelper addressStore() {
    if (addressStore == null) {
      addressStore = new SharedPreHelper(GlobalApplication.getAppContext(), MAC_ADDRESS_KEY);
    }
    return addressStore;
  }

  public String getNickname() {
    return nickname;
  }

  public OnMeasureCallBack getOnMeasureCallBack() {
    return measureCallBack;
  }

  public String getUid() {
    return uid;
  }

  // 初始化
  public void init(Context context, String appId, final String appKey, final HealthkitsCallBack callBack) {
    // The context kept here is reused for resources by setWheight and by every process
    // startMeasure creates.
    this.context = context;

    // Replaces any store that addressStore() created lazily. startMeasure reads this field
    // directly, which works because initSuccess can only turn true after this line has run.
    addressStore = new SharedPreHelper(context, MAC_ADDRESS_KEY);

    String loginUrl = "http://service.example/api/sdk/register?appid=" + appId + "&deviceId="
        + GlobalApplication.instance.getBluetoothAddress();

    // Register request. Its success triggers the token login, whose success triggers the user-info
    // request. callBack fires at the first failing step or after user info is stored, but a
    // register failure with an unlisted errno produces no callback.
    HttpHelper.get(loginUrl, new AsyncHttpResponseHandler() {
      @Override
      public void onFailure(int i, Header[] headers, byte[] responseByte, Throwable throwable) {
        Log.e(TAG, "---------------sdk初始化失败");
        initSuccess = false;
        try {
          ResponseBody response = ResponseBody.parse(responseByte);
          // Server errno values map to SDK codes: 60001 gives 406 (invalid device ID), 60002 gives
          // 404 (invalid app ID), and 60003 gives 407 (device limit reached). Any other errno is
          // logged but calls neither callback method.
          switch (response.getErrno()) {
            case 60001:
              Log.e(TAG, "设备ID无效");
              callBack.onError(406, "设备ID无效");
              break;
            case 60002:
              callBack.onError(404, "APP ID无效");
              Log.e(TAG, "appId无效");
              break;
            case 60003:
              Log.e(TAG, "超过最大设备数量");
              callBack.onError(407, "超过最大设备数");
              break;
            default:
              break;
          }
        } catch (DetailedException e) {
          Log.e(TAG, "网络异常");
          callBack.onError(402, e.getDetail());
        }

      }

      @Override
      public void onSuccess(int i, Header[] headers, byte[] response) {
        initSuccess = true;
        Log.i(TAG, "---------------sdk注册成功");

        String url = "http://service.example/api/auth/login/phone/partner/v2?token=" + appKey + "&deviceId="
            + GlobalApplication.instance.getBluetoothAddress();
        // the query carries the login token, so only the path is logged
        Log.i(TAG, "---------------token login url=" + url.substring(0, url.indexOf('?')));
        HttpHelper.get(url, new AsyncHttpResponseHandler() {
          @Override
          public void onSuccess(int i, Header[] headers, byte[] response) {
            System.out.println(new String(response));
            System.out.println(Arrays.toString(headers));

            Log.i(TAG, new String(response));
            // Cookies from the login response are registered with HttpHelper before the user-info
            // request below is issued.
            for (Header header : headers) {
              if (header.getName().equals("Set-Cookie")) {
                HttpHelper.addCookie(header.getValue());
              }
            }

            HttpHelper.get("http://service.example/api/user/info", new AsyncHttpResponseHandler() {

              @Override
              public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e(TAG, "---------------fail:获取用户信息失败");
                callBack.onError(402, "获取用户信息失败");
              }

              @Override
              public void onSuccess(int i, Header[] headers, byte[] response) {
                try {
                  System.out.println(new String(response));
                  // The data field must be a JSON object with string uid, nickname and sex and an
                  // integer age. A wrong type, an unparsable sex or a missing age throws and is
                  // reported as 402.
                  JSONObject rtnObj =
                      (JSONObject) ((JSONObject) ResponseBody.parse(response).getData());
                  uid = (String) rtnObj.get("uid");
                  nickname = (String) rtnObj.get("nickname");
                  // uid also becomes the GlobalApplication user key.
                  GlobalApplication.instance.setUserKey(uid);

                  int sex = Integer.parseInt((String) rtnObj.get("sex"));
                  Integer age = (Integer) rtnObj.get("age");

                  // sex goes into setDataSource and age into setDeviceType. The body-fat formula
                  // and the three-in-one scale read them back from there.
                  GlobalApplication.instance.setDataSource(sex);
                  GlobalApplication.instance.setDeviceType(age.intValue());

                  // 回调
                  callBack.onSuccess();
                  Log.i(TAG, "---------------init healthkits sdk success");
                } catch (Exception e) {
                  e.printStackTrace();
                  Log.e(TAG, "---------------fail:" + e.getMessage());
                  callBack.onError(402, "获取用户信息失败");
                }

              }
            });
          }

          @Override
          public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // 回调
            callBack.onError(402, "token登录失败!");
            Log.e(TAG, "---------------fail:token登录失败!");
            Log.e(TAG, throwable.getLocalizedMessage());
            Log.e(TAG, "---------------status:" + i + " ");

          }
        });
      }
    });
  }

  public boolean isInitSuccess() {
    return initSuccess;
  }

  public void reset() {
    // Clears shared measurement state in GlobalApplication only. Init status, uid and the current
    // process are left as they are.
    GlobalApplication.instance.resetState();
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setOnMeasureCallBack(OnMeasureCallBack callback) {
    measureCallBack = callback;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  /**
   * Parameters come as (weight, height). setVisceraRate receives height and setBmr receives
   * weight, which are the values FatBeitaiProcess and FatYitikangProcess check before creating a
   * device.
   */
  public void setWheight(float weight, float height) {
    if (!initSuccess) {
      Log.e(TAG, "sdk初始化失败");
      return;
    }

    Map<String, Object> params = new HashMap<String, Object>();
    params.put("source", "android-sdk");
    params.put("deviceId", GlobalApplication.instance.getBluetoothAddress());
    // TextUtils.isEmpty also covers null, so a missing kiosk id is sent as an empty string.
    String location =
        TextUtils.isEmpty(GlobalApplication.instance.getKioskDeviceId()) ? "" : GlobalApplication.instance.getKioskDeviceId();
    params.put("location", location);
    params.put("reportId", GlobalApplication.instance.getReportId());
    params.put("diagnose", true);
    params.put("rank", true);
    params.put("height", height);
    params.put("weight", weight);

    GlobalApplication.instance.setVisceraRate(height); // 设置身高 cm
    GlobalApplication.instance.setBmr(weight); // 设置体重 kg
    GlobalApplication.instance.setSynced(true); // 同步是否成功

    ItemUploadParams upParams =
        new ItemUploadParams(context, context.getResources().getString(R.string.server_addr)
            + context.getResources().getString(R.string.server_upload_addr), params, false);

    // Uses whichever callback was registered with setOnMeasureCallBack at the time of this call.
    new MeasureProcess.ResultTask(measureCallBack).execute(upParams);
  }

  /**
   * 开始测量
   *
   * @param type 要测量的类型
   */
  public void startMeasure(HealthkitsType type) {
    // 该方法开始各个类型的测量
    if (!initSuccess) {
      Log.e(TAG, "---------------sdk初始化失败");
      return;
    }
    try {
      if (currentProcess != null) {
        Log.i(TAG, "---------------停止上一测量");
        currentProcess.stop();
      }
      // For example, type Hb resolves to com.cyroro.healthkits.sdk.HbProcess. A type without a
      // matching class, or any failure while constructing or starting it, lands in the catch below
      // and is logged as unsupported.
      String procName = "com.cyroro.healthkits.sdk." + type.toString() + "Process";
      Class procClass = Class.forName(procName);
      Constructor proc =
          procClass.getDeclaredConstructor(new Class[] {Context.class, OnMeasureCallBack.class});
      proc.setAccessible(true);
      currentProcess = (MeasureProcess) proc.newInstance(context, measureCallBack);

      // If bonded already, just connect. Or start measure.
      String address = addressStore.getString(type.name());
      // A null or empty saved address, as left by unBindAddress, falls back to start().
      if (address != null && !address.isEmpty()) {
        currentProcess.startMeasure(address);
      } else {
        currentProcess.start();
      }

      Log.i(TAG, "---------------开始测量" + type.toString());
    } catch (Exception e) {
      Log.e(TAG, "---------------" + e.toString());
      Log.e(TAG, "com.cyroro.healthkits.sdk." + type.toString() + "Process");
      Log.e(TAG, "暂不支持该测量类型：" + type.toString());
    }
  }

  public void stop() {
    // 该方法停止目前的测量
    if (currentProcess != null) {
      Log.d(TAG,  "停止当前测量"+ currentProcess.getClass().toString());
      currentProcess.stop();
      // Unlike the replacement in startMeasure, this waits 500 ms on the calling thread after
      // stop() before dropping the reference. An interrupt only cuts the wait short.
      try {
        // 暂停0.5s后,真正停止
        Thread.sleep(500);
      } catch (InterruptedException e) {
        Log.e(TAG, e.toString());
      }
      currentProcess = null;
    }
  }

  public void unBindAddress(HealthkitsType type) {
    // Writes null under the type's key rather than removing it, and startMeasure then treats the
    // type as unbound.
    addressStore().putString(type.name(), null);
  }

}
