package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * The ECG card is found by a Bluetooth LE scan, which Android allows only with the location permission.
 */
public class PermissionUtils {
    public static final int REQUEST_LOCATION = 1;

    /** Asks for the location permission when it is not granted yet. */
    public static void getLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }
}
