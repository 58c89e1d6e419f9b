package bluzlog;

/**
 * Stand-in for Actions Semi iBluz SDK: the device log engine, under the package name the code
 * imports it by. The code uses only its listener type.
 */
public class LogEngine {

    /**
     * Hears the log lines and state of a device's log transfer.
     */
    public interface LogListener {

        void onLogByteMessage(byte[] bytes);

        void onError(int code, String message);

        void onLogMessage(int level, String tag, String message);

        void onLogStop();

        void onStatus(int status);
    }
}
