/*
 * Binds album rows: columns 1 and 2 fill the title and summary, and the duration field is hidden.
 * Column 0 is used as the album id to load cover art, with the album tab icon as fallback.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.obtelor.cn200.music.DrawableRes;
import com.obtelor.cn200.music.artwork.ArtworkLoader;

public class AlbumAdapter extends MusicListAdapter {

	public AlbumAdapter(Context context, Cursor c, int flags) {
		super(context, c, flags);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The holder was attached by MusicListAdapter.newView.
		MusicViewHolder viewHolder = (MusicViewHolder) view.getTag();
		viewHolder.titleView.setText(cursor.getString(1));
		viewHolder.summaryView.setText(cursor.getString(2));
		viewHolder.durationView.setVisibility(View.GONE);
		long albumId = cursor.getLong(0);
		Drawable defaultArt = context.getResources().getDrawable(
				DrawableRes.tab_ic_album);
		ArtworkLoader.getInstance().load(context, viewHolder.icon, albumId,
				defaultArt);
	}
}
