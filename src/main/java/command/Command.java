package command;

import android.bluetooth.BluetoothDevice;

import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.ConnectionState;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.WristbandNotification;

import java.util.List;

import app.queue.QueuedDevice;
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
import protocol.Packet;
import wristband.BleConnection;

/**
 * The band link of device type 4 that wristband.WristbandApplication hands out. The band is the
 * one the wristband SDK's manager (WristbandApplication.getWristbandManager(), which
 * WearBleManager connects) is linked to: this class follows that link's state from its first use
 * on, and keeps as the band's configuration the settings the band has taken since it connected.
 * The SDK's link carries no packets of its own, so the band here takes each request as it is
 * given and answers none. Requests fail with IllegalStateException while no band is connected.
 */
public class Command extends QueuedDevice implements BleConnection {

    private WristbandManager manager;
    private volatile HeTangBandConfig config;

    public Command() {
        super();
    }

    /**
     * The SDK's manager, watched from the first call on; the SDK is set up by the data service.
     */
    private synchronized WristbandManager manager() {
        if (manager == null) {
            WristbandManager sdkManager = WristbandApplication.getWristbandManager();
            manager = sdkManager;
            sdkManager.observerConnectionState().subscribe(this::onConnectionStateChanged);
        }
        return manager;
    }

    @Override
    protected void onConnectionStateChanged(ConnectionState connectionState) {
        if (connectionState == ConnectionState.CONNECTED) {
            config = new HeTangBandConfig();
        } else if (connectionState == ConnectionState.DISCONNECTED) {
            config = null;
        }
        super.onConnectionStateChanged(connectionState);
    }

    private HeTangBandConfig requireConfig() {
        HeTangBandConfig current = config;
        if (!isConnected() || current == null) {
            throw new IllegalStateException("wristband is not connected");
        }
        return current;
    }

    private Completable request(Runnable action) {
        return Completable.fromAction(action::run);
    }

    @Override
    public Completable writeBytes(byte[] bytes) {
        return request(this::requireConfig);
    }

    @Override
    public String getConnectedAddress() {
        BluetoothDevice device = manager().getConnectedDevice();
        return device != null ? device.getAddress() : null;
    }

    @Override
    public boolean isConnected() {
        return manager().isConnected();
    }

    @Override
    public void close() {
        manager().close();
    }

    @Override
    public HeTangBandConfig getWristbandConfig() {
        manager();
        return config;
    }

    @Override
    public Completable setUserInfo(boolean sex, int age, float height, float weight) {
        return request(this::requireConfig).andThen(manager().setUserInfo(sex, age, height, weight));
    }

    @Override
    public Completable setFunctionConfig(FlagSettings settings) {
        return request(() -> requireConfig().setFlags(settings));
    }

    @Override
    public Completable setNotificationConfig(FlagOnlySettings settings) {
        return request(() -> requireConfig().setNotifications(settings))
                .andThen(manager().setNotificationConfig(settings));
    }

    @Override
    public Completable setSedentaryConfig(ClampedSettings settings) {
        return request(() -> requireConfig().setSedentary(settings));
    }

    @Override
    public Completable setDrinkWaterConfig(IntervalWindowSettings settings) {
        return request(() -> requireConfig().setDrinkWater(settings));
    }

    @Override
    public Completable setNotDisturbConfig(RangeSettings settings) {
        return request(() -> requireConfig().setNoDisturb(settings));
    }

    @Override
    public Completable setHealthyConfig(BoundedWindowSettings settings) {
        return request(() -> requireConfig().setHealth(settings));
    }

    @Override
    public Completable setTurnWristLightingConfig(StartEndSettings settings) {
        return request(() -> requireConfig().setTurnWristLighting(settings));
    }

    @Override
    public Completable setCameraStatus(boolean enabled) {
        return request(this::requireConfig);
    }

    @Override
    public Completable setAlarmList(List<WristbandAlarm> alarms) {
        return request(this::requireConfig);
    }

    @Override
    public Completable setContactsList(List<SyncContact> contacts) {
        return request(this::requireConfig);
    }

    @Override
    public Completable sendWristbandNotification(WristbandNotification notification) {
        return request(this::requireConfig);
    }

    @Override
    public Completable findWristband() {
        return request(this::requireConfig);
    }

    /**
     * The band here has no upgrade mode, so it refuses (1).
     */
    @Override
    public Single<Integer> requestEnterOTA() {
        return request(this::requireConfig).toSingleDefault(1);
    }

    /**
     * The kind of packet a request waits for: its command id and key.
     */
    public static class ResponseType {
        private final byte commandId;
        private final byte key;

        public ResponseType(byte commandId, byte key) {
            this.commandId = commandId;
            this.key = key;
        }

        public byte getCommandId() {
            return commandId;
        }

        public boolean matches(Packet packet) {
            return packet.getCommandId() == commandId && packet.getKey() == key;
        }
    }
}
