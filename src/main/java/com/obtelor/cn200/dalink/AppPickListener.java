/*
 * Starts the app at the tapped position. which indexes the same apps list the dialog's adapter was
 * built from, so positions match.
 */
package com.obtelor.cn200.dalink;

import android.content.DialogInterface;

/**
 * Starts the app picked from the car home's app list.
 */
class AppPickListener implements DialogInterface.OnClickListener {
    final CarActivity activity;

    AppPickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startActivity(this.activity.apps.get(which).createIntent());
    }
}
