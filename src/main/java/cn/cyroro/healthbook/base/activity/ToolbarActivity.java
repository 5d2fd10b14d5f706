/*
 * Abstract layer over ViewActivity; onCreate only calls the superclass, so subclasses inherit
 * ViewActivity's setup.
 */
package cn.cyroro.healthbook.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class ToolbarActivity extends ViewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
