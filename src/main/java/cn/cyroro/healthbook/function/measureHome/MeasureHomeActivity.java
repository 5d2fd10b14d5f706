/*
 * Shows a grid of nine measurement kinds and starts the matching measurement activity with the
 * device model the user picked. It colours each kind's name once that kind has been measured,
 * prints a receipt of stored results through the bound printer service, and offers to upload the
 * report on exit. State passes mostly through SPUtil: saved device indexes, per-kind "_is_ok"
 * flags, measured values and the "id_healthy" record id. A grid tap goes through a Handler delay
 * that tells a single tap from a triple tap. Printing begins when update receives code 1 from
 * BluetoothObserver and runs sendReceipt and then printLabelDownAndExcute, which need mGpService
 * bound in onCreate.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.api.ApiServiceManager;
import cn.cyroro.healthbook.function.GbprintAndBluetooth.BluetoothObserver;
import cn.cyroro.healthbook.function.measureBp.MeasureBpActivity;
import cn.cyroro.healthbook.function.measureChol.MeasureCholActivity;
import cn.cyroro.healthbook.function.measureCnm.MeasureCnmActivity;
import cn.cyroro.healthbook.function.measureFat.MeasureFatActivity;
import cn.cyroro.healthbook.function.measureGlu.MeasureGluActivity;
import cn.cyroro.healthbook.function.measureHb.MeasureHbActivity;
import cn.cyroro.healthbook.function.measureO2.MeasureO2Activity;
import cn.cyroro.healthbook.function.measureUa.MeasureUaActivity;
import cn.cyroro.healthbook.function.measureWheight.MeasureWheightActivity;
import cn.cyroro.healthbook.utils.GbPrintUtils;
import cn.cyroro.healthbook.utils.MyEntry;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.cyroro.healthkits.sdk.HealthkitsCallBack;
import com.cyroro.healthkits.sdk.HealthkitsSdk;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener for taps on the per-kind icon ids and Observer for the integer
 * codes BluetoothObserver delivers to update.
 */
public class MeasureHomeActivity extends ViewActivity implements View.OnClickListener,Observer {

    @BindView(R.id.gv_measure_home)
    GridView gv_measure_home;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    Activity instance;

    /**
     * Device choice shared by both initDialog variants: a list tap stores the picked row here, and
     * -1 stands for no pick. The int variant resets it to -1 after a launch or a cancel.
     */
    private int index = -1;
    /**
     * Each name array is parallel to the HealthkitsType array after it: dialog row i and saved
     * index i both select type i. For example, picking the second blood-pressure name stores
     * bpIndex 1 and sends BpMaibobo. Adding a model means adding to both arrays at the same
     * position.
     */
    private String[] bp = {"倍泰血压器","脉搏波血压器","脉搏波（小）血压器"};
    private  HealthkitsSdk.HealthkitsType[] bpHealthkitsType={
            HealthkitsSdk.HealthkitsType.BpBeitai,
            HealthkitsSdk.HealthkitsType.BpMaibobo,
            HealthkitsSdk.HealthkitsType.BpMaibobo2};
    private String[] o2 = {"血氧仪"};
    private  HealthkitsSdk.HealthkitsType[] o2HealthkitsType={
            HealthkitsSdk.HealthkitsType.O2
    };

    private String[] cnm = {"生物电(2.0)","生物电(4.0)"};
    private  HealthkitsSdk.HealthkitsType[] cnmHealthkitsType={
            HealthkitsSdk.HealthkitsType.CnmHC,
            HealthkitsSdk.HealthkitsType.CnmBEA
    };

    /**
     * Three names map to three types here, so a saved wheightIndex of 0, 1 or 2 is valid and any
     * other value would index past the type array.
     */
    private String[] wheight = {"身高体重（合体）","身高体重（分体）","身高体重（三合一）"};
    private  HealthkitsSdk.HealthkitsType[] wheightHealthkitsType={
            HealthkitsSdk.HealthkitsType.WheightHeti,
            HealthkitsSdk.HealthkitsType.WheightFenti,
            HealthkitsSdk.HealthkitsType.WheightSanheyi};

    private String[] fat = {"倍泰体脂仪","益体康体脂仪"};
    private  HealthkitsSdk.HealthkitsType[] fatHealthkitsType={
            HealthkitsSdk.HealthkitsType.FatBeitai,
            HealthkitsSdk.HealthkitsType.FatYitikang};

    private String[] glu = {"血糖"};
    private  HealthkitsSdk.HealthkitsType[] gluHealthkitsType={
            HealthkitsSdk.HealthkitsType.GLU
    };

    private String[] ua = {"尿酸"};
    private  HealthkitsSdk.HealthkitsType[] uaHealthkitsType={
            HealthkitsSdk.HealthkitsType.UA
    };

    private String[] chol = {"胆固醇"};
    private  HealthkitsSdk.HealthkitsType[] cholHealthkitsType={
            HealthkitsSdk.HealthkitsType.CHOL
    };

    private String[] hb = {"血红蛋白"};
    private  HealthkitsSdk.HealthkitsType[] hbHealthkitsType={
            HealthkitsSdk.HealthkitsType.Hb
    };

    /**
     * One reusable intent per measurement activity, built in initIntent. Each launch overwrites
     * the single type extra before startActivity, so the intent carries only the latest choice.
     */
    private Intent bpIntent;
    private Intent o2Intent;
    private Intent cnmIntent;
    private Intent wheightIntent;
    private Intent fatIntent;
    private Intent gluIntent;
    private Intent uaIntent;
    private Intent cholIntent;
    private Intent hbIntent;


    private MeasureNewHomeContract.Presenter presenter;
    /**
     * Grid items in the order initList adds them. Positions 0 to 8 must keep the same order as
     * dialogList, the initDialog(int) switch, the handler's message-1 switch and initGridItemView,
     * because all of them treat the position as the measurement kind.
     */
    private ArrayList<MeasureHomeGridBean> measureHomeBeenGridList;
    /**
     * Name arrays by grid position, used by handler message 2 to open the device dialog for the
     * tapped kind.
     */
    private ArrayList<String[]> dialogList;

