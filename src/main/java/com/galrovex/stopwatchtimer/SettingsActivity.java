package com.galrovex.stopwatchtimer;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Writes the alarm settings (isToneEnable, settingsTone, isVibrateEnable) to the default
 * SharedPreferences that SingleFragment reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AlarmSettingsTest taps rows by position: 0 is sound, 1 is the tone picker, 2 is vibrate.
        addPreferencesFromResource(R.xml.preferences);
    }
}
