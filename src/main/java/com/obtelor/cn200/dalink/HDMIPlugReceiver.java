/*
 * Reacts to HDMI connection broadcasts before passing each one on to the base receiver. On connect
 * it starts BluetoothChatService when background launch is enabled and turns off automatic
 * rotation if it is on. On disconnect it stops the service unless key_is_started is set.
 */
package com.obtelor.cn200.dalink;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.hsae.dalink.HDMIConnectionReceiver;

public class HDMIPlugReceiver extends HDMIConnectionReceiver {
    private SharedPreferences prefs = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.prefs = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // A missing state extra counts as unplugged.
        boolean isHDMIPlug = intent.getBooleanExtra("state", false);
        // Defaults to true, the same default the settings checkbox shows.
        boolean backgroundLaunch = this.prefs.getBoolean("key_background_launch", true);
        if (isHDMIPlug) {
            if (backgroundLaunch) {
                context.getApplicationContext().startService(new Intent(context, BluetoothChatService.class));
            }

            if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }
        } else {
            boolean isStarted = this.prefs.getBoolean("key_is_started", false);
            if (!isStarted) {
                context.getApplicationContext().stopService(new Intent(context, BluetoothChatService.class));
            }
        }

        super.onReceive(context, intent);
    }
}
