/*
 * Fetches Palying banner and list data, sending the current user token with each request, and
 * forwards the results to a PalyingView. Both requests compose RxSchedulers.ioToMainThread and
 * register through addDisposable. Each treats a null or unsuccessful entity and a stream error
 * alike as failure.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.palying.PalyingInfo;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.PlayingBannerListView;
import app.contract.PalyingView;
import app.contract.PlayingPresenter;

import app.repository.PlayingRepository;

import java.util.List;

import app.mvp.BasePresenter;

/**
 * Requests arrive through PlayingBannerListView, and the model is typed PlayingPresenter; results
 * leave only through PalyingView callbacks.
 */
public class PalyingPresenter extends BasePresenter implements PlayingBannerListView {

    public PalyingPresenter(PalyingView view) {
        super(view);
    }

    @Override
    protected PlayingPresenter createModel() {
        return new PlayingRepository(context);
    }

    @Override
    public void onRequestPalyingBanner() {
        // The token is read from UserOperationManager on each call; this presenter does not store
        // it.
        addDisposable(((PlayingPresenter) model).onRequestPalyingBanner(UserOperationManager.get().getToken())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onPalyingBannerResult(entity),
                        e -> onPalyingBannerError(e))
        );
    }

    @Override
    public void onRequestPalyingList() {
        // Uses the same token lookup, plus the fixed arguments 0 and 999, which are passed as
        // given.
        addDisposable(((PlayingPresenter) model).onRequestPalyingList(UserOperationManager.get().getToken(), 0, 999)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onPalyingListResult(entity),
                        e -> onPalyingListError(e))
        );
    }

    private void onPalyingBannerResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                ((PalyingView)view).onRequestPalyingBannerSuccess((List) entity.getData());
            }
        }else {
            if (view != null){
                ((PalyingView)view).onRequestPalyingBannerFail();
            }
        }
    }

    private void onPalyingBannerError(Throwable e) {
        if (view != null){
            ((PalyingView)view).onRequestPalyingBannerFail();
        }
    }


    private void onPalyingListResult(BaseEntity entity) {
        if (entity != null && entity.isSuccess()){
            if (view != null){
                // Only the list inside PalyingInfo reaches the view; the wrapper itself is
                // discarded.
                PalyingInfo palyingInfo = (PalyingInfo) entity.getData();
                ((PalyingView)view).onRequestPalyingListSuccess(palyingInfo.getList());
            }
        }else {
            if (view != null){
                ((PalyingView)view).onRequestPalyingListFail();
            }
        }
    }

    private void onPalyingListError(Throwable e) {
        if (view != null){
            ((PalyingView)view).onRequestPalyingListFail();
        }
    }
}
