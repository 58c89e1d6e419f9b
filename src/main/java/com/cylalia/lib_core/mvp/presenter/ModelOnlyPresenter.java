/*
 * Adds no requests of its own; it only binds the given RefreshableView to a SimpleRepository model
 * created in createModel, and all behaviour comes from BasePresenter.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.LifecycleCallbacks;
import app.contract.LifecycleAware;

import app.contract.RefreshableView;
import app.repository.SimpleRepository;

import app.mvp.BasePresenter;

public class ModelOnlyPresenter extends BasePresenter implements LifecycleAware {

    public ModelOnlyPresenter(RefreshableView view) {
        super(view);
    }

    @Override
    protected LifecycleCallbacks createModel() {
        return new SimpleRepository(context);
    }

}
