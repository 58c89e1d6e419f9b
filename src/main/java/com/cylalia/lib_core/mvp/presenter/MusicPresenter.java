/*
 * Shows music data in a WearDataView and passes music edits to the repository returned by
 * createModel. The downloaded list is read directly from the repository and handed to the view. A
 * device music request goes out through the WearBleManager sender, and nothing comes back to the
 * view here. A remote query runs as an Rx stream, and its outcome reaches the view as a list or as
 * a failure callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataView4;
import app.contract.UserServerRepository;
import app.contract.WearDataView;
import app.device.WearBleManager;
import app.repository.MusicRepository;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MusicRequest;
import com.cylalia.lib_core.http.bean.MusicResponse;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import java.util.List;

public class MusicPresenter extends BluetoothDataPresenter implements HealthDataView4 {

    /**
     * Label for the log lines written by the query handlers; it holds the simple class name.
     */
    private String tag = MusicPresenter.class.getSimpleName();

    public MusicPresenter(WearDataView view) {
        super(view);
    }

    @Override
    protected UserServerRepository createModel() {
        // Returns a MusicRepository typed as UserServerRepository, the type every method here
        // casts model to.
        return new MusicRepository(context);
    }

    @Override
    public void queryDownloadMusic() {
        // The repository returns a plain List rather than a stream, so the result is handed to the
        // view within this call.
        List<MusicData> list = ((UserServerRepository) model).queryDownloadMusic();
        ((WearDataView) view).onResponseMusic(list);
    }

    @Override
    public void queryDeviceMusic() {
        // Only sends the request through the BLE sender; no result is returned and the view is not
        // called here.
        WearBleManager.getInstance().getAlexaAckSender().requestDeviceMusic();
    }

    @Override
    public void add(MusicData data) {
        ((UserServerRepository) model).add(data);
    }

    @Override
    public void delete(MusicData data) {
        ((UserServerRepository) model).delete(data);
    }

    @Override
    public void queryMusic(String lastKey, MusicRequest req) {
        ((UserServerRepository) model).queryMusic(lastKey, req);
        // Stream results go to handleMusicQuery and stream errors to handleMusicQueryError; the
        // Disposable is passed to addDisposable.
        addDisposable(
                ((UserServerRepository) model).queryMusic(lastKey, req).compose(RxSchedulers.ioToMainThread()).subscribe(this::handleMusicQuery, this::handleMusicQueryError));
    }

    private void handleMusicQuery(BaseEntity baseEntity) {
        if (view != null) {
            // A null entity is treated the same as isSuccess false, so both cases end in
            // onQueryFail.
            if (baseEntity != null && baseEntity.isSuccess()) {
                Logger.logInfo(tag, "success");
                // On success the payload is taken to be a MusicResponse, and only its list is
                // passed on.
                MusicResponse musicResponse = (MusicResponse) baseEntity.getData();
                ((WearDataView) view).onQuerySuccess(musicResponse.getList());
            } else {
                Logger.logInfo(tag, "fail");
                ((WearDataView) view).onQueryFail();
            }
        }
    }

    private void handleMusicQueryError(Throwable throwable) {
        // Logs before the view check, so the error is recorded even when no view is attached.
        Logger.logInfo(tag, "error" + throwable.getMessage());
        if (view != null) {
            ((WearDataView) view).onQueryFail();
        }
    }

}
