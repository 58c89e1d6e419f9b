/*
 * Ignores the result of a send: both onFailed and onSuccess discard the JSON and return 0. The
 * presenter it holds is never read here.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.tallaren.mas.callback.TallarenResolver;

import org.json.JSONObject;

class NoOpSendResolver implements TallarenResolver {
    final BluetoothDataPresenter presenter;

    NoOpSendResolver(final BluetoothDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer onFailed(JSONObject jsonObject)  {
        return 0;
    }

    @Override
    public Integer onSuccess(JSONObject jsonObject) {
        return 0;
    }
}
