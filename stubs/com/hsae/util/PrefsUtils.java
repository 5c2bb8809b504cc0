/*
 * Stand-in for the car maker's com.hsae.util library, which is not served: only the member that
 * this app calls, written from its callers.
 */
package com.hsae.util;

import android.content.SharedPreferences;

public final class PrefsUtils {
    private PrefsUtils() {
    }

    /**
     * Stores the value and commits it at once.
     */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
