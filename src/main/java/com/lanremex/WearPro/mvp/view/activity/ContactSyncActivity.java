/*
 * Manages the list of frequent contacts sent to the connected wearable. The presenter loads and
 * saves the list, the adapter displays it and reports changes through onDataChanged, and the user
 * adds entries by picking a phone number from the system contacts provider. The list is capped at
 * the maximum the cached device data reports. Sync takes one of two paths: device type 4 converts
 * the list and pushes it through WristbandContactSender; any other type hands it to
 * ContactSyncManager, which calls back onSyncDataSuccess, with syncTimeoutTask as a fallback.
 * initView must run before initData, because initData builds the adapter that the data callbacks
 * refresh.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.wristband.contact.WristbandContactSender;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.ContactItemTouchCallback;
import com.lanremex.WearPro.adapter.ContactSyncAdapter;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.ContactData;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.ContactSyncManager;
import com.lanremex.WearPro.module.contract.ContactSyncPresenter;
import com.lanremex.WearPro.module.contract.ContactSyncView;
import com.lanremex.WearPro.module.impl.ContactSyncPresenterImpl;
import com.lanremex.WearPro.utils.Logger;
import com.google.gson.Gson;
import com.htsmart.wristband2.bean.WristbandContacts;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ContactSyncActivity extends BaseBluetoothDataActivity<ContactSyncPresenter> implements ContactSyncView, ContactSyncAdapter.OnContactChangedListener, ContactSyncManager.SyncDataListener {
    private RecyclerView contactRecyclerView;
    /**
     * contactAdapter holds this same list object, so every change here must be followed by
     * notifyDataSetChanged to be shown; it is trimmed to maxContact when the cap is applied and
     * when data is loaded.
     */
    private List<ContactData> contacts = new ArrayList<>();
    private ContactSyncAdapter contactAdapter;
    /**
     * Stays zero until applyMaxContact finds a positive device value. While it is zero, loaded
     * data is not trimmed and the add button does nothing, because contacts.size() < 0 is never
     * true.
     */
    private int maxContact;
    private TextView syncContactText;
    private TextView contactTipText;
    /**
     * Created along with the activity, so the timeout task runs on the thread that owns the views
     * it updates.
     */
    private Handler handler = new Handler();
    private static final String TAG = ContactSyncActivity.class.getName();

    /**
     * Fallback for when ContactSyncManager never reports success: once the delay set in startSync
     * expires, it clears the busy state and restores the button label, with no toast.
     */
    private Runnable syncTimeoutTask = () -> {
        ContactSyncManager.getInstance().setSyncing(false);
        ContactSyncManager.getInstance().reset();
        syncContactText.setText(getString(R.string.string_contact_sync));
    };

    /**
     * Reads the cap from the cached device data; null data or a missing or non-positive value
     * leaves both maxContact and the tip text unchanged. If the list is already longer than the
     * cap, entries are dropped from the end and the shorter list is saved. For example, 12
     * contacts with a cap of 10 removes indices 11 and then 10.
     */
    private void applyMaxContact() {
        DeviceAdapterData data = AppDataManager.getInstance().getDeviceAdapterData();
        if (data != null) {
            Integer maxFrequentContactNumber = data.getMaxContact();
            if (maxFrequentContactNumber != null && maxFrequentContactNumber > 0) {
                maxContact = maxFrequentContactNumber;
                contactTipText.setText(getString(R.string.string_contact_tip, maxFrequentContactNumber));
                Logger.debug(TAG, "initMaxContact:" + maxContact);
                int count = contacts.size();
                if (count > 0 && count > maxContact) {
                    for (int i = count - 1; i >= maxContact; i--) {
                        contacts.remove(i);
                    }
                    onDataChanged();
                }
            }
        }
    }

    private void initContactSync() {
        // The presenter answers through onRequestContactDataSuccess or onRequestContactDataEmpty.
        presenter.requestContactData();
    }

    /**
     * Arms the timeout first, at one second per contact (5 contacts give 5000 ms), then marks the
     * manager busy and resets and prepares it before handing over the list.
     */
    private void startSync() {
        handler.postDelayed(syncTimeoutTask, contacts.size() * 1000);
        ContactSyncManager.getInstance().setSyncing(true);
        ContactSyncManager.getInstance().reset();
        ContactSyncManager.getInstance().prepare();
        // With an empty list nothing is sent and the success path runs at once; that path also
        // cancels the timeout just posted.
        if (contacts != null && contacts.size() > 0) {
            syncContactText.setText(getString(R.string.is_syn_data));
            ContactSyncManager.getInstance().setContacts(contacts);
            ContactSyncManager.getInstance().startSync();
        } else {
            onSyncDataSuccess();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactSyncActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // setCompoundDrawables draws using each drawable's bounds, so both icons get explicit 45
        // by 45 bounds before being attached.
        TextView addContact = (TextView) findViewById(R.id.tv_add_contact);
        syncContactText = (TextView) findViewById(R.id.tv_sync_contact);
        contactTipText = (TextView) findViewById(R.id.tv_contact_tip);
        Drawable addContactDrawable = getResources().getDrawable(R.mipmap.ic_add);
        addContactDrawable.setBounds(0, 0, 45, 45);
        addContact.setCompoundDrawables(addContactDrawable, null, null, null);

        Drawable syncContactDrawable = getResources().getDrawable(R.mipmap.icon_device_syn_data);
        syncContactDrawable.setBounds(0, 0, 45, 45);
        syncContactText.setCompoundDrawables(syncContactDrawable, null, null, null);

        contactRecyclerView = (RecyclerView) findViewById(R.id.rv_contact);
        // Both taps are handled in onClick below, dispatched by view id.
        addContact.setOnClickListener(this);
        syncContactText.setOnClickListener(this);
    }

    @Override
    public void onSaveContactListFail() {
        Logger.debug(TAG, "onSaveContactDataListFail");
    }

    @Override
    public void onSaveContactFail() {
        Logger.debug(TAG, "onSaveContactDataFail");
    }

    @Override
    public void onRequestContactDataSuccess(List<ContactData> contactDataList) {
        Logger.debug(TAG, "onRequestContactDataSuccess:" + new Gson().toJson(contactDataList));
        // Replaces the list rather than merging into it. When a cap is known, the list is then
        // trimmed, and trimming also saves the shorter list through onDataChanged.
        contacts.clear();
        contacts.addAll(contactDataList);

        int count = contacts.size();
        if (maxContact > 0 && count > maxContact) {
            for (int i = count - 1; i >= maxContact; i--) {
                contacts.remove(i);
            }
            onDataChanged();
        }
        // The refresh runs whether or not trimming happened, because the list was replaced either
        // way.
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 links this result to the contact picker started in onClick; a result that carries
        // no Intent is ignored.
        if (requestCode == 10086) {
            if (data != null) {
                Uri uri = data.getData();
                loadContactFromUri(uri);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_contact:
                // Picking is offered only while the list is below the cap. At or above the cap, or
                // while no cap is known, the tap does nothing.
                if (contacts.size() < maxContact) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Limits the picker to phone-number rows, the row type that loadContactFromUri
                    // reads.
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                    startActivityForResult(intent, 10086);
                }
                break;
            case R.id.tv_sync_contact:
                // A tap during a ContactSyncManager sync only shows a wait message.
                if (ContactSyncManager.getInstance().isSyncing()) {
                    showToast(getString(R.string.is_syn_data_wait));
                    return;
                }
                // Device type 4 bypasses ContactSyncManager, the busy flag and the timeout; its
                // result is reported only by toast.
                if (DeviceManager.getInstance().getDeviceType() == 4){
                    List<WristbandContacts> voipContacts = new ArrayList<>(contacts.size());
                    for (ContactData contactData : contacts) {                           //  將 ContactData 轉換為手環聯絡人
                        WristbandContacts voipContact = new WristbandContacts();
                        voipContact.setName(contactData.getContactName());
                        voipContact.setNumber(contactData.getPhoneNumber());
                        voipContacts.add(voipContact);                               //  加到 list
                    }

                    WristbandContactSender.getInstance()
                            .syncContacts(voipContacts)                             //  設定要傳的List
                            .subscribe(new CompletableObserver() {                  //  執行後回傳的結果
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onComplete() {
                                    showToast(getString(R.string.syn_data_success));
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    showToast(getString(R.string.syn_data_fail));
                                }
                            });
                }
                else {
                    // Every other device type syncs through ContactSyncManager.
                    startSync();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending timeout is removed so it cannot touch views after destruction. The listener
        // is cleared on the singleton manager so it stops calling into this activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ContactSyncManager.getInstance().setOnSynDataListener(null);
    }

    @Override
    public void onRequestContactDataEmpty() {
        Logger.debug(TAG, "onRequestContactDataEmpty");
        // An empty result also clears any entries shown earlier.
        contacts.clear();
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.string_contact_frequent));
        // Registered before any sync can start; onDestroy clears it again.
        ContactSyncManager.getInstance().setOnSynDataListener(this);
        contactRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the same list object, so it displays whatever is in contacts.
        contactAdapter = new ContactSyncAdapter(context, contacts, this);
        contactRecyclerView.setAdapter(contactAdapter);
        // ItemTouchHelper passes touch gestures on the rows to ContactItemTouchCallback, which
        // works through the adapter.
        ItemTouchHelper.Callback callback = new ContactItemTouchCallback(contactAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(contactRecyclerView);
        // The cap is set before data is requested, so onRequestContactDataSuccess can trim against
        // it.
        applyMaxContact();
        initContactSync();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sync_contact;
    }

    @Override
    protected ContactSyncPresenter createPresenter() {
        return new ContactSyncPresenterImpl(this);
    }

    @Override
    public void onSyncDataSuccess() {
        // Called by ContactSyncManager when a sync finishes, and directly by startSync when the
        // list is empty. It clears the busy state and cancels the timeout so the timeout cannot
        // fire later.
        showToast(getString(R.string.syn_data_success));
        ContactSyncManager.getInstance().setSyncing(false);
        ContactSyncManager.getInstance().reset();
        syncContactText.setText(getString(R.string.string_contact_sync));
        handler.removeCallbacks(syncTimeoutTask);
    }

    @Override
    public void addContact(ContactData contactData) {
        // Only appends and refreshes; this method neither checks maxContact nor saves.
        contacts.add(contactData);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void setContacts(List<ContactData> contactData) {
        // Replaces the whole list; unlike onRequestContactDataSuccess, it does not trim to
        // maxContact.
        contacts.clear();
        contacts.addAll(contactData);
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataChanged() {
        // Saves the whole current list each time the adapter reports a change or a trim happens.
        presenter.saveContactDataList(contacts);
    }

    private void loadContactFromUri(Uri contactUri) {
        ContactData contactData = new ContactData();
        // loadInBackground runs the query on the calling thread, so the read finishes before the
        // method continues.
        CursorLoader cursorLoader = new CursorLoader(this, contactUri, null, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();
        if (cursor != null) {
            // Only the first row is read; an empty or null cursor leaves the name and number
            // unset.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // For phone rows, DATA1 is the phone number column.
                String contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                contactData.setContactName(contactName);
                contactData.setPhoneNumber(contactPhone);
            }
            cursor.close();
        }
        contactData.setMid(AppDataManager.getInstance().getMid());
        // An entry with no name or no number, or one equal under ContactData's equals to an entry
        // already listed, is dropped without notice.
        boolean canAdd = !(TextUtils.isEmpty(contactData.getContactName()) || TextUtils.isEmpty(contactData.getPhoneNumber()) || contacts.contains(contactData));
        if (canAdd) {
            // Order is 1-based and follows the current last entry; for example, 3 existing
            // contacts give order 4. The presenter saves the entry, and the in-memory list is not
            // changed here.
            contactData.setOrder(contacts.size() + 1);
            presenter.saveContactData(contactData);
        }
    }

    @Override
    public boolean isBleRequired() {
        return true;
    }
}
