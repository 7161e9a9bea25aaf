/*
 * Builds a row of three number pickers for year, month and day, starting on today, and returns the
 * choice as text. The years run from 100 years ago to this year. Whenever the year or the month
 * changes, updateDays sets the day picker's maximum to that month's length, so a date such as
 * February 30 cannot be chosen.
 */
package com.belneto.pixiaomao.widget.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日选择，getDate() 返回 "yyyy年MM月dd日"
 */
public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {

    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        npYear = addPicker(year - 100, year, "年");
        npMonth = addPicker(1, 12, "月");
        npDay = addPicker(1, 31, "日");
        // Calendar.MONTH counts from 0, so one is added to get the picker's 1 to 12 range.
        setDate(year, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), false);
    }

    private NumberPicker addPicker(int min, int max, final String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + unit;
            }
        });
        // Blocking descendant focus keeps the picker's text field from taking focus and opening
        // the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * @param month 1~12
     */
    public void setDate(int year, int month, int day, boolean anim) {
        npYear.setValue(year);
        npMonth.setValue(month);
        // Calling setValue in code does not trigger onValueChange, so the day range is updated
        // here by hand, after the month and before the day.
        updateDays();
        npDay.setValue(day);
    }

    public String getDate() {
        // With Locale.US the digits stay ASCII, so 2024, 3 and 5 give "2024年03月05日".
        return String.format(Locale.US, "%04d年%02d月%02d日", npYear.getValue(), npMonth.getValue(), npDay.getValue());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A change of day leaves the month length as it is, so only year and month changes
        // recompute it.
        if (picker != npDay) {
            updateDays();
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first keeps today's fields from leaking in, and day 1 avoids rolling over, for
        // example from January 31 into March when February is set.
        calendar.clear();
        calendar.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        // For example, February 2024 gives 29 and April gives 30.
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
