/*
 * Handles two offline-map operations for an OfflineMapView2. It downloads a map file from a path
 * through AppUtils.download. It also asks the MapRepository model, with the user's token, to
 * generate a map file for a bounded area, reporting the returned OfflineMap or an error message.
 * Only the generation request is registered with addDisposable.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.MapDownloadView;
import app.contract.OfflineMapView;

import app.repository.MapRepository;

import app.mvp.BasePresenter;
import app.contract.OfflineMapView2;

public class OfflineMapPresenter extends BasePresenter implements MapDownloadView {
    public OfflineMapPresenter(OfflineMapView2 view) {
        super(view);
    }

    @Override
    protected OfflineMapView createModel() {
        return new MapRepository(context);
    }

    @Override
    public void download(String path) {
        AppUtils.download(path, false, true, new AppUtils.DownloadListener() {
            @Override
            public void onSuccess(String savePath) {
                if(view!=null){
                    ((OfflineMapView2) view).onDownloadSuccess(savePath);
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFail(String message) {
                if(view!=null){
                    ((OfflineMapView2) view).onDownloadFail(message);
                }
            }
        });
    }

    @Override
    public void generateMapFile(double minCenterLat, double minCenterLng, double maxCenterLat, double maxCenterLng, String provinceCode, String cityCode, String area, long size, double totalLat, double totalLng) {

        // Every call sends 3 as the second argument. The remaining values are forwarded unchanged,
        // in the order received.
        addDisposable(((OfflineMapView) model).generateMapFile(UserOperationManager.get().getToken(), 3,minCenterLat,
                minCenterLng, maxCenterLat, maxCenterLng, provinceCode, cityCode, area, size, totalLat, totalLng).compose(RxSchedulers.ioToMainThread()).subscribe(antiLostEntity -> {
                    onMapGenerateResult(antiLostEntity);
        }, throwable -> {
            onMapGenerateError(throwable);
        }));
    }

    /**
     * A rejected reply passes the server's message to onResponseMapGenerFail. onMapGenerateError
     * passes the throwable's message instead, which can be null.
     */
    private void onMapGenerateResult(BaseEntity<OfflineMap> offlineMapBaseEntity) {
        if (offlineMapBaseEntity.isSuccess()) {
            if (view != null) {
                ((OfflineMapView2) view).onResponseMapGenerSuccess(offlineMapBaseEntity.getData());
            }
        } else {
            if (view != null) {
                ((OfflineMapView2) view).onResponseMapGenerFail(offlineMapBaseEntity.getMessage());
            }
        }
    }

    private void onMapGenerateError(Throwable throwable) {
        if (view != null) {
            ((OfflineMapView2) view).onResponseMapGenerFail(throwable.getMessage());
        }
    }
}
