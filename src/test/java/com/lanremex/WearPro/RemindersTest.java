package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.activity.ReminderSetting2Activity;
import com.cylalia.lib_core.tool.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reminders: the sedentary reminder screen opens on the stored choice; with no watch, saving asks for one. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    @Test
    public void sedentaryReminderShowsTheStoredChoiceAndAsksForTheWatchOnSave() throws Exception {
        SPUtils.getUserEditor(ProgramStart.app()).putInt("SIT_START_TIME", 9).putInt("SIT_STOP_TIME", 18)
                .putInt("SIT_TIME", 45).apply();
        Intent intent = new Intent(ProgramStart.app(), ReminderSetting2Activity.class).putExtra("type", 0);
        Activity screen = Robolectric.buildActivity(ReminderSetting2Activity.class, intent).setup().get();

        assertEquals("09:00", ((TextView) screen.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("18:00", ((TextView) screen.findViewById(R.id.tv_end_time)).getText().toString());
        assertEquals("45" + screen.getString(R.string.string_minute_unit),
                ((TextView) screen.findViewById(R.id.tv_frequency_time)).getText().toString());
        click(screen, R.id.switch_open);
        assertEquals(screen.getString(R.string.please_connect_device_first), ShadowToast.getTextOfLatestToast());
    }
}
