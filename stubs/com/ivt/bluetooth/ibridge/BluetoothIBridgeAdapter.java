// Stand-in for the IVT iBridge Bluetooth SDK's adapter (com.ivt.bluetooth.ibridge), not served: the members BLEController
// calls. The air is in-process: a scan reports the devices put in range with addDevice, a connection links the adapter to
// the device, writes go to the device's side and what the device sends comes back through the data receivers.
package com.ivt.bluetooth.ibridge;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothIBridgeAdapter {

    public interface DataReceiver {
        void onDataReceived(BluetoothIBridgeDevice device, byte[] buffer, int size);
    }

    public interface EventReceiver {
        void onDeviceFound(BluetoothIBridgeDevice device);

        void onDiscoveryFinished();

        void onDeviceConnected(BluetoothIBridgeDevice device);

        void onDeviceDisconnected(BluetoothIBridgeDevice device, String reason);

        void onDeviceConnectFailed(BluetoothIBridgeDevice device, String reason);

        void onWriteFailed(BluetoothIBridgeDevice device, String reason);
    }

    private static final List<BluetoothIBridgeDevice> IN_RANGE = new CopyOnWriteArrayList<BluetoothIBridgeDevice>();

    /** Puts a device in range of every adapter. */
    public static void addDevice(BluetoothIBridgeDevice device) {
        IN_RANGE.add(device);
    }

    /** Takes a device out of range, dropping its link. */
    public static void removeDevice(BluetoothIBridgeDevice device) {
        IN_RANGE.remove(device);
        device.host = null;
    }

    private final List<DataReceiver> dataReceivers = new CopyOnWriteArrayList<DataReceiver>();
    private final List<EventReceiver> eventReceivers = new CopyOnWriteArrayList<EventReceiver>();
    private boolean enabled = true;
    private volatile boolean scanning;
    private String pincode;
    private boolean autoWritePincode;

    public BluetoothIBridgeAdapter(Context context) {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void registerDataReceiver(DataReceiver receiver) {
        dataReceivers.add(receiver);
    }

    public void unregisterDataReceiver(DataReceiver receiver) {
        dataReceivers.remove(receiver);
    }

    public void registerEventReceiver(EventReceiver receiver) {
        eventReceivers.add(receiver);
    }

    public void unregisterEventReceiver(EventReceiver receiver) {
        eventReceivers.remove(receiver);
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setAutoWritePincode(boolean autoWritePincode) {
        this.autoWritePincode = autoWritePincode;
    }

    public void startLeScan() {
        scan(true);
    }

    public void startDisoveryClassic() {
        scan(false);
    }

    public void stopLeScan() {
        scanning = false;
    }

    public void stopDiscovery() {
        scanning = false;
    }

    /**
     * Unlike a real Bluetooth scan, which reports devices later as the radio finds them, this stub
     * runs the whole scan inside startLeScan or startDisoveryClassic: each onDeviceFound and the
     * closing onDiscoveryFinished reach the receivers before the call returns, and stopLeScan or
     * stopDiscovery called from onDeviceFound ends it early.
     */
    private void scan(boolean le) {
        scanning = enabled;
        for (BluetoothIBridgeDevice device : IN_RANGE) {
            if (!scanning) {
                break;
            }
            if (device.isLeDevice() == le) {
                for (EventReceiver r : eventReceivers) {
                    r.onDeviceFound(device);
                }
            }
        }
        scanning = false;
        for (EventReceiver r : eventReceivers) {
            r.onDiscoveryFinished();
        }
    }

    public void connectLeDevice(BluetoothIBridgeDevice device) {
        connect(device);
    }

    public void connectDevice(BluetoothIBridgeDevice device, int timeoutSeconds) {
        connect(device);
    }

    /**
     * A real connection completes later through the radio; in this stub, onDeviceConnected or
     * onDeviceConnectFailed reaches the receivers before connectLeDevice or connectDevice returns.
     */
    private void connect(BluetoothIBridgeDevice device) {
        if (!enabled || !IN_RANGE.contains(device) || device.host != null) {
            for (EventReceiver r : eventReceivers) {
                r.onDeviceConnectFailed(device, "device not reachable");
            }
            return;
        }
        device.host = this;
        for (EventReceiver r : eventReceivers) {
            r.onDeviceConnected(device);
        }
        device.onConnected();
    }

    public void disconnectLeDevice(BluetoothIBridgeDevice device) {
        disconnect(device);
    }

    public void disconnectDevice(BluetoothIBridgeDevice device) {
        disconnect(device);
    }

    private void disconnect(BluetoothIBridgeDevice device) {
        if (device.host != this) {
            return;
        }
        device.host = null;
        for (EventReceiver r : eventReceivers) {
            r.onDeviceDisconnected(device, "disconnected");
        }
    }

    public void sendLe(BluetoothIBridgeDevice device, byte[] data, int length) {
        send(device, data, length);
    }

    public void send(BluetoothIBridgeDevice device, byte[] data, int length) {
        if (device.host != this) {
            for (EventReceiver r : eventReceivers) {
                r.onWriteFailed(device, "not connected");
            }
            return;
        }
        device.onWrite(Arrays.copyOf(data, length));
    }

    void deliver(BluetoothIBridgeDevice device, byte[] data) {
        for (DataReceiver r : dataReceivers) {
            r.onDataReceived(device, data, data.length);
        }
    }
}
