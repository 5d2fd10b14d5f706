// Stand-in for the ECG card SDK's signal-processing library (com.torvolio.bridanor.algorithm.utils), not in the tree: the
// members CardFilterAlgorithm calls. No filtering or analysis: samples pass through unchanged, nothing is found missing.
package com.torvolio.bridanor.algorithm.utils;

import com.torvolio.bridanor.algorithm.bean.AlgorithmResult;
import com.torvolio.bridanor.algorithm.bean.InsparaData;
import com.torvolio.bridanor.algorithm.bean.RealECGData;

import java.util.ArrayList;
import java.util.List;

public class FilterAlgorithmHelper {

    public static RealECGData processEcgData(double[] data, long ecgSection, int samprate, int lead, int filterLevel,
                                             int heartLimit, int smoothRadius, int storageLevel) {
        List<Float> samples = new ArrayList<Float>(data.length);
        for (double d : data) {
            samples.add((float) d);
        }
        RealECGData result = new RealECGData(samples);
        result.setSection(ecgSection);
        return result;
    }

    public static int dataModified(int[] ecgdata, boolean[] needModify) {
        return 0;
    }

    public static AlgorithmResult fullanalyse(double[] data, int samprate, int lead, int filterlevel, int heartLimit,
                                              int smoothRadio, int storagelevel) {
        return new AlgorithmResult();
    }

    public static InsparaData insparaHrvData(double[] data, int samprate, int lead, long starttm, int hrvmode,
                                             int filterlevel) {
        return new InsparaData();
    }
}
