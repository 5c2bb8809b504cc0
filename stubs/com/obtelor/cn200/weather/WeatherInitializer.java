/*
 * Plain stand-in for the weather module, which is not in this code and which nothing here reads.
 */
package com.obtelor.cn200.weather;

import android.content.Context;

public final class WeatherInitializer {
    private WeatherInitializer() {
    }

    public static void init(Context context) {
    }
}
