/*
 * Queries the call log on a worker thread, filtered by the activity's tabState and sorted newest
 * first. It posts the resulting cursor to UiHandler as MSG_CALLS_LOADED, where the dialer list
 * takes it over.
 */
package com.obtelor.cn200.contacts;

import android.database.Cursor;
import android.provider.CallLog;

/**
 * Reads the call log, newest first, off the UI thread: only incoming, outgoing or missed calls on
 * their sub-tabs, every call otherwise.
 */
class LoadRunnable implements Runnable {
    final ActivityContacts activity;

    LoadRunnable(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String selection = null;
        String[] selectionArgs = null;
        // 0 means no filter. The call log's own types start at 1, so 0 never stands for a real
        // type.
        int type = 0;
        switch (activity.tabState) {
            case ActivityContacts.STATE_CALL_RECORD_IN:
                type = CallLog.Calls.INCOMING_TYPE;
                break;
            case ActivityContacts.STATE_CALL_RECORD_OUT:
                type = CallLog.Calls.OUTGOING_TYPE;
                break;
            case ActivityContacts.STATE_CALL_RECORD_MISS:
                type = CallLog.Calls.MISSED_TYPE;
                break;
            default:
                break;
        }
        // For example, STATE_CALL_RECORD_OUT gives selection "type=?" with OUTGOING_TYPE as its
        // text argument. Any other state queries all rows.
        if (type != 0) {
            selection = CallLog.Calls.TYPE + "=?";
            selectionArgs = new String[] { String.valueOf(type) };
        }
        // _ID is included because the list's SimpleCursorAdapter requires an _id column.
        String[] columns = { CallLog.Calls._ID, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE,
            CallLog.Calls.NUMBER, CallLog.Calls.TYPE };
        Cursor calls = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, selection,
            selectionArgs, CallLog.Calls.DATE + " DESC");
        UiHandler handler = activity.uiHandler;
        if (handler != null) {
            handler.obtainMessage(UiHandler.MSG_CALLS_LOADED, calls).sendToTarget();
        }
    }
}
