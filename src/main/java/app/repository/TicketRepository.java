/*
 * Pages through the current user's tickets with the token read at call time, composed with
 * RxSchedulers.ioToMainThread().
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataRepository2;

import io.reactivex.Flowable;

public class TicketRepository extends ApiServiceBase implements DataRepository2 {
    public TicketRepository(Context context) {
        super(context);
    }


    @Override
    public Flowable queryTicket(int pageNo, int pageSize, Integer type, Integer ticketStatus) {
        // Fixed values 1 and 1000 are always sent alongside the caller's page values. A null type
        // or ticketStatus passes through unchanged.
        return getApi2().queryTicket(UserOperationManager.get().getToken(), pageNo, pageSize, 1, 1000, type, ticketStatus)
                .compose(RxSchedulers.ioToMainThread());
    }
}
