/*
 * Row of now-playing buttons that reports each press by child position to one
 * MediaControlListener. It shows playback state by relabelling two fixed children: index 0 for
 * play mode and index 2 for play/pause. The child order of the layout is therefore the contract,
 * and setPlaying and setPlayMode cast those children to TextView.
 */
package com.obtelor.cn200.music.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtelor.cn200.dalink.R;

/**
 * The now-playing buttons, in this order: play mode, previous, play/pause, next, queue.
 */
public class MediaControlView extends LinearLayout implements View.OnClickListener {
	private MediaControlListener listener;

	public MediaControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(this);
		}
	}

	public void setOnMediaListener(MediaControlListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onMediaBtnClick(indexOfChild(v));
		}
	}

	/**
	 * The play/pause button offers what a press would do.
	 */
	public void setPlaying(boolean playing) {
		((TextView) getChildAt(2)).setText(playing ? R.string.pause : R.string.play);
	}

	/**
	 * Shows which of the four modes is on: in order, repeat, auto shuffle (shuffle 2) or shuffle.
	 */
	public void setPlayMode(int repeat, int shuffle) {
		int mode = R.string.mode_order;
		// Repeat wins over shuffle, so repeat 1 with shuffle 2 still shows the repeat label; a
		// shuffle other than 1 or 2 falls back to in order.
		if (repeat != 0) {
			mode = R.string.mode_repeat;
		} else if (shuffle == 2) {
			mode = R.string.mode_auto_shuffle;
		} else if (shuffle == 1) {
			mode = R.string.mode_shuffle;
		}
		((TextView) getChildAt(0)).setText(mode);
	}
}
