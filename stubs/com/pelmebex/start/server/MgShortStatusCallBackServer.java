package com.pelmebex.start.server;

/**
 * Stand-in for the Mg short-play SDK: registers the host's playlet status listener with the
 * short-play server (arguments: context, listener). No such server is here; nothing to register.
 */
public class MgShortStatusCallBackServer implements MgMobiShortDispatcher.Server {

    @Override
    public void handle(Object[] args) {
    }
}
