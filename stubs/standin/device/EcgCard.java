// Device stand-in: the ECG card on the BLE library stand-in. It answers reads of battery, touch state, serial, version and
// body-fat value, notifies touch changes and ECG samples (in CardDataParse's plain format) once subscribed, and plays the
// firmware update: a write to the reset characteristic reboots it into its bootloader at the fixed address, which asks for
// the image block by block and starts the new firmware when the updater disconnects.
package standin.device;

import bridanor.manager.uuid.DeviceUuids;

import com.ixlevia.ble.BleClient;
import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class EcgCard extends BleClient.Peripheral {
    private final String address;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private boolean bootloader;
    private int nextBlock;
    private byte touch;
    private static final int BATTERY = 80;
    private static final int BFR = 20;

    /** @param needsUpdate the card advertises itself as waiting for firmware ("OAD ECG") */
    public EcgCard(String address, boolean needsUpdate) {
        super(needsUpdate ? "OAD ECG" : "ECG", address);
        this.address = address;
    }

    /** The firmware image the bootloader has received. */
    public byte[] firmware() {
        return image.toByteArray();
    }

    public void touch(boolean on) {
        touch = (byte) (on ? 1 : 0);
        notifyHost(DeviceUuids.DOUBLE_TOUCH_UUID, new byte[]{touch});
    }

    public void sendEcg(int... samples) {
        byte[] data = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            data[2 * i] = (byte) samples[i];
            data[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        notifyHost(DeviceUuids.ECG_DATA_UUID, data);
    }

    @Override
    protected byte[] onRead(String service, String characteristic) {
        if (bootloader) {
            return null;
        } else if (characteristic.equals(DeviceUuids.BATTERY_UUID)) {
            return new byte[]{(byte) BATTERY};
        } else if (characteristic.equals(DeviceUuids.DOUBLE_TOUCH_UUID)) {
            return new byte[]{touch};
        } else if (characteristic.equals(DeviceUuids.BFR_UUID)) {
            return new byte[]{(byte) BFR};
        } else if (characteristic.equals(DeviceUuids.SERIAL_UUID)) {
            return ("SN" + address.replace(":", "")).getBytes(StandardCharsets.US_ASCII);
        } else if (characteristic.equals(DeviceUuids.VERSION_UUID)) {
            return "V1.0".getBytes(StandardCharsets.US_ASCII);
        }
        return null;
    }

    @Override
    protected boolean onSubscribe(String service, String characteristic) {
        if (bootloader) {
            return characteristic.equals(CardFirewareUpdateManager.OAD_BLOCK_UUID);
        }
        return characteristic.equals(DeviceUuids.DOUBLE_TOUCH_UUID) || characteristic.equals(DeviceUuids.ECG_DATA_UUID)
                || characteristic.equals(DeviceUuids.BATTERY_UUID) || characteristic.equals(DeviceUuids.BFR_UUID);
    }

    @Override
    protected boolean onWrite(String service, String characteristic, byte[] data) {
        if (!bootloader && characteristic.equals(CardFirewareUpdateManager.RESET_UUID)) {
            advertise("OAD ECG", CardFirewareUpdateManager.BOOTLOADER_ADDRESS);
            bootloader = true;
            nextBlock = 0;
            image.reset();
            return true;
        }
        if (!bootloader || !characteristic.equals(CardFirewareUpdateManager.OAD_BLOCK_UUID) || data.length < 2
                || ((data[0] & 0xFF) | (data[1] & 0xFF) << 8) != nextBlock) {
            return false;
        }
        image.write(data, 2, data.length - 2);
        nextBlock++;
        notifyHost(CardFirewareUpdateManager.OAD_BLOCK_UUID, new byte[]{(byte) nextBlock, (byte) (nextBlock >> 8)});
        return true;
    }

    @Override
    protected void onDisconnected() {
        if (bootloader && image.size() > 0) {
            bootloader = false;
            advertise("ECG", address);
        }
    }
}
