/*
 * Binds artist rows: column 1 is the name, and column 2 gets a Chinese "songs" suffix, so a value
 * of 12 shows as 12首歌曲. The duration field is hidden and a fixed artist icon is used.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.obtelor.cn200.music.DrawableRes;

public class ArtistAdapter extends MusicListAdapter {


	public ArtistAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		MusicViewHolder viewHolder = (MusicViewHolder) view.getTag();
		viewHolder.titleView.setText(cursor.getString(1));
		viewHolder.summaryView.setText(cursor.getString(2) + "首歌曲");
		viewHolder.durationView.setVisibility(View.GONE);
		viewHolder.icon.setImageResource(DrawableRes.tab_ic_artist);
	}

}
