/*
 * Sets an ImageView to an album's art, read from MediaStore's albumart URI, or to the fallback
 * when there is none. One shared instance serves all callers, and loadArtwork only narrows the
 * type of the fallback.
 */
package com.obtelor.cn200.music.artwork;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows an album's art from MediaStore, or the fallback where the album has none.
 */
public class ArtworkLoader {
	private static final Uri ARTWORK_URI = Uri.parse("content://media/external/audio/albumart");
	private static final ArtworkLoader instance = new ArtworkLoader();

	public static ArtworkLoader getInstance() {
		return instance;
	}

	public void loadArtwork(Context context, ImageView view, long albumId, BitmapDrawable fallback) {
		load(context, view, albumId, fallback);
	}

	public void load(Context context, ImageView view, long albumId, Drawable fallback) {
		Bitmap art = null;
		// A negative album id skips the lookup and shows the fallback.
		if (albumId >= 0) {
			try {
				// The album id is appended as a path segment, so id 7 gives .../albumart/7.
				InputStream in = context.getContentResolver().openInputStream(
						ContentUris.withAppendedId(ARTWORK_URI, albumId));
				try {
					// decodeStream returns null for data it cannot decode, which also leads to the
					// fallback.
					art = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// No art for this album.
			}
		}
		if (art != null) {
			view.setImageBitmap(art);
		} else {
			view.setImageDrawable(fallback);
		}
	}
}
