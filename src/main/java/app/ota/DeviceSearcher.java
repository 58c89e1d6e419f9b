/*
 * Declares a Bluetooth device search started with optional name and pattern strings and a
 * duration; found devices or integer error codes reach a listener, and the search can be cancelled
 * or reset.
 */
package app.ota;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DeviceSearcher {
    void reset();
    void cancel();
    void setListener(SearchListener listener);
    void startSearch(@Nullable String targetNames, @Nullable String targetRegex, int duration);

    interface SearchListener {
        void onDeviceFound(@NonNull BluetoothDevice device);
        void onError(int error);
    }
}
