/*
 * Hosts the measurement home screen: a three-column grid of measurement types, a popup menu of
 * tools, an activity bind or unbind button driven by the stored "activityid", and a flow that
 * prints a fetched report over a bound printer service. Opening a measurement, printing or
 * scanning starts other activities, and onActivityResult routes their results back by request and
 * result code. Print data comes from the presenter into printJsonObj, and sendReceipt later turns
 * it into one printer command. sendReceipt is reached from the shared BluetoothObserver (value 1)
 * or from a port broadcast reporting a connected state. The printer service binding, the observer,
 * the receiver and the static progress dialog are all set up in onCreate and released in
 * onDestroy.
 */
package cn.cyroro.healthbook.function.measureHome;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.data.jsonbean.examcondition.OtherJsonBean;
import cn.cyroro.healthbook.data.objectboxdb.ConfigDeviceBean;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import cn.cyroro.healthbook.data.objectboxdb.IsShowBean_;
import cn.cyroro.healthbook.function.GbprintAndBluetooth.BluetoothObserver;
import cn.cyroro.healthbook.function.arcFace.faceDetecterToMeasure.DetecterByMeasureActivity;
import cn.cyroro.healthbook.function.arcFace.faceDetecterToPrint.DetecterByPrintActivity;
import cn.cyroro.healthbook.function.bindAddress.BindAddressActivity;
import cn.cyroro.healthbook.function.measureHome.config.SetShowMeasureTypeActivity;
import cn.cyroro.healthbook.function.measureset.MeasureSetActivity;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.GbPrintUtils;
import cn.cyroro.healthbook.utils.InitAllSdkUtils;
import cn.cyroro.healthbook.utils.MyEntry;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;
import cn.cyroro.healthbook.view.MyLinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.gprinter.service.GpPrintService;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * @类描述: 测量首页：测量项目列表、活动绑定与蓝牙打印
 */
public class MeasureNewChangeHomeActivity extends ViewActivity implements View.OnClickListener, MeasureNewHomeContract.View, Observer {

    /**
     * Static, so the static showPrintProgressDialog and NotLeakHandler can reach it; onDestroy
     * clears it only when this instance is its owner.
     */
    private static ProgressDialog printProgressDialog;
    /**
     * Assigned only through setPresenter; onCreate builds the presenter but does not keep the
     * reference itself.
     */
    private MeasureNewHomeContract.Presenter presenter;
    private MeasureNewHomeAdapter measureNewHomeAdapter;


    private PopupWindow popupWindow;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so every print
     * path checks it or passes it on as is.
     */
    private GpService mGpService;                //打印机控制对象
    private PrinterServiceConnection conn;
    private String token;
    private BluetoothAdapter mBtAdapter;

    private BluetoothDevice mDevice;

    private Box<ConfigDeviceBean> configDeviceBeanBox;

    /**
     * Last report from getPrintReportSuccess; maps each measurement name to a JSONArray of
     * records, each holding an "examData" object that sendReceipt prints.
     */
    private JSONObject printJsonObj;
    private BoxStore boxStore;


    @BindView(R.id.ll_measure_new_change_home_all)
    MyLinearLayout ll_measure_new_change_home_all;   //整一个布局

    private IntentFilter intentFilter;
    private PortReceiver portReceiver;
    /**
     * NaN marks "no ACTION_DOWN seen for the current gesture"; the touch listener resets it to NaN
     * after each ACTION_UP.
     */
    private float startX = Float.NaN, startY;

    @BindView(R.id.rv_measure_home)
    RecyclerView rv_measure_home;

    @BindView(R.id.rl_more)
    RelativeLayout rl_more;

    @BindView(R.id.rl_activity_state)
    RelativeLayout rl_activity_state;

    @BindView(R.id.tv_activity_state)
    TextView tv_activity_state;

    /**
     * Posts delayed hide requests for the print dialog; onDestroy removes its pending messages so
     * none fire after the activity is gone.
     */
    private final NotLeakHandler handler = new NotLeakHandler(this);

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity in
     * memory; a message that arrives after collection is dropped.
     */
    private static class NotLeakHandler extends Handler {
        private WeakReference<MeasureNewChangeHomeActivity> mWeakReference;

