/*
 * Holds one song's title, artist and album as plain fields; each stays null until its setter runs.
 */
package com.obtelor.cn200.music;

/**
 * Title, artist and album of one song.
 */
public class SongInfo {
	private String title;
	private String artist;
	private String album;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}
}
