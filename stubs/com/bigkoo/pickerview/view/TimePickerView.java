/**
 * Stand-in for Android-PickerView's TimePickerView: wheels for the date and time fields the type
 * asks for (year, month, day, hours, minutes, seconds), within the range, whose date goes to the
 * code's OnTimeSelectListener on confirm.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar shown = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        String[] labels = {pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHours, pickerOptions.labelMinutes, pickerOptions.labelSeconds};
        for (int i = 0; i < 6; i++) {
            final int field = i;
            wheels[i] = addWheel(labels[i], pickerOptions.cyclic);
            wheels[i].setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged(field, newVal));
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    @Override
    protected String wheelContainerName() {
        return "timepicker";
    }

    /** Shows the date, kept within the range. */
    public void setDate(Calendar date) {
        shown.setTimeInMillis(date.getTimeInMillis());
        clamp();
        fill();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(shown.getTime(), clickView);
        }
    }

    private void onWheelChanged(int field, int index) {
        if (FIELDS[field] == Calendar.YEAR) {
            shown.set(Calendar.YEAR, minYear() + index);
        } else if (FIELDS[field] == Calendar.DAY_OF_MONTH) {
            shown.set(Calendar.DAY_OF_MONTH, index + 1);
        } else if (FIELDS[field] == Calendar.MONTH) {
            int day = shown.get(Calendar.DAY_OF_MONTH);
            shown.set(Calendar.DAY_OF_MONTH, 1);
            shown.set(Calendar.MONTH, index);
            shown.set(Calendar.DAY_OF_MONTH, Math.min(day, shown.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            shown.set(FIELDS[field], index);
        }
        clamp();
        fill();
    }

    private int minYear() {
        return mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
    }

    private int maxYear() {
        return mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && shown.before(mPickerOptions.startDate)) {
            shown.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        }
        if (mPickerOptions.endDate != null && shown.after(mPickerOptions.endDate)) {
            shown.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
        }
    }

    private void fill() {
        setItems(wheels[0], numbers(minYear(), maxYear(), "%d"), shown.get(Calendar.YEAR) - minYear());
        setItems(wheels[1], numbers(1, 12, "%02d"), shown.get(Calendar.MONTH));
        setItems(wheels[2], numbers(1, shown.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"), shown.get(Calendar.DAY_OF_MONTH) - 1);
        setItems(wheels[3], numbers(0, 23, "%02d"), shown.get(Calendar.HOUR_OF_DAY));
        setItems(wheels[4], numbers(0, 59, "%02d"), shown.get(Calendar.MINUTE));
        setItems(wheels[5], numbers(0, 59, "%02d"), shown.get(Calendar.SECOND));
    }

    private static String[] numbers(int from, int to, String format) {
        String[] values = new String[Math.max(0, to - from + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(java.util.Locale.ENGLISH, format, from + i);
        }
        return values;
    }
}
