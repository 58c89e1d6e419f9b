package com.pelmebex.start.server;

/**
 * Stand-in for the Mg short-play SDK: runs a request of the short-play server with its arguments,
 * and passes on results the screens report.
 */
public final class MgMobiShortDispatcher {

    /** A request of the short-play server. */
    public interface Server {
        void handle(Object[] args);
    }

    private MgMobiShortDispatcher() {
    }

    public static void dispatcher(Server server, Object[] args) {
        server.handle(args);
    }

    /** No one listens for screen results here. */
    public static void dispatcherResult(String result, Object data) {
    }
}
