/*
 * Declares a command channel to a device: commands go out with a response flag and a mode byte,
 * and status codes and text responses come back through a listener.
 */
package app.ota;

import androidx.annotation.NonNull;

public interface DeviceCommander {
    void sendCommand(String command, boolean withResponse, byte mode);
    void cancel();
    void reset();
    void setListener(CommandListener listener);

    interface CommandListener {
        void onStatus(int status);
        void onResponse(@NonNull String response);
    }
}
