package com.cylalia.lib_core.mvp.presenter;

import contract.SimpleModel;
import contract.SimplePresenterContract;

import contract.SimpleView;
import app.repository.SimpleRepository;

import app.mvp.BasePresenter;

public class ModelOnlyPresenter extends BasePresenter<SimpleModel, SimpleView> implements SimplePresenterContract {

    public ModelOnlyPresenter(SimpleView view) {
        super(view);
    }

    @Override
    protected SimpleModel createModel() {
        return new SimpleRepository(context);
    }

}
