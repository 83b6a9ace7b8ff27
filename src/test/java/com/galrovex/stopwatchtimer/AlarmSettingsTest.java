/*
 * Robolectric tests of the alarm settings and of the alarm fired by Stop. Settings rows are tapped
 * before the fragment is launched through LaunchTest.launchFragment, so the keys are already in
 * the default preferences when the fragment starts. The assertions fix the row order: row 0 turns
 * isToneEnable off, row 1 opens the ringtone picker, and row 2 turns isVibrateEnable on. setUp
 * gives every media source a length and a ring volume, so that a tone can actually play. The flash
 * runnables are run directly, and the test checks the camera's flash mode after each one.
 */
package com.galrovex.stopwatchtimer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The alarm at each stop, the settings screen it reads, and the flash light. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest {
    /**
     * These are the same default preferences that the settings rows write to.
     */
    final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Taps the settings screen's row at position. */
    static void tap(Activity settings, int position) {
        ListView list = settings.findViewById(android.R.id.list);
        // The row's view comes from the adapter and is clicked with position as both position and
        // id, which activates that preference as a user tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void menuOpensSettingsWhoseRowsWriteTheAlarmKeys() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem returns what onOptionsItemSelected returned, which is true only for the
        // settings item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen is built from the captured intent, just as the menu would start it.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        tap(settings, 0);
        // The default passed to each getBoolean is the opposite of the expected value, so a key
        // that was never written fails the check.
        assertFalse(preferences.getBoolean("isToneEnable", true));
        tap(settings, 2);
        assertTrue(preferences.getBoolean("isVibrateEnable", false));
        tap(settings, 1);
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // A picked tone is fed back as the picker's result, and the preference is expected to hold
        // its string form.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), preferences.getString("settingsTone", null));
    }

    /** Gives the host a ten-second sound for any tone and a ring volume, so that a tone can play. */
    @Before
    public void setUp() {
        // Every data source reports a 10000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    @Test
    public void stopPlaysToneForThreeSecondsAndVibrates() {
        // Vibration is turned on while the tone keeps its default, enabled.
        tap(settings(), 2);
        SingleFragment fragment = LaunchTest.launchFragment();

        fragment.getView().findViewById(R.id.stopButton).performClick();
        // Running the queued main-looper work lets the stop handling finish.
        shadowOf(getMainLooper()).idle();
        assertTrue(fragment.ringtone.isPlaying());
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // The tone is still playing before this point and has stopped after 3000 ms of looper
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(fragment.ringtone.isPlaying());
    }

    @Test
    public void soundTurnedOffCreatesNoTone() {
        tap(settings(), 0);
        SingleFragment fragment = LaunchTest.launchFragment();
        fragment.getView().findViewById(R.id.stopButton).performClick();
        shadowOf(getMainLooper()).idle();
        // With sound turned off, no ringtone object is made at all.
        assertNull(fragment.ringtone);
    }

    @Test
    public void flashRunnablesTurnTorchOnAndOff() {
        SingleFragment fragment = LaunchTest.launchFragment();
        // The runnables are run on the test thread rather than posted to a handler.
        fragment.startFlashRunnable.run();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, fragment.camera.getParameters().getFlashMode());
        fragment.stopFlashRunnable.run();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, fragment.camera.getParameters().getFlashMode());
        // Besides turning the torch off, the stop runnable releases the camera.
        assertTrue(shadowOf(fragment.camera).isReleased());
    }
}
