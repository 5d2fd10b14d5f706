package com.torvolio.bridanor.connector.data.parse;

import java.util.List;

/**
 * Converts raw byte payloads into values, one method per payload kind; ECG data returns a list, so
 * one payload can carry several samples.
 */
public interface IBleDataParse {


    /**
     * parse the ecg data format
     */
    List<Float> parseEcgData(byte[] txt);


    /**
     * parse the serial
     */
    String parseSerial(byte[] txt);

    /**
     * parse the hard version
     */
    String parseHardVersion(byte[] txt);


    /**
     * parse the battery
     */
    int parseBattery(byte[] data);

    /**
     * parse the bfr data
     */
    int parseBFRData(byte[] txt);

    /**
     * parse the double touch data
     */
    int parseDoubleTouchData(byte[] txt);

}
