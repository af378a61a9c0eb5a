/*
 * Checks the one-time offer of 200 coins for rating the app, which appears when a hint leaves the
 * balance under 50. The test walks from the main menu through play, the first level and the first
 * question to the guess screen. takeFirstLetterHint() buys the first-letter hint, after which the
 * offer shows. Its button starts a store intent, and coming back credits the coins once. A later
 * drop under 50 shows no offer.
 */
package net.prirenia.footballplayerquiz;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;


import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RateOfferTest extends AppTest {

    private static void takeFirstLetterHint(GuessImageByLetterActivity guess) {
        click(guess.openFirstLetterButton);
        // The confirm button belongs to the hint dialog, which is the latest dialog at this point.
        click(latestDialog().findViewById(R.id.hintConfirmationButton));
        idle(1500);
    }

    @Test
    public void aBalanceUnder50OnceOffersToRateFor200CoinsPaidOnReturn() {
        // 5 coins left from earlier days; the daily bonus makes 55.
        context().getSharedPreferences(IConst.APP_SHARED_PREFERENCES_NAME, 0).edit().putInt(IConst.USER_COINS_BALANCE, 5).apply();
        MainMenuActivity menu = launch();
        click(menu.findViewById(R.id.playButton));
        GameModesActivity modes = next(menu, GameModesActivity.class);
        ListView levels = modes.findViewById(R.id.levelListListView);
        click(levels.getChildAt(0).findViewById(R.id.levelCardLinearLayout));
        QuestionListActivity questions = next(modes, QuestionListActivity.class);
        click(questions.questionListView.getChildAt(0).findViewById(R.id.question1InListRowDetailsImageView));
        GuessImageByLetterActivity guess = next(questions, GuessImageByLetterActivity.class);
        // The 55 coins include the daily bonus.
        assertEquals(55, guess.coinsManager.coins);

        takeFirstLetterHint(guess);
        Dialog offer = latestDialog();
        // The hint costs 55 - 45 = 10 coins, and 45 is under 50, so the offer appears.
        assertEquals(45, guess.coinsManager.coins);
        assertTrue(texts(offer.getWindow().getDecorView()).contains("Rate the app in Google Play and get 200 free coins!"));
        offer.findViewById(R.id.goToGooglePlayOfferToRateAppForFreeCoinsButton).performClick();
        Intent store = shadowOf(guess).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The intent opens the store page for this app's own package.
        assertEquals("market://details?id=" + context().getPackageName(), store.getDataString());

        returnTo(guess);
        // Coming back from the store credits 45 + 200 = 245.
        assertEquals(245, guess.coinsManager.coins);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("You got 200 extra coins"));
        returnTo(guess);
        // A second return credits nothing more.
        assertEquals(245, guess.coinsManager.coins);

        // Spent elsewhere and under 50 again: no second offer.
        guess.coinsManager.addCoins(-200);
        takeFirstLetterHint(guess);
        // 245 - 200 = 45, and the hint takes it to 35.
        assertEquals(35, guess.coinsManager.coins);
        // The latest dialog lacks the offer's title view, so it is not the offer.
        assertNull(latestDialog().findViewById(R.id.titleOfOfferToRateAppForFreeCoinsTextView));
    }
}
