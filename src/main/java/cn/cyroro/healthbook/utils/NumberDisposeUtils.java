package cn.cyroro.healthbook.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Rounds readings (half up) to the text the screens show and store. The decimal point is always
 * '.', so the text can be read back with Float.valueOf.
 */
public class NumberDisposeUtils {

    private static String format(String pattern, double number) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }

    /**
     * One decimal, e.g. 65.25f gives "65.3".
     */
    public static String setNumberDispose(float number) {
        return format("0.0", number);
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String setNumberDispose2(double number) {
        return format("0.00", number);
    }

    /**
     * No decimals, e.g. 356.6 gives "357".
     */
    public static String setNumberDisposeNo(double number) {
        return format("0", number);
    }
}