    private ProgressDialog dialog;

    private Timer timer;

    private int timerIndex = 0;

    /**
     * Login token read from preferences in onCreate and reused by the SDK init in onStart and
     * onRestart; empty when no token was saved.
     */
    private String token = "";

    /**
     * Print service interface, null until PrinterServiceConnection connects and again after it
     * disconnects; the print calls receive whatever it holds at call time.
     */
    private GpService mGpService;
    private PrinterServiceConnection conn = null;
    private ProgressDialog printProgressDialog;
    private static final int REQUEST_PRINT_LABEL = 0xFD;
    /**
     * Default Bluetooth adapter, used in update to list bonded devices or restart discovery;
     * getDefaultAdapter returns null on hardware without Bluetooth.
     */
    private BluetoothAdapter mBtAdapter;
    private BluetoothDevice mDevice;


    /**
     * Stops receiving Bluetooth printer codes when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Observable.deleteObservers clears the whole observer list of the shared
        // BluetoothObserver, so any other observer registered on it is removed as well.
        BluetoothObserver.getInstance().deleteObservers();
    }

    /**
     * Reacts to integer codes from BluetoothObserver: 1 builds and sends the receipt, 3 (logged as
     * pairing success) and 7 with a bonded device found lead to connectOrDisConnectToDevice, and 6
     * calls gpPrint; other codes are ignored.
     */
    @Override
    public void update(Observable observable, Object i) {
        // The argument is unboxed as an Integer, so a notification carrying any other object type
        // throws ClassCastException here.
        switch ((int)i){
            case 1:
                sendReceipt();
                break;
            case 3:
                Log.d("aaaa","配对成功");
                GbPrintUtils.connectOrDisConnectToDevice(mGpService);
                break;
            case 6:
                GbPrintUtils.gpPrint(this, mGpService);
                break;
            case 7:
                // Looks among the bonded devices for the printer; with none found, discovery is
                // restarted instead of connecting.
                mDevice = GbPrintUtils.doGetBondedDevices(this, mBtAdapter);
                if (mDevice!=null){
                    GbPrintUtils.connectOrDisConnectToDevice(mGpService);//配对
                } else {
                    mBtAdapter.startDiscovery();//重新搜索
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_home;
    }

    /**
     * Order matters here: the token is read before the SDK init, the user check runs before
     * anything reads stored results, initIntent runs before initGridView so grid taps find built
     * intents, and initList fills the lists the grid adapter receives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // Defaults to an empty string when no user is logged in; the same value is passed to every
        // later SDK init.
        token = (String) SPUtil.get(getApplicationContext(), "login_user_token", "");
        // Success is ignored and errors are only logged, so the activity carries on whether or not
        // the SDK initialised.
        HealthkitsSdk.getInstance().init(this.getApplicationContext(), "YOUR_HEALTHKITS_APP_KEY", token, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorcode, String message) {
                Log.e("HealthkitsSdk","MeasureHomeActivity错误代码："+errorcode+","+message);
            }
        });
        String phoneNumberTemp = (String) SPUtil.get(getApplicationContext(), "login_user_phone_number","");
        // "user_phone_number" names the user whose results are kept; another user's are cleared
        // (as MainActivity does) before they would be shown or printed as this user's.
        if (!TextUtils.equals(phoneNumberTemp, (String) SPUtil.get(getApplicationContext(), "user_phone_number", ""))) {
            SPUtil.removeData(getApplicationContext());
        }
        // Stored after the comparison so the next start checks against this user.
        SPUtil.put(getApplicationContext(),"user_phone_number",phoneNumberTemp);
        // show followed by dismiss leaves a dialog that already carries its message, so
        // showPrintProgressDialog only has to show or hide it; the instance from the constructor
        // is replaced at once.
        this.printProgressDialog = new ProgressDialog(this);
        this.printProgressDialog = ProgressDialog.show(this, "", "正在打印，请稍等！");
        this.printProgressDialog.dismiss();
        this.conn = new PrinterServiceConnection();
        Intent intent = new Intent(this, GpPrintService.class);
        // BIND_AUTO_CREATE starts GpPrintService if needed; mGpService is set only when
        // onServiceConnected runs later, so a print attempted before then finds it null.
        this.bindService(intent, conn, Context.BIND_AUTO_CREATE); // bindService

        // Registers this activity for the printer codes handled in update; onDestroy removes it.
        BluetoothObserver.getInstance().addObserver(this);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        this.dialog = new ProgressDialog(this);

        initIntent();
        measureHomeBeenGridList = new ArrayList<>();
        dialogList = new ArrayList<>();
        initList();
        initGridView();
    }

    /**
     * Shows or hides the print progress dialog built in onCreate; sendReceipt shows it and handler
     * message 3 hides it one second after the send.
     */
    private void showPrintProgressDialog(boolean b){
        if (b){
            printProgressDialog.show();
        } else {
            printProgressDialog.dismiss();
        }
    }

    /**
     * Builds a fresh adapter over measureHomeBeenGridList and installs the tap listener. It runs
     * in onCreate, onStart and onRestart, so each time the screen comes back the grid is rebuilt
     * and the name colours are recomputed from the saved flags.
     */
    private void initGridView() {
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(2);
        final MeasureHomeGridAdapter measureHomeGridAdapter = new MeasureHomeGridAdapter(measureHomeBeenGridList,typeList,MeasureHomeActivity.this);
        gv_measure_home.setAdapter(measureHomeGridAdapter);
        // The listener given to each measurement class calls notifyDataSetChanged on this adapter,
        // which re-runs getView and so re-reads the measured flags.
        MeasureBpActivity measureBpActivity = new MeasureBpActivity();
        measureBpActivity.setOnBackClickListener(new MeasureBpActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureO2Activity measureO2Activity = new MeasureO2Activity();
        measureO2Activity.setOnBackClickListener(new MeasureO2Activity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureCnmActivity measureCnmActivity = new MeasureCnmActivity();
        measureCnmActivity.setOnBackClickListener(new MeasureCnmActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureWheightActivity measureWheightActivity = new MeasureWheightActivity();
        measureWheightActivity.setOnBackClickListener(new MeasureWheightActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureFatActivity measureFatActivity = new MeasureFatActivity();
        measureFatActivity.setOnBackClickListener(new MeasureFatActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureGluActivity measureGluActivity = new MeasureGluActivity();
        measureGluActivity.setOnBackClickListener(new MeasureGluActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureUaActivity measureUaActivity = new MeasureUaActivity();
        measureUaActivity.setOnBackClickListener(new MeasureUaActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureCholActivity measureCholActivity = new MeasureCholActivity();
        measureCholActivity.setOnBackClickListener(new MeasureCholActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        MeasureHbActivity measureHbActivity = new MeasureHbActivity();
        measureHbActivity.setOnBackClickListener(new MeasureHbActivity.onBackClickListener() {
            @Override
            public void onBackClick() {
                measureHomeGridAdapter.notifyDataSetChanged();
            }
        });
        // 给GridView添加单击事件 设置Item监听事件
        gv_measure_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Saved for the delayed handler message, which reads it only when it fires, so the
                // most recently tapped position wins.
                positionIndex = position;
                // mHints keeps the uptimes of the last three taps: the oldest is shifted out and
                // the newest written at the end.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length-1);
                mHints[mHints.length-1] = SystemClock.uptimeMillis();
                // Three taps within 700 ms count as a triple tap. For taps at 1000, 1200 and 1400
                // ms the span is 1400 - 1000 = 400, so the device dialog opens; after only two
                // taps the first slot still holds an older time (0 at start), so the span is large
                // and the tap is treated as a single one.
                if(mHints[mHints.length-1]-mHints[0] <= 700) {
                    //连续快速点击，弹出设备选择框
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    // Removing message 1 drops the launch scheduled by the earlier taps of the
                    // triple tap; the dialog follows 400 ms later.
                    handler.sendEmptyMessageDelayed(2,400);
                } else {
                    handler.removeMessages(1);
                    // Each ordinary tap cancels the pending launch and schedules a new one 720 ms
                    // out, longer than the 700 ms window, so a tap that turns into a triple tap is
                    // cancelled before it fires.
                    handler.sendEmptyMessageDelayed(1, 720);
                }

            }
        });
    }

    /**
     * Rebuilds the grid and re-initialises the SDK with the token read in onCreate, so results
     * saved while another activity was in front show up in the colours.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initGridView();
        HealthkitsSdk.getInstance().init(this.getApplicationContext(), "YOUR_HEALTHKITS_APP_KEY", token, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorcode, String message) {
                Log.e("HealthkitsSdk","MeasureHomeActivity错误代码"+errorcode+","+message);
            }
        });
    }

    /**
     * Android calls onStart right after this, which repeats the same two steps.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initGridView();
        HealthkitsSdk.getInstance().init(this.getApplicationContext(), "YOUR_HEALTHKITS_APP_KEY", token, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorcode, String message) {
                Log.e("HealthkitsSdk","MeasureHomeActivity错误代码"+errorcode+","+message);
            }
        });

    }

    /**
     * Intents are built with the application context and reused for every launch; this must run
     * before any tap or dialog, since those dereference them.
     */
    private void initIntent() {
        bpIntent = new Intent(getApplicationContext(), MeasureBpActivity.class);
        o2Intent = new Intent(getApplicationContext(), MeasureO2Activity.class);
        cnmIntent = new Intent(getApplicationContext(), MeasureCnmActivity.class);
        wheightIntent = new Intent(getApplicationContext(), MeasureWheightActivity.class);
        fatIntent = new Intent(getApplicationContext(), MeasureFatActivity.class);
        gluIntent = new Intent(getApplicationContext(), MeasureGluActivity.class);
        uaIntent = new Intent(getApplicationContext(), MeasureUaActivity.class);
        cholIntent = new Intent(getApplicationContext(), MeasureCholActivity.class);
        hbIntent = new Intent(getApplicationContext(), MeasureHbActivity.class);
    }

    /**
     * Handles taps on the per-kind icon views: with no saved device index for the kind it asks
     * through initDialog(String), otherwise it launches directly with the saved type.
     */
    @Override
    public void onClick(View v) {
        int index;
        switch (v.getId()) {
            case R.id.ic_bp:
                // The local index shadows the field, so reading the saved choice here leaves the
                // dialogs' shared index untouched.
                index = (int) SPUtil.get(getApplicationContext(), "bpIndex", -1);
                if (index==-1){
                    initDialog("bp", bp);
                } else {
                    // The saved index is used directly as an array index, so it must lie within
                    // the length of that kind's type array.
                    bpIntent.putExtra("bp_type",bpHealthkitsType[index]);
                    startActivity(bpIntent);
                }
                break;
            case R.id.ic_o2:
                index = (int) SPUtil.get(getApplicationContext(), "o2Index", -1);
                if (index==-1){
                    initDialog("o2", o2);
                } else {
                    o2Intent.putExtra("o2_type",o2HealthkitsType[index]);
                    startActivity(o2Intent);
                }
                break;
            case R.id.ic_cnm:
                index = (int) SPUtil.get(getApplicationContext(), "cnmIndex", -1);
                if (index==-1){
                    initDialog("cnm", cnm);
                } else {
                    cnmIntent.putExtra("cnm_type",cnmHealthkitsType[index]);
                    startActivity(cnmIntent);
                }
                break;
            case R.id.ic_wheight:
                index = (int) SPUtil.get(getApplicationContext(), "wheightIndex", -1);
                if (index==-1){
                    initDialog("wheight", wheight);
                } else {
                    wheightIntent.putExtra("wheight_type",wheightHealthkitsType[index]);
                    startActivity(wheightIntent);
                }
                break;
            case R.id.ic_fat:
                index = (int) SPUtil.get(getApplicationContext(), "fatIndex", -1);
                if (index==-1){
                    initDialog("fat", fat);
                } else {
                    fatIntent.putExtra("fat_type",fatHealthkitsType[index]);
                    startActivity(fatIntent);
                }
                break;
            case R.id.ic_glu:
                index = (int) SPUtil.get(getApplicationContext(), "gluIndex", -1);
                if (index==-1){
                    initDialog("glu", glu);
                } else {
                    gluIntent.putExtra("glu_type",gluHealthkitsType[index]);
                    startActivity(gluIntent);
                }
                break;
            case R.id.ic_ua:
                index = (int) SPUtil.get(getApplicationContext(), "uaIndex", -1);
                if (index==-1){
                    initDialog("ua", ua);
                } else {
                    uaIntent.putExtra("ua_type",uaHealthkitsType[index]);
                    startActivity(uaIntent);
                }
                break;
            case R.id.ic_chol:
                index = (int) SPUtil.get(getApplicationContext(), "cholIndex", -1);
                if (index==-1){
                    initDialog("chol", chol);
                } else {
                    cholIntent.putExtra("chol_type",cholHealthkitsType[index]);
                    startActivity(cholIntent);
                }
                break;
            case R.id.ic_hb:
                index = (int) SPUtil.get(getApplicationContext(), "hbIndex", -1);
                if (index==-1){
                    initDialog("hb", hb);
                } else {
                    hbIntent.putExtra("hb_type",hbHealthkitsType[index]);
                    startActivity(hbIntent);
                }
                break;
        }
    }

    /**
     * Device dialog for onClick: a list tap sets index, and OK stores it under the kind's
     * preference key and launches that kind's activity with the chosen type. Cancel leaves index
     * as it is.
     */
    private void initDialog(final String type, String[] data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MeasureHomeActivity.this,R.style.MyAlertDialogStyle);
        builder.setTitle("请选择测量设备");
        //    指定下拉列表的显示数据
        final String[] cities = data;
        //    设置一个下拉的列表选择项
        builder.setSingleChoiceItems(cities, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                index = which;//获取选择的Item下标
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // type is matched against the same literal keys that onClick passes, one branch
                // per kind.
                if (type == "bp") {
                    SPUtil.put(getApplicationContext(),"bpIndex",index);
                    bpIntent.putExtra("bp_type",bpHealthkitsType[index]);
                    startActivity(bpIntent);
                } else if (type == "o2") {
                    SPUtil.put(getApplicationContext(),"o2Index",index);
                    o2Intent.putExtra("o2_type",o2HealthkitsType[index]);
                    startActivity(o2Intent);
                } else if (type == "cnm") {
                    SPUtil.put(getApplicationContext(),"cnmIndex",index);
                    cnmIntent.putExtra("cnm_type",cnmHealthkitsType[index]);
                    startActivity(cnmIntent);
                } else if (type == "wheight") {
                    SPUtil.put(getApplicationContext(),"wheightIndex",index);
                    wheightIntent.putExtra("wheight_type",wheightHealthkitsType[index]);
                    startActivity(wheightIntent);
                } else if (type == "fat") {
                    SPUtil.put(getApplicationContext(),"fatIndex",index);
                    fatIntent.putExtra("fat_type",fatHealthkitsType[index]);
                    startActivity(fatIntent);
                } else if (type == "glu") {
                    SPUtil.put(getApplicationContext(),"gluIndex",index);
                    gluIntent.putExtra("glu_type",gluHealthkitsType[index]);
                    startActivity(gluIntent);
                } else if (type == "ua") {
                    SPUtil.put(getApplicationContext(),"uaIndex",index);
                    uaIntent.putExtra("ua_type",uaHealthkitsType[index]);
                    startActivity(uaIntent);
                } else if (type == "chol") {
                    SPUtil.put(getApplicationContext(),"cholIndex",index);
                    cholIntent.putExtra("chol_type",cholHealthkitsType[index]);
                    startActivity(cholIntent);
                } else if (type == "hb") {
                    SPUtil.put(getApplicationContext(), "hbIndex", index);
                    hbIntent.putExtra("hb_type", hbHealthkitsType[index]);
                    startActivity(hbIntent);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        builder.show();
    }

    /**
     * Device dialog for grid taps, keyed by grid position; it cannot be dismissed by the back key
     * or an outside touch, so one of its buttons must close it.
     */
    private void initDialog(final int position , String[] data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MeasureHomeActivity.this,R.style.MyAlertDialogStyle);
        final AlertDialog alertDialog = builder.create();
        builder.setTitle("请选择测量设备");
        //    指定下拉列表的显示数据
        builder.setCancelable(false);
        final String[] cities = data;
        //    设置一个下拉的列表选择项
        builder.setSingleChoiceItems(cities, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list starts with no row checked (-1), so index keeps its reset value until
                // the user picks a row.
                index = which;//获取选择的Item下标
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int temp_index = index;
                // OK with nothing picked shows a toast instead of launching, and nothing is saved.
                if (temp_index==-1){
                    alertDialog.dismiss();
                    ToastUtils.MakeToast("请选择一个设备", getApplicationContext());
                } else {
                    // The position picks both the preference key and the type array; for position
                    // 3 with pick 2 it saves wheightIndex 2 and sends WheightSanheyi.
                    switch (position){
                        case 0:
                            SPUtil.put(getApplicationContext(),"bpIndex",temp_index);
                            bpIntent.putExtra("bp_type",bpHealthkitsType[temp_index]);
                            startActivity(bpIntent);
                            break;
                        case 1:
                            SPUtil.put(getApplicationContext(),"o2Index",temp_index);
                            o2Intent.putExtra("o2_type",o2HealthkitsType[temp_index]);
                            startActivity(o2Intent);
                            break;
                        case 2:
                            SPUtil.put(getApplicationContext(),"cnmIndex",temp_index);
                            cnmIntent.putExtra("cnm_type",cnmHealthkitsType[temp_index]);
                            startActivity(cnmIntent);
                            break;
                        case 3:
                            SPUtil.put(getApplicationContext(),"wheightIndex",temp_index);
                            wheightIntent.putExtra("wheight_type",wheightHealthkitsType[temp_index]);
                            startActivity(wheightIntent);
                            break;
                        case 4:
                            SPUtil.put(getApplicationContext(),"fatIndex",temp_index);
                            fatIntent.putExtra("fat_type",fatHealthkitsType[temp_index]);
                            startActivity(fatIntent);
                            break;
                        case 5:
                            SPUtil.put(getApplicationContext(),"gluIndex",temp_index);
                            gluIntent.putExtra("glu_type",gluHealthkitsType[temp_index]);
                            startActivity(gluIntent);
                            break;
                        case 6:
                            SPUtil.put(getApplicationContext(),"uaIndex",temp_index);
                            uaIntent.putExtra("ua_type",uaHealthkitsType[temp_index]);
                            startActivity(uaIntent);
                            break;
                        case 7:
                            SPUtil.put(getApplicationContext(),"cholIndex",temp_index);
                            cholIntent.putExtra("chol_type",cholHealthkitsType[temp_index]);
                            startActivity(cholIntent);
                            break;
                        case 8:
                            SPUtil.put(getApplicationContext(),"hbIndex",temp_index);
                            hbIntent.putExtra("hb_type",hbHealthkitsType[temp_index]);
                            startActivity(hbIntent);
                            break;
                    }
                    // Reset so that the next opening of this dialog does not reuse this pick if OK
                    // is pressed without a choice.
                    index = -1;
                }


            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A pick made before cancelling is dropped, so the next dialog starts with none.
                index = -1;
                alertDialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Butter Knife click handler for the rl_back and rl_print views.
     */
    @OnClick({R.id.rl_back,R.id.rl_print})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.rl_back:
                exit();
                break;
            case R.id.rl_print:
                // Printing needs a health record id; without one the user gets a not-measured
                // toast and the printer service is not called.
                if (TextUtils.isEmpty((String) SPUtil.get(getApplicationContext(), "id_healthy",""))){
                    ToastUtils.MakeToast("未检测",getApplicationContext());
                } else {
                    // Only the printer check runs here; the receipt itself is built in sendReceipt
                    // when update receives code 1.
                    GbPrintUtils.checkGPprinter(mGpService);
                }
                break;
        }
    }

    /**
     * The back key is routed to exit, and returning true stops the default handling that would
     * close the activity at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks the user to confirm leaving; confirming also uploads the report when a health record id
     * exists.
     */
    private void exit() {
        final String user_id_healthky_id = (String) SPUtil.get(getApplicationContext(),"id_healthy","");
        String measureHomeTime = (String) SPUtil.get(getApplicationContext(),"glu_time","");
        AlertDialog.Builder builder = new AlertDialog.Builder(MeasureHomeActivity.this);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.setCancelable(false);
        builder.setMessage("确定要退出，并上传体检报告吗？");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Without a health record id the activity closes after a toast. With one, the
                // report of that id is uploaded, and the activity closes once the server answers.
                if (TextUtils.isEmpty(user_id_healthky_id)){
                    Toast.makeText(getApplicationContext(),"本次没有测量数据，无须上传",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                    // finish is not called here; uploadReport finishes the activity once the
                    // server or the network answers, so the screen stays until then.
                    uploadReport(user_id_healthky_id);
                }

            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /** Uploads the report of the health id as BaseMeasureActivity does, then closes. */
    private void uploadReport(String healthyId) {
        // Read again from preferences rather than from the field, so the upload uses whatever
        // token is stored at this moment.
        String token = (String) SPUtil.get(getApplicationContext(), "login_user_token", "");
        ApiServiceManager.getApiServiceInstance(this).uploadOldReport(token, healthyId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Stays at the server-error text when the response carries an error body or
                // reading the body throws.
                String msg = "服务器错误";
                try {
                    if (response.errorBody() == null) {
                        JSONObject result = JSONObject.parseObject(response.body().string());
                        // A code of 0 in the JSON body means success; any other code shows the
                        // server's msg field, so a body with code 1 and msg X toasts X.
                        msg = result.getIntValue("code") == 0 ? "上传成功" : result.getString("msg");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ToastUtils.MakeToast(msg, MeasureHomeActivity.this);
                // The activity closes after the toast whether the upload succeeded or the server
                // reported an error.
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // On a network failure the report is not uploaded, but the activity still closes.
                ToastUtils.MakeToast("网络错误", MeasureHomeActivity.this);
                finish();
            }
        });
    }

    /**
     * Fills dialogList and the grid items in the same kind order; instance must already be set,
     * because the drawables load through it.
     */
    private void initList(){
        dialogList.add(bp);
        dialogList.add(o2);
        dialogList.add(cnm);
        dialogList.add(wheight);
        dialogList.add(fat);
        dialogList.add(glu);
        dialogList.add(ua);
        dialogList.add(chol);
        dialogList.add(hb);

        // Blue icons and white pictures are paired per kind by letter and name, and each pair goes
        // into one grid bean together with its label.
        Drawable blueIconA = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_a);
        Drawable blueIconB = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_b);
        Drawable blueIconC = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_c);
        Drawable blueIconD = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_d);
        Drawable blueIconE = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_e);
        Drawable blueIconF = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_f);
        Drawable blueIconG = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_g);
        Drawable blueIconH = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_h);
        Drawable blueIconI = ContextCompat.getDrawable(instance, R.mipmap.blue_icon_i);

        Drawable whiteIconA = ContextCompat.getDrawable(instance, R.mipmap.white_bp_pic);
        Drawable whiteIconB = ContextCompat.getDrawable(instance, R.mipmap.white_o2_pic);
        Drawable whiteIconC = ContextCompat.getDrawable(instance, R.mipmap.white_chin_pic);
        Drawable whiteIconD = ContextCompat.getDrawable(instance, R.mipmap.white_hweight_pic);
        Drawable whiteIconE = ContextCompat.getDrawable(instance, R.mipmap.white_fat_pic);
        Drawable whiteIconF = ContextCompat.getDrawable(instance, R.mipmap.white_glu_pic);
        Drawable whiteIconG = ContextCompat.getDrawable(instance, R.mipmap.white_ua_pic);
        Drawable whiteIconH = ContextCompat.getDrawable(instance, R.mipmap.white_chol_pic);
        Drawable whiteIconI = ContextCompat.getDrawable(instance, R.mipmap.white_hb_pic);

        MeasureHomeGridBean measureHomeGridBean_a = new MeasureHomeGridBean(blueIconA,whiteIconA,"血压");
        MeasureHomeGridBean measureHomeGridBean_b = new MeasureHomeGridBean(blueIconB,whiteIconB,"血氧");
        MeasureHomeGridBean measureHomeGridBean_c = new MeasureHomeGridBean(blueIconC,whiteIconC,"生物电");
        MeasureHomeGridBean measureHomeGridBean_d = new MeasureHomeGridBean(blueIconD,whiteIconD,"身高体重");
        MeasureHomeGridBean measureHomeGridBean_e = new MeasureHomeGridBean(blueIconE,whiteIconE,"体脂");
        MeasureHomeGridBean measureHomeGridBean_f = new MeasureHomeGridBean(blueIconF,whiteIconF,"血糖");
        MeasureHomeGridBean measureHomeGridBean_g = new MeasureHomeGridBean(blueIconG,whiteIconG,"尿酸");
        MeasureHomeGridBean measureHomeGridBean_h = new MeasureHomeGridBean(blueIconH,whiteIconH,"胆固醇");
        MeasureHomeGridBean measureHomeGridBean_i = new MeasureHomeGridBean(blueIconI,whiteIconI,"血红蛋白");

        measureHomeBeenGridList.add(measureHomeGridBean_a);
        measureHomeBeenGridList.add(measureHomeGridBean_b);
        measureHomeBeenGridList.add(measureHomeGridBean_c);
        measureHomeBeenGridList.add(measureHomeGridBean_d);
        measureHomeBeenGridList.add(measureHomeGridBean_e);
        measureHomeBeenGridList.add(measureHomeGridBean_f);
        measureHomeBeenGridList.add(measureHomeGridBean_g);
        measureHomeBeenGridList.add(measureHomeGridBean_h);
        measureHomeBeenGridList.add(measureHomeGridBean_i);
    }

    /**
     * Grid adapter over the shared bean list; getView also colours each name from the saved flag
     * for its position.
     */
    class MeasureHomeGridAdapter extends BaseAdapter{

        private ArrayList<MeasureHomeGridBean> list;
        private Context context;
        private ArrayList<Integer> listHide;
        public MeasureHomeGridAdapter(ArrayList<MeasureHomeGridBean> list,ArrayList<Integer> listHide,Context context){
            this.list = list;
            this.listHide = listHide;
            this.context = context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {

            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row view is inflated only when none is recycled; its ViewHolder is kept as the
            // tag so that recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_measure_home, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_measure_pic = (ImageView) convertView.findViewById(R.id.iv_measure_pic);
                viewHolder.iv_measure_logo = (ImageView) convertView.findViewById(R.id.iv_measure_logo);
                viewHolder.tv_measure_name = (TextView) convertView.findViewById(R.id.tv_measure_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            MeasureHomeGridBean measureHomeGridBean = list.get(position);
            if (measureHomeGridBean!=null){
                viewHolder.tv_measure_name.setText(measureHomeGridBean.getTextName());
                viewHolder.iv_measure_pic.setImageDrawable(measureHomeGridBean.getImageType());
                viewHolder.iv_measure_logo.setImageDrawable(measureHomeGridBean.getDeviceLogo());
            }

           // Runs for recycled rows too, so a row never keeps the colour of the position it showed
           // before.
           initGridItemView(position,viewHolder.tv_measure_name);
            return convertView;
        }
        class ViewHolder{
            private ImageView iv_measure_pic;
            private ImageView iv_measure_logo;
            private TextView tv_measure_name;
        }
    }

    /**
     * Colours a kind's name by its "_is_ok" flag: the accent colour when that kind has been
     * measured, dark grey otherwise. Positions outside 0 to 8 leave the colour unchanged.
     */
    private void initGridItemView(int position,TextView textView){
        switch (position){
            case 0:
                boolean bp_is_ok = (boolean) SPUtil.get(getApplicationContext(),"bp_is_ok",false);//代表已检测
                if (bp_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 1:
                boolean o2_is_ok = (boolean) SPUtil.get(getApplicationContext(),"o2_is_ok",false);//代表已检测
                if (o2_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 2:
                boolean chin_is_ok = (boolean) SPUtil.get(getApplicationContext(),"cnm_is_ok",false);//代表已检测
                if (chin_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 3:
                boolean temp_wheight_is_ok = (boolean) SPUtil.get(getApplicationContext(),"wheight_is_ok",false);//代表已检测
                boolean wheight_sanheyi = (boolean) SPUtil.get(getApplicationContext(), "wheight_sanheyi", false);
                if (temp_wheight_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 4:
                boolean fat_is_ok = (boolean) SPUtil.get(getApplicationContext(),"fat_is_ok",false);//代表已检测
                if (fat_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 5:
                boolean glu_is_ok = (boolean) SPUtil.get(getApplicationContext(),"glu_is_ok",false);//代表已检测
                if (glu_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 6:
                boolean ua_is_ok = (boolean) SPUtil.get(getApplicationContext(),"ua_is_ok",false);//代表已检测
                if (ua_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 7:
                boolean chol_is_ok = (boolean) SPUtil.get(getApplicationContext(),"chol_is_ok",false);//代表已检测
                if (chol_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
            case 8:
                boolean hb_is_ok = (boolean) SPUtil.get(getApplicationContext(),"hb_is_ok",false);//代表已检测
                if (hb_is_ok){
                    textView.setTextColor(Color.parseColor("#6ec9d7"));
                } else {
                    textView.setTextColor(Color.parseColor("#474747"));
                }
                break;
        }
    }

    /**
     * Created during construction on the main thread, so it runs on the main looper and may touch
     * views and start activities. Message 1 launches the tapped kind, 2 opens its device dialog, 3
     * hides the print progress.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Uses the saved device index; -1 (never chosen) opens the non-cancelable
                    // dialog first, otherwise the activity starts with the stored type, just as in
                    // onClick.
                    switch (positionIndex){
                        case 0:
                            int bp_index = (int) SPUtil.get(getApplicationContext(),"bpIndex",-1);
                            if (bp_index==-1){
                                initDialog(0,bp);
                            } else {
                                bpIntent.putExtra("bp_type",bpHealthkitsType[bp_index]);
                                startActivity(bpIntent);
                            }
                            break;
                        case 1:
                            int o2_index = (int) SPUtil.get(getApplicationContext(),"o2Index",-1);
                            if (o2_index==-1){
                                initDialog(1,o2);
                            } else {
                                o2Intent.putExtra("o2_type",o2HealthkitsType[o2_index]);
                                startActivity(o2Intent);
                            }
                            break;
                        case 2:
                            int cnm_index = (int) SPUtil.get(getApplicationContext(),"cnmIndex",-1);
                            if (cnm_index==-1){
                                initDialog(2,cnm);
                            } else {
                                cnmIntent.putExtra("cnm_type",cnmHealthkitsType[cnm_index]);
                                startActivity(cnmIntent);
                            }
                            break;
                        case 3:
                            int wheight_index = (int) SPUtil.get(getApplicationContext(),"wheightIndex",-1);
                            if (wheight_index==-1){
                                initDialog(3,wheight);
                            } else {
                                wheightIntent.putExtra("wheight_type",wheightHealthkitsType[wheight_index]);
                                startActivity(wheightIntent);
                            }
                            break;
                        case 4:
                            int fat_index = (int) SPUtil.get(getApplicationContext(),"fatIndex",-1);
                            if (fat_index==-1){
                                initDialog(4,fat);
                            } else {
                                fatIntent.putExtra("fat_type",fatHealthkitsType[fat_index]);
                                startActivity(fatIntent);
                            }
                            break;
                        case 5:
                            int glu_index = (int) SPUtil.get(getApplicationContext(), "gluIndex", -1);
                            if (glu_index==-1){
                                initDialog(5,glu);
                            } else {
                                gluIntent.putExtra("glu_type",gluHealthkitsType[glu_index]);
                                startActivity(gluIntent);
                            }
                            break;
                        case 6:
                            int ua_index = (int) SPUtil.get(getApplicationContext(),"uaIndex",-1);
                            if (ua_index==-1){
                                initDialog(6,ua);
                            } else {
                                uaIntent.putExtra("ua_type",uaHealthkitsType[ua_index]);
                                startActivity(uaIntent);
                            }
                            break;
                        case 7:
                            int chol_index = (int) SPUtil.get(getApplicationContext(),"cholIndex",-1);
                            if (chol_index==-1){
                                initDialog(7,chol);
                            } else {
                                cholIntent.putExtra("chol_type",cholHealthkitsType[chol_index]);
                                startActivity(cholIntent);
                            }
                            break;
                        case 8:
                            int hb_index = (int) SPUtil.get(getApplicationContext(),"hbIndex",-1);
                            if (hb_index==-1){
                                initDialog(8,hb);
                            } else {
                                hbIntent.putExtra("hb_type",hbHealthkitsType[hb_index]);
                                startActivity(hbIntent);
                            }
                            break;
                    }
                    break;
                case 2:
                    // A triple tap opens the dialog for the tapped kind even when a device is
                    // saved, so the model can be changed; the new pick overwrites the saved index.
                    initDialog(positionIndex,dialogList.get(positionIndex));
                    break;
                case 3:
                    // Posted by printLabelDownAndExcute one second after the send.
                    showPrintProgressDialog(false);
                    break;
            }
        }
    };
    /**
     * Uptimes of the last three taps; the zeros at start make the first taps read as single taps.
     */
    long[] mHints= new long[3];//初始全部为0
    /**
     * Grid position of the latest tap, read by the handler when its delayed message fires.
     */
    private int positionIndex = 0;

    /**
     * Builds the receipt from the values saved by the measurement screens and sends it. A section
     * is added only when its flag is set, in a fixed order: height and weight, body fat from each
     * source, blood pressure, bio-electric scores, oxygen, glucose, uric acid, haemoglobin,
     * cholesterol.
     */
    void sendReceipt() {
        int bp_sbp_value;
        int bp_dbp_value;
        int bp_xl_value;

        int o2_value;

        String glu_value;

        String ua_value;

        String chol_value;

        String hb_value;

        String wheight_shengao;
        String wheight_tizhong;

        float fat_babt_fat;
        float wheight_babt_fat;

        float cnm_xh;
        float cnm_zf;
        float cnm_jz;
        float cnm_mn;

        // All flags are read up front and default to false, so a kind with nothing saved is left
        // off the receipt.
        boolean bp_is_ok = (boolean) SPUtil.get(getApplicationContext(), "bp_is_ok", false);
        boolean o2_is_ok = (boolean) SPUtil.get(getApplicationContext(),"o2_is_ok",false);
        boolean cnm_is_ok = (boolean) SPUtil.get(getApplicationContext(),"cnm_is_ok",false);

        boolean wheight_is_ok = (boolean) SPUtil.get(getApplicationContext(),"wheight_is_ok",false);
        boolean fat_is_ok = (boolean) SPUtil.get(getApplicationContext(), "fat_is_ok", false);
        boolean three_in_one = (boolean) SPUtil.get(getApplicationContext(), "wheight_sanheyi", false);

        boolean glu_is_ok = (boolean) SPUtil.get(getApplicationContext(),"glu_is_ok",false);
        boolean ua_is_ok = (boolean) SPUtil.get(getApplicationContext(),"ua_is_ok",false);
        boolean chol_is_ok = (boolean) SPUtil.get(getApplicationContext(),"chol_is_ok",false);
        boolean hb_is_ok = (boolean) SPUtil.get(getApplicationContext(),"hb_is_ok",false);

        String user_id_healthky_id = (String) SPUtil.get(getApplicationContext(), "id_healthy","");
        // Without a health record id nothing is printed and the progress dialog is not shown.
        if (TextUtils.isEmpty(user_id_healthky_id)){
            ToastUtils.MakeToast("未检测",getApplicationContext());
        } else {
            // printLaber must run first: it creates a fresh EscCommand that every
            // printContent call appends to. printLabelDownAndExcute then sends the whole buffer. A
            // new one per receipt means nothing from an earlier print is resent.
            showPrintProgressDialog(true);
            GbPrintUtils.printLaber(this);

            if (wheight_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                // Values missing from preferences fall back to their defaults and print with the
                // unit, for example 0.00cm.
                wheight_shengao = (String) SPUtil.get(getApplicationContext(),"wheight_shengao_number","0.00");
                list.add(new MyEntry("身高",wheight_shengao+"cm"));
                wheight_tizhong = (String) SPUtil.get(getApplicationContext(),"wheight_tizhong_number","0.00");
                list.add(new MyEntry("体重",wheight_tizhong+"kg"));
                GbPrintUtils.printContent(list,true);
            }

            if (fat_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                fat_babt_fat = (float) SPUtil.get(getApplicationContext(),"fat_babt_fat",0.00f);
                list.add(new MyEntry("脂肪率",fat_babt_fat+"%（体脂仪）"));
                GbPrintUtils.printContent(list,true);
            }

            // Three-in-one body fat uses its own flag, so both body-fat lines can appear on one
            // receipt.
            if (three_in_one){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                wheight_babt_fat = (float) SPUtil.get(getApplicationContext(),"wheight_babt_fat",0.00f);
                list.add(new MyEntry("脂肪率",wheight_babt_fat+"%(三合一)"));
                GbPrintUtils.printContent(list,true);
            }

            if (bp_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                bp_sbp_value = (int) SPUtil.get(getApplicationContext(),"bp_sbp_value",0);
                list.add(new MyEntry("高压",bp_sbp_value+"mmHg"));
                bp_dbp_value = (int) SPUtil.get(getApplicationContext(),"bp_dbp_value",0);
                list.add(new MyEntry("低压",bp_dbp_value+"mmHg"));
                bp_xl_value = (int) SPUtil.get(getApplicationContext(),"bp_xl_value",0);
                list.add(new MyEntry("心率",bp_xl_value+"次/分钟"));
                GbPrintUtils.printContent(list,true);
            }

            // This section prints a header line, then three scores through printContent2 and the
            // fourth on its own line; the stored floats print in Java's float form, for example
            // 7.5.
            if (cnm_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                list.add(new MyEntry("生物电结果(满分为10)",""));
                GbPrintUtils.printContent(list,false);
                ArrayList<MyEntry<String,String>> list_1 = new ArrayList<>();
                cnm_jz = (float) SPUtil.get(getApplicationContext(),"cnm_jz_value",0.00f);
                list_1.add(new MyEntry("脊椎",cnm_jz+""));
                cnm_zf = (float) SPUtil.get(getApplicationContext(),"cnm_zf_value",0.00f);
                list_1.add(new MyEntry("脏腑",cnm_zf+""));
                cnm_xh = (float) SPUtil.get(getApplicationContext(),"cnm_xh_value",0.00f);
                list_1.add(new MyEntry("消化",cnm_xh+""));
                GbPrintUtils.printContent2(list_1,false);
                ArrayList<MyEntry<String,String>> list_2 = new ArrayList<>();
                cnm_mn = (float) SPUtil.get(getApplicationContext(),"cnm_mn_value",0.00f);
                list_2.add(new MyEntry("泌尿",cnm_mn+""));
                GbPrintUtils.printContent(list_2,true);
            }

            if (o2_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                o2_value = (int) SPUtil.get(getApplicationContext(),"o2_number",0);
                list.add(new MyEntry("血氧",o2_value+"%"));
                GbPrintUtils.printContent(list,true);
            }

            if (glu_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                glu_value = (String) SPUtil.get(getApplicationContext(),"glu_value","0.00");
                list.add(new MyEntry("血糖",glu_value+"mmol/L"));
                GbPrintUtils.printContent(list,false);
            }

            if (ua_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                ua_value = (String) SPUtil.get(getApplicationContext(),"ua_value","0.00");
                list.add(new MyEntry("尿酸",ua_value+"\u03bcmol/L"));
                GbPrintUtils.printContent(list,false);
            }

            if (hb_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                hb_value = (String) SPUtil.get(getApplicationContext(),"hb_value","0.00");
                list.add(new MyEntry("血红蛋白",hb_value+"mmol/L"));
                GbPrintUtils.printContent(list,false);
            }

            if (chol_is_ok){
                ArrayList<MyEntry<String,String>> list = new ArrayList<>();
                chol_value = (String) SPUtil.get(getApplicationContext(),"chol_value","0.00");
                list.add(new MyEntry("胆固醇",chol_value+"mmol/L"));
                GbPrintUtils.printContent(list,false);
            }

            if (!TextUtils.isEmpty(user_id_healthky_id)){
                printLabelDownAndExcute();
            }

        }
    }

    /**
     * Closes the receipt (GbPrintUtils) and sends the buffered commands to the printer on port 0.
     */
    private void printLabelDownAndExcute(){
        //发送数据
        String str = Base64.encodeToString(GbPrintUtils.printLabelDownAndExcute(), Base64.DEFAULT);
        int rs;
        try {
            // The buffered bytes are sent as Base64 text to printer id 0 of the service.
            rs = mGpService.sendEscCommand(0, str);
            // The returned code is looked up by its ordinal in GpCom.ERROR_CODE.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
        } catch (RemoteException e) {
            e.printStackTrace();
            ToastUtils.MakeToast("打印失败", this);
        } finally {
            // Posting message 3 in finally hides the progress dialog after one second, whether the
            // send returned or threw RemoteException.
            this.handler.sendMessageDelayed(handler.obtainMessage(3), 1000);
        }
    }


    /**
     * Keeps mGpService in step with the binding made in onCreate.
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("ServiceConnection", "onServiceDisconnected() called");
            // Cleared so that later uses see the service is gone.
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder as a GpService proxy for the print calls.
            mGpService = GpService.Stub.asInterface(service);
        }
    }


}
