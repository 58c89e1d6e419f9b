package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Stand-in for wandersnail easy BT: a classic (RFCOMM/SPP) connection to one device, made with the
 * framework's BluetoothDevice.createRfcommSocketToServiceRecord. Connecting and reading run on
 * worker threads; events go to the observer on the main looper.
 */
public class Connection {

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_RELEASED = 3;

    private final BluetoothDevice device;
    private final UUIDWrapper uuidWrapper;
    private final EventObserver observer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile BluetoothSocket socket;
    private volatile int state = STATE_DISCONNECTED;
    private volatile boolean notify = true;

    Connection(BluetoothDevice device, UUIDWrapper uuidWrapper, EventObserver observer) {
        this.device = device;
        this.uuidWrapper = uuidWrapper;
        this.observer = observer;
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public void connect(ConnectCallback callback) {
        if (state == STATE_CONNECTING || state == STATE_CONNECTED || state == STATE_RELEASED) {
            return;
        }
        setState(STATE_CONNECTING);
        new Thread(() -> {
            try {
                BluetoothSocket opened = device.createRfcommSocketToServiceRecord(uuidWrapper.getUuid());
                opened.connect();
                socket = opened;
                setState(STATE_CONNECTED);
                handler.post(callback::onSuccess);
                read(opened);
            } catch (IOException | RuntimeException e) {
                setState(STATE_DISCONNECTED);
                handler.post(() -> callback.onFail(e.getMessage() != null ? e.getMessage() : "connect failed", e));
            }
        }, "SppConnect").start();
    }

    private void read(BluetoothSocket opened) {
        byte[] buffer = new byte[1024];
        try {
            InputStream input = opened.getInputStream();
            int count;
            while ((count = input.read(buffer)) > 0) {
                byte[] value = Arrays.copyOf(buffer, count);
                if (notify) {
                    handler.post(() -> observer.onRead(device, uuidWrapper, value));
                }
            }
        } catch (IOException ignored) {
            // The socket was closed or the link dropped.
        }
        if (socket == opened) {
            close();
            setState(STATE_DISCONNECTED);
        }
    }

    /**
     * Writes value; tag comes back in onWrite. callback is not used by the code and may be null.
     */
    public void write(String tag, byte[] value, Object callback) {
        boolean success = false;
        BluetoothSocket current = socket;
        if (current != null) {
            try {
                OutputStream output = current.getOutputStream();
                output.write(value);
                output.flush();
                success = true;
            } catch (IOException ignored) {
                // Reported through onWrite below.
            }
        }
        boolean written = success;
        if (notify) {
            handler.post(() -> observer.onWrite(device, uuidWrapper, tag, value, written));
        }
    }

    /**
     * Closes the connection without telling the observer.
     */
    public void releaseNoEvent() {
        notify = false;
        close();
        state = STATE_RELEASED;
    }

    void release() {
        close();
        setState(STATE_RELEASED);
    }

    private void close() {
        BluetoothSocket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // Nothing left to close.
            }
        }
    }

    private void setState(int value) {
        state = value;
        if (notify) {
            handler.post(() -> observer.onConnectionStateChanged(device, uuidWrapper, value));
        }
    }
}
