package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wandersnail easy BT: creates and keeps the classic (SPP) connections.
 */
public class BTManager {

    private static final BTManager INSTANCE = new BTManager();

    private final List<Connection> connections = new ArrayList<>();

    private BTManager() {
    }

    public static BTManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new connection to device's service, or null when there is no device.
     */
    public synchronized Connection createConnection(BluetoothDevice device, UUIDWrapper uuidWrapper,
                                                    EventObserver observer) {
        if (device == null || uuidWrapper == null) {
            return null;
        }
        Connection connection = new Connection(device, uuidWrapper, observer);
        connections.add(connection);
        return connection;
    }

    /**
     * Removes the bond with the device at address.
     */
    public void removeBond(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && BluetoothAdapter.checkBluetoothAddress(address)) {
            adapter.getRemoteDevice(address).removeBond();
        }
    }

    /**
     * Releases every connection.
     */
    public synchronized void destroy() {
        for (Connection connection : connections) {
            connection.release();
        }
        connections.clear();
    }
}
