package com.pelmebex.start.server;

/**
 * Stand-in for the Mg short-play SDK: asks the short-play server for dramas (arguments: type,
 * offset, context, listener). No such server can be reached here, so no drama comes back.
 */
public class MgMobiGetShortInfoServer implements MgMobiShortDispatcher.Server {

    @Override
    public void handle(Object[] args) {
    }
}
