/*
 * Preference screen backed by the SETTINGS file and a DalinkConfig helper. onCreate loads the
 * preferences from XML and registers this fragment as checkbox binder on three custom preferences
 * and as click handler on the launcher download entry. It also shows the app's version name.
 * bindCheckBox fills each checkbox from stored state and attaches the listener that writes changes
 * back. The download entry opens a dialog whose content depends on whether a home activity from a
 * given package is installed, and the dialog is kept so onDestroy can dismiss it.
 */
package com.obtelor.cn200.dalink;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.CheckBox;

import com.hsae.dalink.DalinkConfig;

import java.util.List;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener, CheckBoxBinder {
    /**
     * BackgroundLaunchListener writes the background-launch flag here.
     */
    SharedPreferences prefs = null;

    private CustomPreference backgroundLaunchPref = null;
    private Preference versionInfoPref = null;
    private CustomPreference forceLandscapePref = null;
    private CustomPreference powerSavingPref = null;
    private Preference downloadLauncherPref = null;

    /**
     * The force-landscape and power-saving listeners write through this helper.
     */
    DalinkConfig helper = null;
    private AlertDialog dialog = null;

    private void showLauncherDialog() {
        PackageManager packageManager = this.getActivity().getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.sonyericsson.home");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Any match means a home activity from that package is installed, so only a notice is
        // shown. Otherwise the dialog offers a download.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfos.size() > 0) {
            this.dialog = new AlertDialog.Builder(this.getActivity()).setTitle(R.string.launcher_alertdialog_title)
                .setMessage(R.string.launcher_alertdialog_already)
                .setNegativeButton(R.string.close, new CloseDialogListener(this)).create();
            this.dialog.show();
        } else {
            this.dialog = new AlertDialog.Builder(this.getActivity()).setTitle(R.string.launcher_alertdialog_title)
                .setMessage(R.string.launcher_alertdialog_none)
                .setNegativeButton(R.string.alertdialog_cancel, new CancelDialogListener(this))
                .setPositiveButton(R.string.alertdialog_download, new DownloadLauncherListener(this)).create();
            this.dialog.show();
        }
    }

    @Override
    public void bindCheckBox(String key, CheckBox checkBox) {
        // The comparisons run in this order, so all three preference fields must be set before any
        // checkbox binds. A key that matches none leaves the checkbox untouched.
        if (key.equals(this.backgroundLaunchPref.getKey())) {
            // The stored value is set before the listener is attached, so loading it does not
            // write it back through the new listener.
            checkBox.setChecked(this.prefs.getBoolean("key_background_launch", true));
            checkBox.setOnCheckedChangeListener(new BackgroundLaunchListener(this));
        } else if (key.equals(this.forceLandscapePref.getKey())) {
            checkBox.setChecked(this.helper.isForceLandscape());
            checkBox.setOnCheckedChangeListener(new ForceLandscapeListener(this));
        } else if (key.equals(this.powerSavingPref.getKey())) {
            checkBox.setChecked(this.helper.isPowerSaving());
            checkBox.setOnCheckedChangeListener(new PowerSavingListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(SettingsActivity.tag, "++ ON CREATE ++");
        this.addPreferencesFromResource(R.xml.settings);
        // bindCheckBox reads both prefs and helper, so they are ready before any binder is
        // registered below.
        this.prefs = this.getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        this.helper = new DalinkConfig(this.getActivity());

        this.backgroundLaunchPref = (CustomPreference) this.findPreference("background_launch");
        this.backgroundLaunchPref.setCheckBoxBinder(this);

        this.versionInfoPref = this.findPreference("version_info");
        try {
            PackageInfo packageInfo = this.getActivity().getPackageManager()
                .getPackageInfo(this.getActivity().getPackageName(), 0);
            // If the lookup fails or there is no version name, the summary keeps whatever the XML
            // gave it.
            if (packageInfo.versionName != null) {
                this.versionInfoPref.setSummary(packageInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        this.forceLandscapePref = (CustomPreference) this.findPreference("force_landscape");
        this.forceLandscapePref.setCheckBoxBinder(this);

        this.powerSavingPref = (CustomPreference) this.findPreference("power_saving");
        this.powerSavingPref.setCheckBoxBinder(this);

        this.downloadLauncherPref = this.findPreference("download_launcher");
        this.downloadLauncherPref.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean isHandled = false;
        String preferenceKey = preference.getKey();
        // Case-insensitive match; any other key returns false so default handling still applies.
        if (preferenceKey.equalsIgnoreCase("download_launcher")) {
            this.showLauncherDialog();
            isHandled = true;
        }
        return isHandled;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(SettingsActivity.tag, "++ ON RESUME ++");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The launcher dialog belongs to this screen's window, so it goes with the screen.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
