/*
 * Shows the user's alarms and pushes them to the connected wearable after each add, edit, switch
 * save or delete. Alarms load through the presenter; when the device adapter data reports
 * isAlarm2, only entries whose remind is "1" are listed. Adding and editing open
 * AddAlarmClockActivity with request codes 102 and 101, and the results update alarmList and set
 * pendingAlarm, which syncAlarmsToDevice reads and then clears. The sync depends on the device
 * type: one path sends the whole list through WristbandHelper, one sends only pendingAlarm through
 * the CRP connection holder, and the rest pack the list into a 25-byte frame.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.contract.AlarmClockPresenter;
import app.contract.AlarmClockView;

import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.AlarmClockReminderAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.widgets.SlideRecyclerView;

import app.device.WearBleManager;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import wristband.WristbandHelper;

public class AlarmClockReminderActivity extends BaseActivity<AlarmClockPresenter> implements AlarmClockView, AlarmClockReminderAdapter.ItemClickListener, AlarmClockReminderAdapter.ChildItemClickListener {
    private LinearLayoutCompat emptyLayout;
    private SlideRecyclerView recyclerView;
    private List<AlarmClockData> alarmList = new ArrayList<>();
    private AlarmClockReminderAdapter alarmAdapter;
    /**
     * Set from the device adapter data in initSavedState; when true, the list keeps only alarms
     * whose remind is "1".
     */
    private boolean alarm2Only;
    /**
     * Alarm just added, edited or saved. Only the CRP branch reads it, and it is cleared after
     * each sync that gets past the connection check.
     */
    private AlarmClockData pendingAlarm;

    /**
     * When the device is not connected it returns early, so pendingAlarm stays set until a later
     * sync.
     */
    private void syncAlarmsToDevice() {
        // 2 = connected
        if (WearBleManager.getInstance().getConnectState() != 2) {
            return;
        }
        if (WearBleManager.getInstance().getDeviceType() == 4) {
            // Each alarm is converted from its "yyyy-MM-dd HH:mm" alarm_time. It is enabled when
            // type is "1", and its repeat comes from LocaleUtils.cycleToByte.
            List<WristbandAlarm> list = new ArrayList<>();
            for (int i = 0; i < alarmList.size(); i++) {
                AlarmClockData item = alarmList.get(i);
                WristbandAlarm wristbandAlarm = new WristbandAlarm();
                wristbandAlarm.setAlarmId(item.getId().intValue());
                String time = item.getAlarm_time();
                int year = DateUtils.getYear(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"));
                int month = DateUtils.getMonth(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"));
                int day = DateUtils.getDay(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"));
                int hour = DateUtils.getHour(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"));
                int minute = DateUtils.getMinute(DateUtils.parseDate(time, "yyyy-MM-dd HH:mm"));
                wristbandAlarm.setYear(year);
                wristbandAlarm.setMonth(month);
                wristbandAlarm.setDay(day);
                wristbandAlarm.setHour(hour);
                wristbandAlarm.setMinute(minute);
                wristbandAlarm.setEnable(item.getType().equals("1"));
                wristbandAlarm.setLabel("");
                wristbandAlarm.setRepeat(LocaleUtils.cycleToByte(item.getCycle()));
                list.add(wristbandAlarm);
            }
            // Subscribing starts the transfer; the observer takes no action on completion or on
            // error.
            WristbandHelper.getBleHelper()
                    .setAlarmList(list)
                    .subscribe(new CompletableObserver() {

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable disposables) {

                        }
                    });
        } else if (WearBleManager.getInstance().getDeviceType() == 8) {
            if (pendingAlarm == null) {
                return;
            }
            CRPAlarmInfo crpAlarmInfo = new CRPAlarmInfo();
            // Math.toIntExact throws ArithmeticException if the id is outside int range.
            crpAlarmInfo.setId(Math.toIntExact(pendingAlarm.getId()));
            // Hour and minute come from splitting time on ':', so "07:30" gives 7 and 30; a
            // non-numeric part makes parseInt throw.
            crpAlarmInfo.setHour(Integer.parseInt(pendingAlarm.getTime().split(":")[0]));
            crpAlarmInfo.setMinute(Integer.parseInt(pendingAlarm.getTime().split(":")[1]));

            crpAlarmInfo.setDate(DateUtils.toDate(pendingAlarm.getAlarm_time(), "yyyy-MM-dd HH:mm"));
            String cycle = pendingAlarm.getCycle();
            // The cycle needs at least 7 characters. Its first six are reversed, the seventh is
            // appended, and the result is read as binary: "1100001" becomes "000011" + "1" =
            // "0000111" = 7.
            StringBuffer sBuilder = new StringBuffer(cycle.substring(0, 6)).reverse();
            String binStr = sBuilder + cycle.substring(6, 7);
            int repeatMode = Integer.parseInt(binStr, 2);
            crpAlarmInfo.setRepeatMode(repeatMode);
            crpAlarmInfo.setEnable(Objects.equals("1", pendingAlarm.getType()));
            WearBleManager.getInstance().getCrpConnectionHolder().sendAlarm(crpAlarmInfo);
        } else {
            // 25 bytes hold five 5-byte slots: hour, minute, repeat byte, a constant 1, and the
            // type byte. Slots past the list stay zero; for example, "07" parses to 7.
            byte data[] = new byte[25];
            for (int i = 0; i < alarmList.size(); i++) {
                data[i * 5] = Byte.parseByte(alarmList.get(i).getTime().split(":")[0]);
                data[i * 5 + 1] = Byte.parseByte(alarmList.get(i).getTime().split(":")[1]);
                data[i * 5 + 2] = LocaleUtils.cycleToByte(alarmList.get(i).getCycle());
                data[i * 5 + 3] = (byte) 1;
                data[i * 5 + 4] = Byte.parseByte(alarmList.get(i).getType());
            }
            // Types 9 and 10 go through the Alexa ack sender; any other type goes through
            // sendCommand with the bytes 2 and 33.
            if (WearBleManager.getInstance().getDeviceType() == 9
                    || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().sendAlarmData(data);
            } else {
                WearBleManager.getInstance().getSendCommand().sendData((byte) 2, (byte) 33,
                        data);
            }
        }
        pendingAlarm = null;
    }

    public static void launch(Context context) {
        AppRouter.getInstance().startAlarmClockReminderActivity(context);
    }

    @Override
    protected void initData2() {
        recyclerView = findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.layout_list_empty);
    }

    @Override
    protected void onShareClick() {
        super.onShareClick();

    }

    @Override
    protected AlarmClockPresenter createPresenter() {
        return new com.cylalia.lib_core.mvp.presenter.AlarmClockPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An edit replaces the entry with the same id. If no id matches, nothing changes and no
        // sync runs.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                AlarmClockData alarmClock = (AlarmClockData) data.getSerializableExtra("alarmClock");
                if (alarmClock != null) {
                    for (int i = 0; i < alarmList.size(); i++) {
                        if (alarmList.get(i).getId().equals(alarmClock.getId())) {
                            pendingAlarm = alarmClock;
                            alarmList.set(i, alarmClock);
                            alarmAdapter.notifyItemChanged(i);
                            syncAlarmsToDevice();
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null) {
                AlarmClockData alarmClock = (AlarmClockData) data.getSerializableExtra("alarmClock");
                if (alarmClock != null) {
                    // New alarm id is the lowest id not yet used, e.g. ids 1 and 2 give id 0.
                    long newId = 0;
                    boolean used = true;
                    while (used) {
                        used = false;
                        for (AlarmClockData item : alarmList) {
                            if (item.getId() == newId) {
                                used = true;
                                newId++;
                                break;
                            }
                        }
                    }
                    alarmClock.setId(newId);
                    pendingAlarm = alarmClock;
                    alarmList.add(alarmClock);
                    alarmAdapter.notifyDataSetChanged();
                    if (alarmList.size() == 0) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    // Closes any row left swiped open, because the adapter was just fully
                    // refreshed.
                    recyclerView.resetSlidingItem();
                    syncAlarmsToDevice();
                }
            }
        }
    }

    /**
     * The switch only saves the new type, "1" or "0"; the device sync follows in
     * onResponseSaveResultSuccess. Delete only asks the presenter; the list changes in
     * onResponseDeleteResultSuccess.
     */
    @Override
    public void onChildItemClick(View view, List datas, int position, boolean isOpen) {
        int id = view.getId();
        if (id == R.id.alarm_clock_reminder_item_switch) {
            AlarmClockData alarmClock = alarmList.get(position);
            alarmClock.setType(isOpen ? "1" : "0");
            if (presenter != null) {
                presenter.saveAlarmClockData(alarmClock);
            }
        } else if (id == R.id.txt_delete) {
            if (presenter != null) {
                presenter.deleteAlarmClockData(alarmList.get(position));
            }
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);

        int id = v.getId();
        if (id == R.id.tv_creat) {
            int deviceType = WearBleManager.getInstance().getDeviceType();
            // The cap is 5 alarms, or 8 for device type 8. With 5 alarms on any other type, the
            // toast shows instead of the add screen.
            int alarm_count = 5;
            if (deviceType == 8) {
                alarm_count = 8;
            }
            if (alarmList.size() >= alarm_count) {
                Toast.makeText(context, getString(R.string.save_last_at_most, String.valueOf(alarm_count)), Toast.LENGTH_SHORT).show();
            } else {
                AddAlarmClockActivity.launch(this, null, 102);
            }
        }
    }

    @Override
    public void onItemClick(List datas, int position) {
        // Opens the editor for the tapped alarm; the edited copy comes back under request code
        // 101.
        AddAlarmClockActivity.launch(this, (AlarmClockData) datas.get(position), 101);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent iotDataEvent) {
        super.onMessageEvent(iotDataEvent);

        // A "receive_change_alarm_clock" event reloads the list through the presenter.
        if ("receive_change_alarm_clock".equals(iotDataEvent.getType())) {
            if (presenter != null) {
                presenter.requestAlarmClockData();
            }
        }
    }

    @Override
    public void onResponseAlarmClockDataList(List alarmClockDataList) {
        // A non-empty response replaces the list. In alarm2Only mode, a list that is empty after
        // filtering still shows the empty layout.
        if (alarmClockDataList != null && alarmClockDataList.size() > 0) {
            recyclerView.resetSlidingItem();
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            alarmList.clear();
            if (alarm2Only) {
                for (AlarmClockData alarmClockData : (List<AlarmClockData>) alarmClockDataList) {
                    if ("1".equals(alarmClockData.getRemind())) {
                        alarmList.add(alarmClockData);
                    }
                }
                if (alarmList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                alarmList.addAll(alarmClockDataList);
            }
            alarmAdapter.notifyDataSetChanged();
        } else {
            alarmList.clear();
            alarmAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponseDeleteResultFail() {

    }

    @Override
    public void onResponseDeleteResultSuccess(AlarmClockData alarmClockData) {
        // contains and indexOf depend on AlarmClockData's equals. notifyItemRangeChanged refreshes
        // the rows that shifted up after the removal.
        if (alarmList.contains(alarmClockData)) {
            int position = alarmList.indexOf(alarmClockData);
            alarmList.remove(position);
            alarmAdapter.notifyItemRemoved(position);
            alarmAdapter.notifyItemRangeChanged(position, (alarmList.size() - position));
            // Type 8 deletes the single alarm on the device by id; other types resend the whole
            // remaining list.
            if (WearBleManager.getInstance().getDeviceType() == 8) {
                WearBleManager.getInstance().getCrpConnectionHolder().deleteAlarm(Math.toIntExact(alarmClockData.getId()));
            } else {
                syncAlarmsToDevice();
            }
            if (alarmList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResponseSaveResultFail() {

    }

    @Override
    public void onResponseSaveResultSuccess(AlarmClockData alarmClockData) {
        // The saved alarm becomes pendingAlarm so the CRP path can send just that entry.
        pendingAlarm = alarmClockData;
        syncAlarmsToDevice();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_clock_reminder;
    }

    /**
     * The adapter wraps alarmList itself. alarm2Only is read before the first request, so the
     * filter applies from the first load.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_app_alarm_clock));
        alarmAdapter = new AlarmClockReminderAdapter(context, alarmList);
        alarmAdapter.setOnItemClickListener(this);
        alarmAdapter.setOnChildItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(alarmAdapter);

        findViewById(R.id.tv_creat).setOnClickListener(this);

        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        if (null != adapterData) {
            alarm2Only = adapterData.isAlarm2();
        }
        if (presenter != null) {
            presenter.requestAlarmClockData();
        }
    }
}
