/*
 * Parses a date once in the constructor and keeps its weekday index, which both getters read.
 */
package cn.cyroro.healthbook.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 星期：由 yyyy-MM-dd 日期得出星期几及其在周日开头的一周中的位置（周日为 0）
 */
public class GetWeek {

    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Stays 0 when parsing fails, since nothing else sets it.
     */
    private int position;

    /**
     * A text that is not yyyy-MM-dd gives position 0 (Sunday).
     */
    public GetWeek(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting SUNDAY gives an
            // index 0 to 6 into WEEK. A Monday gives 2 - 1 = 1, so the day reads as 星期一.
            position = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getweek() {
        return WEEK[position];
    }

    public int getposition() {
        return position;
    }
}
