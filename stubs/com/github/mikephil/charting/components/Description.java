// Stand-in for MPAndroidChart's chart Description (not served): a text drawn on the chart.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Description {
    private String text = "";
    private int textColor = Color.BLACK;
    private float textSize = 12f;
    private float x = -1;
    private float y = -1;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** Where the text is drawn; unset, it goes to the chart's lower right corner. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
