/*
 * Shows a month calendar that marks the days holding stored health records of one chosen type for
 * the current user, and reports a day the user taps. The constructor keeps the starting date
 * string, and create() inflates the view and wires the navigation buttons and calendar listeners;
 * it must run before update(), show() or dismiss(). update() sets the record type, scrolls to the
 * given date and marks it, and each later month change marks again with that type. Marking reads
 * the Room database on the calling thread and replaces the calendar's scheme map with the result.
 * A click on a day passes the zero-padded date to the optional listener and closes the dialog.
 */
package com.cylalia.lib_core.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Calendar dialog that marks the days having records of the chosen type.
 */

public class CalendarDialog {
    private final String tag = CalendarDialog.class.getSimpleName();
    private Context context;

    private Dialog dialog;
    private Display display;
    private RelativeLayout background, currentDateLayout;
    private TextView currentDateView, dateView;
    private ImageView prevView,nextView;
    private CalendarView calendarView;

    /**
     * Initial date in year-month-day form split on "-"; create() reads three parts, so a string
     * with fewer parts throws there.
     */
    private String date;
    /**
     * Record type key such as "type_step"; it stays empty until update() is called, and while it
     * is empty markSchemes() marks nothing.
     */
    private String type;
    /**
     * Pattern used by markSchemes() to parse dates; a single-digit day such as "1" also parses,
     * which the month-change path relies on.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private DateChooseListener chooseListener;

    public CalendarDialog(Context context,String date) {
        this.context = context;
        this.date = date;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Builds an unmarked library Calendar from a date string; update() uses only its year, month
     * and day to scroll to.
     */
    private Calendar toCalendar(String str) {
        int[] dates = parseDate(str);
        Calendar calendar = new Calendar();
        calendar.setYear(dates[0]);
        calendar.setMonth(dates[1]);
        calendar.setDay(dates[2]);
        return calendar;
    }

    /**
     * Like toCalendar() but adds a scheme colour and text, so setSchemeDate() shows a mark on that
     * day; color is a colour resource id resolved against the application context.
     */
    private Calendar toSchemeCalendar(String str, int color, String scheme) {
        int[] dates = parseDate(str);
        Calendar calendar = new Calendar();
        calendar.setYear(dates[0]);
        calendar.setMonth(dates[1]);
        calendar.setDay(dates[2]);
        calendar.setSchemeColor(ContextCompat.getColor(MyApp.getInstance(), color));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(scheme);
        return calendar;
    }

    /**
     * Parses the first three "-" parts as year, month and day, so "07" yields 7; fewer parts throw
     * ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException, and
     * neither is caught here.
     */
    private int[] parseDate(String str) {
        int[] dates = new int[3];
        String[] dateStr = str.split("-");
        dates[0] = Integer.parseInt(dateStr[0]);
        dates[1] = Integer.parseInt(dateStr[1]);
        dates[2] = Integer.parseInt(dateStr[2]);
        return dates;
    }

