/*
 * Builds and shows a slide-up information dialog whose title, text and icon each appear only when
 * non-null. Reward buttons are chosen by adType: types 1, 2 and 3 show the watch-again, double or
 * triple button. Each of these calls rewardInfo.claimBonus and dismisses the dialog only when that
 * returns true, and type 0 or a null rewardInfo hides all three. Both close controls play sound 1
 * and dismiss. Any exception during setup is swallowed, so a failure ends the call without
 * reaching the caller.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import net.prirenia.footballplayerquiz.R;

public class InformationDialogHelper {
  /**
   * context is used for sounds and for the dialog itself, while the watch-again label is formatted
   * through rewardInfo.context.
   */
  public void showInformationDialog(
      final Context context,
      String title,
      String text,
      Drawable drawable,
      final int adType,
      final RewardInfo rewardInfo,
      boolean canceled,
      int sound) {
    // any exception while building the dialog is swallowed so the app does not crash
    try {
      // custom layout inside a plain Dialog
      final Dialog dialog = new Dialog(context);
      // whether a tap outside closes the dialog
      dialog.setCanceledOnTouchOutside(canceled);

      // Clears the default window background so only the custom layout's own drawing shows.
      dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
      // The content view must be set before the findViewById calls below, which look up views in
      // this layout.
      dialog.setContentView(R.layout.display_information_dialog);

      ImageButton informationDialogCloseImageButton =
          dialog.findViewById(R.id.informationDialogCloseImageButton);
      informationDialogCloseImageButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              GameUtils.playSound(1, context);
              dialog.dismiss();
            }
          });

      TextView informationDialogTitleTextView =
          dialog.findViewById(R.id.informationDialogTitleTextView);
      if (title != null) {
        informationDialogTitleTextView.setVisibility(View.VISIBLE);
        informationDialogTitleTextView.setText(title);
      } else {
        informationDialogTitleTextView.setVisibility(View.GONE);
      }

      TextView informationDialogTextTextView =
          dialog.findViewById(R.id.informationDialogTextTextView);
      if (text != null) {
        informationDialogTextTextView.setVisibility(View.VISIBLE);
        informationDialogTextTextView.setText(text);
      } else {
        informationDialogTextTextView.setVisibility(View.GONE);
      }

      ImageView informationDialogTextIconImageView =
          dialog.findViewById(R.id.informationDialogTextIconImageView);
      if (drawable != null) {
        informationDialogTextIconImageView.setVisibility(View.VISIBLE);
        informationDialogTextIconImageView.setImageDrawable(drawable);
      } else {
        informationDialogTextIconImageView.setVisibility(View.GONE);
      }

      // handle displaying of reward buttons. we can display watch ad again button, double or triple
      // your bonus
      final Button watchAdsVideoAgainButton = dialog.findViewById(R.id.watchAdsVideoAgainButton);
      final Button doubleYourBonusButton = dialog.findViewById(R.id.doubleYourBonusButton);
      final Button tripleYourBonusButton = dialog.findViewById(R.id.tripleYourBonusButton);

      // adType 0 or a missing rewardInfo means no reward offer, so all three buttons are hidden;
      // an adType outside 0 to 3 with a rewardInfo leaves all three visible without listeners.
      if (adType == 0 || rewardInfo == null) {
        watchAdsVideoAgainButton.setVisibility(View.GONE);
        doubleYourBonusButton.setVisibility(View.GONE);
        tripleYourBonusButton.setVisibility(View.GONE);
      } else {
        if (adType == 1) {
          doubleYourBonusButton.setVisibility(View.GONE);
          tripleYourBonusButton.setVisibility(View.GONE);
          // The label is formatted with 60, the same amount passed to claimBonus below.
          watchAdsVideoAgainButton.setText(
              rewardInfo.context.getString(R.string.watch_video_again_for_coins, 60));
          watchAdsVideoAgainButton.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  GameUtils.playSound(1, context);
                  // Claims 60 with the ad type, 1 and an event name; if claimBonus returns false
                  // the dialog stays open.
                  if (rewardInfo.claimBonus(
                      60, adType, 1, "watch_video_ads_again")) {
                    dialog.dismiss();
                  }
                }
              });
        } else if (adType == 2) {
          watchAdsVideoAgainButton.setVisibility(View.GONE);
          tripleYourBonusButton.setVisibility(View.GONE);
          // The double button keeps its layout text and claims 50 with 0 as the third argument.
          doubleYourBonusButton.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  GameUtils.playSound(1, context);
                  if (rewardInfo.claimBonus(
                      50, adType, 0, "double_daily_coins_bonus")) {
                    dialog.dismiss();
                  }
                }
              });
        } else if (adType == 3) {
          watchAdsVideoAgainButton.setVisibility(View.GONE);
          doubleYourBonusButton.setVisibility(View.GONE);
          // The triple button also keeps its layout text and claims 60 with 0, unlike the
          // watch-again case, which passes 1.
          tripleYourBonusButton.setOnClickListener(
              new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  GameUtils.playSound(1, context);
                  if (rewardInfo.claimBonus(
                      60,
                      adType,
                      0,
                      "triple_level_complete_coins_bonus")) {
                    dialog.dismiss();
                  }
                }
              });
        }
      }

      // Second close control, behaving like the top image button.
      Button closeButton = dialog.findViewById(R.id.informationDialogCloseButton);
      closeButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              GameUtils.playSound(1, context);
              dialog.dismiss();
            }
          });
      // set animation for dialog
      dialog.getWindow().getAttributes().windowAnimations =
          R.style.DialogThemeSlideUpAndDownAnimation;
      // The animation was set on the window attributes above, before show, so it applies when the
      // dialog opens.
      dialog.show();
      // A sound of 0 means no sound. The sound plays only after show() returned without
      // throwing.
      if (sound != 0) {
        GameUtils.playSound(sound, context);
      }
    } catch (Exception ignored) {
    }
  }
}
