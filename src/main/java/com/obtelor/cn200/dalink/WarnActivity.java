/*
 * Safety warning shown before the car screen. Accepting opens CarActivity and, if the remind
 * checkbox is ticked, stores key_accpet_warn so that SplashNavigator skips this screen next time.
 * Refusing just closes it. An ActivityHelper is started in onCreate and is stopped and released in
 * onDestroy.
 */
package com.obtelor.cn200.dalink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.hsae.common.ActivityHelper;
import com.hsae.util.PrefsUtils;

public class WarnActivity extends Activity {
    private static final String tag = SplashActivity.class.getSimpleName();

    private SharedPreferences prefs = null;
    private CheckBox remindCheckBox = null;
    private ActivityHelper helper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(tag, "++onCreate++");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warn);

        this.prefs = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        this.remindCheckBox = (CheckBox) this.findViewById(R.id.warn_remind_checkbox);
        this.helper = new ActivityHelper(this);
        this.helper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.helper != null) {
            this.helper.stop();
            this.helper = null;
        }
    }

    public void onWarnAccept(View view) {
        // If the box is left unticked, the warning appears again on the next launch.
        if (this.remindCheckBox.isChecked()) {
            PrefsUtils.putBoolean(this.prefs, "key_accpet_warn", true);
        }

        Intent intent = new Intent();
        intent.setClass(this, CarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        finish();
    }

    public void onWarnRefuse(View view) {
        finish();
    }
}
