/*
 * Only passes the context to ApiServiceBase and declares RxDataService, adding no methods.
 */
package app.repository;

import android.content.Context;

import app.contract.RxDataService;

public class WearableRepository extends ApiServiceBase implements RxDataService {
    public WearableRepository(Context context) {
        super(context);
    }
}
