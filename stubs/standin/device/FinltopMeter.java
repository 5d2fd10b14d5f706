// Device stand-in: a meter of the multi-device reader family (oximeter, ECG, blood pressure, thermometer, glucose and
// blood-fat meter, body scale, urine analyser) on the iBridge stand-in. Given a reading, it answers the host's broadcast
// search, mode query, user profile and data request with that reading's frames, laid out the way BLEController reads them:
// seq, type, addr0, addr1, length, addr2, addr3, function, payload, XOR of all bytes before.
package standin.device;

import com.ivt.bluetooth.ibridge.BluetoothIBridgeDevice;

import java.util.ArrayList;
import java.util.List;

public class FinltopMeter extends BluetoothIBridgeDevice {
    private static final int[] ADDR = {0x12, 0x34, 0x56, 0x78};
    private final int type;
    private final int searchFunction;
    private final List<byte[]> reading = new ArrayList<byte[]>();

    private FinltopMeter(String name, int type, int searchFunction) {
        super(name, String.format("A4:C1:38:00:00:%02X", type), true);
        this.type = type;
        this.searchFunction = searchFunction;
    }

    private FinltopMeter add(int function, int... payload) {
        reading.add(frame(function, payload));
        return this;
    }

    public static FinltopMeter spo2(int spo2, int pr, int... wave) {
        int[] p = new int[3 + wave.length];
        p[0] = 1;
        p[1] = spo2;
        p[2] = pr;
        System.arraycopy(wave, 0, p, 3, wave.length);
        return new FinltopMeter("finltop_Spo2", 1, 0x01).add(0x01, p).add(0x01, p);
    }

    /** An ECG recorder in single-record mode: heart rate, then the samples (-127..128). */
    public static FinltopMeter ecg(int hr, int... samples) {
        int[] p = new int[3 + samples.length];
        p[0] = 1;
        p[2] = hr;
        for (int i = 0; i < samples.length; i++) {
            p[3 + i] = 128 - samples[i];
        }
        return new FinltopMeter("finltop_Ecg", 2, 0x01).add(0x01, p);
    }

    public static FinltopMeter nibp(int sbp, int dbp, int pr) {
        return new FinltopMeter("finltop_NIBP", 3, 0x01).add(0x01, 0, 0, 0, 0, 0, 0, 0, 0, sbp, dbp, 0, pr);
    }

    public static FinltopMeter temp(float celsius) {
        int t = Math.round(celsius * 100);
        return new FinltopMeter("finltop_Temp", 5, 0x01).add(0x01, 0, 0, t >> 8, t & 0xFF);
    }

    public static FinltopMeter glu(float mmol) {
        int g = Math.round(mmol * 10);
        return new FinltopMeter("finltop_Glu", 6, 0x01).add(0x06, 0, g >> 8, g & 0xFF, 0, 0, 0, 0, 0, 0);
    }

    /** The glucose meter's blood-fat strip: total cholesterol, as hundreds and units. */
    public static FinltopMeter chol(int chol) {
        return new FinltopMeter("finltop_Glu", 6, 0x01).add(0x06, 0x07, 0, 0, 0, 0, 0, 0, 0, chol / 100, chol % 100);
    }

    /** A body scale: weight in kg, fat, muscle and water in %, each sent as whole part and hundredths. */
    public static FinltopMeter body(double weight, double fat, double muscle, double water) {
        int w = (int) Math.round(weight * 100);
        int[] p = new int[30];
        p[9] = w >> 8;
        p[10] = w & 0xFF;
        put(p, 16, fat);
        put(p, 18, muscle);
        put(p, 20, water);
        return new FinltopMeter("finltop_Scale", 10, 0xFA).add(0x0A, p);
    }

    /** A urine analyser: specific gravity (e.g. 1020 for 1.020) and pH; the other pads read 0. */
    public static FinltopMeter urine(int sg, float ph) {
        int[] p = new int[29];
        p[7] = sg >> 8;
        p[8] = sg & 0xFF;
        p[9] = (int) ph;
        p[10] = Math.round((ph - (int) ph) * 10);
        return new FinltopMeter("finltop_URAN", 12, 0x01).add(0x01, p);
    }

    private static void put(int[] p, int at, double value) {
        p[at] = (int) value;
        p[at + 1] = (int) Math.round((value - (int) value) * 100);
    }

    private byte[] frame(int function, int... payload) {
        byte[] f = new byte[9 + payload.length];
        int[] head = {0x4F, type, ADDR[0], ADDR[1], 3 + payload.length, ADDR[2], ADDR[3], function};
        for (int i = 0; i < head.length; i++) {
            f[i] = (byte) head[i];
        }
        for (int i = 0; i < payload.length; i++) {
            f[8 + i] = (byte) payload[i];
        }
        int check = 0;
        for (int i = 0; i < f.length - 1; i++) {
            check ^= f[i] & 0xFF;
        }
        f[f.length - 1] = (byte) check;
        return f;
    }

    @Override
    protected void onWrite(byte[] cmd) {
        int check = 0;
        for (int i = 0; i < cmd.length - 1; i++) {
            check ^= cmd[i] & 0xFF;
        }
        if (cmd.length < 8 || check != (cmd[cmd.length - 1] & 0xFF)) {
            return;
        }
        int function = cmd[7] & 0xFF;
        if ((cmd[1] & 0xFF) == 0xFF) { // broadcast search
            sendToHost(frame(searchFunction));
        } else if (function == 0xFC) { // working mode query: single record
            sendToHost(frame(0xFC, 1));
        } else if (function == 0xFA) { // user profile: acknowledged
            sendToHost(frame(0xFE));
        } else if (function == 0xFE) { // data request: the reading, then the end mark
            for (byte[] f : reading) {
                sendToHost(f);
            }
            sendToHost(frame(0xFE));
        }
    }
}
