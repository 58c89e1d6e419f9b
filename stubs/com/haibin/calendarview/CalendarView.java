/**
 * Stand-in for the haibin CalendarView: a week bar over one month, drawn by the month view class
 * the layout names in its month_view attribute (or a default one). It moves between months within
 * its range, marks the days of the scheme map and reports the user's picks to the code's listeners:
 * one day at a time, or many when its month view is a MultiMonthView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    /** Told when the shown month changes. */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /** Told when a day is picked, or a day out of range is tapped. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** Asked whether a day may be picked; told when a blocked day is tapped. */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** Told when days are added to a multi selection, or cannot be. */
    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    private final BaseMonthView monthView;
    private final List<Calendar> multiSelected = new ArrayList<>();
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final int maxMultiSelectSize = Integer.MAX_VALUE;
    private Calendar selected;
    private int year;
    private int month;
    private int minYear = 1971;
    private int minMonth = 1;
    private int minDay = 1;
    private int maxYear = 2055;
    private int maxMonth = 12;
    private int maxDay = 31;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarMultiSelectListener multiSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = createMonthView(context, attrs);
        monthView.calendarView = this;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            weekBar.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        column.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        year = getCurYear();
        month = getCurMonth();
        monthView.setup(year, month);
    }

    private static BaseMonthView createMonthView(Context context, AttributeSet attrs) {
        String className = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("month_view".equals(attrs.getAttributeName(i))) {
                    className = attrs.getAttributeValue(i);
                }
            }
        }
        if (className == null || className.isEmpty()) {
            return new DefaultMonthView(context);
        }
        try {
            return (BaseMonthView) Class.forName(className, true, context.getClassLoader())
                    .getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create month view " + className, e);
        }
    }

    private boolean isMultiMode() {
        return monthView instanceof MultiMonthView;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    /** Marks days: keys are Calendar.toString() (yyyyMMdd), values carry scheme and colour. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        monthView.invalidate();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.minDay = minDay;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        monthView.invalidate();
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /** Shows today's month and, picking one day at a time, picks today. */
    public void scrollToCurrent() {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    /** Shows the day's month and, picking one day at a time, picks the day. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar calendar = day(year, month, day);
        if (!isInRange(calendar)) {
            return;
        }
        showMonth(year, month);
        if (!isMultiMode()) {
            selected = calendar;
            monthView.invalidate();
            if (selectListener != null) {
                selectListener.onCalendarSelect(calendar, false);
            }
        }
    }

    public void putMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            if (calendar != null && !multiSelected.contains(calendar)) {
                multiSelected.add(calendar);
            }
        }
        monthView.invalidate();
    }

    public void removeMultiSelect(Calendar... calendars) {
        for (Calendar calendar : calendars) {
            multiSelected.remove(calendar);
        }
        monthView.invalidate();
    }

    /** The picked days, oldest first. */
    public List<Calendar> getMultiSelectCalendars() {
        List<Calendar> list = new ArrayList<>(multiSelected);
        Collections.sort(list);
        return list;
    }

    boolean isInRange(Calendar calendar) {
        int value = (calendar.getYear() * 100 + calendar.getMonth()) * 100 + calendar.getDay();
        int min = (minYear * 100 + minMonth) * 100 + minDay;
        int max = (maxYear * 100 + maxMonth) * 100 + maxDay;
        return value >= min && value <= max;
    }

    boolean isSelected(Calendar calendar) {
        return isMultiMode() ? multiSelected.contains(calendar) : calendar.equals(selected);
    }

    void applyScheme(Calendar calendar) {
        Calendar scheme = schemes.get(calendar.toString());
        calendar.setScheme(scheme != null ? scheme.getScheme() : null);
        calendar.setSchemeColor(scheme != null ? scheme.getSchemeColor() : 0);
    }

    void onDayClick(Calendar calendar) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        if (!isInRange(calendar)) {
            if (isMultiMode() && multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelectOutOfRange(calendar);
            } else if (!isMultiMode() && selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (isMultiMode()) {
            if (multiSelected.contains(calendar)) {
                multiSelected.remove(calendar);
            } else if (multiSelected.size() >= maxMultiSelectSize) {
                if (multiSelectListener != null) {
                    multiSelectListener.onMultiSelectOutOfSize(calendar, maxMultiSelectSize);
                }
                return;
            } else {
                multiSelected.add(calendar);
            }
            monthView.invalidate();
            if (multiSelectListener != null) {
                multiSelectListener.onCalendarMultiSelect(calendar, multiSelected.size(), maxMultiSelectSize);
            }
            return;
        }
        selected = calendar;
        if (!calendar.isCurrentMonth()) {
            showMonth(calendar.getYear(), calendar.getMonth());
        }
        monthView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private void showMonth(int year, int month) {
        Calendar first = day(year, month, 1);
        Calendar last = day(year, month, java.time.YearMonth.of(year, month).lengthOfMonth());
        if (!isInRange(first) && !isInRange(last)) {
            return;
        }
        boolean changed = year != this.year || month != this.month;
        this.year = year;
        this.month = month;
        monthView.setup(year, month);
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
