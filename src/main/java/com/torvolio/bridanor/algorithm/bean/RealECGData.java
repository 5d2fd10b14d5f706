/*
 * Holds one real-time ECG processing result, the type returned by processEcgData: heart rate,
 * analysis start time, signal quality and the sample list. It is a plain mutable holder whose
 * public fields can be read and written directly or through the accessors.
 */
package com.torvolio.bridanor.algorithm.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * description:卡心电实时数据
 * ================================================
 */
public class RealECGData {
    /**
     * 心率
     */
    public int heartRate;
    /**
     * 算法分析的起始时间
     */
    public long section;
    /**
     * 信号质量
     */
    public int signalQuality;
    /**
     * 心电数据
     */
    public List<Float> ecgData = new ArrayList<>();

    /**
     * Numeric fields start at zero and ecgData starts as an empty list.
     */
    public RealECGData() {
    }

    public RealECGData(List<Float> ecgData) {
        // Stores the caller's list reference, so later changes to that list show through here.
        this.ecgData = ecgData;
    }

    public List<Float> getEcgData() {
        return ecgData;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getSection() {
        return section;
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public void setEcgData(List<Float> ecgData) {
        // Replaces the whole list by reference and accepts null.
        this.ecgData = ecgData;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setSection(long section) {
        this.section = section;
    }

    public void setSignalQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }
}
