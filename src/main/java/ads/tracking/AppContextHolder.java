/*
 * Eagerly created singleton that holds the application-wide Context.
 */
package ads.tracking;

import android.content.Context;

public class AppContextHolder {
    private static AppContextHolder instance = new AppContextHolder();
    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not retained; null clears the stored value.
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
