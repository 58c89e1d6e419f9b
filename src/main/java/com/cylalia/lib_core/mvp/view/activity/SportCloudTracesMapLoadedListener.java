/*
 * Once the owner's Google map has finished loading, requests a snapshot of it, which is passed on
 * to the activity's processSnapshot.
 */
package com.cylalia.lib_core.mvp.view.activity;

import com.google.android.gms.maps.GoogleMap;

class SportCloudTracesMapLoadedListener implements GoogleMap.OnMapLoadedCallback {

    final SportCloudTracesActivity owner;

    SportCloudTracesMapLoadedListener(SportCloudTracesActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onMapLoaded() {
        SportCloudTracesActivity.getGoogleMap(owner).snapshot(new SportCloudTracesSnapshotListener(this));
    }
}
