/*
 * Gives the music screens' view ids names in the music package. Each field holds the same id as
 * the R.id field it copies, so findViewById with either one finds the same view. Names such as
 * list_item_sumarry must match the layout ids exactly as they are spelled.
 */
package com.obtelor.cn200.music;

import com.obtelor.cn200.dalink.R;

/**
 * The view ids of the music screens.
 */
public final class IdRes {
	public static final int anmi_spectrum = R.id.anmi_spectrum;
	public static final int back = R.id.back;
	public static final int empty = R.id.empty;
	public static final int home = R.id.home;
	public static final int icon_title = R.id.icon_title;
	public static final int indicator = R.id.indicator;
	public static final int list = R.id.list;
	/**
	 * Fields are sorted by name, not grouped by screen.
	 */
	public static final int list_item_duration = R.id.list_item_duration;
	public static final int list_item_icon = R.id.list_item_icon;
	public static final int list_item_sumarry = R.id.list_item_sumarry;
	public static final int list_item_title = R.id.list_item_title;
	public static final int listview = R.id.listview;
	public static final int media_control_include = R.id.media_control_include;
	public static final int music_duration = R.id.music_duration;
	public static final int music_info_list = R.id.music_info_list;
	public static final int music_list = R.id.music_list;
	public static final int music_position = R.id.music_position;
	public static final int music_progress = R.id.music_progress;
	public static final int pager = R.id.pager;
	public static final int playback_image = R.id.playback_image;
	public static final int tab_indicator_include = R.id.tab_indicator_include;
	public static final int tvAlbum = R.id.tvAlbum;
	public static final int tvArtist = R.id.tvArtist;
	public static final int tvSongName = R.id.tvSongName;
	public static final int tv_empty = R.id.tv_empty;
	public static final int tv_title = R.id.tv_title;
}
