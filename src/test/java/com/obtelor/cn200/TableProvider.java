/*
 * Test content provider over an in-memory SQLite database. Tests register it under an authority,
 * create and fill tables through the public db field, and the app's queries are answered from the
 * table named by the URI's last path segment. Writes through the provider are ignored.
 */
package com.obtelor.cn200;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part in tests: a provider over an in-memory database, whose table is the last
 * segment of the queried path (phones, calls, media, artists, albums).
 */
public class TableProvider extends ContentProvider {
    public SQLiteDatabase db;

    /**
     * Idles the main looper until the answers that the app reads on other threads have arrived.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times, about five seconds of sleeping, idling the main looper each
        // round so posted results are delivered; the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
