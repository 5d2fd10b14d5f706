// Stand-in for the ECG card SDK's parser of the card's characteristics (com.torvolio.bridanor.connector.data.parse), not in
// the tree, nor the card's byte format: values pass through plainly. ECG samples are 16-bit little-endian signed values,
// battery, touch and body-fat values one byte, serial and version ASCII text.
package com.torvolio.bridanor.connector.data.parse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CardDataParse implements IBleDataParse {

    @Override
    public List<Float> parseEcgData(byte[] txt) {
        List<Float> samples = new ArrayList<Float>(txt.length / 2);
        for (int i = 0; i + 1 < txt.length; i += 2) {
            samples.add((float) (short) ((txt[i] & 0xFF) | (txt[i + 1] << 8)));
        }
        return samples;
    }

    @Override
    public String parseSerial(byte[] txt) {
        return new String(txt, StandardCharsets.US_ASCII);
    }

    @Override
    public String parseHardVersion(byte[] txt) {
        return new String(txt, StandardCharsets.US_ASCII);
    }

    @Override
    public int parseBattery(byte[] data) {
        return data[0] & 0xFF;
    }

    @Override
    public int parseBFRData(byte[] txt) {
        return txt[0] & 0xFF;
    }

    @Override
    public int parseDoubleTouchData(byte[] txt) {
        return txt[0];
    }
}
