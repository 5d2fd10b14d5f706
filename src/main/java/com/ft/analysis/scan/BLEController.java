/*
 * Finds a measuring device over Bluetooth (low-energy first, then classic), connects to it, runs a
 * step-by-step command handshake and turns the frames it answers with into data objects that go to
 * the ExchangeInterface listener. Control runs startScan → bleScan → onDeviceFound (filters by
 * name and address and records a manufacturer code) → onDiscoveryFinished (connects the first
 * candidate) → onDeviceConnected (starts DeviceHandleThread). That thread sends the command for
 * the current mStep. Incoming bytes go through onDataReceived to a framer chosen by the
 * manufacturer code, and complete frames reach PocketAnalyze or the other parsers, which advance
 * mStep and fill the data objects. The thread and the callbacks share mStep and the reply flags,
 * and stop or onDestroy must be called to release the adapter callbacks and the broadcast
 * receiver.
 */
package com.ft.analysis.scan;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ft.analysis.HexUtil;
import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both adapter callback interfaces are implemented here, so one instance gets the raw bytes and
 * the connection events for the selected device. Fields are per instance, except mBleAdapter,
 * mDevType and mDeviced, which are static and shared by every instance.
 */
public class BLEController implements BluetoothIBridgeAdapter.DataReceiver, BluetoothIBridgeAdapter.EventReceiver {
    private String TAG = BLEController.class.getName();
    private Context mContext;
    private ExchangeInterface mOnEcgHelperListener;
    /**
     * Compared with mMeasureMode, which comes from the working-mode reply. In this mode each ECG
     * data packet goes to the listener at once and replaces the previous samples; in other modes
     * samples pile up until the FE end frame.
     */
    public static final int MODE_MONITOR = 2; // 监测模式
    /**
     * Last ECG state byte seen in a data packet, -1 until the first one arrives; it is passed
     * along with every waveform callback.
     */
    private int mEcgState = -1;
    /**
     * Picks low-energy or classic for scanning, stopping and sending. It starts true;
     * onDiscoveryFinished sets it false when the low-energy pass finds nothing, and onDeviceFound
     * may set it either way for certain devices.
     */
    public boolean mUseBleBluetooth = true; // 是否使用低功耗蓝牙 true:使用低功耗蓝牙 false:使用经典蓝牙
    /**
     * Static, so each new controller replaces it for all instances. stop and onDestroy set it to
     * null; after that startScan only reports state 1 and the null checks skip most other work.
     */
    private static BluetoothIBridgeAdapter mBleAdapter;
    /**
     * Set when the classic and low-energy scans start. bleScan uses them so each kind of scan runs
     * at most once per instance, and onDeviceFound and onDiscoveryFinished read the pair to tell
     * which pass is running.
     */
    private boolean isSPPHadScanned = false; // 是否 扫描过2.0
    private boolean isBleHadScanned = false; // 是否 扫描过4.0
    /**
     * Device type codes: compared with byte 1 of the broadcast reply and with mMainUsingType, and
     * sent back as byte 1 of later commands.
     */
    public final static int DEV_TYPE_SPO2 = 1;// 1 血氧
    public final static int DEV_TYPE_ECG = 2;// 2心电
    public final static int DEV_TYPE_NIBP = 3;// 3血压
    public static final int DEV_TYPE_TEMP = 5;// 5体温
    public static final int DEV_TYPE_GLU = 6;// 6血糖
    public static final int DEV_TYPE_BODY = 10;// 10体脂称
    public static final int DEV_TYPE_URINE = 12;// 12 尿液分析仪
    public static final int DEV_TYPE_BLOODFAT = 9;// 血脂
    /**
     * DEV_GLU and DEV_BFD are stored in mDeviced to record whether the last type-6 data frame held
     * glucose or lipid values. Both kinds come from the same device type.
     */
    public static final int DEV_GLU = 6; // 血糖
    public static final int DEV_BFD = 7; // 血脂
    /**
     * Model codes stored in mDevModel. They pick which sample layout the ECG branch of
     * PocketAnalyze decodes.
     */
    private static final int DEV_E150 = 3;// E150
    private static final int DEV_E101 = 4;// E101
    private static final int DEV_5D8B = 5;// 读心宝5D8B
    private static final int DEV_E100 = 2;// E100心电
    private static final int DEV_E100_OLD = 1;// E100心电（旧版）
    private static final int DEV_E100_NEW = 6;// E100心电（新版本）
    /**
     * Set by the glucose parser and read when the FE end frame arrives, to choose onGluChanged or
     * onBFChanged.
     */
    public static int mDeviced;
    /**
     * Set in onDeviceFound from the device name; defaults to 0. It chooses the broadcast command
     * in getStepDatas and the byte framer in onDataReceived: 0 uses AddRecDatas, 1, 2 and 3 use
     * the three other framers.
     */
    private int mBleDeviceManufactor; // 0 食品级 1 思澄 2 AET 3 血压
    /**
     * Set from the broadcast reply; it chooses the data parser in PocketAnalyze and is the second
     * byte of every later command frame.
     */
    private static int mDevType;
    /**
     * Four address bytes from the broadcast reply packed into one int, stamped on every data
     * object.
     */
    private int mDeviceId;
    /**
     * Set when onDeviceFound accepts a named device; onDiscoveryFinished uses it to stop
     * rescanning.
     */
    private boolean isHadFindDevices = false;// 是否已经发现设备
    private boolean isDeviceThreadStop = false; // 设备线程是否已停止
    /**
     * Counts discovery rounds that ended with at least one candidate.
     */
    private int nScanfinished = 0; // 扫描结束的次数
    /**
     * Index into mBleDevicesList of the device being tried; the disconnect and connect-failure
     * callbacks advance it to try the next one.
     */
    private int mBtReceiverNo = 0;
    /**
     * The selected device. bleSendBtdata, endOfHandlingDeviceData and the PocketAnalyze disconnect
     * paths call it directly, so it must be set before the device thread or any parser runs.
     */
    private BluetoothIBridgeDevice mBleReceiver; // 当前选中的设备
    /**
     * Candidates in the order found. onDeviceFound and clearDevices lock on it; clearDevices
     * replaces the whole list object.
     */
    private ArrayList<BluetoothIBridgeDevice> mBleDevicesList;// 蓝牙设备集合
    private boolean isBondConnect = false; // 是否是配对设备连接
    /**
     * Set by connectBluetooth and cleared by the disconnect, connect-failure and devThreadStart
     * paths, so a second connect request while one is pending is ignored.
     */
    private boolean isConnecting = false; // 是否在连接设备 避免重复双击，造成错乱
    /**
     * Set by the first frame parsed in the ready step. While it is true, connectBluetooth and
     * bleScan do nothing and a disconnect does not move on to the next device; devThreadStart
     * clears it.
     */
    private boolean isHadFinded = false;// 是否是已经获取到有用信息了。用于设备线程
    /**
     * Set whenever a data frame is parsed. While it is true, the device thread stops re-sending
     * the FE request; the broadcast step clears it on every pass.
     */
    private boolean isRecFEResponed = false;// 是否已经收到非广播的搜索信息。用于设备搜索阶段线程
    /**
     * The three reply flags below stop the device thread from re-sending the broadcast,
     * working-mode and data-query commands once their answer has arrived.
     */
    private boolean isBroadcastResponed = false;// 是否收到广播回包
    private boolean isGetWorkingModeResponed = false; // 是否收到回包
    private boolean isDataFindResponed = false;// 是否收到数据回包
    /**
     * Set when the body scale acknowledges the user-info frame.
     */
    private boolean isSendedUserinfo = false;// 是已经发送了用户信息
    /**
     * Set when a full body, urine or blood-pressure data frame has been stored. A later FE end
     * frame is only acted on for these types when its flag is set.
     */
    private boolean isRecBodyData = false;// 是已经收到体脂数据
    private boolean isRecUrineData = false;// 是已经收到尿检仪数据
    private boolean isRecNibpData = false;// 是已经收到血压数据
    private boolean isGluHasSaved = false;// 血糖数据你是否已经保存
    private boolean isBdfHasSaved = false;// 血脂数据你是否已经保存
    /**
     * Loop condition of the device thread; devThreadStop clears it and devThreadStart sets it.
     */
    private volatile boolean isDeviceFindedThread = false;// 设备线程是否运行
    /**
     * The running thread. The loop also checks that this still points to itself, so a thread that
     * was replaced or cleared exits at its next check.
     */
    private volatile DeviceHandleThread mDeviceThread = null;
    private int mDevModel = 0;
    /**
     * Frame buffer for manufacturer 0. The length byte is at most 255, so a frame is at most 255 +
     * 6 = 261 bytes and fits.
     */
    private int[] recPacket = new int[512];
    /**
     * Running XOR of every byte of the current frame except the last, which must equal it.
     */
    private int check = 0;
    /**
     * Total expected frame length (length byte + 6). It is 0 until byte 4 has been read.
     */
    private int dataLength = 0;
    private int recNo = 0;
    /**
     * Buffer and counters for the manufacturer-1 framer; onDataReceived replaces the buffer and
     * zeroes the counters around every received buffer.
     */
    private int[] recChoicePacket = new int[24];
    private int choiceCheck = 0;
    private int choiceDataLength = 0;
    private int choiceRecNo = 0;
    /**
     * AET framer state: AETCheck is the running byte sum, AETCheckNum the checksum byte taken from
     * index 11, AETRecNo the write index.
     */
    private int[] recAETPacket = new int[24];
    private int AETCheck = 0;
    private int AETCheckNum = 0;
    private int AETRecNo = 0;

    /**
     * Blood-pressure framer state; frames are 24 bytes long, from a 0xFF start byte to a 0xFE byte
     * at index 23.
     */
    private int[] recXueyaPacket = new int[1024];
    private int xueyaRecNo = 0;
    private int xueyaCheck = 0;
    private int xueyaCheckLength = 0;

    /**
     * Values of mStep. The device thread sends the command that belongs to the current step, and
     * PocketAnalyze moves to the next step when a matching reply arrives.
     */
    public static final int STEP_BOCAST_SEARCH = 0x00;// 广播反馈搜索
    public static final int STEP_WORKING_MODE_GET = 0x01;// 获取工作模式反馈
    public static final int STEP_DATA_FIND = 0x02;// 数据查询反馈
    public static final int STEP_SEND_USERINO = 0x03;// 完成用户信息传递反馈
    public static final int STEP_GET_READY = 0x04;// 可以handler数据状态
    /**
     * Address bytes of the device, 0xFF until the broadcast reply fills them from bytes 2, 3, 5
     * and 6; every later command frame repeats them.
     */
    private int mAddr0 = 0xFF;
    private int mAddr1 = 0xFF;
    private int mAddr2 = 0xFF;
    private int mAddr3 = 0xFF;

    /**
     * Working mode from byte 8 of the working-mode reply; only compared with MODE_MONITOR.
     */
    private int mMeasureMode = 0;
    /**
     * Written by PocketAnalyze, PocketAnalyzeForChoice and onDeviceConnected, and read on every
     * pass of the device thread loop.
     */
    private int mStep;
    /**
     * Fetched from the listener when the body scale answers the broadcast; sendUserInfo and the
     * body parser read its height.
     */
    private UserInfo mUserInfo = null;
    /**
     * Number of broadcast commands sent in the current handshake; devThreadStart resets it, and
     * the seventh send ends the attempt.
     */
    private int timer = 0; // 广播命令发送次数
    private boolean isLog = true;
    /**
     * Name of the last connected device, handed to the device thread when it is created.
     */
    private String deviceName = null;
    /**
     * Device type the caller wants. A broadcast reply of another type makes the code disconnect,
     * unless this is 17, which accepts any type.
     */
    private int mMainUsingType;
    /**
     * Data objects are created once in the constructor and reused; each measurement overwrites
     * their fields.
     */
    private BodyData mBodyData;
    private GluData mGluData;
    private BloodfatData mBloodfatData;
    private EcgData mEcgData;
    private Spo2Data mSpo2Data;
    private UrineData mUrineData;
    private NibpData mNibpData;
    public static final String ACTION_BONDED_DEVICE = "ACTION_BONDED_DEVICE";
    public static final String ACTION_DEVICE_ADDRESS = "ACTION_DEVICE_ADDRESS";
    /**
     * Registered in the constructor. stop and onDestroy set it to null after unregistering, so the
     * receiver is unregistered once even if both are called.
     */
    private BluetoothNotifyOpen broadNotify;
    private TempData mTempData;
    private int isFirstWD = 0;
    /**
     * Counts complete blood-pressure frames; the third one is delivered and the count starts again
     * at 0.
     */
    private int isFirst = 0;

