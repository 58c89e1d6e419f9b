/*
 * Plain holder for one calendar event: an int type, an event title, a calendar title, start and
 * end times, and whether an alarm is set with its offset. Nothing here validates or converts the
 * values, so callers get back exactly what was set.
 */
package com.cylalia.lib_core.rn.system.module;

public class CourseEvent {

    /**
     * type : 1
     * eventTitle : 课程提醒
     * calendarTitle : 日历提醒
     * startDate : 20200507T103000+0800
     * endDate : 20200507T195700+0800
     * isAlarm : true
     * alarmOffset : -60
     * <p>
     * type : 3
     * eventTitle : NOLA
     * calendarTitle : 日历提醒
     * startDate : 20200507T120000+0800
     * endDate : 20200507T125500+0800
     * isAlarm : true
     * alarmOffset : -60
     */

    private int type;
    private String eventTitle;
    private String calendarTitle;
    /**
     * Start and end stay as raw strings; their format and their order are not checked here.
     */
    private String startDate;
    private String endDate;
    /**
     * The field is named isAlarm, but its accessors are isAlarm() and setAlarm(). Gson, which maps
     * by field name, uses the key isAlarm.
     */
    private boolean isAlarm;
    /**
     * The value is signed, and the samples above use a negative number; no range is enforced here.
     */
    private int alarmOffset;

    public int getAlarmOffset() {
        return alarmOffset;
    }

    public String getCalendarTitle() {
        return calendarTitle;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public boolean isAlarm() {
        return isAlarm;
    }

    /**
     * The setter is named setAlarm but writes the isAlarm field.
     */
    public void setAlarm(boolean alarm) {
        isAlarm = alarm;
    }

    public void setAlarmOffset(int alarmOffset) {
        this.alarmOffset = alarmOffset;
    }

    public void setCalendarTitle(String calendarTitle) {
        this.calendarTitle = calendarTitle;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CourseEvent{" +
                "type=" + type +
                ", eventTitle='" + eventTitle + '\'' +
                ", calendarTitle='" + calendarTitle + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", isAlarm=" + isAlarm +
                ", alarmOffset=" + alarmOffset +
                '}';
    }
}
