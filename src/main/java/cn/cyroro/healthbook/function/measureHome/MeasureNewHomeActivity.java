/*
 * Home screen that lists measurement types as a tappable grid, opens the matching measurement
 * screen for each, and prints the user's report as a receipt on a Bluetooth printer. The grid
 * starts from a fixed list of ten names. Names flagged in the IsShowBean store are dropped, and
 * each tap looks up a ConfigDeviceBean record whose stored class name picks the activity to open.
 * Printing passes through several steps: a popup row asks the presenter for the report,
 * getPrintReportSuccess keeps the JSON and asks GbPrintUtils to check the printer, and a later
 * observer code 1 or a connected-status broadcast calls sendReceipt. sendReceipt builds the
 * receipt, sends it through the bound print service, and hides the wait dialog after a delay. The
 * service binder, the report JSON and the static wait dialog are shared state between these
 * callbacks, so the service must be bound and the report fetched before a send can print anything.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.jsonbean.examcondition.OtherJsonBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean_;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean_;
import cn.cyroro.healthbook.function.GbprintAndBluetooth.BluetoothObserver;
import cn.cyroro.healthbook.function.bindAddress.BindAddressActivity;
import cn.cyroro.healthbook.function.measure.defaultMeasure.DefaultMeasureActivity;
import cn.cyroro.healthbook.function.measureHome.config.SetShowMeasureTypeActivity;
import cn.cyroro.healthbook.function.measureset.MeasureSetActivity;
import cn.cyroro.healthbook.ui.AboutHealthBook;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.GbPrintUtils;
import cn.cyroro.healthbook.utils.InitAllSdkUtils;
import cn.cyroro.healthbook.utils.MyEntry;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the View side of MeasureNewHomeContract and as an observer of the BluetoothObserver
 * singleton. The presenter field stays null until setPresenter is called, because onCreate keeps
 * no reference to the presenter it builds.
 */
public class MeasureNewHomeActivity extends ViewActivity implements View.OnClickListener, MeasureNewHomeContract.View, Observer {
    @BindView(R.id.rv_measure_home)
    RecyclerView rv_measure_home;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    /**
     * Posts the delayed message 3 that sendReceipt uses to hide the wait dialog; it holds the
     * activity only weakly.
     */
    private final NotLeakHandler handler = new NotLeakHandler(this);
    /**
     * Taken from the application in onCreate; both the device-config box and the IsShowBean box
     * used for hiding tiles come from it.
     */
    private BoxStore boxStore;
    /**
     * Queried on every grid tap to find the activity class and extras for the tapped measurement
     * type.
     */
    private Box<ConfigDeviceBean> configDeviceBeanBox;

    /**
     * Read once from shared preferences with an empty-string default, then reused on create, start
     * and restart for SDK initialisation.
     */
    private String token;
    private MeasureNewHomeAdapter measureNewHomeAdapter;
    private MeasureNewHomeContract.Presenter presenter;

    /**
     * Null until onServiceConnected runs and set back to null on disconnect; sendReceipt and
     * getPrintReportSuccess check it before printing.
     */
    private GpService mGpService = null;
    /**
     * Kept so that onDestroy can unbind the same connection object that onCreate bound.
     */
    private PrinterServiceConnection conn = null;
    private BluetoothAdapter mBtAdapter;
    private BluetoothDevice mDevice;

    /**
     * Static, so one dialog is shared by every instance; onDestroy clears it only when this
     * instance owns it.
     */
    private static ProgressDialog printProgressDialog;

    /**
     * Report data from getPrintReportSuccess: each key maps to an array of objects that carry an
     * examData object, which sendReceipt walks in that shape.
     */
    private JSONObject printJsonObj;
    private PopupWindow popupWindow;

    private IntentFilter intentFilter;
    private PortReceiver portReceiver;
    String healthyId=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_new_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initRecyclerView, because building the grid data queries boxes from this
        // store.
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        new MeasureNewHomePresenter(this,this);
        configDeviceBeanBox = boxStore.boxFor(ConfigDeviceBean.class);
        // The empty-string default keeps the cast to String valid when no token was ever saved.
        token = (String) SPUtil.get(getApplicationContext(),"login_user_token","");
        InitAllSdkUtils.getInstace().initAllSdk(token, this);

