/*
 * Common base for screens, built on AutoLayoutActivity; onCreate only defers to the superclass.
 */
package cn.cyroro.healthbook.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zhy.autolayout.AutoLayoutActivity;

public class BaseActivity extends AutoLayoutActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
