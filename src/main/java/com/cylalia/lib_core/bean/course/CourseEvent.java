package com.cylalia.lib_core.bean.course;

/**
 * Holds one calendar event for a course: its type, event and calendar titles, start and end times
 * kept as plain strings, and an alarm switch with an offset. It is a mutable bean with no checks,
 * so dates are stored in whatever string form callers pass. The code gives no unit for the offset.
 */
public class CourseEvent {
    // 事件类型
    private int type;
    // 事件标题
    private String eventTitle;
    // 日历标题
    private String calendarTitle;
    // 开始时间
    private String startDate;
    // 结束时间
    private String endDate;
    // 时间提醒开关状态
    private boolean isAlarm;
    // 时间提醒偏移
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

    /**
     * Strings are wrapped in quotes, so a null field shows as null in quotes and an empty one as
     * two quotes.
     */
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
