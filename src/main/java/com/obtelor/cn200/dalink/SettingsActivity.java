/*
 * Settings screen: SettingsFragment fills the content frame, and a settings_bar view is added over
 * it and pinned to the bottom. In onStart, when the second child of the content frame is a
 * LinearLayout, that child gets top and bottom margins so the bar does not cover it.
 */
package com.obtelor.cn200.dalink;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class SettingsActivity extends Activity {
    static final String tag = SettingsActivity.class.getSimpleName();

    /**
     * Back and home both just close this screen.
     */
    public void onBackClick(View v) {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit schedules the replacement instead of applying it at once.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

        View backbar = this.getLayoutInflater().inflate(R.layout.settings_bar, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        this.addContentView(backbar, params);
    }

    public void onHomeClick(View v) {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FrameLayout contentView = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
        // When that child is absent or not a LinearLayout, the layout is left as it is.
        if ((contentView.getChildAt(1) != null) && (contentView.getChildAt(1) instanceof LinearLayout)) {
            int barHeight = (int) this.getResources().getDimension(R.dimen.button_bar_height);
            int topMargin = (int) this.getResources().getDimension(R.dimen.main_margin_top);
            int bottomMargin = (int) this.getResources().getDimension(R.dimen.main_margin_bottom);
            LinearLayout rootView = (LinearLayout) contentView.getChildAt(1);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom margin clears the bar. For example, a 60 px bar with a 10 px bottom
            // margin leaves the root ending 70 px above the bottom.
            params.setMargins(0, topMargin, 0, bottomMargin + barHeight);
            rootView.setLayoutParams(params);
        }
    }
}
