/*
 * Exposes HealthDataRepository2 behavior under the DataRepository3 contract, adding nothing beyond
 * the Context.
 */
package app.repository;

import android.content.Context;

import app.contract.DataRepository3;

public class ApiServiceImplY0 extends HealthDataRepository2 implements DataRepository3 {

    public ApiServiceImplY0(Context context) {
        super(context);
    }
}