        public NotLeakHandler(MeasureNewChangeHomeActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MeasureNewChangeHomeActivity activity = mWeakReference.get();
            if (activity == null) {
                return;
            }
            // Only what == 3 is handled; sendReceipt posts it one second after sending, so the
            // dialog stays up briefly even when the send returns at once.
            switch (msg.what) {
                case 3:
                    // 隐藏打印进度框
                    showPrintProgressDialog(false);
                    break;
            }
        }
    }

    String healthyId = null;

    /**
     * 显示和隐藏圆圈
     *
     * @param flag true 显示，false 隐藏
     */
    private static void showPrintProgressDialog(boolean flag) {

        if (flag == true) {
            printProgressDialog.show();
        } else {
            printProgressDialog.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = ((MyApplication) getApplication()).getBoxStore();
        new MeasureNewHomePresenter(this, this);

        configDeviceBeanBox = boxStore.boxFor(ConfigDeviceBean.class);

        // The token read here is reused by onStart and onRestart when they call initAllSdk again.
        token = (String) SPUtil.get(getApplicationContext(), "login_user_token", "");

        InitAllSdkUtils.getInstace().initAllSdk(token, this);

        //初始化控件
        initView();

        //初始化RecyclerView
        initRecyclerView();

        conn = new PrinterServiceConnection();
        Intent intent = new Intent(MeasureNewChangeHomeActivity.this, GpPrintService.class);
        // The binding is async. mGpService stays null until onServiceConnected, and it is passed
        // as is to GbPrintUtils in update and checked for null in sendReceipt.
        bindService(intent, conn, Service.BIND_AUTO_CREATE);
        BluetoothObserver.getInstance().addObserver(this);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // The dialog is created already shown and then dismissed at once, so later show calls only
        // toggle it; the owner is recorded for the check in onDestroy.
        printProgressDialog = new ProgressDialog(this);
        printProgressDialog = ProgressDialog.show(this, "", "正在打印，请稍等！");
        printProgressDialog.dismiss();
        printProgressDialog.setOwnerActivity(this);


        // Register for broadcasts on port state
        intentFilter = new IntentFilter();
        // PortReceiver listens for this action and starts sendReceipt when the extra reports a
        // connected port.
        intentFilter.addAction("action.connect.status");
        portReceiver = new PortReceiver();
        registerReceiver(portReceiver, intentFilter);

        initRightSlide();
    }

    /**
     * 初始化右滑整个布局
     */
    private void initRightSlide() {
        // A mainly horizontal swipe to the right on the root layout finishes the activity. A gesture
        // that arrives with no DOWN was taken from a child by MyLinearLayout, which does that only
        // for a swipe of 200 px or more to the right.
        ll_measure_new_change_home_all.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float dx = event.getX() - startX;
                        float dy = event.getY() - startY;
                        // Finishes when no DOWN was seen, or when the move is right by more than
                        // the touch slop and wider than tall; e.g. dx = 150, dy = 40, slop 24
                        // finishes, while dx = 150, dy = 200 does not.
                        if (Float.isNaN(startX) || (dx > ViewConfiguration.get(v.getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy))) {
                            finish();
                        }
                        startX = Float.NaN;
                        break;
                }
                // Returning true claims the whole gesture so the later ACTION_UP reaches this
                // listener.
                return true;
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        popupWindow = new PopupWindow();
        View leftRecordView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_measure_change_home_popup_window, null, false);
        popupWindow.setContentView(leftRecordView);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Focusable and outside-touchable, so a touch outside the popup or the back key closes it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        initPopupWindow(leftRecordView);
    }

    /**
     * 初始化popupWindow
     *
     * @param view popupWindow的内容布局
     */
    private void initPopupWindow(View view) {
        LinearLayout ll_print_report = view.findViewById(R.id.ll_print_report);
        LinearLayout ll_select_device = view.findViewById(R.id.ll_select_device);
        LinearLayout ll_is_show = view.findViewById(R.id.ll_is_show);
        LinearLayout ll_bluetooth_bind = view.findViewById(R.id.ll_bluetooth_bind);
        LinearLayout ll_set = view.findViewById(R.id.ll_set);
        LinearLayout ll_bind_activity = view.findViewById(R.id.ll_bind_activity);

        ll_print_report.setOnClickListener(this);
        ll_select_device.setOnClickListener(this);
        ll_is_show.setOnClickListener(this);
        ll_bluetooth_bind.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        ll_bind_activity.setOnClickListener(this);
    }

    /**
     * 获取显示在RecyclerView的数据
     */
    private ArrayList<MeasureItemBean> getRecyclerViewData() {
        List<MeasureItemBean> allList = getRecyclerViewList();
        ArrayList<String> hideList = getHideList();

        ArrayList<MeasureItemBean> showList = new ArrayList<>(allList);

        if (hideList.size() != 0) {
            for (String type : hideList) {
                // Removing by index while moving forward skips the element that slides into slot
                // i; a match is still removed as long as each name occurs once in the list.
                for (int i = 0; i < showList.size(); i++) {
                    if (TextUtils.equals(type, showList.get(i).getMeasureName())) {
                        showList.remove(i);
                    }
                }
            }
        }

        return showList;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_measure_home.setLayoutManager(manager);
        rv_measure_home.setHasFixedSize(true);
        measureNewHomeAdapter = new MeasureNewHomeAdapter(this, getRecyclerViewData());
        rv_measure_home.setAdapter(measureNewHomeAdapter);
        measureNewHomeAdapter.setOnItemClickListener(new MeasureNewHomeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position,String type) {
                Intent intent = new Intent(getApplicationContext(), DetecterByMeasureActivity.class);
                intent.putExtra("type_name", type);
                intent.putExtra("Camera", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取隐藏项目
     */
    private ArrayList<String> getHideList() {
        ArrayList<String> hideList = new ArrayList<>();
        List<IsShowBean> isShowBeans = boxStore.boxFor(IsShowBean.class).query()
                .equal(IsShowBean_.isChecked, true)
                .build()
                .find();
        for (IsShowBean bean : isShowBeans) {
            hideList.add(bean.getMeasureName());
        }
        return hideList;
    }

    /**
     * 准备RecyclerView上所有的数据
     */
    private ArrayList<MeasureItemBean> getRecyclerViewList() {
        ArrayList<MeasureItemBean> chosenList = new ArrayList<>();
        chosenList.add(new MeasureItemBean(R.mipmap.bp_pic, R.mipmap.blue_icon_a, "血压"));
        chosenList.add(new MeasureItemBean(R.mipmap.o2_pic, R.mipmap.blue_icon_b, "血氧"));
        chosenList.add(new MeasureItemBean(R.mipmap.cnm_pic, R.mipmap.blue_icon_c, "生物电"));
        chosenList.add(new MeasureItemBean(R.mipmap.hweight_pic, R.mipmap.blue_icon_d, "身高体重"));
        chosenList.add(new MeasureItemBean(R.mipmap.fat_pic, R.mipmap.blue_icon_e, "体脂"));
        chosenList.add(new MeasureItemBean(R.mipmap.glu_pic, R.mipmap.blue_icon_f, "血糖"));
        chosenList.add(new MeasureItemBean(R.mipmap.ua_pic, R.mipmap.blue_icon_g, "尿酸"));
        chosenList.add(new MeasureItemBean(R.mipmap.chol_pic, R.mipmap.blue_icon_h, "胆固醇"));
        chosenList.add(new MeasureItemBean(R.mipmap.hb_pic, R.mipmap.blue_icon_i, "血红蛋白"));
        chosenList.add(new MeasureItemBean(R.mipmap.ecg_pic, R.mipmap.blue_icon_j, "心电"));
        return chosenList;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_measure_new_change_home;
    }

    @Override
    protected void onStart() {
        super.onStart();

        //判断是否有活动id,没有就显示非活动绑定
        if (TextUtils.isEmpty((String) SPUtil.get(getApplicationContext(), "activityid", ""))) {
            rl_activity_state.setBackgroundResource(R.drawable.btn_new_report_tuichu);
            tv_activity_state.setText("非活动，绑定");
            tv_activity_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextBlack));
        } else {
            rl_activity_state.setBackgroundResource(R.drawable.selector_btn_orange);
            tv_activity_state.setText("活动中，解绑");
            tv_activity_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        InitAllSdkUtils.getInstace().initAllSdk(token, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //判断是否有活动id,没有就显示非活动绑定
        if (TextUtils.isEmpty((String) SPUtil.get(getApplicationContext(), "activityid", ""))) {
            rl_activity_state.setBackgroundResource(R.drawable.btn_new_report_tuichu);
            tv_activity_state.setText("活动中，绑定");
            tv_activity_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextBlack));
        } else {
            rl_activity_state.setBackgroundResource(R.drawable.selector_btn_orange);
            tv_activity_state.setText("活动中，解绑");
            tv_activity_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        InitAllSdkUtils.getInstace().initAllSdk(token, this);
    }

    //点击事件
    @OnClick({R.id.rl_activity_state, R.id.rl_more})
    public void OnClick(View view) {
        // This handler is bound by ButterKnife to the two header views, unlike onClick below,
        // which serves the popup rows.
        switch (view.getId()) {
            case R.id.rl_activity_state:
                //活动绑定/解绑
                if (TextUtils.isEmpty((String) SPUtil.get(getApplicationContext(), "activityid", null))) {
                    startActivityForResult(new Intent(getApplicationContext(), CaptureActivity.class), 10010);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(MeasureNewChangeHomeActivity.this);
                    dialog.setMessage("确定要解绑活动吗？");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removing "activityid" makes later report requests send no activity
                            // JSON, since they test this key.
                            rl_activity_state.setBackgroundResource(R.drawable.btn_new_report_tuichu);
                            tv_activity_state.setText("非活动，绑定");
                            tv_activity_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextBlack));
                            SPUtil.remove(getApplicationContext(), "activityid");
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
                // Also closes the popup in case it was open when the bind button was pressed.
                popupWindow.dismiss();
                break;
            case R.id.rl_more:
                // rl_more toggles the popup, shown just below itself.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(rl_more);
                } else {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_print_report:
                //打印报告
                Intent printIntent = new Intent(getApplicationContext(), DetecterByPrintActivity.class);
                printIntent.putExtra("Camera", 1);
                // Request code 1111 marks the print flow; DetecterByPrintActivity starts with
                // "Camera" set to 1.
                startActivityForResult(printIntent, 1111);
                popupWindow.dismiss();
                break;
            case R.id.ll_select_device:
                //选择设备
                Intent selectDevice = new Intent(getApplicationContext(), MeasureSetActivity.class);
                startActivity(selectDevice);
                popupWindow.dismiss();
                break;
            case R.id.ll_is_show:
                //隐藏、显示
                Intent isShow = new Intent(getApplicationContext(), SetShowMeasureTypeActivity.class);
                // Returns with result code 2222 when the grid must be rebuilt, as handled in
                // onActivityResult.
                startActivityForResult(isShow, 4444);
                popupWindow.dismiss();
                break;
            case R.id.ll_bluetooth_bind:
                //蓝牙绑定
                Intent bluetoothBind = new Intent(getApplicationContext(), BindAddressActivity.class);
                startActivity(bluetoothBind);
                popupWindow.dismiss();
                break;
            case R.id.ll_set:
                //设置
                popupWindow.dismiss();
                break;
            case R.id.ll_bind_activity:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes pair up with the launches above: 4444 with 2222 rebuilds the
        // grid, and 10010 with RESULT_OK stores a scanned activity id.
        if (requestCode == 4444 && resultCode == 2222) {
            initRecyclerView();
        } else if (requestCode == 10010 && resultCode == RESULT_OK) {
            //扫码绑定活动id
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result");
                tv_activity_state.setText("活动中，解绑");
                tv_activity_state.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                rl_activity_state.setBackgroundResource(R.drawable.selector_btn_orange);
                // Any exception from the save is reported to the user as a bad QR code format.
                try {
                    SPUtil.put(getApplicationContext(), "activityid", result);
                } catch (JsonSyntaxException e) {
                    ToastUtils.MakeToast("二维码样式不正确", getApplicationContext());
                } catch (JsonIOException e) {
                    ToastUtils.MakeToast("二维码样式不正确", getApplicationContext());
                } catch (JsonParseException e) {
                    ToastUtils.MakeToast("二维码样式不正确", getApplicationContext());
                } catch (JSONException e) {
                    ToastUtils.MakeToast("二维码样式不正确", getApplicationContext());
                } catch (Exception e) {
                    ToastUtils.MakeToast("二维码样式不正确", getApplicationContext());
                }
            }
        }else if (resultCode == 1111) {
            //获取打印报告数据
            token = (String) SPUtil.get(getApplicationContext(), "login_user_token", null);
            OtherJsonBean otherJsonBean = new OtherJsonBean();
            String activityId = (String) SPUtil.get(getApplicationContext(), "activityid", null);
            otherJsonBean.setActivityId(activityId);
            if (TextUtils.isEmpty(activityId)) {
                // Without an activity id the request carries only the device id; with one, the
                // fifth argument is the JSON of the bean holding that id.
                presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, null,null);
            } else {
                presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean),null);
            }
        }
    }

    @Override
    public void update(Observable observable, final Object data) {
        int type = (int) data;
        // 1 prints the stored report, 3 toggles the printer connection through the bound service,
        // 6 hands the service to gpPrint, and 7 looks for a bonded device first.
        switch (type) {
            case 1:
                //发送打印内容
                sendReceipt();
                break;
            case 3:
                GbPrintUtils.connectOrDisConnectToDevice(mGpService);
                break;
            case 7:
                //查找已配对设备，找到就连接，否则开始搜索
                mDevice = GbPrintUtils.doGetBondedDevices(getApplicationContext(), mBtAdapter);

                // A bonded device leads straight to a connect call; without one, a Bluetooth
                // discovery is started instead.
                if (mDevice != null) {

                    GbPrintUtils.connectOrDisConnectToDevice(mGpService);

                } else {
                    mBtAdapter.startDiscovery();
                }
                break;
            case 6:
                GbPrintUtils.gpPrint(getApplicationContext(), mGpService);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one name and value row to GbPrintUtils.printContent; sendReceipt calls it for each
     * field of a record.
     */
    private void print(String name, String str) {
        ArrayList list = new ArrayList<>();
        list.add(new MyEntry(name, str));
        GbPrintUtils.printContent(list, false);
    }

    /**
     * Shows the dialog first, so each early return must hide it again before showing its toast.
     */
    void sendReceipt() {
        showPrintProgressDialog(true);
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
        // Commands are built up through GbPrintUtils calls in this order, then read back as one
        // byte array by printLabelDownAndExcute.
        GbPrintUtils.printLaber(getApplicationContext());
        Set<Entry<String, Object>> entries = printJsonObj.entrySet();
        // For each measurement key, each record prints a type header and then every examData field
        // as a row, and one line follows the key's records; e.g.
        // {"血压":[{"examData":{"a":1,"b":2}}]} gives printType("血压"), rows a=1 and b=2, then
        // printLine once.
        for (Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            // The casts assume every value is a JSONArray of JSONObjects that each contain
            // "examData"; other shapes throw here.
            JSONArray array = (JSONArray) entry.getValue();
            for (Object o : array) {
                JSONObject object = (JSONObject) o;
                GbPrintUtils.printType(key);
                JSONObject examInfo = object.getJSONObject("examData");
                Set<Entry<String, Object>> detentries = examInfo.entrySet();
                for (Entry<String, Object> detentry : detentries) {
                    String detkey = detentry.getKey();
                    Object objectvalue = detentry.getValue();
                    String value = objectvalue.toString();
                    print(detkey, value);
                }
            }
            GbPrintUtils.printLine();
        }
        byte[] labeldata = GbPrintUtils.printLabelDownAndExcute();
        // The command bytes go to the service as Base64 text through sendEscCommand.
        String cmdString = Base64.encodeToString(labeldata, Base64.DEFAULT);
        try {
            int rel = mGpService.sendEscCommand(0, cmdString);
            // The returned int indexes the ERROR_CODE enum, so a value outside its range throws.
            GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
        } catch (RemoteException e) {
            e.printStackTrace();
            ToastUtils.MakeToast("打印失败", this);
        } finally {
            // Runs on both success and RemoteException, so the dialog is always queued to close
            // one second later.
            handler.sendMessageDelayed(handler.obtainMessage(3), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending hide messages are dropped before the dialog is released, so the handler never
        // touches a null dialog.
        handler.removeCallbacksAndMessages(null);
        if (printProgressDialog != null && printProgressDialog.getOwnerActivity() == this) {
            printProgressDialog.dismiss();
            printProgressDialog = null;
        }
        // deleteObservers clears every observer of the shared BluetoothObserver, not only this
        // activity.
        BluetoothObserver.getInstance().deleteObservers();
        unregisterReceiver(portReceiver);
        unbindService(conn);
    }

    //屏蔽所有按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void setPresenter(MeasureNewHomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showProgress(int flag, boolean isShown) {

    }

    @Override
    public void getExamItemsSuccess(ArrayList<String> examItemsList) {
        //获取检查项成功

        OtherJsonBean otherJsonBean = new OtherJsonBean();
        String activityId = (String) SPUtil.get(getApplicationContext(), "activityid", null);
        otherJsonBean.setActivityId(activityId);
        if (TextUtils.isEmpty(activityId)) {
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, null,null);
        } else {
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean),null);
        }

    }

    /**
     * Same request as on success; the extra terminal device id set on the bean is sent only when
     * an activity id is present.
     */
    @Override
    public void getExamItemsFailure(String msg) {
        //获取检查项失败
        OtherJsonBean otherJsonBean = new OtherJsonBean();
        String activityId = (String) SPUtil.get(getApplicationContext(), "activityid", null);
        otherJsonBean.setActivityId(activityId);
        otherJsonBean.setTerminalDeviceId(DeviceId.getDeviceId());
        if (TextUtils.isEmpty(activityId)) {
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, null,null);
        } else {
            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean),null);
        }
    }

    @Override
    public void getPrintReportSuccess(JSONObject result) {
        //获取打印数据成功
        printJsonObj = result;
        if (mGpService == null) {
            ToastUtils.MakeToast("打印服务未连接", this);
            return;
        }
        // Asks the bound service to check the printer; printing itself happens later in
        // sendReceipt.
        GbPrintUtils.checkGPprinter(mGpService);

    }

    @Override
    public void getPrintReportFailure(String msg) {
        //获取打印数据失败
        ToastUtils.MakeToast(msg, this);
    }

    /**
     * Broadcast receiver for the printer port connection state
     */
    class PortReceiver extends BroadcastReceiver {
        private static final int STATE_CONNECTED = 3;
        private static final int STATE_CONNECTING = 2;
        private static final int STATE_INVALID_PRINTER = 4;
        private static final int STATE_LISTEN = 1;
        private static final int STATE_NONE = 0;
        private static final int STATE_VALID_PRINTER = 5;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "action.connect.status":
                    // Only STATE_CONNECTED (3) starts printing; a missing extra reads as 0 and is
                    // ignored like the other states.
                    switch (intent.getIntExtra("connect.status", 0)) {
                        case STATE_CONNECTED:

                            sendReceipt();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Service connection
     */
    class PrinterServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the binder into a GpService proxy that the print paths use for
            // remote calls.
            mGpService = GpService.Stub.asInterface(service);
        }
    }
}
