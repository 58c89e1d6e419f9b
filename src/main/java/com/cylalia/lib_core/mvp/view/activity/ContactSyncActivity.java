/*
 * Keeps the user's list of frequent contacts, lets them add entries picked from the phone book,
 * and pushes the list to the connected wristband over a transport chosen by device type.
 * initSavedState sets up the list, caps its size through limitMaxContact, asks the presenter for
 * the saved list and reads the phone book on worker threads. Both results feed
 * reconcileContactDataInBackground, which updates or drops saved entries to match the phone book
 * and saves the result through the presenter. Sync progress is tracked by the synced flag on the
 * ContactSyncManager singleton, and the sync paths that report success end in onSynContactSuccess,
 * which clears that flag and cancels the timeout. contactDataList is shared by the adapter, the UI
 * thread and background tasks.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.ble.conn.bean.CRPContactConfigInfo;
import com.caltenex.ble.conn.bean.CRPContactInfo;
import com.caltenex.ble.conn.callback.CRPContactConfigCallback;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ContactItemTouchCallback;
import com.cylalia.lib_core.adapter.ContactSyncAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.ContactSyncManager;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LogUtils;
import com.cylalia.lib_core.widgets.contact.Contact;
import com.cylalia.lib_core.widgets.contact.SortModel;

import app.contract.ContactDataPresenter;
import app.contract.HealthDataView8;

import wristband.WristbandApplication;

import com.cylalia.lib_core.mvp.presenter.ContactPresenter;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import contactmodel.SyncContact;

import app.device.WearBleManager;

/**
 * Acts as the presenter's view for load and save results, as the adapter's change listener and as
 * the sync manager's listener, so list edits and sync completion come back through these
 * overrides.
 */
public class ContactSyncActivity extends BaseBluetoothDataActivity<ContactDataPresenter> implements HealthDataView8, ContactSyncAdapter.OnItemChangedListener, ContactSyncManager.SyncContactListener {
    private static final String TAG8 = ContactSyncActivity.class.getSimpleName();
    private RecyclerView contactRecyclerView;
    /**
     * The adapter is built on this same list instance, so every mutation has to be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<ContactData> contactDataList = new ArrayList<>();
    private ContactSyncAdapter contactAdapter;
    /**
     * Stays 0 until limitMaxContact sets it. While it is 0 the add button only shows the range
     * toast, because size < 0 is never true, and onRequestContactDataSuccess skips trimming.
     */
    private int maxContact;
    private TextView tipView;
    private TextView syncView;
    /**
     * Phone-book snapshot written by the loadPhoneContacts worker. It is null until that worker
     * finishes or when the query returns no rows, and reconcile does nothing while it is null.
     */
    private ArrayList<SortModel> sortModels;
    /**
     * Last payload packed for device type 10 subtype 2. When it is null or empty, the device's
     * "receive_contact_sync" request is answered by finishing at once instead of streaming chunks.
     */
    private byte[] syncBytes;


