/*
 * Queries one page of tickets, optionally filtered by status and type, and reports the result to a
 * DataSyncView2. queryTicket passes its arguments to the TicketRepository model, and the response
 * is handled on the main thread. Success passes the TicketResult to the view. Anything else calls
 * onResponseTicketFail.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataRepository2;
import app.contract.HealthDataPresenter5;
import app.contract.DataSyncView2;

import app.repository.TicketRepository;

public class TicketPresenter extends BluetoothDataPresenter implements HealthDataPresenter5 {
    public TicketPresenter(DataSyncView2 view) {
        super(view);
    }

    @Override
    protected DataRepository2 createModel() {
        return new TicketRepository(context);
    }

    @Override
    public void queryTicket(int pageNum, int pageSize, Integer status, Integer type) {
        // status and type are boxed Integers passed through unchanged, so null filters reach the
        // model as null.
        this.addDisposable(((DataRepository2) model).queryTicket(pageNum,pageSize,status,type)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleTicketResult,this::handleTicketError));
    }

    private void handleTicketResult(BaseEntity<TicketResult> data) {
        // A null entity is treated the same as a failed one.
        if(data!= null && data.isSuccess()){
            if(view!=null){
                ((DataSyncView2) view).onResponseTicketData(data.getData());
            }
        }else if(view!=null){
            ((DataSyncView2) view).onResponseTicketFail();
        }
    }

    private void handleTicketError(Throwable throwable) {
        // The throwable's message is logged before the view is told of the failure.
        Logger.logInfo("hq",throwable.getMessage());
        if(view!=null){
            ((DataSyncView2) view).onResponseTicketFail();
        }
    }
}
