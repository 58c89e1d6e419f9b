/*
 * A callback that receives a time change as epoch milliseconds plus a numeric reason code.
 */
package app.timesync;

interface TimeListener {
    void onTimeChanged(long timeChange, int reason);
}
