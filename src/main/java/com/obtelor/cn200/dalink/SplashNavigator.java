/*
 * Chooses the screen that follows the splash. Without key_is_guided it goes to the guide.
 * Otherwise it goes to the car screen when the warning was accepted and to the warning screen when
 * it was not. It then closes the splash.
 */
package com.obtelor.cn200.dalink;

import android.content.Intent;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;
        if (this.activity.prefs.getBoolean("key_is_guided", false)) {
            if (this.activity.prefs.getBoolean("key_accpet_warn", false)) {
                intent = new Intent(this.activity, CarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(this.activity, WarnActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            intent = new Intent(this.activity, GuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Started from the application context, which is why every intent above needs
        // FLAG_ACTIVITY_NEW_TASK.
        this.activity.getApplicationContext().startActivity(intent);
        this.activity.finish();
    }
}
