package app.repository;

import android.content.Context;

/**
 * The repositories' base under the name they extend: HealthDataRepository2's WearDataRepository
 * calls on the API clients, the map client and the Room database of app.mvp.BaseModel, released
 * when the presenter detaches.
 */
public abstract class ApiServiceBase extends HealthDataRepository2 {

    public ApiServiceBase(Context context) {
        super(context);
    }
}
