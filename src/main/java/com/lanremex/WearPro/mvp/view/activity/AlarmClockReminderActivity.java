/*
 * Lists the user's alarms, lets them add, edit, toggle and delete entries, and pushes the whole
 * list to the wearable after each change. The presenter is asked to load, update and delete
 * records and reports back through the view callbacks. The edit screen returns records through
 * onActivityResult. Every successful change ends in sendAlarmClocks, which rebuilds the device
 * payload from the full list, picks one of three transports by device type, and then posts an
 * EventBus message.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import ble.wristband.core.WristbandContactSender;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.AlarmClockReminderAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.bean.dao.AlarmClockData;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.event.MessageEvent;
import com.lanremex.WearPro.presentation.contract.AddAlarmClockPresenter;
import com.lanremex.WearPro.presentation.contract.AddAlarmClockView;
import com.lanremex.WearPro.presentation.presenter.AddAlarmClockPresenterImpl;
import com.lanremex.WearPro.utils.DateUtils;
import com.lanremex.WearPro.utils.MathUtils;
import com.lanremex.WearPro.widgets.SlideRecyclerView;
import com.htsmart.wristband2.bean.WristbandAlarm;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmClockReminderActivity extends BaseActivity<AddAlarmClockPresenter> implements AddAlarmClockView, AlarmClockReminderAdapter.OnItemClickListener, AlarmClockReminderAdapter.OnChildItemClickListener {
    private SlideRecyclerView recyclerView;
    private AlarmClockReminderAdapter adapter;
    /**
     * The adapter is given this same list instance, so every change here must be followed by a
     * matching notify call or the rows drift from the data.
     */
    private List<AlarmClockData> alarmClocks = new ArrayList<>();

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AlarmClockReminderActivity.class));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_alarm_clock_reminder;
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        rightIcon.setImageResource(R.mipmap.ic_add);
    }

    @Override
    protected void onRightButtonClick() {
        super.onRightButtonClick();
        // Adding stops at five entries, which matches the 25-byte legacy frame built in
        // sendAlarmClocks at five bytes per alarm.
        if (alarmClocks.size() >= 5) {
            Toast.makeText(context, R.string.save_last_to_five, Toast.LENGTH_SHORT).show();
        } else {
            // Request code 102 marks a new alarm; onActivityResult appends the returned record and
            // sends the list.
            AddAlarmClockActivity.start(this, null, 102);
        }
    }

    @Override
    protected AddAlarmClockPresenter createPresenter() {
        return new AddAlarmClockPresenterImpl(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.daily_alarm_clock));
        adapter = new AlarmClockReminderAdapter(context, alarmClocks);
        adapter.setOnItemClickListener(this);
        adapter.setOnChildItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Rows are not returned here; they arrive through the showAlarmClockList callback.
        if (presenter != null) presenter.loadAlarmClocks();
    }

    @Override
    public void onSaveFailed() {

    }

    @Override
    public void showAlarmClock(AlarmClockData alarmClockData) {
        // Reached after the presenter deletes a record. The row is dropped only if an equal entry
        // is still in the list, so an unknown record changes nothing and nothing is sent.
        if (alarmClocks.contains(alarmClockData)) {
            int index = alarmClocks.indexOf(alarmClockData);
            alarmClocks.remove(index);
            adapter.notifyItemRemoved(index);
            // Rebinds the rows after the removed one so their positions stay current, since click
            // callbacks use those positions to index alarmClocks. With four items and index 1
            // removed, rows 1 and 2 are refreshed.
            adapter.notifyItemRangeChanged(index, alarmClocks.size() - index);
            sendAlarmClocks();
        }
    }

    @Override
    public void showAlarmClockList(List<AlarmClockData> list) {
        // A null or empty result leaves the list and adapter untouched.
        if (list == null || list.size() <= 0) return;
        alarmClocks.addAll(list);
        // Insertion starts at the old size: with two items already present and three loaded, rows
        // 2 to 4 are announced.
        adapter.notifyItemRangeInserted(alarmClocks.size() - list.size(), list.size());
    }

    @Override
    public void onDeleteFailed() {

    }

    @Override
    public void onItemClick(List<AlarmClockData> datas, int position) {
        // Request code 101 marks an edit; the returned record replaces the entry with the same id.
        AddAlarmClockActivity.start(this, datas.get(position), 101);
    }

    @Override
    public void onSaveSucceeded(AlarmClockData alarmClockData) {
        // Sends the whole list, not just the saved record, because each transport below takes the
        // full set.
        sendAlarmClocks();
    }

    @Override
    public void onChildClick(View childView, List<AlarmClockData> datas, int position, boolean isChecked) {
        AlarmClockData data;
        switch (childView.getId()) {
            case R.id.alarm_clock_reminder_item_switch:
                // The switch stores "1" for on and "0" for off in type. sendAlarmClocks reads that
                // as the enable flag for device type 4 and as the fifth byte of each legacy entry.
                // The device gets the change only once the presenter reports onSaveSucceeded.
                data = alarmClocks.get(position);
                data.setType(isChecked ? "1" : "0");
                if (presenter != null) presenter.updateAlarmClock(data);
                break;
            case R.id.txt_delete:
                // The presenter does the deletion; the row disappears when it calls showAlarmClock
                // with the removed record.
                if (presenter != null) presenter.deleteAlarmClock(alarmClocks.get(position));
                break;
        }
    }

    /**
     * 设置闹钟
     */
    private void sendAlarmClocks() {
        // Nothing is sent and no event is posted unless the connect state is 2.
        if (DeviceManager.getInstance().getConnectState() == 2) {
            if (DeviceManager.getInstance().getDeviceType() == 4) {
                List<WristbandAlarm> wristbandAlarms = new ArrayList<>();
                for (int i = 0; i < alarmClocks.size(); i++) {
                    AlarmClockData data = alarmClocks.get(i);
                    WristbandAlarm wristbandAlarm = new WristbandAlarm();
                    wristbandAlarm.setAlarmId(data.getId().intValue());// 闹钟的id号，不同的id代表不同的闹钟
                    String alarmTime = data.getAlarm_time();
                    // The same alarm_time string is parsed once per field with pattern yyyy-MM-dd
                    // HH:mm, so the stored value must hold both date and time in that layout.
                    int year = DateUtils.getYear(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int month = DateUtils.getMonth(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int day = DateUtils.getDay(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int hour = DateUtils.getHour(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    int minute = DateUtils.getMinute(DateUtils.parseDate(alarmTime, "yyyy-MM-dd HH:mm"));
                    wristbandAlarm.setYear(year);// 闹钟开始的年月日时分
                    wristbandAlarm.setMonth(month);
                    wristbandAlarm.setDay(day);
                    wristbandAlarm.setHour(hour);
                    wristbandAlarm.setMinute(minute);
                    wristbandAlarm.setEnable(data.getType().equals("1"));// 闹钟的使能状态,true代表闹钟打开状态,false代表闹钟关闭状态
                    wristbandAlarm.setLabel("");// 闹钟相关信息
                    wristbandAlarm.setRepeat(MathUtils.cycleToByte(data.getCycle()));// 设置闹钟重复周期
                    wristbandAlarms.add(wristbandAlarm);
                }
                WristbandContactSender.getInstance().setAlarms(wristbandAlarms).subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
            } else {
                /**设置闹钟，每个闹钟占5个字节*/
                byte[] data = new byte[25];
                for (int i = 0, len = alarmClocks.size(); i < len; i++) {
                    // getTime must be "HH:mm" with each part fitting a signed byte; "07:30" gives
                    // hour byte 7 and minute byte 30.
                    data[i * 5] = Byte.parseByte(alarmClocks.get(i).getTime().split(":")[0]); //小时
                    data[i * 5 + 1] = Byte.parseByte(alarmClocks.get(i).getTime().split(":")[1]); //分钟
                    data[i * 5 + 2] = MathUtils.cycleToByte(alarmClocks.get(i).getCycle()); //重复周期
                    // Offset 3 is always 1 here; the on/off choice travels in offset 4, parsed
                    // from the type string.
                    data[i * 5 + 3] = 1; //闹钟打开
                    data[i * 5 + 4] = Byte.parseByte(alarmClocks.get(i).getType()); //闹钟类型
                }
                // Device type 9 takes the same 25 bytes through the SDK manager. Any other type
                // sends them as a raw command with bytes 0x02 and 0x21.
                if (DeviceManager.getInstance().getDeviceType() == 9) {
                    DeviceManager.getInstance().getSdkManager().writeAlarms(data);
                } else {
                    DeviceManager.getInstance().getCommandManager().sendCommand((byte) 0x02, (byte) 0x21, data);
                }
            }
            // Posted after any of the three transports so other screens can react to the changed
            // alarm list.
            EventBus.getDefault().post(new MessageEvent("receive_change_alarm_clock"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AlarmClockData data1;
        // Edits are matched by id. If no entry has the returned id, nothing is replaced or sent.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                data1 = (AlarmClockData) data.getSerializableExtra("alarmClock");
                if (data1 != null) {
                    for (int i = 0; i < alarmClocks.size(); i++) {
                        if (alarmClocks.get(i).getId().equals(data1.getId())) {
                            alarmClocks.set(i, data1);
                            adapter.notifyItemChanged(i);
                            sendAlarmClocks();
                            break;
                        }
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                data1 = (AlarmClockData) data.getSerializableExtra("alarmClock");
                if (data1 != null) {
                    // New alarms are appended, the whole adapter is refreshed, and then the list
                    // is sent.
                    alarmClocks.add(data1);
                    adapter.notifyDataSetChanged();
                    sendAlarmClocks();
                }
            }
        }
    }

    @Override
    public boolean showRightButton() {
        // Makes the base toolbar show the add icon set in initViews.
        return true;
    }
}
