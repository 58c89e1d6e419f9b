/*
 * Keeps one shared list of contacts, sends each one to the watch, and counts the replies still
 * owed so that success is reported once all have arrived. setContacts fills the list, and
 * sendContacts encodes every entry and raises the pending count by one per entry.
 * onContactDataReceived lowers the count, and when it reaches zero it calls the listener's success
 * method. Both requestContactSync and sendContacts pick the alternate sender for device types 9
 * and 10 and the general command sender for every other type. reset empties the list and the count
 * but leaves the synced flag and the listener as they are.
 */
package com.cylalia.lib_core.common;

import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.tool.Logger;
import app.device.WearBleManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ContactSyncManager {
    /**
     * Read without a lock in getInstance; volatile makes sure a thread that sees a non-null value
     * also sees a fully built object.
     */
    private static volatile ContactSyncManager instance;
    private List contacts;
    private SyncContactListener listener;
    private boolean contactSynced;
    /**
     * Contacts sent but not yet answered: sendContacts raises it and onContactDataReceived lowers
     * it.
     */
    private int mRequestContactNumber;

    private ContactSyncManager() {
        contacts = new ArrayList();
    }

    public static ContactSyncManager getInstance() {
        if (instance == null)
            synchronized (ContactSyncManager.class) {
                if (instance == null)
                    instance = new ContactSyncManager();
            }
        return instance;
    }

    public void reset() {
        contacts.clear();
        mRequestContactNumber = 0;
    }

    public boolean isContactSynced() {
        return contactSynced;
    }

    public void onContactDataReceived() {
        Logger.logWithSimpleName(this.getClass(), "receiveContactData = " + mRequestContactNumber);
        // A reply that arrives with nothing pending, or with no listener set, is ignored and
        // leaves the count unchanged. Example: three contacts are sent, so the count is 3; the
        // third reply brings it to 0 and fires success once.
        if (mRequestContactNumber > 0 && listener != null) {

            mRequestContactNumber--;
            if (mRequestContactNumber == 0) {
                listener.onSynContactSuccess();
                mRequestContactNumber = 0;
            }
        }
    }

    public void requestContactSync() {
        // Device types 9 and 10 query through the alternate sender; all others use a status query
        // on the general sender.
        if (WearBleManager.getInstance().getDeviceType() == 9
                || WearBleManager.getInstance().getDeviceType() == 10) {
            WearBleManager.getInstance().getAlexaAckSender().sendQuery8005Sub0();
        } else {
            WearBleManager.getInstance().getSendCommand().sendQueryStatus();
        }
    }


    public void setContacts(List data) {
        // The caller's elements are copied into this list, so later changes to the caller's list
        // do not change what sendContacts sends.
        contacts.clear();
        contacts.addAll(data);
    }

    public void setContactSynced(boolean contactSynced) {
        this.contactSynced = contactSynced;
    }

    /**
     * Index i is the contact slot sent to the device. On every API level, names go out as UTF-16
     * little-endian without a byte-order mark. Numbers go out as US-ASCII, which turns any
     * non-ASCII character into '?'.
     */
    public void sendContacts() {
        // The pending count is added to and not cleared first. Sending twice before any reply
        // arrives means twice as many replies are needed before success fires.
        for (int i = 0; i < contacts.size(); i++) {
            // Every element must be a ContactData, or the cast throws.
            ContactData contactData = (ContactData) contacts.get(i);
            String name = contactData.getContactName();
            String number = contactData.getPhoneNumber();
            // Example: the name "Ab" becomes 4 bytes, two for each character.
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_16LE);
            byte[] numberBytes = number.getBytes(StandardCharsets.US_ASCII);
            if (WearBleManager.getInstance().getDeviceType() == 9
                    || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().sendIndexedPair(i, nameBytes, numberBytes);
            } else {
                WearBleManager.getInstance().getSendCommand().sendMultiPayload(i, nameBytes, numberBytes);
            }
            mRequestContactNumber++;
            Logger.logWithSimpleName(this.getClass(), "mRequestContactNumber = "
                    + mRequestContactNumber);
        }

    }

    public void setOnSynDataListener(SyncContactListener l) {
        this.listener = l;
    }

    /**
     * Called once when the last pending contact reply has been counted.
     */
    public interface SyncContactListener {

        void onSynContactSuccess();

    }

}
