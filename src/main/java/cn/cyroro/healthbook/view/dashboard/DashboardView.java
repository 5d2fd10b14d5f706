/*
 * onDraw paints a grey semicircle, then each band over it in list order, then a pointer and the
 * value text; both setters only store their argument and invalidate, so the next draw uses it.
 */
package cn.cyroro.healthbook.view.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Half-round gauge of the weight screens: a dial from 180 to 360 degrees for 0 to {@link #MAX_VALUE} kg,
 * drawn in the coloured bands it is given, with a pointer and the number at the real-time value.
 */
public class DashboardView extends View {
    private static final float MAX_VALUE = 150f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<HighlightCR> stripes = new ArrayList<>();
    private float realTimeValue;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStripeHighlightColorAndRange(List<HighlightCR> stripes) {
        this.stripes = stripes;
        invalidate();
    }

    public void setRealTimeValue(float realTimeValue) {
        this.realTimeValue = realTimeValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius fits half the width and the full height, since only the upper half is drawn; e.g.
        // a 400x300 view gives min(200, 300) x 0.9 = 180.
        float radius = Math.min(getWidth() / 2f, getHeight()) * 0.9f;
        float cx = getWidth() / 2f;
        float cy = getHeight() * 0.95f;
        float stroke = radius / 8f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 180, 180, false, paint);
        for (HighlightCR stripe : stripes) {
            paint.setColor(stripe.getColor());
            canvas.drawArc(oval, stripe.getStartAngle(), stripe.getSweepAngle(), false, paint);
        }
        // Pointer angle: the value is clamped to 0..150 and mapped onto 180..360 degrees; e.g. 75
        // kg gives 270, pointing straight up, and 200 kg pins it at 360.
        double angle = Math.toRadians(180 + 180 * Math.max(0f, Math.min(realTimeValue, MAX_VALUE)) / MAX_VALUE);
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(stroke / 3f);
        // The pointer stops one stroke width short of the arc.
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * (radius - stroke),
                cy + (float) Math.sin(angle) * (radius - stroke), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 4f);
        // The text shows the unclamped value as Java prints a float, e.g. 70 gives "70.0kg".
        canvas.drawText(realTimeValue + "kg", cx, cy - radius / 3f, paint);
    }
}
