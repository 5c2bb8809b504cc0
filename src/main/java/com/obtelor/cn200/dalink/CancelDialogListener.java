/*
 * Dialog button handler that only dismisses the dialog; SettingsFragment uses it as the cancel
 * button of the launcher download dialog.
 */
package com.obtelor.cn200.dalink;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    CancelDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
