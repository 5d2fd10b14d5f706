// Stand-in for MPAndroidChart's LineChart (not served): draws each line of its data scaled into the view,
// through the view port's matrix (a horizontal zoom shows the first part of the line), and the description.
// It takes no touch input, so the touch, drag and zoom switches have nothing to turn off.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private Description description = new Description();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data the library's chart draws its no-data text; this stub draws no chart text
        // here, only the description below.
        if (data != null && data.getEntryCount() > 0) {
            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    minX = Math.min(minX, e.getX());
                    maxX = Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                }
            }
            // Unlike the library, this stub stretches the data's bounds over the whole view and
            // draws no axes, labels, grid, legend or offsets. A flat line, with one y value, gets
            // a huge sy and is drawn along the bottom edge.
            float sx = getWidth() / Math.max(1e-6f, maxX - minX);
            float sy = getHeight() / Math.max(1e-6f, maxY - minY);
            canvas.save();
            canvas.concat(viewPortHandler.getMatrixTouch());
            paint.setStyle(Paint.Style.STROKE);
            for (LineDataSet set : data.getDataSets()) {
                Path path = new Path();
                boolean first = true;
                for (Entry e : set.getValues()) {
                    float px = (e.getX() - minX) * sx;
                    float py = getHeight() - (e.getY() - minY) * sy;
                    if (first) {
                        path.moveTo(px, py);
                        first = false;
                    } else {
                        path.lineTo(px, py);
                    }
                }
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }
        if (description != null && description.getText() != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize());
            boolean placed = description.getX() >= 0;
            paint.setTextAlign(placed ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(description.getText(), placed ? description.getX() : getWidth(),
                    placed ? description.getY() : getHeight() - paint.descent(), paint);
        }
    }
}
