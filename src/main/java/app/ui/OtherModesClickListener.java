/*
 * Two chained list dialogs set the static GameUtils.gameMode and gameVariant, then start a quiz
 * activity. The first choice is stored before the second dialog appears, so dismissing the variant
 * dialog leaves gameMode changed but starts nothing. Item positions map to values by adding one,
 * so the order of the resource arrays fixes the numbers.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import net.prirenia.footballplayerquiz.MainActivity;
import net.prirenia.footballplayerquiz.MainActivitySeveralPictures;
import net.prirenia.footballplayerquiz.MainMenuActivity;
import net.prirenia.footballplayerquiz.R;

/**
 * The other-modes button: asks for the mode (competitive or free), then for the game (pick the
 * name, true or false, several pictures), sets GameUtils.gameMode and gameVariant to the choices
 * and opens the quiz that plays them.
 */
public class OtherModesClickListener implements View.OnClickListener {

    public final MainMenuActivity activity;

    public OtherModesClickListener(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.other_modes_choose_mode)
                .setItems(R.array.other_modes_game_modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameUtils.playSound(1, activity.getApplicationContext());
                        // Item 0 is competitive (1), item 1 is free (2).
                        GameUtils.gameMode = which + 1;
                        chooseVariant();
                    }
                })
                .show();
    }

    /**
     * The second step, called from the mode dialog; it expects gameMode to be set already.
     */
    public void chooseVariant() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.other_modes_choose_variant)
                .setItems(R.array.other_modes_game_variants, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameUtils.playSound(1, activity.getApplicationContext());
                        // Items 0, 1, 2 are pick the name (1), true or false (2), several pictures (3).
                        GameUtils.gameVariant = which + 1;
                        // Variant 3 needs the several-pictures activity, while variants 1 and 2
                        // share MainActivity. Example: the third item gives which 2, so variant 3
                        // and MainActivitySeveralPictures.
                        Class<?> quizActivity = GameUtils.gameVariant == 3 ? MainActivitySeveralPictures.class : MainActivity.class;
                        activity.startActivity(new Intent(activity, quizActivity));
                    }
                })
                .show();
    }
}
