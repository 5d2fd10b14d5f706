// Stand-in for the ECG card SDK's manager (com.torvolio.bridanor.connector), not in the tree: the members the app and the
// committed bridanor.manager listeners and tasks call. One manager per card address. It scans, connects, reads and
// subscribes through the BLE library stand-in with the committed listeners, and hands what the card sends to the committed
// tasks on the main thread, which pass it to the DataListener.
package com.torvolio.bridanor.connector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import bridanor.manager.listener.BatteryNotifyTask;
import bridanor.manager.listener.BfrNotifyTask;
import bridanor.manager.listener.ConnectListener;
import bridanor.manager.listener.DataReadListener;
import bridanor.manager.listener.DeviceInfoReadListener;
import bridanor.manager.listener.EcgFilterTask;
import bridanor.manager.listener.EcgSourceTask;
import bridanor.manager.listener.HardVersionReadListener;
import bridanor.manager.listener.ScanListener;
import bridanor.manager.listener.SerialReadListener;
import bridanor.manager.listener.SubscribeListener;
import bridanor.manager.listener.TouchModeNotifyTask;
import bridanor.manager.listener.TouchModeReadListener;
import bridanor.manager.uuid.DeviceUuids;

import com.ixlevia.ble.BleClient;
import com.ixlevia.ble.callback.OnConnectListener;
import com.ixlevia.ble.callback.OnScanListener;
import com.torvolio.bridanor.algorithm.bean.RealECGData;
import com.torvolio.bridanor.algorithm.interfaces.CardFilterAlgorithm;
import com.torvolio.bridanor.connector.callback.DataListener;
import com.torvolio.bridanor.connector.data.parse.CardDataParse;
import com.torvolio.bridanor.connector.data.parse.IBleDataParse;
import com.torvolio.bridanor.connector.data.uuid.IDeviceUUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridaNorManager {
    private static final int SAMPLE_RATE = 250;
    private static final IDeviceUUID UUIDS = new DeviceUuids();
    private static final Map<String, BridaNorManager> MANAGERS = new HashMap<String, BridaNorManager>();
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void scanDevice(OnScanListener listener) {
        BleClient.scan(listener);
    }

    public static void stopScan() {
        BleClient.stopScan();
    }

    public static synchronized BridaNorManager getInstance(String macAddress) {
        BridaNorManager manager = MANAGERS.get(macAddress);
        if (manager == null) {
            manager = new BridaNorManager(macAddress);
            MANAGERS.put(macAddress, manager);
        }
        return manager;
    }

    private final String macAddress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BleClient bleClient;
    private final IBleDataParse dataParser = new CardDataParse();
    private final CardFilterAlgorithm algorithm = new CardFilterAlgorithm();
    private final List<Float> ecgSourceData = new ArrayList<Float>();
    private final List<Integer> bfrList = new ArrayList<Integer>();
    private DataListener dataListener;
    private OnConnectListener connectStatusListener;
    private byte touchStatus;
    private int bfr;
    private int ecgDataCount;
    private boolean ecgDataSubscribed;
    private String hardVersion;

    private BridaNorManager(String macAddress) {
        this.macAddress = macAddress;
        bleClient = new BleClient(context, new ConnectListener(this));
    }

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    /** Scans for this card; ScanListener connects when it appears, ConnectListener then reads and subscribes. */
    public void connectBridaNor(OnConnectListener listener) {
        connectStatusListener = listener;
        BleClient.scan(new ScanListener(this));
    }

    public void disConnect() {
        bleClient.disConnect(macAddress);
        clear(true);
    }

    /** Drops the samples and body-fat values gathered; with all, also the touch state. */
    public void clear(boolean all) {
        ecgSourceData.clear();
        ecgDataCount = 0;
        bfrList.clear();
        if (all) {
            touchStatus = 0;
        }
    }

    public BridaNorManager getBattery() {
        bleClient.read(macAddress, UUIDS.getEcgServiceUUID(), UUIDS.getCharactorBatteryUUID(), new DataReadListener(this));
        return this;
    }

    public BridaNorManager getTouchMode() {
        bleClient.read(macAddress, UUIDS.getEcgServiceUUID(), UUIDS.getCharactorDoubleTouchUUID(), new TouchModeReadListener(this));
        return this;
    }

    public BridaNorManager subscribeTouchModeNotification() {
        String uuid = UUIDS.getCharactorDoubleTouchUUID();
        bleClient.subscribe(macAddress, UUIDS.getEcgServiceUUID(), uuid, new SubscribeListener(this, uuid));
        return this;
    }

    public BridaNorManager subscribeEcgDataNotification() {
        String uuid = UUIDS.getCharactorDataEcgUUID();
        ecgDataSubscribed = true;
        bleClient.subscribe(macAddress, UUIDS.getEcgServiceUUID(), uuid, new SubscribeListener(this, uuid));
        return this;
    }

    public BridaNorManager getSerial() {
        bleClient.read(macAddress, UUIDS.getDeviceInfoServiceUUID(), UUIDS.getCharactorSearialUUID(), new SerialReadListener(this));
        return this;
    }

    public BridaNorManager getHardVersion() {
        bleClient.read(macAddress, UUIDS.getDeviceInfoServiceUUID(), UUIDS.getCharactorVersionUUID(), new HardVersionReadListener(this));
        return this;
    }

    public static DataListener getDataListener(BridaNorManager m) {
        return m.dataListener;
    }

    public static IBleDataParse getDataParser(BridaNorManager m) {
        return m.dataParser;
    }

    public static Handler getHandler(BridaNorManager m) {
        return m.handler;
    }

    public static OnConnectListener getConnectStatusListener(BridaNorManager m) {
        return m.connectStatusListener;
    }

    public static BleClient getBleClient(BridaNorManager m) {
        return m.bleClient;
    }

    public static String getMacAddress(BridaNorManager m) {
        return m.macAddress;
    }

    public static String getEcgDataUuid(BridaNorManager m) {
        return UUIDS.getCharactorDataEcgUUID();
    }

    public static String getBatteryUuid(BridaNorManager m) {
        return UUIDS.getCharactorBatteryUUID();
    }

    public static String getTouchModeUuid(BridaNorManager m) {
        return UUIDS.getCharactorDoubleTouchUUID();
    }

    public static String getBfrUuid(BridaNorManager m) {
        return UUIDS.getCharactorBfrUUID();
    }

    public static void setEcgDataSubscribed(BridaNorManager m, boolean subscribed) {
        m.ecgDataSubscribed = subscribed;
    }

    public static void handleBatteryData(BridaNorManager m, byte[] data) {
        m.handler.post(new BatteryNotifyTask(m, data));
    }

    public static void handleTouchModeData(BridaNorManager m, byte[] data) {
        m.handler.post(new TouchModeNotifyTask(m, data));
    }

    public static void handleBfrData(BridaNorManager m, byte[] data) {
        m.handler.post(new BfrNotifyTask(m, data));
    }

    /** A batch of samples: kept as source data, filtered, and both handed on. */
    public static void handleEcgData(final BridaNorManager m, byte[] data) {
        final List<Float> samples = m.dataParser.parseEcgData(data);
        m.handler.post(new Runnable() {
            @Override
            public void run() {
                long section = m.ecgSourceData.size();
                m.ecgSourceData.addAll(samples);
                m.ecgDataCount++;
                RealECGData filtered = m.algorithm.processEcgData(samples, section, SAMPLE_RATE, 1, 1, 200, 0, 0);
                new EcgFilterTask(m, filtered).run();
                new EcgSourceTask(m).run();
            }
        });
    }

    public static byte getTouchStatus(BridaNorManager m) {
        return m.touchStatus;
    }

    public static void setTouchStatus(BridaNorManager m, byte status) {
        m.touchStatus = status;
    }

    public static Integer getBfr(BridaNorManager m) {
        return m.bfr;
    }

    public static void setBfr(BridaNorManager m, int bfr) {
        m.bfr = bfr;
    }

    public static List<Integer> getBfrList(BridaNorManager m) {
        return m.bfrList;
    }

    public static int getEcgDataCount(BridaNorManager m) {
        return m.ecgDataCount;
    }

    public static List<Float> getEcgSourceData(BridaNorManager m) {
        return m.ecgSourceData;
    }

    public static void setHardVersion(BridaNorManager m, String hardVersion) {
        m.hardVersion = hardVersion;
    }

    /** With the version known, reads the card's body-fat value. */
    public static void handleHardVersion(BridaNorManager m) {
        m.bleClient.read(m.macAddress, UUIDS.getEcgServiceUUID(), UUIDS.getCharactorBfrUUID(), new DeviceInfoReadListener(m));
    }
}
