/*
 * Stand-in for the car maker's com.hsae.common library, which is not served: only the members that
 * this app calls, written from its callers.
 */
package com.hsae.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Finishes its activity when the phone link stops (com.hsae.dalink.action.STOPPED), between start()
 * and stop().
 */
public class ActivityHelper {
    private final Activity activity;
    private BroadcastReceiver stoppedReceiver;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        if (stoppedReceiver == null) {
            stoppedReceiver = new FinishReceiver(activity);
            activity.registerReceiver(stoppedReceiver, new IntentFilter("com.hsae.dalink.action.STOPPED"));
        }
    }

    public void stop() {
        if (stoppedReceiver != null) {
            activity.unregisterReceiver(stoppedReceiver);
            stoppedReceiver = null;
        }
    }

    private static class FinishReceiver extends BroadcastReceiver {
        private final Activity activity;

        FinishReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            activity.finish();
        }
    }
}
