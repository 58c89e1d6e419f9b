/*
 * Exposes HealthDataRepository2 behavior under the HealthDataModel2 contract, adding nothing
 * beyond the Context.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataModel2;

public class ApiServiceImplY1 extends HealthDataRepository2 implements HealthDataModel2 {

    public ApiServiceImplY1(Context context) {
        super(context);
    }
}
