/*
 * The main menu's settings button: it plays the click sound, then starts SettingsActivity from the
 * menu activity, which stays below it on the back stack.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import net.prirenia.footballplayerquiz.MainMenuActivity;
import net.prirenia.footballplayerquiz.SettingsActivity;

public class SettingsClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public SettingsClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
