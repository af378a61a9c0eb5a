/*
 * Rate button handler for the main menu. Until a stored flag shows that the user has rated in the
 * star dialog, a click opens that dialog with five stars preselected. Its button saves the flag
 * and logs the star count and coin balance. It then opens the store page for four stars or more,
 * or shows a thank-you toast otherwise. Once the flag is set, clicks skip the dialog, log a plain
 * rate event and open the store page directly.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.Toast;

import net.prirenia.footballplayerquiz.PairStringAndT;

import net.prirenia.footballplayerquiz.MainMenuActivity;
import net.prirenia.footballplayerquiz.R;

public class RateClickListener implements View.OnClickListener {
  public final MainMenuActivity activity;

  public RateClickListener(MainMenuActivity mainMenuActivity) {
    this.activity = mainMenuActivity;
  }

  @Override
  public void onClick(View v) {
    GameUtils.playSound(1, activity.getApplicationContext());
    // check if user already rated in the rank dialog before
    if (!activity.coinManager.prefs.getBoolean("footballplayerquizuseralreadypressedratebuttonwithselectingstars", false)) {
      final Dialog rankDialog = new Dialog(activity, R.style.myAlertDialogLight);
      rankDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      rankDialog.setContentView(R.layout.rank_dialog);
      final RatingBar ratingBar = (RatingBar) rankDialog.findViewById(R.id.dialogRatingBar);
      ratingBar.setRating(5f);
      final Button rankDialogButton = (Button) rankDialog.findViewById(R.id.rankDialogButton);
      rankDialogButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              GameUtils.playSound(1, activity.getApplicationContext());
              SharedPreferences.Editor prefsEditor = activity.coinManager.prefs.edit();
              prefsEditor.putBoolean("footballplayerquizuseralreadypressedratebuttonwithselectingstars", true);
              // apply writes in the background, but the in-memory preferences see true at once, so
              // the next click takes the else branch.
              prefsEditor.apply();
              GameUtils.logEvent(
                  activity.analytics,
                  "rank_dialog_rate_button_pressed",
                  new PairStringAndT<>("number_of_stars", (int) ratingBar.getRating()),
                  new PairStringAndT<>("coins_balance", activity.coinManager.coins));

              // For example, 4.0 or 4.5 stars open the store, while 3.5 shows the toast.
              if (ratingBar.getRating() >= 4) {
                MainMenuActivity.openStorePage(activity);

              } else {
                Toast.makeText(activity, R.string.thanks_for_rate, Toast.LENGTH_SHORT).show();
              }
              rankDialog.dismiss();
            }
          });

      rankDialog.getWindow().getAttributes().windowAnimations =
          R.style.DialogThemeSlideUpAndDownAnimation;
      rankDialog.show();
    } else {
      // user already rated in the dialog: show no dialog and go straight to the store page
      GameUtils.logEvent(
          activity.analytics,
          "rate_button_pressed",
          new PairStringAndT<>("coins_balance", activity.coinManager.coins));

      MainMenuActivity.openStorePage(activity);
    }
  }
}