    /**
     * For device type 8 the capacity is asked from the device asynchronously and applied on the UI
     * thread. Other devices read it from the stored adapter data, and a null or non-positive value
     * leaves maxContact unchanged.
     */
    private void limitMaxContact() {
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            WearBleManager.getInstance().getCrpConnectionHolder().getBleConnection().checkSupportQuickContact(new CRPContactConfigCallback() {
                @Override
                public void onContactConfig(CRPContactConfigInfo crpContactConfigInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            maxContact = crpContactConfigInfo.getCount();
                            tipView.setText(getString(R.string.string_contact_tip, maxContact));
                            LogUtils.logTagged(TAG8, "initMaxContact:" + maxContact);
                            int contactNum = contactDataList.size();
                            if (contactNum > 0 && contactNum > maxContact) {
                                // Removes from the tail down to index maxContact. For example, 12
                                // contacts with a maximum of 10 removes indices 11 and 10 and
                                // leaves 10 entries. Going backwards keeps the remaining indices
                                // valid.
                                for (int i = contactNum - 1; i >= maxContact; i--) {
                                    contactDataList.remove(i);
                                }
                                contactAdapter.notifyDataSetChanged();
                                // Persists the trimmed list through the presenter.
                                onItemChanged();
                            }
                        }
                    });
                }
            });
            return;
        }
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        if (deviceAdapterData != null) {
            Integer maxContactNum = deviceAdapterData.getMaxContact();
            if (maxContactNum != null && maxContactNum > 0) {
                maxContact = maxContactNum;
                tipView.setText(getString(R.string.string_contact_tip, maxContact));
                LogUtils.logTagged(TAG8, "initMaxContact:" + maxContact);
                int contactNum = contactDataList.size();
                if (contactNum > 0 && contactNum > maxContact) {
                    // Same tail trim as the type 8 branch. It runs synchronously here, so it takes
                    // effect before the server data arrives.
                    for (int i = contactNum - 1; i >= maxContact; i--) {
                        contactDataList.remove(i);
                    }
                    onItemChanged();
                }
            }
        }
    }

    /**
     * Carries the sync timeout. startSync posts it, while onSynContactSuccess and onDestroy remove
     * it.
     */
    private Handler handler11 = new Handler();
    private Runnable syncTimeoutTask = () -> onSyncTimeout();

    /**
     * Runs 10 minutes after startSync if no success arrived. It clears the in-progress flag so the
     * sync button works again and restores the button label.
     */
    private void onSyncTimeout() {
        ContactSyncManager.getInstance().setContactSynced(false);
        ContactSyncManager.getInstance().reset();
        syncView.setText(getString(R.string.string_contact_sync));
    }

    /**
     * Looks up tipView and syncView, which limitMaxContact and the sync callbacks write to later,
     * and wires the clicks of the add and sync buttons and of the toolbar clear action.
     */
    @Override
    protected void initData2() {
        super.initData2();
        TextView addView = findViewById(R.id.tv_add_contact);
        syncView = findViewById(R.id.tv_sync_contact);
        tipView = findViewById(R.id.tv_contact_tip);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_add);
        // setCompoundDrawables draws with the drawable's own bounds, so the 45 by 45 pixel bounds
        // must be set first or the icon does not show.
        drawable.setBounds(0, 0, 45, 45);
        addView.setCompoundDrawables(drawable, null, null, null);
        Drawable drawableSyn = getResources().getDrawable(R.mipmap.icon_device_syn_data);
        drawableSyn.setBounds(0, 0, 45, 45);
        syncView.setCompoundDrawables(drawableSyn, null, null, null);
        contactRecyclerView = findViewById(R.id.rv_contact);

        addView.setOnClickListener(this);
        syncView.setOnClickListener(this);

        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(getString(R.string.string_clear_list));
        toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also goes through onItemChanged, so the empty list is saved and not
                // just hidden.
                contactDataList.clear();
                contactAdapter.notifyDataSetChanged();
                onItemChanged();
            }
        });
    }

    @Override
    public boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code passed to startPickContacts in onClick. The picks are read
        // from the static AppConfig.selectedContacts, not from the result intent.
        if (requestCode == 10086) {
            List<SortModel> contacts = AppConfig.selectedContacts;
            if (null != contacts) {
                int oldSize = contactDataList.size();
                for (Contact contact : contacts) {
                    ContactData contactData = new ContactData();
                    contactData.setContactID(contact.contactID);
                    contactData.setContactName(contact.name);
                    contactData.setPhoneNumber(contact.number);
                    contactData.setMid(UserOperationManager.get().getUid());
                    // Entries without a name or a number are skipped, and so are entries already
                    // in the list as judged by ContactData.equals.
                    if (!TextUtils.isEmpty(contactData.getContactName()) && !TextUtils.isEmpty(contactData.getPhoneNumber())) {
                        if (!contactDataList.contains(contactData)) {
                            // Order is the 1-based position at the time of appending, so a list
                            // holding 3 entries gives the new entry order 4.
                            contactData.setOrder(contactDataList.size() + 1);
                            contactDataList.add(contactData);
                        }
                    }
                }
                contactAdapter.notifyDataSetChanged();
                // Saves only when at least one entry was actually added.
                if (oldSize != contactDataList.size()) {
                    presenter.saveContactDataList(contactDataList);
                }
                // Cleared so that a later result with this request code does not add the same
                // picks again.
                AppConfig.selectedContacts = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_add_contact) {
            // The picker is told how many slots are left, and which contact IDs it should treat as
            // already chosen. For example, a maximum of 10 with 7 held leaves 3.
            if (contactDataList.size() < maxContact) {
                ArrayList<String> ids = new ArrayList<>();
                for (ContactData data : contactDataList) {
                    ids.add(String.valueOf(data.getContactID()));
                }
                ContactsActivity.startPickContacts(ContactSyncActivity.this, ids, maxContact - contactDataList.size(), 10086);
            } else {
                showToast(getString(R.string.string_contact_range_tip));
            }
        } else if (id == R.id.tv_sync_contact) {
            // The flag is true while a sync started by startSync is running, so a second tap only
            // shows the wait message.
            if (ContactSyncManager.getInstance().isContactSynced()) {
                showToast(getString(R.string.is_syn_data_wait));
            } else {
                // Type 4 path: converts the list to SyncContact objects and hands it to the BLE
                // helper's Completable. The outcome only shows a toast and does not touch the sync
                // flag or the button label.
                if (WearBleManager.getInstance().getDeviceType() == 4) {
                    List<SyncContact> contacts = new ArrayList<>(contactDataList.size());
                    for (ContactData data : contactDataList) {
                        SyncContact contact = new SyncContact();
                        contact.setContactName(data.getContactName());
                        contact.setPhoneNumber(data.getPhoneNumber());
                        contacts.add(contact);
                    }
                    WristbandApplication.getBleHelper().setContactsList(contacts)
                            .subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {
                                    showToast(getString(R.string.syn_data_success));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    showToast(getString(R.string.syn_data_fail));
                                }
                            });
                } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                    // Type 8 path: clears the device's contacts, then queues each entry with its
                    // list index as ID. Success is reported right after queuing, without waiting
                    // for a reply from the device.
                    WearBleManager.getInstance().getCrpConnectionHolder().clearContacts();
                    for (int i = 0; i < contactDataList.size(); i++) {
                        final ContactData data = contactDataList.get(i);
                        int id2 = i;
                        WearBleManager.getInstance().getCrpConnectionHolder().sendContact(
                                new CRPContactInfo(id2, 0,
                                        0, 0, data.getContactName(), data.getPhoneNumber()));
                    }
                    onSynContactSuccess();
                } else if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                    // Type 10 subtype 2 path: shows loading with a 5-minute timeout, then sends
                    // either a packed buffer or an empty marker, depending on firmware.
                    syncView.setText(getString(R.string.is_syn_data));
                    showLoadingForTimeout(5 * 60 * 1000);
                    if (contactDataList.size() > 0) {
                        // each record: 64 bytes name, 64 bytes number, 1 end marker byte
                        int oneSize = 64 * 2 + 1;
                        // For example, 3 contacts need 3 × 129 = 387 bytes. Unused bytes in each
                        // field stay zero.
                        int length = contactDataList.size() * oneSize;
                        byte[] testBytes = new byte[length];
                        for (int i = 0; i < contactDataList.size(); i++) {
                            int id2 = i;
                            ContactData data = contactDataList.get(i);
                            String name = data.getContactName();
                            String phone = data.getPhoneNumber();

                            // getBytes uses the platform default charset. The name is cut to its
                            // first 64 bytes.
                            byte[] bytesName = name.getBytes();
                            byte[] bytesPhone = phone.getBytes();
                            int nameLength = bytesName.length < 64 ? bytesName.length : 64;
                            System.arraycopy(bytesName, 0, testBytes, id2 * oneSize, nameLength);
                            System.arraycopy(bytesPhone, 0, testBytes, id2 * oneSize + 64, bytesPhone.length);
                            // Writes 1 into the last byte of each record: index 128 for record 0
                            // and 257 for record 1.
                            testBytes[(id2 + 1) * oneSize - 1] = 1;
                        }
                        syncBytes = testBytes;
                        // Newer firmware takes the buffer through FileTransferManager and reports
                        // through the callback. Older firmware gets it through sendPhoneContact,
                        // and completion then arrives as events in onMessageEvent.
                        if(FileTransferManager.getInstance().isFirmwareNewer()) {
                            FileTransferManager.getInstance().uploadBytes(testBytes,new FileTransferManager.TransferCallback() {
                                @Override
                                public void onStarted() {
                                }

                                @Override
                                public void onProgressChanged(int current, int total, int percent, int progress) {
                                }

                                @Override
                                public void onSuccess(String deviceResult) {
                                    hideLoading();
                                    onSynContactSuccess();

                                }

                                @Override
                                public void onError(int errorCode) {
                                    hideLoading();
                                    FileTransferManager.getInstance().showError(errorCode,"error "+errorCode);
                                }
                            });
                        } else {
                            WearBleManager.getInstance().getAlexaAckSender().sendPhoneContact(testBytes);
                        }
                    } else {
                        // With an empty list, syncBytes is cleared so that a later
                        // "receive_contact_sync" request finishes at once.
                        syncBytes=null;
                        if(FileTransferManager.getInstance().isFirmwareNewer()) {
                            FileTransferManager.getInstance().startSession(new FileTransferManager.TransferCallback() {
                                @Override
                                public void onStarted() {
                                }

                                @Override
                                public void onProgressChanged(int current, int total, int percent, int progress) {
                                }

                                @Override
                                public void onSuccess(String deviceResult) {
                                    hideLoading();
                                    onSynContactSuccess();
                                }

                                @Override
                                public void onError(int errorCode) {
                                    hideLoading();
                                    FileTransferManager.getInstance().showError(errorCode,"error "+errorCode);
                                }
                            });
                        } else {
                            // Older firmware is told through sendEmptyContacts that there is
                            // nothing to send.
                            WearBleManager.getInstance().getAlexaAckSender().sendEmptyContacts();
                        }
                    }
                } else {
                    // All other devices go through ContactSyncManager.
                    startSync();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler11 != null) {
            // Drops every pending task, including the sync timeout, so it cannot touch the views
            // after the activity is gone.
            handler11.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called by the adapter after edits, and locally after trims and clearing. It always saves the
     * whole list.
     */
    @Override
    public void onItemChanged() {
        presenter.saveContactDataList(contactDataList);
    }

    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        String type = event.getType();
        switch (type) {
            // The device asks for data. With nothing packed the sync ends here. Otherwise chunks
            // are streamed only when the connected device is type 10 subtype 2.
            case "receive_contact_sync":
                if (syncBytes==null||syncBytes.length==0) {
                    hideLoading();
                    onSynContactSuccess();
                    return;
                }
                if (WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2) {
                    WearBleManager.getInstance().getAlexaAckSender().sendChunksInBackground(syncBytes);
                }
                return;
            // The device confirms the whole transfer, so loading is hidden and success is
            // reported.
            case "receive_contact_sync_complete":
                hideLoading();
                onSynContactSuccess();
                break;
        }
    }

    @Override
    public void onRequestContactDataEmpty() {
        LogUtils.logTagged(TAG8, "onRequestContactDataEmpty");
        contactDataList.clear();
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestContactDataSuccess(List<ContactData> data) {
        LogUtils.logTagged(TAG8, "onRequestContactDataSuccess:" + new Gson().toJson(data));
        contactDataList.clear();
        contactDataList.addAll(data);
        int contactNum = contactDataList.size();
        if (maxContact > 0 && contactNum > maxContact) {
            for (int i = contactNum - 1; i >= maxContact; i--) {
                contactDataList.remove(i);
            }
            onItemChanged();
        }
        reconcileContactDataInBackground();
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveContactDataFail() {
        LogUtils.logTagged(TAG8, "onSaveContactDataFail");
    }

    @Override
    public void onSaveContactDataListFail() {
        LogUtils.logTagged(TAG8, "onSaveContactDataListFail");
    }

    @Override
    public void onSaveContactDataListSuccess(List<ContactData> data) {
        // The presenter's saved list becomes the shown list, so reconcile results reach the screen
        // through here.
        contactDataList.clear();
        contactDataList.addAll(data);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveContactDataSuccess(ContactData data) {
        contactDataList.add(data);
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * Reads phone-number rows, sorted by sort_key with localized collation. Each row with a
     * non-empty number becomes one SortModel, so a contact with two numbers gives two models
     * sharing one contact ID. A null or empty cursor shows the permission tip.
     */
    private void loadPhoneContacts() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    int contactsId, displayNameId, sortId, numberId;
                    cursor = getApplicationContext().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{
                                    "display_name",
                                    "data1",
                                    "sort_key",
                                    "contact_id"
                            },
                            null,
                            null,
                            "sort_key COLLATE LOCALIZED ASC");
                    if (cursor != null && cursor.getCount() != 0) {
                        numberId = cursor.getColumnIndex("data1");
                        displayNameId = cursor.getColumnIndex("display_name");
                        contactsId = cursor.getColumnIndex("contact_id");
                        sortId = cursor.getColumnIndex("sort_key");
                        ArrayList<SortModel> models = null;
                        if (cursor.getCount() > 0) {
                            models = new ArrayList<>();
                        }
                        while (cursor.moveToNext()) {
                            String phoneNumber = cursor.getString(numberId);
                            if (TextUtils.isEmpty(phoneNumber)) {
                                continue;
                            }
                            String name = cursor.getString(displayNameId);
                            String sortKey = cursor.getString(sortId);
                            long contactid = cursor.getLong(contactsId);
                            SortModel sortModel = new SortModel(name, phoneNumber, sortKey,
                                    contactid);
                            models.add(sortModel);
                        }
                        // Published to the field before switching to the UI thread, so the
                        // reconcile run it starts can see the data.
                        sortModels = models;
                        // Closed here on success. The finally block closes it only if an exception
                        // left it open.
                        cursor.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reconcileContactDataInBackground();
                            }
                        });
                    } else {
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), getString(R.string.string_contact_permission_tip), Toast.LENGTH_SHORT).show());
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                    LogUtils.logTagged(TAG8, "loadPhoneContacts: " + e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        });
    }

    private void requestContactsFromServer() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The result comes back through the onRequestContactData callbacks, not through a
                // return value.
                if (presenter == null) {
                    return;
                }
                presenter.requestContactData();
            }
        });
    }

    /**
     * Opening the screen is delegated to AppRouter.
     */
    public static void start(Context context) {
        AppRouter.getInstance().startContactSyncActivity(context);
    }


    @Override
    public void onSynContactSuccess() {
        showToast(getString(R.string.syn_data_success));
        ContactSyncManager.getInstance().setContactSynced(false);
        ContactSyncManager.getInstance().reset();
        syncView.setText(getString(R.string.string_contact_sync));
        handler11.removeCallbacks(syncTimeoutTask);
    }

    @Override
    protected ContactDataPresenter createPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_contact;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        setToolbarTitle(getString(R.string.string_contact_frequent));
        // Registers this activity so that ContactSyncManager can report completion through
        // onSynContactSuccess.
        ContactSyncManager.getInstance().setOnSynDataListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        contactRecyclerView.setLayoutManager(layoutManager);
        contactAdapter = new ContactSyncAdapter(context, contactDataList, this);
        contactRecyclerView.setAdapter(contactAdapter);

        // ContactItemTouchCallback drives the row gestures for this adapter.
        ContactItemTouchCallback callback = new ContactItemTouchCallback(contactAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(contactRecyclerView);

        // Runs before the server load, so for devices other than type 8 the cap is already set
        // when onRequestContactDataSuccess trims the list.
        limitMaxContact();

        requestContactsFromServer();
        loadPhoneContacts();

        // Starts the screen with the flag cleared, so a state left over from an earlier sync does
        // not block the sync button.
        ContactSyncManager.getInstance().setContactSynced(false);
    }

    private void startSync() {
        // The timeout is posted first, so an empty list, which ends at once in
        // onSynContactSuccess, removes it again right away.
        handler11.postDelayed(syncTimeoutTask, 10 * 60 * 1000);
        ContactSyncManager.getInstance().setContactSynced(true);
        ContactSyncManager.getInstance().reset();
        ContactSyncManager.getInstance().requestContactSync();
        if (contactDataList != null && contactDataList.size() > 0) {
            syncView.setText(getString(R.string.is_syn_data));
            // The manager gets this activity's live list and sends it. The button shows the
            // in-progress text until success or the timeout.
            ContactSyncManager.getInstance().setContacts(contactDataList);
            ContactSyncManager.getInstance().sendContacts();
        } else {
            onSynContactSuccess();
        }
    }


    /**
     * Only runs when both the saved list and the phone book are present, so either loader can
     * trigger it and only the second call does real work. It works on copies of both lists, but
     * the ContactData elements are shared with the shown list, so updating a name or number
     * changes the shown entry too.
     */
    private void reconcileContactDataInBackground() {
        AppUtils.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (sortModels == null || sortModels.size() <= 0) {
                    return;
                }
                if (contactDataList == null || contactDataList.size() <= 0) {
                    return;
                }
                boolean shouldSave = false;
                CopyOnWriteArrayList<ContactData> newContactDataList =
                        new CopyOnWriteArrayList<>(contactDataList);
                Iterator<ContactData> iterator = newContactDataList.iterator();
                while (iterator.hasNext()) {
                    ContactData contactData = iterator.next();
                    boolean isExist = false;
                    CopyOnWriteArrayList<SortModel> newSortModelList =
                            new CopyOnWriteArrayList<>(sortModels);
                    Iterator<SortModel> iterator1 = newSortModelList.iterator();
                    while (iterator1.hasNext()) {
                        SortModel sortModel = iterator1.next();
                        // Every phone row with the same contact ID is checked. When a contact has
                        // several numbers, the last differing row is the one that is kept.
                        if (contactData.getContactID() == sortModel.contactID) {
                            if (!contactData.getContactName().equals(sortModel.name)
                                    || !contactData.getPhoneNumber().equals(sortModel.number)) {
                                contactData.setContactName(sortModel.name);
                                contactData.setPhoneNumber(sortModel.number);
                                shouldSave = true;
                            }
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        // Removing from the copy-on-write list is allowed while its snapshot
                        // iterator keeps walking the original elements.
                        try {
                            // the snapshot iterator does not support remove()
                            newContactDataList.remove(contactData);
                        } catch (Exception e) {

                        }
                        shouldSave = true;
                    }
                }
                // Saves only when something changed, and on the UI thread. The shown list is then
                // replaced through the presenter's save callback.
                if (shouldSave) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.saveContactDataList(newContactDataList);
                        }
                    });
                }
            }
        });
    }
}
