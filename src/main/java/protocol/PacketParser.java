package protocol;

/**
 * Reads the headers of the HeTang band's sync data.
 */
public final class PacketParser {

    private PacketParser() {
    }

    /**
     * Reads an 8-byte block header: byte 0, masked with typeMask, is the type and bytes 6 and 7,
     * high byte first, the count of values that follow. The header is filled in, or a new one
     * when null, and its index starts at 0.
     */
    public static SyncParser.SyncHeader parseSyncHeader(byte[] bytes, byte typeMask, SyncParser.SyncHeader header) {
        if (header == null) {
            header = new SyncParser.SyncHeader();
        }
        header.setType(bytes[0] & typeMask);
        header.count = (bytes[6] & 0xFF) << 8 | (bytes[7] & 0xFF);
        header.index = 0;
        return header;
    }
}
