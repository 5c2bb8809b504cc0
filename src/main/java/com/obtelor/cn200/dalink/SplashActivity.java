/*
 * Splash screen: it initialises the weather module, opens the SETTINGS preferences and, after 1.5
 * seconds, runs SplashNavigator, which picks the next screen from those preferences.
 */
package com.obtelor.cn200.dalink;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.obtelor.cn200.weather.WeatherInitializer;

public class SplashActivity extends Activity {
    private static final String tag = SplashActivity.class.getSimpleName();

    SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(tag, "++onCreate++");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        WeatherInitializer.init(this.getApplicationContext());
        // Assigned before the delayed runnable is posted, because SplashNavigator reads it.
        this.prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        new Handler().postDelayed(new SplashNavigator(this), 1500);
    }
}
