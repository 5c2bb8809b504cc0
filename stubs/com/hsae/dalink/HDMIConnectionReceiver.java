/*
 * Plain stand-in for the phone-link library's HDMI receiver (com.hsae.dalink), which is not
 * served: the link it drives is a device, so its own handling does nothing here.
 */
package com.hsae.dalink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HDMIConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
