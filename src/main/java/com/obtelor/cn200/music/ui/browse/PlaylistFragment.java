/*
 * Shows the songs of the controller's play queue, sorted by title, scrolls to the playing song and
 * starts playback from a tapped row. reloadPlaylist reads the queue ids and restarts loader 0 with
 * them, and onCreateLoader turns them into an id filter on the media store. onLoadFinished then
 * hands the cursor to the adapter and scrolls. The reload runs on every resume and, through
 * PlaylistReceiver, on each queue-change broadcast, while metadata and play-state broadcasts only
 * redraw rows. The controller comes either from bindManager or from
 * HsaeMusicActivity.currentPlayer.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hsae.music.IMediaPlaybackListener;
import com.hsae.music.MusicController;
import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.MusicStringIds;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;
import com.obtelor.cn200.music.ui.adapter.PlaylistAdapter;
import com.obtelor.cn200.music.util.LogUtil;

import java.util.Arrays;

public class PlaylistFragment extends BaseServiceFragment
	implements LoaderManager.LoaderCallbacks<Cursor> , AdapterView.OnItemClickListener {
	PlaylistAdapter playlistAdapter;
	private BroadcastReceiver playlistReceiver
	= new PlaylistReceiver(this);
	ListView listView;
	private TextView emptyView;
	
	@Override
	protected IMediaPlaybackListener createListener() {
		return null;
	}
	
	/**
	 * Scrolls only when the playing song's row is outside the visible rows. The rows are sorted by
	 * title, not in queue order, so the row is found by the song's id.
	 */
	final void scrollToPlaying(){
		int firstItemIndex = listView.getFirstVisiblePosition();
		int lastItemIndex = listView.getLastVisiblePosition();
		MusicController controller = getService();
		if(controller != null) {
			
			int index = -1;
			long songId = controller.getCurrentSongId();
			// Keeps the last matching row; when no row matches, index stays -1.
			for (int i = 0; i < playlistAdapter.getCount(); i++) {
				if (playlistAdapter.getItemId(i) == songId) {
					index = i;
				}
			}
			LogUtil.log("play index = " + index);
			if(index < firstItemIndex
					|| index > lastItemIndex) {
				listView.setSelection(index);
			}
		}
	}
	
	final void reloadPlaylist() {
		MusicController currentController 
			= getService();
		long[] idarray = null;
		if(currentController != null){
			idarray = currentController.getQueue();
		} else {
			// With no bound controller, falls back to the activity's static player and stores it
			// both here and in the adapter, so later calls find it through getService.
			currentController = 
					HsaeMusicActivity.currentPlayer;
			setService(currentController);
			playlistAdapter.setPlayer(currentController);
			if(currentController != null){
				idarray = currentController.getQueue();
			}
		}
		LogUtil.log("play list = " 
			+ Arrays.toString(idarray));
		Bundle loadargs = new Bundle();
		loadargs.putLongArray("playidlist", idarray);
		// Destroying first makes initLoader build a new loader through onCreateLoader; on an
		// existing id, initLoader would keep the old loader and ignore the new arguments.
		getLoaderManager().destroyLoader(0);
		// A null or empty queue passes no arguments, which leaves the selection empty in
		// onCreateLoader.
		if(idarray == null || idarray.length == 0) {
			getLoaderManager().initLoader(0, null, this);
		} else {
			getLoaderManager().initLoader(0, loadargs, this);
		}
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		//这里取出此播放列表设计的音乐全部信息
		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.DURATION};
		// For ids 5 and 9 this builds "_id in (5,9)": each id is appended with a comma, and the
		// last comma is then removed.
		StringBuilder selectionBuilder = new StringBuilder("");
		if (args != null) {
			long[] idarray = 
					args.getLongArray("playidlist");
			if(idarray == null || idarray.length == 0)
				return null;
			selectionBuilder.append(MediaStore.Audio.Media._ID);
			selectionBuilder.append(" in (");
			for(long songId : idarray){
				selectionBuilder.append(songId);
				selectionBuilder.append(",");
			}
			selectionBuilder.delete(selectionBuilder.length()-1,
					selectionBuilder.length());
			selectionBuilder.append(")");
		}
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		LogUtil.log("selection = "
				+ selectionBuilder);
		return new CursorLoader(
				getActivity(), uri, projection, selectionBuilder.toString(),
				null, "title_key");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater
				.inflate(LayoutRes.fragment_list, container, false);
		listView = (ListView) root.findViewById(IdRes.listview);
		listView.setOnItemClickListener(this);
		emptyView = (TextView) root.findViewById(IdRes.tv_empty);
		return root;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (playlistAdapter != null) {
			// Clears the tip so it does not show while the list has no cursor.
			emptyView.setText("");
			playlistAdapter.changeCursor(null);
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		emptyView.setText(MusicStringIds.empty_tip);
		listView.setEmptyView(emptyView);
		// Scrolls only after the rows arrive, since scrollToPlaying searches the adapter's ids.
		playlistAdapter.changeCursor(cursor);
		scrollToPlaying();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so broadcasts also arrive while the fragment
		// is in the background.
		IntentFilter iF = new IntentFilter();
		iF.addAction("com.hsae.music.metachanged");
		iF.addAction("com.hsae.music.playstatechanged");
		iF.addAction("com.hsae.music.queuechanged");
		getActivity().registerReceiver(playlistReceiver, iF);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state); 
		// getService may still be null here; if so, reloadPlaylist hands the adapter a player
		// later.
		playlistAdapter = new PlaylistAdapter(getActivity(), 
				null, 0,getService());
		listView.setAdapter(playlistAdapter);
	}


	@Override
	public void onResume() {
		super.onResume();
		reloadPlaylist();
		// Runs before the reload finishes, so it uses the old rows; onLoadFinished scrolls again
		// with the new ones.
		scrollToPlaying();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(playlistReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Cursor cursor = playlistAdapter.getCursor();
		// Taps before the queue loads or before the player connects are ignored.
		if(cursor != null && getService() != null) {
			// Hands the controller the whole cursor and the index of the tapped row.
			getService().playAll(getActivity(), cursor, position);
		}
	}
}
