package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerStepBean;
import com.cylalia.lib_core.http.bean.ServerStepDetailBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter;
import com.cylalia.lib_core.mvp.presenter.SettingsPresenter;
import com.cylalia.lib_core.tool.Md5Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.contract.HomeView;
import app.contract.MainView2;
import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;
import server.StandInServer;

/**
 * Sign-in and health sync against the stand-in server: the repositories of the
 * register, login and sync presenters register a new account, log in and send a day of steps up
 * and back through Api and BaseEntity; the presenters handle a wrong code and an expired token.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInServerJourneyTest {

    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void newUserRegistersLogsInAndReadsBackADayOfSteps() {
        Context app = RuntimeEnvironment.getApplication();
        String email = "walker@example.com";
        String password = Md5Util.md5Hex("secret-1");
        assertTrue(await(new ApiServiceImplV1(app).checkRegisterEmail(email)).isSuccess());
        BaseEntity<ServerUserInfo> login = registerAndSignIn(app, email, password);
        assertTrue(login.isSuccess());
        ServerUserInfo user = login.getData();

        StepData day = new StepData(null, 0L, "2026-03-02", user.getUid(), "AA:BB:CC:DD:EE:FF", 5200, 210.5, 3.6, 0L, 1, false);
        day.setStepDetails(Arrays.asList(
                new StepDetailData(null, 0L, 0L, "2026-03-02 08:00:00", "AA:BB:CC:DD:EE:FF", 8, 1200, 48.5, 0.8, false),
                new StepDetailData(null, 0L, 0L, "2026-03-02 18:00:00", "AA:BB:CC:DD:EE:FF", 18, 4000, 162.0, 2.8, false)));
        HealthDataRepository health = new HealthDataRepository(app);
        assertTrue(await(health.uploadStepData(user.getToken(), Collections.singletonList(day))).isSuccess());

        BaseEntity<List<ServerStepBean>> back = await(health.updateStepData(user.getToken(), user.getRegisterTime(), user.getRegisterTimestamp()));
        assertTrue(back.isSuccess());
        assertEquals(1, back.getData().size());
        ServerStepBean got = back.getData().get(0);
        assertEquals("2026-03-02", got.getDateTime());
        assertEquals(user.getUid(), got.getUid());
        assertEquals(5200, got.getStep());
        assertEquals(3600, got.getDistance(), 0);
        List<ServerStepDetailBean> hours = new Gson().fromJson(got.getDetails(), new TypeToken<List<ServerStepDetailBean>>() {
        }.getType());
        assertEquals(2, hours.size());
        assertEquals("2026-03-02 18:00:00", hours.get(1).getDateTime());
        assertEquals(4000, hours.get(1).getStep());
        assertEquals(2800, hours.get(1).getDistance(), 0);
    }

    @Test
    public void aRunAwaitingAnalysisIsSentWhileNoWatchIsConnected() {
        Context app = RuntimeEnvironment.getApplication();
        String email = "jogger@example.com";
        String password = Md5Util.md5Hex("secret-4");
        ServerUserInfo user = registerAndSignIn(app, email, password).getData();

        SportDetailData run = new SportDetailData();
        run.setSport_id(7);
        run.setMac("AA:BB:CC:DD:EE:FF");
        run.setDateTimes("2026-03-02 07:00:00");
        run.setSportType(1);
        run.setDuration(1800);
        run.setDistance(5000);
        assertTrue(await(new HealthDataRepository(app).uploadSportNeedAnalysisData(user.getToken(), Collections.singletonList(run))).isSuccess());
    }

    @Test
    public void wrongVerificationCodeIsRefusedAndTheRegisterScreenSaysSo() {
        SettingsPresenter presenter = new SettingsPresenter(view(HomeView.class));
        presenter.checkRegisterEmail("runner@example.com");
        waitFor(() -> StandInServer.store().lastCode("runner@example.com") != null);
        presenter.registerEmail("runner@example.com", Md5Util.md5Hex("secret-2"), "not-the-code");
        Context app = RuntimeEnvironment.getApplication();
        String said = "onResponseRegisterFail " + app.getString(R.string.string_verification_code_error);
        waitFor(() -> calls.contains(said));
    }

    @Test
    public void expiredTokenOnStepDownloadSendsTheUserBackToLogin() {
        // A stored e-mail session whose token the server no longer honours.
        ServerUserInfo stored = new Gson().fromJson("{\"uid\":41,\"loginType\":0,\"token\":\"0123456789abcdef\","
                + "\"registerTime\":\"2026-01-05 10:00:00\"}", ServerUserInfo.class);
        UserOperationManager.get().setServerUserInfo(stored);
        EventBus.getDefault().register(this);
        try {
            new HealthDataPresenter(view(MainView2.class)).updateStepData();
            waitFor(() -> calls.contains("login_token_fail"));
        } finally {
            EventBus.getDefault().unregister(this);
            UserOperationManager.get().setServerUserInfo(null);
        }
    }

    @Subscribe
    public void onEvent(ReceivedDataEvent event) {
        calls.add(event.getAction());
    }

    /** A screen as the presenter sees it: the application as context, every callback noted. */
    private <V> V view(Class<V> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("getViewContext")) {
                return RuntimeEnvironment.getApplication();
            }
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        }));
    }

    /** Registers the address with the code the server issued, then signs it in. */
    private static BaseEntity<ServerUserInfo> registerAndSignIn(Context app, String email, String password) {
        ApiServiceImplV1 account = new ApiServiceImplV1(app);
        assertTrue(await(account.sendRegisterEmailVerifyCode(email)).isSuccess());
        assertTrue(await(account.registerEmail(email, password, StandInServer.store().lastCode(email))).isSuccess());
        return await(new DeviceRepository(app).loginEmail(email, password));
    }

    /** Waits for a call the repository delivers on the main thread, as the presenters subscribe. */
    @SuppressWarnings("unchecked")
    private static <T> BaseEntity<T> await(Flowable<?> call) {
        TestSubscriber<?> result = call.test();
        waitFor(() -> result.valueCount() > 0 || result.errorCount() > 0);
        result.assertNoErrors();
        return (BaseEntity<T>) result.values().get(0);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
