/*
 * Shows the current track's title, artist, album, artwork, queue position and progress, and turns
 * presses on the shared media-control bar into controller calls. Data reaches the screen through
 * updateUIFromService, which runs when a controller connects, on resume, and on metadata or queue
 * broadcasts via PlaybackReceiver. ProgressHandler drives a tick loop: each tick calls
 * refreshProgress and schedules the next one after the delay it returns, until onPause sets
 * paused. SeekBarListener and PlaybackReceiver reach into the package-private members userSeeking,
 * updateUIFromService and updatePlayState.
 */
package com.obtelor.cn200.music.ui.browse;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hsae.music.IMediaPlaybackListener;
import com.hsae.music.MusicCallback;
import com.hsae.music.MusicController;
import com.obtelor.cn200.music.DrawableRes;
import com.obtelor.cn200.music.IdRes;
import com.obtelor.cn200.music.LayoutRes;
import com.obtelor.cn200.music.SongInfo;
import com.obtelor.cn200.music.artwork.ArtworkLoader;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;
import com.obtelor.cn200.music.ui.adapter.SongInfoAdapter;
import com.obtelor.cn200.music.ui.views.MediaControlListener;
import com.obtelor.cn200.music.ui.views.MediaControlView;
import com.obtelor.cn200.music.util.LogUtil;
import com.obtelor.cn200.music.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Shows the current track, progress and play mode. mediaControl is set by the one-argument
 * constructor, or in onActivityCreated for a page that the system rebuilt with the no-argument
 * one; updatePlayState, updateControls and cyclePlayMode rely on it.
 */
