/*
 * Binds the HealthDataService contract to the shared ApiServiceBase setup and adds no members of
 * its own.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataService;

public class ExtraRepository extends ApiServiceBase implements HealthDataService {
    public ExtraRepository(Context context) {
        super(context);
    }
}
