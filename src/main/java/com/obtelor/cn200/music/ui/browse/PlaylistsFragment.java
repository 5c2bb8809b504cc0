/*
 * Lists every music track through a SongListAdapter fed by a CursorLoader on MediaStore. The
 * loader hands over the cursor in onLoadFinished and takes it back in onLoaderReset. A tap passes
 * the cursor and position to the playback service and opens HsaeMusicActivity on page 2.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AdapterView;

import com.hsae.music.IMediaPlaybackListener;
import com.obtelor.cn200.music.MusicStringIds;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;
import com.obtelor.cn200.music.ui.adapter.MusicListAdapter;
import com.obtelor.cn200.music.ui.adapter.SongListAdapter;

/**
 * The songs page: every music track, by title. A tap plays the list from that row.
 */
public class PlaylistsFragment extends BaseListFragment
		implements LoaderManager.LoaderCallbacks<Cursor> {

	private SongListAdapter songAdapter;

	@Override
	protected MusicListAdapter createAdapter() {
		// Created with no cursor; the loader supplies one once the query is done.
		songAdapter = new SongListAdapter(getActivity(), null, 0);
		return songAdapter;
	}

	@Override
	protected IMediaPlaybackListener createListener() {
		//no listener
		return null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// SongListAdapter reads column 1 as the title, 2 the artist and 3 the duration.
		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.DURATION };
		// IS_MUSIC = 1 leaves out ringtones, alarms and other non-music audio. TITLE_KEY sorts by
		// a normalised form of the title rather than the raw text.
		return new CursorLoader(getActivity(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, MediaStore.Audio.Media.IS_MUSIC + "=?", new String[] { "1" },
				MediaStore.Audio.Media.TITLE_KEY);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (songAdapter != null) {
			// Drops the cursor the loader is about to close, so the list no longer reads it.
			songAdapter.changeCursor(null);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Sets the tip used when no songs are found, on every load.
		showEmptyTip(MusicStringIds.empty_tip);
		// A null cursor leaves the list as it was.
		if (cursor != null) {
			songAdapter.changeCursor(cursor);
		}
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// Loader id 0. After a configuration change, initLoader reuses the existing loader and its
		// cursor instead of querying again.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = songAdapter.getCursor();
		// Taps before the songs load or before the player connects are ignored.
		if (cursor != null && getService() != null) {
			getService().playAll(getActivity(), cursor, position);
			// Page index 2 is the now-playing page.
			Intent intent = new Intent(getActivity(), HsaeMusicActivity.class);
			intent.putExtra("tab_index", 2);
			startActivity(intent);
		}
	}
}
