/*
 * Decides when one screen's interstitial is shown. The constructor registers itself as the
 * loader's listener and starts the first load. show is then called at each trigger point and
 * either shows a ready ad, starts a load, or on the guess screen only counts the guess. The guess
 * count lives in the shared preferences reached through CoinsManager, and onAdShown resets it.
 */
package app.interstitial;

import android.app.Activity;

import app.loaders.FullScreenAdLoader;
import app.ui.CoinsManager;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.IConst;

/**
 * Shows the interstitials of one screen. It listens to its loader and starts loading at once.
 * In GuessImageByLetterActivity an ad is shown only once the saved count of guesses without an
 * ad reaches NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD; elsewhere (the
 * end of a quiz) whenever one is loaded. Nothing is shown while ads are off.
 */
public class InterstitialController {
    public final Activity activity;
    public final CoinsManager coinsManager;
    public final FullScreenAdLoader adLoader;

    public InterstitialController(Activity activity, CoinsManager coinsManager, FullScreenAdLoader adLoader) {
        this.activity = activity;
        this.coinsManager = coinsManager;
        this.adLoader = adLoader;
        // The listener is set before load, so the loader's callbacks can already reach this
        // controller.
        adLoader.listener = this;
        adLoader.load();
    }

    public void show() {
        // Returning here also skips the guess count, so guesses made while ads are off are never
        // counted.
        if (!IConst.IS_ADS_ON || coinsManager.isAdsOff()) {
            return;
        }
        boolean due = true;
        // This is an exact class match, so a subclass of the guess screen takes the branch for
        // other screens.
        if (activity.getClass() == GuessImageByLetterActivity.class) {
            // The count is saved even when no ad is loaded, so the next loaded ad shows on the
            // following guess.
            int numberOfGuessedQuestions = coinsManager.prefs
                    .getInt(IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 0) + 1;
            coinsManager.putIntValueInSharedPreferences(
                    IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD,
                    numberOfGuessedQuestions);
            due = numberOfGuessedQuestions >= IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD;
        }
        // Loading takes priority over showing. With a threshold of 3 and no ad ready on the third
        // guess, that call only starts a load. The fourth call saves 4, is still due, and shows
        // the ad if it has loaded by then.
        if (!adLoader.isLoaded()) {
            adLoader.load();
        } else if (due) {
            adLoader.show();
        }
    }

    /**
     * An ad was shown: the guess count of the guess screen starts again. A failed show keeps it.
     */
    public void onAdShown() {
        if (activity.getClass() == GuessImageByLetterActivity.class) {
            coinsManager.putIntValueInSharedPreferences(
                    IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 0);
        }
    }
}
