/*
 * Exposes HealthDataRepository2 behavior under the ServerDataApi2 contract, adding nothing beyond
 * the Context.
 */
package app.repository;

import android.content.Context;

import app.contract.ServerDataApi2;

public class ApiServiceImplW0 extends HealthDataRepository2 implements ServerDataApi2 {

    public ApiServiceImplW0(Context context) {
        super(context);
    }
}
