/** Stand-in for AndroidX multidex: on the JVM every class is already loadable, so install does nothing. */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
