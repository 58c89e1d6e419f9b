package com.cylalia.lib_core.mvp.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the firmware screen hands to the DFU initiator to run a Nordic DFU update in. The
 * update itself is driven by the DFU library; this service only hosts it, so it stops once the
 * start request has been handed over.
 */
public class DfuService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
