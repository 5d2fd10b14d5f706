/*
 * Connects to a BLE finger sensor named DEVICE_NAME and turns its notifications into assessment
 * data for a list of items. start2 registers gattReceiver and binds BluetoothLeService; the
 * service callback turns Bluetooth on or calls connectOrScan, which connects to a known address or
 * scans in 10-second windows. On service discovery a worker enables notifications on one
 * characteristic, and each 20-token data broadcast is split into two 10-token frames for
 * handleSamples. handleSamples tracks five finger states, records samples only while all five are
 * pressed, and groups each 25 samples into an AssessedData for the next item. It reports each
 * group and the end of the whole assessment with the MSG_ codes, and after completion the receiver
 * ignores further broadcasts.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.cyroro.healthkits.entity.AssessItem;
import com.cyroro.healthkits.entity.AssessedData;
import com.cyroro.healthkits.entity.FingerSample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 指套蓝牙连接类
 */
public class FingerAssessBleClient implements BleDevice {
    private static final String LOG_TAG = "jt-BAE";

    /**
     * what codes for the Handler: the finger messages carry the finger index 0 to 4 as obj,
     * MSG_CONNECTED the address, MSG_PROGRESS the number of finished items and MSG_COMPLETE the
     * AssessedData list.
     */
    public static final int MSG_FINGER_RELEASED = 0;
    public static final int MSG_FINGER_PRESSED = 1;
    public static final int MSG_CONNECTED = 2;
    public static final int MSG_DISCONNECTED = 3;
    public static final int MSG_PROGRESS = 4;
    public static final int MSG_COMPLETE = 5;

    private static final String DEVICE_NAME = "BEA01";

    private static final long SCAN_TIMEOUT_MS = 10 * 1000;

    /**
     * Last reported state of each finger; handleSamples posts a message only when a frame changes
     * one of them.
     */
    private boolean[] fingerStates = {false, false, false, false, false}; // 五个手指的状态，true:按下，false：松开

    private boolean receiverRegistered;
    private boolean serviceBound;  // 是否已绑定服务
    public BluetoothLeService bluetoothService;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;  // 蓝牙适配器
    private Handler handler;       // 向界面返回消息事件
    public BluetoothGattCharacteristic gattCharacteristic;  // 用户执行读写操作
    private boolean scanning;      // 标记是否在扫描周边设备
    private boolean finished;      // 测试完成

    /**
     * The n-th finished block of 25 samples belongs to items.get(n); samples holds the current
     * block and is cleared after each block.
     */
    private List<AssessItem> items;       // 测试的项目列表
    private List<AssessedData> assessedData;  //已经测试好的数据
    private List<FingerSample> samples;   // 手指样本

    private String deviceAddress;  // 连接的设备地址

    /**
     * items needs at least one entry: assessedData.size() == items.size() is checked after every
     * recorded sample, so an empty list finishes on the first sample.
     */
    public FingerAssessBleClient(Context context, Handler handler, List<AssessItem> items) {
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        this.handler = new Handler();
        scanning = false;
        finished = false;
        receiverRegistered = false;
        this.handler = handler;
        this.items = items;
        assessedData = new ArrayList<>();
        samples = new ArrayList<>();
    }

