/*
 * Fetches sleep music lists and single track entries through the SleepMusicModel and relays them
 * to a SleepMusicView2. Both queries follow one pattern. The model's stream is run through
 * RxSchedulers.ioToMainThread(), and a non-null BaseEntity whose isSuccess is true has its data
 * cast to the expected response type. A null entity, an unsuccessful one or a stream error all go
 * to that query's fail callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.http.bean.SleepMusicResponse;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.SleepMusicView;
import app.contract.SleepMusicView2;

import app.repository.SleepMusicModel;

import app.mvp.BasePresenter;

public class SleepMusicPresenter extends BasePresenter implements SleepMusicView {

    public SleepMusicPresenter(SleepMusicView2 view) {
        super(view);
    }

    @Override
    protected app.contract.SleepMusicPresenter createModel() {
        return new SleepMusicModel(context);
    }

    @Override
    public void querySleepMusic(DiscoverItemRequest request) {
        addDisposable(((app.contract.SleepMusicPresenter) model).querySleepMusic(request).compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onSleepMusicListResult,
                        this::onSleepMusicListError));
    }

    private void onSleepMusicListError(Throwable throwable) {
        if (view!=null){
            ((SleepMusicView2)view).onResponseMusicListFail();
        }
    }

    private void onSleepMusicListResult(BaseEntity baseEntity) {
        if (baseEntity!=null&&baseEntity.isSuccess()){
            if (view!=null){
                ((SleepMusicView2)view).onResponseMusicListData((SleepMusicResponse)baseEntity.getData());
            }
        }else {
            if (view!=null){
                ((SleepMusicView2)view).onResponseMusicListFail();
            }
        }
    }

    @Override
    public void querySleepMusicInfo(int musicId) {
        addDisposable(((app.contract.SleepMusicPresenter) model).querySleepMusicInfo(musicId).compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onSleepMusicInfoResult,
                        this::onSleepMusicInfoError));
    }

    private void onSleepMusicInfoError(Throwable throwable) {
        if (view!=null){
            ((SleepMusicView2)view).onResponseMusicInfoFail();
        }
    }

    private void onSleepMusicInfoResult(BaseEntity baseEntity) {
        if (baseEntity!=null&&baseEntity.isSuccess()){
            if (view!=null){
                ((SleepMusicView2)view).onResponseMusicInfoData((SleepMusicInfo)baseEntity.getData());
            }
        }else {
            if (view!=null){
                ((SleepMusicView2)view).onResponseMusicInfoFail();
            }
        }
    }
}
