/*
 * Caches the views of one music list row so bindView need not look them up again; filled by
 * MusicListAdapter.newView.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MusicViewHolder {
	final MusicListAdapter adapter;
	ImageView icon;
	TextView titleView;
	TextView summaryView;
	TextView durationView;

	MusicViewHolder(MusicListAdapter adapter) {
		this.adapter = adapter;
	}
}
