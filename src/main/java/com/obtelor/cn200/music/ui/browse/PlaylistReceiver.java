package com.obtelor.cn200.music.ui.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtelor.cn200.music.util.LogUtil;

/**
 * The three broadcasts drive different refreshes: highlight, full requery, or redraw.
 */
class PlaylistReceiver extends BroadcastReceiver {
	final PlaylistFragment playlistFragment;
	
	PlaylistReceiver(PlaylistFragment playlistFragment) {
		this.playlistFragment = playlistFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtil.log("PlaylistFragment action="+action);
		// current 歌曲发生变化
		if ("com.hsae.music.metachanged".equals(action)) {
			// The adapter is null until onActivityCreated.
			if (playlistFragment.playlistAdapter != null) {
				// Redraws to move the playing highlight without requerying.
				playlistFragment.playlistAdapter.notifyDataSetChanged();
				//滚到播放的地方
				playlistFragment.scrollToPlaying();
			}
		} 
		// play 队列发生变化
		else if ("com.hsae.music.queuechanged"
				.equals(action)) {
			// The id list changed, so the selection must be rebuilt and the query rerun. Before
			// the adapter exists onResume reloads it anyway.
			if (playlistFragment.playlistAdapter != null) {
				playlistFragment.reloadPlaylist();
			}
		} 
		// play状态变化
		else if ("com.hsae.music.playstatechanged"
				.equals(action)) {
			if (playlistFragment.playlistAdapter != null) {
				playlistFragment.playlistAdapter.notifyDataSetChanged();
			}
		}
	}
}
