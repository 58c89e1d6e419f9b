/*
 * Holds process-wide BLE state behind static accessors that throw until init has run. init takes
 * effect once per process, keyed on the stored application: it registers an activity counter,
 * reapplies the current debug setting, installs a global RxJava error handler, and then creates
 * the BLE client and the command helper. setDebug switches connection and logging settings between
 * two fixed profiles and works before or after init. The nested counter tracks started activities
 * so the class can report whether the app is in the foreground.
 */
package wristband;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import app.util.ConnectionManager;

import command.Command;

import app.log.BleLog2;

import common.AppLog;

public abstract class WristbandApplication extends Application {
    private static boolean debug;
    private static Application application;
    private static BleConnection bleHelper;
    private static RxBleClient bleClient;
    private static ActivityCounter activityCounter;
    private static boolean enabled = true;
    public static boolean customFlag = false;

    public WristbandApplication() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static RxBleClient getBleClient() {
        // This is set only inside init, so the call throws until init has run.
        if (bleClient == null) {
            throw new IllegalStateException("Please init WristbandApplication at first");
        } else {
            return bleClient;
        }
    }

    public static BleConnection getBleHelper() {
        if (bleHelper == null) {
            throw new IllegalStateException("Please init WristbandApplication at first");
        } else {
            return bleHelper;
        }
    }

    /**
     * The same helper as getBleHelper, under the name the notification listener uses.
     */
    public static BleConnection getWristbandManager() {
        return getBleHelper();
    }

    public static void init(Application app) {
        // Later calls with another Application are ignored, so the first instance is kept and the
        // lifecycle callbacks are registered only once.
        if (application == null) {
            application = app;
            activityCounter = new ActivityCounter();
            app.registerActivityLifecycleCallbacks(activityCounter);
            // Reapplies whatever setDebug stored before init, or false by default.
            setDebug(debug);
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    this.handleError(throwable);
                }

                private void handleError(Throwable throwable) throws Exception {
                    // Errors that RxJava could not deliver and that wrap a BleException are
                    // dropped; any other error is rethrown inside a new Exception.
                    if (throwable instanceof UndeliverableException && throwable.getCause() instanceof BleException) {
                        return;
                    }

                    throw new Exception(throwable);
                }
            });
            RxBleClient client = RxBleClient.create(application);
            bleClient = client;
            // Command is the BleConnection returned by getBleHelper and getWristbandManager.
            bleHelper = new Command();
        }
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isInForeground() {
        if (application != null) {
            // activityCounter is assigned in the same init branch as application, so it is
            // non-null here.
            return activityCounter.hasStartedActivity();
        } else {
            throw new IllegalStateException("Please init WristbandApplication at first");
        }
    }

    public static void setDebug(boolean value) {
        debug = value;
        ConnectionManager.Builder connectionBuilder;
        if (value) {
            // Debug profile: timeouts of 2, auto-connect on, and log level 2.
            connectionBuilder = (new ConnectionManager.Builder()).setConnectTimeout(2).setReadTimeout(2).setWriteTimeout(2).setAutoConnect(true);
            BleLog2.setConfig(connectionBuilder.build());
            AppLog.setLogLevel(2);
        } else {
            // Non-debug profile: Integer.MAX_VALUE for every timeout and for the log level, with
            // auto-connect off.
            connectionBuilder = (new ConnectionManager.Builder()).setConnectTimeout(Integer.MAX_VALUE).setReadTimeout(Integer.MAX_VALUE).setWriteTimeout(Integer.MAX_VALUE).setAutoConnect(false);
            BleLog2.setConfig(connectionBuilder.build());
            AppLog.setLogLevel(Integer.MAX_VALUE);
        }
    }

    public static Context getContext() {
        if (application == null) {
            throw new IllegalStateException("Please init WristbandApplication at first");
        } else {
            return application;
        }
    }

    /**
     * Counts started minus stopped activities, so the count is positive while any activity is
     * between onStart and onStop.
     */
    private static class ActivityCounter implements Application.ActivityLifecycleCallbacks {
        private int startedCount;

        public ActivityCounter() {
        }

        public boolean hasStartedActivity() {
            return this.startedCount > 0;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // If A starts, then B starts, then A stops, the count goes 1, 2, 1, and the app still
            // counts as in the foreground.
            ++this.startedCount;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            --this.startedCount;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
