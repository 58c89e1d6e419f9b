package com.pelmebex.start.server;

import android.os.Handler;
import android.os.Looper;

import com.pelmebex.start.MgShortInitSuccess;

/**
 * Stand-in for the Mg short-play SDK: signs in with the short-play server (arguments: application,
 * app id, MgShortInitSuccess). No such server can be reached here, so start-up fails.
 */
public class MgShortInitServer implements MgMobiShortDispatcher.Server {

    @Override
    public void handle(Object[] args) {
        MgShortInitSuccess callback = (MgShortInitSuccess) args[2];
        new Handler(Looper.getMainLooper()).post(callback::onFailed);
    }
}
