/*
 * Forwards a tab tap from the indicator to the activity's pager, which scrolls with animation to
 * the same index.
 */
package com.obtelor.cn200.music.activities;

import com.obtelor.cn200.music.ui.views.TabChangeCallback;
import com.obtelor.cn200.music.util.LogUtil;

class TabChangeListener implements TabChangeCallback {
	final HsaeMusicActivity activity;

	TabChangeListener(HsaeMusicActivity hsaeMusicActivity) {
		this.activity = hsaeMusicActivity;
	}

	@Override
	public void onTabChanged(int index) {
		LogUtil.log("onTabChange position " + index);
		activity.viewPager.setCurrentItem(index, true);
	}
}
