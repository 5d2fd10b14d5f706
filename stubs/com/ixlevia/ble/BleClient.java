// Stand-in for the BLE library's client (com.ixlevia.ble), not served: scan, connect, disconnect, read, write and subscribe,
// as the ECG-card manager and its firmware updater use them. The air is in-process: a device stand-in is a Peripheral put in
// range with addPeripheral; it answers reads, writes and subscriptions and sends notifications to the client linked to it.
package com.ixlevia.ble;

import android.content.Context;

import com.ixlevia.ble.bean.ScanResult;
import com.ixlevia.ble.callback.OnConnectListener;
import com.ixlevia.ble.callback.OnReadCharacterListener;
import com.ixlevia.ble.callback.OnScanListener;
import com.ixlevia.ble.callback.OnSubscribeListener;
import com.ixlevia.ble.callback.OnWriteCharacterListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleClient {

    /** The device's side of a link. */
    public abstract static class Peripheral {
        private volatile String name;
        private volatile String mac;
        volatile BleClient host;

        protected Peripheral(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        public String getMac() {
            return mac;
        }

        /** Changes what the device advertises (as after a reboot); drops its link first. */
        protected void advertise(String name, String mac) {
            dropLink();
            this.name = name;
            this.mac = mac;
        }

        /** @return the value, or null when the read fails */
        protected byte[] onRead(String service, String characteristic) {
            return null;
        }

        /** @return whether the write was accepted */
        protected boolean onWrite(String service, String characteristic, byte[] data) {
            return false;
        }

        /** @return whether the characteristic notifies */
        protected boolean onSubscribe(String service, String characteristic) {
            return false;
        }

        protected void onDisconnected() {
        }

        /** Sends a notification of a characteristic to the linked client. */
        protected void notifyHost(String characteristic, byte[] data) {
            BleClient h = host;
            if (h != null) {
                OnSubscribeListener l = h.subscriptions.get(characteristic.toLowerCase());
                if (l != null) {
                    l.onNotify(characteristic, data);
                }
            }
        }

        protected void dropLink() {
            BleClient h = host;
            if (h != null) {
                h.lose(this, false);
            }
        }
    }

    private static final List<Peripheral> IN_RANGE = new CopyOnWriteArrayList<Peripheral>();
    private static volatile OnScanListener scanning;

    public static void addPeripheral(Peripheral p) {
        IN_RANGE.add(p);
    }

    public static void removePeripheral(Peripheral p) {
        p.dropLink();
        IN_RANGE.remove(p);
    }

    /** Reports each device in range until stopScan; a scan that runs its course ends with onScanStopped. */
    public static void scan(OnScanListener listener) {
        scanning = listener;
        listener.onScanStart();
        for (Peripheral p : IN_RANGE) {
            if (scanning != listener) {
                return;
            }
            listener.onDeviceFound(new ScanResult(p.name, p.mac));
        }
        if (scanning == listener) {
            scanning = null;
            listener.onScanStopped();
        }
    }

    public static void stopScan() {
        scanning = null;
    }

    private final OnConnectListener connectListener;
    private final Map<String, Peripheral> links = new ConcurrentHashMap<String, Peripheral>();
    private final Map<String, OnSubscribeListener> subscriptions = new ConcurrentHashMap<String, OnSubscribeListener>();

    public BleClient(Context context, OnConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void connect(String mac) {
        if (links.containsKey(mac)) {
            return;
        }
        for (Peripheral p : IN_RANGE) {
            if (p.mac.equals(mac) && p.host == null) {
                p.host = this;
                links.put(mac, p);
                connectListener.onConnectSuccess(new ScanResult(p.name, mac));
                return;
            }
        }
        connectListener.onConnectFaild();
    }

    public void disConnect(String mac) {
        Peripheral p = links.get(mac);
        if (p != null) {
            lose(p, false);
        }
    }

    private void lose(Peripheral p, boolean autoConnect) {
        links.values().remove(p);
        subscriptions.clear();
        p.host = null;
        p.onDisconnected();
        connectListener.onDisconnect(autoConnect);
    }

    public void read(String mac, String service, String characteristic, OnReadCharacterListener listener) {
        Peripheral p = links.get(mac);
        byte[] value = p == null ? null : p.onRead(service, characteristic);
        if (value != null) {
            listener.onSuccess(value);
        } else {
            listener.onFail();
        }
    }

    public void write(String mac, String service, String characteristic, byte[] data, OnWriteCharacterListener listener) {
        Peripheral p = links.get(mac);
        if (p != null && p.onWrite(service, characteristic, data)) {
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }

    public void subscribe(String mac, String service, String characteristic, OnSubscribeListener listener) {
        Peripheral p = links.get(mac);
        if (p != null && p.onSubscribe(service, characteristic)) {
            subscriptions.put(characteristic.toLowerCase(), listener);
            listener.onSuccess();
        } else {
            listener.onFail();
        }
    }
}
