/*
 * Checks each wanted permission and asks only for those not yet granted, all in one system dialog.
 * It then goes on to LoginActivity, either at once when everything is already held or from the
 * permission result callback. Example: on API 31 with only the camera granted, seven of the eight
 * names are requested.
 */
package cn.cyroro.healthbook.function.arcFace;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import cn.cyroro.healthbook.function.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks once for the runtime permissions the kiosk uses (camera for the face screens, storage for
 * the speech files and the update, location and phone state, Bluetooth for the meters), then opens
 * the login screen, whatever the answer.
 */
public class PermissionAcitivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult so that only this activity's own request moves on to
     * login.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> wanted = new ArrayList<>(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE));
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from API 31, so they
        // are added only on those systems.
        if (Build.VERSION.SDK_INT >= 31) {
            wanted.add(Manifest.permission.BLUETOOTH_SCAN);
            wanted.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        // Asking only for what is missing means that on a later start with everything granted no
        // dialog appears and login opens at once.
        List<String> missing = new ArrayList<>();
        for (String permission : wanted) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            toLogin();
        } else {
            // Shows the system dialog; the answer comes back in onRequestPermissionsResult with
            // this request code.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            toLogin();
        }
    }

    /**
     * Used on both paths, so the activity ends the same way whether or not a dialog was shown.
     */
    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing here means Back on the login screen does not return to this screen.
        finish();
    }
}
