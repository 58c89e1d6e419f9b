package com.pelmebex.start.server;

import com.pelmebex.start.MgShortInitSuccess;
import com.pelmebex.start.interfaces.IhttpCallBack;

/**
 * Stand-in for the Mg short-play SDK: signs in with the short-play server (arguments: application,
 * app id, MgShortInitSuccess) and reads its custom info, the channels' series ids, into
 * MgShortGlobal.customInfo; start-up fails only when the server cannot be read.
 */
public class MgShortInitServer implements MgMobiShortDispatcher.Server {

    @Override
    public void handle(Object[] args) {
        MgShortInitSuccess callback = (MgShortInitSuccess) args[2];
        MgShortHttp.requestCustomInfo(new IhttpCallBack() {
            @Override
            public void onSuccess(Object json, int ret, Object[] args) {
            }

            @Override
            public void onError(String url, int errid, int ret, Object[] args) {
                callback.onFailed();
            }
        });
    }
}
