// Stand-in for the AutoLayout library (com.zhy:autolayout), which no registry here serves.
// It is a plain AppCompatActivity: layouts are shown at their own sizes, nothing is scaled.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
