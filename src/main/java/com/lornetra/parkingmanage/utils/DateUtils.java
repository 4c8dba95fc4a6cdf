/*
 * Formats and compares dates for the screening and main views. The offset methods take the current
 * time, shift it by years, months or days chosen by a 0/1/2 type, and print it with dashes or with
 * Chinese 年月日 units. The conversion methods parse a server date string and reprint it in Chinese
 * form, picking the input pattern from a type number or a screening code. The distance methods
 * count whole days or calendar months between two strings, and getDateStringMonth labels a
 * timestamp with a work shift by its hour. Every method is static and builds its own formatter per
 * call, so no state is shared.
 */
package com.lornetra.parkingmanage.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description 时间工具类
 */
public class DateUtils {

    private static final String TAG = "DateUtils";

    /**
     * 获取系统当前时间
     *
     * @return Time
     */
    public static Time getDate() {
        //获取当前时间对象
        Time time = new Time();
        // setToNow fills the Time with the current moment in the device's default time zone.
        time.setToNow();
        return time;
    }


    /**
     * Shifts now by unitTime units of the type (0 year, 1 month, 2 day) and prints the result with
     * dashes; e.g. type 1 with unitTime -1 gives the previous month as yyyy-MM. Any other type
     * leaves format null.
     */
    public static String getInternetDate(int dateType, int unitTime) {
        String format = null;
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case 0:
                calendar.add(Calendar.YEAR, unitTime);
                format = DateFormat.format("yyyy", calendar.getTime()).toString();
                break;
            case 1:
                calendar.add(Calendar.MONTH, unitTime);
                format = DateFormat.format("yyyy-MM", calendar.getTime()).toString();
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, unitTime);
                format = DateFormat.format("yyyy-MM-dd", calendar.getTime()).toString();
                break;

        }
        return format;
    }

    /**
     * Same shifting as getInternetDate, but prints Chinese units; e.g. type 0 with unitTime 0
     * gives the current year followed by 年.
     */
    public static String getZNUnitDate(int dateType, int unitTime) {
        String format = null;
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case 0:
                calendar.add(Calendar.YEAR, unitTime);
                format = DateFormat.format("yyyy年", calendar.getTime()).toString();
                break;
            case 1:
                calendar.add(Calendar.MONTH, unitTime);
                format = DateFormat.format("yyyy年MM月", calendar.getTime()).toString();
                break;
            case 2:
                calendar.add(Calendar.DAY_OF_MONTH, unitTime);
                format = DateFormat.format("yyyy年MM月dd日", calendar.getTime()).toString();
                break;

        }
        return format;
    }


    /**
     * Input must be yyyy-MM-dd; the type only sets how much of the parsed date is printed (0 year,
     * 1 year and month, 2 full date). On a parse error the stack trace is printed and null is
     * returned.
     */
    public static String getTransZnDate(int dateType, String date) {
        SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outDate = null;
        String outFormat = null;
        Date parse = null;
        try {
            parse = dfDate.parse(date);
            switch (dateType) {
                case 0:
                    outDate = new SimpleDateFormat("yyyy年");
                    break;
                case 1:
                    outDate = new SimpleDateFormat("yyyy年MM月");
                    break;
                case 2:
                    outDate = new SimpleDateFormat("yyyy年MM月dd日");
                    break;
                default:
                    break;
            }
            outFormat = outDate.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outFormat;
    }

    /**
     * Maps a screening code to an internal type, then chooses the input pattern: the month code
     * expects yyyy-MM and the year code yyyy, while the day, week, season and custom codes expect
     * a full yyyy-MM-dd date. An empty date returns "无" and a parse error returns null.
     */
    public static String getTransZnDate(String dateType, String date) {
        if (TextUtils.isEmpty(date)) {
            return "无";
        }
        SimpleDateFormat dfDate = null;
        SimpleDateFormat outDate = null;
        String outFormat = null;
        Date parse = null;
        try {
            int type = -1;
            switch (dateType) {
                case AppConstants.SCREENTIMECODEWEEK:
                    type = 1;
                    break;
                case AppConstants.SCREENTIMECODEMONTH:
                    type = 2;

                    break;
                case AppConstants.SCREENTIMECODESEASON:
                    type = 5;

                    break;
                case AppConstants.SCREENTIMECODEYEAR:
                    type = 3;
                    break;
                case AppConstants.SCREENTIMECODEDAY:
                    type = 0;
                    break;
                case AppConstants.SCREENTIMECODEDIY:
                    type = 4;
                    break;
                default:
                    break;
            }
            // Cases 0, 1, 4 and 5 use identical patterns; only types 2 and 3 narrow both the input
            // and the output.
            switch (type) {
                case 0:
                    dfDate = new SimpleDateFormat("yyyy-MM-dd");
                    outDate = new SimpleDateFormat("yyyy年MM月dd日");
                    parse = dfDate.parse(date);
                    break;
                case 1:
                    dfDate = new SimpleDateFormat("yyyy-MM-dd");
                    outDate = new SimpleDateFormat("yyyy年MM月dd日");
                    parse = dfDate.parse(date);
                    break;
                case 2:
                    dfDate = new SimpleDateFormat("yyyy-MM");
                    outDate = new SimpleDateFormat("yyyy年MM月");
                    parse = dfDate.parse(date);
                    break;
                case 3:
                    dfDate = new SimpleDateFormat("yyyy");
                    outDate = new SimpleDateFormat("yyyy年");
                    parse = dfDate.parse(date);
                    break;
                case 4:
                    dfDate = new SimpleDateFormat("yyyy-MM-dd");
                    outDate = new SimpleDateFormat("yyyy年MM月dd日");
                    parse = dfDate.parse(date);
                    break;
                case 5:
                    dfDate = new SimpleDateFormat("yyyy-MM-dd");
                    outDate = new SimpleDateFormat("yyyy年MM月dd日");
                    parse = dfDate.parse(date);
                    break;
                default:
                    break;


            }
            outFormat = outDate.format(parse);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outFormat;

    }


    /**
     * 如果dateType为true,返回天数差，否则，返回月份差.
     * <p>
     * 如果dateType为true，此时两个日期的格式应该为 yyyy-MM-dd 默认为false,格式为yyyy-MM
     *
     * @param dateStringFirst
     * @param dateStringSecond
     * @param dateType
     * @return
     */
    public static long getDateDistance(String dateStringFirst, String dateStringSecond, boolean dateType) {
        long distance = 0;
        // true gives the day count of yyyy-MM-dd strings and false the month count of yyyy-MM
        // strings; both are first minus second.
        if (dateType) {
            distance = getDateDistanceDay(dateStringFirst, dateStringSecond);
        } else {
            distance = getDateDistanceMonth(dateStringFirst, dateStringSecond);
        }
        return distance;
    }

    /**
     * 返回日期间隔
     *
     * @param dateStringFirst
     * @param dateStringSecond
     * @return
     */
    public static long getDateDistanceDay(String dateStringFirst, String dateStringSecond) {
        long days = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            java.util.Date d1 = sdf.parse(dateStringFirst);
            java.util.Date d2 = sdf.parse(dateStringSecond);
            // Subtracts epoch milliseconds and divides by 86,400,000 with integer division, so the
            // result truncates toward zero and is positive when the first date is later; e.g. a
            // first date one day after the second gives 1. Any exception leaves days at 0.
            days = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {

        }
        return days;
    }

    /**
     * 返回月份间隔
     *
     * @param dateStringFirst
     * @param dateStringSecond
     * @return
     */
    public static long getDateDistanceMonth(String dateStringFirst, String dateStringSecond) {

        Log.d(TAG, "getDateDistanceMonth: " + dateStringSecond + "&&&" + dateStringFirst);
        // Only year and month are parsed; SimpleDateFormat.parse stops after the pattern, so a
        // trailing day part is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar bef = Calendar.getInstance();
        Calendar aft = Calendar.getInstance();
        try {
            bef.setTime(sdf.parse(dateStringFirst));
            aft.setTime(sdf.parse(dateStringSecond));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getDateDistanceMonth: " + aft.get(Calendar.YEAR) + "---" + bef.get(Calendar.YEAR));

        // Month difference plus twelve times the year difference; e.g. first in month 3 of year
        // Y+1 and second in month 11 of year Y gives 12 + (3 - 11) = 4. The zero-based
        // Calendar.MONTH values cancel in the subtraction.
        int result = bef.get(Calendar.MONTH) - aft.get(Calendar.MONTH);
        int month = (bef.get(Calendar.YEAR) - aft.get(Calendar.YEAR)) * 12;
        Log.d(TAG, "getDateDistanceMonth: " + "xxx" + (month + result));
        return month + result;
    }


    public static String getDateStringMonth(String date) {

        // Expects a full yyyy-MM-dd HH:mm:ss timestamp; only its hour of day is used.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        String type = "";

        Log.d(TAG, "getDateStringMonth: "+date+"----"+hour);
        // The tests use hour + 1, so hours 5 to 10 give 上午班, 11 to 17 give 下午班, 18 to 23 give 晚班,
        // and 0 to 4 leave the empty string; e.g. 10:30 has hour 10 and hour + 1 = 11, which is
        // below 12, so 上午班.
        if ( 5 < hour + 1 && hour + 1 < 12) {
            type = "上午班";
        } else if (11 < hour + 1 && hour + 1 < 19) {
            type = "下午班";
        } else if (18 < hour + 1) {
            type = "晚班";
        }

        return type;
    }
}
