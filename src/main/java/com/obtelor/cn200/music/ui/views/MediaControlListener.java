/*
 * Callback for MediaControlView presses, given the pressed button's child index.
 */
package com.obtelor.cn200.music.ui.views;

/**
 * Told which button of the MediaControlView was pressed: 0 play mode, 1 previous, 2 play/pause,
 * 3 next, 4 queue.
 */
public interface MediaControlListener {
	void onMediaBtnClick(int pressedId);
}
