/*
 * Sets up process-wide services when the app starts: the face database, the shared system
 * parameters, the helper kit context, the device id, the vendor connector, analytics, image
 * loading and the ObjectBox store. It also keeps a static, synchronized list of live activities.
 * Lifecycle callbacks add each activity when it is created and remove it when it is destroyed, so
 * the last element is the most recently created activity. Static helpers read that list to find or
 * finish activities. decodeImage is an independent helper that loads a photo and turns it upright
 * according to its EXIF orientation.
 */
package cn.cyroro.healthbook.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.cyroro.healthbook.data.objectboxdb.MyObjectBox;
import cn.cyroro.healthbook.function.arcFace.FaceDB;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.download.SystemParams;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.cyroro.healthkits.GlobalApplication;
import com.torvolio.bridanor.connector.BridaNorManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    private final String TAG = this.getClass().toString();

    /**
     * Shared by every static helper; the synchronized wrapper locks each single call, and code
     * that locks on mActivitys uses the same lock as the wrapper.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    /**
     * Filled once in onCreate, after GlobalApplication.install, and null before then.
     */
    public static String deviceId;//设备的唯一标识
    /**
     * Static and not written anywhere in this class, so it keeps only what callers pass to
     * setActivityId.
     */
    private static String activityId;

    public static String getActivityId() {
        return activityId;
    }
    public static void setActivityId(String activityId) {
        MyApplication.activityId = activityId;
    }

    /**
     * Created in onCreate under the external cache directory path.
     */
    public FaceDB mFaceDB;
    public Uri mImage;
    public BoxStore getBoxStore() {
        return boxStore;
    }

    /**
     * Built last in onCreate, so getBoxStore returns null if it is called before onCreate has
     * finished.
     */
    private BoxStore boxStore;

    public void setCaptureImage(Uri image) {
        this.mImage = image;
    }

    public Uri getCaptureImage() {
        return mImage;
    }

    /**
     * Decodes at full size (inSampleSize 1), then rotates by the EXIF angle. For example, a
     * 4000x3000 photo tagged ROTATE_90 comes back as 3000x4000. Other orientation values, such as
     * mirrored ones, get an identity matrix. Any exception, including a failed decode that leaves
     * res null, is logged and returns null.
     */
    public static Bitmap decodeImage(String path) {
        Bitmap res;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            BitmapFactory.Options op = new BitmapFactory.Options();
            op.inSampleSize = 1;
            op.inJustDecodeBounds = false;

            res = BitmapFactory.decodeFile(path, op);
            Matrix m = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                m.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                m.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                m.postRotate(270);
            }
            Bitmap rotated = Bitmap.createBitmap(res, 0, 0, res.getWidth(), res.getHeight(), m, true);
            Log.d("com.arcsoft", "check target Image:" + rotated.getWidth() + "X" + rotated.getHeight());
            // createBitmap can hand back the source bitmap when the matrix changes nothing, so the
            // source is recycled only when a new bitmap was made.
            if (!rotated.equals(res)) {
                res.recycle();
            }
            return rotated;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 人脸识别数据库
        mFaceDB = new FaceDB(getExternalCacheDir().getPath());
        mImage = null;
        registerActivityListener();
        SystemParams.init(this);

        //全局获取context
        GlobalApplication.install(this);
        // DeviceId reads the Bluetooth address and the app context from GlobalApplication.
        deviceId = DeviceId.getDeviceId();
        super.onCreate();
        BridaNorManager.init(this);
        initUMeng();


        Fresco.initialize(this);



        // Stored in the field so that getBoxStore can hand the same instance to every caller.
        boxStore = MyObjectBox.builder().androidContext(this).build();
    }


    /**
     * Starts the analytics SDK for a phone device with no push secret, turns on its logging and
     * encrypted reporting, and selects the normal scenario type.
     */
    private void initUMeng() {
        UMConfigure.init(this, "YOUR_UMENG_APPKEY",
                "HEALTHBOOK_COMMUNITY", UMConfigure.DEVICE_TYPE_PHONE, null);

        /*
         * 设置组件化的Log开关
         */
        UMConfigure.setLogEnabled(true);

        /*
         * 设置日志加密
         */
        UMConfigure.setEncryptEnabled(true);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Appends at the end, which is why currentActivity and getTopActivity read the last index.
     */
    public void pushActivity(Activity a) {
        mActivitys.add(a);
        Log.d("SuperApplication", "activityList:size:" + mActivitys.size());
    }

    /**
     * Removes the first element equal to inst; the list size is logged after each push and pop.
     */
    public void popActivity(Activity inst) {
        mActivitys.remove(inst);
        Log.d("SuperApplication", "activityList:size:" + mActivitys.size());
    }

    /**
     * 获取当前Activity（栈中最后一个压入的）
     */
    public static Activity currentActivity() {
        // Returns null when the list is empty, otherwise the most recently created activity still
        // tracked.
        Activity activity = null;
        if (mActivitys != null && !mActivitys.isEmpty())
            activity = mActivitys.get(mActivitys.size() - 1);
        return activity;
    }

    /**
     * 结束当前Activity（栈中最后一个压入的）
     */
    public static void finishCurrentActivity() {
        if (mActivitys == null || mActivitys.isEmpty()) return;
        Activity activity = mActivitys.get(mActivitys.size() - 1);
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        // Removes the activity before finishing it. The later onActivityDestroyed callback then
        // fails its contains check and returns, so nothing is removed twice.
        if (mActivitys == null || mActivitys.isEmpty()) return;
        if (activity == null) return;
        mActivitys.remove(activity);
        activity.finish();
    }

    public static void finishActivity(Class<?> cls) {
        if (mActivitys == null || mActivitys.isEmpty()) return;

        // 遍历副本，finishActivity 会从列表中移除元素
        for (Activity activity : new ArrayList<Activity>(mActivitys)) {
            // Matches the exact class only; subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
    /**
     * Returns the earliest-created match, not the newest, or null if none is found.
     */
    public static Activity findActivity(Class<?> cls) {
        if (mActivitys == null) return null;

        for (Activity activity : mActivitys) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;

    }

    public Activity getTopActivity() {
        // Locks so that the size read and the get happen together, so a concurrent removal cannot
        // make the index go stale.
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            return mActivitys.get(size);
        }
    }

    /**
     * 当前最顶部Activity的名称
     */
    public String getTopActivityName() {
        synchronized (mActivitys) {
            int size = mActivitys.size() - 1;
            if (size < 0) {
                return null;
            }
            Activity activity = mActivitys.get(size);
            // Fully qualified class name, for example including the package.
            String clsName = activity.getClass().getName();
            return clsName;
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        // Finishes every tracked activity and then clears the list. Their destroy callbacks arrive
        // later, find the list empty and return.
        if (mActivitys == null) return;
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    private void registerActivityListener() {
        // Lifecycle callbacks exist only from API 14. Below that, nothing is tracked and every
        // lookup sees an empty list.
        if (Build.VERSION.SDK_INT < 14) {
            return;
        }
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Skips activities already removed by finishActivity or finishAllActivity.
                if (mActivitys == null || mActivitys.isEmpty() || !mActivitys.contains(activity)) {
                    return;
                }

                popActivity(activity);
            }
        });
    }
}
