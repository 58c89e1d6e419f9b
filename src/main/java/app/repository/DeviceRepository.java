/*
 * Only passes the context to ApiServiceBase and declares HealthDataApi2, adding no methods.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataApi2;

public class DeviceRepository extends ApiServiceBase implements HealthDataApi2 {

    public DeviceRepository(Context context) {
        super(context);
    }

}
