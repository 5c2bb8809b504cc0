/*
 * Stand-in for the car's music service (com.hsae.music), which is not served. It does the
 * player's work in-process, all but the sound, which is a device: the queue is the ids in column 0
 * of the cursor handed to playAll, the current song's metadata is read from MediaStore, the
 * position runs on the clock while playing, and the metachanged, playstatechanged and queuechanged
 * broadcasts tell of each change.
 */
package com.hsae.music;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicController {
    public static final String META_CHANGED = "com.hsae.music.metachanged";
    public static final String PLAYSTATE_CHANGED = "com.hsae.music.playstatechanged";
    public static final String QUEUE_CHANGED = "com.hsae.music.queuechanged";

    private static MusicController instance;

    private final Context context;
    private final List<IMediaPlaybackListener> listeners = new ArrayList<IMediaPlaybackListener>();
    private final Random random = new Random();
    private long[] queue = new long[0];
    private int queuePosition = -1;
    private boolean playing;
    /** Position at the last start, pause or seek, and the clock reading then. */
    private long positionBase;
    private long clockBase;
    private int repeatMode;
    private int shuffleMode;
    private String trackName;
    private String artistName;
    private String albumName;
    private long albumId = -1;
    private long duration;

    private MusicController(Context context) {
        this.context = context;
    }

    static synchronized MusicController getInstance(Context context) {
        // One player per application.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MusicController(context.getApplicationContext());
        }
        return instance;
    }

    public void playFromCursor(Context context, Cursor cursor, int position) {
        playAll(context, cursor, position);
    }

    /**
     * Queues the ids in column 0 of every row and plays from the given row.
     */
    public void playAll(Context context, Cursor cursor, int position) {
        long[] ids = new long[cursor.getCount()];
        for (int i = 0; cursor.moveToPosition(i); i++) {
            ids[i] = cursor.getLong(0);
        }
        if (ids.length == 0) {
            return;
        }
        queue = ids;
        send(QUEUE_CHANGED);
        moveTo(Math.max(0, Math.min(position, ids.length - 1)));
        play();
    }

    public long[] getQueue() {
        return queue.clone();
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public long getCurrentSongId() {
        return queuePosition < 0 ? -1 : queue[queuePosition];
    }

    public String getTrackName() {
        return trackName;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getAlbumId() {
        return albumId;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Milliseconds into the current song, or -1 with none.
     */
    public long getPosition() {
        if (queuePosition < 0) {
            return -1;
        }
        long position = positionBase + (playing ? SystemClock.elapsedRealtime() - clockBase : 0);
        return Math.min(position, duration);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (!playing && queuePosition >= 0) {
            clockBase = SystemClock.elapsedRealtime();
            playing = true;
            send(PLAYSTATE_CHANGED);
        }
    }

    public void pause() {
        if (playing) {
            positionBase = getPosition();
            playing = false;
            send(PLAYSTATE_CHANGED);
        }
    }

    public void seek(long position) {
        positionBase = Math.max(0, Math.min(position, duration));
        clockBase = SystemClock.elapsedRealtime();
    }

    /**
     * The next song in the queue, back to the first after the last; in shuffle mode 1 another one
     * at random.
     */
    public void next() {
        if (queue.length == 0) {
            return;
        }
        int next = (queuePosition + 1) % queue.length;
        if (shuffleMode == 1 && queue.length > 1) {
            next = random.nextInt(queue.length - 1);
            if (next >= queuePosition) {
                next++;
            }
        }
        moveTo(next);
    }

    public void prev() {
        if (queue.length > 0) {
            moveTo((queuePosition - 1 + queue.length) % queue.length);
        }
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int mode) {
        repeatMode = mode;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    public void setShuffleMode(int mode) {
        shuffleMode = mode;
    }

    public void addPlaybackListener(IMediaPlaybackListener listener) {
        listeners.add(listener);
    }

    public void removePlaybackListener(IMediaPlaybackListener listener) {
        listeners.remove(listener);
    }

    private void moveTo(int position) {
        queuePosition = position;
        positionBase = 0;
        clockBase = SystemClock.elapsedRealtime();
        trackName = null;
        artistName = null;
        albumName = null;
        albumId = -1;
        duration = 0;
        String[] columns = { MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION };
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media._ID + "=?", new String[] { String.valueOf(queue[position]) }, null);
        if (c != null) {
            if (c.moveToFirst()) {
                trackName = c.getString(0);
                artistName = c.getString(1);
                albumName = c.getString(2);
                albumId = c.getLong(3);
                duration = c.getLong(4);
            }
            c.close();
        }
        send(META_CHANGED);
    }

    private void send(String action) {
        context.sendBroadcast(new Intent(action));
    }
}
