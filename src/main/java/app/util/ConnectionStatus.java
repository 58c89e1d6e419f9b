package app.util;

/**
 * The connection status SingletonHolder hands out; no caller reads a member of it.
 */
public class ConnectionStatus {
}
