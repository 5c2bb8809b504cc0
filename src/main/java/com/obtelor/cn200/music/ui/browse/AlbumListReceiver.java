/*
 * Redraws the album rows on any broadcast it receives, and does nothing while the fragment has no
 * adapter; the actions that arrive are set by the filter in AlbumListFragment.onCreate.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumListReceiver extends BroadcastReceiver {
	final AlbumListFragment albumFragment;

	AlbumListReceiver(AlbumListFragment albumFragment) {
		this.albumFragment = albumFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (albumFragment.albumAdapter != null) {
			albumFragment.albumAdapter.notifyDataSetChanged();
		}
	}
}
