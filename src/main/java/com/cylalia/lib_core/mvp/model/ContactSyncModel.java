/*
 * Stores contacts in the local database, where each contact's order field fixes its position in
 * the list.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.ContactSyncContract;
import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class ContactSyncModel extends BluetoothDataModel implements ContactSyncContract {
    public ContactSyncModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getContactDataFromDao() {
        List<ContactData> query = getAppDatabase().contactDao().query(UserOperationManager.get().getUid());
        // Ascending by order, so a list saved as A, B, C reads back as A, B, C.
        Collections.sort(query, (left, right) ->
                left.getOrder() - right.getOrder());
        return Flowable.just(query);
    }

    @Override
    public ContactData saveContactDataToDao(ContactData contactData) {
        getAppDatabase().contactDao().insert(contactData);
        return contactData;
    }

    @Override
    public synchronized List saveContactDataListToDao(List list) {
        // The table is cleared first, so an empty list leaves no contacts; each element must be a
        // ContactData or the cast below throws.
        getAppDatabase().contactDao().deleteAll();
        for (int i = 0; i < list.size(); i++) {
            ContactData contactData = (ContactData) list.get(i);
            // Numbers positions from 1 in list order, which getContactDataFromDao later sorts on.
            contactData.setOrder(i + 1);
        }
        getAppDatabase().contactDao().insertAll(list);
        return list;
    }
}
