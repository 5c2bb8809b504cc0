/*
 * Tracks when the user drags NowPlayingFragment's progress bar and, on release, seeks the
 * controller to the chosen second.
 */
package com.obtelor.cn200.music.ui.browse;

import android.widget.SeekBar;

 class SeekBarListener
		implements SeekBar.OnSeekBarChangeListener {
	final NowPlayingFragment fragment;
	
	SeekBarListener(NowPlayingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress,
			boolean fromUser) {
	
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// Stops refreshProgress from moving the thumb during the drag.
		fragment.userSeeking = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		fragment.userSeeking = false;
		if(fragment.currentService != null){
			//past the end of the track: skip to the next one and play
			if(bar.getProgress() * 1000 >= 
					fragment.currentService.getDuration()){
				fragment.currentService.next();
				fragment.currentService.play();
			} else{
				// The bar is in seconds, so releasing it at 95 seeks to 95000.
				fragment.currentService.seek(bar.getProgress()*1000);
			}
				
		}
	}

}
