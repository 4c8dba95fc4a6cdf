package com.lornetra.parkingmanage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text helpers for the screens: resources, empty values, amounts, durations, days left, phones.
 */
public class StringUtils {
    private static final String EMPTY_TEXT = "无";
    /** At or below this many days left the days are shown in red. */
    private static final int FEW_DAYS = 7;

    public static String getRString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getRColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * null, "" and "null" (as the server sends missing values) become "无"; other text is kept.
     */
    public static String getIsEmptyString(String text) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return EMPTY_TEXT;
        }
        return text;
    }

    public static String getMoneyWithUnit(int money) {
        return money + "元";
    }

    /**
     * "1563" minutes gives "1天2小时3分钟"; leading zero parts are left out ("63" gives "1小时3分钟").
     * Text that is no number is shown as getIsEmptyString shows it.
     */
    public static String minConvertDayHourMin(String minutes) {
        Double value = parseNumber(minutes);
        if (value == null) {
            return getIsEmptyString(minutes);
        }
        long total = value.longValue();
        long day = total / (24 * 60);
        long hour = total % (24 * 60) / 60;
        long min = total % 60;
        if (day > 0) {
            return day + "天" + hour + "小时" + min + "分钟";
        } else if (hour > 0) {
            return hour + "小时" + min + "分钟";
        }
        return min + "分钟";
    }

    /**
     * One line such as "剩余天数:30天" or "已过期天数:5天"; red when expired or few days are left.
     */
    public static void getRemainDays(TextView tvRemain, String days) {
        Double value = parseNumber(days);
        Integer remain = value == null ? null : value.intValue();
        if (remain == null) {
            tvRemain.setText("剩余天数:" + getIsEmptyString(days));
        } else {
            tvRemain.setText((remain < 0 ? "已过期天数:" : "剩余天数:") + Math.abs(remain) + "天");
        }
        setRemainColor(tvRemain, remain);
    }

    /**
     * The title becomes 剩余天数 or 已过期天数 by the sign of days, the value the number of days.
     */
    public static void getRemainDays(TextView tvTitle, TextView tvValue, String days) {
        Double value = parseNumber(days);
        Integer remain = value == null ? null : value.intValue();
        tvTitle.setText(remain != null && remain < 0 ? "已过期天数" : "剩余天数");
        tvValue.setText(remain == null ? getIsEmptyString(days) : Math.abs(remain) + "天");
        setRemainColor(tvValue, remain);
    }

    /**
     * The number in text such as "12" or "12.5", or null for null, "", "null" and other text.
     */
    private static Double parseNumber(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The view's own colours are kept in its tag on first use, so a recycled row gets them back.
     */
    private static void setRemainColor(TextView tv, Integer remain) {
        if (tv.getTag() == null) {
            tv.setTag(tv.getTextColors());
        }
        if (remain != null && remain <= FEW_DAYS) {
            tv.setTextColor(Color.RED);
        } else {
            tv.setTextColor((ColorStateList) tv.getTag());
        }
    }

    public static boolean isMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * True only for a number above zero; "0", "", "null" and other text are no fee.
     */
    public static boolean isFeeAvailable(String fee) {
        Double value = parseNumber(fee);
        return value != null && value > 0;
    }

    /**
     * Opens the dialler with the number filled in; the user places the call.
     */
    public static void call(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
