/*
 * Static helpers that keep the current user's ContactData list in contactDao, where each entry's
 * order holds its 1-based position. Reads come back sorted by order. Saving a list clears the
 * table and reinserts the list renumbered, and deleting reloads the list, removes the entry in
 * memory and saves the rest.
 */
package com.cylalia.lib_core.rn.device.pressenter;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;

import java.util.Collections;
import java.util.List;

public class ContractPresenter {
  private static final String TAG = "ContractPresenter";
  protected static AppDatabase getDB(Context context) {
    return AppDatabase.getInstance(context);
  }

  public static void deleteContactDataToDao(Context context, ContactData contactData) {
    List<ContactData> datas = getContactDataFromDao(context);
    // remove relies on ContactData's equals to match the freshly loaded copy. If nothing matches,
    // nothing is removed, but the list is still rewritten.
    datas.remove(contactData);
    saveContactDataListToDao(context, datas);
  }

  public static List<ContactData> getContactDataFromDao(Context context) {
    List<ContactData> datas = getDB(context).contactDao().query(UserOperationManager.get().getUid());
    // The comparator subtracts orders, so orders 2 and 5 give -3 and the entry with order 2 sorts
    // first.
    Collections.sort(datas, (contactData, t1) -> contactData.getOrder() - t1.getOrder());
    return datas;
  }

  public static ContactData saveContactDataToDao(Context context , ContactData contactData) {
    getDB(context).contactDao().insert(contactData);
    return contactData;
  }

  public static List<ContactData> saveContactDataListToDao(Context context, List<ContactData> contactData) {
    // The table is cleared first so the renumbered list replaces the old rows; for example, a list
    // of three entries gets orders 1, 2 and 3.
    getDB(context).contactDao().deleteAll();
    for (int i = 0; i < contactData.size(); i++) {
      ContactData c = contactData.get(i);
      c.setOrder(i + 1);
    }
    getDB(context).contactDao().insertAll(contactData);

    return contactData;
  }
}