    /**
     * Looks up records of the current type for the current user between the start and end of the
     * given day, turns each record timestamp back into a date string, and hands the resulting
     * marks to the calendar. A type with no matching branch leaves the existing marks untouched.
     */
    private void markSchemes(String date){
        if (TextUtils.isEmpty(type)) {
            return;
        }
        try {
            Date tempDate = dateFormat.parse(date);
            Date start = DateUtils.getStartOfDay(Objects.requireNonNull(tempDate));
            Date end = DateUtils.getEndOfDay(tempDate);
            // The query uses the exact start and end of the day in seconds, as the tables store.
            long t1 = start.getTime() / 1000;
            long t2 = end.getTime() / 1000;
            // Keyed by calendar.toString(); records that produce the same key overwrite each
            // other, leaving one mark per key.
            Map<String, Calendar> map = new HashMap<>();

            if ("type_step".equals(type)) {
                // Runs on the caller's thread, which is the UI thread when markSchemes() is
                // reached from the calendar listeners below.
                List<StepData> stepList = AppDatabase.getInstance(MyApp.getInstance())
                        .stepDao().query(t1, t2, UserOperationManager.get().getUid(), 0);
                for (StepData data : stepList) {
                    // The timestamp is multiplied by 1000 to get milliseconds for formatting, and
                    // the L suffix makes the product long even if the getter returns an int.
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                // Replaces the calendar's whole scheme map, so marks from the range shown before
                // disappear even when this list is empty.
                calendarView.setSchemeDate(map);
            } else if ("type_sleep".equals(type)) {
                List<SleepData> sleepList = AppDatabase.getInstance(MyApp.getInstance())
                        .sleepDao().query(t1, t2, UserOperationManager.get().getUid());
                for (SleepData data : sleepList) {
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                calendarView.setSchemeDate(map);
            } else if ("type_blood".equals(type)) {
                List<BloodData> stepList = AppDatabase.getInstance(MyApp.getInstance())
                        .bloodDao().query(t1, t2, UserOperationManager.get().getUid());
                for (BloodData data : stepList) {
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                calendarView.setSchemeDate(map);
            } else if ("type_oxygen".equals(type)) {
                List<OxygenData> stepList = AppDatabase.getInstance(MyApp.getInstance())
                        .oxygenDao().query(t1, t2, UserOperationManager.get().getUid());
                for (OxygenData data : stepList) {
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                calendarView.setSchemeDate(map);
            } else if ("type_glucose".equals(type)) {
                List<GlucoseData> stepList = AppDatabase.getInstance(MyApp.getInstance())
                        .glucoseDao().query(t1, t2, UserOperationManager.get().getUid());
                for (GlucoseData data : stepList) {
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                calendarView.setSchemeDate(map);
            } else if ("type_heart".equals(type)) {
                List<HeartData> stepList = AppDatabase.getInstance(MyApp.getInstance())
                        .heartDao().query(t1, t2, UserOperationManager.get().getUid());
                for (HeartData data : stepList) {
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                calendarView.setSchemeDate(map);
            } else if ("type_ecg".equals(type)) {
                List<EcgReportData> reportList = AppDatabase.getInstance(MyApp.getInstance())
                        .ecgReportDao().query(t1, t2, UserOperationManager.get().getUid());
                for (EcgReportData data : reportList) {
                    String dateStr = DateUtils.formatTimestamp(data.getTimestamp() * 1000L);
                    Calendar calendar = toSchemeCalendar(dateStr, R.color.color_primary, type);
                    map.put(calendar.toString(), calendar);
                }
                calendarView.setSchemeDate(map);
            }

        } catch (ParseException e) {
            Logger.logWarning(tag, "getMonthDay error");
        }
    }

    public CalendarDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_calendar_dialog, null);
        background = view.findViewById(R.id.rl_bg);
        currentDateLayout = view.findViewById(R.id.rl_cur_date);
        currentDateView = view.findViewById(R.id.tv_cur_date);
        dateView = view.findViewById(R.id.tv_date);
        prevView = view.findViewById(R.id.iv_pre);
        nextView = view.findViewById(R.id.iv_next);
        calendarView = view.findViewById(R.id.calendar);

        // Today's date from DateUtils, split on "-"; only the day is shown on the jump-to-today
        // control, with one leading zero stripped, so "07" becomes "7".
        String[] tempArr = DateUtils.formatDate(new Date()).split("-");
        if (tempArr.length >= 2) {
            String month2 = tempArr[1];
            if (tempArr[1].startsWith("0")) {
                month2 = tempArr[1].substring(1, 2);
            }

            String day2 = tempArr[2];
            if (tempArr[2].startsWith("0")) {
                day2 = tempArr[2].substring(1, 2);
            }

            String curDate2 = tempArr[0] + "." + month2 + "." + day2;
            String year2 = tempArr[0];
            Logger.logInfo(tag, "curDate2 = " + curDate2);
            currentDateView.setText(day2);
        }

        // Applies the same leading-zero stripping to the constructor's date; the rebuilt string is
        // only logged.
        String[] tempDate = date.split("-");
        String month = tempDate[1];
        if (tempDate[1].startsWith("0")) {
            month = tempDate[1].substring(1, 2);
        }
        String day = tempDate[2];
        if (tempDate[2].startsWith("0")) {
            day = tempDate[2].substring(1, 2);
        }
        String curDate4 = tempDate[0] + "." + month + "." + day;
        String year = tempDate[0];
        Logger.logInfo(tag, "curDate4 = " + curDate4);

        // Fires when the visible month changes. The header shows the year and zero-padded month,
        // so month 3 appears as "03", and marking then runs for day 1 of that month with the type
        // set by update().
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                String date = year + "-"
                        + String.format(Locale.ENGLISH, "%02d", month);
                dateView.setText(date);
                markSchemes(date + "-1");
            }
        });
        currentDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });
        prevView.setOnClickListener(new View.OnClickListener() {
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

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Builds a zero-padded yyyy-MM-dd string, so month 3 and day 9 give "-03-09"; a
                // selection that is not a click only updates the header text.
                String date = calendar.getYear()
                        + "-" + String.format(Locale.ENGLISH, "%02d", calendar.getMonth())
                        + "-" + String.format(Locale.ENGLISH, "%02d", calendar.getDay());
                dateView.setText(date);
                // The listener is optional. Only a selection made by a click notifies the
                // listener and then closes the dialog.
                if (!isClick) {
                    return;
                }
                if (chooseListener != null) {
                    chooseListener.onChoose(date);
                }
                dismiss();
            }
        });

        // The dialog is created only here, so show() and dismiss() need create() to have run
        // first.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The content spans the full display width, and its height follows the content.
        background.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * type must be assigned before markSchemes() runs, because that method returns early while
     * type is empty. date must be in year-month-day form; the calendar scrolls to it and then
     * marks that day.
     */
    public void update(String date,String type) {
        this.type = type;
        dateView.setText(date);
        Calendar calendar = toCalendar(date);
        calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        markSchemes(date);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Optional; when it is null, a clicked day still closes the dialog without notifying anyone.
     */
    public void setChooseListener(DateChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * Receives the clicked day as a zero-padded year-month-day string.
     */
    public interface DateChooseListener {
        void onChoose(String date);
    }


}
