/*
 * Runs a single stopwatch or countdown timer in a fragment and keeps a five-row history of stopped
 * readings in the default shared preferences. The start, stop and pause buttons call
 * startStopWatch, stopStopWatch and pauseStopWatch, which set shared flags and a start timestamp.
 * updateTimerThread reposts itself on the Handler and redraws hourTextView from those fields until
 * a flag halts it. stopStopWatch parses the displayed text back into numbers, pushes the reading
 * into row 1, shifts older rows down, saves them and then plays a tone or vibrates. In timer mode
 * the duration entered in a dialog is saved under "timerPopup" before the loop starts, and
 * stopStopWatch later reads that saved value to work out elapsed time.
 */
package com.galrovex.stopwatchtimer;

import android.Manifest;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class SingleFragment extends Fragment{
    Camera camera;
    Context context;
    /**
     * isStopButtonClicked is set by the first stop after a start and cleared only when a new run
     * starts, so each run records at most one history entry.
     */
    boolean hasCameraFlash, isStopButtonClicked;
    Switch isTimerOn;
    TextView r1t1, r1t2, r1t3, r2t1, r2t2, r2t3, r3t1, r3t2, r3t3, r4t1, r4t2, r4t3, r5t1, r5t2, r5t3, titleTextView, hourTextView;
    Button pauseRestartButton;
    boolean isTimerOnBoolean;
    /**
     * startTime is the SystemClock.uptimeMillis() base for the current running stretch; it is
     * reset on every start and on every resume from pause.
     */
    private long startTime = 0L;
    /**
     * pauseRestartTimeMilliSec holds the elapsed time reached before a pause in stopwatch mode, or
     * the remaining time at that pause in timer mode. timerTimeInMilliseconds is the countdown
     * length, and timeInMilliseconds is the latest elapsed or remaining value computed by the
     * loop.
     */
    long timeInMilliseconds = 0L, pauseRestartTimeMilliSec = 0, timerTimeInMilliseconds = 0L, milliseconds = 0L,
            timeSwapBuff = 0L, updatedTime = 0L;
    Ringtone ringtone;
    /**
     * Either flag makes updateTimerThread return without reposting, which is how the display loop
     * ends.
     */
    private boolean isTimerPause,isTimerStopped;
    /**
     * The display loop and the delayed tone stop are posted through this Handler, which is bound
     * to the looper of the thread that constructs the fragment.
     */
    private Handler customHandler = new Handler();
    private OnFragmentInteractionListener mListener;
    public SingleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single, container, false);
        hourTextView = view.findViewById(R.id.hourTextView);
        isTimerOn = view.findViewById(R.id.isTimerOn);
        titleTextView = view.findViewById(R.id.titleTextView);
        pauseRestartButton = view.findViewById(R.id.pauseRestartButton);
        isStopButtonClicked = false;
        r1t1 = view.findViewById(R.id.row1Txt1);
        r1t2 = view.findViewById(R.id.row1Txt2);
        r1t3 = view.findViewById(R.id.row1Txt3);
        r2t1 = view.findViewById(R.id.row2Txt1);
        r2t2 = view.findViewById(R.id.row2Txt2);
        r2t3 = view.findViewById(R.id.row2Txt3);
        r3t1 = view.findViewById(R.id.row3Txt1);
        r3t2 = view.findViewById(R.id.row3Txt2);
        r3t3 = view.findViewById(R.id.row3Txt3);
        r4t1 = view.findViewById(R.id.row4Txt1);
        r4t2 = view.findViewById(R.id.row4Txt2);
        r4t3 = view.findViewById(R.id.row4Txt3);
        r5t1 = view.findViewById(R.id.row5Txt1);
        r5t2 = view.findViewById(R.id.row5Txt2);
        r5t3 = view.findViewById(R.id.row5Txt3);
        // This view context is used later for preferences, dialogs, toasts and system services.
        context = view.getContext();
        hasCameraFlash = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // the permission result is currently not used
        }
        // Each history row restores its two time columns from keys "r<row>t2" and "r<row>t3",
        // defaulting to "00:00:000"; the first column only shows the row number.
        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        r1t1.setText("1");
        String t = myPreferences.getString("r1t2", "00:00:000");
        r1t2.setText(t);
        t = myPreferences.getString("r1t3", "00:00:000");
        r1t3.setText(t);
        r2t1.setText("2");
        t = myPreferences.getString("r2t2", "00:00:000");
        r2t2.setText(t);
        t = myPreferences.getString("r2t3", "00:00:000");
        r2t3.setText(t);
        r3t1.setText("3");
        t = myPreferences.getString("r3t2", "00:00:000");
        r3t2.setText(t);
        t = myPreferences.getString("r3t3", "00:00:000");
        r3t3.setText(t);
        r4t1.setText("4");
        t = myPreferences.getString("r4t2", "00:00:000");
        r4t2.setText(t);
        t = myPreferences.getString("r4t3", "00:00:000");
        r4t3.setText(t);
        r5t1.setText("5");
        t = myPreferences.getString("r5t2", "00:00:000");
        r5t2.setText(t);
        t = myPreferences.getString("r5t3", "00:00:000");
        r5t3.setText(t);

        // The mode flag starts off. Timer mode is chosen only when startStopWatch reads the
        // switch, so toggling the switch during a run changes the labels but not the running loop.
        isTimerOnBoolean = false;
        isTimerOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only labels change here: the title names the current mode, and the switch text
                // names the other mode.
                titleTextView.setText((isChecked ? "TIMER" : "STOP WATCH"));
                isTimerOn.setText((isChecked ? "StopWatch" : "Timer"));
            }
        });
        view.findViewById(R.id.startButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startStopWatch(view);
            }
        });
        view.findViewById(R.id.stopButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopStopWatch(view);
            }
        });
        // The pause button passes itself as the view, and pauseStopWatch reads that button's label
        // to decide between pausing and resuming.
        view.findViewById(R.id.pauseRestartButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pauseStopWatch(view);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The display loop writes to this view, so it ends with it.
        customHandler.removeCallbacks(updateTimerThread);
    }

    public void onButtonPressed(Uri uri) {
        // Nothing is sent unless a host implementing the interface was attached.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host only becomes the listener if it implements the interface; otherwise mListener
        // stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * In timer mode this only shows the duration dialog, and the run begins from the dialog's OK
     * handler. In stopwatch mode counting starts at once from zero. Any exception is logged and
     * nothing starts.
     */
    public void startStopWatch(View view) {
        try {
            if (isTimerOn.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.timer_popup, null);
                builder.setCancelable(false);
                builder.setView(dialogView);
                Button labelbtnok = dialogView.findViewById(R.id.labelbtnok);
                Button labelbtncancel = dialogView.findViewById(R.id.labelbtncancel);
                ImageView labelbtncancelimg = dialogView.findViewById(R.id.labelbtncancelimg);
                final EditText minTimerPopup = dialogView.findViewById(R.id.minTimerPopup);
                final EditText secTimerPopup = dialogView.findViewById(R.id.secTimerPopup);

                // MinMaxFilter is given the bounds 0 to 99 for minutes and 0 to 59 for seconds.
                minTimerPopup.setFilters(new InputFilter[]{new MinMaxFilter("0", "99")});
                secTimerPopup.setFilters(new InputFilter[]{new MinMaxFilter("0", "59")});

                SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // The fields are pre-filled with the last saved duration, stored as
                // "minutes,seconds" with a default of "0,0", and split at the comma.
                String timerPopup = myPreferences.getString("timerPopup", "0,0");

                String[] timerPopupAry = timerPopup.split(",");

                minTimerPopup.setText(timerPopupAry[0]);
                secTimerPopup.setText(timerPopupAry[1]);

                final AlertDialog dialog = builder.create();
                labelbtnok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes first. An empty minutes field only shows a toast. A
                        // blank or unparsable seconds field makes parseInt throw; the exception is
                        // logged, and nothing starts because every state change comes after both
                        // parses.
                        dialog.cancel();
                        String timerMins = minTimerPopup.getText().toString();
                        String timerSec = secTimerPopup.getText().toString();
                        if (!timerMins.trim().equals("")) {
                            try {
                                SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                                SharedPreferences.Editor myEditor = myPreferences.edit();

                                int minInt = Integer.parseInt(timerMins);
                                int secInt = Integer.parseInt(timerSec);
                                // reset so that the next stop records a lap again
                                isStopButtonClicked = false;

                                // The duration is saved only after both fields have parsed, and
                                // stopStopWatch later reads it to compute the elapsed time.
                                myEditor.putString("timerPopup", timerMins + "," + timerSec);
                                myEditor.commit();

                                // The full duration is shown before the first tick; for example, 2
                                // and 5 display as "2:05:000".
                                hourTextView.setText(minInt + ":" + String.format("%02d", secInt) + ":" + String.format("%03d", 0));

                                // The long literals keep the arithmetic in long; for example, 2
                                // min 5 s gives 125000 ms.
                                timerTimeInMilliseconds = minInt * 60 * 1000L + secInt * 1000L;
                                isTimerOnBoolean = true;
                                isTimerStopped = false;
                                isTimerPause = false;
                                // Clearing the pause carry-over makes the countdown use the new
                                // timerTimeInMilliseconds rather than a remaining time left over
                                // from an earlier pause.
                                pauseRestartTimeMilliSec = 0;
                                pauseRestartButton.setText((isTimerPause ? "Restart" : "Pause"));
                                startTime = SystemClock.uptimeMillis();
                                customHandler.postDelayed(updateTimerThread, 0);



                            } catch (Exception e) {
                                Log.d("MYLOG", "ERROR POPUP : " + e.toString());
                            }
                        } else {
                            Toast.makeText(context, "Empty timer_popup not allowed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                labelbtncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                labelbtncancelimg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();

            } else {
                // Clearing every flag and pauseRestartTimeMilliSec makes the stopwatch count up
                // from zero, with the next stop allowed to record a lap.
                isStopButtonClicked = false;
                isTimerOnBoolean = false;
                isTimerStopped = false;
                isTimerPause = false;
                pauseRestartButton.setText((isTimerPause ? "Restart" : "Pause"));
                startTime = SystemClock.uptimeMillis();
                pauseRestartTimeMilliSec=0;
                customHandler.postDelayed(updateTimerThread, 0);

            }

        } catch (Exception e) {
            Log.d("MYLOG", "ERROR START BTN CLICK : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Each pass computes the current value, formats it and reposts with zero delay, so it redraws
     * as often as the Handler's queue allows until a pause, a stop or the countdown reaching zero.
     */
    private Runnable updateTimerThread = new Runnable() {

        public void run() {
            if(!isTimerStopped && !isTimerPause) {
                if (isTimerOnBoolean) {
                    // After a resume, the remaining time saved at the pause becomes the countdown
                    // length, measured from the startTime set on resume. For example, pausing with
                    // 40000 ms left and resuming for 1500 ms shows 38500.
                    if (pauseRestartTimeMilliSec > 0) {
                        timerTimeInMilliseconds = pauseRestartTimeMilliSec;
                    }
                    timeInMilliseconds = timerTimeInMilliseconds - (SystemClock.uptimeMillis() - startTime);
                    // "00:00:000" is written before stopStopWatch is called because stopStopWatch
                    // parses this text; with zero remaining it then records the full duration as
                    // elapsed. The return ends the loop.
                    if (timeInMilliseconds <= 0) {
                        hourTextView.setText("00:" + String.format("%02d", 0) + ":" + String.format("%03d", 0));
                        stopStopWatch(null);
                        return;
                    }
                } else {
                    // The stopwatch value is the time since the last start or resume plus the time
                    // accumulated before a pause.
                    timeInMilliseconds = (SystemClock.uptimeMillis() - startTime) + pauseRestartTimeMilliSec;
                }
                updatedTime = timeSwapBuff + timeInMilliseconds;

                // For example, an updatedTime of 75250 gives 75 s, then 1 min and 15 s, then 250
                // ms, which displays as "1:15:250". Minutes are not padded.
                int secs = (int) (updatedTime / 1000);
                int mins = secs / 60;
                secs = secs % 60;
                int milliseconds = (int) (updatedTime % 1000);
                hourTextView.setText("" + mins + ":"
                        + String.format("%02d", secs) + ":"
                        + String.format("%03d", milliseconds));
                customHandler.postDelayed(this, 0);
            }
        }

    };

    /**
     * Pausing only sets the flag, so the loop's next pass exits and timeInMilliseconds keeps its
     * last value. Any label other than "Pause" resumes: that value moves into
     * pauseRestartTimeMilliSec, startTime is reset and the loop is reposted. The view must be the
     * Button.
     */
    public void pauseStopWatch(View view) {
        Button pauseButton = (Button) view;
        if (pauseButton.getText().equals("Pause")) {
            isTimerPause = true;
        }else{
            isTimerPause = false;
            startTime = SystemClock.uptimeMillis();
            pauseRestartTimeMilliSec= timeInMilliseconds;
            customHandler.postDelayed(updateTimerThread, 0);
        }
        pauseButton.setText((isTimerPause ? "Restart" : "Pause"));
    }

    public void stopStopWatch(View view) {
        // isStopButtonClicked lets only one lap be recorded per start. Repeated stops, or a stop
        // after the countdown already hit zero, do nothing until the next start clears the flag.
        if (!isStopButtonClicked) {
            isStopButtonClicked = true;
            // Setting isTimerStopped halts the loop, and clearing pause makes the button read
            // "Pause" again.
            isTimerStopped = true;
            isTimerPause = false;
            pauseRestartTimeMilliSec = 0;
            pauseRestartButton.setText((isTimerPause ? "Restart" : "Pause"));

            SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor myEditor = myPreferences.edit();

            // The timer duration is rebuilt from the saved "timerPopup"; for example, "2,5" gives
            // 125000 ms. It is used only in timer mode.
            String timerPopup = myPreferences.getString("timerPopup", "0,0");
            String[] timerPopupAry = timerPopup.split(",");
            long timerMin = Integer.parseInt(timerPopupAry[0]) * 60 * 1000;
            long timerSec = Integer.parseInt(timerPopupAry[1]) * 1000;
            long timerMillisec = timerMin + timerSec;
            // The reading comes from the displayed "m:ss:mmm" text, split at colons into three
            // longs, so the record matches what the user saw.
            String currentTimer = String.valueOf(hourTextView.getText());
            String[] currentTimerAry = currentTimer.split(":");
            long currentTimerMin = Long.parseLong(currentTimerAry[0]);
            long currentTimerSec = Long.parseLong(currentTimerAry[1]);
            long currentTimerMsec = Long.parseLong(currentTimerAry[2]);

            String currentSaveTime = "00:00:000";

            if (isTimerOnBoolean) {
                // Elapsed time equals duration minus remaining. For example, 125000 ms with
                // "1:15:250" shown (75250 ms left) gives 49750 ms, which formats as "00:49:750".
                long tm = timerMillisec - (currentTimerMin * 60 * 1000 + currentTimerSec * 1000 + currentTimerMsec);
                long m1 = tm / (60 * 1000);
                long s1 = (tm % (60 * 1000));
                String ss1 = String.valueOf(s1 / 1000);
                String ss2 = String.valueOf(s1 % 1000);

                currentSaveTime = String.format("%02d", m1) + ":" + String.format("%02d", Integer.parseInt(ss1)) +
                        ":" + String.format("%03d", Integer.parseInt(ss2));
            }

            // The shown value is reformatted with two-digit minutes; for example, "1:15:250"
            // becomes "01:15:250".
            currentTimer = String.format("%02d", currentTimerMin) + ":" + String.format("%02d", currentTimerSec) + ":"
                    + String.format("%03d", currentTimerMsec);

            r1t1.setText("1");
            // In timer mode row 1 holds elapsed time then remaining time; in stopwatch mode it
            // holds the reading then "00:00:000".
            String newR1T2 = (isTimerOnBoolean ? currentSaveTime : currentTimer);
            String newR1T3 = (isTimerOnBoolean ? currentTimer : currentSaveTime);
            r1t2.setText(newR1T2);
            r1t3.setText(newR1T3);

            r2t1.setText("2");
            // Rows 2 to 5 take the stored rows 1 to 4. These reads come before the commit, so they
            // return the previous values, and the old row 5 is dropped.
            String t = myPreferences.getString("r1t2", "00:00:000");
            r2t2.setText(t);
            String newR2T2 = t;
            t = myPreferences.getString("r1t3", "00:00:000");
            r2t3.setText(t);
            String newR2T3 = t;

            r3t1.setText("3");
            t = myPreferences.getString("r2t2", "00:00:000");
            r3t2.setText(t);
            String newR3T2 = t;
            t = myPreferences.getString("r2t3", "00:00:000");
            r3t3.setText(t);
            String newR3T3 = t;

            r4t1.setText("4");
            t = myPreferences.getString("r3t2", "00:00:000");
            r4t2.setText(t);
            String newR4T2 = t;
            t = myPreferences.getString("r3t3", "00:00:000");
            r4t3.setText(t);
            String newR4T3 = t;

            r5t1.setText("5");
            t = myPreferences.getString("r4t2", "00:00:000");
            r5t2.setText(t);
            String newR5T2 = t;
            t = myPreferences.getString("r4t3", "00:00:000");
            r5t3.setText(t);
            String newR5T3 = t;

            // All ten keys are written together and saved by one synchronous commit.
            myEditor.putString("r1t2", newR1T2);
            myEditor.putString("r1t3", newR1T3);
            myEditor.putString("r2t2", newR2T2);
            myEditor.putString("r2t3", newR2T3);
            myEditor.putString("r3t2", newR3T2);
            myEditor.putString("r3t3", newR3T3);
            myEditor.putString("r4t2", newR4T2);
            myEditor.putString("r4t3", newR4T3);
            myEditor.putString("r5t2", newR5T2);
            myEditor.putString("r5t3", newR5T3);
            myEditor.commit();

            try {
                // The tone is on by default. A non-empty "settingsTone" string is parsed as the
                // tone URI; otherwise the default notification sound is used.
                boolean isToneEnable =  myPreferences.getBoolean("isToneEnable",true);
                if(isToneEnable) {
                    String settingsTone = myPreferences.getString("settingsTone", "");
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    if (settingsTone != null && !settingsTone.equals("")) {
                        notification = Uri.parse(settingsTone);
                    }
                    ringtone = RingtoneManager.getRingtone(context.getApplicationContext(), notification);

                    // The tone plays now, and stopToneRunnable stops it 3000 ms later if it is
                    // still playing, giving at most a three-second tone.
                    if (ringtone != null) {
                        ringtone.play();
                    }
                    customHandler.postDelayed(stopToneRunnable, 3000);
                }
                //for vibration
                boolean isVibrateEnable =  myPreferences.getBoolean("isVibrateEnable",false);
                if(isVibrateEnable) {
                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                    } else {
                        v.vibrate(500);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the tone if it is playing. Any exception is only printed.
     */
    public Runnable stopToneRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // ringtone is the one most recently created by stopStopWatch.
                if (ringtone != null && ringtone.isPlaying()) {
                    ringtone.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Camera.open() opens the first back-facing camera into the camera field; torch mode plus a
     * started preview turns the light on. Exceptions are printed.
     */
    private void flashLightOn(){
        try{
            camera = Camera.open();
            android.hardware.Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Above JELLY_BEAN the camera is opened again into the field before switching off; otherwise
     * the camera left by flashLightOn is used. The flash is then turned off, the preview stopped
     * and the camera released.
     */
    private void flashLightOff(){
        try{
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                camera = Camera.open();
            }
            Camera.Parameters parameters = camera.getParameters();

            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            camera.stopPreview();
            camera.release();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These runnables wrap the flash helpers so they can be posted to a Handler, and they log any
     * exception that escapes.
     */
    public Runnable startFlashRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                flashLightOn();
            } catch (Exception e) {
                Log.d("MYLOG", "Flash running ERROR " + e.toString());
                e.printStackTrace();
            }
        }
    };

    public Runnable stopFlashRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                flashLightOff();
            } catch (Exception e) {
                Log.d("MYLOG", "Flash running ERROR " + e.toString());
                e.printStackTrace();
            }
        }
    };

    /**
     * Implemented by a host activity to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
