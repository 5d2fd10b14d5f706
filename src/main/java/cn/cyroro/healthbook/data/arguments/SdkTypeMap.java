package cn.cyroro.healthbook.data.arguments;

import android.util.SparseArray;

/**
 * The sdk_type number to the name of the SDK that drives the device: 0 the Healthkits SDK, 1 the
 * 怡康 reader (com.ft.analysis), 2 the 卡帕奇 ECG card.
 */
public class SdkTypeMap {
    private static SdkTypeMap instance;
    private final SparseArray<String> sdkNames = new SparseArray<>();

    private SdkTypeMap() {
        sdkNames.put(0, "Healthkits");
        sdkNames.put(1, "怡康");
        sdkNames.put(2, "卡帕奇");
    }

    public static synchronized SdkTypeMap getInstance() {
        if (instance == null) {
            instance = new SdkTypeMap();
        }
        return instance;
    }

    /**
     * The SDK's name, or null for another number.
     */
    public String getSdkName(int sdkType) {
        return sdkNames.get(sdkType);
    }
}
