/*
 * Positive button of the launcher dialog: it opens a fixed download address in whichever app
 * handles a view intent, starting it through the settings fragment, and then closes the dialog.
 */
package com.obtelor.cn200.dalink;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DownloadLauncherListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    DownloadLauncherListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://www.apk.anzhi.com/apk/201210/21/com.sonyericsson.home_13338900_0.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Goes through the fragment, so the fragment must still be attached to its activity when
        // the button is pressed.
        this.fragment.startActivity(intent);
        dialog.dismiss();
    }
}
