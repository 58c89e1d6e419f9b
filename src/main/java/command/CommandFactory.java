package command;

import protocol.Packet;

/**
 * Builds the request packets of the HeTang band's real-time measurements.
 */
public final class CommandFactory {

    private static final byte COMMAND_ID = 0x05;
    private static final byte KEY_REAL_TIME = 0x23;

    private CommandFactory() {
    }

    /**
     * Starts or stops the measurements of type (a set of flags, 16 for ECG) for duration minutes:
     * data [start ? 1 : 0][type][duration].
     */
    public static Packet createRealTimeCommand(int type, int duration, boolean start) {
        return new Packet(COMMAND_ID, KEY_REAL_TIME,
                new byte[]{(byte) (start ? 1 : 0), (byte) type, (byte) duration});
    }
}
