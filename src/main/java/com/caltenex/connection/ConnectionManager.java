package com.caltenex.connection;

/**
 * Link settings of the watch connection that the frame builder reads: the payload size of one
 * GATT write, which is the ATT MTU less its 3-byte header (20 until the MTU changes).
 */
public class ConnectionManager {

    private static final int ATT_HEADER_SIZE = 3;
    private static final int DEFAULT_PACKET_SIZE = 20;

    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private volatile int packetSize = DEFAULT_PACKET_SIZE;

    private ConnectionManager() {
    }

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    public int getPacketSize() {
        return packetSize;
    }

    /**
     * Takes the MTU the link agreed on.
     */
    public void setMtu(int mtu) {
        packetSize = mtu - ATT_HEADER_SIZE;
    }

    /**
     * Back to the default size, for a new link.
     */
    public void reset() {
        packetSize = DEFAULT_PACKET_SIZE;
    }
}
