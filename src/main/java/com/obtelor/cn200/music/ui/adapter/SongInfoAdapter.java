/*
 * List adapter over an in-memory list of SongInfo objects, one row each showing title, artist and
 * album. getView inflates a row and its SongInfoViewHolder only when no recycled view is passed
 * in, and it fills the text on every call. The list is held by reference, so changes to it show
 * after notifyDataSetChanged.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.SongInfo;

import java.util.ArrayList;

public class SongInfoAdapter extends BaseAdapter {

	private ArrayList<SongInfo> songs;
	private LayoutInflater inflater;

	public SongInfoAdapter(LayoutInflater inflater,ArrayList<SongInfo> songs) {
		super();
		this.songs = songs;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SongInfoViewHolder holder;
		// A recycled row already carries its holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					LayoutRes.music_info_item, null);
			holder = new SongInfoViewHolder(this);
			holder.titleView = (TextView) convertView
					.findViewById(IdRes.tvSongName);
			holder.artistView = (TextView) convertView
					.findViewById(IdRes.tvArtist);
			holder.albumView = (TextView) convertView
					.findViewById(IdRes.tvAlbum);
			convertView.setTag(holder);
		} else {
			holder = (SongInfoViewHolder) convertView.getTag();
		}
		holder.titleView.setText(songs.get(position).getTitle());
		holder.artistView.setText(songs.get(position).getArtist());
		holder.albumView.setText(songs.get(position).getAlbum());
		// The selected state is set for all three labels on every bind, so recycled rows get it
		// too.
		holder.titleView.setSelected(true);
		holder.artistView.setSelected(true);
		holder.albumView.setSelected(true);
		return convertView;
	}
}
