// Stand-in for MPAndroidChart's LineDataSet (not served): the points of one line and its colour.
// The chart stand-in draws the line only: no point circles, fill or value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {
    private final List<Entry> values;
    private int color = Color.BLUE;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
    }

    public List<Entry> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int circleColor) {
    }

    public void setFillColor(int fillColor) {
    }

    public void setValueTextColor(int valueTextColor) {
    }

    public void setValueTextSize(float valueTextSize) {
    }
}
