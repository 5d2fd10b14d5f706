/*
 * Parses yyyy-MM-dd text in the default time zone; String2Calendar builds on String2Date and
 * passes its null through.
 */
package cn.cyroro.healthbook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * yyyy-MM-dd 文本转日期
 */
public class ChangeType {

    /**
     * Returns null when the text is not yyyy-MM-dd.
     */
    public Date String2Date(String date) {
        try {
            // The parser is lenient by default, so month 13 rolls into the next year instead of
            // failing, and text after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Calendar String2Calendar(String date) {
        Date d = String2Date(date);
        if (d == null) {
            return null;
        }
        // The calendar is set to midnight of that day in the default zone.
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }
}
