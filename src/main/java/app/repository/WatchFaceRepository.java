/*
 * Only passes the context to ApiServiceBase and declares HealthDataApi3, adding no methods.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataApi3;

public class WatchFaceRepository extends ApiServiceBase implements HealthDataApi3 {
    public WatchFaceRepository(Context context) {
        super(context);
    }
}
