package com.lanremex.WearPro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.mvp.view.activity.ConnectCompleteTipActivity;
import com.cylalia.lib_core.mvp.view.activity.ConnectProgressActivity;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.mvp.view.activity.RegisterOrForgetEmailActivity;
import com.cylalia.lib_core.mvp.view.activity.SetUserInfoActivity;
import com.cylalia.lib_core.mvp.view.activity.UnitSettingActivity2;
import com.lanremex.WearPro.mvp.activity.MainActivity;
import com.lanremex.WearPro.mvp.activity.PrivacyPolicyActivity;
import com.lanremex.WearPro.mvp.activity.ScanDeviceActivity;
import com.lanremex.WearPro.mvp.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;
import watch.StandInWatch;

/**
 * The start command (README): the program as a new user starts it, on the stand-in server. MyApp
 * and SplashActivity, the privacy policy, registration by e-mail, the home screen and each of its
 * tabs, then the stand-in watch paired from the Device tab and the tabs that then show; every
 * screen's texts and controls are printed and its window saved as target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class ProgramStart {

    private static int screen;
    private static final Set<String> services = new HashSet<>();
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static final List<ServiceController<?>> running = new ArrayList<>();
    private static Application systemOf;
    private static int servicesSeen;

    @BeforeClass
    public static void startServer() throws Exception {
        String base = StandInServer.start();
        System.setProperty("api.base.url", base);
        // The outside services the stand-in server also plays: Strava's tokens, the game and short-play catalogues.
        System.setProperty("strava.base.url", base);
        System.setProperty("smgame.base.url", base);
        System.setProperty("shortplay.base.url", base);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void start() throws Exception {
        show(launch(), "splash");
        Activity policy = next(PrivacyPolicyActivity.class);
        show(policy, "privacy-policy");
        click(policy, R.id.privacy_policy_sure);

        Activity login = next(LoginActivity.class);
        show(login, "login");
        click(login, R.id.cb_agree);
        click(login, R.id.tv_change_login);
        show(login, "login-password");
        click(login, R.id.login_to_register);

        Activity register = next(RegisterOrForgetEmailActivity.class);
        Intent registerIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        String email = "walker@example.com";
        type(register, R.id.register_edt, email);
        click(register, R.id.register_verification_code_captcha);
        await(() -> StandInServer.store().lastCode(email) != null);
        type(register, R.id.register_verification_code_edt, StandInServer.store().lastCode(email));
        type(register, R.id.register_password_edt, "secret12");
        type(register, R.id.register_password_edt2, "secret12");
        click(register, R.id.cb_agree);
        show(register, "register");
        click(register, R.id.register_next_button);
        await(register::isFinishing);
        shadowOf(login).receiveResult(registerIntent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());

        Activity main = next(MainActivity.class);
        Activity units = next(UnitSettingActivity2.class);
        show(units, "units");
        click(units, R.id.unit_setting_metric_layout);
        click(units, R.id.tv_next);
        Activity profile = next(SetUserInfoActivity.class);
        click(profile, R.id.set_user_info_name_layout);
        View nameDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) nameDialog.findViewById(R.id.et_input)).setText("Walker");
        nameDialog.findViewById(R.id.tv_pos).performClick();
        show(profile, "profile");
        click(profile, R.id.set_user_info_save);
        await(profile::isFinishing);

        showTabs(main, "home-");

        StandInWatch watch = new StandInWatch("S1 Watch", "C4:7A:3E:15:92:D0").firmware(1, 2, 7, 1, 0x010203);
        pairWatch(main, watch);
        showTabs(main, "watch-");
        for (JobInfo job : app().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("job scheduled: " + job.getService().getClassName());
        }
    }

    private static void showTabs(Activity main, String prefix) throws Exception {
        ViewGroup tabs = tabs(main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.performClick();
            idle(1000);
            show(main, prefix + ((TextView) tab.findViewById(R.id.tv_sport_type)).getText());
        }
    }

    /**
     * Pairs the watch as a user does from the home screen: Bluetooth on and the scan permissions
     * granted, Device › add, a tap on the watch's row of the scan list, Continue once the pairing
     * screen says paired, Complete on the tip screen. Ends on the Device tab. The program's BLE
     * manager outlives a test's application here and takes a watch it was linked to as still
     * linked, so each test's watch needs its own MAC.
     */
    public static void pairWatch(Activity main, StandInWatch watch) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The program's singletons outlive a test's application here, and with it the adapter they took.
        shadowOf(DeviceConnectManager.getInstance().getBluetoothAdapter()).setEnabled(true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch.advertise();
        tab(main, R.string.string_device).performClick();
        idle(500);
        click(main, R.id.rl_add);
        Activity scan = next(ScanDeviceActivity.class);
        RecyclerView list = scan.findViewById(R.id.scan_device_recyclerView);
        await(() -> list.getChildCount() > 0);
        show(scan, "scan");
        list.getChildAt(0).performClick();
        Intent pairing = shadowOf(scan).getNextStartedActivityForResult().intent;
        Activity progress = next(ConnectProgressActivity.class);
        await(() -> progress.findViewById(R.id.btn_opt).isShown());
        show(progress, "paired");
        click(progress, R.id.btn_opt);
        shadowOf(scan).receiveResult(pairing, shadowOf(progress).getResultCode(), shadowOf(progress).getResultIntent());
        Activity tip = next(ConnectCompleteTipActivity.class);
        click(tip, R.id.btn_complete);
        tab(main, R.string.string_device).performClick();
        idle(1000);
    }

    /** The home screen's tab whose title is this string. */
    public static View tab(Activity main, int title) {
        ViewGroup tabs = tabs(main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (main.getString(title).contentEquals(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_sport_type)).getText())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + main.getString(title));
    }

    /**
     * Does what the system does between the program's steps: creates and starts the services the
     * program asked to start, once each, and pauses, stops and destroys the activities that finished.
     * A new application means the last one's process is gone: its services are destroyed, so they
     * no longer hear the program's singletons and event bus, which outlive it here.
     */
    private static void runSystem() {
        if (systemOf != app()) {
            systemOf = app();
            servicesSeen = 0;
            services.clear();
            opened.clear();
            for (ServiceController<?> service : running) {
                try {
                    service.destroy();
                } catch (IllegalArgumentException e) {
                    // its receivers went with the last application
                }
            }
            running.clear();
        }
        List<Intent> started = shadowOf(app()).getAllStartedServices();
        for (; servicesSeen < started.size(); servicesSeen++) {
            Intent i = started.get(servicesSeen);
            String name = i.getComponent().getClassName();
            if (services.add(name)) {
                System.out.println("service started: " + name);
                try {
                    running.add(Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create().startCommand(0, 1));
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        for (Iterator<ActivityController<?>> it = opened.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    private static <T extends Activity> T open(ActivityController<T> controller) {
        runSystem();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the launcher on a phone that, like every phone, has an Android id. */
    public static Activity launch() {
        // Robolectric's Settings.System does not forward ANDROID_ID to Settings.Secure as Android does.
        Settings.System.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a1e7b2d4c60");
        return open(Robolectric.buildActivity(SplashActivity.class).setup());
    }

    /** Opens the program as a new user and signs in as a guest, as StartTest does; ends on the home screen. */
    public static Activity signIn() throws Exception {
        launch();
        click(next(PrivacyPolicyActivity.class), R.id.privacy_policy_sure);
        Activity login = next(LoginActivity.class);
        click(login, R.id.cb_agree);
        click(login, R.id.login_anonymously_tv);
        return next(MainActivity.class);
    }

    /** Opens the program as a new user and registers by e-mail, as start() does; ends on the home screen. */
    public static Activity signUp(String email) throws Exception {
        launch();
        click(next(PrivacyPolicyActivity.class), R.id.privacy_policy_sure);
        Activity login = next(LoginActivity.class);
        click(login, R.id.cb_agree);
        click(login, R.id.tv_change_login);
        click(login, R.id.login_to_register);
        Activity register = next(RegisterOrForgetEmailActivity.class);
        Intent registerIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        type(register, R.id.register_edt, email);
        click(register, R.id.register_verification_code_captcha);
        await(() -> StandInServer.store().lastCode(email) != null);
        type(register, R.id.register_verification_code_edt, StandInServer.store().lastCode(email));
        type(register, R.id.register_password_edt, "secret12");
        type(register, R.id.register_password_edt2, "secret12");
        click(register, R.id.cb_agree);
        click(register, R.id.register_next_button);
        await(register::isFinishing);
        shadowOf(login).receiveResult(registerIntent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        return next(MainActivity.class);
    }

    /** The home screen's tab views, in order. */
    public static ViewGroup tabs(Activity main) {
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabLayout2)).getChildAt(0);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper for ms of clock time while the app's io threads and the server work, and
     * the system's part (runSystem) between its steps.
     */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runSystem();
            Thread.sleep(20);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int t = 0; !done.getAsBoolean(); t += 20) {
            if (t > 30000) {
                throw new AssertionError("timed out");
            }
            idle(20);
        }
    }

    /** Waits until the program starts an activity of class c, and creates it as the system would. */
    public static <T extends Activity> T next(Class<T> c) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && !c.getName().equals(i.getComponent().getClassName())) {
                System.out.println("also started: " + i.getComponent().getClassName());
            }
            return i != null && c.getName().equals(i.getComponent().getClassName()) && (started[0] = i) != null;
        });
        return open(Robolectric.buildActivity(c, started[0]).setup());
    }

    /** Leaves screen top as the Back key does: top finishes, and below, which top covered, resumes. */
    public static void back(Activity top, Activity below) throws InterruptedException {
        top.onBackPressed();
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, below, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        idle(300);
    }

    /** Presses a control the way a user can: only when it is shown and enabled. */
    public static void click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        if (!v.isShown() || !v.isEnabled()) {
            throw new AssertionError(a.getResources().getResourceEntryName(id) + " cannot be pressed");
        }
        v.performClick();
        idle(100);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Prints the screen's visible texts and controls and saves its window as a PNG. */
    public static void show(Activity a, String name) throws Exception {
        idle(200);
        View root = a.getWindow().getDecorView();
        File png = new File("target/screens", String.format("%02d-%s.png", ++screen, name));
        System.out.println("== " + png.getName() + " (" + a.getClass().getSimpleName() + ")");
        print(root);
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            System.out.println("  field \"" + e.getText() + "\" hint \"" + e.getHint() + "\"");
        } else if (v instanceof CompoundButton) {
            CompoundButton c = (CompoundButton) v;
            System.out.println("  check [" + (c.isChecked() ? "x" : " ") + "] \"" + c.getText() + "\"");
        } else if (v instanceof Button) {
            System.out.println("  button \"" + ((Button) v).getText() + "\"");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println((v.isClickable() ? "  link \"" : "  text \"") + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
