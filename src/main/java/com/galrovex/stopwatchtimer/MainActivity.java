/*
 * Shows a SingleFragment in the content view, opens SettingsActivity from the options menu's
 * settings item, and logs each fragment callback under the MYLOG tag. The fragment is added only
 * on a fresh start.
 */
package com.galrovex.stopwatchtimer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The launcher activity: shows SingleFragment and opens the settings from the options menu.
 */
public class MainActivity extends Activity implements SingleFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state, the fragment manager restores the fragment by itself, so adding one
        // here would stack a second SingleFragment over android.R.id.content.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new SingleFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        // Any other item goes to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        // LaunchTest looks for the uri in this tag's log messages.
        Log.d("MYLOG", "onFragmentInteraction : " + uri);
    }
}
