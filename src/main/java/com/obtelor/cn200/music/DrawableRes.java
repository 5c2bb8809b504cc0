/*
 * Gives the music code names in its own package for the dalink drawables it uses. Each field holds
 * the same resource id as the R field it copies.
 */
package com.obtelor.cn200.music;

import com.obtelor.cn200.dalink.R;

/**
 * The drawables that the music screens use.
 */
public final class DrawableRes {
	public static final int album_unknown_large = R.drawable.album_unknown_large;
	public static final int album_unknown_small = R.drawable.album_unknown_small;
	public static final int bg_list_item_pressed = R.drawable.bg_list_item_pressed;
	public static final int ic_playback_artist = R.drawable.ic_playback_artist;
	public static final int selector_list_item = R.drawable.selector_list_item;
	public static final int tab_ic_album = R.drawable.tab_ic_album;
	public static final int tab_ic_artist = R.drawable.tab_ic_artist;
	public static final int tab_ic_song = R.drawable.tab_ic_song;
}
