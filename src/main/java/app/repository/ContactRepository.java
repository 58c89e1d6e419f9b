/*
 * Stores contacts in the local database and reads them back for the current user in saved order.
 * Saving a list replaces every stored contact and numbers the entries 1, 2, 3 in list order.
 * Reading sorts by that number, so the list comes back as it was saved.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.common.UserOperationManager;

import app.contract.HealthDataPresenter3;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

public class ContactRepository extends ApiServiceBase implements HealthDataPresenter3 {
    public ContactRepository(Context context) {
        super(context);
    }

    @Override
    public synchronized List saveContactDataListToDao(List contactDataList) {
        // Deleting every row first means contacts left out of the new list disappear. Synchronized
        // stops two replacements from interleaving their delete and insert steps.
        getDatabase().contactDao().deleteAll();
        int order = 0;
        for (int i = 0; i < contactDataList.size(); i++) {
            ((ContactData) contactDataList.get(i)).setOrder(++order);
        }
        getDatabase().contactDao().insertAll(contactDataList);
        return contactDataList;
    }

    @Override
    public ContactData saveContactDataToDao(ContactData contactData) {
        getDatabase().contactDao().insert(contactData);
        return contactData;
    }

    @Override
    public Flowable getContactDataFromDao() {
        List<ContactData> contactData = getDatabase().contactDao().query(UserOperationManager.get().getUid());
        contactData.sort(Comparator.comparingLong(new ContactOrderComparator()));
        return Flowable.just(contactData);
    }
}
