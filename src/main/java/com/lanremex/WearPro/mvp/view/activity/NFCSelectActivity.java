/*
 * Lets the user pick one of the two NFC write modes and opens NFCActivity for it. The email entry
 * opens it at once with an empty JSON object. The card entry first asks for READ_CONTACTS and then
 * picks a phone entry with request code 10086. onActivityResult passes the returned Uri to
 * handleContactUri, which reads the first row's name and number into a ContactData and hands it to
 * NFCActivity as JSON.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.NFCSelectAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.bean.dao.ContactData;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NFCSelectActivity extends BaseActivity implements NFCSelectAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private NFCSelectAdapter adapter;
    /**
     * Entries 0 (card) and 1 (email) in display order, added in initViews.
     */
    private List<Integer> typeList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, NFCSelectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_select;
    }

    @Override
    protected void onInitPage(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_nfc));
    }

    @Override
    protected void initViews() {
        typeList.add(0);
        typeList.add(1);
        recyclerView = (RecyclerView) findViewById(R.id.nfc_recyclerView);
        adapter = new NFCSelectAdapter(this, typeList);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean isSwipeBackAllowed() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact pick started with 10086 is handled, and only when a result intent came
        // back.
        if (requestCode == 10086) {
            if (null != data) {
                Uri contactData = data.getData();
                handleContactUri(contactData);
            }
        }
    }

    @Override
    public void onItemClick(int position, int type) {
        // Dispatches on the list position; the positions equal the types added in initViews.
        switch (position) {
            case 0://名片
                requestContactPermission();
                break;
            case 1://邮件
                NFCActivity.start(context, 1, "{}");
                break;
        }
    }

    private void requestContactPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // When permission is granted, the picker is limited to phone entries, so
                        // the returned Uri points at a row with a number. When it is denied, only
                        // a toast is shown.
                        if (aBoolean) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                            startActivityForResult(intent, 10086);
                        } else {
                            showToast(getString(R.string.string_contact_permission_tip));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleContactUri(Uri contactData) {
        ContactData contactsEntry = new ContactData();
        CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
        // loadInBackground is called directly, so the query runs on the calling thread.
        Cursor cursor = cursorLoader.loadInBackground();
        if (null == cursor) return;
        try {
            // Only the first row is read. An empty result still opens NFCActivity, with an empty
            // ContactData.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                contactsEntry.setContactName(contactName);
                contactsEntry.setPhoneNumber(phoneNumber);
            }
        } finally {
            // The cursor is closed even when a column lookup throws.
            cursor.close();
        }
        Gson gson = new Gson();
        String contactJson = gson.toJson(contactsEntry);
        NFCActivity.start(context, 0, contactJson);
    }
}
