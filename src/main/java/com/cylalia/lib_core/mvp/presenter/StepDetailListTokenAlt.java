/*
 * Captures the generic type List<ServerStepDetailBean> through TypeToken subclassing, so Gson can
 * deserialize a typed list. The presenter is only stored.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.http.bean.ServerStepDetailBean;

import java.util.List;

/**
 * StepDetail集合的TypeToken
 */
class StepDetailListTokenAlt extends TypeToken<List<ServerStepDetailBean>> {
    final BluetoothDataPresenter presenter;

    StepDetailListTokenAlt(final BluetoothDataPresenter presenter) {
        this.presenter = presenter;
    }
}
