package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.loader.content.CursorLoader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.NFCSelectAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import app.mvp.AppStorePresenter;

/**
 * Lists two NFC card options. Item type 0 first has the user pick a phone contact and then opens
 * NFCActivity. Type 1 opens NFCActivity directly.
 */
public class NFCSelectActivity extends BaseActivity implements NFCSelectAdapter.NfcItemListener {
    private RecyclerView recyclerView;
    private List items = new ArrayList();
    private NFCSelectAdapter adapter;

    /**
     * Reads the first row of the picked contact URI and passes its name and number to NFCActivity
     * as JSON. A null cursor starts nothing. An empty cursor still sends an empty ContactData. Any
     * exception is only printed.
     */
    private void loadContact(Uri uri) {
        ContactData contactData;
        try {
            contactData = new ContactData();
            CursorLoader cursorLoader = new CursorLoader(this, uri, null, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            if (null == cursor) {
                return;
            }
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // 取得联系人名字
                    int nameFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME);
                    String name = cursor.getString(nameFieldColumnIndex);
                    // "data1" holds the number in a phone data row, which matches the Phone item type
                    // requested from the picker.
                    String phone = cursor.getString(cursor.getColumnIndex("data1"));
                    contactData.setContactName(name);
                    contactData.setPhoneNumber(phone);
                }
            } finally {
                cursor.close();
            }
            NFCActivity.start(context, 0, new Gson().toJson(contactData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The picker opens only after READ_CONTACTS is granted. Its result comes back to
     * onActivityResult under request code 10086.
     */
    private void requestContactPermission() {
        PermissionManager.getInstance().requestPermissions(this, new PermissionManager.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                startActivityForResult(intent, 10086);
            }
        }, Manifest.permission.READ_CONTACTS);
    }

    public static void start(Context context) {
        AppRouter.getInstance().startNFCSelectActivity(context);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }


    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_nfc));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries an intent is loaded; resultCode is not checked.
        if (requestCode == 10086 && data != null) {
            loadContact(data.getData());
        }
    }

    @Override
    protected void initData2() {
        // 0 and 1 are the item types that the adapter passes back to onItemClick.
        items.add(0);
        items.add(1);
        recyclerView = (RecyclerView) findViewById(R.id.nfc_recyclerView);
        adapter = new NFCSelectAdapter(this, items);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected AppStorePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc_select;
    }

    @Override
    public void onItemClick(int type, int position) {
        if(type==0){
            requestContactPermission();
        }else if(type==1){
            // Type 1 carries no contact, so an empty JSON object is sent as the payload.
            NFCActivity.start(context, 1,"{}");
        }
    }
}
