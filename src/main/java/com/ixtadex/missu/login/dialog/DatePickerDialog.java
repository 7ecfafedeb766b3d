/*
 * Builds a date dialog in code: a title, three NumberPicker wheels for year, month (1–12) and day,
 * and a confirm text. min and max bound the year wheel. When limitMonthAndDay is set, they also
 * bound the months and days of the first and last year. updateRanges recomputes the three bounds
 * from the current year and month; it runs after any wheel change and inside setDateRange,
 * setCyclic and setSelectedDate. Confirming builds a Date from the wheels, then either dismisses
 * the dialog or hands the date to an OnConfirmListener that can keep the dialog open.
 */
package com.ixtadex.missu.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day wheels with a title and a confirm button. It may be configured after show():
 * every setter updates the visible wheels.
 */
public class DatePickerDialog extends Dialog {

    public interface OnConfirmListener {
        /**
         * Returns true to keep the dialog open.
         */
        boolean onConfirm(DatePickerDialog dialog, Date date);
    }

    private final LinearLayout root;
    private final TextView titleView;
    private final TextView confirmView;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private boolean limitMonthAndDay;
    private boolean cyclic = true;
    private OnConfirmListener confirmListener;

    public DatePickerDialog(Context context) {
        super(context);
        // The default range is 1 January 1900 to 31 December 2100. The time of day from
        // getInstance remains, but only year, month and day are read.
        min.set(1900, Calendar.JANUARY, 1);
        max.set(2100, Calendar.DECEMBER, 31);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 30, 0, 0);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(context);
        monthPicker = new NumberPicker(context);
        dayPicker = new NumberPicker(context);
        // One listener serves all three wheels. A new year can change the month and day bounds,
        // and a new month can change the day bounds; for example, moving from January to February
        // 2023 cuts the days to 28.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateRanges();
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker}) {
            // Keeps focus away from the wheel's inner text field, so values change by scrolling
            // rather than typing.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(onChange);
            wheels.addView(picker);
        }
        confirmView = new TextView(context);
        confirmView.setText(android.R.string.ok);
        confirmView.setGravity(Gravity.CENTER);
        confirmView.setPadding(0, 30, 0, 30);
        confirmView.setOnClickListener(v -> {
            // With no listener the dialog simply closes. A listener receives the selected date and
            // closes the dialog by returning false.
            if (confirmListener == null || !confirmListener.onConfirm(this, getSelectedDate())) {
                dismiss();
            }
        });
        root.addView(titleView);
        root.addView(wheels);
        root.addView(confirmView);
        setContentView(root);
        setSelectedDate(new Date());
    }

    /**
     * 0 shows the year only, 1 year and month, 2 and above year, month and day.
     */
    public void setMode(int mode) {
        // Hidden wheels keep their values. getSelectedDate reads all three wheels, so in year-only
        // mode the month and day are whatever the hidden wheels hold.
        monthPicker.setVisibility(mode >= 1 ? android.view.View.VISIBLE : android.view.View.GONE);
        dayPicker.setVisibility(mode >= 2 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Limits the years to the range; with limitMonthAndDay the first and last year are cut at the
     * range's month and day too.
     */
    public void setDateRange(Date start, Date end, boolean limitMonthAndDay) {
        min.setTime(start);
        max.setTime(end);
        // Without limitMonthAndDay only the years of start and end matter: months run 1–12 and
        // days run to the month's length in every year.
        this.limitMonthAndDay = limitMonthAndDay;
        updateRanges();
    }

    public void setSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Each wheel's range depends on the wheels set before it, so the ranges are recomputed
        // after the year and again after the month, each time before the next value is set.
        updateRanges();
        yearPicker.setValue(c.get(Calendar.YEAR));
        updateRanges();
        monthPicker.setValue(c.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the Date is midnight of the chosen day in the default
        // time zone.
        c.clear();
        // The month wheel runs 1–12 while Calendar counts months from 0, hence the minus one.
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        return c.getTime();
    }

    @Override
    public void setTitle(int titleId) {
        // Only the resource-id overload goes to the custom title view; setTitle(CharSequence)
        // keeps the Dialog's own behavior.
        titleView.setText(titleId);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
        confirmView.setTextColor(color);
        // NumberPicker's text color and size setters exist only from Android 10 (API 29). On older
        // versions only the title and confirm text change color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearPicker.setTextColor(color);
            monthPicker.setTextColor(color);
            dayPicker.setTextColor(color);
        }
    }

    /**
     * Size in pixels of the wheel texts.
     */
    public void setTextSize(int size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            yearPicker.setTextSize(size);
            monthPicker.setTextSize(size);
            dayPicker.setTextSize(size);
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        updateRanges();
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    /**
     * NumberPicker always shows three rows, so the count is not applied.
     */
    public void setVisibleItems(int count) {
    }

    /**
     * An empty text keeps the current label.
     */
    public void setConfirmButton(String text, OnConfirmListener listener) {
        if (text != null && !text.isEmpty()) {
            confirmView.setText(text);
        }
        // Passing a null listener brings back plain dismissal on confirm.
        confirmListener = listener;
    }

    private void updateRanges() {
        yearPicker.setMinValue(min.get(Calendar.YEAR));
        yearPicker.setMaxValue(max.get(Calendar.YEAR));
        int year = yearPicker.getValue();
        // first and last are true only with limitMonthAndDay, and only when the chosen year is the
        // first or last year of the range.
        boolean first = limitMonthAndDay && year == min.get(Calendar.YEAR);
        boolean last = limitMonthAndDay && year == max.get(Calendar.YEAR);
        // Example: a range from 15 March 2000 to 20 August 2010 gives months 3–12 in 2000 and
        // months 1–8 in 2010.
        monthPicker.setMinValue(first ? min.get(Calendar.MONTH) + 1 : 1);
        monthPicker.setMaxValue(last ? max.get(Calendar.MONTH) + 1 : 12);
        Calendar c = Calendar.getInstance();
        c.clear();
        // A calendar set to the 1st of the chosen month, used only to get the month's length.
        c.set(year, monthPicker.getValue() - 1, 1);
        int month = monthPicker.getValue();
        // Continuing the example: March 2000 starts at day 15 and August 2010 ends at day 20. Any
        // other month runs from 1 to its length, for example 29 days in February 2024.
        dayPicker.setMinValue(first && month == min.get(Calendar.MONTH) + 1 ? min.get(Calendar.DAY_OF_MONTH) : 1);
        dayPicker.setMaxValue(last && month == max.get(Calendar.MONTH) + 1
                ? max.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Changing a range resets the wrap, so it is applied again.
        yearPicker.setWrapSelectorWheel(cyclic);
        monthPicker.setWrapSelectorWheel(cyclic);
        dayPicker.setWrapSelectorWheel(cyclic);
    }
}
