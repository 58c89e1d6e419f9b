/*
 * Reads and saves contact records through ContactRepository and reports each outcome to
 * HealthDataView8 callbacks. Reads and saves run through RxSchedulers.ioToMainThread and are
 * registered with addDisposable. A null result, an empty result and a stream error all map to the
 * same "empty" or "fail" callback. Every callback is guarded by a null check on the view.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.ContactDataPresenter;
import app.contract.HealthDataPresenter3;
import app.contract.HealthDataView8;
import app.repository.ContactRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class ContactPresenter extends BluetoothDataPresenter implements ContactDataPresenter {

    public ContactPresenter(HealthDataView8 view) {
        super(view);
    }

    @Override
    protected HealthDataPresenter3 createModel() {
        // Becomes `model`, which the request and save methods cast to HealthDataPresenter3.
        return new ContactRepository(context);
    }

    @Override
    public void requestContactData() {
        addDisposable(((HealthDataPresenter3) model).getContactDataFromDao()
                .compose(RxSchedulers.<List<ContactData>>ioToMainThread())
                .subscribe(
                        this::handleContactList,
                        this::handleContactListError));
    }

    private void handleContactList(List<ContactData> result) {
        // Both a null list and a zero-size list lead to onRequestContactDataEmpty, as does a read
        // error in the handler below. The view therefore cannot distinguish "no contacts stored"
        // from "read failed".
        if (result != null && result.size() > 0) {
            if (view != null) {
                ((HealthDataView8) view).onRequestContactDataSuccess(result);
            }
        } else {
            if (view != null) {
                ((HealthDataView8) view).onRequestContactDataEmpty();
            }
        }
    }

    private void handleContactListError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView8) view).onRequestContactDataEmpty();
        }
    }

    @Override
    public void saveContactData(ContactData contactData) {
        // fromCallable defers the save until subscription, so the DAO write runs on the IO
        // scheduler applied by compose.
        addDisposable(Flowable.fromCallable(() -> ((HealthDataPresenter3) model).saveContactDataToDao(contactData))
                .compose(RxSchedulers.<ContactData>ioToMainThread())
                .subscribe(
                        result -> handleSaveContactResult(contactData, result),
                        this::handleSaveContactError));
    }

    private void handleSaveContactResult(ContactData input, ContactData result) {
        // A non-null return counts as success, but the view receives the caller's input object
        // rather than the returned one.
        if (result != null) {
            if (view != null) {
                ((HealthDataView8) view).onSaveContactDataSuccess(input);
            }
        } else {
            if (view != null) {
                ((HealthDataView8) view).onSaveContactDataFail();
            }
        }
    }

    private void handleSaveContactError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView8) view).onSaveContactDataFail();
        }
    }

    @Override
    public void saveContactDataList(List<ContactData> contactDataList) {
        // A fresh list is made on each call; the saved results are copied into it before delivery,
        // so the view never holds the repository's returned list itself.
        List<ContactData> list = new ArrayList<>();
        // Flowable.just evaluates its argument immediately, so saveContactDataListToDao runs on
        // the calling thread before compose applies schedulers; only delivery moves to the main
        // thread. An exception thrown there propagates to the caller instead of reaching
        // handleSaveContactListError.
        addDisposable(Flowable.just(((HealthDataPresenter3) model).saveContactDataListToDao(contactDataList))
                .compose(RxSchedulers.<List<ContactData>>ioToMainThread())
                .subscribe(
                        result -> handleSaveContactListResult(list, result),
                        this::handleSaveContactListError));
    }

    private void handleSaveContactListResult(List<ContactData> acc, List<ContactData> result) {
        if (result != null && result.size() > 0) {
            if (view != null) {
                // The copy happens only when a view exists. A null or empty result goes to
                // onSaveContactDataListFail.
                acc.addAll(result);
                ((HealthDataView8) view).onSaveContactDataListSuccess(acc);
            }
        } else {
            if (view != null) {
                ((HealthDataView8) view).onSaveContactDataListFail();
            }
        }
    }

    private void handleSaveContactListError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView8) view).onSaveContactDataListFail();
        }
    }
}
