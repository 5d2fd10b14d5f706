/*
 * Runs one measurement session with an LE device as a state machine from BEGIN to END and posts
 * each parsed value to the caller's Handler. start2() registers the receiver and binds
 * BluetoothLeService. Once bound, connectOrScan() either connects to an address set earlier or
 * scans for a fixed device name under a 20 s timeout. After GATT services are found, a
 * single-thread executor enables notifications and resends a device/user packet every second until
 * the device's two-token reply switches to MEASURING. Data broadcasts are buffered until 30 tokens
 * arrive and decoded into 13 values; every failure path and the final result call stop(), which
 * acts only once.
 */
package com.cyroro.healthkits.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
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
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** 体重设备的连接和配对 **/
public class WeightBleDevice implements BleDevice {
    private static final String TAG = "jt-hwf";
    // 蓝牙设备名称
    private static final String DEVICE_NAME = "BCM01";

    private BluetoothAdapter bluetoothAdapter;
 // 地址
    private String deviceAddress;
 // 当前状态
    private ScaleState state;
 // 线程池
    private ExecutorService executor;

    /**
     * Assigned in onServiceConnected and cleared if the service disconnects; stop() unbinds but
     * does not clear it.
     */
    private BluetoothLeService bleService;
    /**
     * Looked up by fixed service and characteristic UUIDs when services are discovered;
     * prepareTask only logs if this one is null.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
 // 上下文
    private Context context;
 // 用于发送消息的handler
    private Handler handler;
    /**
     * Set by the receiver when the device replies and polled each second on the prepareTask
     * thread, hence volatile; it ends the resend loop.
     */
    private volatile boolean measuring;

    //发送给体脂称的数据
    private String deviceCode;
 // 设备编号
    private String userCode;
 // 用户编号

    private Future<?> workFuture;
 // 准备任务的Future
    private String receivedData = "";
 // 接收到的数据
    private int retryCount = 2;
 // 最大重连次数

    // 扫描超时时间
 private static final long TIMEOUT_MS = 20 * 1000;
    /** 体重秤当前状态 **/
    private enum ScaleState {
        /**
         * On a successful run states advance in declaration order, with SCANNING skipped when an
         * address is already known; END is final, makes the receiver ignore broadcasts and turns
         * stop() into a no-op.
         */
        BEGIN, // 就绪状态
  SCANNING, // 扫描状态
  CONNECTING, // 建立连接状态
  PREPARING, // 准备数据接收状态
  MEASURING, // 测量中(正在获取数据)
  END // 连接断开
    }

    /** 改变状态 **/
 private void changeState(ScaleState state) {
        Log.i(TAG, "change state from " + this.state.name() + " to " + state.name());
        this.state = state;
    }

    /**
     * The single-thread executor created here is shut down by stop(), and END is never left, so an
     * instance runs one session only.
     */
    public WeightBleDevice(Context context, Handler handler, String deviceCode, String userCode) {
        state = ScaleState.BEGIN;
        executor = Executors.newSingleThreadExecutor();
        this.context = context;
        BluetoothManager bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        receiverRegistered = false;
        this.handler = handler;
        this.userCode = userCode;
        this.deviceCode = deviceCode;
        measuring = false;
    }

