/*
 * Robolectric tests of the link app's screens and receivers: splash routing by saved flags, the
 * guide pager and its touch calibration, the warning, the car home and its app picker, the icon
 * resizer, settings and the HDMI broadcast. State flows through the SETTINGS shared preferences,
 * which tests both set up and check. Results are read from the activities and services the shadow
 * application records as started.
 */
package com.obtelor.cn200.dalink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hsae.dalink.DalinkConfig;
import com.obtelor.cn200.contacts.ActivityContacts;
import com.obtelor.cn200.music.activities.HsaeMusicActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.InputDeviceBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DalinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file the activities read; Robolectric resets it between tests, so each
     * test starts with no flags.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        // Pops the next activity started anywhere in the app, so repeated calls see the starts in
        // order.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private String afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started by 1400 ms, and by 1500 ms the splash has finished and opened its
        // target, so the delay lies in between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return nextStarted();
    }

    @Test
    public void splashOpensGuideThenWarningThenCarHome() {
        // With no flags the guide comes first; key_is_guided skips it to the warning, and
        // key_accpet_warn skips that as well.
        assertEquals(GuideActivity.class.getName(), afterSplash());
        prefs.edit().putBoolean("key_is_guided", true).commit();
        assertEquals(WarnActivity.class.getName(), afterSplash());
        prefs.edit().putBoolean("key_accpet_warn", true).commit();
        assertEquals(CarActivity.class.getName(), afterSplash());
    }

    @Test
    public void guideDotsFollowThePagesAndStartOpensTheWarning() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Three pages, and after paging to 2 only the dot for page 2 is selected.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(guide.indicators[0].isSelected());
        pager.setCurrentItem(2);
        idle();
        assertFalse(guide.indicators[0].isSelected());
        assertTrue(guide.indicators[2].isSelected());

        // Start saves key_is_guided so the next splash goes straight to the warning.
        guide.findViewById(R.id.start_button).performClick();
        assertTrue(prefs.getBoolean("key_is_guided", false));
        assertEquals(WarnActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideTouchHandsTheFuzzToTheLink() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A down event at 10,10 from a device whose X and Y ranges carry fuzz 3 and 5; the guide
        // stores those values in dalink_config.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        shadowOf(touch).setDevice(InputDeviceBuilder.newBuilder()
            .addMotionRange(MotionEvent.AXIS_X, 0, 0, 800, 0, 3, 0)
            .addMotionRange(MotionEvent.AXIS_Y, 0, 0, 480, 0, 5, 0).build());
        guide.findViewById(R.id.viewpager).dispatchTouchEvent(touch);
        SharedPreferences config = app.getSharedPreferences("dalink_config", Context.MODE_PRIVATE);
        assertEquals(3f, config.getFloat("fuzz_x", 0), 0);
        assertEquals(5f, config.getFloat("fuzz_y", 0), 0);
    }

    @Test
    public void warningAcceptRemembersOnlyWhenTicked() {
        WarnActivity warn = Robolectric.buildActivity(WarnActivity.class).setup().get();
        // Unticked, accepting goes on to the car home but saves nothing, so the warning would show
        // again.
        warn.onWarnAccept(null);
        assertFalse(prefs.getBoolean("key_accpet_warn", false));
        assertEquals(CarActivity.class.getName(), shadowOf(warn).getNextStartedActivity().getComponent().getClassName());
        assertTrue(warn.isFinishing());

        warn = Robolectric.buildActivity(WarnActivity.class).setup().get();
        ((CheckBox) warn.findViewById(R.id.warn_remind_checkbox)).setChecked(true);
        // With the remind box ticked, accept stores key_accpet_warn.
        warn.onWarnAccept(null);
        assertTrue(prefs.getBoolean("key_accpet_warn", false));
    }

    @Test
    public void warningClosesOnRefuseAndWhenTheLinkStops() {
        WarnActivity warn = Robolectric.buildActivity(WarnActivity.class).setup().get();
        warn.onWarnRefuse(null);
        assertTrue(warn.isFinishing());

        warn = Robolectric.buildActivity(WarnActivity.class).setup().get();
        // The broadcast goes through the application, so the warning must hold a receiver for the
        // link-stopped action while it is running.
        app.sendBroadcast(new Intent("com.hsae.dalink.action.STOPPED"));
        idle();
        assertTrue(warn.isFinishing());
    }

    @Test
    public void carHomeOpensThePartsAndStartsThePickedApp() {
        CarActivity car = Robolectric.buildActivity(CarActivity.class).setup().get();
        // Each tile starts its screen, and nextStarted pops them in order.
        car.onPhoneClick(null);
        assertEquals(ActivityContacts.class.getName(), nextStarted());
        car.onMusicClick(null);
        assertEquals(HsaeMusicActivity.class.getName(), nextStarted());
        car.onSettingsClick(null);
        assertEquals(SettingsActivity.class.getName(), nextStarted());

        // A launcher entry labelled Navigation is made resolvable for MAIN with the LAUNCHER
        // category, so it appears in the picker.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.nav";
        info.activityInfo.name = "com.example.nav.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.nav";
        info.nonLocalizedLabel = "Navigation";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        car.onAppsClick(null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Finds the Navigation row by its label, since other launcher entries may be listed too.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("Navigation".equals(((TextView) list.getAdapter().getView(i, null, list)).getText().toString())) {
                row = i;
            }
        }
        // The left compound drawable of each row is resized to the system app icon size.
        int iconSize = (int) app.getResources().getDimension(android.R.dimen.app_icon_size);
        Drawable icon = ((TextView) list.getAdapter().getView(row, null, list)).getCompoundDrawables()[0];
        assertEquals(iconSize, icon.getIntrinsicWidth());
        // Clicking the row starts the picked activity, named by its class.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        assertEquals("com.example.nav.Main", nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resizerFitsIconsIntoTheBox() {
        // With a 48x48 box, a null drawable yields a blank 48-wide drawable, and a ColorDrawable,
        // which has no intrinsic size, comes back as the same object.
        DrawableResizer resizer = new DrawableResizer(48, 48, app.getResources().getDisplayMetrics());
        Drawable blank = resizer.resizeDrawable(null);
        assertEquals(48, blank.getIntrinsicWidth());
        ColorDrawable sizeless = new ColorDrawable(Color.RED);
        assertSame(sizeless, resizer.resizeDrawable(sizeless));

        // Too wide: scaled to the box's width and centred, 96x64 to 48x32 at y 8.
        Bitmap wide = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        Bitmap fitted = ((BitmapDrawable) resizer.resizeDrawable(new BitmapDrawable(app.getResources(), wide))).getBitmap();
        assertEquals(48, fitted.getWidth());
        assertEquals(48, fitted.getHeight());
        // Rows above and below the centred band stay transparent (0), and the middle is red.
        assertEquals(0, fitted.getPixel(24, 4));
        assertEquals(Color.RED, fitted.getPixel(24, 24));
        assertEquals(0, fitted.getPixel(24, 44));

        // Smaller: kept at its size in the middle, 32x24 at 8, 12.
        Bitmap small = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.BLUE);
        Bitmap centred = ((BitmapDrawable) resizer.resizeDrawable(new BitmapDrawable(app.getResources(), small))).getBitmap();
        assertEquals(48, centred.getWidth());
        // The blue spans x 8 to 39 and y 12 to 35, so x 4 and y 40 lie outside it and 24,24
        // inside.
        assertEquals(0, centred.getPixel(4, 24));
        assertEquals(Color.BLUE, centred.getPixel(24, 24));
        assertEquals(0, centred.getPixel(24, 40));
    }

    private static View row(ListView list, int position) {
        // Renders a fresh row view from the adapter rather than the on-screen child.
        return list.getAdapter().getView(position, null, list);
    }

    private static CheckBox checkBox(ListView list, int position) {
        return (CheckBox) row(list, position).findViewById(R.id.checkbox);
    }

    @Test
    public void settingsShowAndSaveTheCheckRows() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling lets the preference list bind before its rows are read.
        idle();
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        // The defaults are background launch on, with force landscape and power saving off.
        assertTrue(checkBox(list, 0).isChecked());
        assertFalse(checkBox(list, 1).isChecked());
        assertFalse(checkBox(list, 2).isChecked());

        // Toggling a box saves at once: row 0 to key_background_launch in SETTINGS, and rows 1 and
        // 2 to the DalinkConfig flags.
        checkBox(list, 0).setChecked(false);
        checkBox(list, 1).setChecked(true);
        checkBox(list, 2).setChecked(true);
        assertFalse(prefs.getBoolean("key_background_launch", true));
        DalinkConfig config = new DalinkConfig(app);
        assertTrue(config.isForceLandscape());
        assertTrue(config.isPowerSaving());
        assertFalse(checkBox(list, 0).isChecked());
        assertTrue(checkBox(list, 1).isChecked());

        ListAdapter rows = list.getAdapter();
        // Row 3's summary is 1.0.
        assertEquals("1.0", ((android.preference.Preference) rows.getItem(3)).getSummary());
    }

    @Test
    public void settingsDownloadRowOffersTheLauncherUnlessInstalled() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        // Row 4 opens the launcher dialog. Without the launcher installed it offers cancel, and
        // its confirm button opens an https link to an .apk.
        list.performItemClick(row(list, 4), 4, 4);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alertdialog_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith(".apk"));
        assertEquals("https", view.getData().getScheme());

        // Once the launcher's home activity resolves, the dialog offers only close and hides its
        // confirm button.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.sonyericsson.home";
        launcher.activityInfo.name = "com.sonyericsson.home.HomeActivity";
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage("com.sonyericsson.home");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        list.performItemClick(row(list, 4), 4, 4);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.close), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void settingsBarKeepsClearOfTheListAndCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FrameLayout content = (FrameLayout) settings.findViewById(android.R.id.content);
        // The button bar is child 0 of the content frame and the list is child 1. The list's
        // bottom margin is the bar height plus main_margin_bottom, so the bar does not cover it.
        ViewGroup.MarginLayoutParams list = (ViewGroup.MarginLayoutParams) content.getChildAt(1).getLayoutParams();
        float bar = app.getResources().getDimension(R.dimen.button_bar_height);
        assertEquals((int) (bar + app.getResources().getDimension(R.dimen.main_margin_bottom)), list.bottomMargin);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(settings.isFinishing());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        content = (FrameLayout) settings.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(settings.isFinishing());
    }

    private void hdmi(boolean plugged) {
        // Sends the HDMI plug broadcast with its boolean state extra and lets the receiver run.
        app.sendBroadcast(new Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", plugged));
        idle();
    }

    @Test
    public void hdmiPlugStartsTheLinkAndUnplugStopsIt() {
        // Rotation is switched on first so the test can see plugging set it to 0.
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        hdmi(true);
        assertEquals(BluetoothChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1));
        hdmi(false);
        assertEquals(BluetoothChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // With background launch off and key_is_started set, plugging and unplugging neither start
        // nor stop the service.
        prefs.edit().putBoolean("key_background_launch", false).putBoolean("key_is_started", true).commit();
        hdmi(true);
        assertNull(shadowOf(app).getNextStartedService());
        hdmi(false);
        assertNull(shadowOf(app).getNextStoppedService());
    }
}