public class NowPlayingFragment extends BaseServiceFragment
			implements MusicCallback,MediaControlListener{
	
	/**
	 * Uses HsaeMusicActivity's class name, so this page's log lines share that tag.
	 */
	public static final String LOG_TAG = HsaeMusicActivity.class.getName();
	
	private ImageView albumArt;
	private TextView trackNumberText;
	private SeekBar progressBar;
	private TextView positionText;
	private TextView durationText;
	private ListView infoList;
	private ArrayList<SongInfo> infoItems;
	private SongInfoAdapter infoAdapter;
	
	/**
	 * Set in onPause and cleared in onResume; while it is true, scheduleProgressUpdate queues no
	 * tick, which ends the loop.
	 */
	private boolean paused;
	
	/**
	 * Static and shared by all instances, and read directly by SeekBarListener. It is set in
	 * onResume and onPlayerConnected, and cleared in onDestroy and onPlayerDisconnected.
	 */
	public static MusicController currentService;
	private MediaControlView mediaControl;
	private Handler progressHandler = new ProgressHandler(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);
	private BroadcastReceiver playbackReceiver
		=new PlaybackReceiver(this);
	
	
	/**
	 * 默认构造函数
	 */
	public NowPlayingFragment() {};
	/**
	 * 有参数的构造函数 
	 */
	public NowPlayingFragment(MediaControlView mediaControl) {
		//对象创建时 即将构造参数值赋给此控件对象，供后续使用
		this.mediaControl = mediaControl;
		this.mediaControl.setOnMediaListener(this);
	}
	
	/**
	 * Needs the view built in onCreateView, so it runs in onActivityCreated.
	 */
	private void initViews(){
		View view = getView();
		albumArt = (ImageView) view
				.findViewById(IdRes.playback_image);
		trackNumberText = (TextView) view
				.findViewById(IdRes.music_list);
		progressBar = (SeekBar) view
				.findViewById(IdRes.music_progress);
		progressBar.setOnSeekBarChangeListener(seekListener);
		positionText = (TextView) view
				.findViewById(IdRes.music_position);
		durationText = (TextView) view
				.findViewById(IdRes.music_duration);
		
	}
	

	/**
	 * Falls back to the bound controller; with none it returns, and onPlayerConnected or onResume
	 * redraws later.
	 */
	final void updateUIFromService(){
		LogUtil.log("updateUIFromService");
		if(currentService == null){
			currentService = getService();
			if(currentService == null){
				LogUtil.log("updateUIFromService musicmanager is null , update later");
				return;
			}		
		}
		// Item 0 is the single SongInfo added in onCreateView, so this must not run before that.
		SongInfo info = infoItems.get(0);
		info.setTitle(currentService.getTrackName());
		info.setArtist(currentService.getArtistName());
		info.setAlbum(currentService.getAlbumName());
		infoAdapter.notifyDataSetChanged();
		long albumId = currentService.getAlbumId();
		BitmapDrawable drawable = (BitmapDrawable) getResources()
				.getDrawable(
						DrawableRes.album_unknown_large);
		ArtworkLoader.getInstance().loadArtwork(
				getActivity(), albumArt, albumId, drawable);
	
		String duration = TimeFormatter
				.formatDuration(currentService.getDuration());
		durationText.setText(duration);
		int posoffset, playcount;
		posoffset = currentService.getQueuePosition();
		// The queue position counts from 0, so the first of 12 tracks shows as 1/12.
		posoffset += 1;
		playcount = currentService.getQueue().length;
		trackNumberText.setText(posoffset + "/" + playcount);
		// The bar works in whole seconds, matching refreshProgress, which sets pos / 1000; a
		// duration of 215000 gives a maximum of 215.
		progressBar.setMax((int)(currentService.getDuration()/1000));
		updatePlayState();
		updateControls();
		refreshProgress();
	}

	private void cyclePlayMode(){
		int mode = currentService.getRepeatMode();
		int shufflemode = currentService.getShuffleMode();
		// Steps through four (repeat, shuffle) states in the order (0,0), (1,0), (0,2), (0,1) and
		// back to (0,0); any nonzero repeat mode leads to (0,2).
		if(mode == 0) {
			if(shufflemode == 0) {
				currentService.setRepeatMode(1);
				currentService.setShuffleMode(0);
			} else if (shufflemode == 2) {
				currentService.setRepeatMode(0);
				currentService.setShuffleMode(1);
			} else if (shufflemode == 1) {
				currentService.setRepeatMode(0);
				currentService.setShuffleMode(0);
			}
		} else if(mode != 0) {
			currentService.setRepeatMode(0);
			currentService.setShuffleMode(2);
		}
		updateControls();
	}
	/**
	 * 根据循环和随机状态刷新按钮状态
	 */
	private void updateControls()
	{
		// Passes the controller's current repeat and shuffle modes straight to the bar.
		final int repeat = currentService.getRepeatMode();
		final int shuffle = currentService.getShuffleMode();
		if(repeat == 0) {
			if(shuffle == 0) {
				mediaControl.setPlayMode(repeat,shuffle);
			} else if (shuffle == 2) {
				mediaControl.setPlayMode(repeat,shuffle);
			} else if (shuffle == 1) {
				mediaControl.setPlayMode(repeat,shuffle);	
			}
		} else if(repeat != 0) {
			mediaControl.setPlayMode(repeat,shuffle);
		}
	}
	
	
	private void togglePlayPause() {
		// Refreshes the button right away instead of waiting for the play-state broadcast.
		if(currentService !=null){
			if (currentService.isPlaying()) {
				currentService.pause();
			} else {
				currentService.play();
			}
			updatePlayState();
		}
		
	}
	
	final void updatePlayState() {
		boolean playing 
		= currentService !=null && currentService.isPlaying() ;
		if (mediaControl != null) {
			mediaControl.setPlaying(playing);
		} else {
			Log.e("mj", "unexpected state mControl is null");
			Toast.makeText(getActivity(), "unexpected state mControl is null", Toast.LENGTH_SHORT)
			.show();
		}
	}
	
	final long refreshProgress() {
		long delayMs = 500;
		if (currentService == null) {
			return delayMs;
		}
		try {
			long duration = currentService.getDuration();
			long pos = currentService.getPosition();
			// Aims the next tick at the next whole second of playback: at pos 12345 the delay is
			// 655 ms.
			delayMs = 1000 - (pos % 1000);
			if (pos >= 0 && duration > 0) {
				positionText.setText(TimeFormatter
						.formatDurationWithUnits(getActivity(),pos / 1000));
				if (currentService.isPlaying()) {
					positionText.setVisibility(View.VISIBLE);
				} else {
					// When not playing, the position text toggles visibility on each 500 ms tick,
					// so it blinks.
					int vis = positionText.getVisibility();
					positionText
							.setVisibility(
									vis == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
					delayMs = 500;
				}
				// Leaves the thumb alone while the user is dragging it.
				if (!userSeeking) {
					progressBar.setProgress((int)(pos/1000));
				}
			} else {
				// A negative position or a duration of 0 or less shows a placeholder and an empty
				// bar.
				positionText.setText("--:--");
				progressBar.setProgress(0);
			}
		} catch (Exception ex) {
			// Any failure while reading the controller keeps the loop running at 500 ms.
			delayMs = 500;
		}
		return delayMs;
	}
	
	void scheduleProgressUpdate(long delay)
	{
		if(!paused) {
			Message msg = progressHandler
					.obtainMessage(1);
			progressHandler.removeMessages(1);
			progressHandler.sendMessageDelayed(msg, delay);
		}
	}

	@Override
	protected IMediaPlaybackListener createListener() {
		return null;
	}

	/**
	 * Set by SeekBarListener while the user is dragging the bar.
	 */
	boolean userSeeking;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout parameters of the root view are not applied.
		View view = inflater.inflate(
				LayoutRes.playback_detail, null);
		infoList = (ListView) view
				.findViewById(IdRes.music_info_list);
		infoItems = new ArrayList<SongInfo>(1);
		infoItems.clear();
		infoItems.add(new SongInfo());
		infoAdapter = new SongInfoAdapter(inflater, infoItems);
		infoList.setAdapter(infoAdapter);
		return view;
	}
	/**
	 * 媒体控制器播放控制检测到底部按键点击后，会回调此方法。
	 */
	@Override
	public void onMediaBtnClick(int pressedId) {
		LogUtil.log("onMediaBtnClick btn="+pressedId);
		// Button ids: 0 cycles the play mode, 1 goes to the previous track, 2 toggles play and
		// pause, 3 goes to the next track from its start, and 4 opens HsaeMusicActivity on tab 4;
		// ids 0 to 3 do nothing without a controller.
		if (pressedId == 0){
			if(currentService !=null)
				cyclePlayMode();
		} else if (1 == pressedId) {
			if(currentService !=null)
				currentService.prev();
		} else if (2 == pressedId) {
			if(currentService !=null)
				togglePlayPause();
		} else if (3 == pressedId) {
			if(currentService !=null){
				currentService.next();
				currentService.seek(0L);
			}			
		} else if (4 == pressedId) {
			Intent intent = new Intent(getActivity(), HsaeMusicActivity.class);
			intent.putExtra("tab_index", 4);
			startActivity(intent);
		}
	}
	
	/**
	 * The activity hands the player to its pages here; a page that shows already fills in at once.
	 */
	@Override
	public void bindManager(MusicController manager) {
		// A page without a view only stores the controller; onResume reads it back through
		// getService and redraws.
		if (getView() != null) {
			onPlayerConnected(manager);
		} else {
			super.bindManager(manager);
		}
	}

	@Override
	public void onPlayerConnected(MusicController manager) {
		// Stores the controller in the base class first, so getService returns it on the next
		// line.
		super.bindManager(manager);
		currentService = getService();
		LogUtil.logWithTag(LOG_TAG, 
				"onPlayerConnected  manager = "+manager);
		updateUIFromService();
	}

	@Override
	public void onPlayerDisconnected() {
		currentService = null;
		// Without a player, the page closes its activity.
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		IntentFilter iF = new IntentFilter();
		iF.addAction("com.hsae.music.metachanged");
		iF.addAction("com.hsae.music.playstatechanged");
		iF.addAction("com.hsae.music.queuechanged");
		getActivity().registerReceiver(playbackReceiver, iF);
		// A rebuilt page has no bar yet: it takes the activity's, whose presses then come here.
		if (mediaControl == null) {
			mediaControl = (MediaControlView) getActivity().findViewById(IdRes.media_control_include);
			mediaControl.setOnMediaListener(this);
		}
		initViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Cleared here, where the tick loop restarts: a running browser that is handed a page
		// comes back through onPause and onResume alone, with no onStop or onStart.
		paused = false;
		// May be null when no controller has been bound yet; the tick loop still starts, and
		// refreshProgress then returns 500 ms.
		currentService = getService();
		if(currentService !=null){
			updateUIFromService();
		}
		scheduleProgressUpdate(refreshProgress());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		paused = true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onActivityCreated.
		getActivity().unregisterReceiver(playbackReceiver);
		currentService = null;
	}
}
