/*
 * Names the music screens' strings in the music package. Each field holds the R.string id of the
 * same name.
 */
package com.obtelor.cn200.music;

import com.obtelor.cn200.dalink.R;

/**
 * The strings of the music screens.
 */
public final class MusicStringIds {
	public static final int durationformatlong = R.string.durationformatlong;
	public static final int durationformatshort = R.string.durationformatshort;
	public static final int empty_album_tip = R.string.empty_album_tip;
	public static final int empty_artist_tip = R.string.empty_artist_tip;
	public static final int empty_tip = R.string.empty_tip;
}
