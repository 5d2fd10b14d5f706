/*
 * Stand-in for achartengine's GraphicalView (the chart library isn't served): a plain view that draws the first
 * series as bars in the renderer's colour, on the renderer's y range, with the text labels under them.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Built straight from a dataset and renderer, whereas achartengine's GraphicalView is built
     * from a chart object and draws through it.
     */
    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        setMinimumHeight(300);
        setBackgroundColor(renderer.getMarginsColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataset.getSeriesCount() == 0) return;
        // Only the first series is drawn, whereas achartengine's bar chart draws every series.
        XYSeries series = dataset.getSeriesAt(0);
        float label = renderer.getLabelsTextSize();
        float w = getWidth(), h = getHeight() - label * 1.5f;
        double xMin = renderer.getXAxisMin(), xSpan = renderer.getXAxisMax() - xMin;
        double yMin = renderer.getYAxisMin(), ySpan = renderer.getYAxisMax() - yMin;
        float barWidth = (float) (w / xSpan / (1 + renderer.getBarSpacing()));
        paint.setTextSize(label);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < series.getItemCount(); i++) {
            float cx = (float) ((series.getX(i) - xMin) / xSpan * w);
            float top = (float) (h - (series.getY(i) - yMin) / ySpan * h);
            paint.setColor(renderer.getSeriesRendererAt(0).getColor());
            canvas.drawRect(cx - barWidth / 2, Math.max(top, 0), cx + barWidth / 2, h, paint);
            paint.setColor(renderer.getXLabelsColor());
            String text = renderer.getXTextLabel(series.getX(i));
            if (text != null) canvas.drawText(text, cx, getHeight() - label * 0.3f, paint);
        }
    }
}