    /**
     * Keeps the listener and the wanted type, creates the reusable data objects, starts at the
     * broadcast step and builds a new adapter, which replaces the static one shared by all
     * instances.
     */
    public BLEController(Context context, ExchangeInterface listener, int typeIs) {
        mOnEcgHelperListener = listener;
        mContext = context;
        mMainUsingType = typeIs;
        mBloodfatData = new BloodfatData(); // 血脂
        mGluData = new GluData(); // 血糖
        mEcgData = new EcgData();
        mBodyData = new BodyData();
        mSpo2Data = new Spo2Data();
        mUrineData = new UrineData();
        mNibpData = new NibpData();
        mTempData = new TempData();
        mStep = STEP_BOCAST_SEARCH; // 广播查询阶段
        mBleAdapter = new BluetoothIBridgeAdapter(context);

        mBleDevicesList = new ArrayList<BluetoothIBridgeDevice>();
        // Lists that collect one SPO2 and one pulse-rate value per data packet, to be averaged by
        // getSpo2Data.
        mTmpSpo2List = new ArrayList<Integer>();
        mTmpPrList = new ArrayList<Integer>();
        mTmpHrList = new ArrayList<Integer>();

        // The field is still null in a fresh instance, so the receiver for the custom
        // "BLUETOOTH_NOTIFY_OPEN" action is always registered here.
        if (broadNotify == null) {
            broadNotify = new BluetoothNotifyOpen();
            mContext.registerReceiver(broadNotify, makeGattUpdateIntentFilter());
        }

        // The adapter is enabled and the data and event callbacks are registered only above API
        // 17; below that no callbacks reach this object, and the event handlers check the same
        // limit.
        if (Build.VERSION.SDK_INT > 17) {
            if (null != mBleAdapter) {
                if (!mBleAdapter.isEnabled())
                    mBleAdapter.setEnabled(true);
                mBleAdapter.registerDataReceiver(this);
                mBleAdapter.registerEventReceiver(this);
                // PIN for manual pairing; the next line makes the adapter enter it without asking.
                mBleAdapter.setPincode("1234"); // 给手动配对用
                mBleAdapter.setAutoWritePincode(true); // 自动写入pincode
            }
        }
    }

    /**
     * Listens for one custom action only, which BluetoothNotifyOpen handles.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BLUETOOTH_NOTIFY_OPEN");
        return intentFilter;
    }

    /**
     * 广播接收者，收到打开蓝牙的通知后启动设备线程
     */
    private class BluetoothNotifyOpen extends BroadcastReceiver {
        /**
         * Restarts the handshake thread when the custom action arrives, but only once a device has
         * been selected; devThreadStart also resets the handshake flags.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String blurToothAction = intent.getAction();
            if (blurToothAction.equals("BLUETOOTH_NOTIFY_OPEN") && mBleReceiver != null) {
                Log.e(TAG, "BluetoothNotifyOpen来了");
                devThreadStart();
            }
        }
    }

    /**
     * Returns the currently selected device, or null before discovery has picked one.
     */
    public BluetoothIBridgeDevice getBleDeviceObj() {
        return mBleReceiver;
    }

    /**
     * 各阶段蓝牙发送数据：STEP_BOCAST_SEARCH = 0 STEP_WORKING_MODE_GET = 1
     * STEP_DATA_FIND = 2 STEP_SEND_USERINO = 3 STEP_GET_READY = 4
     *
     * @param step
     * @return
     */
    private ArrayList<Integer> getStepDatas(int step) {
        // Builds the frame for the given step. Except for the broadcast command, frames are laid
        // out as sequence 0x4F, type, two address bytes, a length byte equal to the frame size
        // minus 6, two more address bytes, a function code, any argument bytes and an XOR
        // checksum. The user-info step and manufacturers other than 0 and 1 get an empty list,
        // which bleSendBtdata ignores.
        ArrayList<Integer> mSendData = new ArrayList<Integer>();
        Log.d("getStepDatas", step + "");
        switch (step) {
            case STEP_BOCAST_SEARCH: // 广播查询阶段
                // Type and address are not known yet, so 0xFF is sent in their places. The last
                // byte 0xB2 is the XOR of the seven bytes before it: 0x4F ^ 0xFF ^ 0xFF ^ 0xFF ^
                // 0x02 ^ 0xFF ^ 0xFF = 0xB2.
                if (mBleDeviceManufactor == 0) { // 非思澄的设备
                    mSendData.add(0x4F); // 序列号，广播搜索阶段为"O"字符
                    mSendData.add(0xFF);// 设备类型号
                    mSendData.add(0xFF);// 设备地址
                    mSendData.add(0xFF);// 设备地址
                    mSendData.add(0x02);// 数据长度
                    mSendData.add(0xFF);// 目的地址
                    mSendData.add(0xFF);// 目的地址
                    mSendData.add(0xB2);// 校验位
                } else if (mBleDeviceManufactor == 1) { // 思澄的设备
                    mSendData.add(0xaa);
                    mSendData.add(0x55);
                    mSendData.add(0x04);
                    mSendData.add(0xB1);
                    mSendData.add(0x00);
                    mSendData.add(0x00);
                    mSendData.add(0xB5);
                }
                break;
            case STEP_WORKING_MODE_GET:
                // Checksum is the XOR of every field before it, the same value getXor would give.
                // With all address bytes still 0xFF and type 2, the four 0xFF bytes cancel: 0x02 ^
                // 0x4F ^ 0x03 ^ 0xFC = 0xB2.
                int cb = mDevType ^ 0x4F ^ mAddr0 ^ mAddr1 ^ 0x03 ^ mAddr2
                        ^ mAddr3 ^ 0xFC;
                mSendData.add(0x4F); // 序列号
                mSendData.add(mDevType);// 设备类型号
                mSendData.add(mAddr0);// 设备地址
                mSendData.add(mAddr1);// 设备地址
                mSendData.add(0x03);// 数据长度
                mSendData.add(mAddr2);// 目的地址
                mSendData.add(mAddr3);// 目的地址
                mSendData.add(0xFC);// 功能码
                mSendData.add(cb);// 校验码
                break;
            case STEP_DATA_FIND:
                // Same layout with length 4 and two function bytes; the zero byte does not change
                // the XOR.
                int mCb = mDevType ^ 0x4F ^ mAddr0 ^ mAddr1 ^ 0x04 ^ mAddr2
                        ^ mAddr3 ^ 0 ^ 0x05;
                mSendData.add(0x4F); // 序列号
                mSendData.add(mDevType);// 设备类型号
                mSendData.add(mAddr0);// 设备地址
                mSendData.add(mAddr1);// 设备地址
                mSendData.add(0x04);// 数据长度
                mSendData.add(mAddr2);// 目的地址
                mSendData.add(mAddr3);// 目的地址
                mSendData.add(0);// 功能码
                mSendData.add(0x05);// 功能类型
                mSendData.add(mCb);// 校验码
                break;
            // No frame is built here; the device thread sends sendUserInfo's frame directly for
            // this step.
            case STEP_SEND_USERINO: // 该功能只有体脂称用

                break;
            case STEP_GET_READY:
                // FE request with length 3; the device answers it with data frames or with an FE
                // end frame that PocketAnalyze acts on.
                int mCks = mDevType ^ 0x4F ^ mAddr0 ^ mAddr1 ^ 0x03 ^ mAddr2
                        ^ mAddr3 ^ 0xFE;
                mSendData.add(0x4F); // 序列号
                mSendData.add(mDevType);// 设备类型号
                mSendData.add(mAddr0);// 设备地址
                mSendData.add(mAddr1);// 设备地址
                mSendData.add(0x03);// 数据长度
                mSendData.add(mAddr2);// 目的地址
                mSendData.add(mAddr3);// 目的地址
                mSendData.add(0xFE);// 功能码
                mSendData.add(mCks);// 校验码
                break;
        }
        return mSendData;
    }

    /***
     * 通过蓝牙发送数据
     *
     * @param bytes
     */
    private void bleSendBtdata(List<Integer> bytes) {
        // Null or empty frames are dropped. byteValue keeps the low 8 bits of each value, e.g.
        // 0xB2 (178) becomes the byte -78.
        if (bytes == null || bytes.isEmpty()) {
            return;
        }
        byte toSend[] = new byte[bytes.size()];
        for (int i = 0; i < toSend.length; i++) {
            toSend[i] = bytes.get(i).byteValue();

        }
        // Low-energy send is used only when the flag is set and the selected device is an LE
        // device; otherwise the classic send is used.
        if (mUseBleBluetooth && mBleReceiver.isLeDevice()) {
            mBleAdapter.sendLe(mBleReceiver, toSend, toSend.length);
        } else {
            mBleAdapter.send(mBleReceiver, toSend, toSend.length);
        }

        // Builds a comma-separated copy of the frame only for the log line.
        String data = "";
        for (int i = 0; i < bytes.size(); i++) {
            data += bytes.get(i) + ",";
        }
        if (isLog)
            Log.e("onDescriptorWrite", "send====" + data);
    }

    /**
     * ===================================蓝牙连接============================================
     */
    /**
     * 开始扫描设备
     */
    public void startScan() {
        // With no adapter (after stop or onDestroy) it reports state 1 and returns. Otherwise it
        // forgets previous candidates and the selection and calls bleScan, which may itself do
        // nothing if that kind of scan already ran or data has been received.
        if (mBleAdapter == null) {
            mOnEcgHelperListener.onStateResponed(1);
            return;
        }
        if (!mBleDevicesList.isEmpty()) {
            mBleDevicesList.clear();
        }
        mBtReceiverNo = 0;
        mBleReceiver = null;
        if (isLog)
            Log.e("BluetoothIBridgeAdapter", "没有配对蓝牙，开启新的扫描");
        bleScan(); // 蓝牙扫描
    }

    /**
     * 停止扫描
     */
    public void stopScan() {
        // Chooses which scan to stop from the current value of mUseBleBluetooth.
        if (mBleAdapter != null) {

            if (mUseBleBluetooth) { // 停止4.0扫描
                mBleAdapter.stopLeScan();
            } else {
                // 停止经典蓝牙扫描
                mBleAdapter.stopDiscovery();
            }
        }
    }

    /**
     * 释放资源
     */
    public void stop() { // 停止蓝牙线程
        // Releases in this order: end the handshake thread, disconnect every connected candidate,
        // unregister the adapter callbacks, drop the static adapter, unregister the broadcast
        // receiver. Because the adapter is static, other instances lose it too.
        devThreadStop();
        if (mBleDevicesList != null) { // 关闭所有的蓝牙设备
            for (BluetoothIBridgeDevice device : mBleDevicesList) {
                if (device != null && device.isConnected()
                        && mBleAdapter != null) {
                    if (device.isLeDevice()) {
                        mBleAdapter.disconnectLeDevice(device); // 断开蓝牙设备
                    } else {
                        mBleAdapter.disconnectDevice(device);
                    }
                }
            }
        }
        if (mBleAdapter != null) {
            mBleAdapter.unregisterDataReceiver(this);
            mBleAdapter.unregisterEventReceiver(this);
            mBleAdapter = null;
        }
        if (broadNotify != null) {
            mContext.unregisterReceiver(broadNotify);
            broadNotify = null;
        }
    }

    /**
     * Same release as stop but unregisters the broadcast receiver first. Each step is
     * null-checked, so calling both methods does not unregister anything twice.
     */
    public void onDestroy() {
        if (broadNotify != null) {
            mContext.unregisterReceiver(broadNotify);
            broadNotify = null;
        }
        // 停止蓝牙线程
        devThreadStop();

        if (mBleDevicesList != null) { // 关闭所有的蓝牙设备
            for (BluetoothIBridgeDevice device : mBleDevicesList) {
                if (device != null && device.isConnected()
                        && mBleAdapter != null) {
                    if (device.isLeDevice()) {
                        mBleAdapter.disconnectLeDevice(device); // 断开蓝牙设备
                    } else {
                        mBleAdapter.disconnectDevice(device);
                    }
                }
            }
        }

        if (mBleAdapter != null) {
            mBleAdapter.unregisterDataReceiver(this);
            mBleAdapter.unregisterEventReceiver(this);
            mBleAdapter = null;
        }
    }

