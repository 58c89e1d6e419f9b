package com.caltenex.ble.conn.type;

/**
 * Protocol version the watch announces in its name.
 */
public enum CRPProtocolVersion {
    V1, V2, V3
}
