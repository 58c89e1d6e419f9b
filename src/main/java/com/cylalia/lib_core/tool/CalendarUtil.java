/*
 * Writes and reads device calendar events through the calendar content provider. addCalendarEvent
 * adds an event to the calendar of the first existing event, then adds a reminder when write
 * permission is held. getEventsBetween reads every event and keeps those starting in a range as
 * CourseEvent objects. requestCalendarPermission asks once per process for read and write calendar
 * access.
 */
package com.cylalia.lib_core.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.bean.course.CourseEvent;
import com.cylalia.lib_core.common.PermissionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public abstract class CalendarUtil {
    /**
     * Set as soon as the request is posted, not when it is granted, so a refused request is not
     * repeated by this class until the process restarts.
     */
    public static boolean calendarRequested = false;
    private static String[] calendarPermissions = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    private static String eventsUri = "content://com.android.calendar/events";
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String remindersUri = "content://com.android.calendar/reminders";

    public static String addCalendarEvent(Context context, String title, String description, long startMillis, long endMillis, int reminderOffset) {
        String.valueOf(startMillis);
        String.valueOf(endMillis);
        // Used when the events query returns null or no rows.
        String calendarId = "1";
        ContentResolver resolver = context.getContentResolver();
        // Queries every event unfiltered; only the first row's calendar_id is read, so the new
        // event joins that calendar.
        Cursor cursor = resolver.query(Uri.parse(eventsUri), (String[]) null, (String) null, (String[]) null, (String) null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("calendar_id");
            calendarId = cursor.getString(columnIndex);
        }
        if (cursor != null) {
            cursor.close();
        }

        ContentValues eventValues = new ContentValues();
        eventValues.put("title", title);
        eventValues.put("description", description);
        eventValues.put("calendar_id", calendarId);
        eventValues.put("dtstart", startMillis);
        eventValues.put("dtend", endMillis);
        eventValues.put("hasAlarm", 1);
        String timeZoneId = TimeZone.getDefault().getID();
        // The device's default time zone is stored with the event; dtstart and dtend are epoch
        // milliseconds.
        eventValues.put("eventTimezone", timeZoneId);
        Uri eventUri = resolver.insert(Uri.parse(eventsUri), eventValues);
        // The new event's id is read from the last path segment of the URI returned by the insert,
        // and links the reminder to that event.
        long eventId = Long.parseLong(eventUri.getLastPathSegment());
        ContentValues reminderValues = new ContentValues();
        reminderValues.put("event_id", eventId);
        // reminderOffset is in milliseconds, negative for before the start: -600000 gives 600
        // seconds, then 10 minutes. Integer division truncates, so -90000 gives 1 minute.
        reminderValues.put("minutes", (-reminderOffset / 1000) / 60);
        reminderValues.put("event_id", eventId);
        reminderValues.put("method", CalendarContract.Reminders.METHOD_ALERT);
        ContentResolver reminderResolver = context.getContentResolver();
        int granted = PackageManager.PERMISSION_GRANTED;
        int permissionState = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_CALENDAR");
        Uri remindersContentUri;
        // The event is inserted whatever the permission state; only the reminder waits on
        // WRITE_CALENDAR being granted.
        if (permissionState == granted) {
            remindersContentUri = CalendarContract.Reminders.CONTENT_URI;
            reminderResolver.insert(remindersContentUri, reminderValues);
        }

        // Returns the calendar id used, not the id of the new event.
        return calendarId;
    }

    public static void requestCalendarPermission(Activity activity) {
        if (!calendarRequested) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    PermissionManager manager = PermissionManager.getInstance();
                    PermissionManager.PermissionCallback callback = new PermissionManager.PermissionCallback() {
                        @Override
                        public void onSuccess() {
                        }
                    };
                    manager.requestPermissions(activity, callback, "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR");
                }
            };
            // The request is posted through AppUtils.runOnUiThread, and its success callback does
            // nothing.
            AppUtils.runOnUiThread(task);
            calendarRequested = true;
        }
    }

    public static ArrayList getEventsBetween(Context context, long startTime, long endTime) {
        ArrayList events = new ArrayList();
        ContentResolver resolver = context.getContentResolver();
        // Newest start first; the returned list keeps this order.
        String sortOrder = "dtstart DESC";
        Cursor cursor = resolver.query(Uri.parse(eventsUri), (String[]) null, (String) null, (String[]) null, sortOrder);

        try {
        while (cursor.moveToNext()) {
            long dtstart = Long.parseLong(cursor.getString(cursor.getColumnIndex("dtstart")));
            Logger.logInfo("CalendarUtil", "start = " + startTime + "endTime = " + endTime + "dtstart = " + dtstart);
            // The range filter runs here, inclusive at both ends, not in the query, so every event
            // row is read and logged.
            if (startTime <= dtstart && dtstart <= endTime) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String startDate = formatDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("dtstart"))));
                String dtend = cursor.getString(cursor.getColumnIndex("dtend"));
                // Events with no dtend get a null end date.
                String endDate = dtend == null ? null : formatDate(Long.parseLong(dtend));
                CourseEvent event = new CourseEvent();
                // Type, alarm flag and alarm offset are fixed values, not read from the provider,
                // and the event description is stored as the calendar title.
                event.setType(0);
                event.setCalendarTitle(description);
                event.setEventTitle(title);
                event.setStartDate(startDate);
                event.setEndDate(endDate);
                event.setAlarm(true);
                event.setAlarmOffset(0);
                events.add(event);
            }
        }
        } finally {
            cursor.close();
        }

        return events;
    }

    private static String formatDate(long millis) {
        // SimpleDateFormat keeps mutable state, so a new one per call shares nothing between
        // threads; it formats in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(millis);
        return format.format(date);
    }
}
