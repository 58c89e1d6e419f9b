/*
 * Edits one wristband setting, chosen by the int extra "type": sedentary reminder (0), water
 * reminder (1), heart detection (2), reminder mode (3), do not disturb (4), raise hand (5) or
 * health detection (6), going by the title strings each case sets. The views found in initViews
 * must exist before initData runs, because loadSettings and the wheel setup both use them.
 * updateViewVisibility and loadSettings switch on type, so they only pick the right case once
 * handleIntent has set it. loadSettings turns saved preference values into wheel indices, and the
 * wheel listeners keep those indices current. Tapping the toolbar's right view turns the indices
 * back into values, sends them to the device through the wristband SDK or as raw bytes, saves them
 * with SpUtils and closes the screen.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import wristband.sdk.manager.WristbandContactSender;
import wristband.sdk.manager.WristbandManager;
import wheel.view.adapter.common.ReminderWheelAdapter;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.data.DataSyncManager;
import com.lanremex.WearPro.data.MessageEvent;
import com.lanremex.WearPro.util.AlarmCycleUtils;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.widgets.MyWheelView;
import com.lanremex.WearPro.widgets.SwitchButton;
import com.htsmart.wristband2.bean.h.b_2;
import com.htsmart.wristband2.bean.h.e_2;
import com.htsmart.wristband2.bean.h.f_2;
import com.htsmart.wristband2.bean.h.k;
import com.htsmart.wristband2.bean.h.l;
import com.wx.wheelview.widget.WheelView;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ReminderSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    /**
     * Selects the setting being edited; handleIntent sets it from the "type" extra, and -1 (no
     * extra) closes the screen.
     */
    private int type;
    private MyWheelView endWheel, startWheel, intervalWheel, timeWheel;
    /**
     * Week entries picked for the repeat cycle; loadSettings replaces it with the parsed
     * preference string, RepeatActivity results refill it, and AlarmCycleUtils.joinWeeks turns it
     * back into a string when saving.
     */
    private ArrayList<String> repeatWeeks = new ArrayList<>(7);
    private TextView startText, endText, timeText,intervalText, repeatText,openText, tipText;
    /**
     * Positions in the option lists; the wheel listeners set them and onClickView reads them on
     * save. For type 3, startIndex is the chosen mode and is saved as startIndex + 1.
     */
    private int startIndex;
    private int stopIndex;
    private int timeIndex;
    private int intervalIndex;
    /**
     * Values read from preferences, used only to find the initial wheel indices; the save path
     * declares locals with the same names and does not use these fields.
     */
    private int startHour;
    private int startMinute;
    private int stopHour;
    private int stopMinute;
    private int sitTime;
    private int intervalValue;
    /**
     * Entries are "HH:mm" strings that both the start and end wheels share and that the save path
     * splits on ":"; for type 3 the list holds the mode names from a string array instead.
     */
    private List<String> timeOptions;
    private List<String> sitTimeOptions;
    /**
     * Numeric strings read back with Integer.parseInt; stays null for types 3 to 6 and for the
     * sedentary screen on device type 4, which the save path checks before using it.
     */
    private List<String> intervalOptions;
    private ConstraintLayout timeIntervalLayout, repeatLayout, openLayout;
    /**
     * Switch state to send; loadSettings sets it from preferences and onCheckedChanged updates it,
     * but nothing reaches the device until save.
     */
    private boolean enabled;
    private SwitchButton openSwitch;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls DeviceManager, the wristband SDK and SpUtils directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder_setting;
    }

    /**
     * The "type" extra key must match the one read in handleIntent; type picks which of the seven
     * setting screens opens.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ReminderSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        toolbarRight.setVisibility(View.VISIBLE);
        startWheel = findViewById(R.id.start_wheelView);
        endWheel = findViewById(R.id.end_wheelView);
        timeWheel = findViewById(R.id.time_wheelView);
        intervalWheel = findViewById(R.id.interval_wheelView);
        startText = findViewById(R.id.start);
        endText = findViewById(R.id.end);
        timeText = findViewById(R.id.time);
        intervalText = findViewById(R.id.interval);
        repeatText = findViewById(R.id.repeat_setting_content);
        openText = findViewById(R.id.open_tv);
        tipText = findViewById(R.id.tip_tv);
        timeIntervalLayout = findViewById(R.id.time_interval_layout);
        repeatLayout = findViewById(R.id.repeat_setting_layout);
        openLayout = findViewById(R.id.open_layout);
        openSwitch = findViewById(R.id.open_switch);
        // The activity itself is the listener for the switch, the repeat row and the toolbar's
        // right view, so those events arrive in onCheckedChanged and onClickView.
        openSwitch.setOnCheckedChangeListener(this);
        repeatLayout.setOnClickListener(this);
        toolbarRight.setOnClickListener(this);

        // Runs before initData, so wheels hidden here are already GONE when initData checks
        // getVisibility to decide which wheels to fill.
        updateViewVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed to RepeatActivity.start in onClickView.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> tem = data.getStringArrayListExtra("data");
                // A missing or empty list leaves the previous week selection and text unchanged.
                if (tem != null && tem.size() > 0) {
                    // Clears and refills the same list instead of replacing it, so repeatWeeks
                    // stays the same object.
                    repeatWeeks.clear();
                    repeatWeeks.addAll(tem);
                    repeatText.setText(AlarmCycleUtils.getWeeksText(context,repeatWeeks));
                }
            }
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Every click is ignored with a toast while DataSyncManager reports a sync in progress,
        // including the repeat row.
        if (DataSyncManager.getInstance().isSyncing()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.repeat_setting_layout:
                RepeatActivity.start(this, repeatWeeks, 1001);
                break;
            case R.id.toolbar_right:
                // Saving needs connection state 2; otherwise a toast is shown and the screen stays
                // open with nothing stored.
                if (DeviceManager.getInstance().getConnectionState() != 2) {
                    Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every type with time wheels goes this way; the else branch handles only type 3,
                // the reminder mode.
                if (type == 0 || type == 1 || type == 2 || type == 4 || type == 5 || type == 6) {
                    // These locals hide the fields of the same name. Each option is "HH:mm", so an
                    // entry of "07:30" gives hour 7 and minute 30; with no time list all four stay
                    // 0.
                    int startHour = 0, startMinute = 0, stopHour = 0, stopMinute = 0;
                    if (timeOptions != null && timeOptions.size() > 0) {
                        startHour = Integer.parseInt(timeOptions.get(startIndex).split(":")[0]);
                    }
                    if (timeOptions != null && timeOptions.size() > 0) {
                        startMinute = Integer.parseInt(timeOptions.get(startIndex).split(":")[1]);
                    }
                    if (timeOptions != null && timeOptions.size() > 0) {
                        stopHour = Integer.parseInt(timeOptions.get(stopIndex).split(":")[0]);
                    }
                    if (timeOptions != null && timeOptions.size() > 0) {
                        stopMinute = Integer.parseInt(timeOptions.get(stopIndex).split(":")[1]);
                    }
                    String weeks = AlarmCycleUtils.joinWeeks(repeatWeeks);
                    // Both stay 0 when their list is null or empty; for example type 4 has no
                    // interval list, so intervalValue is 0 there.
                    int sitTime = 0, intervalValue = 0;
                    if (sitTimeOptions != null && sitTimeOptions.size() > 0) {
                        sitTime = Integer.parseInt(sitTimeOptions.get(timeIndex));
                    }
                    if (intervalOptions != null && intervalOptions.size() > 0) {
                        intervalValue = Integer.parseInt(intervalOptions.get(intervalIndex));
                    }
                    // Device type 4 is configured through the wristband SDK, type 9 through its own command set
                    switch (type) {
                        case 0:
                            // Device type 4 gets the change through the SDK config object. If the
                            // manager has no config yet, the method returns with nothing sent or
                            // stored and no toast, and the screen stays open.
                            if (DeviceManager.getInstance().getDeviceType() == 4) {
                                WristbandManager sender = WristbandContactSender.getManager();
                                if (sender.getConfig() == null) {
                                    return;
                                }
                                k config = sender.getConfig().f();
                                config.a(enabled);
                                // The value passed is hours times 60, so a start of 22 gives 1320;
                                // minutes are not added here, since loadSettings looks up
                                // sedentary entries as "HH:00".
                                config.d(startHour * 60);
                                config.b(stopHour * 60);
                                // The interval is only set when an interval list exists, which
                                // loadSettings skips for device type 4, so that path normally
                                // leaves the config's own interval value as it was.
                                if (intervalOptions != null && intervalOptions.size() > 0) {
                                    config.c(intervalValue);
                                }
                                // The observer is empty, so the result and any error are ignored;
                                // the toast and finish() below run at once without waiting for the
                                // device.
                                sender.setSitConfig(config).subscribe(new CompletableObserver() {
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
                                // Eight bytes: switch flag, start hour, stop hour, week byte, then
                                // sitTime and intervalValue as two bytes each, low byte first. For
                                // example sitTime 30 gives 0x1E, 0x00 and intervalValue 300 gives
                                // 0x2C, 0x01.
                                byte[] data = {(byte) (enabled ? 1 : 0), (byte) startHour, (byte) stopHour, MathUtils.weeksToByte(weeks), (byte) (sitTime & 0xff), (byte) (sitTime >> 8), (byte) (intervalValue & 0xff),
                                        (byte) (intervalValue >> 8)};
                                // The repeat weeks and sit time are stored only on this
                                // byte-command path; the SDK path for device type 4 does not save
                                // them.
                                SpUtils.edit(context).putString("SIT_REPEAT_WEEK", weeks).putInt("SIT_TIME", sitTime).apply();
                                // Device type 9 uses the alternate sender's own method; every
                                // other non-SDK device gets a short command built from the same
                                // bytes.
                                if (DeviceManager.getInstance().getDeviceType() == 9) {
                                    DeviceManager.getInstance().getAltSender().sendSedentary(data);
                                } else {
                                    DeviceManager.getInstance().getSender().sendShortCommand((byte) 37,  data);
                                }
                            }
                            // If there is no interval list, SIT_STEP keeps its stored value
                            // (default 100) rather than being overwritten with 0.
                            SpUtils.edit(context).putBoolean("SIT_SWITCH", enabled)
                                    .putInt("SIT_START_TIME", startHour)
                                    .putInt("SIT_STOP_TIME", stopHour)
                                    .putInt("SIT_STEP", intervalOptions != null && intervalOptions.size() > 0 ? intervalValue : (Integer) SpUtils.get(context, "SIT_STEP", 100)).apply();

                            EventBus.c().b(new MessageEvent("receive_change_sit_sedentary"));
                            break;
                        case 1:
                            if (DeviceManager.getInstance().getDeviceType() == 4) {
                                WristbandManager sender = WristbandContactSender.getManager();
                                if (sender.getConfig() == null) {
                                    return;
                                }
                                b_2 config = sender.getConfig().a();
                                config.a(enabled);
                                // Start and stop are passed as minutes since midnight with minutes
                                // included, so 07:30 gives 450 and 21:15 gives 1275.
                                config.d(startHour * 60 + startMinute);
                                config.b(stopHour * 60 + stopMinute);
                                // Unlike the sedentary case, the interval is set without checking
                                // the list, since loadSettings always fills the drink interval
                                // list.
                                config.c(intervalValue);
                                sender.setDrinkConfig(config).subscribe(new CompletableObserver() {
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
                                // Eight bytes: switch flag, start hour and minute, stop hour and
                                // minute, week byte, then the interval as two bytes, low byte
                                // first.
                                byte[] data = {(byte) (enabled ? 1 : 0), (byte) startHour, (byte) startMinute, (byte) stopHour, (byte) stopMinute, MathUtils.weeksToByte(weeks), (byte) (intervalValue & 0xff),
                                        (byte) (intervalValue >> 8)};
                                SpUtils.put(context, "DRINK_REPEAT_WEEK", weeks);
                                if (DeviceManager.getInstance().getDeviceType() == 9) {
                                    DeviceManager.getInstance().getAltSender().sendDrinkWater(data);
                                } else {
                                    DeviceManager.getInstance().getSender().sendShortCommand((byte) 0x28, data);
                                }
                            }
                            // Preferences are written after the device call on both the SDK and
                            // byte paths, so the screen reopens with the new values either way.
                            SpUtils.edit(context).putBoolean("DRINK_SWITCH", enabled)
                                    .putString("DRINK_REPEAT_WEEK", weeks)
                                    .putInt("DRINK_START_TIME", startHour)
                                    .putInt("DRINK_START_TIME_MIN", startMinute)
                                    .putInt("DRINK_STOP_TIME", stopHour)
                                    .putInt("DRINK_STOP_TIME_MIN", stopMinute)
                                    .putInt("DRINK_FREQUENCY", intervalValue).apply();

                            EventBus.c().b(new MessageEvent("receive_change_water"));
                            break;
                        case 2:
                            // Six bytes, with the interval cast to a single byte, so only its low
                            // 8 bits are sent. There is no SDK branch for heart detection: device
                            // type 4 also takes the command path below.
                            byte[] data = {(byte) (enabled ? 1 : 0), (byte) startHour, (byte) startMinute, (byte) stopHour, (byte) stopMinute, (byte) intervalValue};
                            // Here the preferences are stored before the command is sent, unlike
                            // the other cases.
                            SpUtils.edit(context).putBoolean("HEART_SWITCH", enabled)
                                    .putString("HEART_REPEAT_WEEK", weeks)
                                    .putInt("HEART_START_TIME", startHour)
                                    .putInt("HEART_START_TIME_MIN", startMinute)
                                    .putInt("HEART_STOP_TIME", stopHour)
                                    .putInt("HEART_STOP_TIME_MIN", stopMinute)
                                    .putInt("HEART_FREQUENCY", intervalValue).apply();
                            if (DeviceManager.getInstance().getDeviceType() == 9) {
                                DeviceManager.getInstance().getAltSender().sendHeartDetection(data);
                            } else {
                                DeviceManager.getInstance().getSender().sendCommand((byte) 9, (byte) -110, data);
                            }
                            EventBus.c().b(new MessageEvent("receive_change_heart_detection"));
                            break;
                        case 4:
                            // Same SDK pattern as above, with start and stop given as minutes
                            // since midnight and no interval.
                            if (DeviceManager.getInstance().getDeviceType() == 4) {
                                WristbandManager sender = WristbandContactSender.getManager();
                                if (sender.getConfig() == null) {
                                    return;
                                }
                                f_2 config = sender.getConfig().d();
                                config.a(enabled);
                                config.c(startHour * 60 + startMinute);
                                config.b(stopHour * 60 + stopMinute);
                                sender.setDisturbConfig(config).subscribe(new CompletableObserver() {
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
                                // Five bytes: switch flag, then start hour and minute, then stop
                                // hour and minute.
                                byte[] clearDisturbData = {(byte) (enabled ? 1 : 0), (byte) startHour, (byte) startMinute, (byte) stopHour, (byte) stopMinute};
                                if (9 == DeviceManager.getInstance().getDeviceType()) {
                                    DeviceManager.getInstance().getAltSender().sendNoDisturb(clearDisturbData);
                                } else {
                                    DeviceManager.getInstance().getSender().sendCommand((byte) 0x06, (byte) 0x64, clearDisturbData);
                                }
                            }
                            SpUtils.edit(context).putBoolean("NO_SWITCH", enabled)
                                    .putInt("NO_START_TIME", startHour)
                                    .putInt("NO_START_TIME_MIN", startMinute)
                                    .putInt("NO_STOP_TIME", stopHour)
                                    .putInt("NO_STOP_TIME_MIN", stopMinute).apply();
                            EventBus.c().b(new MessageEvent("receive_change_disturb_mode"));
                            break;
                        case 5:
                            // Only device type 4 gets a device update for raise hand; for every
                            // other device type only the preferences below change.
                            if (DeviceManager.getInstance().getDeviceType() == 4) {
                                WristbandManager sender = WristbandContactSender.getManager();
                                if (sender.getConfig() == null) {
                                    return;
                                }
                                l config = sender.getConfig().g();
                                config.a(enabled);
                                config.c(startHour * 60 + startMinute);
                                config.b(stopHour * 60 + stopMinute);
                                sender.setRaiseHandConfig(config).subscribe(new CompletableObserver() {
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
                            }
                            SpUtils.edit(context).putBoolean("RAISE_BRIGHT", enabled)
                                    .putInt("RAISE_BRIGHT_START", startHour)
                                    .putInt("RAISE_BRIGHT_START_MINUTE", startMinute)
                                    .putInt("RAISE_BRIGHT_END", stopHour)
                                    .putInt("RAISE_BRIGHT_END_MINUTE", stopMinute).apply();
                            break;
                        case 6:
                            if (DeviceManager.getInstance().getDeviceType() == 4) {
                                WristbandManager sender = WristbandContactSender.getManager();
                                // Unlike the other SDK cases, a missing config or sub-config does
                                // not return early: the device update is skipped, but preferences
                                // are still saved and the screen closes.
                                if (sender.getConfig() != null && sender.getConfig().c() != null) {
                                    e_2 config = sender.getConfig().c();
                                    config.a(enabled);
                                    config.d(startHour * 60 + startMinute);
                                    config.b(stopHour * 60 + stopMinute);
                                    sender.setHealthConfig(config).subscribe(new CompletableObserver() {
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
                                }
                            }
                            SpUtils.edit(context).putBoolean("HEALTH_SWITCH", enabled)
                                    .putInt("HEALTH_START_TIME", startHour)
                                    .putInt("HEALTH_START_TIME_MIN", startMinute)
                                    .putInt("HEALTH_STOP_TIME", stopHour)
                                    .putInt("HEALTH_STOP_TIME_MIN", stopMinute).apply();
                            break;
                    }
                } else {
                    // Modes are stored 1-based: wheel position 0 is saved as 1, and the same value
                    // is sent as a one-byte payload.
                    SpUtils.put(context, "ALARM_MODE", startIndex + 1);
                    if (DeviceManager.getInstance().getDeviceType() == 9) {
                        DeviceManager.getInstance().getAltSender().sendAlarmMode(new byte[]{(byte) (startIndex + 1)});
                    } else {
                        DeviceManager.getInstance().getSender().sendCommand((byte) 0x06, (byte) 0x65, new byte[]{(byte) (startIndex + 1)});
                    }
                }
                // Every path that gets this far shows the toast and closes; the early returns
                // above skip both, so the user stays on the screen.
                Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    @Override
    protected void handleIntent(Intent data) {
        super.handleIntent(data);
        // With a null intent, type keeps its default of 0 and the sedentary screen opens; only a
        // missing extra in a non-null intent gives -1 and closes.
        if (data != null) {
            type = data.getIntExtra("type", -1);
            if (type == -1) {
                finish();
            }
        }
    }

    @Override
    protected void initData(Bundle instanceState) {
        // One style object is shared by every filled wheel: gray and black colors plus 9 dp and 10
        // dp sizes converted to pixels.
        WheelView.k style = new WheelView.k();
        style.c = ContextCompat.getColor(context, R.color.color_808080);
        style.e = DensityUtils.dp2px(context, 9.0F);
        style.d = ContextCompat.getColor(context, R.color.color_black);
        style.f = DensityUtils.dp2px(context, 10.0F);

        // Must run before the wheels are filled, because it builds the option lists and the
        // indices passed to setSelection.
        loadSettings();
        // A wheel is filled only when its list is non-empty and updateViewVisibility left it
        // visible. The listener writes the chosen position back into startIndex, which onClickView
        // reads on save.
        if (timeOptions != null && timeOptions.size() > 0 && startWheel.getVisibility() == View.VISIBLE) {
            startWheel.setWheelAdapter(new ReminderWheelAdapter(this));
            startWheel.setWheelData(timeOptions);
            startWheel.setSelection(startIndex);
            startWheel.setStyle(style);
            startWheel.setSkin(WheelView.j.None);
            startWheel.setOnWheelItemSelectedListener((position1, item) -> startIndex = position1);
        }
        // The end wheel uses the same time list as the start wheel, but its own index field.
        if (timeOptions != null && timeOptions.size() > 0 && endWheel.getVisibility() == View.VISIBLE) {
            endWheel.setWheelAdapter(new ReminderWheelAdapter(this));
            endWheel.setWheelData(timeOptions);
            endWheel.setSelection(stopIndex);
            endWheel.setStyle(style);
            endWheel.setSkin(WheelView.j.None);
            endWheel.setOnWheelItemSelectedListener((position1, item) -> stopIndex = position1);
        }
        // Only the sedentary screen builds sitTimeOptions, so this wheel is filled only for type
        // 0.
        if (sitTimeOptions != null && sitTimeOptions.size() > 0 && timeWheel.getVisibility() == View.VISIBLE) {
            timeWheel.setWheelAdapter(new ReminderWheelAdapter(this));
            timeWheel.setWheelData(sitTimeOptions);
            timeWheel.setSelection(timeIndex);
            timeWheel.setStyle(style);
            timeWheel.setSkin(WheelView.j.None);
            timeWheel.setOnWheelItemSelectedListener((position1, item) -> timeIndex = position1);
        }
        // Skipped when the list is null, for example on the sedentary screen for device type 4,
        // where loadSettings also hides this wheel.
        if (intervalOptions != null && intervalOptions.size() > 0 && intervalWheel.getVisibility() == View.VISIBLE) {
            intervalWheel.setWheelAdapter(new ReminderWheelAdapter(this));
            intervalWheel.setWheelData(intervalOptions);
            intervalWheel.setSelection(intervalIndex);
            intervalWheel.setStyle(style);
            intervalWheel.setSkin(WheelView.j.None);
            intervalWheel.setOnWheelItemSelectedListener((position1, item) -> intervalIndex = position1);
        }
    }

    /**
     * For the current type, this picks the option lists, sets labels and the title, reads saved
     * values with their defaults, and turns them into wheel indices. Times are formatted as
     * zero-padded "HH:mm" so they match list entries; for example hour 8 and minute 5 become
     * "08:05". It touches views, so it needs initViews to have run.
     */
    private void loadSettings() {
        switch (type) {
            case 0:
                timeOptions = MathUtils.getTimeList(false);
                sitTimeOptions = MathUtils.getSitTimeList();
                // Interval, repeat weeks and repeat text are only set up for devices other than
                // type 4. For type 4 the interval wheel and its label are hidden, and
                // intervalOptions stays null.
                if (DeviceManager.getInstance().getDeviceType() != 4) {
                    intervalOptions = MathUtils.getSitStepList();
                    repeatWeeks = AlarmCycleUtils.parseWeeks((String) SpUtils.get(context, "SIT_REPEAT_WEEK", ""));
                    intervalValue = (Integer) SpUtils.get(context, "SIT_STEP", 100);
                    intervalIndex = intervalOptions.indexOf(String.valueOf(intervalValue));
                    repeatText.setText(AlarmCycleUtils.getWeeksText(context,repeatWeeks));
                } else {
                    intervalWheel.setVisibility(View.GONE);
                    intervalText.setVisibility(View.GONE);
                }
                tipText.setText(getString(R.string.sedentary_reminder_tips));
                setToolbarTitle(getString(R.string.sedentary_reminder));
                enabled = (boolean) SpUtils.get(context, "SIT_SWITCH", false);
                startHour = (int) SpUtils.get(context, "SIT_START_TIME", 0);
                stopHour = (int) SpUtils.get(context, "SIT_STOP_TIME", 0);
                sitTime = (int) SpUtils.get(context, "SIT_TIME", 30);
                openSwitch.setChecked(enabled);
                // Sedentary times are saved as whole hours, so the lookup always uses ":00"
                // minutes, for example hour 9 gives "09:00".
                startIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + "00");
                stopIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", stopHour) + ":" + "00");
                // The default sit time of 30 is looked up as the string "30" in the sit-time list.
                timeIndex = sitTimeOptions.indexOf(String.valueOf(sitTime));
                break;
            case 1:
                timeOptions = MathUtils.getTimeList(true);
                intervalOptions = MathUtils.getDrinkIntervalList();
                intervalText.setText(getText(R.string.interval_of_minute));
                openText.setText(getText(R.string.water_reminder));
                setToolbarTitle(getString(R.string.water_reminder));
                // Device type 4 keeps the repeat row hidden (see updateViewVisibility), so its
                // saved weeks are not loaded.
                if (DeviceManager.getInstance().getDeviceType() != 4) {
                    repeatWeeks = AlarmCycleUtils.parseWeeks((String) SpUtils.get(context, "DRINK_REPEAT_WEEK", ""));
                    repeatText.setText(AlarmCycleUtils.getWeeksText(context,repeatWeeks));
                }
                enabled = (boolean) SpUtils.get(context, "DRINK_SWITCH", false);
                startHour = (int) SpUtils.get(context, "DRINK_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "DRINK_START_TIME_MIN", 0);
                stopHour = (int) SpUtils.get(context, "DRINK_STOP_TIME", 0);
                stopMinute = (int) SpUtils.get(context, "DRINK_STOP_TIME_MIN", 0);
                intervalValue = (int) SpUtils.get(context, "DRINK_FREQUENCY", 30);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                stopIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", stopHour) + ":" + String.format(Locale.ENGLISH, "%02d", stopMinute));
                intervalIndex = intervalOptions.indexOf(String.valueOf(intervalValue));
                break;
            case 2:
                timeOptions = MathUtils.getTimeList(true);
                intervalOptions = MathUtils.getHeartIntervalList();
                intervalText.setText(getText(R.string.interval_of_minute));
                openText.setText(getText(R.string.heart_detection));
                tipText.setText(getString(R.string.heart_rate_detection_tips));
                setToolbarTitle(getString(R.string.heart_detection));
                enabled = (boolean) SpUtils.get(context, "HEART_SWITCH", false);
                // Heart detection always loads and shows repeat weeks, even though
                // updateViewVisibility hides the repeat row for this type.
                repeatWeeks = AlarmCycleUtils.parseWeeks((String) SpUtils.get(context, "HEART_REPEAT_WEEK", ""));
                startHour = (int) SpUtils.get(context, "HEART_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "HEART_START_TIME_MIN", 0);
                stopHour = (int) SpUtils.get(context, "HEART_STOP_TIME", 0);
                stopMinute = (int) SpUtils.get(context, "HEART_STOP_TIME_MIN", 0);
                intervalValue = (int) SpUtils.get(context, "HEART_FREQUENCY", 10);
                openSwitch.setChecked(enabled);
                repeatText.setText(AlarmCycleUtils.getWeeksText(context,repeatWeeks));
                startIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                stopIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", stopHour) + ":" + String.format(Locale.ENGLISH, "%02d", stopMinute));
                intervalIndex = intervalOptions.indexOf(String.valueOf(intervalValue));
                break;
            case 3:
                // The mode names come from a string array resource and go into the start wheel.
                timeOptions = Arrays.asList(getResources().getStringArray(R.array.reminder_mode_array));
                setToolbarTitle(getString(R.string.reminder_mode));
                // Converts the 1-based stored mode to a wheel position; the default mode 3 selects
                // position 2.
                startIndex = (int) SpUtils.get(context, "ALARM_MODE", 3) - 1;
                break;
            case 4:
                timeOptions = MathUtils.getTimeList(true);
                openText.setText(getText(R.string.disturb_mode));
                tipText.setText(getString(R.string.quiet_mode_tips));
                setToolbarTitle(getString(R.string.disturb_mode));
                enabled = (boolean) SpUtils.get(context, "NO_SWITCH", false);
                startHour = (int) SpUtils.get(context, "NO_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "NO_START_TIME_MIN", 0);
                stopHour = (int) SpUtils.get(context, "NO_STOP_TIME", 0);
                stopMinute = (int) SpUtils.get(context, "NO_STOP_TIME_MIN", 0);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                stopIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", stopHour) + ":" + String.format(Locale.ENGLISH, "%02d", stopMinute));
                break;
            case 5:
                // Raise hand and health detection use the list from getDayTimeList instead of
                // getTimeList.
                timeOptions = MathUtils.getDayTimeList();
                openText.setText(getText(R.string.raise_hand));
                setToolbarTitle(getString(R.string.raise_hand));
                enabled = (boolean) SpUtils.get(context, "RAISE_BRIGHT", false);
                startHour = (int) SpUtils.get(context, "RAISE_BRIGHT_START", 0);
                startMinute = (int) SpUtils.get(context, "RAISE_BRIGHT_START_MINUTE", 0);
                stopHour = (int) SpUtils.get(context, "RAISE_BRIGHT_END", 0);
                stopMinute = (int) SpUtils.get(context, "RAISE_BRIGHT_END_MINUTE", 0);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                stopIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", stopHour) + ":" + String.format(Locale.ENGLISH, "%02d", stopMinute));
                break;
            case 6:
                timeOptions = MathUtils.getDayTimeList();
                openText.setText(getString(R.string.health_detection));
                tipText.setText(getString(R.string.health_detection_tip));
                setToolbarTitle(getString(R.string.health_detection));
                enabled = (boolean) SpUtils.get(context, "HEALTH_SWITCH", false);
                startHour = (int) SpUtils.get(context, "HEALTH_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "HEALTH_START_TIME_MIN", 0);
                stopHour = (int) SpUtils.get(context, "HEALTH_STOP_TIME", 0);
                stopMinute = (int) SpUtils.get(context, "HEALTH_STOP_TIME_MIN", 0);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", startHour) + ":" + String.format(Locale.ENGLISH, "%02d", startMinute));
                stopIndex = timeOptions.indexOf(String.format(Locale.ENGLISH, "%02d", stopHour) + ":" + String.format(Locale.ENGLISH, "%02d", stopMinute));
                break;
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean check) {
        // Only records the state; it is sent and stored when the toolbar's right view is tapped.
        enabled = check;
    }


    /**
     * Shows or hides rows for the current type; initData relies on this to skip filling hidden
     * wheels.
     */
    private void updateViewVisibility(){
        switch (type){
            case 0:
                timeIntervalLayout.setVisibility(View.VISIBLE);
                // On device type 4 the repeat row is hidden, which matches loadSettings skipping
                // repeat weeks for that device.
                if(DeviceManager.getInstance().getDeviceType() == 4){
                    repeatLayout.setVisibility(View.GONE);
                }else {
                    repeatLayout.setVisibility(View.VISIBLE);
                }
                openLayout.setVisibility(View.VISIBLE);
                tipText.setVisibility(View.VISIBLE);
                break;
            case 1:
                timeIntervalLayout.setVisibility(View.VISIBLE);
                if(DeviceManager.getInstance().getDeviceType() == 4){
                    repeatLayout.setVisibility(View.GONE);
                }else {
                    repeatLayout.setVisibility(View.VISIBLE);
                }
                openLayout.setVisibility(View.VISIBLE);
                // Water reminders have no sit-time wheel, so it and its label are hidden even
                // though the time and interval row is shown.
                timeWheel.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;
            case 2:
                timeIntervalLayout.setVisibility(View.VISIBLE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                timeWheel.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;
            case 3:
                // The reminder mode screen keeps only the start wheel visible, which shows the
                // mode names; the end wheel and both time labels are hidden.
                timeIntervalLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.GONE);
                startText.setVisibility(View.GONE);
                endText.setVisibility(View.GONE);
                endWheel.setVisibility(View.GONE);
                break;
            // Do not disturb and raise hand show only the switch row and the start and end wheels.
            case 4:
            case 5:
                timeIntervalLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                timeIntervalLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                // The time wheel and its label are also hidden one by one here.
                timeWheel.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                break;

        }
    }

}
