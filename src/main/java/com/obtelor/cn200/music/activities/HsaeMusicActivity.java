/*
 * Main music screen: a ViewPager of five browsing fragments with a tab indicator, bound to the
 * music service. onCreate finds the views, builds the pager, binds the service and restores the
 * last page from preferences; onDestroy saves the current page back. On connect, the controller is
 * stored in the static currentPlayer, which PlaylistAdapter reads. It is also handed to every page
 * fragment that implements MusicServiceAware. TabChangeListener and PageChangeListener keep tab
 * taps and page swipes in step.
 */
package com.obtelor.cn200.music.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.hsae.music.MusicCallback;
import com.hsae.music.MusicController;
import com.hsae.music.MusicServiceConnector;
import com.hsae.music.MusicServiceToken;
import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.ui.adapter.MainPagerAdapter;
import com.obtelor.cn200.music.ui.browse.AlbumListFragment;
import com.obtelor.cn200.music.ui.browse.ArtistListFragment;
import com.obtelor.cn200.music.ui.browse.NowPlayingFragment;
import com.obtelor.cn200.music.ui.browse.PlaylistFragment;
import com.obtelor.cn200.music.ui.browse.PlaylistsFragment;
import com.obtelor.cn200.music.ui.views.IndicatorView;
import com.obtelor.cn200.music.ui.views.MediaControlView;

public class HsaeMusicActivity extends FragmentActivity implements
		MusicCallback {
	/**
	 * Static and read by other classes; null whenever no service is connected.
	 */
	public static MusicController currentPlayer;
	ViewPager viewPager;
	private MainPagerAdapter pagerAdapter;
	private int lastTabIndex;
	View tabIndicator;
	MediaControlView mediaControl;

	private void bindTabs(ViewPager pager) {
		IndicatorView indicatorView = (IndicatorView) findViewById(IdRes.indicator);
		// A tab tap moves the pager and a swipe moves the indicator, so both listeners are needed
		// to keep the two in step.
		indicatorView.setOnTabChangeListener(new TabChangeListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this,
				indicatorView));
	}

	private void findViews() {
		mediaControl = (MediaControlView) findViewById(IdRes.media_control_include);
		tabIndicator = findViewById(IdRes.tab_indicator_include);
	}

	@Override
	public void onPlayerConnected(MusicController player) {
		HsaeMusicActivity.currentPlayer = player;
		// Skipped if the pager has not been built yet.
		if (pagerAdapter != null) {
			pagerAdapter.dispatchPlayer(currentPlayer);
		}
	}

	@Override
	public void onPlayerDisconnected() {
		HsaeMusicActivity.currentPlayer = null;
		finish();
	}


	public void setupPager() {
		// The order of adds fixes the page indexes: 0 artists, 1 albums, 2 now playing, 3
		// playlists, 4 playlist. PageChangeListener and ArtistsAlbumsActivity rely on index 2
		// being the now-playing page.
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		pagerAdapter.addFragment(new ArtistListFragment());
		pagerAdapter.addFragment(new AlbumListFragment());
		// The now-playing fragment receives mediaControl, so findViews must run before setupPager.
		pagerAdapter.addFragment(new NowPlayingFragment(mediaControl));
		pagerAdapter.addFragment(new PlaylistsFragment());
		pagerAdapter.addFragment(new PlaylistFragment());
		viewPager = (ViewPager) findViewById(IdRes.pager);
		viewPager.setAdapter(this.pagerAdapter);
		viewPager.setCurrentItem(0);
		bindTabs(viewPager);
	}

	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.music_main);
		findViews();
		setupPager();
		serviceToken = MusicServiceConnector.bind(this, this);
		// Replaces the page 0 chosen in setupPager with the page saved in onDestroy, or 0 if none
		// was saved.
		int tabIndex = getSharedPreferences("Music", Activity.MODE_PRIVATE)
				.getInt("tab_index", 0);
		viewPager.setCurrentItem(tabIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SharedPreferences statePrefs = getSharedPreferences("Music",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = statePrefs.edit();
		editor.putInt("tab_index", viewPager.getCurrentItem());
		editor.apply();
		HsaeMusicActivity.currentPlayer = null;
		MusicServiceConnector.unbind(serviceToken);
	}

	public void onHomeClick(View view) {
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// -1 means the intent names no page; any other value scrolls the pager to that page.
		int tabIndex = intent.getIntExtra("tab_index", -1);
		if (tabIndex != -1) {
			if (tabIndex == 2)
				lastTabIndex = viewPager.getCurrentItem();
			viewPager.setCurrentItem(tabIndex, true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private MusicServiceToken serviceToken;
}
