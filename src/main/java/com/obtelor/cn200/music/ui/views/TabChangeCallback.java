/*
 * Receives the child index of the tapped IndicatorView tab.
 */
package com.obtelor.cn200.music.ui.views;

/**
 * Told which tab of the IndicatorView was tapped.
 */
public interface TabChangeCallback {
	void onTabChanged(int index);
}
