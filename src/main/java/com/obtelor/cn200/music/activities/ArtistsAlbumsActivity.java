/*
 * Shows the songs of one album or one artist, picked by the extras of the launching intent, and
 * starts playback when a row is tapped. onCreate builds an ArtistsAlbumsQueryHandler. initViews
 * then reads the intent and asks that handler for the songs. The handler later passes the
 * resulting cursor back through updateCursor to an ArtistSongsAdapter. A music service binding
 * runs alongside and keeps the static player field set while it is connected; a row tap acts only
 * when both a cursor and that player exist.
 */
package com.obtelor.cn200.music.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hsae.music.MusicCallback;
import com.hsae.music.MusicController;
import com.hsae.music.MusicServiceConnector;
import com.hsae.music.MusicServiceToken;
import com.obtelor.cn200.music.DrawableRes;
import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.artwork.ArtworkLoader;
import com.obtelor.cn200.music.ui.adapter.ArtistSongsAdapter;
import com.obtelor.cn200.music.ui.adapter.MusicListAdapter;
import com.obtelor.cn200.music.util.LogUtil;

public class ArtistsAlbumsActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, MusicCallback {

	/**
	 * Static, so it is not tied to one instance; it is set on connect and cleared on disconnect
	 * and in onDestroy.
	 */
	public static MusicController player;
	private ImageView titleIcon;
	private TextView titleView;
	private ImageButton homeButton;
	private ImageButton backButton;
	ListView listView;
	private MusicListAdapter adapter;
	private MusicServiceToken serviceToken;

	private void initViews() {
		titleIcon = (ImageView) findViewById(IdRes.icon_title);
		titleView = (TextView) findViewById(IdRes.tv_title);
		homeButton = (ImageButton) findViewById(IdRes.home);
		homeButton.setOnClickListener(this);
		backButton = (ImageButton) findViewById(IdRes.back);
		backButton.setOnClickListener(this);
		final Intent intent = getIntent();
		if (intent != null) {
			String title = intent.getStringExtra("title");
			titleView.setText(title);
			String type = intent.getStringExtra("type");
			if ("album".equals(type)) {
				// A missing album_id yields -1, which queryAlbumSongs treats as no query, so the
				// list never gets a cursor.
				long albumId = intent.getLongExtra("album_id", -1);
				LogUtil.log("title=" + title + "  type=" + type + "  albumId="
						+ albumId);
				Drawable defaultArtwork = getResources().getDrawable(
						DrawableRes.album_unknown_small);
				ArtworkLoader.getInstance().load(this, titleIcon, albumId,
						defaultArtwork);
				// This only starts the query. Its result is delivered through the main thread's
				// message queue, so it arrives after onCreate returns and after the adapter below
				// exists.
				queryHandler.queryAlbumSongs(albumId);
			} else if ("artist".equals(type)) {
				long artistId = intent.getLongExtra("artist_id", -1);
				LogUtil.log("title=" + title + "  type=type  artistId="
						+ artistId);
				titleIcon.setImageResource(DrawableRes.tab_ic_artist);
				queryHandler.queryArtistSongs(artistId);
			}
		}
		listView = (ListView) findViewById(IdRes.list);
		listView.setOnItemClickListener(this);
		// The adapter starts with no cursor; rows appear once the query handler calls
		// updateCursor.
		adapter = new ArtistSongsAdapter(this, null, 0);
		listView.setAdapter(adapter);
	}

	/**
	 * changeCursor swaps in the new cursor and closes the previous one.
	 */
	void updateCursor(Cursor cursor) {
		adapter.changeCursor(cursor);
	}

	private ArtistsAlbumsQueryHandler queryHandler;

	@Override
	public void onPlayerConnected(MusicController player) {
		ArtistsAlbumsActivity.player = player;
	}

	@Override
	public void onPlayerDisconnected() {
		ArtistsAlbumsActivity.player = null;
		// Without a player this screen cannot start playback, so it closes.
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.home) {
			Intent intent = new Intent();
			intent.setClassName(this, "com.obtelor.cn200.dalink.CarActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (v.getId() == IdRes.back) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.artists_albums_activity);
		// Must be built before initViews, which starts the queries through it.
		queryHandler = new ArtistsAlbumsQueryHandler(this, getContentResolver());
		initViews();
		serviceToken = MusicServiceConnector.bind(this, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ArtistsAlbumsActivity.player = null;
		MusicServiceConnector.unbind(serviceToken);
		// Closes the song list's cursor with the screen.
		adapter.changeCursor(null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor c = adapter.getCursor();
		if (c != null && player != null) {
			// Tab index 2 asks the main music screen for its third page, the now-playing page.
			// playFromCursor then plays the tapped position from the same cursor before this
			// screen closes.
			Intent intent = new Intent(this, HsaeMusicActivity.class);
			intent.putExtra("tab_index", 2);
			startActivity(intent);
			player.playFromCursor(this, c, position);
			finish();
		}
	}

}
