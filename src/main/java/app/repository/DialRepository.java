/*
 * Exposes the ApiServiceBase helpers under HealthDataPresenter4 and adds no methods.
 */
package app.repository;

import android.content.Context;

import app.contract.HealthDataPresenter4;

public class DialRepository extends ApiServiceBase implements HealthDataPresenter4 {

    public DialRepository(Context context) {
        super(context);
    }

}
