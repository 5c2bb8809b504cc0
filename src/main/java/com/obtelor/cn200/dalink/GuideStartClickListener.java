/*
 * Records that the guide was seen by storing true under key_is_guided in the guide's prefs. It
 * then opens WarnActivity and finishes the guide.
 */
package com.obtelor.cn200.dalink;

import android.content.Intent;
import android.view.View;

import com.hsae.util.PrefsUtils;

/**
 * Start button of the last guide page. The guide is marked as seen, so SplashNavigator sends the
 * next start to the warning.
 */
class GuideStartClickListener implements View.OnClickListener {
    final GuideActivity guide;

    GuideStartClickListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        PrefsUtils.putBoolean(this.guide.prefs, "key_is_guided", true);
        this.guide.startActivity(new Intent(this.guide, WarnActivity.class));
        // Finishing removes the guide from the back stack, so Back does not return to it.
        this.guide.finish();
    }
}
