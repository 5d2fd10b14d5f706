/*
 * Stand-in for achartengine's XYMultipleSeriesRenderer (the chart library isn't served): the settings the app
 * gives a bar chart. GraphicalView draws with the axis ranges, colours, bar spacing and text labels; the
 * view takes no touch input, so the legend, grid, y-label and interaction settings change nothing.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private final Map<Double, String> textLabels = new HashMap<>();
    private float labelsTextSize = 10;
    private int xLabelsColor, marginsColor;
    /**
     * Axis limits start at zero and are used as set, whereas achartengine works out any limit left
     * unset from the data.
     */
    private double xAxisMin, xAxisMax, yAxisMin, yAxisMax, barSpacing;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void addTextLabel(double x, String text) {
        textLabels.put(x, text);
    }

    public String getXTextLabel(double x) {
        return textLabels.get(x);
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    /**
     * The empty setters in this stub ignore their argument, whereas achartengine's renderer keeps
     * each of these settings.
     */
    public void setShowLegend(boolean show) {
    }

    public int getXLabelsColor() {
        return xLabelsColor;
    }

    public void setXLabelsColor(int color) {
        xLabelsColor = color;
    }

    public void setYLabelsColor(int scale, int color) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setExternalZoomEnabled(boolean enabled) {
    }

    public void setInScroll(boolean scroll) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public int getMarginsColor() {
        return marginsColor;
    }

    public void setMarginsColor(int color) {
        marginsColor = color;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMin(double min) {
        xAxisMin = min;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setXAxisMax(double max) {
        xAxisMax = max;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void setShowGrid(boolean show) {
    }

    public double getBarSpacing() {
        return barSpacing;
    }

    public void setBarSpacing(double spacing) {
        barSpacing = spacing;
    }

    public void setXLabels(int count) {
    }
}
