/*
 * The main menu's shop button: it plays the click sound, then starts ShopActivity from the menu
 * activity, which stays below it on the back stack.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import net.prirenia.footballplayerquiz.MainMenuActivity;
import net.prirenia.footballplayerquiz.ShopActivity;

public class ShopClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public ShopClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        activity.startActivity(new Intent(activity, ShopActivity.class));
    }
}
