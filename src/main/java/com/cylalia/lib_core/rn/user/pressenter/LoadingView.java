package com.cylalia.lib_core.rn.user.pressenter;

import app.mvp.BaseView;

/**
 * What MensturalPresenter tells the React Native user module: whether the menstrual record
 * reached the server.
 */
public interface LoadingView extends BaseView {

    void onSetSuccess();

    void onSetFail();
}
