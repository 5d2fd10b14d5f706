// Stand-in for the ECG card SDK's firmware updater (com.torvolio.bridanor.connector.utils), not in the tree: the members the
// committed app.card.firmware callbacks call, and startUpdate to begin. It connects the card, tells it to reset into its
// bootloader (which answers at a fixed address), subscribes to the bootloader's requests and writes the image block by
// block: each notification names the block wanted next, one past the last block ends the update.
package com.torvolio.bridanor.connector.utils;

import android.content.Context;

import app.card.firmware.ConnectCallback;
import app.card.firmware.FirewareWriteCallback;
import app.card.firmware.ResetCallback;
import app.card.firmware.SubscribeCallback;
import bridanor.manager.uuid.DeviceUuids;

import com.ixlevia.ble.BleClient;

import java.util.Arrays;

public class CardFirewareUpdateManager {
    public static final String RESET_UUID = "0000fff5-0000-1000-8000-00805f9b34fb";
    public static final String OAD_SERVICE_UUID = "0000ffc0-0000-1000-8000-00805f9b34fb";
    public static final String OAD_BLOCK_UUID = "0000ffc2-0000-1000-8000-00805f9b34fb";
    public static final String BOOTLOADER_ADDRESS = "0A:D0:AD:0A:D0:AD";
    public static final int BLOCK_SIZE = 16;

    public enum UpdateFailType {
        FIREWARE_WRITE_FAIL, RESET_FAIL, SUBSCRIBE_FAIL
    }

    public interface UpdateListener {
        void onUpdateProgress(int block, int blocks);

        void onUpdateSuccess();

        void onUpdateFail(String message, UpdateFailType type);
    }

    private final Context context;
    private final String macAddress;
    private final byte[] firmware;
    private final UpdateListener listener;
    private BleClient bleManager;
    private String connectedAddress;

    public CardFirewareUpdateManager(Context context, String macAddress, byte[] firmware, UpdateListener listener) {
        this.context = context;
        this.macAddress = macAddress;
        this.firmware = firmware;
        this.listener = listener;
    }

    public void startUpdate() {
        connectDevice(this, macAddress);
    }

    public static void connectDevice(CardFirewareUpdateManager m, String address) {
        m.connectedAddress = address;
        m.bleManager = new BleClient(m.context, new ConnectCallback(m, address));
        m.bleManager.connect(address);
    }

    /** The card runs its application: have it reset into the bootloader. */
    public static void onDeviceConnected(CardFirewareUpdateManager m) {
        m.bleManager.write(m.macAddress, DeviceUuids.ECG_SERVICE_UUID, RESET_UUID, new byte[]{1}, new ResetCallback(m));
    }

    public static void onBootloaderConnected(CardFirewareUpdateManager m) {
        m.bleManager.subscribe(BOOTLOADER_ADDRESS, OAD_SERVICE_UUID, OAD_BLOCK_UUID, new SubscribeCallback(m));
    }

    /** state: the block the bootloader asks for (0 once subscribed). */
    public static void onNotifyData(CardFirewareUpdateManager m, int state, byte[] data) {
        int blocks = (m.firmware.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
        if (state >= blocks) {
            m.bleManager.disConnect(m.connectedAddress);
            m.listener.onUpdateSuccess();
            return;
        }
        int from = state * BLOCK_SIZE;
        byte[] payload = Arrays.copyOfRange(m.firmware, from, Math.min(from + BLOCK_SIZE, m.firmware.length));
        byte[] block = new byte[2 + payload.length];
        block[0] = (byte) state;
        block[1] = (byte) (state >> 8);
        System.arraycopy(payload, 0, block, 2, payload.length);
        m.listener.onUpdateProgress(state, blocks);
        m.bleManager.write(m.connectedAddress, OAD_SERVICE_UUID, OAD_BLOCK_UUID, block, new FirewareWriteCallback(m));
    }

    public static void onUpdateFail(CardFirewareUpdateManager m, String message, UpdateFailType type) {
        m.bleManager.disConnect(m.connectedAddress);
        m.listener.onUpdateFail(message, type);
    }

    public static String getString(CardFirewareUpdateManager m, int resId) {
        return m.context.getString(resId);
    }

    public static BleClient getBleManager(CardFirewareUpdateManager m) {
        return m.bleManager;
    }

    public static String getMacAddress(CardFirewareUpdateManager m) {
        return m.macAddress;
    }
}
