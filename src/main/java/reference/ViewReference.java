package reference;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view held weakly, so tracking an ad view does not keep its screen alive.
 */
public class ViewReference extends WeakReference<View> {

    public ViewReference(View view) {
        super(view);
    }
}
