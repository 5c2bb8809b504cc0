/*
 * Persists the background-launch switch: every check change is written under key_background_launch
 * in the settings fragment's preferences, the flag HDMIPlugReceiver reads when deciding whether to
 * start the service.
 */
package com.obtelor.cn200.dalink;

import android.widget.CompoundButton;

import com.hsae.util.PrefsUtils;

class BackgroundLaunchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    BackgroundLaunchListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefsUtils.putBoolean(this.fragment.prefs, "key_background_launch", isChecked);
    }
}
