/*
 * Lists every album in the device's external audio store, sorted by album key, and opens
 * ArtistsAlbumsActivity for the tapped album. BaseListFragment.onActivityCreated builds the
 * adapter through createAdapter, and only after that does this class start loader 0, whose cursor
 * onLoadFinished hands to the adapter. A receiver registered in onCreate and removed in onDestroy
 * redraws the rows on metadata and play-state broadcasts without running the query again.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.obtelor.cn200.music.ui.adapter.AlbumAdapter;
import com.obtelor.cn200.music.ui.adapter.MusicListAdapter;

public class AlbumListFragment extends BaseListFragment
		implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Static, so every instance shares the column positions of the most recently loaded cursor;
	 * they are set in onLoadFinished before the adapter receives that cursor.
	 */
	public static int columnIdIndex;
	public static int columnAlbumIndex;
	public static int columnArtistIndex;
	AlbumAdapter albumAdapter;
	/**
	 * Built with this fragment at construction so it can reach albumAdapter; registered in
	 * onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver metaReceiver = new AlbumListReceiver(this);
	
	@Override
	protected MusicListAdapter createAdapter() {
		albumAdapter = new AlbumAdapter(getActivity(), null, 0);
		return albumAdapter;
	}

	@Override
	protected IMediaPlaybackListener createListener() {
		//no listener
		return null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Column order matters: onItemClick reads the album id at index 0 and the album title at
		// index 1.
		String[] projection = new String[] {
				MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ARTIST,
				MediaStore.Audio.Albums.ALBUM_ART
		};
		Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		return new CursorLoader(getActivity(), uri, projection, null, null, "album_key");
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (albumAdapter != null) {
			albumAdapter.changeCursor(null);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		showEmptyTip(MusicStringIds.empty_album_tip);
		if (cursor != null) {
			columnIdIndex = cursor.getColumnIndexOrThrow("_id");
			columnAlbumIndex = cursor.getColumnIndexOrThrow("album");
			columnArtistIndex = cursor.getColumnIndexOrThrow("artist");
			albumAdapter.changeCursor(cursor);
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.hsae.music.metachanged");
		iFilter.addAction("com.hsae.music.playstatechanged");
		getActivity().registerReceiver(metaReceiver, iFilter);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// Runs after super.onActivityCreated, which creates albumAdapter, because onLoadFinished
		// calls changeCursor on it without a null check.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Copies the fragment's arguments into the saved state, or nothing when it has none.
		Bundle listState = getArguments() != null ? getArguments() : new Bundle();
		outState.putAll(listState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(metaReceiver);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = albumAdapter.getCursor();
		if (cursor != null) {
			cursor.moveToPosition(position);
			long albumId = cursor.getLong(0);
			String title = cursor.getString(1);
			Intent intent = new Intent(getActivity(),
					ArtistsAlbumsActivity.class);
			intent.putExtra("title", title);
			intent.putExtra("type", "album");
			intent.putExtra("album_id", albumId);
			getActivity().startActivity(intent);
		}
	}
}
