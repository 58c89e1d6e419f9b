/*
 * Logs the outcome of a Strava data send at error level, using BluetoothDataPresenter's static
 * tag. Each message is a failure or success prefix followed by the response JSON, and both methods
 * return 0. A null jsonObject would throw NullPointerException at toString. The presenter
 * reference is kept but not read.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.tallaren.mas.callback.TallarenResolver;
import com.cylalia.lib_core.tool.LogUtils;

import org.json.JSONObject;

class StravaSendTraceLogger implements TallarenResolver {
    final BluetoothDataPresenter presenter;

    StravaSendTraceLogger(final BluetoothDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer onFailed(JSONObject jsonObject) {
        final String tag = BluetoothDataPresenter.getTag();
        final StringBuilder sb = new StringBuilder();
        sb.append("strava数据发送失败：");
        sb.append(jsonObject.toString());
        LogUtils.e(tag, sb.toString());
        return 0;
    }

    @Override
    public Integer onSuccess(JSONObject jsonObject) {
        final String tag = BluetoothDataPresenter.getTag();
        final StringBuilder sb = new StringBuilder();
        sb.append("strava数据发送成功：");
        sb.append(jsonObject.toString());
        LogUtils.e(tag, sb.toString());
        return 0;
    }
}
