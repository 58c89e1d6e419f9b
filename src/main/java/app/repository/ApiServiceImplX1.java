/*
 * Exposes HealthDataRepository2 behavior under the HealthDataRepository contract, adding nothing
 * beyond the Context.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataRepository;

public class ApiServiceImplX1 extends HealthDataRepository2 implements HealthDataRepository {

    public ApiServiceImplX1(Context context) {
        super(context);
    }
}
