/*
 * Robolectric tests that drive the stopwatch and the timer by clicks while moving the host clock
 * forward. tick advances SystemClock and then steps the main looper a fixed number of times, so
 * the self-reposting display loop redraws from the new time. The stopwatch display reads
 * minutes:seconds:milliseconds with unpadded minutes, for example 0:01:234. History entries use
 * two-digit minutes instead. A stop pushes the new time into row 1 and shifts the older rows down,
 * and relaunching reads the rows back from the default preferences.
 */
package com.galrovex.stopwatchtimer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The stopwatch, pause/restart, stop with history, and the timer. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchTimerTest {
    MainActivity activity;
    SharedPreferences preferences;

    @Before
    public void setUp() {
        // The display loop reposts itself at once: frames without delay keep the looper steppable.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // Preferences are seeded before launch and read back after the actions.
        preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets ms of host clock pass, then runs the display loop a few times. */
    void tick(long ms) {
        // The clock is moved first, so the loop's next frame sees the elapsed time.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
        // A bounded number of single steps is used because the loop reposts itself at once.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    String text(int id) {
        return LaunchTest.text(activity, id);
    }

    /** Turns timer mode on, presses Start and returns the duration dialog. */
    Dialog openTimerDialog() {
        ((Switch) activity.findViewById(R.id.isTimerOn)).setChecked(true);
        click(R.id.startButton);
        // The latest dialog is the one that Start just opened in timer mode.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void enter(Dialog dialog, String min, String sec) {
        ((EditText) dialog.findViewById(R.id.minTimerPopup)).setText(min);
        ((EditText) dialog.findViewById(R.id.secTimerPopup)).setText(sec);
        // OK reads both fields together.
        dialog.findViewById(R.id.labelbtnok).performClick();
    }

    @Test
    public void stopwatchCountsUpFromZero() {
        launch();
        click(R.id.startButton);
        tick(1234);
        // 1234 ms gives 0 minutes, 01 seconds and 234 milliseconds.
        assertEquals("0:01:234", text(R.id.hourTextView));
        // 1234 + 61000 = 62234 ms, which shows as 1:02:234.
        tick(61000);
        assertEquals("1:02:234", text(R.id.hourTextView));
    }

    @Test
    public void pauseFreezesAndRestartGoesOn() {
        launch();
        click(R.id.startButton);
        tick(1000);
        // The display is paused at 1000 ms, so the next 5000 ms do not count.
        click(R.id.pauseRestartButton);
        assertEquals("Restart", text(R.id.pauseRestartButton));
        tick(5000);
        assertEquals("0:01:000", text(R.id.hourTextView));
        click(R.id.pauseRestartButton);
        assertEquals("Pause", text(R.id.pauseRestartButton));
        tick(500);
        // 1000 ms before the pause plus 500 ms after the restart.
        assertEquals("0:01:500", text(R.id.hourTextView));
    }

    @Test
    public void stopRecordsShiftsAndSavesHistoryOnce() {
        SharedPreferences.Editor editor = preferences.edit();
        // Rows 1 to 5 are seeded with 0N:00:000 and 0N:11:000 for row N.
        for (int row = 1; row <= 5; row++) {
            editor.putString("r" + row + "t2", "0" + row + ":00:000").putString("r" + row + "t3", "0" + row + ":11:000");
        }
        editor.commit();
        launch();
        click(R.id.startButton);
        tick(62234);
        click(R.id.stopButton);
        tick(1000);
        // This second stop comes without a new start, and the expected history still holds only
        // one new entry.
        click(R.id.stopButton);

        // Row 1 gets the stopped time with 00:00:000 beside it, old rows 1 to 4 move down to rows
        // 2 to 5, and old row 5 is dropped.
        String[] expected = {"01:02:234", "00:00:000", "01:00:000", "01:11:000", "02:00:000", "02:11:000",
                "03:00:000", "03:11:000", "04:00:000", "04:11:000"};
        // A fresh activity shows only what was saved to preferences.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] cells = {R.id.row1Txt2, R.id.row1Txt3, R.id.row2Txt2, R.id.row2Txt3, R.id.row3Txt2, R.id.row3Txt3,
                R.id.row4Txt2, R.id.row4Txt3, R.id.row5Txt2, R.id.row5Txt3};
        for (int i = 0; i < cells.length; i++) {
            assertEquals(expected[i], text(cells[i]));
        }
    }

    @Test
    public void timerCountsDownPausesAndRecordsAtZero() {
        launch();
        Dialog dialog = openTimerDialog();
        // Both dialog fields start at "0".
        assertEquals("0", ((EditText) dialog.findViewById(R.id.minTimerPopup)).getText().toString());
        assertEquals("0", ((EditText) dialog.findViewById(R.id.secTimerPopup)).getText().toString());
        enter(dialog, "1", "30");
        assertFalse(dialog.isShowing());
        // Entering 1 minute and 30 seconds shows 1:30:000 at once.
        assertEquals("1:30:000", text(R.id.hourTextView));
        tick(10000);
        // 90 s minus 10 s leaves 1:20:000.
        assertEquals("1:20:000", text(R.id.hourTextView));
        click(R.id.pauseRestartButton);
        tick(5000);
        click(R.id.pauseRestartButton);
        // The 5000 ms pause does not count, so 80 s minus 79 s leaves 0:01:000.
        tick(79000);
        assertEquals("0:01:000", text(R.id.hourTextView));
        tick(1000);
        // At zero the display switches to the padded 00:00:000, and row 1 records the set
        // duration.
        assertEquals("00:00:000", text(R.id.hourTextView));
        assertEquals("01:30:000", text(R.id.row1Txt2));
        assertEquals("00:00:000", text(R.id.row1Txt3));
        // The entered minutes and seconds are stored joined by a comma.
        assertEquals("1,30", preferences.getString("timerPopup", null));
    }

    @Test
    public void timerDialogRefusesEmptyMinutesAndCancels() {
        launch();
        // Blank minutes are refused with a toast, and nothing is stored, as the check below
        // confirms.
        enter(openTimerDialog(), "", "10");
        assertEquals("Empty timer_popup not allowed", ShadowToast.getTextOfLatestToast());
        // Both the cancel text button and the cancel image close the dialog.
        openTimerDialog().findViewById(R.id.labelbtncancel).performClick();
        openTimerDialog().findViewById(R.id.labelbtncancelimg).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tick(1000);
        // No timer was started, so the display stays at zero.
        assertEquals("0:00:000", text(R.id.hourTextView));
        assertNull(preferences.getString("timerPopup", null));
    }

    @Test
    public void blankSecondsStartNothingAndLeaveStopAndTimerWorking() {
        preferences.edit().putString("r1t2", "09:09:009").commit();
        launch();
        // Stop is pressed before anything has run.
        click(R.id.stopButton);
        // With blank seconds, OK starts nothing.
        enter(openTimerDialog(), "2", "");
        tick(1000);
        assertEquals("0:00:000", text(R.id.hourTextView));
        click(R.id.stopButton);
        // This stop still shifts the history: the old row 1 entry is now in row 2.
        assertEquals("09:09:009", text(R.id.row2Txt2));
        click(R.id.startButton);
        // In timer mode, Start still opens the dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelledTimerDialogLeavesRunningStopwatchCounting() {
        launch();
        click(R.id.startButton);
        tick(1000);
        openTimerDialog().findViewById(R.id.labelbtncancel).performClick();
        tick(1000);
        // 1000 ms + 1000 ms: cancelling the dialog did not stop the stopwatch.
        assertEquals("0:02:000", text(R.id.hourTextView));
        // Nothing was recorded, because no stop or timer end happened.
        assertEquals("00:00:000", text(R.id.row1Txt2));
    }

    @Test
    public void leavingTheScreenEndsTheDisplayLoop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(R.id.startButton);
        tick(1000);
        TextView display = activity.findViewById(R.id.hourTextView);
        controller.pause().stop().destroy();
        tick(1000);
        // The view held from before the teardown keeps 0:01:000, so the loop no longer writes to
        // it.
        assertEquals("0:01:000", display.getText().toString());
    }
}
