package wristband;

import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.WristbandNotification;

import java.util.List;

import app.settings.window.BoundedWindowSettings;
import app.settings.window.ClampedSettings;
import app.settings.window.FlagOnlySettings;
import app.settings.window.FlagSettings;
import app.settings.window.IntervalWindowSettings;
import app.settings.window.RangeSettings;
import app.settings.window.StartEndSettings;
import config.HeTangBandConfig;
import contactmodel.SyncContact;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The band link of device type 4 as the screens use it: the band's current configuration and
 * the requests that change it. Each request runs when its Completable is subscribed and
 * completes when the band has taken it.
 */
public interface BleConnection {

    boolean isConnected();

    void close();

    /**
     * The configuration the band reported, or null before it did.
     */
    HeTangBandConfig getWristbandConfig();

    Completable setUserInfo(boolean sex, int age, float height, float weight);

    Completable setFunctionConfig(FlagSettings settings);

    Completable setNotificationConfig(FlagOnlySettings settings);

    Completable setSedentaryConfig(ClampedSettings settings);

    Completable setDrinkWaterConfig(IntervalWindowSettings settings);

    Completable setNotDisturbConfig(RangeSettings settings);

    Completable setHealthyConfig(BoundedWindowSettings settings);

    Completable setTurnWristLightingConfig(StartEndSettings settings);

    Completable setCameraStatus(boolean enabled);

    Completable setAlarmList(List<WristbandAlarm> alarms);

    Completable setContactsList(List<SyncContact> contacts);

    Completable sendWristbandNotification(WristbandNotification notification);

    Completable findWristband();

    /**
     * Asks the band to enter its upgrade mode; the band answers 0 when it did, 1 when it refused.
     */
    Single<Integer> requestEnterOTA();
}
