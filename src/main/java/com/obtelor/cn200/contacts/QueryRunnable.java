/*
 * On a worker thread, queries all phone numbers sorted by display name and stores the cursor in
 * activity.cursor. It then signals MSG_CONTACTS_LOADED, so the handler always finds the cursor
 * already set.
 */
package com.obtelor.cn200.contacts;

import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Reads every contact's phone numbers, by name, off the UI thread.
 */
class QueryRunnable implements Runnable {
    /**
     * CallLogAdapter reads index 1 as the name and index 2 as the number, and SearchRunnable
     * queries these same columns.
     */
    static final String[] COLUMNS = { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };

    final ActivityContacts activity;

    QueryRunnable(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cursor = activity.getContentResolver().query(Phone.CONTENT_URI, COLUMNS, null, null,
            Phone.DISPLAY_NAME);
        UiHandler handler = activity.uiHandler;
        if (handler != null) {
            handler.sendEmptyMessage(UiHandler.MSG_CONTACTS_LOADED);
        }
    }
}
