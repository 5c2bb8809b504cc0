/*
 * Forwards each change of the force-landscape checkbox to the fragment's DalinkConfig helper
 * through setForceLandscape, keeping no state of its own.
 */
package com.obtelor.cn200.dalink;

import android.widget.CompoundButton;

class ForceLandscapeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    ForceLandscapeListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.helper.setForceLandscape(isChecked);
    }
}
