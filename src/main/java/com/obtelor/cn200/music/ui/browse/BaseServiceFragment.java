/*
 * Holds the music controller that bindManager hands to a page. When the subclass supplies a
 * playback listener, it is registered on that controller and removed again in onDestroy.
 */
package com.obtelor.cn200.music.ui.browse;

import android.support.v4.app.Fragment;

import com.hsae.music.IMediaPlaybackListener;
import com.hsae.music.MusicController;

public abstract class BaseServiceFragment extends Fragment implements
		MusicServiceAware {
	private MusicController mService;
	private IMediaPlaybackListener mListener;
	
	protected abstract IMediaPlaybackListener createListener();
	protected MusicController getService() {
		return mService;
	}
	
	
	@Override
	public void bindManager(MusicController manager) {
		this.mService = manager;
		mListener = createListener();
		if(mListener != null)
			mService.addPlaybackListener(mListener);
	}

	

	/**
	 * Stores a controller without creating or registering a listener.
	 */
	protected void setService(MusicController manager) {
		this.mService = manager;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The controller reference is dropped only when a listener was registered.
		if(mService != null && mListener != null) {
			mService.removePlaybackListener(mListener);
			mService = null;
		}
	}
}
