package com.htsmart.wristband2.bean;

/**
 * Stand-in for HTSmart wristband SDK: an alarm of the band. The code reaches the fields through
 * the obfuscated accessor names of three SDK builds; each name below sets or reads the field its
 * Javadoc gives.
 */
public class WristbandAlarm {

    private int alarmId;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private boolean enable;
    private String label;
    private int repeat;

    /** alarmId */
    public int k() {
        return alarmId;
    }

    /** year */
    public int s() {
        return year;
    }

    /** month */
    public int q() {
        return month;
    }

    /** day */
    public int l() {
        return day;
    }

    /** hour */
    public int n() {
        return hour;
    }

    /** minute */
    public int p() {
        return minute;
    }

    /** enable */
    public boolean t() {
        return enable;
    }

    /** repeat: weekday bits */
    public int r() {
        return repeat;
    }

    /** set alarmId */
    public void u(int value) {
        alarmId = value;
    }

    /** set year */
    public void D(int value) {
        year = value;
    }

    /** set month */
    public void B(int value) {
        month = value;
    }

    /** set day */
    public void w(int value) {
        day = value;
    }

    /** set hour */
    public void y(int value) {
        hour = value;
    }

    /** set minute */
    public void A(int value) {
        minute = value;
    }

    /** set enable */
    public void x(boolean value) {
        enable = value;
    }

    /** set label */
    public void z(String value) {
        label = value;
    }

    /** set repeat */
    public void C(int value) {
        repeat = value;
    }

    /** set alarmId */
    public void l(int value) {
        alarmId = value;
    }

    /** set year */
    public void t(int value) {
        year = value;
    }

    /** set month */
    public void r(int value) {
        month = value;
    }

    /** set day */
    public void m(int value) {
        day = value;
    }

    /** set hour */
    public void o(int value) {
        hour = value;
    }

    /** set minute */
    public void q(int value) {
        minute = value;
    }

    /** set enable */
    public void n(boolean value) {
        enable = value;
    }

    /** set label */
    public void p(String value) {
        label = value;
    }

    /** set repeat */
    public void s(int value) {
        repeat = value;
    }

    /** set alarmId */
    public void a(int value) {
        alarmId = value;
    }

    /** set year */
    public void g(int value) {
        year = value;
    }

    /** set month */
    public void e(int value) {
        month = value;
    }

    /** set day */
    public void b(int value) {
        day = value;
    }

    /** set hour */
    public void c(int value) {
        hour = value;
    }

    /** set minute */
    public void d(int value) {
        minute = value;
    }

    /** set enable */
    public void a(boolean value) {
        enable = value;
    }

    /** set label */
    public void a(String value) {
        label = value;
    }

    /** set repeat */
    public void f(int value) {
        repeat = value;
    }

    @Override
    public String toString() {
        return "WristbandAlarm{alarmId=" + alarmId + ", " + year + "-" + month + "-" + day + " " + hour + ":" + minute
                + ", enable=" + enable + ", repeat=" + repeat + ", label=" + label + "}";
    }
}
