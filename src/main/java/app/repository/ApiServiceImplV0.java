/*
 * Exposes HealthDataRepository2 behavior under the HealthRepository contract, adding nothing
 * beyond the Context.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthRepository;

public class ApiServiceImplV0 extends HealthDataRepository2 implements HealthRepository {

    public ApiServiceImplV0(Context context) {
        super(context);
    }
}
