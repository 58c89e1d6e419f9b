/*
 * Only passes the context to ApiServiceBase and declares HealthDataModel3, adding no methods.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataModel3;

public class ServiceRepository extends ApiServiceBase implements HealthDataModel3 {
    public ServiceRepository(Context context) {
        super(context);
    }
}
