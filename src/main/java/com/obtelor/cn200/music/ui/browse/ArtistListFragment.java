/*
 * Lists every artist in the external audio store, sorted by artist key, and opens
 * ArtistsAlbumsActivity for the tapped artist. The adapter comes from createAdapter during
 * BaseListFragment.onActivityCreated, after which loader 0 is started and its cursor is handed to
 * the adapter. Unlike the album list, it registers no broadcast receiver.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.hsae.music.IMediaPlaybackListener;
import com.obtelor.cn200.music.MusicStringIds;
import com.obtelor.cn200.music.activities.ArtistsAlbumsActivity;
import com.obtelor.cn200.music.ui.adapter.ArtistAdapter;
import com.obtelor.cn200.music.ui.adapter.MusicListAdapter;
import com.obtelor.cn200.music.util.LogUtil;

public class ArtistListFragment extends BaseListFragment
		implements LoaderManager.LoaderCallbacks<Cursor> {

	private ArtistAdapter artistAdapter;
	
	@Override
	protected MusicListAdapter createAdapter() {
		artistAdapter = new ArtistAdapter(getActivity(), null, 0);
		return artistAdapter;
	}

	@Override
	protected IMediaPlaybackListener createListener() {
		//no listener
		return null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// onItemClick relies on this order: the artist id at index 0 and the artist name at index
		// 1.
		String[] projection = new String[] {
				MediaStore.Audio.Artists._ID,
				MediaStore.Audio.Artists.ARTIST,
				MediaStore.Audio.Artists.NUMBER_OF_TRACKS};
		Uri uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
		return new CursorLoader(getActivity(), uri, projection,
				null, null, "artist_key");
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		LogUtil.log("artist fragment onLoaderReset");
		if (artistAdapter != null) {
			artistAdapter.changeCursor(null);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// The empty tip is attached only once a load finishes, so it does not show while the first
		// query is still running.
		showEmptyTip(MusicStringIds.empty_artist_tip);
		if (cursor != null) {
			artistAdapter.changeCursor(cursor);
		}
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// super must run first because it builds artistAdapter, which onLoadFinished uses without
		// a null check.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = artistAdapter.getCursor();
		if (cursor != null) {
			cursor.moveToPosition(position);
			long artistId = cursor.getLong(0);
			String title = cursor.getString(1);
			Intent intent = new Intent(getActivity(),
					ArtistsAlbumsActivity.class);
			intent.putExtra("title", title);
			// Sends type "artist" with an artist_id extra, where the album list sends type "album"
			// with album_id.
			intent.putExtra("type", "artist");
			intent.putExtra("artist_id", artistId);
			getActivity().startActivity(intent);
		}
	}

}
