/*
 * Dialog button handler that only dismisses the dialog; SettingsFragment uses it as the close
 * button when a matching home activity is found.
 */
package com.obtelor.cn200.dalink;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    CloseDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
