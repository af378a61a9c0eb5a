/*
 * Hosts a framework PreferenceFragment that fills the activity's whole content area with the
 * preference screen. The action bar's Up arrow closes the activity.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app settings of res/xml/preferences.xml, kept in the default shared preferences: number of
 * choices and of questions in the free quiz, the questions' language and vibration.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setTitle(R.string.label_settings);

        // getSupportActionBar() can return null when the theme has no action bar; the empty catch
        // then simply leaves out the Up arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) { }

        // After a recreation, the fragment manager restores the fragment itself, so a new one is
        // added only on the first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reading and writing the values is left to the preference framework; the activity
            // holds no state of its own.
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
