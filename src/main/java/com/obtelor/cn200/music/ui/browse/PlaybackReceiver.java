/*
 * Maps the fragment's broadcasts to updates. A metadata or queue change redraws the whole page
 * through updateUIFromService, while a play-state change only refreshes the play button through
 * updatePlayState; other actions are ignored.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaybackReceiver extends BroadcastReceiver {
	final NowPlayingFragment fragment;
	
	PlaybackReceiver(NowPlayingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		//当前播放歌曲变化
		String action = intent.getAction();
		if ("com.hsae.music.metachanged".equals(action)) {
			fragment.updateUIFromService();
		} 
		// 播放列表内歌曲数目变化
		else if ("com.hsae.music.queuechanged"
				.equals(action)) {
			fragment.updateUIFromService();
		}
		// 播放状态变化
		else if ("com.hsae.music.playstatechanged"
				.equals(action)) {
			fragment.updatePlayState();
		}
	}
	
}
