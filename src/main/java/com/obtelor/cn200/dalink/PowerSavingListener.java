/*
 * Forwards each change of the power-saving checkbox to the fragment's DalinkConfig helper through
 * setPowerSaving, keeping no state of its own.
 */
package com.obtelor.cn200.dalink;

import android.widget.CompoundButton;

class PowerSavingListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    PowerSavingListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.fragment.helper.setPowerSaving(checked);
    }
}
