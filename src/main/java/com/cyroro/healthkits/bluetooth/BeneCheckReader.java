/*
 * Drives one reading from a BLE blood-test dongle. start2 registers gattReceiver and binds
 * BluetoothLeService, and the service callback either turns the adapter on or calls connectOrScan.
 * connectOrScan connects to a known address or scans, and the scan callback connects to any device
 * advertising DEVICE_NAME. Every later step is driven by broadcasts handled in gattReceiver:
 * connection changes, service discovery that enables notifications, and data packets decoded into
 * one value and posted to the Handler. The finished flag, set after the first 20-token packet,
 * makes the receiver ignore everything afterwards, and stop() releases the scan, receiver,
 * connection and binding.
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

import java.util.ArrayList;
import java.util.List;

public class BeneCheckReader implements BleDevice {
    private static final String LOG_TAG = "jt-BKM";

    private static final String DEVICE_NAME = "BeneCheck TC-B DONGLE";

    private static final long SCAN_TIMEOUT_MS = 10000L;

    /**
     * receiverRegistered and serviceBound make registerReceiver, unregisterReceiver and
     * unbindService act at most once for each start2/stop pair.
     */
    private boolean receiverRegistered;
    private BluetoothLeService bluetoothService;
    private boolean serviceBound;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;  // 蓝牙适配器
    private Handler handler;       // 向界面返回消息事件
    private boolean scanning;      // 标记是否在扫描周边设备
    /**
     * Once true, gattReceiver returns at its first line, so there is no reconnect, no rescan and
     * no further value; nothing in this class sets it back to false.
     */
    private boolean finished;      // 测试完成
    private String deviceAddress;
    /**
     * Compared with the mode token of each packet; if they differ, message 13 is sent instead of a
     * value.
     */
    private int mode;              // 测量模式：65 血糖，81 尿酸，97 胆固醇，225 血红蛋白

    /**
     * The Handler passed in carries every UI message and the delayed scan stop, so it must stay
     * usable until stop().
     */
    public BeneCheckReader(Context context, Handler handler, int mode) {
        this.context = context;
        this.mode = mode;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        this.handler = new Handler();
        scanning = false;
        finished = false;
        receiverRegistered = false;
        this.handler = handler;
    }

    @Override
    public void setAddress(@NonNull String address) {
        this.deviceAddress = address;
    }

    /** 向界面返回消息事件 */
    private void postMessage(int what, Object object) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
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
        }, 10000L);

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
        // The connect branch uses bluetoothService, so it relies on the service being bound; the
        // scan branch does not touch it.
        if (deviceAddress != null) {
            Log.i(LOG_TAG, "Connecting: " + bluetoothService.connect(deviceAddress));
        } else {
            startScan();
        }
    }

    @Override
    public void start2() {
        // The receiver is registered before binding so that it catches the STATE_ON broadcast
        // caused when onServiceConnected turns the adapter on.
        registerReceiver();     // 注册一个系统服务广播（注意：在消息广播接受者中进行先相应的业务逻辑处理）
        if (bluetoothService == null) {
            Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);  // 通过服务方式去扫描和链接蓝牙设备
            serviceBound = true;
            context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);  // 绑定系统服务,以服务连接的状态回调开始扫描和链接蓝牙设备
        }
    }


    @Override
    public void stop() {
        // Scanning stops and the receiver is removed before the connection is closed, so a
        // DISCONNECTED broadcast arriving after this point is not handled and cannot start a
        // rescan.
        stopScan();
        unregisterReceiver();   // 取消服务广播注册
        /** 释放蓝牙资源 */
        if (bluetoothService != null) {
            bluetoothService.disconnect();
            bluetoothService.close();
            // Nulling the field also makes the service-discovery worker, which checks it after
            // each 150 ms wait, stop enabling notifications.
            bluetoothService = null;
        }
        if (serviceBound) {
            context.unbindService(serviceConnection);           // 取消绑定服务
            serviceBound = false;
        }
    }

    public void registerReceiver() {
        if (!receiverRegistered) {
            // From Android 13 (TIRAMISU) a runtime receiver must say whether it is exported;
            // RECEIVER_NOT_EXPORTED shuts out other apps' broadcasts, while system broadcasts such
            // as ACTION_STATE_CHANGED are still delivered.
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

    /** 系统广播接收者，处理用户保留动作 */
    private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (finished) return; // 完成本次业务逻辑处理，不再做任何相响
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        // After the adapter turns on, for example after enable() in
                        // onServiceConnected, a worker waits 1200 ms and then posts connectOrScan
                        // back to the Handler's thread; the null check skips it if stop() has
                        // released the service meanwhile.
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
                // UI codes: 1 connected, 2 disconnected, 3 services found, 6 value, 8
                // initialization failed, 9 notifications enabled, 13 a strip of another test. The
                // Handler must use the same integers.
                postMessage(1, null);  // 已连接
                // The pending SCAN_FINISH rescans only while deviceAddress is null, and the scan
                // callback has set it, so stopping here also ends the scan windows.
                stopScan();
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) { // 蓝牙连接断开
                Log.i(LOG_TAG, "DisConnected!");
                if (finished) return;
                // With the address cleared, connectOrScan starts a new scan instead of
                // reconnecting to the same device.
                deviceAddress = null;
                connectOrScan();
                postMessage(2, null);  // 连接已断开
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                Log.i(LOG_TAG, "Found Service");
                postMessage(3, null);  // 已发现服务

                // The worker keeps its own reference, so it can still call the service if the
                // field is nulled; the field itself is checked again after each wait.
                final BluetoothLeService service = bluetoothService;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 开启监听测量值通知
                            List<BluetoothGattService> gattServices = service.getSupportedGattServices();
                            if (gattServices == null) return;  // stop() closed the connection meanwhile
                            for (BluetoothGattService gattService : gattServices) {
                                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                                    // Compares the 16-bit part of the UUID string: for
                                    // 00001002-0000-... characters 4 to 8 are 1002. Each match
                                    // waits 150 ms and then sends message 9, so several matching
                                    // characteristics give several 9 messages.
                                    if (gattCharacteristic.getUuid().toString().substring(4, 8).equals("1002")) {
                                        Thread.sleep(150);
                                        if (bluetoothService == null) return;
                                        service.setCharacteristicNotification(gattCharacteristic, true);  // 设置蓝牙监听数据的改变
                                        postMessage(9, null); // 返回已经启用监听测量值通知
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            Log.i(LOG_TAG, "error!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                        }
                    }
                }).start();


                // This is posted at once on the receiver's thread, without waiting for the
                // worker above.
                postMessage(5, null);

            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED".equals(action)) { // 服务发生错误
                // Closes the failed connection and clears the address, so connectOrScan scans
                // again instead of reconnecting.
                bluetoothService.disconnect();
                bluetoothService.close();
                deviceAddress = null;
                connectOrScan();
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) { // 蓝牙有数据返回
                String value = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                Log.i(LOG_TAG, "Value: " + value);
                // The extra holds decimal tokens separated by spaces; Integer.parseInt below
                // throws on any token that is not a number.
                String[] results = value.split(" ");     // 解析蓝牙返回的数据

                String valueString = "";
                if (!finished) {    // 再次判断，本次测试能未完成，且蓝牙返回的数据是完整的
                    Log.i(LOG_TAG, "length: " + results.length);
                    if (results.length == 20) {
                        // Token 4 is the strip's mode code, and tokens 17 and 18 are the low and
                        // high byte of the raw reading. Example: token 17 = 90 and token 18 = 0
                        // give 90, which in mode 65 is 90 / 18 = 5.0 and is posted as the string
                        // "5.0".
                        int mode = Integer.parseInt(results[4]);
                        int value_int_u = Integer.parseInt(results[18]);
                        int value_int_b = Integer.parseInt(results[17]);
                        int value_int = value_int_u * 256 + value_int_b;
                        // 按测量模式换算数值
                        switch (mode) {
                            case 65:
                                valueString += (value_int * 1.0 / 18);
                                break;
                            case 81:
                                valueString += (value_int * 100.0 / 16.81);
                                break;
                            case 97:
                                valueString += (value_int * 1.0 / 38.66);
                                break;
                            case 225:
                                valueString += (value_int * 0.1 / 1.61);
                                break;
                        }
                        Log.i(LOG_TAG, "decodeValue: " + valueString);
                        // The field is reached through BeneCheckReader.this because the local
                        // variable mode shadows it.
                        if (mode == BeneCheckReader.this.mode) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.add(valueString);
                            postMessage(6, arrayList);  // 返回测量值
                        } else {
                            postMessage(13, null);  // 试纸与测量项目不符
                        }
                        // Set after the first full packet, so only one reading is decoded. A
                        // packet of other than 20 tokens is passed over.
                        finished = true;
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
            // The cast works only for the in-process LocalBinder returned by the
            // BluetoothLeService that start2 binds.
            bluetoothService = ((BluetoothLeService.LocalBinder) iBinder).getService();
            if (!bluetoothService.initialize()) {
                Log.e(LOG_TAG, "Unable to initialize Bluetooth");
                postMessage(8, null);  // 蓝牙初始化失败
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
            // With the field cleared, the STATE_ON branch skips connectOrScan after the service is
            // lost.
            bluetoothService = null;                           // 蓝牙服务被断开连接
        }
    };

    /** 扫描蓝牙设备时的回调函数 */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        // Called for each advertisement during a scan. Each name match records the address and
        // connects, and scanning continues until ACTION_GATT_CONNECTED stops it.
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
