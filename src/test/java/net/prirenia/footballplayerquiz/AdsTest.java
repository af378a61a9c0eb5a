/*
 * Runs the app through its screens to check the ad flow. The test covers consent choosing the ad
 * network, banners, the interstitial counter, rewarded videos, and what changes once ads are
 * bought off. The static helpers are also used by other tests: item scrolls a ListView row into
 * existence, openQuestion and mainGameQuestion go from a level list or the main menu to a
 * question's guess screen, answer types the right answer, and guessesWithoutAd reads the saved
 * interstitial counter.
 */
package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.ads.AdsConsentManager;
import app.ads.InterstitialAdLoader;
import app.ads.RewardedAdLoader;
import app.ads.YandexInterstitialAdsLoader;
import app.ads.YandexRewardedAdsLoader;

import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    /** The row at position, scrolled into view. */
    static View item(ListView list, int position) {
        // Rows exist as child views only once laid out. The loop advances the looper up to 20
        // times 100 ms, until the row at this position has a child.
        list.setSelection(position);
        for (int i = 0; i < 20 && list.getChildAt(position - list.getFirstVisiblePosition()) == null; i++) {
            idle(100);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** From a screen with a level list: the level's card, then the question's picture. */
    static GuessImageByLetterActivity openQuestion(Activity levels, int level, int question) {
        click(item(levels.findViewById(R.id.levelListListView), level - 1).findViewById(R.id.levelCardLinearLayout));
        QuestionListActivity list = next(levels, QuestionListActivity.class);
        // There are 15 questions per level and three pictures per list row. For question 8, n is
        // 7, so the row is 7 / 3 = 2 and the picture is 7 % 3 = 1, the second image view.
        int n = (question - 1) % 15;
        int[] ids = {R.id.question1InListRowDetailsImageView, R.id.question2InListRowDetailsImageView, R.id.question3InListRowDetailsImageView};
        click(item(list.findViewById(R.id.questionListListView), n / 3).findViewById(ids[n % 3]));
        return next(list, GuessImageByLetterActivity.class);
    }

    static GuessImageByLetterActivity mainGameQuestion(MainMenuActivity menu, int question) {
        click(menu.findViewById(R.id.playButton));
        return openQuestion(next(menu, GameModesActivity.class), 1, question);
    }

    /** Taps the letters of the right answer. */
    static void answer(GuessImageByLetterActivity guess) {
        for (char c : guess.answer.toCharArray()) {
            for (Button b : guess.letterButtons) {
                // Each letter takes the first visible button showing it. Tapping a button hides
                // it, so a repeated letter moves on to another button.
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(String.valueOf(c))) {
                    click(b);
                    break;
                }
            }
        }
    }

    static int guessesWithoutAd(GuessImageByLetterActivity guess) {
        // A missing value counts as 0.
        return guess.coinsManager.prefs.getInt(IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 0);
    }

    @Test
    public void consentPicksTheNetworkAndAdsRunUntilBoughtOff() {
        MainMenuActivity menu = launch();
        // Right after launch, the latest dialog is the consent form. Until it is answered, the
        // rewarded ads use RewardedAdLoader.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(form.getWindow().getDecorView()).contains("Your privacy"));
        assertTrue(menu.coinManager.rewardInfo.rewardedAdLoader instanceof RewardedAdLoader);
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(AdsConsentManager.useYandexAds(menu));

        GuessImageByLetterActivity guess = mainGameQuestion(menu, 1);
        View banner = ((LinearLayout) guess.findViewById(R.id.adsBannerBottomLinearLayout)).getChildAt(0);
        assertTrue(banner instanceof BannerAdView);
        assertEquals("Ad " + guess.getString(R.string.yandex_mobile_ads_banner), banner.getContentDescription());
        assertTrue(guess.interstitialController.adLoader instanceof YandexInterstitialAdsLoader);
        // Pages 0 to 5 are the first six questions. Six right answers leave the counter at 6; the
        // seventh answer shows an interstitial and resets it.
        for (int page = 0; page < 6; page++) {
            guess.imagePager.setCurrentItem(page);
            idle(300);
            answer(guess);
        }
        assertEquals(6, guessesWithoutAd(guess));
        guess.imagePager.setCurrentItem(6);
        idle(300);
        answer(guess);
        // The count starts again only when an interstitial was shown.
        assertEquals(0, guessesWithoutAd(guess));

        assertTrue(guess.coinsManager.rewardInfo.rewardedAdLoader instanceof YandexRewardedAdsLoader);
        int coins = guess.coinsManager.coins;
        click(guess.watchVideoText);
        // A watched rewarded video adds exactly 50 coins.
        assertEquals(coins + 50, guess.coinsManager.coins);

        // With ads bought off, a newly opened question builds no banner at all.
        guess.coinsManager.completePayment(guess.getString(R.string.product_id_ads_off));
        GuessImageByLetterActivity adFree = mainGameQuestion(menu, 8);
        assertEquals(0, ((LinearLayout) adFree.findViewById(R.id.adsBannerBottomLinearLayout)).getChildCount());
    }

    @Test
    public void endOfAQuizShowsTheInterstitialAtOnce() {
        MainMenuActivity menu = launch();
        click(menu.findViewById(R.id.otherGameModesButton));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle(300);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        MainActivity main = next(menu, MainActivity.class);
        QuizFragment quiz = (QuizFragment) main.getFragmentManager().findFragmentById(R.id.quizFragment);
        // The interstitial must already be loaded when the timer ends, so the ad can be shown
        // without waiting for a load.
        assertTrue(quiz.adManager.adLoader.isLoaded());
        // The 60 seconds of the competition run out.
        shadowOf(quiz.countDownTimer).invokeFinish();
        frames();
        boolean dismissed = false;
        // The check passes if any log entry of the tag reports the dismissal.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FootballPlayerQuiz")) {
            dismissed |= item.msg.equals("The ad was dismissed.");
        }
        assertTrue(dismissed);
    }

    @Test
    public void noInterstitialAndNoCountOnceAdsAreOff() {
        MainMenuActivity menu = launch();
        menu.coinManager.completePayment(menu.getString(R.string.product_id_ads_off));
        GuessImageByLetterActivity guess = mainGameQuestion(menu, 1);
        // The counter is preset to 6, where the first test's next answer showed an interstitial.
        // Now it must neither grow nor trigger the ad.
        guess.coinsManager.putIntValueInSharedPreferences(IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 6);
        Object ad = ((InterstitialAdLoader) guess.interstitialController.adLoader).interstitialAd;
        answer(guess);
        assertEquals(6, guessesWithoutAd(guess));
        // The same ad object means the interstitial was neither shown nor replaced by a newly
        // loaded one.
        assertSame(ad, ((InterstitialAdLoader) guess.interstitialController.adLoader).interstitialAd);
    }
}
