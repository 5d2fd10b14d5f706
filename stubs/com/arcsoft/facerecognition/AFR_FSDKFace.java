// Stand-in for the ArcSoft face SDK's face-feature class (the vendor SDK is not served). Holds only what
// the callers use: a no-arg constructor and the feature bytes, which Gson writes to and reads from JSON.
package com.arcsoft.facerecognition;

public class AFR_FSDKFace {

    private byte[] featureData;

    public AFR_FSDKFace() {
    }

    public byte[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(byte[] featureData) {
        this.featureData = featureData;
    }
}
