package com.obtelor.cn200.music.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.obtelor.cn200.music.ui.views.IndicatorView;

/**
 * Keeps the indicator and the bottom bar in step with the pager.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HsaeMusicActivity activity;
	private final IndicatorView indicator;

	PageChangeListener(HsaeMusicActivity hsaeMusicActivity,
			IndicatorView indicatorView) {
		this.activity = hsaeMusicActivity;
		this.indicator = indicatorView;
	}

	// A page was selected: the now-playing page shows the media controls
	// instead of the tab indicator.
	@Override
	public void onPageSelected(int nowPagePosition) {
		// 2 is the NowPlayingFragment page, by the order set in setupPager.
		if (nowPagePosition == 2) {
			activity.tabIndicator.setVisibility(View.GONE);
			activity.mediaControl.setVisibility(View.VISIBLE);
		} else {
			activity.tabIndicator.setVisibility(View.VISIBLE);
			activity.mediaControl.setVisibility(View.GONE);
		}
		// Also runs when the change came from the indicator, so the highlight always follows the
		// pager.
		indicator.setTab(nowPagePosition);
	}

	// Page scroll progress; not used.
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	// Scroll state change; not used.
	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
