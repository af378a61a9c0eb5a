/*
 * Activity that owns the database for its two list fragments and swaps them in a single container.
 * The database opens in onCreate and closes in onDestroy, and fragments reach it through the
 * public field or getDatabase. updateTabs derives both tab states from currentFragment, so
 * showFragment and the restore path each set currentFragment before calling it.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.DatabaseHelper;
import app.ui.GameUtils;
import app.ui.LevelListFragment;
import app.ui.PackListFragment;

/**
 * Holds the level list of the main game and the pack list, one at a time. The "main_game_mode"
 * extra picks the first one shown: 0 (or no extra) the main game's levels, 1 the packs.
 */
public class GameModesActivity extends AppCompatActivity {

    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public Fragment currentFragment;
    public Button mainGameTabButton;
    public Button packsTabButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        // A missing action bar throws here, and the exception is ignored.
        try { getSupportActionBar().hide(); } catch(Exception e) {}

        setContentView(R.layout.activity_game_modes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opened before any fragment is shown, so the lists find it ready.
        dbHelper = new DatabaseHelper(this, "players3.db");
        database = dbHelper.openDatabase();

        mainGameTabButton = (Button) findViewById(R.id.mainGameTabButton);
        packsTabButton = (Button) findViewById(R.id.packsTabButton);

        mainGameTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getApplicationContext());
                showFragment(new LevelListFragment());
            }
        });
        packsTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getApplicationContext());
                showFragment(new PackListFragment());
            }
        });

        // Example: an extra of 1 shows the pack list with its tab disabled; any other value, such
        // as 2, shows the levels, just as no extra does.
        if (savedInstanceState == null) {
            if (getIntent().getIntExtra(IConst.MAIN_GAME_MODE, 0) == 1) {
                showFragment(new PackListFragment());
            } else {
                showFragment(new LevelListFragment());
            }
        } else {
            // The fragment manager brings the shown fragment back by itself.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.gameModesFragmentContainer);
            // The tabs are set from the restored fragment, which is null if the container was
            // empty.
            updateTabs();
        }
    }

    /**
     * Replaces the shown list with the given one; the tab of the shown list is disabled.
     */
    public void showFragment(Fragment fragment) {
        // Each tap builds a new fragment. The shown list's tab is disabled, so that tab cannot
        // replace the list with a fresh copy of itself.
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.gameModesFragmentContainer, fragment)
                .commit();
        updateTabs();
    }

    public void updateTabs() {
        boolean packsShown = currentFragment instanceof PackListFragment;
        // Example: with the packs shown, the main-game tab is enabled and the packs tab is
        // disabled.
        mainGameTabButton.setEnabled(packsShown);
        packsTabButton.setEnabled(!packsShown);
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure while closing is ignored.
        try {
            dbHelper.close();
        } catch (Exception e) { }
    }
}
