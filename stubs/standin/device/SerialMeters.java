/*
 * Stand-ins for the classic-Bluetooth (serial port) meters the Healthkits SDK drives (no hardware here): the blood
 * pressure monitors "irxon" and "RBP1702010482" and the finger-assessment device "HC-05". Each answers the commands the
 * app writes and sends the frames of the reading it is given.
 */
package standin.device;

public final class SerialMeters {
    private SerialMeters() {
    }

    /**
     * "irxon": sends as soon as the link opens; frames are 55 AA 00 len 01 action data, len counting from the fifth
     * byte. Action 05 carries the cuff pressure, 06 the result (sbp, dbp, pulse at 13-18, high byte first).
     */
    public static class IrxonBp extends SppDevice {
        private int sbp, dbp, pulse;

        public IrxonBp() {
            super("irxon");
        }

        public IrxonBp measure(int sbp, int dbp, int pulse) {
            this.sbp = sbp;
            this.dbp = dbp;
            this.pulse = pulse;
            return this;
        }

        @Override
        protected void onConnected() {
            int cuff = sbp + 20;
            send(0x55, 0xaa, 0x00, 0x03, 0x01, 0x05, cuff / 256, cuff % 256);
            send(0x55, 0xaa, 0x00, 0x0f, 0x01, 0x06, 0, 0, 0, 0, 0, 0, 0,
                    sbp / 256, sbp % 256, dbp / 256, dbp % 256, pulse / 256, pulse % 256, 0);
        }
    }

    /**
     * "RBP1702010482": on the start command CC 80 02 03 01 02 00 02, acknowledges, sends the cuff pressure (high byte
     * at 7, low byte xor high at 10) and the result (sbp, dbp, pulse at 13-18), or an error frame of type 07.
     */
    public static class MaiboboBp extends SppDevice {
        private int sbp, dbp, pulse, error = -1;

        public MaiboboBp() {
            super("RBP1702010482");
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
        protected void onCommand(byte[] command) {
            for (int i = 0; i + 8 <= command.length; i += 8) {
                if ((command[i] & 0xff) != 0xcc || command[i + 5] != 2) continue;
                send(0xaa, 0x80, 0x02, 0x03, 0x01, 0x02, 0x00, 0x02);
                if (error >= 0) {
                    send(0xaa, 0x80, 0x02, 0x03, 0x01, 0x07, error, 0x00);
                    return;
                }
                int cuff = sbp + 20;
                int high = cuff / 256;
                send(0xaa, 0x80, 0x02, 0x08, 0x01, 0x05, 0, high, 0, 0, (cuff % 256) ^ high, 0, 0);
                send(0xaa, 0x80, 0x02, 0x0f, 0x01, 0x06, 0, 0, 0, 0, 0, 0, 0,
                        sbp / 256, sbp % 256, dbp / 256, dbp % 256, pulse / 256, pulse % 256, 0);
            }
        }
    }

    /**
     * "HC-05" finger-assessment device: each byte written is a stimulus, which it answers with 31 rounds of the five
     * fingers, each a (33 + finger, level) pair, at the level it is given.
     */
    public static class FingerDevice extends SppDevice {
        private final int level;

        public FingerDevice(int level) {
            super("HC-05");
            this.level = level;
        }

        @Override
        protected void onCommand(byte[] command) {
            for (int n = 0; n < command.length; n++) {
                int[] stream = new int[310];
                for (int i = 0; i < 155; i++) {
                    stream[i * 2] = 33 + i % 5;
                    stream[i * 2 + 1] = level;
                }
                send(stream);
            }
        }
    }
}
