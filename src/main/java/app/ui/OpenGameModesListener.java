/*
 * Click handler for the main menu that plays sound 1 and opens GameModesActivity with
 * main_game_mode set to 1, using the held menu activity both as the intent context and to start
 * it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import net.prirenia.footballplayerquiz.GameModesActivity;
import net.prirenia.footballplayerquiz.MainMenuActivity;

public class OpenGameModesListener implements View.OnClickListener {

    public final MainMenuActivity mainMenuActivity;

    public OpenGameModesListener(MainMenuActivity mainMenuActivity) {
        this.mainMenuActivity = mainMenuActivity;
    }

    @Override
    public void onClick(View v) {

        GameUtils.playSound(1, mainMenuActivity.getApplicationContext());

        Intent gameModesIntent = new Intent(mainMenuActivity, GameModesActivity.class);
        gameModesIntent.putExtra("main_game_mode", 1);
        mainMenuActivity.startActivity(gameModesIntent);

    }
}
