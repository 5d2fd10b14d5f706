/*
 * Stand-in for achartengine's CategorySeries (the chart library isn't served): a titled list of values, turned
 * into an XY series with x = 1, 2, ...
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    private final String title;
    private final List<Double> values = new ArrayList<>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public void add(double value) {
        values.add(value);
    }

    public XYSeries toXYSeries() {
        XYSeries xy = new XYSeries(title);
        for (int i = 0; i < values.size(); i++) {
            xy.add(i + 1, values.get(i));
        }
        return xy;
    }
}
