package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts): keeps the raw
 * contacts and their data rows (a name, phone numbers, a photo) that the user's contacts app
 * inserts, and answers the Phone view (one row per number with the contact's display name, its
 * sort key and its contact id; one raw contact makes one contact here) and a contact's photo.
 * Rows live in an in-memory SQLite database.
 */
public class ContactsProvider2 extends ContentProvider {

    private static final String PHONES = "(SELECT p._id AS _id, n.data1 AS display_name, p.data1 AS data1,"
            + " n.data1 AS sort_key, p.raw_contact_id AS contact_id FROM data p LEFT JOIN data n"
            + " ON n.raw_contact_id = p.raw_contact_id AND n.mimetype = ? WHERE p.mimetype = ?)";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, account_type TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data15 BLOB)");
        return true;
    }

    /** Adds a raw contact (RawContacts.CONTENT_URI) or one of its data rows (Data.CONTENT_URI). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(ContactsContract.RawContacts.CONTENT_URI)) {
            ContentValues row = new ContentValues();
            row.put("account_name", values.getAsString(ContactsContract.RawContacts.ACCOUNT_NAME));
            row.put("account_type", values.getAsString(ContactsContract.RawContacts.ACCOUNT_TYPE));
            return ContentUris.withAppendedId(uri, db.insertOrThrow("raw_contacts", null, row));
        }
        if (uri.equals(ContactsContract.Data.CONTENT_URI)) {
            ContentValues row = new ContentValues();
            row.put("raw_contact_id", values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
            row.put("mimetype", values.getAsString(ContactsContract.Data.MIMETYPE));
            row.put("data1", values.getAsString(ContactsContract.Data.DATA1));
            row.put("data15", values.getAsByteArray(ContactsContract.Data.DATA15));
            return ContentUris.withAppendedId(uri, db.insertOrThrow("data", null, row));
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /** Reads the Phone view (Phone.CONTENT_URI) with the caller's columns, selection and order, or a contact's photo. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 3 && path.get(0).equals("contacts") && path.get(2).equals(Contacts.Photo.CONTENT_DIRECTORY)) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("(SELECT data15 AS data15 FROM data WHERE raw_contact_id = ? AND mimetype = ?)");
            return builder.query(db, projection, selection, new String[]{path.get(1), Photo.CONTENT_ITEM_TYPE}, null, null, sortOrder);
        }
        if (!uri.equals(Phone.CONTENT_URI)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(PHONES);
        String[] args = {StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE};
        if (selectionArgs != null) {
            args = Arrays.copyOf(args, 2 + selectionArgs.length);
            System.arraycopy(selectionArgs, 0, args, 2, selectionArgs.length);
        }
        return builder.query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return uri.equals(Phone.CONTENT_URI) ? Phone.CONTENT_TYPE : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update " + uri);
    }
}
