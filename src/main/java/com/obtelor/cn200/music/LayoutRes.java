/*
 * Names the music screens' layouts within the music package. Each field is the R.layout id of the
 * same name, usable wherever a layout id is expected.
 */
package com.obtelor.cn200.music;

import com.obtelor.cn200.dalink.R;

/**
 * The layouts of the music screens.
 */
public final class LayoutRes {
	public static final int artists_albums_activity = R.layout.artists_albums_activity;
	public static final int fragment_list = R.layout.fragment_list;
	public static final int music_info_item = R.layout.music_info_item;
	public static final int music_list_item = R.layout.music_list_item;
	public static final int music_main = R.layout.music_main;
	public static final int playback_detail = R.layout.playback_detail;
	public static final int playlist_item = R.layout.playlist_item;
}
