/*
 * Extends the data-request presenter with contact operations: request contacts, save a single
 * ContactData, or save a list.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.ContactData;

import java.util.List;

public interface ContactDataPresenter extends DataRequestPresenter{

    void requestContactData();

    void saveContactData(ContactData contactData);

    void saveContactDataList(List<ContactData> list);
}
