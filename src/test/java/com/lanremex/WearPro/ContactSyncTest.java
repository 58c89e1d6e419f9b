package com.lanremex.WearPro;

import static com.lanremex.WearPro.ProgramStart.app;
import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.idle;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.pairWatch;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.contacts.ContactsProvider2;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.mvp.view.activity.ContactSyncActivity;
import com.cylalia.lib_core.mvp.view.activity.ContactsActivity;
import com.cylalia.lib_core.tool.AppExecutors;
import com.cylalia.lib_core.widgets.contact.SideBar;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import watch.StandInWatch;

/** Contacts sync: contacts picked from the phone book on Device › contacts reach the watch. */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void pickedContactsReachTheWatch() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        addContact("Anna Berg", "+4930123456");
        addContact("Ole Lund", "5550199");
        Activity main = signIn();
        StandInWatch watch = new StandInWatch("S1 Band", "D2:41:7C:0E:5A:04").firmware(1, 4, 2, 1, 0x00A1B2);
        pairWatch(main, watch);
        await(() -> !HealthSyncManager.getInstance().isSynced());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);

        click(main, R.id.device_sync_contact_layout);
        Activity sync = next(ContactSyncActivity.class);
        click(sync, R.id.tv_add_contact);
        Activity picker = next(ContactsActivity.class);
        RecyclerView rows = picker.findViewById(R.id.lv_contacts);
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The list shows one row at a time here: the second is scrolled to.
        rows.scrollBy(0, rows.getChildAt(0).getHeight());
        rows.getChildAt(0).performClick();
        show(picker, "contacts-picked");
        click(picker, R.id.btn_add);
        shadowOf(sync).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecyclerView chosen = sync.findViewById(R.id.rv_contact);
        await(() -> chosen.getChildCount() == 2);
        show(sync, "contacts-chosen");
        click(sync, R.id.tv_sync_contact);
        await(() -> watch.received(0x70, 0x71).size() == 2);

        assertEquals(1, watch.received(0x70, 0x70).size());
        List<StandInWatch.Frame> sent = watch.received(0x70, 0x71);
        assertEquals("+4930123456", number(sent.get(0).value()));
        assertEquals("Anna Berg", name(sent.get(0).value()));
        assertEquals(1, sent.get(1).value()[0]);
        assertEquals("Ole Lund", name(sent.get(1).value()));
    }

    /** With an empty phone book the picker shows its tip. */
    @Test
    public void emptyPhoneBookShowsTheTip() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        Activity main = signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity.startPickContacts(main, new ArrayList<>(), 10, 10086);
        next(ContactsActivity.class);
        AppExecutors.backgroundExecutor.submit(() -> { }).get();
        idle(100);
        assertEquals(app().getString(R.string.string_contact_permission_tip), ShadowToast.getTextOfLatestToast());
    }

    /** Typing in the picker's search box while the phone book is still being read finds the contacts once it is read. */
    @Test
    public void searchWhileThePhoneBookLoads() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider2.class, ContactsContract.AUTHORITY);
        for (int i = 0; i < 600; i++) {
            addContact("Name " + i, "555" + i);
        }
        Activity main = signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity.startPickContacts(main, new ArrayList<>(), 10, 10086);
        Activity picker = next(ContactsActivity.class);
        EditText search = picker.findViewById(R.id.et_search);
        Future<?> read = AppExecutors.backgroundExecutor.submit(() -> { });
        while (!read.isDone()) {
            search.setText("a");
            search.setText("");
        }
        idle(100);
        search.setText("Name 599");
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.lv_contacts)).getAdapter().getItemCount());
    }

    /** A drag on the picker's letter bar that the system cancels hides the letter hint, as a release does. */
    @Test
    public void cancelledLetterDragHidesTheHint() {
        SideBar bar = new SideBar(app(), null);
        TextView hint = new TextView(app());
        bar.setTextView(hint);
        bar.layout(0, 0, 40, 540);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 110, 0));
        assertEquals(View.VISIBLE, hint.getVisibility());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 20, 110, 0));
        assertEquals(View.INVISIBLE, hint.getVisibility());
    }

    /** Adds a contact as the phone's contacts app does: a raw contact, its name, its number and its photo. */
    private static void addContact(String name, String number) {
        ContentResolver resolver = app().getContentResolver();
        long id = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        Bitmap picture = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3A7BD5);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String[][] rows = {{StructuredName.CONTENT_ITEM_TYPE, name}, {Phone.CONTENT_ITEM_TYPE, number}, {Photo.CONTENT_ITEM_TYPE, null}};
        for (String[] data : rows) {
            ContentValues row = new ContentValues();
            row.put(ContactsContract.Data.RAW_CONTACT_ID, id);
            row.put(ContactsContract.Data.MIMETYPE, data[0]);
            row.put(ContactsContract.Data.DATA1, data[1]);
            if (data[1] == null) {
                row.put(Photo.PHOTO, png.toByteArray());
            }
            resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        }
    }

    /** The number of a 70 71 frame: index (2 bytes), number length, number, name length, name. */
    private static String number(byte[] value) {
        return new String(value, 3, value[2], StandardCharsets.US_ASCII);
    }

    private static String name(byte[] value) {
        int at = 3 + value[2];
        return new String(value, at + 1, value[at], StandardCharsets.UTF_16LE);
    }
}
