/*
 * Reacts to call log changes by queueing the activity's loadRunnable on its executor, so the call
 * records reload off the UI thread.
 */
package com.obtelor.cn200.contacts;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

/**
 * Reloads the call records when the call log changes, until onDestroy drops the executor.
 */
class CallLogObserver extends ContentObserver {
    final ActivityContacts activity;

    CallLogObserver(ActivityContacts activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The executor is read once, so the null check and the call see the same executor even if
        // it is dropped in between.
        ExecutorService executor = activity.executor;
        if (executor != null) {
            executor.execute(activity.loadRunnable);
        }
    }
}
