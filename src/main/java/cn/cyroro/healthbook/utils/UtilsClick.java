package cn.cyroro.healthbook.utils;

import android.os.SystemClock;

/**
 * Drops a tap that follows the last accepted one too closely.
 */
public class UtilsClick {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when at least a second has passed since the last tap this accepted (or the clock was
     * restarted since).
     */
    public static synchronized boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean notFast = now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime;
        if (notFast) {
            lastClickTime = now;
        }
        return notFast;
    }
}
