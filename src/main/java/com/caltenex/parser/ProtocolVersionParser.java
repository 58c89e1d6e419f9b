/*
 * Maps a protocol name to a version. Only the exact -V2 and -V3 suffixed names map to V2 and V3;
 * every other string, including the bare base name, yields V1.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.type.CRPProtocolVersion;

public class ProtocolVersionParser {
    private static final String BASE_NAME = "MOYOUNG";
    private static final String V2_NAME = BASE_NAME + "-V2";
    private static final String V3_NAME = BASE_NAME + "-V3";

    private ProtocolVersionParser() {
    }

    public static CRPProtocolVersion parseProtocolVersion(String name) {
        switch (name) {
            case V2_NAME:
                return CRPProtocolVersion.V2;
            case V3_NAME:
                return CRPProtocolVersion.V3;
            default:
                return CRPProtocolVersion.V1;
        }
    }
}
