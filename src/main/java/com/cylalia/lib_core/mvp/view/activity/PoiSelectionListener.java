/*
 * Receives the search dialog's callbacks for MapOfflineSearchActivity. Typed text goes to the AMap
 * POI search or to Google autocomplete, depending on the activity's map choice, and a tapped row
 * moves the active map to that result and closes the dialog. It reaches the activity's private
 * state only through the activity's package-private static helpers.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.text.TextUtils;

import com.amap.api.maps.CameraUpdateFactory;
import com.cylalia.lib_core.widgets.MapSearchDialog;

class PoiSelectionListener implements MapSearchDialog.SearchCallback {
    final MapOfflineSearchActivity activity;

    PoiSelectionListener(MapOfflineSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String searchText) {
        // Empty text starts no search and leaves the last results in place.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        if (MapOfflineSearchActivity.isUseAmap(activity)) {
            MapOfflineSearchActivity.invokeSearchPoi(activity, searchText);
        } else {
            MapOfflineSearchActivity.invokeAutocomplete(activity, searchText);
        }
    }

    @Override
    public void onSure(final int position) {
        // Selection runs on the UI thread because it moves the map camera and dismisses the
        // dialog.
        activity.runOnUiThread(() -> selectResult(position));
    }

    private void selectResult(int position) {
        // 选中搜索结果
        if (!MapOfflineSearchActivity.getBeans(activity).isEmpty() && MapOfflineSearchActivity.getBeans(activity).size() > position) {
            MapOfflineSearchActivity.setSelectedBean(activity, MapOfflineSearchActivity.getBeans(activity).get(position));
            MapOfflineSearchActivity.setHasSelection(activity, true);

            // 根据使用的地图类型移动相机
            if (MapOfflineSearchActivity.isUseAmap(activity)) {
                // 高德地图移动相机
                MapOfflineSearchActivity.getAMap(activity).animateCamera(CameraUpdateFactory.newLatLng(new com.amap.api.maps.model.LatLng(MapOfflineSearchActivity.getSelectedBean(activity).getLatitude(), MapOfflineSearchActivity.getSelectedBean(activity).getLongitude())));
            } else {
                // Google地图移动相机
                MapOfflineSearchActivity.getGoogleMap(activity).moveCamera(com.google.android.gms.maps.CameraUpdateFactory
                        .newLatLng(new com.google.android.gms.maps.model.LatLng(MapOfflineSearchActivity.getSelectedBean(activity).getLatitude(), MapOfflineSearchActivity.getSelectedBean(activity).getLongitude())));
            }
        }
        MapOfflineSearchActivity.getSearchPopup(activity).dismiss();
    }
}
