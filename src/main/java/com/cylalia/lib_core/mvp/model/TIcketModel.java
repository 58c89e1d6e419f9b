/*
 * Queries the current user's tickets from the server, passing two fixed arguments, 1 and 1000,
 * between startNo and type. VipModel.queryTicket passes 1 and 1 in those places instead.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RxUtils;
import com.mgmobi.TicketContract;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

public class TIcketModel extends BluetoothDataModel implements TicketContract {
    public TIcketModel(Context context) {
        super(context);
    }

    @Override
    public Flowable queryTicket(int ticketStatus, int startNo, Integer type, Integer limit) {
        return getApiService().queryTicket(UserOperationManager.get().getToken(), ticketStatus, startNo, 1, 1000, type, limit).compose(RxUtils.applySchedulers());
    }
}
