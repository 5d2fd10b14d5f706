/*
 * Stand-in for achartengine's BarChart (the chart library isn't served): only its bar Type, which the app names.
 */
package org.achartengine.chart;

public class BarChart {
    public enum Type {
        DEFAULT, STACKED
    }
}
