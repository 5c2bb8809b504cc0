/*
 * On a worker thread, finds contacts whose name or number contains activity.pendingNumber, using
 * the same columns and name order as QueryRunnable. It stores the cursor in activity.cursor and
 * then signals MSG_CONTACTS_FOUND.
 */
package com.obtelor.cn200.contacts;

import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Reads the contacts whose name or number holds the search text (pendingNumber), off the UI
 * thread.
 */
class SearchRunnable implements Runnable {
    final ActivityContacts activity;

    SearchRunnable(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The typed text is found literally: its _ and % are no wildcards.
        String pattern = "%" + activity.pendingNumber.replaceAll("([\\\\%_])", "\\\\$1") + "%";
        // Each \, % and _ gets a backslash in front, which ESCAPE '\' then reads as literal. For
        // example, "a_b" becomes %a\_b%, which matches only text holding "a_b". SQLite's LIKE
        // ignores ASCII case, so "ann" also finds "Ann".
        activity.cursor = activity.getContentResolver().query(Phone.CONTENT_URI, QueryRunnable.COLUMNS,
            Phone.DISPLAY_NAME + " LIKE ? ESCAPE '\\' OR " + Phone.NUMBER + " LIKE ? ESCAPE '\\'",
            new String[] { pattern, pattern }, Phone.DISPLAY_NAME);
        UiHandler handler = activity.uiHandler;
        if (handler != null) {
            handler.sendEmptyMessage(UiHandler.MSG_CONTACTS_FOUND);
        }
    }
}
