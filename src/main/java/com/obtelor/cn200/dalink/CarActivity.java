/*
 * Home screen of the car UI: each click handler starts one screen. onAppsClick lists every
 * launcher activity in a dialog, and a tap starts the chosen one through AppPickListener.
 */
package com.obtelor.cn200.dalink;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.obtelor.cn200.contacts.ActivityContacts;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Car home screen: opens the phone, music and settings, and lists the launchable apps.
 */
public class CarActivity extends Activity {
    /**
     * Null until the apps dialog first opens; rebuilt on each open and read by AppPickListener.
     */
    List<PickItem> apps = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car);
    }

    public void onPhoneClick(View v) {
        startActivity(new Intent(this, ActivityContacts.class));
    }

    public void onMusicClick(View v) {
        startActivity(new Intent(this, HsaeMusicActivity.class));
    }

    public void onSettingsClick(View v) {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void onAppsClick(View v) {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // A fresh list on every open, so apps installed or removed since the last open are
        // reflected.
        this.apps = new ArrayList<PickItem>();
        // MAIN plus LAUNCHER matches the activities that a launcher shows.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            this.apps.add(new PickItem(this, pm, info));
        }
        new AlertDialog.Builder(this).setTitle(R.string.apps)
            .setAdapter(new AppListAdapter(this, this.apps), new AppPickListener(this)).show();
    }
}
