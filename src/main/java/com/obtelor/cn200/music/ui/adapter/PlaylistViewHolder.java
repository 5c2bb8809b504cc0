/*
 * Caches one playlist row's views, plus the spectrum image and its background animation, so
 * bindView can start or stop it without lookups.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

class PlaylistViewHolder {
	final PlaylistAdapter adapter;
	ImageView icon;
	TextView titleView;
	TextView summaryView;
	TextView durationView;
	ImageView spectrumView;
	AnimationDrawable spectrumAnimation;

	PlaylistViewHolder(PlaylistAdapter adapter) {
		this.adapter = adapter;
	}
}
