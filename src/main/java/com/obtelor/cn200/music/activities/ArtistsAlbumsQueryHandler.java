/*
 * Runs asynchronous MediaStore queries for the songs of one artist or one album and hands the
 * finished cursor to ArtistsAlbumsActivity. Both queries share one filter and request id, title,
 * artist and duration in that order, which is the order ArtistSongsAdapter reads by index. Both
 * sort by title key.
 */
package com.obtelor.cn200.music.activities;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.obtelor.cn200.music.IdRes;

class ArtistsAlbumsQueryHandler extends AsyncQueryHandler {

	final ArtistsAlbumsActivity activity;

	public ArtistsAlbumsQueryHandler(ArtistsAlbumsActivity activity,
			ContentResolver resolver) {
		super(resolver);
		this.activity = activity;
	}

	/**
	 * Builds the shared filter: music entries whose duration is over 20000 milliseconds, that is,
	 * longer than 20 seconds.
	 */
	private String buildSelection() {
		StringBuilder builder = new StringBuilder();
		builder.append(MediaStore.Audio.Media.IS_MUSIC + "=1");
		builder.append("=1");
		builder.append(" and ");
		builder.append(MediaStore.Audio.Media.DURATION);
		builder.append(">");
		builder.append(20000);
		return builder.toString();
	}

	public void queryArtistSongs(long artistId) {
		// -1 is the activity's default for a missing id, and no query is started for it.
		if (artistId != -1) {
			String selection = buildSelection();
			String[] columns = { MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.TITLE,
					MediaStore.Audio.Media.ARTIST,
					MediaStore.Audio.Media.DURATION };

			startQuery(
					0,
					null,
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					columns,
					selection
							+ " and "
							+ MediaStore.Audio.Media.ARTIST_ID + "="
							+ artistId, null,
					MediaStore.Audio.Media.TITLE_KEY);
		}
	}

	public void queryAlbumSongs(long albumId) {
		if (albumId != -1) {
			String selection = buildSelection();
			String[] columns = { MediaStore.Audio.Media._ID,
					MediaStore.Audio.Media.TITLE,
					MediaStore.Audio.Media.ARTIST,
					MediaStore.Audio.Media.DURATION };
			startQuery(
					0,
					null,
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					columns,
					selection
							+ " and "
							+ MediaStore.Audio.Media.ALBUM_ID + "=" + albumId,
					null, MediaStore.Audio.Media.TITLE_KEY);
		}
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// The empty view is attached only once a result exists, so it is not shown while the query
		// is still running.
		activity.listView.setEmptyView(activity.findViewById(IdRes.empty));
		activity.updateCursor(cursor);
	}
}
