// Stand-in for the ECG card SDK's data callback (com.torvolio.bridanor.connector.callback), not in the tree: a class whose
// methods the app and the committed bridanor.manager tasks call.
package com.torvolio.bridanor.connector.callback;

import com.torvolio.bridanor.algorithm.bean.RealECGData;

import java.util.List;

public class DataListener {
    public void receiveTouchMode(int mode) {
    }

    public void receiveEcgFilterData(List<Float> data) {
    }

    public void receiveEcgFilterData(RealECGData data, int index) {
    }

    public void receiverHeartRate(int hr) {
    }

    public void receiveEcgSourceData(List<Float> source) {
    }

    public void signalInterference(int strength) {
    }

    public void receiveBFR(Integer bfr) {
    }

    public void receiveBattery(Integer battery) {
    }

    public void receiveSerial(String serial) {
    }

    public void receiveHardVersion(String hardVersion) {
    }
}
