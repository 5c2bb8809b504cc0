/*
 * Stand-in for the phone-link library's settings (com.hsae.dalink), which is not served. It keeps
 * the settings that this app sets in a SharedPreferences file of its own, so that what is set reads
 * back; the link itself, which would act on them, is a device and is not part of this stand-in.
 */
package com.hsae.dalink;

import android.content.Context;
import android.content.SharedPreferences;

public class DalinkConfig {
    private final SharedPreferences prefs;

    public DalinkConfig(Context context) {
        this.prefs = context.getSharedPreferences("dalink_config", Context.MODE_PRIVATE);
    }

    public boolean isForceLandscape() {
        return prefs.getBoolean("force_landscape", false);
    }

    public void setForceLandscape(boolean forceLandscape) {
        prefs.edit().putBoolean("force_landscape", forceLandscape).commit();
    }

    public boolean isPowerSaving() {
        return prefs.getBoolean("power_saving", false);
    }

    public void setPowerSaving(boolean powerSaving) {
        prefs.edit().putBoolean("power_saving", powerSaving).commit();
    }

    public void setFuzzX(float fuzz) {
        prefs.edit().putFloat("fuzz_x", fuzz).commit();
    }

    public void setFuzzY(float fuzz) {
        prefs.edit().putFloat("fuzz_y", fuzz).commit();
    }
}
