package com.cylalia.lib_core.mvp.presenter;

import contract.IWatchPresenter;
import app.contract.WatchModel;
import contract.WatchView;

import app.repository.ServiceRepository;

/**
 * Adds nothing of its own; it only supplies a ServiceRepository as the model.
 */
public class WatchPresenter extends BluetoothDataPresenter<WatchView, WatchModel>  implements IWatchPresenter {
    public WatchPresenter(WatchView view) {
        super(view);
    }


    @Override
    protected WatchModel createModel() {
        return new ServiceRepository(context);
    }

}
