package cn.cyroro.healthbook.view.dashboard;

/**
 * One coloured band of a {@link DashboardView}: it starts at startAngle and sweeps sweepAngle degrees
 * (Android's angles: 0 is three o'clock, clockwise; the dial runs from 180 to 360).
 */
public class HighlightCR {
    private final int startAngle;
    private final int sweepAngle;
    private final int color;

    public HighlightCR(int startAngle, int sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public int getColor() {
        return color;
    }
}
