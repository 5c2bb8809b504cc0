/*
 * Runs on the main looper, taking messages from the worker runnables and from ContactsFragment and
 * applying them to the activity's views. The message code picks the action, and obj carries a
 * cursor or a number where one is needed.
 */
package com.obtelor.cn200.contacts;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * Takes the results of the executor's runnables, and the numbers picked in the contacts list, on
 * the UI thread.
 */
class UiHandler extends Handler {
    static final int MSG_CONTACTS_LOADED = 1;
    static final int MSG_CONTACTS_FOUND = 2;
    static final int MSG_CALLS_LOADED = 3;
    static final int MSG_NUMBER_PICKED = 4;

    final ActivityContacts activity;

    UiHandler(ActivityContacts activity) {
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // built the handler or sends to it.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONTACTS_LOADED:
                // true shows the whole book under the plain title; MSG_CONTACTS_FOUND passes false
                // for a search result.
                activity.refreshCursor(true);
                break;
            case MSG_CONTACTS_FOUND:
                activity.refreshCursor(false);
                break;
            case MSG_CALLS_LOADED:
                activity.dialerFragment.changeCursor((Cursor) msg.obj);
                break;
            case MSG_NUMBER_PICKED:
                // Kept in a static field, so it outlives this activity instance.
                ActivityContacts.dialedNumber = (String) msg.obj;
                ((TextView) activity.findViewById(ViewIds.title)).setText(ActivityContacts.dialedNumber);
                break;
            default:
                break;
        }
    }
}
