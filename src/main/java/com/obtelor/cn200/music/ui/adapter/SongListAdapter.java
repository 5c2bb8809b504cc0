/*
 * Binds song rows with title, summary and duration from cursor columns 1, 2 and 3. The duration is
 * in milliseconds, so 65000 shows as 1:05 through TimeFormatter.formatDuration. Every row gets the
 * song tab icon.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.obtelor.cn200.music.DrawableRes;
import com.obtelor.cn200.music.util.TimeFormatter;

public class SongListAdapter extends MusicListAdapter {


	public SongListAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		MusicViewHolder viewHolder = (MusicViewHolder) view.getTag();
		viewHolder.titleView.setText(cursor.getString(1));
		viewHolder.summaryView.setText(cursor.getString(2));
		long duration = cursor.getLong(3);
		viewHolder.durationView.setText(TimeFormatter.formatDuration(duration));
		Drawable icon = context.getResources().getDrawable(
				DrawableRes.tab_ic_song);
		viewHolder.icon.setImageDrawable(icon);
	}

}
