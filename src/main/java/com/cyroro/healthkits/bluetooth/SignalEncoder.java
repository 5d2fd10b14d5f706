package com.cyroro.healthkits.bluetooth;

/**
 * Turns the signal of an assessment item (hex bytes as text, such as "A1" or "A1 0F") into the
 * command that makes the finger device apply that stimulus.
 */
public class SignalEncoder {

    public static byte[] encode(String signal) {
        String hex = signal.replace(" ", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
