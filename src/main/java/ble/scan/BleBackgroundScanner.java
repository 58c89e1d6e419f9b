/*
 * Contract for scans whose results arrive through a PendingIntent instead of a live callback.
 * Start and stop both take that intent and need API 26, and onScanResultReceived turns a delivered
 * Intent back into ScanResult2 objects.
 */
package ble.scan;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.util.List;

public interface BleBackgroundScanner {

    @RequiresApi(26)
    void scanBleDeviceInBackground(@NonNull PendingIntent callbackIntent, ScanSettings scanSettings, ScanFilter... scanFilters);

    @RequiresApi(26)
    void stopBackgroundBleScan(@NonNull PendingIntent callbackIntent);

    List<ScanResult2> onScanResultReceived(@NonNull Intent intent);

}
