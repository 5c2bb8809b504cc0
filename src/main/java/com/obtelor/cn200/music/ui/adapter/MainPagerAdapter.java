/*
 * Pager adapter over fragment instances kept in the order they were added, so position i is the
 * i-th added fragment. dispatchPlayer passes the music controller only to the fragments that
 * implement MusicServiceAware.
 */
package com.obtelor.cn200.music.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hsae.music.MusicController;
import com.obtelor.cn200.music.ui.browse.MusicServiceAware;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public MainPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	// Fragment shown on the given page.
	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
		// Tells the pager that the page count changed.
		notifyDataSetChanged();
	}

	public void dispatchPlayer(MusicController player) {
		for (int i = 0; i < fragments.size(); i++) {
			if (fragments.get(i) instanceof MusicServiceAware) {
				((MusicServiceAware) fragments.get(i)).bindManager(player);
			}
		}
	}

	// Number of pages.
	@Override
	public int getCount() {
		return fragments.size();
	}
}
