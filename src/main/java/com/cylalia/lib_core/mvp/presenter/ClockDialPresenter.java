/*
 * Fetches watch-face categories and watch-face lists for the signed-in user and reports each
 * result to the view as success, empty or failure. Each public request reads the stored token and
 * stops when it is empty. Otherwise it subscribes to the repository call on the IO scheduler,
 * delivers results on the main thread and registers the subscription through addDisposable. Both
 * response handlers follow the same rule: a successful entity with a non-empty list goes to the
 * success callback, and an empty list goes to the empty callback. A failed entity or a thrown
 * error goes to the fail callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.ClockDialView2;
import app.contract.ClockDialView;

import app.repository.ClockDialRepository;

import java.util.List;

import app.mvp.BasePresenter;
import app.contract.ClockDialView3;

/**
 * 表盘
 */
public class ClockDialPresenter extends BasePresenter implements ClockDialView2 {

    public ClockDialPresenter(ClockDialView3 view) {
        super(view);
    }

    /**
     * 数据仓库
     */
    @Override
    protected ClockDialView createModel() {
        // The repository built here becomes the model that both requests cast to ClockDialView.
        return new ClockDialRepository(context);
    }

    /**
     * 表盘分类
     */
    @Override
    public void getClockDialGroupList() {
        String token = UserOperationManager.get().getToken();
        // With no token, no request is sent and the view gets no callback at all, so the screen
        // keeps whatever state it had.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        addDisposable(((ClockDialView) model).getClockDialGroupList(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleClockDialGroupResponse, this::handleClockDialGroupError)
        );
    }

    private void handleClockDialGroupResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            List list = (List) baseEntity.getData();
            // A successful entity whose data is null reaches none of the three callbacks, and
            // neither does any result that arrives after the view is gone.
            if (list != null && view != null) {
                int dataLen = list.size();
                // The list is passed to the view as a raw List; its element type comes from the
                // repository.
                if (dataLen == 0) {
                    ((ClockDialView3) view).onRequestClockDialGroupEmpty();
                } else {
                    ((ClockDialView3) view).onRequestClockDialGroupSuccess(list);
                }
            }
        } else {
            if (view != null) {
                ((ClockDialView3) view).onRequestClockDialGroupFail();
            }
        }
    }

    private void handleClockDialGroupError(Throwable error) {
        if (view != null) {
            ((ClockDialView3) view).onRequestClockDialGroupFail();
        }
    }

    @Override
    public void getClockDialList(Long deviceType) {
        String token = UserOperationManager.get().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // deviceType is handed to the repository together with the token, exactly as the caller
        // passed it, including a null Long.
        addDisposable(((ClockDialView) model).getClockDialList(token, deviceType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleClockDialResponse, this::handleClockDialError)
        );
    }

    private void handleClockDialResponse(BaseEntity baseEntity) {
        if (baseEntity.isSuccess()) {
            List list = (List) baseEntity.getData();
            if (list != null && view != null) {
                int dataLen = list.size();
                if (dataLen == 0) {
                    ((ClockDialView3) view).onRequestClockDialEmpty();
                } else {
                    ((ClockDialView3) view).onRequestClockDialSuccess(list);
                }
            }
        } else {
            if (view != null) {
                ((ClockDialView3) view).onRequestClockDialFail();
            }
        }
    }

    private void handleClockDialError(Throwable error) {
        if (view != null) {
            ((ClockDialView3) view).onRequestClockDialFail();
        }
    }
}