    /**
     * 注意调用顺序1 binding broadcastReceiver
     */
    @Override
    public void start2() {
        // Registering before binding means the STATE_ON broadcast that follows enable() in
        // onServiceConnected is caught; a service already held is not bound again.
        registerReceiver();
        if (bleService == null) {
            Log.i(TAG, "binding service");
            Intent gattServiceIntent = new Intent(this.context, BluetoothLeService.class);
            this.context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 注意调用顺序2</br>
     * 一旦指定了设备的mac地址，就不再搜索设备。如未指定，则在扫描到名称指定的设备时，连接
     **/
    @Override
    public void setAddress(@NonNull String address) {
        // An address is accepted only while the state is BEGIN, before onServiceConnected has
        // started a scan or a connection; a stored address makes connectOrScan skip scanning.
        if (state == ScaleState.BEGIN) {
            this.deviceAddress = address;
        } else {
            Log.e(TAG, "setAddress called at illegal state. Current state is " + state.name());
        }
    }

    // 发送handler消息
    private void sendMessage(int mWhat, Object mObj) {
        // Message codes posted by this class are 1, 3, 6, 8, 10, 11 and 12.
        Message msg = Message.obtain();
        msg.what = mWhat;
        msg.obj = mObj;
        handler.sendMessage(msg);
    }

    /** 扫描超时的任务 **/
 private Runnable scanTimeoutTask = new Runnable() {
        // Runs only if no matching device was found within TIMEOUT_MS, since stopScan() removes
        // it; it posts message 10 and ends the session.
        @Override
        public void run() {
            Log.w(TAG, "设备未找到");
            sendMessage(10, null);
            stopScan();
            stop();
        }
    };

    private void connect(String address) {
        // retryCount starts at 2 and is never reset, so the instance makes at most two connect
        // attempts, for example one after the scan and one after a connect-failure broadcast; a
        // third call only posts message 11 and stops. A false return from bleService.connect also
        // ends the session without trying again.
        if (retryCount-- > 0) {
            boolean result = bleService.connect(address);
            if (result) {
                changeState(ScaleState.CONNECTING);
                return;
            } else {
                Log.e(TAG, "Initialization of connect device failure");
            }
        }
        sendMessage(11, null);
        stop();
    }

    /** 如果未扫描到设备，则扫描。如已经扫描到一次，则直接连接 **/
 private void connectOrScan() {
        // deviceAddress is non-null when setAddress() ran in BEGIN or a scan has already matched
        // the name.
        if (deviceAddress == null) {
            startScan();
        } else {
            connect(deviceAddress);
        }
    }

    private void startScan() {
        changeState(ScaleState.SCANNING);
        // 设备将在20s后没有找到的话，就停止扫描
  handler.postDelayed(scanTimeoutTask, TIMEOUT_MS);
        bluetoothAdapter.startLeScan(scanCallback);
    }

    private void stopScan() {
        // Removing the timeout first keeps it from calling stop() after a device has been found.
        handler.removeCallbacks(scanTimeoutTask);
        bluetoothAdapter.stopLeScan(scanCallback);
        Log.i(TAG, "Stop Scan.");
    }

    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            String name = bluetoothDevice.getName();
            String address = bluetoothDevice.getAddress();
            // The first advertisement with the exact name stops the scan and its timeout before
            // connecting.
            if (DEVICE_NAME.equals(name)) {
                deviceAddress = address;
                Log.i(TAG, "FoundDevice: " + name + " " + address);
                stopScan();
                connect(address);
            } else {
                Log.i(TAG, "FoundOtherDevice: " + name + " " + address);
            }
        }
    };

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            Log.i(TAG, "HWFBLE received broadcast, action = " + action);
            // After stop() every broadcast is dropped, so late GATT or data events cannot restart
            // work.
            if (state == ScaleState.END) {
                Log.d(TAG, "HWFBLE is closed, ignore broadcast");
                return;
            }

