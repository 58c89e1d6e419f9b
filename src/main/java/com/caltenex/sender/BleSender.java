package com.caltenex.sender;

import com.caltenex.ble.conn.CRPBleConnection;
import com.caltenex.ble.util.BleLog;

/**
 * Sends a built command over the watch connection that is currently open. The parsers use it to
 * ask the watch for the next segment of a multi-part transfer.
 */
public class BleSender {

    private static final BleSender INSTANCE = new BleSender();

    private volatile CRPBleConnection connection;

    private BleSender() {
    }

    public static BleSender getInstance() {
        return INSTANCE;
    }

    public void setConnection(CRPBleConnection connection) {
        this.connection = connection;
    }

    /**
     * Forgets the connection if it is the given one.
     */
    public void clearConnection(CRPBleConnection connection) {
        if (this.connection == connection) {
            this.connection = null;
        }
    }

    /**
     * Commands without an open connection are dropped.
     */
    public void sendCommand(byte[] command) {
        CRPBleConnection current = connection;
        if (current == null) {
            BleLog.e("sendCommand: no connection");
            return;
        }
        current.sendCommand(command);
    }
}
