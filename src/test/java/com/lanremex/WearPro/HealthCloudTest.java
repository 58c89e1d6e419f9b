package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportDataParser;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.tool.Md5Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.PrivacyPolicyActivity;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.ApiServiceImplV1;
import app.repository.DeviceRepository;
import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import server.StandInServer;
import watch.StandInWatch;

/** The day a watch syncs reaches the server once the sync ends, with its details, and only once. */
@RunWith(RobolectricTestRunner.class)
public class HealthCloudTest {

    private static final String PASSWORD = "secret12";

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aSyncedDayReachesTheServer() throws Exception {
        register("ann@example.com");
        Activity main = signIn("ann@example.com");
        LocalDate today = LocalDate.now();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:01").firmware(1, 4, 2, 1, 0x00A1B2)
                .steps(today, 0, 0, 0, 0, 0, 0, 0, 0, 1200, 3400)
                .heart(today.atTime(8, 30), 64)
                .sleep(today.minusDays(1), new int[]{2, 23, 0}, new int[]{1, 2, 0}, new int[]{3, 6, 30});
        pairWatch(main, watch);
        // The binding's answer deletes today's steps on the phone; with a watch this quick it can come
        // after the first sync stored them. As a user would, sync once more from the Device tab.
        await(() -> server("heart").size() > 0 && !HealthSyncManager.getInstance().isSynced());
        click(main, R.id.device_syn_data_layout);
        await(() -> !HealthSyncManager.getInstance().isSynced());

        await(() -> server("step").size() > 0 && server("heart").size() > 0 && server("sleep").size() > 0);
        JsonObject steps = server("step").get(0).getAsJsonObject();
        assertEquals(today.toString(), steps.get("dateTime").getAsString());
        assertEquals(4600, steps.get("step").getAsInt());
        assertEquals(64, server("heart").get(0).getAsJsonObject().get("avg").getAsInt());
        // Each day goes up with its details, and is marked uploaded: the next sync that ends sends
        // nothing it sent before, so the day keeps its update time.
        assertTrue(steps.get("details").getAsString().contains("3400"));
        assertFalse(server("heart").get(0).getAsJsonObject().get("details").getAsString().isEmpty());
        idle(3000);
        JsonElement updated = server("step").get(0).getAsJsonObject().get("updateTime");
        EventBus.getDefault().post(new ReceivedDataEvent("receive_data_success"));
        idle(3000);
        assertEquals(updated, server("step").get(0).getAsJsonObject().get("updateTime"));
    }

    @Test
    public void aWorkoutHeaderFromTheWatchGivesItsSpeedInKmPerHour() {
        List<SportDetailData> workouts = new ArrayList<>();
        SportDataParser.getInstance().setOnSportGpsListener(workouts::addAll);
        // A header packet (kind 0xAA) of 2024-05-07: 1800 s and 5000 m, high byte first.
        byte[] header = new byte[49];
        header[4] = 49;
        header[5] = (byte) 0xAA;
        header[8] = 24;
        header[9] = 5;
        header[10] = 7;
        header[16] = 0x07;
        header[17] = 0x08;
        header[20] = 0x13;
        header[21] = (byte) 0x88;
        SportDataParser.getInstance().parseData(true, header);
        assertEquals(1, workouts.size());
        assertEquals(10.0, workouts.get(0).getSpeed(), 0.001);
    }

    /** An account made earlier (on another phone): registered and logged in there. */
    static ServerUserInfo register(String email) {
        ApiServiceImplV1 account = new ApiServiceImplV1(app());
        result(account.sendRegisterEmailVerifyCode(email));
        result(account.registerEmail(email, Md5Util.md5Hex(PASSWORD), StandInServer.store().lastCode(email)));
        return (ServerUserInfo) result(new DeviceRepository(app()).loginEmail(email, Md5Util.md5Hex(PASSWORD))).getData();
    }

    /** Opens the program on a new install and signs in with e-mail and password; ends on the home screen. */
    static Activity signIn(String email) throws Exception {
        ProgramStart.launch();
        click(next(PrivacyPolicyActivity.class), R.id.privacy_policy_sure);
        Activity login = next(LoginActivity.class);
        click(login, R.id.cb_agree);
        click(login, R.id.tv_change_login);
        type(login, R.id.login_edt_username, email);
        type(login, R.id.login_edt_password, PASSWORD);
        click(login, R.id.login_button);
        return next(MainActivity.class);
    }

    static BaseEntity<?> result(Flowable<?> call) {
        TestSubscriber<?> result = call.test();
        try {
            await(() -> result.valueCount() > 0 || result.errorCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        result.assertNoErrors();
        return (BaseEntity<?>) result.values().get(0);
    }

    /** The records of this health type the server holds for the signed-in user ({type}/findByUpdateTime). */
    private static JsonArray server(String type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + type
                    + "/findByUpdateTime?timestamp=0").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", UserOperationManager.get().getToken());
            JsonElement data = JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject().get("data");
            return data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