        // The popup must exist before any click on rl_more, which only toggles it.
        initView();
        initRecyclerView();

//        打印功能
        conn = new PrinterServiceConnection();

//        绑定打印服务
        bindService(new Intent(this, GpPrintService.class), conn, BIND_AUTO_CREATE);
        // From here on, update() receives integer codes posted through the shared observable.
        BluetoothObserver.getInstance().addObserver(this);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // ProgressDialog.show builds a dialog with the waiting message and replaces the plain one
        // made just before. Dismissing it at once leaves a ready dialog that
        // showPrintProgressDialog can show and hide.
        printProgressDialog = new ProgressDialog(this);
        printProgressDialog = ProgressDialog.show(this, "", "正在打印，请稍等！");
        printProgressDialog.dismiss();
        // The owner is recorded so that onDestroy can tell whether the static dialog belongs to
        // this instance.
        printProgressDialog.setOwnerActivity(this);
        // Listens for printer connection status; the receiver is registered here and unregistered
        // in onDestroy, so the two calls stay paired.
        intentFilter = new IntentFilter();
        intentFilter.addAction("action.connect.status");
        portReceiver = new PortReceiver();
        registerReceiver(portReceiver,intentFilter);
    }

    private void initView(){
        // Built once per activity and reused; its row clicks go to onClick(View).
        popupWindow = new PopupWindow();
        // Inflated without a parent, so the popup's own width and height settings below size it.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_measure_home_popup_window, null, false);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable, focusable and a background drawable together let a tap outside the
        // popup close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        initPopupWindow(view);
    }

    /**
     * Every one of the five rows uses this activity as its listener, so new rows need a matching
     * case in onClick(View).
     */
    private void initPopupWindow(View view) {
        LinearLayout ll_print_report = (LinearLayout) view.findViewById(R.id.ll_print_report);
        LinearLayout ll_select_device = (LinearLayout) view.findViewById(R.id.ll_select_device);
        LinearLayout ll_is_show = (LinearLayout) view.findViewById(R.id.ll_is_show);
        LinearLayout ll_bluetooth_bind = (LinearLayout) view.findViewById(R.id.ll_bluetooth_bind);
        LinearLayout ll_about = (LinearLayout) view.findViewById(R.id.ll_about);
        ll_print_report.setOnClickListener(this);
        ll_select_device.setOnClickListener(this);
        ll_is_show.setOnClickListener(this);
        ll_bluetooth_bind.setOnClickListener(this);
        ll_about.setOnClickListener(this);
    }

    /**
     * Starts from the fixed ten-item list and removes each item whose measure name equals a hidden
     * name. It works on a copy, so the list returned by getRecyclerViewList is left as built.
     * Example: a hide list of just "血氧" gives nine tiles, with every other item in its original
     * order.
     */
    private ArrayList<MeasureItemBean> getRecyclerViewData() {
        ArrayList<MeasureItemBean> measureItemList = getRecyclerViewList();
        ArrayList<MeasureItemBean> measureItemList_copy = new ArrayList<>(); // 临时存放集合
        ArrayList<String> hideMeasureItemList = getHideList();
        measureItemList_copy.addAll(measureItemList);
        // With an empty hide list the full copy is returned unchanged.
        if (hideMeasureItemList.size() != 0) { // 判断隐藏列表是否为空
            for (String hideName : hideMeasureItemList) {
                for (int i = 0; i < measureItemList_copy.size(); i++) {
                    if (TextUtils.equals(hideName, measureItemList_copy.get(i).getMeasureName())) {
                        measureItemList_copy.remove(i);
                    }
                }
            }
        }
        return measureItemList_copy;
    }

    @SuppressLint("WrongConstant")
    private void initRecyclerView() {
        // Three spans: the ten default tiles fill rows of 3, 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // The value 1 is the vertical orientation constant; passing a raw int is why the lint
        // warning is suppressed on this method.
        gridLayoutManager.setOrientation(1);
        rv_measure_home.setLayoutManager(gridLayoutManager);
        rv_measure_home.setHasFixedSize(true);
        // A new adapter is built from fresh data on each call, which is how onActivityResult
        // applies a changed hide list.
        measureNewHomeAdapter = new MeasureNewHomeAdapter(this, getRecyclerViewData());
        rv_measure_home.setAdapter(measureNewHomeAdapter);
        // measureType arrives as the tile's name string; the switch below matches the literal
        // names from getRecyclerViewList, so renaming a tile there also means changing its case
        // here and its ConfigDeviceBean records.
        measureNewHomeAdapter.setOnItemClickListener(new MeasureNewHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String measureType) {
                // Every named case repeats the same steps: fetch the first ConfigDeviceBean whose
                // measureType equals the name, load the class named by getmActivityAdress, and
                // start it with the same three extras.
                switch (measureType) {
                    case "血压":
                        // A record for this measure type must exist, because findFirst returns
                        // null when nothing matches.
                        ConfigDeviceBean first_bp = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "血压").build().findFirst();
                        Class<?> cls_bp = null;
                        try {
                            // The stored value must be a fully qualified class name; when the
                            // class cannot be loaded, the exception is only printed and cls_bp
                            // stays null.
                            cls_bp = Class.forName(first_bp.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_bp.toString());
                        Intent intent_bp = new Intent(getApplicationContext(), cls_bp);
                        // The same three extra keys are used in every case, and the default branch
                        // sets the first two of them.
                        intent_bp.putExtra("sdk_type", first_bp.getSdkType());//sdk 的测量类型
                        intent_bp.putExtra("measure_device_type", first_bp.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_bp.putExtra("measure_type", first_bp.getMeasureType());
                        startActivity(intent_bp);
                        break;
                    case "血氧":
                        // Same lookup as the blood pressure case, keyed by "血氧".
                        ConfigDeviceBean first_o2 = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "血氧").build().findFirst();
                        Class<?> cls_o2 = null;
                        try {
                            cls_o2 = Class.forName(first_o2.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_o2.toString());
                        Intent intent_o2 = new Intent(getApplicationContext(), cls_o2);
                        intent_o2.putExtra("sdk_type", first_o2.getSdkType());//sdk 的测量类型
                        intent_o2.putExtra("measure_device_type", first_o2.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_o2.putExtra("measure_type", first_o2.getMeasureType());
                        startActivity(intent_o2);
                        break;
                    case "生物电":
                        // Same lookup, keyed by "生物电".
                        ConfigDeviceBean first_cnm = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "生物电").build().findFirst();
                        Class<?> cls_cnm = null;
                        try {
                            cls_cnm = Class.forName(first_cnm.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_cnm.toString());
                        Intent intent_cnm = new Intent(getApplicationContext(), cls_cnm);
                        intent_cnm.putExtra("sdk_type", first_cnm.getSdkType());//sdk 的测量类型
                        intent_cnm.putExtra("measure_device_type", first_cnm.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_cnm.putExtra("measure_type", first_cnm.getMeasureType());
                        startActivity(intent_cnm);
                        break;
                    case "身高体重":
                        // Same lookup, keyed by "身高体重".
                        ConfigDeviceBean first_height_weight = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "身高体重").build().findFirst();
                        Class<?> cls_height_weight = null;
                        try {
                            cls_height_weight = Class.forName(first_height_weight.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_height_weight.toString());
                        Intent intent_height_weight = new Intent(getApplicationContext(), cls_height_weight);
                        intent_height_weight.putExtra("sdk_type", first_height_weight.getSdkType());//sdk 的测量类型
                        intent_height_weight.putExtra("measure_device_type", first_height_weight.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_height_weight.putExtra("measure_type", first_height_weight.getMeasureType());
                        startActivity(intent_height_weight);
                        break;
                    case "体脂":
                        // Same lookup, keyed by "体脂".
                        ConfigDeviceBean first_fat = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "体脂").build().findFirst();
                        Class<?> cls_fat = null;
                        try {
                            cls_fat = Class.forName(first_fat.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_fat.toString());
                        Intent intent_fat = new Intent(getApplicationContext(), cls_fat);
                        intent_fat.putExtra("sdk_type", first_fat.getSdkType());//sdk 的测量类型
                        intent_fat.putExtra("measure_device_type", first_fat.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_fat.putExtra("measure_type", first_fat.getMeasureType());
                        startActivity(intent_fat);
                        break;
                    case "血糖":
                        // Same lookup, keyed by "血糖".
                        ConfigDeviceBean first_glu = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "血糖").build().findFirst();
                        Class<?> cls_glu = null;
                        try {
                            cls_glu = Class.forName(first_glu.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_glu.toString());
                        Intent intent_glu = new Intent(getApplicationContext(), cls_glu);
                        intent_glu.putExtra("sdk_type", first_glu.getSdkType());//sdk 的测量类型
                        intent_glu.putExtra("measure_device_type", first_glu.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_glu.putExtra("measure_type", first_glu.getMeasureType());
                        startActivity(intent_glu);
                        break;
                    case "尿酸":
                        // Same lookup, keyed by "尿酸".
                        ConfigDeviceBean first_ua = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "尿酸").build().findFirst();
                        Class<?> cls_ua = null;
                        try {
                            cls_ua = Class.forName(first_ua.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_ua.toString());
                        Intent intent_ua = new Intent(getApplicationContext(), cls_ua);
                        intent_ua.putExtra("sdk_type", first_ua.getSdkType());//sdk 的测量类型
                        intent_ua.putExtra("measure_device_type", first_ua.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_ua.putExtra("measure_type", first_ua.getMeasureType());
                        startActivity(intent_ua);
                        break;
                    case "胆固醇":
                        // Same lookup, keyed by "胆固醇".
                        ConfigDeviceBean first_tc = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "胆固醇").build().findFirst();
                        Class<?> cls_tc = null;
                        try {
                            cls_tc = Class.forName(first_tc.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_tc.toString());
                        Intent intent_tc = new Intent(getApplicationContext(), cls_tc);
                        intent_tc.putExtra("sdk_type", first_tc.getSdkType());//sdk 的测量类型
                        intent_tc.putExtra("measure_device_type", first_tc.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_tc.putExtra("measure_type", first_tc.getMeasureType());
                        startActivity(intent_tc);
                        break;
                    case "血红蛋白":
                        // Same lookup, keyed by "血红蛋白".
                        ConfigDeviceBean first_hb = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "血红蛋白").build().findFirst();
                        Class<?> cls_hb = null;
                        try {
                            cls_hb = Class.forName(first_hb.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_hb.toString());
                        Intent intent_hb = new Intent(getApplicationContext(), cls_hb);
                        intent_hb.putExtra("sdk_type", first_hb.getSdkType());//sdk 的测量类型
                        intent_hb.putExtra("measure_device_type", first_hb.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_hb.putExtra("measure_type", first_hb.getMeasureType());
                        startActivity(intent_hb);
                        break;
                    case "心电":
                        // Same lookup, keyed by "心电".
                        ConfigDeviceBean first_hr = configDeviceBeanBox.query().equal(ConfigDeviceBean_.measureType, "心电").build().findFirst();
                        Class<?> cls_hr = null;
                        try {
                            cls_hr = Class.forName(first_hr.getmActivityAdress());
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.d("MeasureNewHomeActivity", cls_hr.toString());
                        Intent intent_hr = new Intent(getApplicationContext(), cls_hr);
                        intent_hr.putExtra("sdk_type", first_hr.getSdkType());//sdk 的测量类型
                        intent_hr.putExtra("measure_device_type", first_hr.getSdkMeasureDevice()); //sdk返回显示的测量类型
                        intent_hr.putExtra("measure_type", first_hr.getMeasureType());
                        startActivity(intent_hr);
                        break;
                    // Any other name goes to DefaultMeasureActivity with sdk_type -1 and a fixed
                    // display string, with no measure_type extra and no database lookup.
                    default:
                        Intent intent = new Intent(getApplicationContext(), DefaultMeasureActivity.class);
                        intent.putExtra("sdk_type", -1);//sdk 的测量类型
                        intent.putExtra("measure_device_type", "不支持"); //sdk返回显示的测量类型
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Returns the names of IsShowBean rows whose isChecked is true; a checked row therefore hides
     * its tile. The list is empty when no row is checked.
     */
    private ArrayList<String> getHideList() {
        Box<IsShowBean> isShowBeanBox = boxStore.boxFor(IsShowBean.class);
        ArrayList<String> hideList = new ArrayList<>();
        List<IsShowBean> hideMeasureItemList = isShowBeanBox.query().equal(IsShowBean_.isChecked, true).build().find();
        for (IsShowBean item : hideMeasureItemList) {
            hideList.add(item.getMeasureName());
        }
        return hideList;
    }

    /**
     * Fixed order of the ten tiles, each with two mipmap images and a name. The name is the key
     * used for hiding, for the click switch and for the ConfigDeviceBean lookup.
     */
    private ArrayList<MeasureItemBean> getRecyclerViewList() {
        ArrayList<MeasureItemBean> itemList = new ArrayList<>();
        itemList.add(new MeasureItemBean(R.mipmap.bp_pic, R.mipmap.blue_icon_a,"血压"));
        itemList.add(new MeasureItemBean(R.mipmap.o2_pic, R.mipmap.blue_icon_b,"血氧"));
        itemList.add(new MeasureItemBean(R.mipmap.cnm_pic, R.mipmap.blue_icon_c,"生物电"));
        itemList.add(new MeasureItemBean(R.mipmap.hweight_pic, R.mipmap.blue_icon_d,"身高体重"));
        itemList.add(new MeasureItemBean(R.mipmap.fat_pic, R.mipmap.blue_icon_e,"体脂"));
        itemList.add(new MeasureItemBean(R.mipmap.glu_pic, R.mipmap.blue_icon_f,"血糖"));
        itemList.add(new MeasureItemBean(R.mipmap.ua_pic, R.mipmap.blue_icon_g,"尿酸"));
        itemList.add(new MeasureItemBean(R.mipmap.chol_pic, R.mipmap.blue_icon_h,"胆固醇"));
        itemList.add(new MeasureItemBean(R.mipmap.hb_pic, R.mipmap.blue_icon_i,"血红蛋白"));
        itemList.add(new MeasureItemBean(R.mipmap.ecg_pic, R.mipmap.blue_icon_j,"心电"));
        return itemList;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // SDK initialisation runs again every time the activity becomes visible, not only on
        // create.
        InitAllSdkUtils.getInstace().initAllSdk(token, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The platform calls onStart right after onRestart, so a return from the stopped state
        // runs initAllSdk twice.
        InitAllSdkUtils.getInstace().initAllSdk(token, this);
    }

    /**
     * Bound by Butter Knife for the two header views; this is separate from onClick(View), which
     * serves the popup rows.
     */
    @OnClick({R.id.rl_back_and_upload, R.id.rl_more})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_and_upload:
                finish();
                break;
            case R.id.rl_more:
                // Toggles the popup; when shown, it is anchored below the rl_more view.
                if (popupWindow.isShowing()){
                        popupWindow.dismiss();
                }else {
                    popupWindow.showAsDropDown(rl_more);
                }

                break;
        }
    }
//设置等待框
    private static void showPrintProgressDialog(boolean isKnow) {
        if (isKnow) {
            printProgressDialog.show();
        } else {
            printProgressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requests the print report. The JSON of OtherJsonBean goes in the fifth argument only
            // when an activityid is saved and the saved login type is not normal; otherwise that
            // argument is null. Example: activityid "A1" with login_type_normal false sends the
            // JSON, while the defaults (null, true) send null.
            case R.id.ll_print_report:
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                String activityid = (String) SPUtil.get(getApplicationContext(), "activityid", null);
                Boolean login_type_normal = (Boolean) SPUtil.get(getApplicationContext(), "login_type_normal", true);
                otherJsonBean.setActivityId(activityid);

                if (!TextUtils.isEmpty(activityid) && !login_type_normal){
                    presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean), null);
                }else{
                    presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, null, null);
                }
                popupWindow.dismiss();
                break;
            case R.id.ll_select_device:
                Intent intent = new Intent(getApplicationContext(), MeasureSetActivity.class);
                startActivity(intent);
                popupWindow.dismiss();
                break;
            case R.id.ll_is_show:
                // Request code 4444 is matched in onActivityResult, which rebuilds the grid only
                // when the result code is 2222.
                startActivityForResult(new Intent(getApplicationContext(), SetShowMeasureTypeActivity.class), 4444);
                popupWindow.dismiss();
                break;
            case R.id.ll_bluetooth_bind:
                startActivity(new Intent(getApplicationContext(), BindAddressActivity.class));
                popupWindow.dismiss();
                break;

            case R.id.ll_about:
                startActivity(new Intent(getApplicationContext(), AboutHealthBook.class));
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: other requests, or this request returning any other result, leave
        // the grid as it is.
        if (requestCode == 4444) {
            if (resultCode == 2222) {
                initRecyclerView();
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be an Integer, or the cast throws; only codes 1, 3, 6 and 7 do anything.
        int dataType = (Integer) arg;
        switch (dataType) {
            case 1: //发送小票
                sendReceipt();
                break;
            case 3:
                GbPrintUtils.connectOrDisConnectToDevice(mGpService);
                break;
            case 6: // 打印
                GbPrintUtils.gpPrint(getApplicationContext(), mGpService);
                break;
            case 7: //自动连接蓝牙配对
                // Uses an already bonded printer when one is found; otherwise a Bluetooth
                // discovery starts instead of a connection attempt.
                mDevice = GbPrintUtils.doGetBondedDevices(this.getApplicationContext(), mBtAdapter);
                if (mDevice != null) {
                    GbPrintUtils.connectOrDisConnectToDevice(mGpService);
                } else {
                    mBtAdapter.startDiscovery(); //打开搜索模式
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps one label/value pair in a one-item list and hands it to GbPrintUtils.printContent with
     * false as the second argument.
     */
    private void print(String left, String right) {  // 小票打印具体信息
        ArrayList<MyEntry> entry = new ArrayList<>();
        entry.add(new MyEntry(left, right));
        GbPrintUtils.printContent(entry, false);
    }
    /*发送数据*/

    void sendReceipt() {
        // The dialog is shown first; each early return hides it again, and the normal path hides
        // it through the delayed handler message.
        showPrintProgressDialog(true);
        // A null or empty report means getPrintReportSuccess has not yet stored data, so nothing
        // is printed.
        if (printJsonObj == null || printJsonObj.isEmpty()) {
            showPrintProgressDialog(false);
            ToastUtils.MakeToast("无检测数据", this);
            return;
        }
        if (mGpService == null) {
            showPrintProgressDialog(false);
            ToastUtils.MakeToast("打印服务未连接", this);
            return;
        }
        GbPrintUtils.printLaber(getApplicationContext());
        for (Map.Entry<String, Object> printEntry : printJsonObj.entrySet()) {
            String key = printEntry.getKey();
            // Each value must be a JSONArray of JSONObjects that hold an examData object; other
            // shapes throw a cast or null error here.
            JSONArray jsonArray = (JSONArray) printEntry.getValue();
            for (Object item : jsonArray) {
                JSONObject itemObj = (JSONObject) item;
                GbPrintUtils.printType(key);
                JSONObject examData = itemObj.getJSONObject("examData");
                for (Map.Entry<String, Object> dataObj :
                        examData.entrySet()) {
                    String key_data = dataObj.getKey();
                    Object value = dataObj.getValue();
                    // Null values print as the text "null". Example:
                    // {"血压":[{"examData":{"sys":120}}]} prints a "血压" type line, one "sys" / "120"
                    // row and then a separator line.
                    print(key_data, value == null ? "null" : value.toString());
                }
            }
            GbPrintUtils.printLine();
        }
        // The receipt bytes built by GbPrintUtils are Base64-encoded, because sendEscCommand takes
        // a string.
        String base64 = Base64.encodeToString(GbPrintUtils.printLabelDownAndExcute(), Base64.DEFAULT);
        try {
            // The first argument 0 is passed as is; a RemoteException from the service is reported
            // with a failure toast.
            int rel = mGpService.sendEscCommand(0, base64);
            GpCom.ERROR_CODE code = GpCom.ERROR_CODE.values()[rel];
        } catch (RemoteException e) {
            e.printStackTrace();
            ToastUtils.MakeToast("打印失败", this);
        } finally {
            // Runs in finally, so the dialog is hidden one second later on both success and
            // failure.
            handler.sendMessageDelayed(handler.obtainMessage(3), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages first keeps the delayed dismiss from running after teardown.
        handler.removeCallbacksAndMessages(null);
        // Removes every observer of the shared singleton, not only this activity.
        BluetoothObserver.getInstance().deleteObservers();
        unregisterReceiver(portReceiver);
        unbindService(conn);
        // The static dialog is released only when this instance created it, so a newer instance
        // keeps its own dialog.
        if (printProgressDialog != null && printProgressDialog.getOwnerActivity() == this) {
            printProgressDialog.dismiss();
            printProgressDialog = null;
        }
    }

    @Override
    public void setPresenter(MeasureNewHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Left empty, so presenter progress notifications have no effect on this screen.
     */
    @Override
    public void showProgress(int requestCode, boolean active) {

    }

    @Override
    public void getExamItemsSuccess(ArrayList<String> examItemsList) {
        OtherJsonBean otherJsonBean = new OtherJsonBean();
        String activityid = (String) SPUtil.get(getApplicationContext(), "activityid", null);
        Boolean login_type_normal = (Boolean) SPUtil.get(getApplicationContext(), "login_type_normal", true);
        otherJsonBean.setActivityId(activityid);

        if (!TextUtils.isEmpty(activityid) && !login_type_normal){
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean), null);
        }else{
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, null, null);
        }
    }

    @Override
    public void getExamItemsFailure(String resultDesc) {
        OtherJsonBean otherJsonBean = new OtherJsonBean();
        String activityid = (String) SPUtil.get(getApplicationContext(), "activityid", null);
        Boolean login_type_normal = (Boolean) SPUtil.get(getApplicationContext(), "login_type_normal", true);
        otherJsonBean.setActivityId(activityid);

        if (!TextUtils.isEmpty(activityid) && !login_type_normal){
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean), null);
        }else{
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, null, null);
        }
    }

    @Override
    public void getPrintReportSuccess(JSONObject jsonObject) {
        this.printJsonObj = jsonObject;
        if (mGpService == null) {
            ToastUtils.MakeToast("打印服务未连接", this);
            return;
        }
        GbPrintUtils.checkGPprinter(mGpService);
    }

    @Override
    public void getPrintReportFailure(String resultDesc) {
        ToastUtils.MakeToast(resultDesc, this);
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; the weak reference
     * is its only link.
     */
    private static class NotLeakHandler extends Handler {
        private WeakReference<MeasureNewHomeActivity> mWeakReference;

        public NotLeakHandler(MeasureNewHomeActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final MeasureNewHomeActivity activity = mWeakReference.get();

            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) {
                return;
            }
            // Only message 3, the delayed dismiss posted by sendReceipt, is handled.
            if (msg.what == 3) {
                MeasureNewHomeActivity.showPrintProgressDialog(false);
            }
        }
    }

    // 打印机连接状态广播
    class PortReceiver extends BroadcastReceiver {
        // 常量定义
        private static final int STATE_NONE = 0;
        /**
         * Of these constants only STATE_CONNECTED (3) is compared below; the others only name the
         * remaining status values.
         */
        private static final int STATE_LISTEN = 1;
        private static final int STATE_CONNECTING = 2;
        private static final int STATE_CONNECTED = 3;
        private static final int STATE_INVALID_PRINTER = 4;
        private static final int STATE_VALID_PRINTER = 5;

        /**
         * Receives only "action.connect.status", since that is the single action in the registered
         * filter.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "action.connect.status":
                    // A missing extra reads as 0, which is not the connected state and is ignored.
                    int type = intent.getIntExtra("connect.status", 0);
                    if (type == STATE_CONNECTED) {
                        // Each connected broadcast starts a full send of the stored report.
                        sendReceipt();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 绑定打印机回调
    class PrinterServiceConnection implements ServiceConnection {

        /**
         * With the field cleared, the print paths show "not connected" toasts until the service
         * binds again.
         */
        public void onServiceDisconnected(ComponentName name) {
            mGpService = null;
        }

        /**
         * Wraps the raw binder in the AIDL interface that sendReceipt and GbPrintUtils call into.
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            mGpService = GpService.Stub.asInterface(service);
        }
    }
}
