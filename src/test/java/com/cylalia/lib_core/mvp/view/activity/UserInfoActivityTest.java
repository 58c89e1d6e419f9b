package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static com.lanremex.WearPro.ProgramStart.tab;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.google.gson.JsonObject;
import com.lanremex.WearPro.mvp.activity.AccountActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import server.StoreAccess;

/** Mine › account › profile edits are shown and stored on the server; deleting the account removes it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void profileIsSavedAndTheDeletedAccountReturnsToLogin() throws Exception {
        Activity account = openAccount();
        click(account, R.id.rl_user);
        Activity profile = next(UserInfoActivity.class);

        click(profile, R.id.user_info_name_layout);
        View nameDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(nameDialog.findViewById(R.id.tv_pos).isEnabled());
        ViewGroup nameViews = (ViewGroup) nameDialog.findViewById(R.id.et_input).getParent();
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < nameViews.getChildCount(); i++) {
            shown.add(nameViews.getChildAt(i).getId());
        }
        assertEquals(Arrays.asList(R.id.tv_title, R.id.et_input, R.id.tv_pos), shown);
        ((EditText) nameDialog.findViewById(R.id.et_input)).setText("Walker");
        nameDialog.findViewById(R.id.tv_pos).performClick();
        click(profile, R.id.user_info_height_layout);
        pick(150);
        click(profile, R.id.user_info_weight_layout);
        pick(67, 5);
        assertEquals("Walker", text(profile, R.id.user_info_name));
        assertEquals(profile.getString(R.string.string_height_data, 181), text(profile, R.id.user_info_height));
        assertEquals("72.5 " + profile.getString(R.string.app_weight_unit), text(profile, R.id.user_info_weight));
        click(profile, R.id.user_info_save);
        await(profile::isFinishing);

        int uid = UserOperationManager.get().getUid();
        JsonObject held = StoreAccess.user(StandInServer.store(), uid);
        assertEquals("Walker", held.get("name").getAsString());
        assertEquals(181, held.get("height").getAsInt());
        assertEquals(72.5, held.get("weight").getAsDouble(), 0.01);

        click(account, R.id.rl_logout);
        Activity delete = next(DeleteAccountActivity.class);
        type(delete, R.id.edt_delete, "Delete");
        click(delete, R.id.btn_next);
        next(LoginActivity.class);
        assertNull(StoreAccess.user(StandInServer.store(), uid));
    }

    @Test
    public void storedWeightIsKeptByTheWeightPicker() throws Exception {
        Activity account = openAccount();
        click(account, R.id.rl_user);
        Activity profile = next(UserInfoActivity.class);
        click(profile, R.id.user_info_weight_layout);
        pick(65, 2);
        click(profile, R.id.user_info_save);
        await(profile::isFinishing);

        // 70.2 kg opens the picker on 70 and 2, so confirming it unchanged keeps the weight.
        click(account, R.id.rl_user);
        Activity again = next(UserInfoActivity.class);
        click(again, R.id.user_info_weight_layout);
        pick();
        assertEquals("70.2 " + again.getString(R.string.app_weight_unit), text(again, R.id.user_info_weight));
    }

    /** Turns the wheels of the picker on show to these positions and confirms. */
    private static void pick(int... positions) throws InterruptedException {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        picker.findViewById(R.id.tv_pos).performClick();
        idle(100);
    }

    private static void collect(View v, List<NumberPicker> wheels) {
        if (v instanceof NumberPicker) {
            wheels.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), wheels);
            }
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs in and opens Mine › account. */
    private static Activity openAccount() throws Exception {
        Activity main = signIn();
        tab(main, R.string.string_mine).performClick();
        idle(300);
        click(main, R.id.mine_user_title);
        return next(AccountActivity.class);
    }
}
