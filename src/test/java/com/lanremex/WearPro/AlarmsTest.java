package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.AddAlarmClockActivity;
import com.cylalia.lib_core.mvp.view.activity.AlarmClockReminderActivity;
import com.cylalia.lib_core.widgets.pickerview.contrarywind.view.WheelView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import watch.StandInWatch;

/**
 * Alarms: an alarm added on its screen with Mon+Wed repeat reaches the watch as hour, minute, those days and on,
 * and after a sync the reopened list shows it, as the watch reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void anAddedAlarmReachesTheWatchAndTheReopenedList() throws Exception {
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:59:A5").firmware(1, 4, 2, 1, 0x00A1B2)
                .configuration(new byte[74]);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        click(main, R.id.device_alarm_setting_layout);
        Activity alarms = next(AlarmClockReminderActivity.class);
        click(alarms, R.id.tv_creat);
        Activity add = next(AddAlarmClockActivity.class);
        ((WheelView) add.findViewById(R.id.options1)).setCurrentItem(7);
        ((WheelView) add.findViewById(R.id.options2)).setCurrentItem(30);
        click(add, R.id.repeat_setting_layout);
        View repeat = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView days = repeat.findViewById(R.id.rv_list);
        idle(100);
        days.getChildAt(1).performClick();
        days.getChildAt(3).performClick();
        repeat.findViewById(R.id.tv_pos).performClick();
        int before = watch.received(0x02, 0x21).size();
        click(add, R.id.tv_save);
        await(add::isFinishing);
        shadowOf(alarms).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(() -> watch.received(0x02, 0x21).size() > before);

        byte[] sent = watch.received(0x02, 0x21).get(before).value();
        assertEquals(7, sent[0]);
        assertEquals(30, sent[1]);
        assertEquals(0b101, sent[2]);
        assertEquals(1, sent[4]);

        back(alarms, main);
        int asked = watch.received(0x01, 0x12).size();
        click(main, R.id.device_syn_data_layout);
        await(() -> watch.received(0x01, 0x12).size() > asked && !HealthSyncManager.getInstance().isSynced());
        click(main, R.id.device_alarm_setting_layout);
        Activity reopened = next(AlarmClockReminderActivity.class);
        RecyclerView list = reopened.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        assertEquals("07:30", ((TextView) list.getChildAt(0).findViewById(R.id.alarm_clock_reminder_item_title)).getText().toString());
    }
}
