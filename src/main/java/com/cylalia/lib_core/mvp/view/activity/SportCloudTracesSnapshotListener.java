/*
 * Receives the map snapshot requested by SportCloudTracesMapLoadedListener and forwards the bitmap
 * to processSnapshot, reaching the activity only through that listener's owner.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

class SportCloudTracesSnapshotListener implements GoogleMap.SnapshotReadyCallback{

    final SportCloudTracesMapLoadedListener listener;

    SportCloudTracesSnapshotListener(SportCloudTracesMapLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot) {
        SportCloudTracesActivity.processSnapshot(listener.owner, snapshot);
    }
}
