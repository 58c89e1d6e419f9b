/*
 * Requests step, sleep and heart data from the watch for a list of dates, and counts the replies
 * to track progress through three stages. Each sync method rebuilds dateList, sets its counter to
 * the number of dates and sends one request per date. The matching on...Received method lowers
 * that counter, and at zero it calls the listener and moves synDataProgress to 1, 2 or 3. Once a
 * stage's number has been reached, further replies for it are ignored. When the heart stage
 * finishes, the overall health callback fires and week mode turns on. A separate pending-heart
 * counter posts an EventBus event when its acknowledgements run out.
 */
package com.cylalia.lib_core.common;

import android.content.Context;

import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import app.device.WearBleManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class HealthSyncManager {
    private static volatile HealthSyncManager instance;
    private int stepCount;
    private int synDataProgress;//同步数据当前进度记录
    private int sleepCount;
    private int heartCount;
    /**
     * Raised by onHeartRequestSent and lowered by onHeartAckReceived, apart from the stage
     * counters.
     */
    private int pendingHeartCount;
    private List dateList;
    private boolean synced;
    /**
     * False gives seven dates per request run, true gives three; the heart stage sets it and
     * resetWeekFlag clears it.
     */
    private boolean weekSyncMode;
    private Context context;
    private SyncHealthListener listener;

    private HealthSyncManager() {
        dateList = new ArrayList();
        context = MyApp.getInstance().getApplicationContext();
    }

    public static HealthSyncManager getInstance() {
        if (instance == null)
            synchronized (HealthSyncManager.class) {
                if (instance == null)
                    instance = new HealthSyncManager();
            }
        return instance;
    }


    /**
     * Example: with week mode off, the list is today followed by offsets -1 through -6, which
     * makes 7 entries, newest first. With week mode on, it stops at -2 and holds 3 entries.
     */
    private void prepareWeekDates() {
        Logger.logWarning(this.getClass().getSimpleName(), "isSynWeekData = " + weekSyncMode);
        dateList.clear();
        dateList.add(DateUtils.formatDate(new Date()));
        int daysToCollect = weekSyncMode ? 2 : 6;
        for (int i = 1; i <= daysToCollect; i++) {
            dateList.add(DateUtils.getOffsetDate(-i, "yyyy-MM-dd"));
        }
    }

    /**
     * Types 9 and 10 use the alternate sender; all others use the general command sender.
     */
    private boolean isNewDevice() {
        return WearBleManager.getInstance().getDeviceType() == 9
                || WearBleManager.getInstance().getDeviceType() == 10;
    }

    /**
     * Leaves week mode, the synced flag and the date list as they are.
     */
    public void resetCounters() {
        stepCount = 0;
        sleepCount = 0;
        heartCount = 0;
        pendingHeartCount = 0;
        synDataProgress = 0;
    }

    public int getSynDataProgress() {
        return synDataProgress;
    }

    public boolean isSynced() {
        return synced;
    }

    public void onHeartDataReceived() {
        Logger.logWithSimpleName(this.getClass(), "进度60%:receiveHeartData = " + heartCount);
        // Example: after syncHeartData with 7 dates, the seventh reply fires the heart callback,
        // sets progress to 3 and fires the overall callback. Later heart replies are ignored
        // because progress is no longer below 3.
        if (heartCount > 0 && listener != null && synDataProgress < 3) {
            heartCount--;
            if (heartCount == 0) {
                listener.onSynHeartSuccess();
                setSynDataProgress(3);
                heartCount = 0;
                listener.onSynHealthSuccess();
                // Clearing these drops any step or sleep replies that were still outstanding, so
                // late replies are ignored.
                stepCount = 0;
                sleepCount = 0;
                // After the first full heart stage, later runs ask for 3 dates instead of 7.
                if (!weekSyncMode)
                    weekSyncMode = true;
            }
        }
    }

    /**
     * Example: two requests sent, so the count is 2; the first ack brings it to 1 and returns, and
     * the second brings it to 0 and posts the event. With nothing pending, every ack posts the
     * event.
     */
    public void onHeartAckReceived() {
        if (pendingHeartCount > 0)
            pendingHeartCount--;
        if (pendingHeartCount > 0)
            return;
        EventBus.getDefault().post(new ReceivedDataEvent("receive_data_success"));
        pendingHeartCount = 0;
    }

    public void onSleepDataReceived() {
        Logger.logWithSimpleName(this.getClass(), "进度40%:receiveSleepData = " + sleepCount);
        if (sleepCount > 0 && listener != null && synDataProgress < 2) {
            sleepCount--;
            if (sleepCount == 0) {
                listener.onSynSleepSuccess();
                setSynDataProgress(2);
                sleepCount = 0;
            }
        }
    }

    public void onStepDataReceived() {
        Logger.logWithSimpleName(this.getClass(), "receiveStepData = " + stepCount + " ; synDataProgress = " + synDataProgress);
        if (stepCount > 0 && listener != null && synDataProgress < 1) {
            stepCount--;
            if (stepCount == 0) {
                listener.onSynStepSuccess();
                setSynDataProgress(1);
                stepCount = 0;
            }
        }
    }

    public void onHeartRequestSent() {
        pendingHeartCount++;
    }

    /**
     * Setting the flag also puts progress back to 0, so the next run is counted from the step
     * stage.
     */
    public void setSynced(boolean synced) {
        this.synced = synced;
        synDataProgress = 0;
    }

    public void setSynDataProgress(int synDataProgress) {
        this.synDataProgress = synDataProgress;
    }

    /**
     * Rebuilds the dates first, so week mode at call time decides how many requests go out. The
     * counter is set before any request is sent.
     */
    public void syncHeartData() {
        prepareWeekDates();
        int size = dateList.size();
        heartCount = size;
        for (int i = 0; i < size; i++) {
            String date = (String) dateList.get(i);
            if (isNewDevice()) {
                WearBleManager.getInstance().getAlexaAckSender().sendDateTime(DateUtils.parseDate(date));
            } else {
                WearBleManager.getInstance().getSendCommand().sendTimeSyncTypeTwo(DateUtils.parseDate(date));
            }
        }
    }

    public void syncSleepData() {
        prepareWeekDates();
        int size = dateList.size();
        sleepCount = size;
        for (int i = 0; i < size; i++) {
            String date = (String) dateList.get(i);
            if (isNewDevice()) {
                // Each request uses the day before the listed date; for a list that starts today,
                // the first request is for yesterday.
                WearBleManager.getInstance().getAlexaAckSender().sendTimeFromMillis(DateUtils.parseDate(DateUtils.getOffsetDateFrom(-1, date, "yyyy-MM-dd")));
            } else {
                WearBleManager.getInstance().getSendCommand().sendTimeSyncTypeOne(DateUtils.parseDate(DateUtils.getOffsetDateFrom(-1, date, "yyyy-MM-dd")));
            }
        }
    }

    public void syncStepData() {
        prepareWeekDates();
        Logger.logWarning(this.getClass().getSimpleName(), "mWeekDate =" + dateList.toString());
        int size = dateList.size();
        stepCount = size;
        for (int i = 0; i < size; i++) {
            String date = (String) dateList.get(i);
            if (isNewDevice()) {
                WearBleManager.getInstance().getAlexaAckSender().sendTimeFromMillis2(DateUtils.parseDate(date));
            } else {
                WearBleManager.getInstance().getSendCommand().sendTimeSyncTypeThree(DateUtils.parseDate(date));
            }
        }
    }

    public void resetWeekFlag() {
        weekSyncMode = false;
    }

    public void setOnSynDataListener(SyncHealthListener l) {
        this.listener = l;
    }

    /**
     * Step, sleep and heart fire once each when their counter reaches zero; health fires right
     * after heart.
     */
    public interface SyncHealthListener {
        void onSynStepSuccess();
        void onSynSleepSuccess();
        void onSynHeartSuccess();
        void onSynHealthSuccess();

    }

}
