/*
 * Exposes HealthDataRepository2 behavior under the HealthDataApi contract, adding nothing beyond
 * the Context.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataApi;

public class ApiServiceImplV1 extends HealthDataRepository2 implements HealthDataApi {

    public ApiServiceImplV1(Context context) {
        super(context);
    }
}
