/*
 * Shows the app name with its version name, and closes itself when the back area is tapped.
 */
package cn.cyroro.healthbook.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;

/**
 * 关于健康本: the app's name and version.
 */
public class AboutHealthBook extends ViewActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_health_book;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays empty when the package lookup fails, so the label then shows the app name followed
        // by a space.
        String version = "";
        try {
            // Flag 0 asks PackageManager for the basic package info, which includes versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.app_name) + " " + version);
        // Back only finishes this activity, returning to whatever started it.
        findViewById(R.id.rl_about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
