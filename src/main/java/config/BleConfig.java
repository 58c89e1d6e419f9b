package config;

/**
 * The settings a connection's operation queue is built with. The queue reads none of them, so
 * there are none yet.
 */
public final class BleConfig {
}
