// Stand-in for the ECG card SDK's byte helper (com.torvolio.bridanor.connector.utils), not in the tree.
package com.torvolio.bridanor.connector.utils;

public class BleUtils {
    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
