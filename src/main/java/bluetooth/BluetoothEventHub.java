package bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cylalia.lib_core.MyApp;

/**
 * Pairs the watch's audio part and passes the system's bond, audio profile and link events on
 * to one listener.
 */
public class BluetoothEventHub {

    private static volatile BluetoothEventHub instance;

    private BluetoothEventListener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothEventListener current = listener;
            if (current == null) {
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                current.onBondStateChanged(device, intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                current.onConnectionState(device, BluetoothProfile.A2DP, intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                current.onConnectionState(device, BluetoothProfile.HEADSET, intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                current.onBleDisconnect();
            }
        }
    };

    private BluetoothEventHub() {
    }

    public static BluetoothEventHub getInstance() {
        if (instance == null) {
            synchronized (BluetoothEventHub.class) {
                if (instance == null) {
                    instance = new BluetoothEventHub();
                }
            }
        }
        return instance;
    }

    public void setListener(BluetoothEventListener listener) {
        this.listener = listener;
    }

    /**
     * Starts listening and asks the system to pair the device if it is not paired yet; the audio
     * profiles connect to a paired device on their own.
     */
    public void connect(BluetoothDevice device) {
        register(MyApp.getInstance().getApplicationContext());
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            device.createBond();
        }
    }

    private void register(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * Hears the events of the paired audio device.
     */
    public interface BluetoothEventListener {
        void onBondStateChanged(BluetoothDevice device, int bondState);

        void onConnectionState(BluetoothDevice device, int profile, int state);

        void onBleDisconnect();
    }
}
