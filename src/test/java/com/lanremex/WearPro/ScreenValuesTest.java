package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.back;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.bean.dao.room.idao.MedalDao;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.mvp.view.activity.GoalSettingActivity;
import com.cylalia.lib_core.mvp.view.activity.InputAccountActivity;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.activity.MedalListActivity;
import com.cylalia.lib_core.mvp.view.activity.MedalShareActivity;
import com.cylalia.lib_core.mvp.view.activity.ResetPwdActivity;
import com.cylalia.lib_core.mvp.view.activity.VerCodeActivity;
import com.cylalia.lib_core.tool.Md5Util;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.PrivacyPolicyActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.repository.ApiServiceImplV1;
import io.reactivex.subscribers.TestSubscriber;
import server.StandInServer;

/**
 * Screens show the values their code formats and open without a layout crash: the
 * privacy links, the step and sleep goals picked on their pickers, the medal earned by workouts
 * (pop-up, Room, server, medal list, shared PNG) and a password reset by the e-mail code the
 * server issued.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenValuesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void privacyLinksOpenTheServiceAgreementPrivacyPolicyAndChildPrivacyPages() throws Exception {
        ProgramStart.launch();
        TextView content = next(PrivacyPolicyActivity.class).findViewById(R.id.privacy_policy_content);
        Spanned text = (Spanned) content.getText();
        List<Integer> pages = new ArrayList<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(content);
            pages.add(shadowOf(app()).getNextStartedActivity().getIntExtra("type", -1));
        }
        assertEquals(List.of(0, 1, 8), pages);
    }

    @Test
    public void stepAndSleepGoalsPickedOnTheirPickersAreShownAndKeptForTheNextVisit() throws Exception {
        Activity main = home();
        click(main, R.id.device_goal_setting_layout);
        Activity goals = next(GoalSettingActivity.class);
        pick(goals, R.id.step_goal_setting_layout, 3);
        pick(goals, R.id.sleep_goal_setting_layout, 6, 30);
        back(goals, main);
        click(main, R.id.device_goal_setting_layout);
        for (Activity shown : new Activity[]{goals, next(GoalSettingActivity.class)}) {
            assertEquals("Step goal value 8000", ((TextView) shown.findViewById(R.id.step_goal_setting)).getText().toString());
            assertEquals("Sleep goal 2 value 7, 30", ((TextView) shown.findViewById(R.id.sleep_goal_setting)).getText().toString());
        }
    }

    @Test
    public void tenSavedWorkoutsEarnAMedalThatIsStoredUploadedListedAndShared() throws Exception {
        Activity main = home();
        int uid = UserOperationManager.get().getUid();
        for (int i = 0; i < 10; i++) {
            SportDetailData workout = new SportDetailData();
            workout.setMid(uid);
            workout.setSportType(1);
            workout.setSportTimes(1_700_000_000L + i * 3600L);
            AppDatabase.getInstance(app()).sportDetailDao().insert(workout);
        }
        EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_success"));
        idle(300);
        Dialog medal = ShadowDialog.getLatestDialog();
        assertTrue(medal.isShowing());
        assertEquals("10", ((TextView) medal.findViewById(R.id.tv_value)).getText().toString());
        medal.findViewById(R.id.iv_close).performClick();

        MedalDao stored = AppDatabase.getInstance(app()).medalDao();
        await(() -> stored.getAll(uid).size() == 1 && stored.getAll(uid).get(0).isUpload());
        assertEquals(301, stored.getAll(uid).get(0).getIconId());
        TestSubscriber<BaseEntity<List<MedalData>>> onServer = new ApiServiceImplV1(app()).downloadMedal().test();
        await(() -> onServer.valueCount() > 0);
        assertEquals(301, onServer.values().get(0).getData().get(0).getIconId());

        click(main, R.id.layout_medal);
        RecyclerView rows = next(MedalListActivity.class).findViewById(R.id.rcy_medal_list);
        rows.scrollToPosition(2);
        idle(100);
        View times = ((RecyclerView) rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.rcv_weight)).getChildAt(0);
        assertEquals("1", ((TextView) times.findViewById(R.id.tv_num)).getText().toString());
        times.findViewById(R.id.rl_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        Activity share = next(MedalShareActivity.class);
        click(share, R.id.tv_share);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        Uri png = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap image = BitmapFactory.decodeStream(app().getContentResolver().openInputStream(png));
        ViewGroup picture = share.findViewById(R.id.rl_share);
        assertEquals(picture.getHeight(), image.getHeight());
        for (int id : new int[]{R.id.iv_img, R.id.tv_value, R.id.tv_name}) {
            View part = share.findViewById(id);
            Rect drawn = new Rect();
            part.getDrawingRect(drawn);
            picture.offsetDescendantRectToMyCoords(part, drawn);
            assertTrue(new Rect(0, 0, image.getWidth(), image.getHeight()).contains(drawn));
        }
        assertEquals("10", ((TextView) share.findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSixDigitCodeTheServerSent() throws Exception {
        String email = "reset@example.com";
        register(email);
        Activity login = login();
        click(login, R.id.tv_change_login);
        click(login, R.id.login_to_forget);
        Activity input = next(InputAccountActivity.class);
        type(input, R.id.login_edt_username, email);
        click(input, R.id.btn_opt);
        Activity verify = next(VerCodeActivity.class);
        await(() -> StandInServer.store().lastCode(email) != null && !verify.isFinishing());
        idle(300);
        ViewGroup codeBoxes = verify.findViewById(R.id.vet1);
        ((EditText) codeBoxes.getChildAt(0)).setText(StandInServer.store().lastCode(email));
        click(verify, R.id.btn_opt);
        assertEquals(StandInServer.store().lastCode(email), next(ResetPwdActivity.class).getIntent().getStringExtra("verCode"));
    }

    /** Takes a new user from the launcher, anonymously, to the home screen's Mine tab. */
    private static Activity home() throws Exception {
        Activity login = login();
        click(login, R.id.cb_agree);
        click(login, R.id.login_anonymously_tv);
        return mine(next(MainActivity.class));
    }

    /** Opens the launcher and accepts the privacy policy, up to the login screen. */
    static Activity login() throws Exception {
        ProgramStart.launch();
        click(next(PrivacyPolicyActivity.class), R.id.privacy_policy_sure);
        return next(LoginActivity.class);
    }

    /** Opens the home screen's last tab, Mine. */
    static Activity mine(Activity main) throws Exception {
        ViewGroup tabs = ProgramStart.tabs(main);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        idle(500);
        return main;
    }

    /** Registers an account with password secret12 on the server, as the register screen does. */
    static void register(String email) throws Exception {
        ApiServiceImplV1 account = new ApiServiceImplV1(app());
        TestSubscriber<?> sent = account.sendRegisterEmailVerifyCode(email).test();
        await(() -> sent.valueCount() > 0);
        TestSubscriber<?> registered = account.registerEmail(email, Md5Util.md5Hex("secret12"), StandInServer.store().lastCode(email)).test();
        await(() -> registered.valueCount() > 0);
    }

    /** Taps a goal row, turns the picker's wheels to these positions and confirms. */
    private static void pick(Activity goals, int row, int... positions) throws Exception {
        click(goals, row);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        picker.findViewById(R.id.tv_pos).performClick();
        idle(100);
    }

    /** Collects the picker's wheels in layout order. */
    private static void wheels(View v, List<NumberPicker> found) {
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), found);
        }
    }
}
