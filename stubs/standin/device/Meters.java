/*
 * Stand-ins for the Bluetooth LE meters the Healthkits SDK drives (no hardware here): the blood pressure monitors
 * "eBlood-Pressure" and "RBP160…", the oximeter "iChoice", the strip reader "BeneCheck TC-B DONGLE", the scales "WAH",
 * "eBody-Scale" and "BCM01", the body fat scales "eBody-Fat-Analyzer" and "YTK-FAT" and the finger sensor "BEA01".
 * Each answers the commands the app writes and sends the frames of the reading it is given.
 */
package standin.device;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.List;

public final class Meters {
    private Meters() {
    }

    private static String text(byte[] value) {
        return new String(value).trim();
    }

    /** "eBlood-Pressure": sends its frame on fff4 once subscribed; a frame with FE second is an error. */
    public static class BeitaiBp extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("fff0", "fff4");
        private int[] frame;

        public BeitaiBp() {
            super("eBlood-Pressure");
        }

        public BeitaiBp measure(int sbp, int dbp, int pulse) {
            frame = new int[]{0xfd, 0xfc, sbp, 0, dbp, 0, 0, 0, pulse, 0x0d, 0x0a};
            return this;
        }

        public BeitaiBp fail(int code) {
            frame = new int[]{0xfd, 0xfe, code, 0x0d, 0x0a};
            return this;
        }

