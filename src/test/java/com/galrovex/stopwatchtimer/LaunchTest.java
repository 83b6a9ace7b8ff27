/*
 * Robolectric tests of the launched screen. They cover the labels and the five-row history filled
 * from preference keys named r<row>t<column>, the mode switch changing the labels, onButtonPressed
 * reaching MainActivity's log, and MinMaxFilter either keeping an edit or putting the old text
 * back. The text and launchFragment helpers are also used by the other test classes.
 */
package com.galrovex.stopwatchtimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Launch, the mode switch, the host callback, and the timer dialog's field filter. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    static String text(Activity activity, int id) {
        // The cast also fits Button and Switch, since both are TextView subclasses.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts MainActivity and returns the SingleFragment it shows. */
    static SingleFragment launchFragment() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment is found by the container id that MainActivity added it to.
        return (SingleFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void launchShowsScreenAndStoredHistory() {
        // r1t2 fills row 1, column 2 and r2t3 fills row 2, column 3; every other cell should show
        // 00:00:000. commit writes the values before launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("r1t2", "00:05:123").putString("r2t3", "01:00:000").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("STOP WATCH", text(activity, R.id.titleTextView));
        assertEquals("Timer", text(activity, R.id.isTimerOn));
        // Only the shape of the display is checked: three colon-separated parts.
        assertEquals(3, text(activity, R.id.hourTextView).split(":").length);
        assertEquals("Start", text(activity, R.id.startButton));
        assertEquals("Stop", text(activity, R.id.stopButton));
        assertEquals("Pause", text(activity, R.id.pauseRestartButton));
        int[][] rows = {
                {R.id.row1Txt1, R.id.row1Txt2, R.id.row1Txt3}, {R.id.row2Txt1, R.id.row2Txt2, R.id.row2Txt3},
                {R.id.row3Txt1, R.id.row3Txt2, R.id.row3Txt3}, {R.id.row4Txt1, R.id.row4Txt2, R.id.row4Txt3},
                {R.id.row5Txt1, R.id.row5Txt2, R.id.row5Txt3}};
        for (int i = 0; i < 5; i++) {
            // The first column holds the 1-based row number.
            assertEquals(String.valueOf(i + 1), text(activity, rows[i][0]));
            assertEquals(i == 0 ? "00:05:123" : "00:00:000", text(activity, rows[i][1]));
            assertEquals(i == 1 ? "01:00:000" : "00:00:000", text(activity, rows[i][2]));
        }
    }

    @Test
    public void modeSwitchChangesLabels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Switch mode = activity.findViewById(R.id.isTimerOn);
        // Each click toggles the mode, so the second click brings back the stopwatch labels.
        mode.performClick();
        assertEquals("TIMER", text(activity, R.id.titleTextView));
        assertEquals("StopWatch", mode.getText().toString());
        mode.performClick();
        assertEquals("STOP WATCH", text(activity, R.id.titleTextView));
        assertEquals("Timer", mode.getText().toString());
    }

    @Test
    public void buttonPressReachesHost() {
        SingleFragment fragment = launchFragment();
        Uri uri = Uri.parse("content://stopwatch/lap");
        fragment.onButtonPressed(uri);
        // The host only logs the uri, so the test searches the MYLOG messages for it.
        assertTrue(ShadowLog.getLogsForTag("MYLOG").stream().anyMatch(l -> l.msg.contains(uri.toString())));
    }

    @Test
    public void minMaxFilterKeepsOnlyNumbersInRange() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new android.text.InputFilter[]{new MinMaxFilter("0", "59")});
        field.setText("5");
        // "5" plus "9" gives 59, which is in range, so the edit is kept.
        field.append("9");
        assertEquals("59", field.getText().toString());
        // 590 is above 59, so the filter returns the empty replaced span and nothing is inserted.
        field.append("0");
        assertEquals("59", field.getText().toString());
        // Replacing "59" with "60" is refused: the filter hands back "59", so the field stays the
        // same.
        field.getText().replace(0, 2, "60");
        assertEquals("59", field.getText().toString());
        // "x" fails Integer.parseInt and is reverted the same way.
        field.getText().replace(0, 2, "x");
        assertEquals("59", field.getText().toString());
        // Deleting the "5" leaves "9", which is in range.
        field.getText().replace(0, 1, "");
        assertEquals("9", field.getText().toString());
        // An empty result is always let through.
        field.getText().clear();
        assertEquals("", field.getText().toString());
    }
}
