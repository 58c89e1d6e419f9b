package com.cylalia.lib_core.bean.gesture;

/**
 * Gesture switches of the watch: wake on an incoming call, on an alarm and on a reminder. All three
 * start off until the device reports them or the user turns them on.
 */
public class GestureResult {
    private boolean call;
    private boolean alarm;
    private boolean reminder;

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isCall() {
        return call;
    }

    public boolean isReminder() {
        return reminder;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setCall(boolean call) {
        this.call = call;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    @Override
    public String toString() {
        return "GestureResult{" +
                "call=" + call +
                ", alarm=" + alarm +
                ", reminder=" + reminder +
                '}';
    }
}
