// Stand-in for the DatePicker library, which can't be had here; written from the app's calls.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import cn.aigestudio.datepicker.cons.DPMode;

/** One month of day cells under a "yyyy年MM月" title with ‹ › to change month; a tap picks a day. */
public class DatePicker extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final TextView tvTitle;
    private final LinearLayout llDays;
    private int year;
    private int month; // 1-12
    private OnDatePickedListener onDatePickedListener;

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout title = new LinearLayout(context);
        title.addView(cell("‹", new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
            }
        }));
        tvTitle = cell("", null);
        title.addView(tvTitle);
        title.addView(cell("›", new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDate(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
            }
        }));
        addView(title);
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK_DAYS) {
            week.addView(cell(day, null));
        }
        addView(week);
        llDays = new LinearLayout(context);
        llDays.setOrientation(VERTICAL);
        addView(llDays);
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /** Shows the given month (1-12). */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        tvTitle.setText(String.format(Locale.US, "%04d年%02d月", year, month));
        llDays.removeAllViews();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int blanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int i = 0; i < blanks + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                llDays.addView(row);
            }
            final int day = i - blanks + 1;
            row.addView(day < 1 ? cell("", null) : cell(String.valueOf(day), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDatePickedListener != null) {
                        onDatePickedListener.onDatePicked(String.format(Locale.US, "%04d-%02d-%02d", DatePicker.this.year, DatePicker.this.month, day));
                    }
                }
            }));
        }
        while (row.getChildCount() < 7) {
            row.addView(cell("", null));
        }
    }

    /** Only single-day picking exists here. */
    public void setMode(DPMode mode) {
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    private TextView cell(String text, OnClickListener onClickListener) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (onClickListener != null) {
            textView.setOnClickListener(onClickListener);
        }
        return textView;
    }
}
