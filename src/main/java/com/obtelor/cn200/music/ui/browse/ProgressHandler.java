/*
 * Runs one progress tick for message 1, refreshing the page and scheduling the next tick with the
 * delay that refreshProgress returns; other messages are ignored.
 */
package com.obtelor.cn200.music.ui.browse;

import android.os.Handler;
import android.os.Message;

 class ProgressHandler extends Handler {
	final NowPlayingFragment fragment;
	
	ProgressHandler(NowPlayingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			long next = fragment.refreshProgress();
			fragment.scheduleProgressUpdate(next);
			break;
		}
	}
}
