/*
 * Stand-in for achartengine's SimpleSeriesRenderer (the chart library isn't served): the colour of a series.
 */
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
