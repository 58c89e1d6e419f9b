package com.htsmart.wristband2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htsmart.wristband2.bean.ByteConvertible;
import com.htsmart.wristband2.bean.ConnectionError;
import com.htsmart.wristband2.bean.ConnectionState;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for HTSmart wristband SDK: the band manager. It links to the band through the
 * framework's BluetoothDevice.connectGatt and reports the link's states on the main looper; the
 * band counts as connected once its services are discovered. The settings it is given are kept as the band's current ones; while no band is
 * connected they fail with IllegalStateException.
 */
public class WristbandManager {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BehaviorSubject<ConnectionState> states = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> errors = PublishSubject.create();
    private final BluetoothGattCallback gattCallback = new GattCallback();
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private boolean connected;
    private String userId;
    private boolean bind;
    private boolean male;
    private int age;
    private float height;
    private float weight;
    private byte[] notificationConfig;
    private String weatherCity;
    private long weatherTime;
    private Object weather;
    private List<?> forecast;

    WristbandManager(Context context) {
        this.context = context;
    }

    /**
     * connect(device, userId, bindOrLogin, sex, age, height, weight)
     */
    public synchronized void connect(BluetoothDevice device, String userId, boolean bind, boolean male, int age,
                                     float height, float weight) {
        close();
        this.device = device;
        this.userId = userId;
        this.bind = bind;
        this.male = male;
        this.age = age;
        this.height = height;
        this.weight = weight;
        post(ConnectionState.CONNECTING);
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public synchronized void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        if (connected || states.getValue() != ConnectionState.DISCONNECTED) {
            connected = false;
            post(ConnectionState.DISCONNECTED);
        }
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized BluetoothDevice getConnectedDevice() {
        return connected ? device : null;
    }

    public Observable<ConnectionState> observerConnectionState() {
        return states;
    }

    public Observable<ConnectionError> observerConnectionError() {
        return errors;
    }

    public Completable setNotificationConfig(ByteConvertible config) {
        return Completable.fromAction(() -> {
            requireConnected();
            notificationConfig = config.getBytes();
        });
    }

    public Completable setUserInfo(boolean male, int age, float height, float weight) {
        return Completable.fromAction(() -> {
            requireConnected();
            this.male = male;
            this.age = age;
            this.height = height;
            this.weight = weight;
        });
    }

    /**
     * Sends the city's current weather and the daily forecast list.
     */
    public Completable setWeather(String city, long time, Object current, List<?> daily) {
        return Completable.fromAction(() -> {
            requireConnected();
            weatherCity = city;
            weatherTime = time;
            weather = current;
            forecast = daily;
        });
    }

    private synchronized void requireConnected() {
        if (!connected) {
            throw new IllegalStateException("wristband is not connected");
        }
    }

    private void post(ConnectionState state) {
        handler.post(() -> states.onNext(state));
    }

    /**
     * Receives the framework's GATT events, which may come on any thread, and handles those of the
     * current link on the main looper.
     */
    private class GattCallback extends BluetoothGattCallback {

        private void post(BluetoothGatt from, Runnable action) {
            handler.post(() -> {
                synchronized (WristbandManager.this) {
                    if (from == gatt) {
                        action.run();
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt from, int status, int newState) {
            post(from, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    from.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connected;
                    connected = false;
                    gatt.close();
                    gatt = null;
                    if (!wasConnected) {
                        errors.onNext(new ConnectionError(status));
                    }
                    states.onNext(ConnectionState.DISCONNECTED);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            post(from, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    states.onNext(ConnectionState.CONNECTED);
                } else {
                    from.disconnect();
                }
            });
        }
    }
}
