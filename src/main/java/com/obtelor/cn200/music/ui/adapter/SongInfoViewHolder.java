/*
 * Holds the three text views of one song-info row; SongInfoAdapter creates one per inflated row.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.widget.TextView;

final class SongInfoViewHolder {
	final SongInfoAdapter adapter;
	TextView titleView;
	TextView artistView;
	TextView albumView;

	SongInfoViewHolder(SongInfoAdapter adapter) {
		this.adapter = adapter;
	}

}
