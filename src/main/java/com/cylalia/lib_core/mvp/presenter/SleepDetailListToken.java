/*
 * Captures the generic type List<ServerSleepDetailBean> through TypeToken subclassing, so Gson can
 * deserialize a typed list. The presenter is only stored.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.http.bean.ServerSleepDetailBean;

import java.util.List;

/**
 * SleepDetail集合的TypeToken
 */
class SleepDetailListToken extends TypeToken<List<ServerSleepDetailBean>> {
    final BluetoothDataPresenter presenter;

    SleepDetailListToken(final BluetoothDataPresenter presenter) {
        this.presenter = presenter;
    }
}
