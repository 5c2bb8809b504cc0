/*
 * Plain stand-in for the Bluetooth link to the phone, which is a device: a started service that
 * runs until it is stopped and does nothing else.
 */
package com.obtelor.cn200.dalink;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BluetoothChatService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