    /** 向界面返回消息事件 */
    private void postMessage(int what, Object object) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * 执行到手指状态变化、及数据采集
     *
     * @param data 从蓝牙传过来的数据
     */
    private void handleSamples(String[] data) {
        // 解析手指状态
        boolean oneFingerStateOn = true;
        for (int i = 0; i < 5; i++) {       // 依次解析5个手指状态
            boolean fingerOn;       // 按下 ：true，释放 ：false
            // The even tokens identify the fingers: finger i counts as pressed when its token mod
            // 64 equals i. Example: for i = 1, token "65" gives 65 % 64 = 1, so pressed, while "0"
            // gives 0, so released.
            if (Integer.parseInt(data[i * 2]) % 64 != i) {
                fingerOn = false;
                oneFingerStateOn = false;
            } else {
                fingerOn = true;
            }
            // XOR is true only when the new state differs from the stored one, so repeated frames
            // in the same state send no message.
            if (fingerOn ^ fingerStates[i]) {       // 顺序： 拇指，食指，中指，无名指，小指
                postMessage(fingerOn ? MSG_FINGER_PRESSED : MSG_FINGER_RELEASED, i);  // 发送信息：手指状态改变，返回状态符和手指编号
                fingerStates[i] = fingerOn;
            }
        }

        // 解析样本值
        if (oneFingerStateOn) {
            FingerSample sample = new FingerSample();
            // The odd tokens carry the values; & 0x3F keeps the low six bits, so "130" becomes 2
            // and every value lies in 0..63.
            sample.setFive(Integer.parseInt(data[9]) & 0x3F);
            sample.setFour(Integer.parseInt(data[7]) & 0x3F);
            sample.setThree(Integer.parseInt(data[5]) & 0x3F);
            sample.setTwo(Integer.parseInt(data[3]) & 0x3F);
            sample.setOne(Integer.parseInt(data[1]) & 0x3F);
            samples.add(sample);

            // Example with three items: samples 1-25 fill items.get(0) and post MSG_PROGRESS 1,
            // samples 26-50 fill items.get(1) and post 2, and after sample 75 MSG_PROGRESS 3 is
            // followed by MSG_COMPLETE.
            if (samples.size() == 25) {                 //手指样本达到25个，表示完成一次测试
                AssessedData assessedItem = new AssessedData();
                AssessItem item = items.get(assessedData.size());
                assessedItem.setItemid(item.getItemid());
                assessedItem.setItemtype(item.getItemType());
                // toArray copies the samples into a new array, so the stored data survives the
                // clear below.
                assessedItem.setSamples(samples.toArray(new FingerSample[]{}));
                assessedData.add(assessedItem);         // 将测试的项目、与测试的数据整合
                postMessage(MSG_PROGRESS, assessedData.size());     // 发送信息：返回进度标记
                samples.clear();                        // 样本清空
            }

            if (assessedData.size() == items.size()) {  // 如果测试过的项目跟满足面测项的数量，则表示所有测试完成
                // Setting finished skips the second frame of the same packet and every later
                // broadcast.
                finished = true;
                postMessage(MSG_COMPLETE, assessedData);    // 发送信息：返回全部测试数据
            }
        }
    }

