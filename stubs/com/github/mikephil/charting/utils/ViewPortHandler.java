// Stand-in for MPAndroidChart's ViewPortHandler (not served): holds the zoom/pan matrix the chart draws through.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }
}
