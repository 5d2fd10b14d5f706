/*
 * Lazily built singleton that holds a fixed table from device key strings to
 * HealthkitsSdk.HealthkitsType values. The private constructor fills the table once. Callers reach
 * it through getInstance().getAktMap(), and a key that is not in the table gives null from the
 * map's get.
 */
package cn.cyroro.healthbook.data.arguments;

import com.cyroro.healthkits.sdk.HealthkitsSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Device key of a Healthkits (sdk_type 0) device, as LoginActivity seeds it in DeviceTypebean and
 * ConfigDeviceBean ("measure_device_type"), to the SDK's type.
 */
public class SdkMeasureTypeArgs {
    private static SdkMeasureTypeArgs instance;
    /**
     * Keys are matched exactly and by case, so "Bp_Maibobo" and "Bp_Maibobo2" are separate
     * entries, and a misspelt key finds nothing.
     */
    private final Map<String, HealthkitsSdk.HealthkitsType> aktMap = new HashMap<>();

    private SdkMeasureTypeArgs() {
        aktMap.put("Bp_Beitai", HealthkitsSdk.HealthkitsType.BpBeitai);
        aktMap.put("Bp_Maibobo", HealthkitsSdk.HealthkitsType.BpMaibobo);
        aktMap.put("Bp_Maibobo2", HealthkitsSdk.HealthkitsType.BpMaibobo2);
        aktMap.put("O2", HealthkitsSdk.HealthkitsType.O2);
        aktMap.put("Cnm_HC", HealthkitsSdk.HealthkitsType.CnmHC);
        aktMap.put("Cnm_BEA", HealthkitsSdk.HealthkitsType.CnmBEA);
        aktMap.put("Wheight_Heti", HealthkitsSdk.HealthkitsType.WheightHeti);
        aktMap.put("Wheight_Fenti", HealthkitsSdk.HealthkitsType.WheightFenti);
        aktMap.put("Wheight_Sanheyi", HealthkitsSdk.HealthkitsType.WheightSanheyi);
        aktMap.put("Fat_Beitai", HealthkitsSdk.HealthkitsType.FatBeitai);
        aktMap.put("Fat_Yitikang", HealthkitsSdk.HealthkitsType.FatYitikang);
        aktMap.put("GLU", HealthkitsSdk.HealthkitsType.GLU);
        aktMap.put("UA", HealthkitsSdk.HealthkitsType.UA);
        aktMap.put("CHOL", HealthkitsSdk.HealthkitsType.CHOL);
        aktMap.put("Hb", HealthkitsSdk.HealthkitsType.Hb);
    }

    /**
     * Synchronized so that two threads calling for the first time cannot each build a table; every
     * later call returns the same instance.
     */
    public static synchronized SdkMeasureTypeArgs getInstance() {
        if (instance == null) {
            instance = new SdkMeasureTypeArgs();
        }
        return instance;
    }

    /**
     * Returns the live map, not a copy, so a caller's put or remove changes the table for every
     * later lookup.
     */
    public Map<String, HealthkitsSdk.HealthkitsType> getAktMap() {
        return aktMap;
    }
}
