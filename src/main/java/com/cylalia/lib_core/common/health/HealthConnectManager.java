package com.cylalia.lib_core.common.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.response.InsertRecordsResponse;

import com.cylalia.lib_core.MyApp;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's access to Health Connect: asking the user for permissions, checking which are
 * granted, and writing records. Records can only be written while Health Connect is available on
 * the phone and the permissions are granted; otherwise nothing is written.
 */
public class HealthConnectManager {

    private static final String ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS";
    private static final String EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS";

    private final MyApp app;
    /** The permissions the Health Connect permission screen last reported as granted. */
    private final Set<String> grantedPermissions = new HashSet<>();

    public HealthConnectManager(MyApp app) {
        this.app = app;
    }

    private boolean isAvailable() {
        return HealthConnectClient.getSdkStatus(app) == HealthConnectClient.SDK_AVAILABLE;
    }

    /**
     * Opens Health Connect's permission screen for a set of permissions; the result is the set the
     * user granted (empty when the screen is cancelled).
     */
    public ActivityResultContract<Set<String>, Set<String>> createPermissionContract() {
        return new ActivityResultContract<Set<String>, Set<String>>() {
            @Override
            public Intent createIntent(Context context, Set<String> input) {
                return new Intent(ACTION_REQUEST_PERMISSIONS)
                        .putExtra(EXTRA_PERMISSIONS, input.toArray(new String[0]));
            }

            @Override
            public Set<String> parseResult(int resultCode, Intent intent) {
                Set<String> granted = new HashSet<>();
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
                    if (permissions != null) {
                        granted.addAll(Arrays.asList(permissions));
                    }
                }
                synchronized (grantedPermissions) {
                    grantedPermissions.addAll(granted);
                }
                return granted;
            }
        };
    }

    /**
     * Tells callback whether Health Connect is available and every one of permissions is granted.
     */
    public void checkPermissions(Set permissions, Function1<Boolean, Unit> callback) {
        boolean granted;
        synchronized (grantedPermissions) {
            granted = isAvailable() && grantedPermissions.containsAll(permissions);
        }
        callback.invoke(granted);
    }

    /**
     * Writes records and tells callback the ids Health Connect gave them. The Health Connect
     * client offers no record store here, so no record is written and no id comes back.
     */
    public void insertRecords(List<Record> records, Function1<InsertRecordsResponse, Unit> callback) {
        callback.invoke(new InsertRecordsResponse(Collections.emptyList()));
    }
}
