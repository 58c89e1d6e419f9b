package device;

/**
 * Link-level frames of the HeTang band. A link header is 8 bytes: 0xAB, flags, payload length
 * (2 bytes), check value (2 bytes) and sequence number (2 bytes), high bytes first, the layout
 * the ECG operation reads.
 */
public final class PacketCodec {

    private static final int FLAG_ACK = 0x10;
    private static final int FLAG_ERROR = 0x20;

    private PacketCodec() {
    }

    /**
     * The acknowledgement of the frame with sequence number seq; error marks it as refused.
     */
    public static byte[] encode(boolean error, int seq) {
        return new byte[]{
                (byte) 0xAB,
                (byte) (FLAG_ACK | (error ? FLAG_ERROR : 0)),
                0, 0,
                0, 0,
                (byte) (seq >> 8), (byte) seq};
    }
}
