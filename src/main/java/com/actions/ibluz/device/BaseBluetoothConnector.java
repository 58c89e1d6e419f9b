/*
 * Drives bonding with a chosen Bluetooth device and reports progress to a ConnectionListener,
 * leaving the profile-level connection to subclasses. connect() either starts bonding or, for a
 * device already bonding or bonded, goes straight to onBondComplete. onBondComplete then hands an
 * existing profile connection to connectWithProfileConnected or arms a 15-second timeout. A
 * broadcast receiver registered in the constructor feeds bond-state changes into onBondComplete
 * and onBondStateChanged, and auto-confirms pairing requests for the target device. targetDevice,
 * bondingDevice and the timeout runnable are shared by these paths, and release() must be called
 * to cancel the timeout and unregister the receiver.
 */
package com.actions.ibluz.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class BaseBluetoothConnector implements BluetoothConnector {
    protected Context context = null;
    protected BluetoothAdapter bluetoothAdapter;
    /**
     * Device the caller asked to connect; bond completion and pairing confirmation only act on
     * broadcasts for this device, and it is cleared on timeout or when a bond is lost.
     */
    protected BluetoothDevice targetDevice = null;
    /**
     * Device named in the latest bond-state broadcast, or the target when connect() finds it
     * already bonded; every state update is reported against it.
     */
    protected BluetoothDevice bondingDevice = null;
    protected BluetoothDevice pendingDevice = null;

    protected ConnectionListener listener = null;
    /**
     * Consumed by tryConnectPending, which clears it once a pending device is present.
     */
    protected boolean connectPending = false;
    /**
     * When no target is set, lets tryConnectPending connect anyway.
     */
    protected boolean autoConnect = true;
    /**
     * Cleared by onBondComplete; while true, tryConnectPending does nothing.
     */
    protected boolean connecting = false;

    /**
     * Created on the constructing thread, so the timeout runnable runs on that thread's looper.
     */
    private Handler handler = new Handler();

    public BaseBluetoothConnector(Context ctx) {
        context = ctx;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The receiver is registered at construction, so every instance needs release() to
        // unregister it.
        registerReceiver();
    }

    @Override
    public void release() {
        handler.removeCallbacks(timeoutTask);
        unregisterReceiver();
    }

    public void setAutoConnect(boolean v) {
        autoConnect = v;
    }

    @Override
    public void setListener(ConnectionListener l) {
        listener = l;
    }

    @Override
    public void connect(BluetoothDevice device) {
        if (device == null) {
            return;
        }

        // The target is stored before branching so the bond receiver can recognise its broadcasts.
        targetDevice = device;
        final int bondState = targetDevice.getBondState();
        switch (bondState) {
            // Unbonded: start pairing; completion arrives later as a BOND_BONDED broadcast handled
            // by the receiver.
            case BluetoothDevice.BOND_NONE:
                bondDevice();
                break;

            // Already bonding or bonded: treated as bonded now; bondingDevice is only filled in if
            // no broadcast has set it yet.
            case BluetoothDevice.BOND_BONDING:
            case BluetoothDevice.BOND_BONDED:
                if (bondingDevice == null) {
                    bondingDevice = targetDevice;
                }

                onBondComplete();
                break;
        }
    }


    protected void notifyState(final int state) {
        if (listener != null) {
            listener.updateConnectionState(bondingDevice, state);
        }
    }

    /**
     * Removing the previous callback first keeps at most one timeout pending, 15 * 1000 ms out.
     * This implementation always returns true.
     */
    protected boolean scheduleTimeout() {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, 15 * 1000);
        return true;
    }

    /**
     * Forgetting the target stops later bond broadcasts from re-entering onBondComplete.
     */
    protected void onConnectTimeout() {
        handler.removeCallbacks(timeoutTask);
        notifyState(4);
        targetDevice = null;
    }

    // Maps the incoming state to the listener's connection state codes
    protected void onBondStateChanged(final int state) {
        switch (state) {
            case 2: {
                handler.removeCallbacks(timeoutTask);
                notifyState(1);
                break;
            }

            case 1:
                notifyState(2);
                break;

            case 0:
            case 3: {
                if (listener != null) {
                    // Listener disconnect is only requested when there is no target or the event
                    // concerns the target, so a lost bond on another device does not call it; the
                    // target is cleared either way.
                    if ((targetDevice == null)
                            || ((targetDevice != null) && (targetDevice.equals(bondingDevice)))) {
                        listener.disconnect();
                    }
                }

                targetDevice = null;
                notifyState(3);
                break;
            }

            case BluetoothDevice.BOND_BONDING: {
                notifyState(5);
                break;
            }
        }
    }

    protected void tryConnectPending() {
        // Synchronized so the pending flag is checked and cleared as one step.
        synchronized (this) {
            if (connectPending && !connecting) {
                if (pendingDevice != null) {
                    pendingDevice.equals(targetDevice);
                    // Connects if the pending device is the target, or if there is no target and
                    // autoConnect is on; a different target gets no connect, yet the flag is still
                    // cleared.
                    if (targetDevice != null && pendingDevice.equals(targetDevice)) {
                        notifyConnect();
                    } else if (targetDevice == null) {
                        if (autoConnect) {
                            notifyConnect();
                        }
                    }

                    connectPending = false;
                }
            }
        }
    }

    protected void notifyConnect() {
        if (listener != null) {
            listener.connect();
        }
    }

    /**
     * Reads the PAIRING_VARIANT_CONSENT constant by reflection over public fields; returns -1 if
     * it is absent or unreadable.
     */
    public static int getPairingVariantConsent() {
        Field[] fields = BluetoothDevice.class.getFields();

        int consent = -1;
        for (int i = 0; i < fields.length; ++i) {
            Field field = fields[i];

            int modifier = field.getModifiers();
            boolean isStatic = Modifier.isStatic(modifier);
            boolean isPublic = Modifier.isPublic(modifier);
            boolean isFinal = Modifier.isFinal(modifier);

            if (isStatic && isPublic && isFinal) {
                try {
                    if (field.getName().equals("PAIRING_VARIANT_CONSENT")) {
                        consent = field.getInt(null);
                        break;
                    }
                } catch (Exception e) {
                    e.toString();
                }
            }
        }
        return consent;
    }


    /**
     * Reached from connect() for bonded devices and from the receiver on BOND_BONDED for the
     * target. The timeout path reports failure after 15 seconds unless isDeviceConnected has
     * become true by then.
     */
    private void onBondComplete() {
        connecting = false;

        if (isDeviceConnected()) {
            connectWithProfileConnected(getConnectedDevice());
        } else {
            if (!scheduleTimeout()) {
                onConnectTimeout();
            }
        }
    }

    private void bondDevice() {
        try {
            // Discovery is cancelled before bonding; a createBond failure is only logged and
            // produces no listener callback.
            bluetoothAdapter.cancelDiscovery();
            targetDevice.createBond();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(bondReceiver, filter);
    }

    protected void unregisterReceiver() {
        context.unregisterReceiver(bondReceiver);
    }

    abstract protected boolean isDeviceConnected();

    @Override
    public abstract BluetoothDevice getConnectedDevice();

    private BroadcastReceiver bondReceiver = new BroadcastReceiver() {

        @SuppressWarnings("rawtypes")
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                // Bond completion is handled before bondingDevice is replaced and the raw state is
                // forwarded.
                if (state == BluetoothDevice.BOND_BONDED && device != null) {
                    // Copied to a local so the null check and the comparison see the same value.
                    final BluetoothDevice target = targetDevice;
                    if (target != null && device.equals(target)) {
                        onBondComplete();
                    }
                }

                // Set for every device, not only the target, so state updates name whichever
                // device the broadcast concerned.
                bondingDevice = device;
                onBondStateChanged(state);

            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int variant = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
                final BluetoothDevice target = targetDevice;
                // Confirmation is sent only for the target device, and only for passkey confirmation or
                // the consent variant.
                if (device != null && target != null && device.equals(target)
                        && ((variant == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) || (variant == getPairingVariantConsent()))) {
                    // Confirm the pairing request automatically via the hidden API
                    try {
                        Class cls = device.getClass();
                        Class[] param = {Boolean.TYPE};
                        // setPairingConfirmation(boolean) is looked up at runtime; any failure is
                        // only logged.
                        java.lang.reflect.Method method = cls.getMethod("setPairingConfirmation",
                                param);
                        Object[] args = {true};
                        method.invoke(device, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
                Parcelable[] uuids = intent.getParcelableArrayExtra(BluetoothDevice.EXTRA_UUID);
                for (int length = 0; length < uuids.length; length++) {
                    uuids[length].toString();
                }
            }
        }
    };

    /**
     * Runs 15 seconds after scheduleTimeout; a device that connected in the meantime is left
     * alone.
     */
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            if (!isDeviceConnected()) {
                onConnectTimeout();
            }
        }
    };

}
