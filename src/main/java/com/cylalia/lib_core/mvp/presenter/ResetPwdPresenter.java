package com.cylalia.lib_core.mvp.presenter;

import app.contract.HealthDataApi;
import app.repository.ApiServiceImplV1;
import contract.ResetPwdContract;

/**
 * Presenter of the reset-password screen: the password is changed by phone or by email through
 * the account requests it shares with the other account screens.
 */
public class ResetPwdPresenter extends BluetoothDataPresenter implements ResetPwdContract.Presenter {

    public ResetPwdPresenter(ResetPwdContract.View2 view) {
        super(view);
    }

    @Override
    protected HealthDataApi createModel() {
        return new ApiServiceImplV1(context);
    }
}
