/*
 * Shows a dialog holding a multi-select month calendar that runs from 1971-01-01 up to today, with
 * the given day strings preselected and the final selection reported back as zero-padded
 * year-month-day strings. Callers construct it, call build(), then show(); build() inflates the
 * layout, wires every listener and creates the Dialog, so dismiss(), setCancelable() and show()
 * fail on a null dialog if called first. Each new pick is checked with CalendarStreak against the
 * current selection and removed again if it makes a long streak. The header text lives in dateText
 * and is rewritten on every month change.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.CalendarStreak;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarDialog2 {

    private final String tag = CalendarDialog2.class.getSimpleName();
    private Dialog dialog;
    private Context context;
    private Display display;
    private RelativeLayout bgLayout;
    private TextView cancelView ;
    private TextView sureView ;
    private TextView dateView ;
    private ImageView preView ;
    private ImageView nextView ;
    private CalendarView calendarView ;
    /**
     * Raw list of day strings whose year, month and day are separated by hyphens; it is only read
     * in build(), where null or empty means nothing is preselected.
     */
    private List dates;
    /**
     * Header text shared by build() and the month-change listener; updateDateText() copies it into
     * dateView.
     */
    private String dateText;
    private CalendarSelectListener chooseListener;

    /**
     * Keeps the list reference as given; the display is read later only for its width when build()
     * sizes the panel.
     */
    public CalendarDialog2(Context context, List list) {
        this.context = context;
        dates = list;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Turns a hyphenated string into a calendar library Calendar carrying only year, month and
     * day, using the three numbers from parseDate.
     */
    private Calendar parseCalendar(String date) {
        int[] dateIntArray = parseDate(date);
        Calendar calendar = new Calendar();
        calendar.setYear(dateIntArray[0]);
        calendar.setMonth(dateIntArray[1]);
        calendar.setDay(dateIntArray[2]);
        return calendar;
    }

    /**
     * Splits on "-" and parses the first three parts, so leading zeros are fine ("04" gives 4) and
     * any extra parts are ignored; fewer than three parts throws ArrayIndexOutOfBoundsException
     * and a non-numeric part throws NumberFormatException.
     */
    private int[] parseDate(String date) {
        int[] dateIntArray = new int[3];
        String[] temp = date.split("-");
        dateIntArray[0] = Integer.parseInt(temp[0]);
        dateIntArray[1] = Integer.parseInt(temp[1]);
        dateIntArray[2] = Integer.parseInt(temp[2]);
        return dateIntArray;
    }

    /**
     * Passes the candidate day and a read-only view of the calendar's current multi-selection to
     * CalendarStreak, so that helper cannot change the list the view holds.
     */
    private boolean hasLongStreak(Calendar calendar) {
        boolean hasLongStreak = false;
        List<Calendar> selectedCalendars = calendarView.getMultiSelectCalendars();
        List<Calendar> selectedCalendarsClone = Collections.unmodifiableList(selectedCalendars);
        if (CalendarStreak.hasLongStreak(calendar, selectedCalendarsClone)) {
            hasLongStreak = true;
        }
        return hasLongStreak;
    }

    private void updateDateText() {
        dateView.setText(dateText);
    }

    public CalendarDialog2 build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_calendar_dialog2, null);

        bgLayout= (RelativeLayout)view.findViewById(R.id.rl_bg);
        cancelView= (TextView)view.findViewById(R.id.tv_cancel);
        sureView= (TextView)view.findViewById(R.id.tv_sure);
        dateView= (TextView)view.findViewById(R.id.tv_date);
        preView= (ImageView) view.findViewById(R.id.iv_pre);
        nextView= (ImageView)view.findViewById(R.id.iv_next);
        calendarView = view.findViewById(R.id.calendar) ;

        // Ends the range at today, so months after the current one cannot be scrolled to; the
        // scroll then opens on the current month.
        calendarView.setRange(1971, 1, 1,
                calendarView.getCurYear(),
                calendarView.getCurMonth(),
                calendarView.getCurDay());
        calendarView.scrollToCalendar(calendarView.getCurYear(),
                calendarView.getCurMonth(), calendarView.getCurDay());

        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returning true intercepts the day so it cannot be selected; only days whose time
                // is later than the current moment are intercepted.
                java.util.Calendar current = java.util.Calendar.getInstance();
                boolean isFutureDay = calendar.getTimeInMillis() > current.getTimeInMillis();
                return  isFutureDay;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
                int y = calendar.getYear();
                int m = calendar.getMonth();
                int d = calendar.getDay();
            }
        });
        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            // Guards against re-entry: if removing a day raises this callback again, the nested
            // call finds the flag set and does nothing.
            private boolean isMultiSelectChanging = false;
            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                if (!isMultiSelectChanging) {
                    isMultiSelectChanging = true;
                    // A pick that does not form a long streak stays selected; otherwise it is
                    // taken back out, undoing the user's tap.
                    boolean hasLongStreak = hasLongStreak(calendar);
                    if (!hasLongStreak) {
                        isMultiSelectChanging = false;
                        return;
                    }
                    calendarView.removeMultiSelect(calendar);
                    isMultiSelectChanging = false;
                }
            }

            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

            }
        });

        // The header starts as today's date formatted by DateUtils and becomes year-month once the
        // month changes.
        Date date = new Date();
        dateText = DateUtils.formatDate(date);
        updateDateText();
        // Each entry is cast to String, so a non-String element throws ClassCastException; every
        // parsed day is logged before the whole array is preselected at once.
        if(dates != null && dates.size() > 0){
            Calendar []calendars = new Calendar[dates.size()];
            for (int i = 0; i < dates.size(); i++) {
                calendars[i] = parseCalendar((String)dates.get(i));
                Logger.logInfo("hq", "calendar = " + calendars[i].toString());
            }

            calendarView.putMultiSelect(calendars);
        }

        // Cancel only notifies the listener and leaves the dialog open; with no listener set the
        // tap does nothing.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( chooseListener != null){
                    chooseListener.onCancel();
                }
            }
        });
        // Converts the current selection into strings such as year, "03", "09" joined by hyphens
        // for month 3 and day 9; Locale.ENGLISH keeps the digits ASCII. With no listener the tap
        // does nothing, and the dialog is not dismissed here.
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( chooseListener != null){
                    List<Calendar> selectedCalendars = calendarView.getMultiSelectCalendars();
                    List<String> reportDates = new ArrayList<>();
                    for (Calendar calendar : selectedCalendars) {
                        String year = String.format(Locale.ENGLISH, "%d", calendar.getYear());
                        String month = String.format(Locale.ENGLISH, "%02d", calendar.getMonth());
                        String day = String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                        String dateStr = year + "-" + month + "-" + day;
                        reportDates.add(dateStr);
                    }
                    chooseListener.onSure(reportDates);
                }
            }
        });

        preView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        // Rewrites the header as year plus two-digit month, so month 3 gives "year-03".
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                String strMonth = String.format(Locale.ENGLISH, "%02d", month);
                dateText = year + "-" + strMonth;
                updateDateText();
            }
        });

        // The panel is given the display's full width in pixels and its content height.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public CalendarDialog2 setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Click handlers read this field when tapped, so the listener may be set before or after
     * build().
     */
    public void setChooseListener(CalendarSelectListener childSelectListener) {
        this.chooseListener = childSelectListener;
    }

    public interface CalendarSelectListener {
        void onSure(List<String> dates);
        void onCancel();
    }
}
