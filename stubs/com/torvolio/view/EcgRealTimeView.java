// Stand-in for the ECG card SDK's live ECG wave view (com.torvolio.view), not in the tree: the members the ECG screen calls.
// A plain view: it keeps the latest samples and, once started, draws them as one line in the wave colour and width.
package com.torvolio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvolio.R;

import java.util.ArrayList;
import java.util.List;

public class EcgRealTimeView extends View {
    private static final int MAX_SAMPLES = 1000;
    private final List<Float> samples = new ArrayList<Float>();
    private final Paint paint = new Paint();
    private boolean running;

    public EcgRealTimeView(Context context) {
        this(context, null);
    }

    public EcgRealTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EcgRealTimeView);
        paint.setColor(a.getColor(R.styleable.EcgRealTimeView_ecg_wave_color, Color.GREEN));
        paint.setStrokeWidth(a.getDimension(R.styleable.EcgRealTimeView_ecg_wave_width, 2));
        a.recycle();
    }

    public void addEcgData(List<Float> data) {
        samples.addAll(data);
        if (samples.size() > MAX_SAMPLES) {
            samples.subList(0, samples.size() - MAX_SAMPLES).clear();
        }
        if (running) {
            invalidate();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void startDrawWave() {
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = samples.size();
        if (n < 2) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (float s : samples) {
            min = Math.min(min, s);
            max = Math.max(max, s);
        }
        float range = max > min ? max - min : 1;
        float dx = (float) getWidth() / (MAX_SAMPLES - 1);
        float h = getHeight();
        for (int i = 1; i < n; i++) {
            canvas.drawLine((i - 1) * dx, h - (samples.get(i - 1) - min) / range * h,
                    i * dx, h - (samples.get(i) - min) / range * h, paint);
        }
    }
}
