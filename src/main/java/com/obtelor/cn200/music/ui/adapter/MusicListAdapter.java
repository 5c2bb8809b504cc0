/*
 * Base for the cursor-backed music lists. newView inflates the shared row layout and stores its
 * icon, title, summary and duration views in a MusicViewHolder tag. Each subclass's bindView reads
 * that tag back and fills it from the cursor. Recycled rows go straight to bindView, so subclasses
 * must set every field they use.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;

public abstract class MusicListAdapter extends CursorAdapter {

	public MusicListAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				LayoutRes.music_list_item, null);
		MusicViewHolder holder = new MusicViewHolder(this);
		holder.titleView = (TextView) view.findViewById(IdRes.list_item_title);
		holder.summaryView = (TextView) view
				.findViewById(IdRes.list_item_sumarry);
		holder.durationView = (TextView) view
				.findViewById(IdRes.list_item_duration);
		holder.icon = (ImageView) view.findViewById(IdRes.list_item_icon);
		view.setTag(holder);
		return view;
	}
}
