/*
 * Holds a command's raw bytes with a retry count and sequence id; toString prints the bytes as
 * lower-case hex.
 */
package app.ble.packet;

import com.cylalia.lib_core.tool.ByteHexUtils;

public class BleCmd {
    public byte[] content;
    public int retry;
    public int sequenceId;

    @Override
    public String toString() {
        return "BleCmdBean{" + "retry=" + retry + ", sequence_id=" + sequenceId + ", content=" + ByteHexUtils.toLowerHex(content) + '}';
    }
}
