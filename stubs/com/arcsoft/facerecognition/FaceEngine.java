/*
 * Stand-in for the ArcSoft face engine (not served): face detection and recognition are not rebuilt. A camera
 * frame shows a face unless all its bytes are alike (a blank frame), and the face's features are the frame's
 * SHA-256, so the same picture always gives the same features and another picture other ones.
 */
package com.arcsoft.facerecognition;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FaceEngine {

    /** The features of the face in the frame, or null when it shows none. */
    public static AFR_FSDKFace extractFeature(byte[] frame) {
        boolean blank = true;
        for (int i = 1; i < frame.length && blank; i++) {
            blank = frame[i] == frame[0];
        }
        if (frame.length == 0 || blank) {
            return null;
        }
        AFR_FSDKFace face = new AFR_FSDKFace();
        try {
            face.setFeatureData(MessageDigest.getInstance("SHA-256").digest(frame));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return face;
    }
}
