/** Stand-in for AndroidX core: the framework view calls behind ViewCompat. */
package androidx.core.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    public static boolean isAttachedToWindow(View view) {
        return view.isAttachedToWindow();
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
