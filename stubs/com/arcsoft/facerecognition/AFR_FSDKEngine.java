// Stand-in for the ArcSoft face engine (not served): finds a face in a camera frame (NV21) and gives its
// feature. It reads no face from the picture: a frame whose brightness isn't all one value counts as one face,
// and the feature is a digest of its brightness, so the same picture always gives the same feature.
package com.arcsoft.facerecognition;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class AFR_FSDKEngine {

    /** Fills face with the feature of the face in the frame; false when the frame shows none. */
    public boolean extractFeature(byte[] nv21, int width, int height, AFR_FSDKFace face) {
        byte[] luma = Arrays.copyOf(nv21, width * height);
        boolean blank = true;
        for (byte b : luma) {
            blank &= b == luma[0];
        }
        if (blank) {
            return false;
        }
        try {
            face.setFeatureData(MessageDigest.getInstance("SHA-256").digest(luma));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
