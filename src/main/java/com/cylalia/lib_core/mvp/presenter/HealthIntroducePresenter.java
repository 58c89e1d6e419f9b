/*
 * Loads health introduction content: a list for a discover-item request and a single detail for a
 * category id. Each query runs the HealthIntroduceRepository call on IO with results on the main
 * thread, tracked by addDisposable. It then forwards the success data or a fail callback to the
 * HealthIntroduceView3.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.DiscoverItemRequest;
import com.cylalia.lib_core.http.bean.HealthIntroduceInfo;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthIntroduceView2;
import app.contract.HealthIntroduceView;

import repository.HealthIntroduceRepository;

import java.util.List;

import app.mvp.BasePresenter;
import app.contract.HealthIntroduceView3;

/**
 * 健康介绍
 */
public class HealthIntroducePresenter extends BasePresenter implements HealthIntroduceView2 {

    public HealthIntroducePresenter(HealthIntroduceView3 view) {
        super(view);
    }

    @Override
    protected HealthIntroduceView createModel() {
        return new HealthIntroduceRepository(context);
    }

    @Override
    public void queryHealthIntroduce(DiscoverItemRequest discoverItemRequest) {
        addDisposable(
                ((HealthIntroduceView) model).queryHealthIntroduce(discoverItemRequest)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleHealthIntroduceResponse, this::handleHealthIntroduceError)
        );
    }

    private void handleHealthIntroduceResponse(BaseEntity entity) {
        // A null entity also counts as failure. A successful one passes its data as a raw List
        // without checking for null or empty.
        if (entity != null && entity.isSuccess()) {
            if (view != null) {
                ((HealthIntroduceView3) view).onResponseHealthIntroduceData((List) entity.getData());
            }
        } else {
            if (view != null) {
                ((HealthIntroduceView3) view).onResponseHealthIntroduceFail();
            }
        }
    }

    private void handleHealthIntroduceError(Throwable error) {
        // Thrown errors and failed entities reach the same callback, so the view cannot tell them
        // apart.
        if (view != null) {
            ((HealthIntroduceView3) view).onResponseHealthIntroduceFail();
        }
    }

    @Override
    public void queryHealthIntroduceInfo(int categoryId) {
        addDisposable(
                ((HealthIntroduceView) model).queryHealthIntroduceInfo(categoryId)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleHealthIntroduceInfoResponse, this::handleHealthIntroduceInfoError)
        );
    }

    private void handleHealthIntroduceInfoResponse(BaseEntity entity) {
        // The data is cast to HealthIntroduceInfo; a successful entity with null data hands null
        // to the success callback.
        if (entity != null && entity.isSuccess()) {
            if (view != null) {
                ((HealthIntroduceView3) view).onResponseHealthIntroduceInfoData((HealthIntroduceInfo) entity.getData());
            }
        } else {
            if (view != null) {
                ((HealthIntroduceView3) view).onResponseHealthIntroduceInfoFail();
            }
        }
    }

    private void handleHealthIntroduceInfoError(Throwable error) {
        if (view != null) {
            ((HealthIntroduceView3) view).onResponseHealthIntroduceInfoFail();
        }
    }
}
