/*
 * Click handler held by the main menu: each click plays sound 1 through GameUtils with the
 * application context, then starts the game modes activity from the stored main menu activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import net.prirenia.footballplayerquiz.GameModesActivity;
import net.prirenia.footballplayerquiz.MainMenuActivity;

public class GameModesClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public GameModesClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        Intent intent = new Intent(activity, GameModesActivity.class);
        activity.startActivity(intent);
    }
}