            int eventType = -1;
            // Actions other than these six leave eventType at -1 and reach the default branch,
            // which returns.
            switch (action) {
                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    eventType = 0;
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_CONNECTED":
                    eventType = 1;
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED":
                    eventType = 2;
                    break;
                case "com.example.bluetooth.le.ACTION_DATA_AVAILABLE":
                    eventType = 3;
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_CONNECT_FAILURE":
                    eventType = 4;
                    break;
                case "com.example.bluetooth.le.ACTION_GATT_SERVICES_FAILED":
                    eventType = 5;
                    break;
            }
            switch (eventType) {
                case 0:
                    // STATE_ON resumes with connectOrScan() only once the service is bound; before
                    // that, onServiceConnected takes over.
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON && bleService != null) {
                        connectOrScan();
                    }
                    break;
                case 1:
                    changeState(ScaleState.PREPARING);
                    sendMessage(1, null);
                    break;
                case 2:
                    Log.i(TAG, "Found Service");
                    sendMessage(3, null);
                    try {
                        // A missing GATT service makes these chained calls throw
                        // NullPointerException, which leads to message 12 and stop(); on success
                        // prepareTask is submitted and the method returns before that failure
                        // path.
                        notifyCharacteristic = bleService.getGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb"));
                        writeCharacteristic = bleService.getGattService(UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb")).getCharacteristic(UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb"));
                        workFuture = executor.submit(prepareTask);
                        return;
                    } catch (NullPointerException e) {
                        Log.e(TAG, "Services or characteristics not found." + e.getMessage());
                    }
                    sendMessage(12, null);
                    stop();
                    break;
                case 3:
                    String rawData = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
                    //成功得到返回数据后，即志向measuring状态,防止试图重连
                    String[] tmp = rawData.split(" ");
                    // The exact two-token reply 79 75 marks the start of measuring: the resend
                    // loop stops and any earlier buffered fragments are discarded.
                    if (tmp.length == 2 && tmp[0].equals("79") && tmp[1].equals("75")) {
                        measuring = true;
                        receivedData = "";
                        changeState(ScaleState.MEASURING);
                        return;
                    }

                    // Packets are appended until the buffer splits into exactly 30 space-separated
                    // tokens. Fewer wait for more data; more empty the buffer.
                    receivedData += rawData;
                    Log.i(TAG, "Value: " + receivedData);
                    String rawValues[] = receivedData.split(" ");
                    if (rawValues.length != 30) {
                        if (rawValues.length > 30) {
                            receivedData = "";
                        }
                        return;
                    }
                    // Tokens 2 to 23 form 11 high-byte-first pairs reported as keys 0 to 10 in
                    // tenths; tokens "2" and "188" give 2*256+188 = 700, sent as "70.0". Tokens 0,
                    // 1, 28 and 29 are not used.
                    for (int i = 0; i < 11; i++) {
                        int v = Integer.parseInt(rawValues[2 + i * 2]) * 256
                                + Integer.parseInt(rawValues[2 + i * 2 + 1]);
                        List<String> data = new ArrayList<String>();
                        data.add(i + "");
                        data.add(v / 10.0f + "");
                        sendMessage(6, data);
                    }
                    // Tokens 24 and 25 are sent unscaled under key 11; tokens 26 and 27 are
                    // divided by 100 under key 12, so 1234 becomes 12.34.
                    int v = Integer.parseInt(rawValues[24]) * 256
                            + Integer.parseInt(rawValues[25]);
                    List<String> data = new ArrayList<String>();
                    data.add("11");
                    data.add(v + "");
                    sendMessage(6, data);

                    v = Integer.parseInt(rawValues[26]) * 256
                            + Integer.parseInt(rawValues[27]);
                    data = new ArrayList<String>();
                    data.add("12");
                    data.add(v / 100.0f + "");
                    sendMessage(6, data);
                    // A complete record ends the session.
                    stop();
                    break;
                case 4:
                    // Cancelling with interruption stops prepareTask's sleep loop before any new
                    // connection attempt.
                    if (workFuture != null) {
                        workFuture.cancel(true);
                    }
                    // A failure while connecting or preparing retries through connect(), which
                    // stops by itself once the two-attempt budget is used; in any other state the
                    // session ends with message 11.
                    switch (state) {
                        case CONNECTING:
                        case PREPARING:
                            connect(deviceAddress);
                            return;
                        default:
                            sendMessage(11, null);
                            break;
                    }
                    stop();
                    break;
                case 5:
                    sendMessage(12, null);
                    stop();
                    break;
                default:
                    return;
            }
        }
    };

    // 服务连接
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bleService = ((BluetoothLeService.LocalBinder) service).getService();
            // A failed initialize() posts message 8; a disabled adapter is turned on and the
            // STATE_ON broadcast continues the flow; otherwise the session starts unless stop()
            // has already moved to END.
            if (!bleService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                sendMessage(8, null);
            } else if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            } else if (state != ScaleState.END) {
                connectOrScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "Service DisConnected");
            bleService = null;
        }
    };

    /**
     * 注意调用顺序 结束服务</br>
     * 断开STATE_CHANGE等广播的监听，停止扫描，关闭线程池，解除服务绑定
     */
    @Override
    public void stop() {
        // The END check means repeated calls from the timeout, a connect failure or a result do
        // nothing after the first. unbindService is called without a check, so start2() must have
        // bound the service before stop() runs.
        if (state == ScaleState.END) {
            return;
        }
        changeState(ScaleState.END);
        unregisterReceiver();
        stopScan();
        // shutdownNow() interrupts a running prepareTask, which then exits through its
        // InterruptedException handler.
        executor.shutdownNow();
        context.unbindService(serviceConnection);
    }

    /**
     * Guards registerReceiver() and unregisterReceiver() against registering or removing the
     * receiver twice.
     */
    private boolean receiverRegistered;

    // 注册广播
    public void registerReceiver() {
        if (!receiverRegistered) {
            // From API 33 (TIRAMISU) the receiver is registered as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, BleIntentFilters.createIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, BleIntentFilters.createIntentFilter());
            }
            receiverRegistered = true;
        }
    }

    // 取消注册广播
    public void unregisterReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    /** 连接成功后，用来发送数据，并等待接收数据 **/
 private Runnable prepareTask = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "start a thread for preparation");
            try {
                // Notifications are enabled before the first write so the device's reply can
                // arrive as a data broadcast.
                if (notifyCharacteristic != null) {
                    bleService.setCharacteristicNotification(notifyCharacteristic, true);
                } else {
                    Log.e(TAG, "listen gattCharacteristic not detected!");
                }
                //设置设备号
                String s = "pCMD7 " + deviceCode + " ";
                //设置要传送用户数据
                if (userCode.length() == 1) {
                    userCode = "0" + userCode;
                }
                s += userCode;
                // Only the first 10 characters are sent, each cast to a byte: deviceCode "1" and
                // userCode "05" give "pCMD7 1 05", exactly 10. A shorter string makes charAt
                // throw, and a longer one is cut off.
                byte c[] = new byte[10];
                for (int i = 0; i < 10; i++) {
                    c[i] = (byte) s.charAt(i);
                }
                writeCharacteristic.setValue(c);
                int retry = 10;

                //如果没有开始测量，每隔1s发送一次请求
                while (retry > 0) {
                    // At most 10 writes, 1 s apart; the loop leaves early once the receiver sets
                    // measuring.
                    --retry;
                    bleService.writeCharacteristic(writeCharacteristic);
                    Thread.sleep(1000);
                    if (measuring) {
                        break;
                    }
                    Log.i(TAG, "have not received response in " + retry + " round");
                }
                //发送多次都无反应，返回错误
                if (retry == 0 && !measuring) {
                    // Checking measuring as well avoids an error when the reply arrives during the
                    // tenth wait, where retry is already 0.
                    sendMessage(12, null);
                }
                Log.d(TAG, "preparation end");
            } catch (InterruptedException e) {
                Log.d(TAG, "preparation thread was interrupted");
            }
        }
    };
}