    /**
     * 连接蓝牙
     *
     * @param device
     */
    public void connectBluetooth(BluetoothIBridgeDevice device) {
        // The guard checks the selected device rather than the argument, returns quietly while a
        // connection is pending or after data has arrived, and reports state 3 before connecting.
        if (mBleReceiver == null || mBleAdapter == null) {
            return;
        }
        if (isConnecting) { // 正在连接其他的设备，防止重复双击时报错
            return;
        }

        if (isHadFinded) {
            return;
        }
        if (isLog)
            Log.e("onDiscoveryFinished", "开始连接设备");

        mOnEcgHelperListener.onStateResponed(3);
        isConnecting = true;
        if (null != mBleAdapter) {
            // An LE device is connected over LE only when the LE flag is set; everything else goes
            // through the classic connect with the argument 30.
            if (mUseBleBluetooth) {
                if (device.isLeDevice()) {
                    mBleAdapter.connectLeDevice(device); // 连接蓝牙4.0 低功耗蓝牙
                } else {
                    mBleAdapter.connectDevice(device, 30);
                }
            } else
                mBleAdapter.connectDevice(device, 30);

        }
    }

    /***
     * 接收数据初始化
     */
    private void RecVariableInit() {
        // Resets the manufacturer-0 framer. Zeroing the buffer means that PocketAnalyze reads 0
        // for any byte beyond a short frame instead of data left from an older frame.
        check = 0;
        recNo = 0;
        dataLength = 0;

        for (int i = 0; i < recPacket.length; i++)
            recPacket[i] = 0;
    }

