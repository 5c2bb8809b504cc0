/*
 * Finishes the phone activity on any broadcast it receives, without looking at the intent; which
 * broadcasts arrive depends on how it is registered.
 */
package com.obtelor.cn200.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the phone screen when the phone link stops.
 */
class StoppedReceiver extends BroadcastReceiver {
    final ActivityContacts activity;

    StoppedReceiver(ActivityContacts activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
