/*
 * Lazily created process-wide instance; getInstance is synchronized, so concurrent first calls
 * still share one object.
 */
package app.util;

public class SingletonHolder {
    private static SingletonHolder instance;
    private SingletonHolder() {
    }
    public static synchronized SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        return instance;
    }

    public ConnectionManager getConfig() {
        return null;
    }

    public ConnectionStatus getStatus() {
        return null;
    }
}