    /**
     * Gets each complete, checksum-verified manufacturer-0 frame from AddRecDatas and handles it
     * according to mStep: handshake replies move the step forward, and in the ready step data
     * frames fill the data objects and an FE end frame delivers them. Any exception is printed and
     * swallowed, so a bad frame only loses that frame.
     */
    @SuppressLint("LongLogTag")
    public void PocketAnalyze(int[] packet, int length) {
        if (isLog) {
            String chanel = "";
            for (int i = 0; i < length; i++) {
                chanel += packet[i] + ",";
            }
            Log.e("shoudao", chanel);
        }
        int devType;
        int digits;
        int digits2;
        float chanel;
        double chanel2;
        try {
            switch (mStep) {
                case STEP_BOCAST_SEARCH: // 广播反馈搜索
                    // A broadcast reply is accepted when the high nibble of byte 0 is 4 or 5 and
                    // the length byte is 2, 3 or 4.
                    if (((packet[0] & 0xf0) == 0x40 || (packet[0] & 0xf0) == 0x50)
                            && (packet[4] == 0x02 || packet[4] == 0x03 || packet[4] == 0x04)) {

                        mAddr0 = packet[2]; // 设备地址
                        mAddr1 = packet[3]; // 设备地址
                        mAddr2 = packet[5];
                        mAddr3 = packet[6];
                        // Packs the four address bytes big-endian: 0x12, 0x34, 0x56, 0x78 gives
                        // 0x12345678; if the first byte is 0x80 or above the int is negative.
                        mDeviceId = (mAddr0 << 24) | (mAddr1 << 16)
                                | (mAddr2 << 8) | mAddr3;
                        isBroadcastResponed = true;
                        devType = packet[1];
                        // Each case records the type. If the caller asked for another type and not
                        // 17, it ends the thread and disconnects; otherwise it sets the next step.
                        // Only ECG asks for a working mode, only the body scale sends user info,
                        // and the other types go straight to the ready step.
                        switch (devType) { // 1 SPO2 2 心电 人机交换协议
                            case 1:// 血氧
                                mDevType = DEV_TYPE_SPO2;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog)
                                        Log.e("Broadcast", "不是血氧设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    devThreadStop(); // 如果不是血氧设备，就断开蓝牙，退出设备线程
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    if (isLog)
                                        Log.e("Broadcast", "收到广播搜索回包，为血氧检测仪");
                                    mStep = STEP_GET_READY; // 可以接收数据了
                                }
                                break;
                            case 2:// 心电
                                mDevType = DEV_TYPE_ECG;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog)
                                        Log.e("Broadcast", "不是心电设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    devThreadStop(); // 断开蓝牙，退出设备线程
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_WORKING_MODE_GET; // 获取工作模式
                                    if (isLog)
                                        Log.e("Broadcast", "收到广播搜索回包，为心电设备");
                                    // The ECG model comes from the reply: length 4 with byte 8
                                    // equal to 3 gives E150, with byte 8 equal to 2 gives E101. In
                                    // this case byte 1 is always 2, so every other reply falls to
                                    // E100.
                                    if (packet[4] == 0x04 && packet[8] == 0x3) {
                                        mDevModel = DEV_E150;
                                    } else if (packet[4] == 0x04 && packet[8] == 0x2) {
                                        mDevModel = DEV_E101;
                                    } else if (packet[1] == 0x02) {
                                        mDevModel = DEV_E100;
                                    }
                                }
                                break;
                            case 3:// 血压
                                mDevType = DEV_TYPE_NIBP;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog)
                                        Log.e("Broadcast", "不是血压设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    devThreadStop(); // 断开蓝牙，退出设备线程
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_GET_READY; // 可以接收数据了
                                    if (isLog)
                                        Log.e("Broadcast", "收到广播搜索回包，为血压类设备");
                                }
                                break;
                            case 5:// 体温
                                mDevType = DEV_TYPE_TEMP;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog)
                                        Log.e("Broadcast", "不是温度设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    devThreadStop(); // 断开蓝牙，退出设备线程
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_GET_READY; // 可以接收数据了
                                    if (isLog)
                                        Log.e("Broadcast", "收到广播搜索回包，温度检测类设备");
                                }
                                break;
                            case 6:// 血糖
                                mDevType = DEV_GLU;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog)
                                        Log.e("Broadcast", "不是血糖设备，需要断开蓝牙连接，并准备退出设备握手线程");
                                    devThreadStop(); // 断开蓝牙，退出设备线程
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_GET_READY; // 可以接收数据了
                                    if (isLog)
                                        Log.e("Broadcast", "收到广播搜索回包，为血糖检测类设备");
                                }
                                break;
                            case 10: // 体脂称
                                mDevType = DEV_TYPE_BODY;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) { // 不是体脂称，就断开蓝牙，退出线程
                                    if (isLog)
                                        Log.e("Broadcast", "不是体脂称，退出设备握手线程");
                                    devThreadStop(); // 断开蓝牙，退出设备线程

                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                    break;
                                }
                                // The scale goes on only with function code 0xFA. If the listener
                                // has no user info, the step stays at broadcast; the thread then
                                // just waits, because the broadcast flag is already set, and the
                                // next reply fetches user info again.
                                if (packet[7] == 0xFA) { // 收到广播搜索回包
                                    if (this.isLog) {
                                        Log.e("Broadcast", "收到广播搜索回包，为蓝牙设备为体脂称");
                                    }
                                    mUserInfo = mOnEcgHelperListener.getUserInfo(); // 获取用户信息
                                    if (mUserInfo == null) {
                                        break;
                                    }
                                    mStep = STEP_SEND_USERINO; // 向体脂称发送信息
                                }
                                break;
                            case 12: // 尿液分析仪
                                mDevType = DEV_TYPE_URINE;
                                if (mDevType != mMainUsingType && mMainUsingType != 17) {
                                    if (isLog)
                                        Log.e("Broadcast", "不是尿检仪，退出设备握手线程");
                                    devThreadStop();
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                } else {
                                    mStep = STEP_GET_READY; // 可以接收数据了
                                    if (isLog)
                                        Log.e("Broadcast", "收到广播搜索回包，为尿液分析仪");
                                }
                                break;
                        }
                    }
                    break;
                case STEP_WORKING_MODE_GET: // 获取工作模式反馈
                    // A working-mode reply needs function 0xFC and length 4; byte 8 holds the
                    // mode.
                    if (packet[7] == 0xfc && packet[4] == 0x04) {
                        isGetWorkingModeResponed = true;
                        mMeasureMode = packet[8];
                        mStep = STEP_GET_READY; // 获取成功
                    }
                    break;
                case STEP_DATA_FIND: // 数据查询反馈
                    // A data-query reply of length 4 reports state 12, and state 15 as well when
                    // byte 9 is 0.
                    if (packet[4] == 0x04) {
                        isDataFindResponed = true;
                        // 判断有无数据
                        mOnEcgHelperListener.onStateResponed(12);
                        if (packet[9] == 0x0) { // 判断是否有数据
                            mOnEcgHelperListener.onStateResponed(15);
                            break;
                        }
                    }
                    break;
                case STEP_SEND_USERINO: // 该功能只有体脂称用
                    // The scale answers the user-info frame with function 0xFE only, and that
                    // moves the handshake to the ready step.
                    if (packet[7] == 0xfe) {
                        // 发送用户信息返回的只有FE指令
                        if (this.isLog)
                            Log.e("DataHandle", "收到体脂称发送的用户信息回包");
                        mStep = STEP_GET_READY;
                        isSendedUserinfo = true;
                        break;
                    }
                    break;
                case STEP_GET_READY:
                    // The first frame in the ready step marks the session as having data, which
                    // blocks reconnecting and rescanning until devThreadStart runs again.
                    this.isHadFinded = true;
                    // A length-3 frame with function 0xFE marks the end of a measurement. State 16
                    // is reported, then the branch for the type disconnects, reports 37 and
                    // delivers the result. The return keeps the frame away from the data parsers
                    // below.
                    if (3 == packet[4]) { // 不涉及数据的FE指令
                        if (0xFE == packet[7]) {
                            if (this.isLog)
                                Log.e("收到Fe指令，要存了", packet[7] + "");
                            mOnEcgHelperListener
                                    .onStateResponed(16);
                            switch (mDevType) {
                                // In monitor mode the samples were already streamed; otherwise the
                                // whole collected waveform is sent once here. Either way the
                                // sample list is emptied so the next measurement starts fresh.
                                case DEV_TYPE_ECG:
                                    endOfHandlingDeviceData();
                                    mOnEcgHelperListener.onEcgChanged(mEcgData);
                                    // 非监测模式时，一次性输出波形
                                    if (mMeasureMode != MODE_MONITOR) {
                                        mOnEcgHelperListener
                                                .onStateResponed(37);
                                        mOnEcgHelperListener.onEcgWaveChanged(
                                                mEcgData.getEcgList(), mMeasureMode,
                                                mEcgData.getHr(), mEcgState);
                                        if (this.isLog)
                                            Log.e("先执行2",
                                                    "" + mEcgData.getEcgList().size());
                                    }
                                    mEcgData.getEcgList().clear();
                                    break;
                                case DEV_TYPE_SPO2:
                                    // The packets collected so far are averaged into mSpo2Data
                                    // before delivery, and the wave list is emptied afterwards.
                                    endOfHandlingDeviceData();
                                    getSpo2Data();
                                    mOnEcgHelperListener.onStateResponed(37);
                                    mOnEcgHelperListener.onSpo2Changed(mSpo2Data);
                                    mSpo2Data.getWaveList().clear();
                                    break;
                                case DEV_TYPE_NIBP:
                                    // Blood pressure, body and urine finish only after their data
                                    // frame was stored; an FE frame that comes earlier is ignored.
                                    if (isRecNibpData) {
                                        if (this.isLog)
                                            Log.e("STEP_DATA_HANDLE", "血压数据解析完毕");
                                        endOfHandlingDeviceData();
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener
                                                .onNibpChanged(mNibpData);
                                    }
                                    break;
                                case DEV_TYPE_BODY:
                                    if (isRecBodyData) {
                                        if (this.isLog)
                                            Log.e("STEP_DATA_HANDLE", "体脂数据解析完毕");
                                        endOfHandlingDeviceData();
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener.onBodyChanged(mBodyData);
                                    }
                                    break;
                                case DEV_TYPE_TEMP:
                                    endOfHandlingDeviceData();
                                    mOnEcgHelperListener.onStateResponed(37);
                                    mOnEcgHelperListener.onTempChanged(mTempData);
                                    break;
                                case DEV_TYPE_GLU:
                                    endOfHandlingDeviceData();
                                    // Type 6 carries glucose or lipids; mDeviced, set by the last
                                    // data frame, chooses which object is delivered. If no data
                                    // frame came, nothing is delivered after the disconnect.
                                    if (mDeviced == DEV_GLU) {
                                        mOnEcgHelperListener
                                                .onStateResponed(37);
                                        mOnEcgHelperListener.onGluChanged(mGluData);
                                    } else if (mDeviced == DEV_BFD) {
                                        mOnEcgHelperListener
                                                .onStateResponed(37);
                                        mOnEcgHelperListener
                                                .onBFChanged(mBloodfatData);
                                    }
                                    break;
                                case DEV_TYPE_URINE:
                                    if (isRecUrineData) {
                                        if (this.isLog)
                                            Log.e("DataHandle", "收到完整的尿检数据，开始保存");
                                        endOfHandlingDeviceData();
                                        mOnEcgHelperListener.onStateResponed(37);
                                        mOnEcgHelperListener
                                                .onUrineChanged(mUrineData);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        return;
                    }
                    // Data frames for the types that are not ECG or SPO2; those two are handled in
                    // the second switch below.
                    switch (mDevType) {
                        case DEV_TYPE_GLU:
                            if (this.isLog)
                                Log.e("DataHandle", "收到血糖数据,并且开始解析血糖数据");
                            // Glucose frame (length 0x0C, function 6) holds a big-endian value in
                            // tenths: bytes 0x00, 0x5A give 90 and so 9.0. It is delivered at once
                            // and again when the FE end frame arrives.
                            if (packet[4] == 0x0C && packet[7] == 0x06) { // 根据血糖的数据识别规则识别血糖数据
                                mDeviced = DEV_GLU;
                                isRecFEResponed = true;
                                float glu = (float) ((packet[9] << 8 | packet[10]) / 10.0);
                                if (this.isLog)
                                    Log.e("DataHandle", "血糖数据为：" + glu);
                                mGluData.setGlu(glu);
                                mGluData.setDeviceId(mDeviceId);
                                mGluData.setSystemTime(System
                                        .currentTimeMillis());
                                mGluData.setIsup(-1);
                                mOnEcgHelperListener
                                        .onStateResponed(37);
                                mOnEcgHelperListener.onGluChanged(mGluData);
                            } else if (packet[4] == 0x0D && packet[7] == 0x06) {
                                mDeviced = DEV_BFD;
                                isRecFEResponed = true;
                                // 血脂类型的识别 总胆固醇
                                if (packet[8] == 0x07) {
                                    mBloodfatData.setCholSign(packet[15]);
                                    mBloodfatData.setChol(packet[16] * 100
                                            + packet[17]);
                                    if (this.isLog)
                                        Log.e("DataHandle", "总胆固醇:"
                                                + (packet[16] * 100 + packet[17]));
                                }
                                if (packet[8] == 0x08) {
                                    // High-density lipoprotein cholesterol
                                    // 高密度脂蛋白胆固醇
                                    mBloodfatData.setHdlcSign(packet[15]);
                                    mBloodfatData.setHdlc(packet[16] * 100
                                            + packet[17]);
                                    if (this.isLog)
                                        Log.e("DataHandle", "高密度脂蛋白胆固醇："
                                                + (packet[16] * 100 + packet[17]));
                                }
                                if (packet[8] == 0x09) {
                                    // triglyceride 甘油三酯
                                    mBloodfatData.setTrigSign(packet[15]);
                                    mBloodfatData.setTrig(packet[16] * 100
                                            + packet[17]);
                                    if (this.isLog)
                                        Log.e("DataHandle", "甘油三酯："
                                                + (packet[16] * 100 + packet[17]));
                                }
                                if (packet[8] == 0x0A) {
                                    // 低密度脂蛋白胆固醇
                                    mBloodfatData.setLdlSign(packet[15]);
                                    mBloodfatData.setLdl(packet[16] * 100
                                            + packet[17]);
                                    if (this.isLog)
                                        Log.e("DataHandle", "低密度脂蛋白胆固醇："
                                                + (packet[16] * 100 + packet[17]));
                                }
                                if (packet[8] == 0x0B) {
                                    // 胆固醇高密度比
                                    mBloodfatData.setRatioSign(packet[15]);
                                    mBloodfatData.setRatio(packet[16] * 100
                                            + packet[17]);
                                    if (this.isLog)
                                        Log.e("DataHandle", "胆固醇高密度比："
                                                + (packet[16] * 100 + packet[17]));
                                }
                                mBloodfatData.setDeviceId(mDeviceId);
                                mBloodfatData.setSystemTime(System
                                        .currentTimeMillis());
                                mBloodfatData
                                        .setIsup(-1);
                            }
                            break;

                        case DEV_TYPE_TEMP:
                            // Temperature: byte 8 is the style, bits 5–6 of byte 9 the type and
                            // bits 2–4 the state.
                            isRecFEResponed = true;
                            mTempData.setStyle(packet[8]);
                            mTempData.setType(packet[9] >> 5 & 0x3);
                            mTempData.setState(packet[9] >> 2 & 0x7);
                            // Big-endian hundredths with the last digit dropped: 3672 loses 2,
                            // leaves 3670 and gives 36.70.
                            digits = (packet[10] << 8 | packet[11]);
                            digits2 = digits % 10; // 去掉个位
                            digits -= digits2;
                            chanel = (float) (digits / 100.0);// 数据为百分之一
                            mTempData.setTemp(chanel);
                            mTempData.setTime(System.currentTimeMillis());
                            mTempData.setDeviceId(mDeviceId);

                            if (this.isLog) {
                                Log.e("DataHandle", "收到体温数据,并且开始解析体温数据");
                                Log.e("DataHandle", "解析体温数据类型" + packet[8]);
                                Log.e("DataHandle", "体温数据为：" + digits);
                            }
                            break;
                        case DEV_TYPE_NIBP:
                            // Function 0xFF with length 4 ends the session: the thread stops,
                            // state 19 is reported and the device is disconnected if still
                            // connected.
                            if (packet[7] == 0xFF && packet[4] == 0x04) {
                                devThreadStop();
                                mOnEcgHelperListener.onStateResponed(19);
                                if (mBleReceiver.isConnected()) {
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                }
                            } else {
                                isRecFEResponed = true;
                                isRecNibpData = true;
                                // Systolic, diastolic, mean and pulse are bytes 16 to 19. A mean
                                // of 0 is computed instead: systolic 120 and diastolic 80 give
                                // (160 + 120) / 3 = 93 in integer division.
                                int sbp = packet[16];
                                int dbp = packet[17];
                                int abp = packet[18]; // 平均压值不为0直接使用该值，否则使用公式算出平均值
                                int pr = packet[19];
                                if (abp == 0) {
                                    abp = (dbp * 2 + sbp) / 3; // 平均压 = (舒张压 * 2 + 收缩压) / 3
                                }
                                mNibpData.setSbp(sbp);
                                mNibpData.setDbp(dbp);
                                mNibpData.setAbp(abp);
                                mNibpData.setPr(pr);
                                mNibpData.setSystemTime(System.currentTimeMillis());
                                mNibpData.setDeviceId(mDeviceId);
                                mNibpData.setIsup(-1);
                            }
                            break;
                        case DEV_TYPE_BODY:
                            // Function 0x0A carries the body result; fields are read at fixed
                            // offsets.
                            if (packet[7] == 0x0A) {
                                isRecFEResponed = true;
                                // The height in the frame is only logged; the stored height comes
                                // from the user info, or 168 when that text is empty.
                                digits = packet[15] << 8 | packet[16]; // 身高
                                chanel2 = digits / 100d;
                                mBodyData.setHeight(Integer.parseInt(mUserInfo
                                        .getTall().equals("") ? "168"
                                        : mUserInfo.getTall()));
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "身高为："
                                            + chanel2
                                            + "==="
                                            + (mUserInfo.getTall().equals("") ? "168"
                                            : mUserInfo.getTall()));
                                    Log.e("DataHandle：DEV_TYPE_BODY", "身高为："
                                            + packet[15] + "--" + packet[16]);
                                }
                                // Weight is big-endian hundredths: 0x1A, 0x2C give 6700 and so
                                // 67.0.
                                digits = packet[17] << 8 | packet[18]; // 体重
                                chanel2 = digits / 100d;
                                mBodyData.setWeight(chanel2);
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体重为："
                                            + chanel2);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体重为"
                                            + packet[17] + "--" + packet[18]);
                                }
                                mBodyData.setAge(packet[19]);
                                if (this.isLog)
                                    Log.e("DataHandle：DEV_TYPE_BODY", "年龄为："
                                            + packet[19]);
                                mBodyData.setSex(packet[20]);
                                if (this.isLog)
                                    Log.e("DataHandle：DEV_TYPE_BODY", "性别为："
                                            + packet[20]);
                                mBodyData.setGro(packet[21]);
                                if (this.isLog)
                                    Log.e("DataHandle：DEV_TYPE_BODY", "人群为"
                                            + packet[21]);
                                chanel2 = packet[22] + packet[23] / 100d;
                                mBodyData.setFat(chanel2); // 阻抗
                                if (this.isLog)
                                    Log.e("DataHandle：DEV_TYPE_BODY", "阻抗："
                                            + packet[22] + "--" + packet[23]);
                                // Each percentage field is a whole byte plus a hundredths byte: 22
                                // and 35 give 22.35.
                                chanel2 = packet[24] + packet[25] / 100d;
                                mBodyData.setFat(chanel2); // 体脂肪率
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体脂为："
                                            + chanel2);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "体脂为："
                                            + packet[24] + "--" + packet[25]);
                                }
                                chanel2 = packet[26] + packet[27] / 100d;
                                mBodyData.setMuscle(chanel2); // 肌肉含量
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为："
                                            + chanel2);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "肌肉含量为："
                                            + packet[26] + "--" + packet[27]);
                                }
                                chanel2 = packet[28] + packet[29] / 100d;
                                mBodyData.setWater(chanel2); // 水含量
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "水含量为："
                                            + chanel2);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "水含量为："
                                            + packet[28] + "--" + packet[29]);
                                }
                                // Bone value is one byte in tenths, so 25 gives 2.5; byte 31 is
                                // only logged.
                                chanel2 = packet[30] / 10d;
                                mBodyData.setSkl(chanel2); // 骨骼
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为："
                                            + chanel2);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "骨骼为："
                                            + packet[30] + "--" + packet[31]);
                                }
                                chanel2 = packet[32] + packet[33] / 100d;
                                mBodyData.setIfat(chanel2); // 内脏脂肪含量
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为："
                                            + chanel2);
                                    Log.e("DataHandle：DEV_TYPE_BODY", "内脏脂肪含量为："
                                            + packet[32] + "--" + packet[33]);
                                }
                                // BMI = weight ÷ (height/100)², with height in centimetres: 67.0
                                // kg at 170 cm gives 67 / 2.89 ≈ 23.18. The result depends on the
                                // stored height, so it uses the user-info height.
                                chanel2 = mBodyData.getWeight()
                                        / (mBodyData.getHeight() / 100d * mBodyData
                                        .getHeight() / 100d); // BMI含量
                                mBodyData.setBmi(chanel2);
                                if (this.isLog) {
                                    Log.e("DataHandle：DEV_TYPE_BODY", "BMI含量为："
                                            + chanel2);
                                }
                                // Basal metabolism is the big-endian value of bytes 36 and 37.
                                digits = packet[36] << 8 | packet[37]; // 基础代谢
                                if (this.isLog)
                                    Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为："
                                            + packet[36] + "--" + packet[37]);
                                mBodyData.setBmr(digits);
                                mBodyData.setDeviceId(mDeviceId);
                                mBodyData.setSystemTime(System
                                        .currentTimeMillis());
                                mBodyData.setIsup(-1);
                                if (this.isLog)
                                    Log.e("DataHandle：DEV_TYPE_BODY", "BMR含量为："
                                            + digits);
                                isRecBodyData = true;
                            } else if (packet[7] == 0xFF && packet[4] == 0x04) {
                                devThreadStop();
                                mOnEcgHelperListener.onStateResponed(20);
                                if (mBleReceiver.isConnected()) {
                                    if (mBleReceiver.isLeDevice()) {
                                        mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
                                    } else {
                                        mBleAdapter.disconnectDevice(mBleReceiver);
                                    }
                                }
                            }
                            break;
                        case DEV_TYPE_URINE:
                            if (this.isLog)
                                Log.e("DataHandle", "开始解析尿检仪数据");
                            // Every ready-step frame for the urine type is taken as data. Each
                            // result is a big-endian pair from byte 15 on; pH is byte17 + byte18 ×
                            // 0.1, e.g. 6 and 5 give 6.5.
                            isRecUrineData = true;
                            isRecFEResponed = true;
                            mUrineData.setDeviceId(mDeviceId);
                            mUrineData.setSystemTime(System.currentTimeMillis());
                            mUrineData.setIsup(-1);
                            digits = packet[15] << 8 | packet[16];
                            mUrineData.setSg(digits);
                            chanel = (float) (packet[17] + (packet[18] * 0.1));
                            mUrineData.setPh(chanel);
                            digits = packet[19] << 8 | packet[20];
                            mUrineData.setPro(digits);
                            digits = packet[21] << 8 | packet[22];
                            mUrineData.setGlu(digits);
                            digits = packet[23] << 8 | packet[24];
                            mUrineData.setKet(digits);
                            digits = packet[25] << 8 | packet[26];
                            mUrineData.setBil(digits);
                            digits = packet[27] << 8 | packet[28];
                            mUrineData.setUbg(digits);
                            digits = packet[29] << 8 | packet[30];
                            mUrineData.setNit(digits);
                            digits = packet[31] << 8 | packet[32];
                            mUrineData.setLeu(digits);
                            digits = packet[33] << 8 | packet[34];
                            mUrineData.setBld(digits);
                            digits = packet[35] << 8 | packet[36];
                            mUrineData.setVc(digits);
                            break;
                    }
                    // Handles the two types that the first switch has no case for.
                    switch (mDevType) {
                        case DEV_TYPE_ECG:
                            isRecFEResponed = true;
                            // The first ECG data packet ends the handshake thread, so no more FE
                            // requests are sent while the waveform streams in.
                            devThreadStop();
                            if (packet[8] == 0) {
                                mDevModel = DEV_E100_OLD;
                            }
                            // Where the state and heart-rate bytes sit depends on byte 8: 1 gives
                            // 9 and 10, 6 gives 15 and 16, any other value gives 8 and 9.
                            int hrLoc = 10; // 心率位置
                            int ecgLoc; // 心电状态位置
                            if (1 == packet[8]) {
                                ecgLoc = 9;
                            } else {
                                hrLoc = 9;
                                ecgLoc = 8;
                            }
                            if (6 == packet[8]) {
                                ecgLoc = 15;
                                hrLoc = 16;
                            }
                            // Some lengths combined with byte 11 switch the model for this and
                            // later packets, overriding what the broadcast reply set.
                            if ((packet[4] == 0x6B || packet[4] == 0xCF)
                                    && packet[11] == 1) { // 食品级心电
                                mDevModel = DEV_E100_NEW;
                            }
                            if ((packet[4] == 0x84 || packet[4] == 0xCF) && packet[11] == 2)
                                mDevModel = DEV_5D8B;
                            int eState = packet[ecgLoc];
                            int eHr = packet[hrLoc];
                            if (eState != mEcgState || eHr != mEcgData.getHr()) {
                                mEcgState = eState;
                                mEcgData.setHr(eHr);
                            }
                            // E100: packet[4] − 6 samples from index 11, inverted around 128. With
                            // packet[4] = 0x20 that is 26 samples from indexes 11 to 36, and a raw
                            // 100 becomes 28.
                            if (mDevModel == DEV_E100) { // E100
                                int aryLen = packet[4] - 6;
                                int[] dots = new int[aryLen];
                                for (int i = 0; i < aryLen; i++) {
                                    dots[i] = 128 - packet[i + 11];
                                }
                                if (mMeasureMode == MODE_MONITOR)
                                    mEcgData.getEcgList().clear();
                                for (int i = 0; i < aryLen; i++) {
                                    mEcgData.getEcgList()
                                            .add(Integer.valueOf(dots[i]));
                                }
                                if (mMeasureMode == MODE_MONITOR) {
                                    mOnEcgHelperListener
                                            .onStateResponed(37);
                                    mOnEcgHelperListener.onEcgWaveChanged(
                                            mEcgData.getEcgList(), mMeasureMode,
                                            mEcgData.getHr(), mEcgState);
                                }
                            } else if (mDevModel == DEV_E100_NEW) { // 食品级心电
                                // New layout: packet[4] − 7 samples from index 12, also inverted
                                // around 128.
                                int aryLen = packet[4] - 7;
                                int[] dots = new int[aryLen];
                                for (int i = 0; i < aryLen; i++) {
                                    dots[i] = 128 - packet[i + 12]; // 值是反的
                                }
                                if (mMeasureMode == MODE_MONITOR)
                                    mEcgData.getEcgList().clear();
                                for (int i = 0; i < aryLen; i++) {
                                    mEcgData.getEcgList()
                                            .add(Integer.valueOf(dots[i]));
                                }
                                if (mMeasureMode == MODE_MONITOR) {
                                    mOnEcgHelperListener
                                            .onStateResponed(37);
                                    mOnEcgHelperListener.onEcgWaveChanged(
                                            mEcgData.getEcgList(), mMeasureMode,
                                            mEcgData.getHr(), mEcgState);
                                }
                            } else if (mDevModel == DEV_E100_OLD) { // 旧版E100
                                // Old layout: packet[4] − 5 samples from index 10, shifted by 128
                                // but not inverted.
                                int aryLen = packet[4] - 5;
                                int[] dots = new int[aryLen];
                                for (int i = 0; i < aryLen; i++) { // E100
                                    dots[i] = packet[i + 10] - 128;
                                }
                                if (mMeasureMode == MODE_MONITOR)
                                    mEcgData.getEcgList().clear();
                                for (int i = 0; i < aryLen; i++) {
                                    mEcgData.getEcgList()
                                            .add(Integer.valueOf(dots[i]));
                                }
                                if (mMeasureMode == MODE_MONITOR) {
                                    mOnEcgHelperListener
                                            .onStateResponed(37);
                                    mOnEcgHelperListener.onEcgWaveChanged(
                                            mEcgData.getEcgList(), mMeasureMode,
                                            mEcgData.getHr(), mEcgState);
                                }
                            } else if (mDevModel == DEV_5D8B) { // 读心宝5D8B
                                int a;
                                int aryLen = 0;
                                // packet[4] + 5 is the checksum index (frame size is length + 6),
                                // so the loop stops just before the checksum.
                                int faBuQiBuChang = packet[4] + 5;
                                int[] dots = new int[faBuQiBuChang];
                                if (mMeasureMode == MODE_MONITOR)
                                    mEcgData.getEcgList().clear();
                                byte a1 = 0;
                                int a2 = 0;
                                // 每5个字节一组：首字节为4个点的高2位，后4个字节为低8位
                                for (int i = 12; i < faBuQiBuChang; ++i) {
                                    // Bytes come in groups of five: the first holds the top 2 bits
                                    // of four samples, from bits 7–6 down to 1–0, and each of the
                                    // next four is a sample's low 8 bits. A header 0x93 followed
                                    // by 0x20 gives (2 << 8) + 32 = 544 for the first sample.
                                    if (aryLen % 5 == 0) {
                                        a1 = (byte) (packet[i] & 0xFF);
                                    } else {
                                        if (aryLen % 5 == 1) {
                                            a = (a1 & 0xC0) >> 6;
                                            a2 = (a << 8) + packet[i];
                                        } else if (aryLen % 5 == 2) {
                                            a = (a1 & 0x30) >> 4;
                                            a2 = (a << 8) + packet[i];
                                        } else if (aryLen % 5 == 3) {
                                            a = (a1 & 0x0C) >> 2;
                                            a2 = (a << 8) + packet[i];
                                        } else if (aryLen % 5 == 4) {
                                            a = (a1 & 0x03);
                                            a2 = (a << 8) + packet[i];
                                        }
                                        // Inverted around 512: 544 becomes −32.
                                        a2 = 512 - a2;
                                        mEcgData.getEcgList().add(
                                                Integer.valueOf(a2));
                                    }
                                    if (this.isLog)
                                        Log.e("aaaa===", mEcgData.getEcgList()
                                                + "");
                                    ++aryLen;
                                }
                                if (mMeasureMode == MODE_MONITOR) {
                                    mOnEcgHelperListener
                                            .onStateResponed(37);
                                    mOnEcgHelperListener.onEcgWaveChanged(
                                            mEcgData.getEcgList(), mMeasureMode,
                                            mEcgData.getHr(), mEcgState);
                                }
                                if (this.isLog)
                                    Log.e("bbbbbbb先执行1",
                                            mEcgData.getEcgList().size() + "");
                            } else if (mDevModel == DEV_E101 || mDevModel == DEV_E150) { // E101/E150 心电
                                int a;
                                int aryLen = 0;
                                int faBuQiBuChang = packet[4] + 5;
                                if (mMeasureMode == MODE_MONITOR)
                                    mEcgData.getEcgList().clear();

                                byte a1 = 0;
                                int a2 = 0;

                                // Same 10-bit unpacking as above, but it starts right after the
                                // heart-rate byte.
                                for (int i = hrLoc + 1; i < faBuQiBuChang; i++) {
                                    if (aryLen % 5 == 0) {
                                        a1 = (byte) (packet[i] & 0xFF);
                                    } else {
                                        if (aryLen % 5 == 1) {
                                            a = (a1 & 0xC0) >> 6;
                                            a2 = (a << 8) + packet[i];
                                        } else if (aryLen % 5 == 2) {
                                            a = (a1 & 0x30) >> 4;
                                            a2 = (a << 8) + packet[i];
                                        } else if (aryLen % 5 == 3) {
                                            a = (a1 & 0x0C) >> 2;
                                            a2 = (a << 8) + packet[i];
                                        } else if (aryLen % 5 == 4) {
                                            a = (a1 & 0x03);
                                            a2 = (a << 8) + packet[i];
                                        }
                                        a2 = 512 - a2;
                                        // 修改波形的相对变异
                                        float sE = a2;
                                        // The inverted value is scaled down by 1.5 and cut toward
                                        // zero: −32 becomes −21.33 and then −21.
                                        sE = sE / 1.5f;
                                        a2 = (int) sE;

                                        mEcgData.getEcgList().add(
                                                Integer.valueOf(a2));
                                    }

                                    if (this.isLog)
                                        Log.e("aaaa", mEcgData.getEcgList()
                                                + "");
                                    aryLen++;
                                }

                                if (mMeasureMode == MODE_MONITOR) {
                                    mOnEcgHelperListener
                                            .onStateResponed(37);
                                    mOnEcgHelperListener.onEcgWaveChanged(
                                            mEcgData.getEcgList(), mMeasureMode,
                                            mEcgData.getHr(), mEcgState);
                                }
                                if (this.isLog)
                                    Log.e("先执行1", "先执行1");
                            }
                            // The path is history/e/<millis>.avg, relative and built from the same
                            // timestamp as the record; nothing here writes to it.
                            long time1 = System.currentTimeMillis();
                            String ecgPath = time1 + ".avg";
                            String folder = "history" + File.separator + "e";
                            String path = folder + File.separator + ecgPath;

                            mEcgData.setPath(path);
                            mEcgData.setDeviceId(mDeviceId);
                            mEcgData.setSystemTime(time1);
                            mEcgData.setIsup(-1);
                            break;
                        case DEV_TYPE_SPO2:
                            // Every SPO2 packet adds its SPO2 (byte 9) and pulse (byte 10) to the
                            // lists for averaging. When byte 8 is 1, packet[4] − 6 wave samples
                            // from index 11 are added as well: packet[4] = 14 gives 8 samples,
                            // indexes 11 to 18.
                            int spo2 = packet[9];
                            int pr = packet[10];
                            mTmpSpo2List.add(spo2);
                            mTmpPrList.add(pr);
                            isRecFEResponed = true;
                            if (1 == packet[8]) {
                                int count = packet[4] - 6 + 11;
                                for (int i = 11; i < count; ++i) {
                                    mSpo2Data.getWaveList().add(packet[i]);
                                }
                                mSpo2Data.setSystemTime(System.currentTimeMillis());
                                mSpo2Data.setDeviceId(mDeviceId);
                                mSpo2Data.setIsup(-1);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 断开蓝牙
    public void endOfHandlingDeviceData() {
        // Disconnects the selected device if it is connected, then ends the handshake thread. The
        // selected device must be set.
        if (mBleReceiver.isConnected()) {
            if (mBleReceiver.isLeDevice()) {
                mBleAdapter.disconnectLeDevice(mBleReceiver); // 断开蓝牙设备
            } else {
                mBleAdapter.disconnectDevice(mBleReceiver);
            }
        }
        devThreadStop();
        Log.d("endOfHandlingDeviceData", "断开蓝牙连");
    }

    /**
     * Filled one value per SPO2 packet and emptied by getSpo2Data.
     */
    ArrayList<Integer> mTmpSpo2List;// 血氧列表
    ArrayList<Integer> mTmpPrList;
    ArrayList<Integer> mTmpHrList;

    /**
     * 计算血氧、脉率的平均值，去除异常值
     */
    public void getSpo2Data() {
        // Averages the collected readings while dropping outliers, then empties the lists. SPO2
        // counts only values above 85, pulse only 30 to 250, and the division is on ints: SPO2
        // readings 97, 98, 80 give (97 + 98) / 2 = 97. An empty or all-rejected list stores 0, and
        // an empty list leaves the old value.
        float pr;
        if (null == mTmpSpo2List)
            return;
        final int size = mTmpSpo2List.size();
        if (size > 0) {
            int sum = 0, sumNum = 0;
            for (int i = 0; i < size; ++i) {
                int value = mTmpSpo2List.get(i);
                if (value > 85) {
                    sum += value;
                    ++sumNum;
                }
            }
            pr = sumNum == 0 ? 0 : sum / sumNum;
            mSpo2Data.setVspo2((int) (pr));
            mSpo2Data.setSpo2((int) (pr));
            mTmpSpo2List.clear();
        }

        // PR
        if (null == mTmpPrList)
            return;
        final int prSize = mTmpPrList.size();
        if (prSize > 0) {
            int sum = 0, sumNum = 0;
            for (int i = 0; i < prSize; ++i) {
                int value = mTmpPrList.get(i);
                if (value >= 30 && value <= 250) {
                    sum += value;
                    ++sumNum;
                }
            }
            pr = sumNum == 0 ? 0 : sum / sumNum;
            mSpo2Data.setPr((int) (pr));
            mTmpPrList.clear();
        }
    }

    /**
     * Called by the adapter with the bytes of one notification or read; only the first size bytes
     * count. The manufacturer code chooses which framer the bytes go to.
     */
    @Override
    public void onDataReceived(BluetoothIBridgeDevice device,
                               byte[] buffer, int size) {
        String data = "";
        for (int i = 0; i < size; i++) {
            data = data + buffer[i] + " ";
        }
        Log.i("onDescriptorWrite", "callBack====" + data);

        // This framer keeps its state between calls, so a frame may be split over several buffers.
        if (mBleDeviceManufactor == 0) { // 非思澄
            for (int i = 0; i < size; ++i) {
                AddRecDatas(buffer[i]);
            }
        }
        // A fresh buffer is made and the counters are zeroed after every call, so a frame must
        // arrive whole in one buffer. The handshake thread is also stopped after every buffer.
        if (mBleDeviceManufactor == 1) { // 思澄
            recChoicePacket = new int[24];
            for (int i = 0; i < size; ++i) {
                AddRecDatasforChoice(buffer[i] & 0xff);
                Log.e(TAG, "收到血氧的数据" + HexUtil.encodeHexStr(buffer));
            }
            devThreadStop();
            recChoicePacket = null;
            choiceCheck = 0;
            choiceDataLength = 0;
            choiceRecNo = 0;
        }
        // The value logged here is built from the raw signed bytes 9 and 10; the framer below
        // checks the checksum and stores the temperature. The counters are reset after every call,
        // so a frame must fit in one buffer.
        if (mBleDeviceManufactor == 2) { // AET
            if (size > 10 && buffer.length > 10) {
                int eight = buffer[9];
                int four = buffer[10];
                String chanel = eight + "." + String.valueOf(four).substring(0);
                Log.e(TAG, "额温 = " + chanel);
            }
            for (int i = 0; i < size; ++i) {
                AddRecDatasforAET_WD(buffer[i]);
            }
            recAETPacket = new int[24];
            AETCheck = 0;
            AETCheckNum = 0;
            AETRecNo = 0;
        }
        // The buffer is rebuilt only if it is null; the framer state stays across calls, so a
        // 24-byte frame may span buffers.
        if (mBleDeviceManufactor == 3) { // 血压
            if (recXueyaPacket == null) {
                recXueyaPacket = new int[1024];
                Log.i(TAG, "recXueyaPacket 重新赋值");
            }
            Log.i(TAG, "buffer.length = " + buffer.length);
            for (int i = 0; i < size; ++i) {
                Log.e(TAG, "血压 = " + Integer.toHexString(buffer[i] & 0xff));
                AddRecDatasforXueya(buffer[i]);
            }
        }
    }

    @Override
    public void onDeviceFound(BluetoothIBridgeDevice device) {
        if (deviceExisted(device)) {
            return;
        }
        synchronized (mBleDevicesList) {
            String name = device.getDeviceName();
            if (isLog) // 打印出扫描到的设备
                Log.e("onDeviceFound", "未配对的蓝牙设备：" + device.getDeviceName()
                        + device.getDeviceAddress());
            if (name != null) {
                if (name.indexOf("iChoice") != -1 || name.indexOf("ichoice") != -1) { // 思澄的设备，只取血氧
                    Log.e("onDiscoveryFinished", "发现超思设备" + name + ":" + device.getDeviceAddress());
                    mUseBleBluetooth = true;
                    // 不同的设备有不同的连接方式 0：没有指定厂商的蓝牙设备；1:代表思澄；2：代表AET；3：代表血压
                    mBleDeviceManufactor = 1;
                    if (!deviceExisted(device))
                        mBleDevicesList.add(device);
                    isHadFindDevices = true;
                    stopScan();
                } else if (name.indexOf("AET-WD") != -1) {
                    Log.e("onDiscoveryFinished", "发现额温设备" + name + ":" + device.getDeviceAddress());
                    mUseBleBluetooth = true;
                    mBleDeviceManufactor = 2;
                    if (!deviceExisted(device))
                        mBleDevicesList.add(device);
                    isHadFindDevices = true;
                    stopScan();
                } else if (name.indexOf("SZLSD SPPLE Module") != -1) {// 血压设备
                    Log.e("onDiscoveryFinished", "发现血压设备" + name + ":" + device.getDeviceAddress());
                    mUseBleBluetooth = true;
                    mBleDeviceManufactor = 3;
                    if (!deviceExisted(device))
                        mBleDevicesList.add(device);
                    isHadFindDevices = true;
                    stopScan();
                } else if (name.equals("finltop") || name == "finltop"
                        || name.equals("FINLTOP") || name == "FINLTOP"
                        || name.equals("Finltop") || name == "Finltop"
                        || name.equals("yicheng") || name == "yicheng"
                        || name.equals("YiCheng") || name == "YiCheng"
                        || name.equals("finltop_NIBP") || name == "finltop_NIBP"
                        || name.equals("finltop_Spo2") || name == "finltop_Spo2"
                        || name.equals("finltop_Scale") || name == "finltop_Scale"
                        || name.equals("finltop_Ecg") || name == "finltop_Ecg" || name == "finltop_URAN"
                        || name.equals("finltop_URAN") || name.equals("finltop_Glu") || name == "finltop_Glu"
                        || name.equals("BLUESOLEIL E") || name == "BLUESOLEIL E"
                        || name.equals("finltop_Temp") || name == "finltop_Temp") {
                    mBleDeviceManufactor = 0;
                    String deviceAddress = device.getDeviceAddress();
                    if (isLog)
                        Log.e("onDiscoveryFinished", "++++++++++++++++ " + name + ":" + deviceAddress);

                    // Each prefix rule either skips the device or picks the transport, based on
                    // which pass is running: isBleHadScanned alone means the low-energy pass, and
                    // both flags set means the classic pass has started.
                    if (deviceAddress.substring(0, 8).compareTo("8C:DE:52") == 0) { // 该设备，如果已经扫描4.0就不再连
                        if (isBleHadScanned && !isSPPHadScanned) {
                            return;
                        }
                    }
                    if (deviceAddress.substring(0, 8).compareTo("98:BE:84") == 0) { // 该地址段的设备不连
                        return;
                    }
                    if (deviceAddress.substring(0, 8).compareTo("C0:15:83") == 0) {
                        if (isSPPHadScanned && isBleHadScanned) {
                            mUseBleBluetooth = true;
                        }
                    }
                    if (deviceAddress.substring(0, 8).compareTo("00:15:83") == 0) {
                        if (isBleHadScanned && !isSPPHadScanned) {
                            mUseBleBluetooth = false;
                        }
                    }
                    if (deviceAddress.substring(0, 8).compareTo("78:A5:04") == 0) {
                        if (name.equals("finltop") && isSPPHadScanned) {
                            return;
                        }
                    }
                    if (deviceAddress.substring(0, 8).compareTo("88:1B:99") == 0) { // 创洁设备，只在2.0扫描时连接
                        if (isBleHadScanned && !isSPPHadScanned) {
                            Log.e("", "创洁---》" + name + "---》" + deviceAddress);
                            return;
                        }
                    }
                    // An accepted device is added, marks that something was found and stops the
                    // scan in progress.
                    mBleDevicesList.add(device);
                    isHadFindDevices = true;
                    stopScan();
                }
            } else {
                // Devices without a name are added only for a few address prefixes or the address
                // "00"; they do not set isHadFindDevices and do not stop the scan.
                String deviceAddress = device.getDeviceAddress();
                if (deviceAddress != null
                        && (deviceAddress.startsWith("00:15:83")
                        || deviceAddress.startsWith("8C:DE:52")
                        || deviceAddress.startsWith("C0:15:83")
                        || deviceAddress.startsWith("D9:F5:BF") || deviceAddress
                        .equals("00"))) {
                    mBleDevicesList.add(device);
                    name = device.getDeviceName();
                }
            }
        }
    }

    @Override
    public void onDiscoveryFinished() {
        // The two blocks together return whenever something was found, at least one round has
        // ended and the low-energy pass has started, whatever the state of the classic pass.
        if (isHadFindDevices && nScanfinished >= 1) { // 只要有设备发现，而且已经扫描过一轮以上，就不再扫描了
            if (isBleHadScanned) {
                if (!isSPPHadScanned) {
                    return;
                }
            }
        }
        if (isHadFindDevices && nScanfinished >= 1) {
            if (isBleHadScanned) {
                if (isSPPHadScanned) {
                    return;
                }
            }
        }
        if (isLog) {
            if (isBleHadScanned && !isSPPHadScanned)
                Log.e("onDiscoveryFinished", "++++++++++++++++++++4.0扫描结束");
            if (isSPPHadScanned && isBleHadScanned)
                Log.e("onDiscoveryFinished", "++++++++++++++++++++2.0扫描结束");
        }

        // An empty low-energy pass switches to classic and scans again through startScan; an empty
        // classic pass reports state 9.
        if (mBleDevicesList.size() == 0 && mUseBleBluetooth) {
            mUseBleBluetooth = false;
            startScan();
            return;
        }
        if (mBleDevicesList.size() == 0 && !mUseBleBluetooth) {
            // 4.0和2.0都没有扫到设备，所以设置找不到设备
            mOnEcgHelperListener.onStateResponed(9);
            return;
        }
        // Counts this round and connects to the first candidate; later candidates are tried by the
        // disconnect and connect-failure callbacks.
        nScanfinished++;
        mBtReceiverNo = 0;
        if (mBleDevicesList.size() > 0) {
            mBleReceiver = mBleDevicesList.get(mBtReceiverNo);
            connectBluetooth(mBleReceiver);
        }
    }

    @Override
    public void onDeviceConnected(BluetoothIBridgeDevice device) {
        deviceName = device.getDeviceName();

        if (Build.VERSION.SDK_INT > 17) {
            try {
                // Each connection starts the handshake again from the broadcast step.
                mStep = 0x00; // 连接成功之后，广播查询第一步
                if (isLog)
                    Log.e("onDeviceConnected", "+++++++++++++++ connect success");

                mOnEcgHelperListener.onStateResponed(4);
                // 以下设备不需要握手，只监听数据反馈
                if (device.getDeviceName().equals("iChoice")) { // 思澄
                    return;
                }
                if (device.getDeviceName().equals("AET-WD")) { // 额温
                    return;
                }
                if (device.getDeviceName().equals("SZLSD SPPLE Module")) { // 血压
                    return;
                }
                if (device.getDeviceName().equals("ACR1255U-J1-005811")) {
                    return;
                }
                devThreadStart(); // 数据查询交互全部放在设备线程完成
            } catch (Exception ex) {
                // Any exception during setup disconnects the selected device.
                ex.printStackTrace();
                if (mBleReceiver.isConnected()) {
                    if (mBleReceiver.isLeDevice()) {
                        mBleAdapter.disconnectLeDevice(mBleReceiver);
                    } else {
                        mBleAdapter.disconnectDevice(mBleReceiver);
                    }
                }
            }
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothIBridgeDevice device, String reason) {
        if (isLog)
            Log.e("onDeviceDisconnected", "+++++++++++++++设备已经断开");

        // Clears the pending-connect flag and ends the handshake thread before deciding what to do
        // next.
        isConnecting = false;
        devThreadStop();

        // Once data has been received, a disconnect is the normal end of a session and nothing
        // more happens.
        if (isHadFinded) {
            return;
        }

        if (Build.VERSION.SDK_INT > 17) {
            int nSize = mBleDevicesList.size();
            // With more than one candidate, the next one is tried: with three devices, index 0
            // moves to 1 and then 2; after the last, the code falls through to a rescan or to
            // state 5.
            if (mBleDevicesList.size() > 1) {
                if (mBtReceiverNo < mBleDevicesList.size()) {
                    if (isLog)
                        Log.e("onDeviceDisconnected",
                                "+++++++++++++++断开之后，开始下一个设备的连接");
                    mBtReceiverNo++;
                    if (mBtReceiverNo < nSize) {
                        mBleReceiver = null;
                        mBleReceiver = mBleDevicesList.get(mBtReceiverNo);
                        connectBluetooth(mBleReceiver);
                        return;
                    }
                }
            }
            // With a pairing-based connection, the list is emptied and a new scan is started
            // instead of reporting failure.
            if (isBondConnect) { // 如果是配对设备连接方式，就需要重新扫描回来再连接
                isBondConnect = false;
                if (!mBleDevicesList.isEmpty()) {
                    mBleDevicesList.clear();
                }
                bleScan(); // 蓝牙扫描
                return;
            }
            mOnEcgHelperListener.onStateResponed(5);
        }
    }

    /**
     * Same fallback order as onDeviceDisconnected: next candidate, then a rescan for a
     * pairing-based connection, otherwise state 2. It does not check the received-data flag.
     */
    @Override
    public void onDeviceConnectFailed(BluetoothIBridgeDevice device,
                                      String reason) {
        devThreadStop();
        if (Build.VERSION.SDK_INT > 17) {
            if (isLog)
                Log.e("onDeviceConnectFailed", "设备连接失败");

            isConnecting = false;
            int nSize = mBleDevicesList.size();
            if (mBleDevicesList.size() > 1) { // 有多个设备时，尝试连接下一个
                if (mBtReceiverNo < mBleDevicesList.size()) {
                    mBtReceiverNo++;
                    if (mBtReceiverNo < nSize) {
                        mBleReceiver = null;
                        mBleReceiver = mBleDevicesList.get(mBtReceiverNo);
                        if (isLog)
                            Log.e("onDeviceConnectFailed", "开始连接下一个设备");
                        connectBluetooth(mBleReceiver);
                        return;
                    }
                }
            }
            if (isBondConnect) { // 如果是配对设备连接方式，就需要重新扫描回来再连接
                isBondConnect = false;
                if (!mBleDevicesList.isEmpty()) {
                    mBleDevicesList.clear();
                }
                bleScan(); // 蓝牙扫描
                if (isLog)
                    Log.e("onDeviceConnectFailed", "开始新的扫描");
                return;
            }
            mOnEcgHelperListener.onStateResponed(2); // 连接失败，通知调用者
        }

        if (isLog)
            Log.v("BluetoothIBridgeAdapter", "+++++++++++++++连接失败");
    }

    /**
     * Write failures are only logged; the device thread simply resends on its next pass.
     */
    @Override
    public void onWriteFailed(BluetoothIBridgeDevice device, String reason) {
        Log.v("BluetoothIBridgeAdapter", "+++++++++++++++写失败");
    }

    /**
     * Compares with equals against every listed device; null is never taken as present.
     */
    private boolean deviceExisted(BluetoothIBridgeDevice device) {
        if (device == null) {
            return false;
        }
        for (BluetoothIBridgeDevice existsDevice : mBleDevicesList) {
            if (existsDevice != null && existsDevice.equals(device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only the devices that are still connected, in their old order, by putting a new list
     * in place of the old one.
     */
    public void clearDevices() {
        if (mBleDevicesList != null) {
            ArrayList<BluetoothIBridgeDevice> devices = new ArrayList<BluetoothIBridgeDevice>();
            for (BluetoothIBridgeDevice device : mBleDevicesList) {
                if (device != null && device.isConnected()) {
                    devices.add(device);
                }
            }
            synchronized (mBleDevicesList) {
                mBleDevicesList = devices;
            }
        }
    }

    /**
     * =====================================扫描外部蓝牙设备=============================
     */

    public void bleScan() {
        // Does nothing once data has been received. Otherwise it reports state 6 and starts the
        // low-energy or classic scan as chosen by mUseBleBluetooth; each kind starts at most once
        // per instance, and a repeat request returns without reporting anything more.
        if (isHadFinded) {
            return;
        }
        // 开始扫描
        mOnEcgHelperListener.onStateResponed(6);

        if (mUseBleBluetooth) {
            if (mBleAdapter != null) {
                if (isBleHadScanned) { // 只扫描一次4.0
                    return;
                }
                isBleHadScanned = true;
                if (isLog)
                    Log.e("onDiscoveryFinished", "+++++++4.0 开始扫描");
                mBleAdapter.startLeScan(); // 调用蓝牙4.0扫描方法
            }
        } else {
            if (mBleAdapter != null) {
                if (isSPPHadScanned) { // 只扫描一次2.0
                    return;
                }
                isSPPHadScanned = true;
                if (isLog)
                    Log.e("onDiscoveryFinished", "++++++++2.0开始扫描");
                mBleAdapter.startDisoveryClassic();
            }
        }
    }

    /**
     * ===================================获取校验码============================================
     */
    public int getXor(ArrayList<Integer> datas) {
        // XOR of every element; an empty list gives 0.
        int temp = 0;
        int len = datas.size();
        for (int i = 0; i < len; i++) {
            temp ^= datas.get(i);
        }
        return temp;
    }

    /**
     * =====================================发送用户信息=============================
     */

    public ArrayList<Integer> sendUserInfo(UserInfo info) {
        // Builds the user-info frame for the body scale: an 8-byte header with function 0xFA, then
        // the profile fields, then padding and an XOR trailer. The frame has 73 bytes, which
        // matches the length byte 0x43 (67) + 6.
        ArrayList<Integer> mSendData = new ArrayList<Integer>();
        int height = 0;
        int sex = 0;
        mSendData.add(0x5F); // 序列号
        mSendData.add(0x0A);// 设备类型号
        mSendData.add(mAddr0);// 设备地址
        mSendData.add(mAddr1);// 设备地址
        mSendData.add(0x43);// 数据长度
        mSendData.add(mAddr2);// 目的地址
        mSendData.add(mAddr3);// 目的地址
        mSendData.add(0xFA);// 功能码
        // 24 filler bytes of 0x30 come before the profile fields.
        for (int i = 0; i < 24; ++i)
            mSendData.add(0x30);
        // The first profile byte is the parsed text masked to 8 bits; non-numeric text makes
        // parseInt throw NumberFormatException, and nothing here catches it.
        mSendData.add(Integer
                .parseInt(info.getIccardactived()) & 0xFF);
        // Height in centimetres × 100, sent low byte first: 170 gives 17000 = 0x4268, sent as 0x68
        // then 0x42. Empty height text counts as 168.
        height = (Integer.parseInt(info.getTall().equals("") ? "168"
                : info.getTall()));
        height *= 100;
        mSendData.add((height) & 0xFF);
        mSendData.add((height) >> 8 & 0xFF);
        mSendData.add(0x00);
        mSendData.add(0x00);
        mSendData.add(Integer
                .parseInt(info.getAge()) & 0xFF);// 年龄
        // Empty gender text counts as 0; age has no default, so empty text throws.
        sex = (Integer.parseInt((info.getGender().equals("") ? "0" : info
                .getGender())));
        mSendData.add(sex & 0xFF); // 性别
        mSendData.add(0x00);
        for (int i = 0; i < 12; ++i)
            mSendData.add(0x30);
        for (int i = 0; i < 20; i++)
            mSendData.add(0x00);
        // Trailer is the XOR of all 72 bytes before it.
        mSendData.add(getXor(mSendData));

        String data = "";
        for (Integer item : mSendData)
            data += item + " ";
        Log.e("", "这里打印了用户信息" + data);
        return mSendData;
    }

    /**
     * ===================================设备线程============================================
     */
    class DeviceHandleThread extends Thread {

        private String deviceName;

        public DeviceHandleThread() {
        }

        public DeviceHandleThread(String deviceName) {
            this.deviceName = deviceName;
        }

        /**
         * Runs the handshake until the loop flag is cleared or this thread is no longer the
         * current one. Each pass waits, re-checks the step and flags, and re-sends the step's
         * command only if no answer has arrived.
         */
        @Override
        public void run() {
            while (isDeviceFindedThread && mDeviceThread == this) {
                switch (mStep) {
                    case STEP_BOCAST_SEARCH: // 1。正常广播包回包搜索代码
                        // Cleared on every broadcast pass so a stale data flag from an earlier
                        // session does not stop the FE requests later on.
                        isRecFEResponed = false; // 每次都把回包情况设为false
                        mOnEcgHelperListener.onStateResponed(10);
                        if (!isDeviceFindedThread) {
                            break;
                        } // 避免设备线程未结束，而程序相关变量已经被释放
                        threadDelayMs(2000);
                        // The step may change or the thread may be stopped while it sleeps, so
                        // both are checked again before sending.
                        if (mStep != STEP_BOCAST_SEARCH
                                || !isDeviceFindedThread
                                || isBroadcastResponed)
                            continue;

                        timer++; // 记录定时器次数
                        bleSendBtdata(getStepDatas(mStep));
                        if (isLog)
                            Log.e("devThread", "发送广播命令");
                        // The broadcast is sent about every 2 s; after the seventh send, about 14
                        // s, the session is ended and state 18 is reported.
                        if (timer == 7) {
                            endOfHandlingDeviceData();
                            mOnEcgHelperListener
                                    .onStateResponed(18);
                        }
                        break;
                    case STEP_WORKING_MODE_GET: // 2。正常获取工作模式代码

                        mOnEcgHelperListener.onStateResponed(11);
                        if (!isDeviceFindedThread) {
                            break;
                        } // 避免设备线程未结束，而程序相关变量已经被释放
                        // The working-mode query is re-sent every second, reporting state 11 each
                        // pass, until the reply flag is set or the step changes.
                        threadDelayMs(1000);
                        if (isGetWorkingModeResponed
                                || mStep != STEP_WORKING_MODE_GET
                                || !isDeviceFindedThread)
                            continue;
                        if (isLog)
                            Log.e("devThread", "发送工作模式查询命令");
                        bleSendBtdata((getStepDatas(mStep)));
                        break;
                    case STEP_DATA_FIND: // 3。正常数据搜索代码

                        if (isLog)
                            Log.e("devThread", "发送数据查询命令");
                        if (!isDeviceFindedThread) {
                            break;
                        } // 避免设备线程未结束，而程序相关变量已经被释放
                        mOnEcgHelperListener.onStateResponed(12);
                        threadDelayMs(1000);
                        // The data query is re-sent every second until its reply flag is set.
                        if (!isDataFindResponed
                                && isDeviceFindedThread)
                            bleSendBtdata(getStepDatas(mStep));
                        break;
                    case STEP_SEND_USERINO: // 4。体脂称会用到
                        // This step has no sleep, so the user-info frame is sent again on every
                        // pass until the scale acknowledges it or the thread stops.
                        if (!isDeviceFindedThread || isSendedUserinfo)
                            break;
                        if (isLog)
                            Log.e("devThread", "向体脂称发送用户信息");
                        if (mUserInfo != null && isDeviceFindedThread)
                            bleSendBtdata(sendUserInfo(mUserInfo));
                        break;
                    case STEP_GET_READY:
                        if (!isDeviceFindedThread || mStep != STEP_GET_READY) {
                            break;
                        } // 避免设备线程未结束，而程序相关变量已经被释放
                        // The FE request is re-sent every 3 s while no data frame has come in,
                        // reporting state 13 each time.
                        threadDelayMs(3000);
                        if (mStep != STEP_GET_READY
                                || !isDeviceFindedThread || isRecFEResponed)
                            break;
                        if (isLog)
                            Log.e("devThread", "发送FE命令");
                        bleSendBtdata(getStepDatas(mStep));
                        mOnEcgHelperListener.onStateResponed(13);
                        // Blood pressure gets a single FE request, after which the thread ends;
                        // its results come from the frames the device then sends.
                        if (mDevType == DEV_TYPE_NIBP) {
                            isRecFEResponed = true; // 血压设备只发送一次FE
                            devThreadStop();
                        }

                        break;
                }
            }
            // Marks that the loop has ended.
            isDeviceThreadStop = true;
        }
    }

    /**
     * Resets the send count and handshake flags, clears the pending-connect and received-data
     * flags, and sets the loop flag. A new thread is started only if none is current; an existing
     * one keeps running with the reset flags.
     */
    public void devThreadStart() {
        timer = 0;
        isBroadcastResponed = false;
        isConnecting = false;
        isHadFinded = false;
        if (isLog)
            Log.e("DeviceHandleThread", "启动线程");
        isDeviceFindedThread = true;
        if (null == mDeviceThread) {
            mDeviceThread = new DeviceHandleThread(deviceName);
            mDeviceThread.start();
        }
    }

    /**
     * Clears the loop flag, interrupts any sleep and drops the reference without waiting. The
     * thread leaves at its next flag or identity check, and the checks after each sleep keep it
     * from sending.
     */
    public void devThreadStop() {
        if (null == mDeviceThread) {
            return;
        }
        isDeviceFindedThread = false;
        mDeviceThread.interrupt();
        mDeviceThread = null;

    }

    /**
     * An interrupt during the sleep is printed and the method returns early; the caller's flag
     * checks then decide whether to stop.
     */
    private void threadDelayMs(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * ===================================处理设备数据============================================
     */

    /***
     * 食品级设备接收数据
     *
     * @param data
     */
    public void AddRecDatas(int data) {
        // Frames manufacturer-0 bytes: byte 0 must have high nibble 4 or 5, byte 4 is the length,
        // and the frame ends at length + 6 bytes with an XOR checksum. With length 2 the frame is
        // 8 bytes, indexes 0 to 7, and byte 7 must equal the XOR of bytes 0 to 6.
        data = data & 0xff;
        if (recNo == 0) {
            // Bytes before a valid start byte are dropped one by one, which lets the framer pick
            // up again in the middle of a stream.
            if ((data & 0xF0) == 0x40 || (data & 0xF0) == 0x50) {
                recPacket[recNo++] = data;
            } else {
                RecVariableInit();
                return;
            }
        } else if (recNo == 4) {
            recPacket[recNo++] = data;
            dataLength = data + 6;
        } else if (dataLength - 1 == recNo) {
            recPacket[recNo++] = data;
            // A frame with a bad checksum is dropped without notice; in both cases the framer
            // starts over with the next byte.
            if (check == data) {
                PocketAnalyze(recPacket, dataLength);
            }
            RecVariableInit();
            return;
        } else {
            recPacket[recNo++] = data;
        }
        // Every byte but the last is folded into the check, the start byte included.
        check ^= data;
    }

    /***
     * 思澄的数据接收
     */
    private void AddRecDatasforChoice(int data) {
        // Frames manufacturer-1 bytes: 0x55 then 0xAA, a length byte, payload up to index length +
        // 1, and a checksum at index length + 2 that equals the sum of the length byte and the
        // payload modulo 255. Length 4 gives a 7-byte frame with its checksum at index 6.
        if (choiceRecNo == 0) {
            if (data == 0x55) {
                Log.i(TAG, "data == 0x55");
                recChoicePacket[choiceRecNo++] = data;
            } else {
                choiceCheck = 0;
                choiceDataLength = 0;
                choiceRecNo = 0;
            }
        } else if (choiceRecNo == 1) {
            // If the second byte is not 0xAA it is dropped and the framer keeps waiting in the
            // same state.
            if (data == 0xaa) {
                Log.i(TAG, "data == 0xaa");
                recChoicePacket[choiceRecNo++] = data;
            }
        } else if (choiceRecNo == 2) {
            Log.i(TAG, "data length =" + data);
            recChoicePacket[choiceRecNo++] = data;
            choiceDataLength = data;
            choiceCheck = (choiceCheck + data) % 255;
        } else if (choiceRecNo == choiceDataLength + 2) {
            // When the checksum matches, state 16 is reported and the frame goes to
            // PocketAnalyzeForChoice; a mismatch is dropped.
            if (choiceCheck == data) {
                mOnEcgHelperListener.onStateResponed(16);
                Log.i(TAG, "校验成功，完整的接收一包数据");
                PocketAnalyzeForChoice(recChoicePacket);
            }
        } else if (choiceRecNo < recChoicePacket.length) {
            recChoicePacket[choiceRecNo++] = data;
            choiceCheck = (choiceCheck + data) % 255;
        } else {
            choiceCheck = 0;
            choiceDataLength = 0;
            choiceRecNo = 0;
        }
    }

    /**
     * Frames AET bytes: two 0xFF sync bytes, bytes 2 to 10 added to a running sum, byte 11 kept as
     * the expected checksum, and byte 12 added to the sum. The frame is accepted when the low 8
     * bits of the sum equal byte 11.
     */
    private void AddRecDatasforAET_WD(int data) {
        data = data & 0xff;
        if (AETRecNo == 0) {
            if (data == 0xff) {
                recAETPacket[AETRecNo++] = data;
                AETCheck += data;
            } else {
                AETCheck = 0;
                AETCheckNum = 0;
                AETRecNo = 0;
            }
        } else if (AETRecNo == 1) {
            if (data == 0xff) {
                recAETPacket[AETRecNo++] = data;
                AETCheck += data;
            } else {
                AETCheck = 0;
                AETCheckNum = 0;
                AETRecNo = 0;
            }
        } else if (AETRecNo == 11) {
            recAETPacket[AETRecNo++] = data;
            AETCheckNum = data;

        } else if (AETRecNo == 12) {
            AETCheck += data;
            AETCheck = AETCheck & 0xff;
            if (AETCheckNum == AETCheck) {
                // The temperature is built as text from two bytes: 36 and 5 give "36.5", 36 and 25
                // give "36.25", and that text is then parsed as a float.
                int eight = recAETPacket[9];
                int four = recAETPacket[10];
                String chanel = eight + "." + String.valueOf(four).substring(0);
                Log.e(TAG, "额温 = " + eight + "." + String.valueOf(four).substring(0));
                mTempData.setTemp((float) Float.parseFloat(chanel));
                long time = System.currentTimeMillis();
                mTempData.setTime(time);
                mOnEcgHelperListener
                        .onStateResponed(16);
                // A valid reading ends the session (disconnect and stop the thread) before it is
                // delivered; there is no device id or upload flag on this path.
                endOfHandlingDeviceData();
                mOnEcgHelperListener.onTempChanged(mTempData);
                isFirstWD = 0;
            }
        } else {
            recAETPacket[AETRecNo++] = data;
            AETCheck += data;
        }
    }

    /**
     * Frames blood-pressure bytes: a 0xFF start byte, stored bytes, and index 23 that must be
     * 0xFE, for 24 bytes in all. Systolic, diastolic and pulse are bytes 10, 11 and 12, and the
     * mean is (2 × diastolic + systolic) / 3: 120 and 80 give 93.
     */
    private void AddRecDatasforXueya(int data) {
        Log.i("xueyaRecNo","xueyaRecNo == "+xueyaRecNo);
        data = data & 0xff;
        if (xueyaRecNo == 0) {
            if (data == 0xff) {
                recXueyaPacket[xueyaRecNo++] = data;
            } else {
                xueyaRecNo = 0;
                xueyaCheck = 0;
                xueyaCheckLength = 0;
            }
        } else if (xueyaRecNo == 23) {
            if (data == 0xfe) {
                recXueyaPacket[xueyaRecNo++] = data;
                xueyaCheck += data;
                if (recXueyaPacket[0] == 0xff) {
                    Log.e(TAG, "收到完整的血压数据包\n" + "高压：" + recXueyaPacket[10] + "\n" + "低压：" + recXueyaPacket[11] + "\n" + "脉搏：" + recXueyaPacket[12]);
                    Log.i(TAG, "recXueyaPacket 置空");

                    int sbp = recXueyaPacket[10];
                    int dbp = recXueyaPacket[11];
                    int abp = (dbp * 2 + sbp) / 3; // 平均压 = (舒张压 * 2 + 收缩压) / 3
                    int pr = recXueyaPacket[12];
                    mNibpData.setSbp(sbp);
                    mNibpData.setDbp(dbp);
                    mNibpData.setAbp(abp);
                    mNibpData.setPr(pr);
                    mNibpData.setSystemTime(System.currentTimeMillis());
                    isFirst++;
                    // Only every third complete frame is delivered, and that ends the session.
                    if (isFirst == 3) {
                        mOnEcgHelperListener
                                .onStateResponed(16);
                        endOfHandlingDeviceData();
                        mOnEcgHelperListener.onNibpChanged(mNibpData);
                        isFirst = 0;
                    }
                    xueyaRecNo = 0;
                    return;
                }
            } else {
                // A frame without 0xFE at index 23 is dropped and the framer waits for a new 0xFF.
                xueyaRecNo = 0;
                xueyaCheck = 0;
                xueyaCheckLength = 0;
            }
        } else {
            recXueyaPacket[xueyaRecNo++] = data;
        }
        if (recXueyaPacket != null) {
            int length = recXueyaPacket.length;
            Log.i(TAG, "recXueyaPacket.size = " + length);
        } else {
            Log.i(TAG, "recXueyaPacket.size = " + "null");
        }
    }

    /**
     * 思澄设备处理数据的方法，解析血氧和脉率
     *
     * @param packet
     */
    private void PocketAnalyzeForChoice(int[] packet) {
        // The first valid manufacturer-1 frame only moves to the ready step. The next one carries
        // SPO2 in byte 3 and pulse in byte 4, is delivered after state 30, and then everything is
        // shut down through stop(). Since that also drops the static adapter, scanning again needs
        // a new controller.
        if (mStep == STEP_BOCAST_SEARCH) {
            mStep = STEP_GET_READY;
            return;
        }
        if (mStep == STEP_GET_READY) {
            isDeviceThreadStop = true;
            // The step goes back to broadcast so the next connection starts over.
            mStep = STEP_BOCAST_SEARCH;
            mOnEcgHelperListener.onStateResponed(30);
            int digits;

            digits = packet[3];
            int digits22 = packet[4];
            mSpo2Data.setSpo2(digits);
            mSpo2Data.setPr(digits22);
            long time = System.currentTimeMillis();
            mSpo2Data.setSystemTime(time);

            Log.e(TAG, "血氧 = " + digits + "，脉率 = " + digits22);
            mOnEcgHelperListener.onSpo2Changed(mSpo2Data);
            // Same as devThreadStop; endOfHandlingDeviceData below would stop the thread anyway.
            if (null != mDeviceThread) {
                isDeviceFindedThread = false;
                mDeviceThread.interrupt();
                mDeviceThread = null;
            }
            endOfHandlingDeviceData();
            stop();
        }
    }


}
