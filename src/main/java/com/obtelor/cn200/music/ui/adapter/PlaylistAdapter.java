/*
 * Cursor adapter for playlist rows that marks the song currently playing. Each row shows title,
 * summary and duration from columns 1, 2 and 4. The row whose column 0 equals the controller's
 * current song id gets the pressed background and a visible spectrum image, whose animation runs
 * only while playing. The controller comes from the constructor or setPlayer. If it is still null
 * when a row binds, it is taken from HsaeMusicActivity.currentPlayer.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hsae.music.MusicController;
import com.obtelor.cn200.music.DrawableRes;
import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;
import com.obtelor.cn200.music.util.TimeFormatter;

public class PlaylistAdapter extends android.support.v4.widget.CursorAdapter {
	/**
	 * May be null; bindView fills it on demand.
	 */
	private MusicController player;

	public PlaylistAdapter(Context context, Cursor c, int flags,
			MusicController player) {
		super(context, c, flags);
		this.player = player;
	}

	// Inflates a playlist row and caches its views in a holder.
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				LayoutRes.playlist_item, null);
		PlaylistViewHolder holder = new PlaylistViewHolder(this);
		holder.titleView = (TextView) view.findViewById(IdRes.list_item_title);
		holder.summaryView = (TextView) view
				.findViewById(IdRes.list_item_sumarry);
		holder.durationView = (TextView) view
				.findViewById(IdRes.list_item_duration);
		holder.icon = (ImageView) view.findViewById(IdRes.list_item_icon);
		holder.spectrumView = (ImageView) view.findViewById(IdRes.anmi_spectrum);
		// The cast needs the spectrum view's background in the layout to be an AnimationDrawable,
		// otherwise newView throws ClassCastException.
		holder.spectrumAnimation = (AnimationDrawable) holder.spectrumView
				.getBackground();
		view.setTag(holder);
		return view;
	}

	// Fills a row from the cursor and highlights the song currently played.
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PlaylistViewHolder viewHolder = (PlaylistViewHolder) view.getTag();
		viewHolder.titleView.setText(cursor.getString(1));
		viewHolder.summaryView.setText(cursor.getString(2));
		long duration = cursor.getLong(4);
		viewHolder.durationView.setText(TimeFormatter.formatDuration(duration));
		viewHolder.icon.setImageResource(DrawableRes.tab_ic_song);
		// Once taken from the activity, the controller is kept here even if the static field is
		// later cleared.
		if(player == null) {
			player = HsaeMusicActivity.currentPlayer;
		}
		if (player != null && player.getCurrentSongId() == cursor.getLong(0)) {
			view.setBackgroundResource(DrawableRes.bg_list_item_pressed);
			viewHolder.spectrumView.setVisibility(View.VISIBLE);
			viewHolder.titleView.setSelected(true);
			viewHolder.summaryView.setSelected(true);
			if (player.isPlaying()) {
				viewHolder.spectrumAnimation.start();
			} else {
				viewHolder.spectrumAnimation.stop();
			}
		} else {
			// Rows are reused, so this branch must undo everything the match branch set. Otherwise
			// a recycled row would keep the highlight and a running animation.
			viewHolder.titleView.setSelected(false);
			viewHolder.summaryView.setSelected(false);
			view.setBackgroundResource(DrawableRes.selector_list_item);
			viewHolder.spectrumView.setVisibility(View.INVISIBLE);
			viewHolder.spectrumAnimation.stop();
		}
	}

	/**
	 * Replaces the controller used for highlighting; rows already on screen keep their look until
	 * they are bound again.
	 */
	public void setPlayer(MusicController player) {
		this.player = player;
	}

}