    /** 扫面蓝牙设备 */
    private void startScan() {
        Log.i(LOG_TAG, "Start scanning...");

        /** 10秒后停止查找搜索 */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH");
                context.sendBroadcast(intent);
                stopScan();
            }
        }, SCAN_TIMEOUT_MS);

        scanning = true;
        /** 开始查找设备 */
        bluetoothAdapter.startLeScan(leScanCallback);
    }

    /** 停止扫描 */
    private void stopScan() {
        scanning = false;
        bluetoothAdapter.stopLeScan(leScanCallback);
        Log.i(LOG_TAG, "Stop Scan.");
    }

    /** 连接指定地址的蓝牙设备，没有地址时开始扫描 */
    private void connectOrScan() {
        // The connect branch uses bluetoothService, so it relies on the service being bound.
        if (deviceAddress != null) {
            Log.i(LOG_TAG, "Connecting: " + bluetoothService.connect(deviceAddress));
        } else {
            startScan();
        }
    }

    /** 绑定系统蓝牙服务，开始搜索并连接蓝牙设备 */
    @Override
    public void start2() {
        registerReceiver();     // 注册一个系统服务广播（注意：在消息广播接受者中进行先相应的业务逻辑处理）
        if (bluetoothService == null) {
            Log.i(LOG_TAG, "binding service");
            Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);  // 通过服务方式去扫描和链接蓝牙设备
            // The bind result is kept, so stop() unbinds only when binding succeeded.
            serviceBound = context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);  // 绑定系统服务,以服务连接的状态回调开始扫描和链接蓝牙设备
        }
    }

    /** 如果已知设备地址，就不进行扫描动作了，直接连接 */
    @Override
    public void setAddress(@NonNull String address) {
        deviceAddress = address;
    }

    @Override
    public void stop() {
        // The receiver is removed before the connection is closed, so a DISCONNECTED broadcast
        // arriving after this point cannot trigger a rescan.
        stopScan();
        unregisterReceiver();   // 取消服务广播注册
        /** 释放蓝牙资源 */
        if (bluetoothService != null) {
            bluetoothService.disconnect();
            bluetoothService.close();
            bluetoothService = null;
        }
        if (serviceBound) {
            context.unbindService(serviceConnection);           // 取消绑定服务
            serviceBound = false;
        }
    }

    /** 注册一个系统广播，所有接收到的消息都在广播中进行业务逻辑处理，所以所有的相应动作都在gattReceiver对象中进行处理 */
    public void registerReceiver() {
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(gattReceiver, BleIntentFilters.createFilter(), Context.RECEIVER_NOT_EXPORTED); // 注册系统广播。
            } else {
                context.registerReceiver(gattReceiver, BleIntentFilters.createFilter()); // 注册系统广播。
            }
            receiverRegistered = true;
        }
    }

    public void unregisterReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(gattReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Returns the address that was set or found by the scan; it becomes null again after a
     * disconnect or a service failure.
     */
    public String getDeviceAddress() {
        return deviceAddress;
    }

    /** 系统广播接收者，处理用户保留动作 */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (finished) {
                return;
            }
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // After the adapter turns on, a worker waits 1200 ms and then posts
                        // connectOrScan back to the Handler's thread, skipping it if the service
                        // has been released.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (bluetoothService != null) connectOrScan();
                                    }
                                });
                            }
                        }).start();
                        Log.i(LOG_TAG, "Start discovering.");
                        break;
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {  // 蓝牙已经连接
                Log.i(LOG_TAG, "Connected!");
                // obj carries the connected address, which setAddress accepts so that a later
                // start can skip scanning.
                postMessage(MSG_CONNECTED, deviceAddress);
                stopScan();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) { // 蓝牙连接断开
                Log.i(LOG_TAG, "DisConnected!");
                if (finished) return;
                // With the address cleared, connectOrScan scans again instead of reconnecting to
                // the same device.
                deviceAddress = null;
                connectOrScan();
                postMessage(MSG_DISCONNECTED, null);
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.i(LOG_TAG, "Found Service");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception ends the search and is only printed, and no message
                            // reaches the Handler for this step.
                            for (BluetoothGattService gattService : bluetoothService.getSupportedGattServices()) {
                                for (BluetoothGattCharacteristic gattCharacteristic : gattService.getCharacteristics()) {
                                    // Only the characteristic with this full UUID gets
                                    // notifications, and each enable waits 150 ms first.
                                    if (gattCharacteristic.getUuid().toString().equals("0000ffe4-0000-1000-8000-00805f9b34fb")) {      // 蓝牙发送和接收数据唯一标识
                                        Thread.sleep(150);
                                        bluetoothService.setCharacteristicNotification(gattCharacteristic, true);   // 设置蓝牙监听数据的改变
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) { // 服务发生错误
                // Closes the failed connection and clears the address, so a new scan starts.
                bluetoothService.disconnect();
                bluetoothService.close();
                deviceAddress = null;
                connectOrScan();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) { // 蓝牙有数据返回
                String value = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                Log.i(LOG_TAG, "Value: " + value);
                String[] results = value.split(" ");     // 解析蓝牙返回的数据
                // A packet holds two frames, tokens 0-9 and 10-19, handled in that order; the
                // second is skipped if the first completed the assessment, and packets of any
                // other length are dropped.
                if (!finished && results.length == 20) { // 再次判断，本次测试能未完成，且蓝牙返回的数据是完整的
                    handleSamples(Arrays.copyOf(results, 10));
                    if (!finished) {
                        handleSamples(Arrays.copyOfRange(results, 10, 20));
                    }
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_SCAN_FINISH".equals(action)) { // 扫描结束但仍没有设备地址，则重新扫描
                if (deviceAddress == null && !finished) {
                    connectOrScan();
                }
            }
        }
    };

    /** 绑定一个本地服务，通过该服务响应并处理蓝牙相关的操作 */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            bluetoothService = ((BluetoothLeService.LocalBinder) iBinder).getService();
            // On failure only a log line is written; the Handler gets no message.
            if (!bluetoothService.initialize()) {
                Log.e(LOG_TAG, "Unable to initialize Bluetooth");
            } else {
                // enable() only starts turning the adapter on; connectOrScan then runs from the
                // STATE_ON branch of gattReceiver.
                if (!bluetoothAdapter.isEnabled())
                    bluetoothAdapter.enable();         // 打开蓝牙设备
                else
                    connectOrScan();                 // 连接蓝牙设备
            }
        }

        public void onServiceDisconnected(ComponentName componentName) {
            Log.i(LOG_TAG, "Service DisConnected");
            bluetoothService = null;                           // 蓝牙服务被断开连接
        }
    };

    /** 扫描蓝牙设备时的回调函数 */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        // Called for each advertisement during a scan; each name match records the address and
        // connects, and ACTION_GATT_CONNECTED later stops the scan.
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) { // 发现设备
            String name = bluetoothDevice.getName();
            String address = bluetoothDevice.getAddress();
            String msg;
            if (DEVICE_NAME.equals(name)) {
                Log.i(LOG_TAG, "FoundDevice: " + name + " " + address);
                deviceAddress = address;    // 记录已经连接的蓝牙设备地址
                msg = "Connecting: " + bluetoothService.connect(deviceAddress); // 连接蓝牙设备
            } else {
                msg = "FoundOtherDevice: " + name + " " + address;
            }
            Log.i(LOG_TAG, msg);
        }
    };

}
