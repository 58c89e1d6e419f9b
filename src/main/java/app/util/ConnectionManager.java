package app.util;

/**
 * Connection settings handed out by {@link SingletonHolder}.
 */
public class ConnectionManager {
}
