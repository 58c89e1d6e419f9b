/*
 * Declares the alarm presenter contract: attach and detach lifecycle hooks, plus requesting alarms
 * and saving or deleting one AlarmClockData.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AlarmClockData;

import app.mvp.Lifecycle2;

public interface AlarmClockPresenter extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void requestAlarmClockData();

    void saveAlarmClockData(AlarmClockData alarmClockData);

    void deleteAlarmClockData(AlarmClockData alarmClockData);
}