        @Override
        protected void onSubscribed(BluetoothGattCharacteristic c) {
            if (frame != null) notify(data, frame);
        }
    }

    /** "RBP160…": on the start command CC 80 02 03 01 02 00 02 on fff2, sends the cuff pressure, then the result (or error) on fff1. */
    public static class MaiboboBp extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("fff0", "fff1");
        private int sbp, dbp, pulse, error = -1;

        public MaiboboBp() {
            super("RBP1601000123");
            characteristic("fff0", "fff2");
        }

        public MaiboboBp measure(int sbp, int dbp, int pulse) {
            this.sbp = sbp;
            this.dbp = dbp;
            this.pulse = pulse;
            return this;
        }

        public MaiboboBp fail(int code) {
            error = code;
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            if (v.length < 8 || (v[0] & 0xff) != 0xcc || v[5] != 2) return;
            if (error >= 0) {
                notify(data, 0xaa, 0x80, 0x02, 0x03, 0x01, 0x07, error, 0x00);
                return;
            }
            for (int cuff : new int[]{40, sbp + 20}) {
                notify(data, 0xaa, 0x80, 0x02, 0x08, 0x01, 0x05, 0, hi(cuff), 0, 0, lo(cuff), 0, 0);
            }
            notify(data, 0xaa, 0x80, 0x02, 0x0f, 0x01, 0x06, 0, 0, 0, 0, 0, 0, 0,
                    hi(sbp), lo(sbp), hi(dbp), lo(dbp), hi(pulse), lo(pulse), 0);
        }
    }

    /** "iChoice": after AA 55 04 B1 00 00 B5 on cd20, sends SpO2 and pulse on cd04. */
    public static class Oximeter extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("cd00", "cd04");
        private int spo2, pulse;

        public Oximeter() {
            super("iChoice");
            characteristic("cd00", "cd20");
        }

        public Oximeter measure(int spo2, int pulse) {
            this.spo2 = spo2;
            this.pulse = pulse;
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            if (v.length == 7 && (v[0] & 0xff) == 0xaa && (v[3] & 0xff) == 0xb1) {
                notify(data, 0x55, 0xaa, 0x03, spo2, pulse, 0);
            }
        }
    }

    /**
     * "BeneCheck TC-B DONGLE": once 1002 is subscribed, sends one 20-byte strip result: the strip's mode (65 glucose,
     * 81 uric acid, 97 cholesterol, 225 haemoglobin) at 4 and its raw value at 17 (low) and 18 (high).
     */
    public static class StripReader extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("1000", "1002");
        private int mode, raw;
        private boolean dropFirst;

        public StripReader() {
            super("BeneCheck TC-B DONGLE");
        }

        public StripReader strip(int mode, int raw) {
            this.mode = mode;
            this.raw = raw;
            return this;
        }

        /** The first link drops before the result is sent. */
        public StripReader dropFirstLink() {
            dropFirst = true;
            return this;
        }

        @Override
        protected void onSubscribed(BluetoothGattCharacteristic c) {
            if (dropFirst && connections == 1) {
                drop();
                return;
            }
            int[] frame = new int[20];
            frame[0] = 0x55;
            frame[4] = mode;
            frame[17] = lo(raw);
            frame[18] = hi(raw);
            notify(data, frame);
        }
    }

    /** "WAH" height-and-weight scale: on "pCMD3z" at ffe9, sends readings on ffe4, the last one marked 'T'. */
    public static class HeightWeightScale extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("ffe0", "ffe4");
        private int height10, weight10;

        public HeightWeightScale() {
            super("WAH");
            characteristic("ffe5", "ffe9");
        }

        public HeightWeightScale measure(double heightCm, double weightKg) {
            height10 = (int) Math.round(heightCm * 10);
            weight10 = (int) Math.round(weightKg * 10);
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            if (!text(v).equals("pCMD3z")) return;
            notify(data, 'H', 0, hi(height10 - 5), lo(height10 - 5), 0, 0, hi(weight10 - 12), lo(weight10 - 12), 'U');
            notify(data, 'H', 0, hi(height10), lo(height10), 0, 0, hi(weight10), lo(weight10), 'T');
        }
    }

    /** "WAH" height rod of the two-part scale: on "pCMD3z" at ffe9, sends four height samples on ffe4. */
    public static class HeightRod extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("ffe0", "ffe4");
        private int height10;

        public HeightRod() {
            super("WAH");
            characteristic("ffe0", "ffe9");
        }

        public HeightRod measure(double heightCm) {
            height10 = (int) Math.round(heightCm * 10);
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            if (!text(v).equals("pCMD3z")) return;
            for (int h : new int[]{height10 - 3, height10, 2251, height10 - 1, height10 - 2}) {
                notify(data, 'H', ':', hi(h), lo(h));
            }
        }
    }

    /** "eBody-Scale", the weighing part of the two-part scale: sends FF, 0x40 + weight x10 high, low on fff4. */
    public static class BodyScale extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("fff0", "fff4");
        private int weight10;

        public BodyScale() {
            super("eBody-Scale");
        }

        public BodyScale measure(double weightKg) {
            weight10 = (int) Math.round(weightKg * 10);
            return this;
        }

        @Override
        protected void onSubscribed(BluetoothGattCharacteristic c) {
            notify(data, 0xff, 0x40 + hi(weight10), lo(weight10));
        }
    }

    /**
     * "BCM01" 3-in-1 scale: on "pCMD7 <sex> <age>" at ffe9, acknowledges "OK" and sends its 30-byte result on ffe4:
     * eleven values x10 (height, weight, body weight, fat, water, muscle, bone, tissue fluid, cell water, cell weight,
     * protein), kcal, potassium x100, each high byte first.
     */
    public static class ThreeInOneScale extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("ffe0", "ffe4");
        private double[] values;
        public final List<String> commands = new ArrayList<>();

        public ThreeInOneScale() {
            super("BCM01");
            characteristic("ffe5", "ffe9");
        }

        /** Thirteen values in the order above. */
        public ThreeInOneScale measure(double... values) {
            this.values = values;
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            String command = text(v);
            if (!command.startsWith("pCMD7")) return;
            commands.add(command);
            notify(data, 'O', 'K');
            int[] frame = new int[30];
            frame[0] = 0xa5;
            frame[1] = 0x1e;
            for (int i = 0; i < 13; i++) {
                int word = (int) Math.round(values[i] * (i < 11 ? 10 : i == 11 ? 1 : 100));
                frame[2 + i * 2] = hi(word);
                frame[3 + i * 2] = lo(word);
            }
            int[] first = new int[20];
            int[] second = new int[10];
            System.arraycopy(frame, 0, first, 0, 20);
            System.arraycopy(frame, 20, second, 0, 10);
            notify(data, first);
            notify(data, second);
        }
    }

    /**
     * "eBody-Fat-Analyzer": takes the profile FD 53 [height x10 | 0x4000] 40 [sex << 7 | age] [weight] at fff3 and
     * sends its 20-byte result on fff4: fat and water x10 in 11-13, muscle x10 in 14-15, bone x10 at 16, visceral fat
     * at 17, BMR in 18-19.
     */
    public static class FatAnalyzer extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("fff0", "fff4");
        private double fat, water, muscle, bone;
        private int visceral, bmr;
        public volatile byte[] profile;

        public FatAnalyzer() {
            super("eBody-Fat-Analyzer");
            characteristic("fff0", "fff3");
        }

        public FatAnalyzer measure(double fat, double water, double muscle, double bone, int visceral, int bmr) {
            this.fat = fat;
            this.water = water;
            this.muscle = muscle;
            this.bone = bone;
            this.visceral = visceral;
            this.bmr = bmr;
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            if (v.length != 7 || (v[0] & 0xff) != 0xfd) return;
            profile = v;
            int f = (int) Math.round(fat * 10);
            int w = (int) Math.round(water * 10);
            int m = (int) Math.round(muscle * 10);
            int[] frame = new int[20];
            frame[0] = 0xcf;
            frame[11] = lo(f);
            frame[12] = hi(f) * 16 + hi(w);
            frame[13] = lo(w);
            frame[14] = hi(m);
            frame[15] = lo(m);
            frame[16] = (int) Math.round(bone * 10);
            frame[17] = visceral;
            frame[18] = hi(bmr);
            frame[19] = lo(bmr);
            notify(data, frame);
        }
    }

    /** "YTK-FAT": takes the profile FE sex age height weight x10 at fff2, answers CF fat x10, water x10, kcal on fff1. */
    public static class YitikangScale extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("fff0", "fff1");
        private int fat10, water10, kcal;
        public volatile byte[] profile;

        public YitikangScale() {
            super("YTK-FAT");
            characteristic("fff0", "fff2");
        }

        public YitikangScale measure(double fat, double water, int kcal) {
            fat10 = (int) Math.round(fat * 10);
            water10 = (int) Math.round(water * 10);
            this.kcal = kcal;
            return this;
        }

        @Override
        protected void onWrite(BluetoothGattCharacteristic c, byte[] v) {
            if (v.length != 6 || (v[0] & 0xff) != 0xfe) return;
            profile = v;
            notify(data, 0xcf, hi(fat10), lo(fat10), hi(water10), lo(water10), hi(kcal), lo(kcal));
        }
    }

    /**
     * "BEA01" finger sensor: once ffe4 is subscribed, streams 25 samples for each level given (one level per assessment
     * item), two samples a packet; a sample is five (0x40 | finger, 0x80 | level) pairs, all fingers pressed.
     */
    public static class FingerSensor extends GattDevice {
        private final BluetoothGattCharacteristic data = characteristic("ffe0", "ffe4");
        private int[] levels;

        public FingerSensor() {
            super("BEA01");
        }

        public FingerSensor levels(int... levels) {
            this.levels = levels;
            return this;
        }

        @Override
        protected void onSubscribed(BluetoothGattCharacteristic c) {
            int[] packet = new int[20];
            int n = 0;
            for (int level : levels) {
                for (int s = 0; s < 25; s++) {
                    for (int finger = 0; finger < 5; finger++) {
                        packet[n++] = 0x40 | finger;
                        packet[n++] = 0x80 | level;
                    }
                    if (n == 20) {
                        notify(data, packet);
                        n = 0;
                    }
                }
            }
        }
    }
}
