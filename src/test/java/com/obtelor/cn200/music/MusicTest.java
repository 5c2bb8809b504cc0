/*
 * Robolectric tests that drive the music browser (HsaeMusicActivity), the artist and album song
 * list (ArtistsAlbumsActivity) and TimeFormatter against a small SQLite media library built in
 * setUp. The helpers build the browser, reach each pager page's fragment view by its tag, read a
 * list's rows as space-joined titles and tap rows, running the main looper after each step so
 * posted work has happened before the asserts. The player is read through the static fields
 * HsaeMusicActivity.currentPlayer and ArtistsAlbumsActivity.player. Several tests first queue and
 * play with playCello and only then open a browser on a saved page with browserOn, so the pages
 * find a song already playing.
 */
package com.obtelor.cn200.music;

import static com.obtelor.cn200.TableProvider.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hsae.music.MusicController;
import com.obtelor.cn200.TableProvider;
import com.obtelor.cn200.dalink.R;
import com.obtelor.cn200.music.activities.ArtistsAlbumsActivity;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;
import com.obtelor.cn200.music.ui.browse.MusicServiceAware;
import com.obtelor.cn200.music.util.TimeFormatter;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

/**
 * Because the shadow below lets query answers arrive from the worker thread, tests that read
 * query-backed lists wait on a condition with waitFor instead of asserting once after idle().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicTest.RealAsyncQueryHandler.class)
public class MusicTest {
    /** Lets AsyncQueryHandler answer from its worker thread, as on a device, where Robolectric answers at once. */
    @Implements(AsyncQueryHandler.class)
    public static class RealAsyncQueryHandler {
    }

    /**
     * Application context used to build intents, read string resources and reach the "Music"
     * preferences that hold the saved page.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Provider registered in setUp, whose db the tests fill and, in one test, extend with extra
     * rows.
     */
    private TableProvider media;

    @Before
    public void setUp() {
        // "media" is the MediaStore authority, so MediaStore.Audio URIs queried by the activities
        // and the player resolve to this provider.
        media = Robolectric.setupContentProvider(TableProvider.class, "media");
        media.db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, title_key TEXT, artist TEXT,"
            + " artist_id INTEGER, album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER)");
        // Alarm (id 12) has is_music 0 and is expected on no song list. Cello lasts 3725000 ms,
        // which is 1:02:05 and a bar maximum of 3725 seconds. Intro lasts only 15000 ms.
        media.db.execSQL("INSERT INTO media VALUES (10, 'Bells', 'bells', 'Abba', 1, 'Gold', 7, 180000, 1),"
            + " (11, 'Intro', 'intro', 'Abba', 1, 'Gold', 7, 15000, 1),"
            + " (12, 'Alarm', 'alarm', 'System', 2, 'Tones', 8, 30000, 0),"
            + " (13, 'Cello', 'cello', 'Bach', 3, 'Suites', 9, 3725000, 1)");
        media.db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT, artist_key TEXT, number_of_tracks INTEGER)");
        // Bach is inserted before Abba, yet the artists page is expected as "Abba Bach", so
        // insertion order does not decide the list order. Abba's number_of_tracks of 2 is what the
        // artist row's summary shows.
        media.db.execSQL("INSERT INTO artists VALUES (3, 'Bach', 'bach', 1), (1, 'Abba', 'abba', 2)");
        media.db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, album_key TEXT, artist TEXT, album_art TEXT)");
        // Only album 7 has a row, and its art is NULL. Cello's album 9 has no row at all, and the
        // now-playing page is expected to show album_unknown_large for it.
        media.db.execSQL("INSERT INTO albums VALUES (7, 'Gold', 'gold', 'Abba', NULL)");
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, such as posted callbacks and work
        // started by a click.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Builds every row afresh with getView(i, null, list) rather than reading on-screen children,
     * so rows that are off screen count too. For example, three rows give "Bells Cello Intro".
     */
    private static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            text.append(i == 0 ? "" : " ").append(((TextView) row.findViewById(IdRes.list_item_title)).getText());
        }
        return text.toString();
    }

    private static void pick(ListView list, int position) {
        // The position doubles as the row id. idle() then lets any activity start or player change
        // that the tap posts take effect before the caller asserts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static HsaeMusicActivity browser() {
        // setup() runs the activity through create, start, resume and visible. The following
        // idle() runs the work posted on the main looper during startup.
        HsaeMusicActivity activity = Robolectric.buildActivity(HsaeMusicActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * idle() comes first so that pending fragment transactions have added the page. The tag is the
     * name the support FragmentPagerAdapter gives the fragment at that index.
     */
    private static View page(HsaeMusicActivity activity, int index) {
        idle();
        return activity.getSupportFragmentManager()
            .findFragmentByTag("android:switcher:" + IdRes.pager + ":" + index).getView();
    }

    private static ListView list(HsaeMusicActivity activity, int index) {
        return (ListView) page(activity, index).findViewById(IdRes.listview);
    }

    /**
     * Fails unless the intent targets the browser itself. Returns -1 when the intent carries no
     * tab_index.
     */
    private static int tabIndex(Intent intent) {
        assertEquals(HsaeMusicActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("tab_index", -1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int resId(ImageView view) {
        // The resource id Robolectric recorded when the image's drawable was inflated, so a test
        // can compare it with a DrawableRes value.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void browserPagesFollowTheIndicatorAndTheSavedPage() {
        ActivityController<HsaeMusicActivity> controller = Robolectric.buildActivity(HsaeMusicActivity.class).setup();
        HsaeMusicActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(IdRes.pager);
        ViewGroup indicator = (ViewGroup) activity.findViewById(IdRes.indicator);
        // The browser has five pages: 0 artists, 1 albums, 2 now playing, 3 songs and 4 queue, as
        // the later tests use them.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(indicator.getChildAt(0).isSelected());

        // The indicator and the pager must follow each other both ways: a tab click moves the
        // pager, and a pager move reselects the tab.
        indicator.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(3, true);
        assertTrue(indicator.getChildAt(3).isSelected());
        assertFalse(indicator.getChildAt(1).isSelected());
        indicator.getChildAt(2).performClick();
        // The now-playing page (2) swaps the tab indicator for the media controls, and the queue
        // page (4) swaps them back.
        assertEquals(View.GONE, activity.findViewById(IdRes.tab_indicator_include).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.media_control_include).getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.tab_indicator_include).getVisibility());
        assertEquals(View.GONE, activity.findViewById(IdRes.media_control_include).getVisibility());

        // The first browser is torn down while it is on page 4. The new browser opening on page 4
        // shows that the last page is kept across instances.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HsaeMusicActivity.class).setup();
        pager = (ViewPager) controller.get().findViewById(IdRes.pager);
        assertEquals(4, pager.getCurrentItem());
        // A new intent's tab_index overrides the saved page in the browser that is already
        // running.
        controller.newIntent(new Intent(app, HsaeMusicActivity.class).putExtra("tab_index", 1));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void artistsAndAlbumsListAndOpenTheirSongs() throws InterruptedException {
        HsaeMusicActivity activity = browser();
        waitFor(() -> rows(list(activity, 0)).equals("Abba Bach"));
        View artist = list(activity, 0).getAdapter().getView(0, null, list(activity, 0));
        // The summary comes from Abba's number_of_tracks, 2, not from counting media rows.
        assertEquals("2首歌曲", text(artist, IdRes.list_item_sumarry));
        pick(list(activity, 0), 0);
        Intent songs = shadowOf(activity).getNextStartedActivity();
        // Tapping an artist starts the song list with type "artist" and the artist's _id, which is
        // 1 for Abba.
        assertEquals("artist", songs.getStringExtra("type"));
        assertEquals(1, songs.getLongExtra("artist_id", -1));

        ArtistsAlbumsActivity artistSongs = Robolectric.buildActivity(ArtistsAlbumsActivity.class, songs).setup().get();
        ListView songList = (ListView) artistSongs.findViewById(IdRes.list);
        // Intro is expected to be absent even though it shares artist 1 and album 7 with Bells.
        // Its 15000 ms duration is what sets it apart.
        waitFor(() -> rows(songList).equals("Bells"));
        assertEquals("Abba", text(artistSongs, IdRes.tv_title));

        waitFor(() -> rows(list(activity, 1)).equals("Gold"));
        View album = list(activity, 1).getAdapter().getView(0, null, list(activity, 1));
        assertEquals(DrawableRes.tab_ic_album, resId((ImageView) album.findViewById(IdRes.list_item_icon)));
        pick(list(activity, 1), 0);
        Intent albumSongs = shadowOf(activity).getNextStartedActivity();
        assertEquals("album", albumSongs.getStringExtra("type"));
        assertEquals(7, albumSongs.getLongExtra("album_id", -1));
        assertEquals("Gold", albumSongs.getStringExtra("title"));
    }

    /**
     * Overload of text for views found in an activity rather than under a row view.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void songsPagePlaysFromTheTappedRow() throws InterruptedException {
        HsaeMusicActivity activity = browser();
        ((ViewPager) activity.findViewById(IdRes.pager)).setCurrentItem(3);
        // Title order, with Alarm (is_music 0) left out. Row 1 is therefore Cello.
        waitFor(() -> rows(list(activity, 3)).equals("Bells Cello Intro"));
        pick(list(activity, 3), 1);
        MusicController player = HsaeMusicActivity.currentPlayer;
        // The tap queues the whole list (three songs) and starts at the tapped row, id 13. The
        // browser then starts itself on the now-playing page, 2.
        assertEquals(13, player.getCurrentSongId());
        assertEquals(3, player.getQueue().length);
        assertTrue(player.isPlaying());
        assertEquals(2, tabIndex(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void artistSongsPlayFromTheListAndClose() throws InterruptedException {
        // The song list needs only its type, the id under the matching key and a title, the same
        // extras the albums page sends.
        Intent intent = new Intent(app, ArtistsAlbumsActivity.class).putExtra("type", "album")
            .putExtra("album_id", 7L).putExtra("title", "Gold");
        ArtistsAlbumsActivity activity = Robolectric.buildActivity(ArtistsAlbumsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(IdRes.list);
        waitFor(() -> rows(list).equals("Bells"));
        pick(list, 0);
        // Playing from this list also sends the user to the now-playing page and closes the list.
        assertEquals(10, ArtistsAlbumsActivity.player.getCurrentSongId());
        assertEquals(2, tabIndex(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());

        // Without an id nothing is queried and the list stays empty.
        activity = Robolectric.buildActivity(ArtistsAlbumsActivity.class, new Intent().putExtra("type", "artist")).setup().get();
        // Nothing is queried, but the idle() still runs any posted work before the count is
        // checked, so the empty list is not just early.
        idle();
        assertEquals(0, ((ListView) activity.findViewById(IdRes.list)).getAdapter().getCount());
        activity.findViewById(IdRes.home).performClick();
        assertEquals("com.obtelor.cn200.dalink.CarActivity",
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(IdRes.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Plays the songs page from its second row (Cello, of Bells Cello Intro), and returns the player. */
    private static MusicController playCello() throws InterruptedException {
        HsaeMusicActivity activity = browser();
        ((ViewPager) activity.findViewById(IdRes.pager)).setCurrentItem(3);
        waitFor(() -> list(activity, 3).getAdapter().getCount() == 3);
        pick(list(activity, 3), 1);
        return HsaeMusicActivity.currentPlayer;
    }

    private static HsaeMusicActivity browserOn(int page) {
        // commit() writes synchronously, so the browser built right after it reads this page as
        // the saved one.
        RuntimeEnvironment.getApplication().getSharedPreferences("Music", Context.MODE_PRIVATE).edit()
            .putInt("tab_index", page).commit();
        return browser();
    }

    @Test
    public void nowPlayingShowsTheSongAndItsControlsAct() throws InterruptedException {
        MusicController player = playCello();
        HsaeMusicActivity activity = browserOn(2);
        View playing = page(activity, 2);
        ListView info = (ListView) playing.findViewById(IdRes.music_info_list);
        View song = info.getAdapter().getView(0, null, info);
        assertEquals("Cello", text(song, IdRes.tvSongName));
        assertEquals("Bach", text(song, IdRes.tvArtist));
        assertEquals("Suites", text(song, IdRes.tvAlbum));
        assertEquals(DrawableRes.album_unknown_large, resId((ImageView) playing.findViewById(IdRes.playback_image)));
        // 3725000 ms gives 1:02:05. "2/3" is queue position 1 of 3, counted from 1.
        assertEquals("1:02:05", text(playing, IdRes.music_duration));
        assertEquals("2/3", text(playing, IdRes.music_list));
        assertEquals("0:00", text(playing, IdRes.music_position));
        // The page updates its position on its own as the looper clock advances: two seconds of
        // playing give "0:02".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0:02", text(playing, IdRes.music_position));

        ViewGroup controls = (ViewGroup) activity.findViewById(IdRes.media_control_include);
        // No broadcast tells of a mode: the page shows it when the player connects again.
        player.setRepeatMode(1);
        activity.onPlayerConnected(player);
        assertEquals(app.getString(R.string.mode_repeat), ((TextView) controls.getChildAt(0)).getText());
        player.setRepeatMode(0);
        // Child 2 toggles play and pause and relabels itself. Child 3 is next, moving from Cello
        // to Intro (13 to 11). Two presses of child 1, previous, then go 11, 13, 10 through the
        // queue 10, 13, 11.
        assertEquals(app.getString(R.string.pause), ((TextView) controls.getChildAt(2)).getText());
        controls.getChildAt(2).performClick();
        assertFalse(player.isPlaying());
        assertEquals(app.getString(R.string.play), ((TextView) controls.getChildAt(2)).getText());
        controls.getChildAt(3).performClick();
        assertEquals(11, player.getCurrentSongId());
        controls.getChildAt(1).performClick();
        controls.getChildAt(1).performClick();
        assertEquals(10, player.getCurrentSongId());
        // idle() lets the metadata-change broadcast reach the page before the counter "1/3" is
        // checked.
        idle();
        assertEquals("1/3", text(playing, IdRes.music_list));

        // Each press of the mode button (child 0) steps the player through repeat, auto shuffle,
        // shuffle and back to in order, as {repeat, shuffle, label}. The first press lands on
        // repeat, so the step starts from the player's modes just set to 0 and 0, not from the
        // label still showing repeat.
        int[][] modes = { { 1, 0, R.string.mode_repeat }, { 0, 2, R.string.mode_auto_shuffle },
            { 0, 1, R.string.mode_shuffle }, { 0, 0, R.string.mode_order } };
        for (int[] mode : modes) {
            controls.getChildAt(0).performClick();
            assertEquals(mode[0], player.getRepeatMode());
            assertEquals(mode[1], player.getShuffleMode());
            assertEquals(app.getString(mode[2]), ((TextView) controls.getChildAt(0)).getText());
        }

        // Child 4 opens the queue page, 4.
        controls.getChildAt(4).performClick();
        assertEquals(4, tabIndex(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void nowPlayingClockRunsAfterTheRunningBrowserTurnsThePage() throws InterruptedException {
        ActivityController<HsaeMusicActivity> controller = Robolectric.buildActivity(HsaeMusicActivity.class).setup();
        HsaeMusicActivity activity = controller.get();
        ((ViewPager) activity.findViewById(IdRes.pager)).setCurrentItem(3);
        waitFor(() -> list(activity, 3).getAdapter().getCount() == 3);
        pick(list(activity, 3), 1);
        // The running singleTask browser takes the songs page's intent as Android hands it on.
        controller.pause().newIntent(shadowOf(activity).getNextStartedActivity()).resume();
        View playing = page(activity, 2);
        // Three seconds after the hand-over, both the time text and the bar (counted in seconds)
        // read 3. So the running browser's now-playing page keeps ticking after the page turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0:03", text(playing, IdRes.music_position));
        assertEquals(3, ((SeekBar) playing.findViewById(IdRes.music_progress)).getProgress());
    }

    /** Presses the shown button with the given label. */
    private static void press(HsaeMusicActivity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        // Only the first view with the label is pressed. isShown() must be true for it, so a label
        // found only in a hidden view fails the test.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());
        found.get(0).performClick();
    }

    @Test
    public void backAndHomeButtonsShowOnEveryPageAndCloseTheBrowser() {
        // One browser opens on page 2 and one on page 4, and each closes from its own page's
        // button.
        HsaeMusicActivity activity = browserOn(2);
        press(activity, R.string.back);
        assertTrue(activity.isFinishing());
        activity = browserOn(4);
        press(activity, R.string.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingTheBarSeeksOrSkipsAtTheEnd() throws InterruptedException {
        MusicController player = playCello();
        HsaeMusicActivity activity = browserOn(2);
        SeekBar bar = (SeekBar) page(activity, 2).findViewById(IdRes.music_progress);
        // The bar counts seconds, so Cello's 3725000 ms give a maximum of 3725.
        assertEquals(3725, bar.getMax());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(42);
        // Only the end of a drag seeks: 42 on the bar becomes 42000 ms in the player.
        drag.onStopTrackingTouch(bar);
        assertEquals(42000, player.getPosition());

        drag.onStartTrackingTouch(bar);
        bar.setProgress(3725);
        // Releasing at the maximum moves on to the next queued song, Intro (11), and it keeps
        // playing.
        drag.onStopTrackingTouch(bar);
        assertEquals(11, player.getCurrentSongId());
        assertTrue(player.isPlaying());
    }

    /**
     * Returns the title of the first row whose spectrum view is visible, or null when no row is
     * marked.
     */
    private static String marked(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(IdRes.anmi_spectrum).getVisibility() == View.VISIBLE) {
                return text(row, IdRes.list_item_title);
            }
        }
        return null;
    }

    @Test
    public void queuePageListsTheQueueMarksThePlayingSongAndPlaysFromATap() throws InterruptedException {
        MusicController player = playCello();
        HsaeMusicActivity activity = browserOn(4);
        ListView queue = list(activity, 4);
        waitFor(() -> rows(queue).equals("Bells Cello Intro"));
        assertEquals("Cello", marked(queue));
        // next() goes from Cello to Intro. idle() lets the broadcast reach the page so the mark
        // moves.
        player.next();
        idle();
        assertEquals("Intro", marked(queue));

        // Row 0 of the queue is Bells (10), and tapping it makes Bells the current song.
        pick(queue, 0);
        assertEquals(10, player.getCurrentSongId());
        idle();
        assertEquals("Bells", marked(queue));
    }

    @Test
    public void queuePageScrollsToThePlayingSongWhateverTheQueueOrder() throws InterruptedException {
        // Adds ids 100 to 129, titled "Song 10" to "Song 39", to make a list long enough to
        // scroll.
        for (int i = 10; i < 40; i++) {
            media.db.execSQL("INSERT INTO media VALUES (" + (90 + i) + ", 'Song " + i + "', 'song " + i + "', 'X', 4, 'Y', 5, 60000, 1)");
        }
        HsaeMusicActivity activity = browserOn(4);
        // The car's player may queue songs in any order: here by title, backwards.
        HsaeMusicActivity.currentPlayer.playAll(app, app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            new String[] { "_id" }, null, null, "title_key DESC"), 0);
        ListView queue = list(activity, 4);
        // The query has no selection, so all 34 media rows are queued, Alarm included, and "song
        // 39", the highest key, sits at queue position 0.
        waitFor(() -> queue.getAdapter().getCount() == 34);
        idle();
        // The player holds Song 39 at queue position 0, yet the list is expected to scroll to its
        // last row, 33. The page must therefore place the playing song by its row in the list, not
        // by its queue position.
        assertEquals("Song 39", marked(queue));
        assertTrue(queue.getLastVisiblePosition() >= 33);
    }

    @Test
    public void rebuiltBrowserPagesTakeTheBarAndIgnoreTapsWithoutTheirPlayer() throws InterruptedException {
        // Page 3 is saved so that the first browser opens there; pages 2, 3 and 4 are then rebuilt
        // by recreate.
        app.getSharedPreferences("Music", Context.MODE_PRIVATE).edit().putInt("tab_index", 3).commit();
        ActivityController<HsaeMusicActivity> controller = Robolectric.buildActivity(HsaeMusicActivity.class).setup();
        idle();
        // The system rebuilds the browser and its pages 2, 3 and 4, as after a restart.
        controller.recreate();
        HsaeMusicActivity activity = controller.get();
        ListView queue = list(activity, 4);
        // This test queues nothing, yet the page holds four rows, as many as setUp's media table.
        // A tap on one must leave the player without a current song (-1).
        waitFor(() -> queue.getAdapter().getCount() == 4);
        pick(queue, 0);
        assertEquals(-1, HsaeMusicActivity.currentPlayer.getCurrentSongId());

        ViewGroup controls = (ViewGroup) activity.findViewById(IdRes.media_control_include);
        // The rebuilt browser still routes the bar's queue button to page 4.
        controls.getChildAt(4).performClick();
        assertEquals(4, tabIndex(shadowOf(activity).getNextStartedActivity()));
        // A rebuilt page handed the player shows its mode on the bar.
        HsaeMusicActivity.currentPlayer.setRepeatMode(1);
        ((MusicServiceAware) activity.getSupportFragmentManager()
            .findFragmentByTag("android:switcher:" + IdRes.pager + ":2")).bindManager(HsaeMusicActivity.currentPlayer);
        // Calling bindManager on the rebuilt now-playing page with a player whose repeat mode is 1
        // is enough to relabel the bar's mode button.
        assertEquals(app.getString(R.string.mode_repeat), ((TextView) controls.getChildAt(0)).getText());
    }

    @Test
    public void timesShowAsHoursMinutesAndSeconds() {
        // formatDuration takes milliseconds and shows hours only when there are some: 45000 ms
        // gives 0:45, and 3725000 ms gives 1:02:05.
        assertEquals("0:45", TimeFormatter.formatDuration(45000));
        assertEquals("10:00", TimeFormatter.formatDuration(600000));
        assertEquals("1:02:05", TimeFormatter.formatDuration(3725000));
        // formatDurationWithUnits takes seconds: 62 gives 1:02, and 3725 gives 1:02:05.
        assertEquals("1:02", TimeFormatter.formatDurationWithUnits(app, 62));
        assertEquals("1:02:05", TimeFormatter.formatDurationWithUnits(app, 3725));
    }
}
