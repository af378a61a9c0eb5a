/*
 * Covers the main menu: the daily bonus and its doubling, the rating dialog, the list of other
 * apps fetched over the network, the settings screen, and moving packs bought under old preference
 * keys to product ids. prefs opens the app's shared preferences file, where the tests rewrite keys
 * to fake an earlier day, an earlier rating or old purchases. assertStorePage takes the next
 * started intent from Robolectric's shadow and expects a market details view for the given
 * package.
 */
package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;


import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTest {

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(IConst.APP_SHARED_PREFERENCES_NAME, 0);
    }

    private static void assertStorePage(Activity from, String packageName) {
        // getNextStartedActivity removes the intent it returns, so a later call only sees
        // activities started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no store page opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    @Test
    public void dailyBonusIsPaidAndDoubledThroughAVideo() {
        MainMenuActivity menu = launch();
        Dialog bonus = latestDialog();
        assertTrue(texts(bonus.getWindow().getDecorView()).contains("daily bonus of 50 coins"));
        // Launching alone brings the balance to 150 and shows the bonus dialog with its double
        // button.
        assertEquals(150, menu.coinManager.coins);
        assertEquals(View.VISIBLE, bonus.findViewById(R.id.doubleYourBonusButton).getVisibility());
        click(bonus.findViewById(R.id.doubleYourBonusButton));
        // Doubling adds another 50, and the balance view text follows to 200.
        assertEquals(200, menu.coinManager.coins);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("You got 50 extra coins"));
        assertEquals("200", menu.coinManager.balanceView.getText().toString());
    }

    @Test
    public void dailyBonusOnlyOncePerDay() {
        MainMenuActivity menu = launch();
        MainMenuActivity.grantDailyBonus(menu);
        // A second grant on the same day pays nothing, because the stored day of year already
        // equals today.
        assertEquals(150, menu.coinManager.coins);
        int yesterday = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) - 1;
        // Storing yesterday's day of year (99 on day 100) makes the next grant pay 50 again.
        prefs().edit().putInt("footballplayerquizuserdateoflastgamestart", yesterday).apply();
        MainMenuActivity.grantDailyBonus(menu);
        assertEquals(200, menu.coinManager.coins);
    }

    @Test
    public void rateDialogThanksForFewStarsAndOpensTheStoreForMany() {
        MainMenuActivity menu = launch();
        click(menu.rateButton);
        Dialog rank = latestDialog();
        ((RatingBar) rank.findViewById(R.id.dialogRatingBar)).setRating(3f);
        click(rank.findViewById(R.id.rankDialogButton));
        // Three stars only thank the player with a toast and open no store page.
        assertEquals(context().getString(R.string.thanks_for_rate), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Once rated, no dialog: straight to the store.
        click(menu.rateButton);
        // latestDialog is still the old dialog, so no new rating dialog was created.
        assertEquals(rank, latestDialog());
        assertStorePage(menu, context().getPackageName());

        // As for a player who has not rated yet.
        prefs().edit().remove("footballplayerquizuseralreadypressedratebuttonwithselectingstars").apply();
        click(menu.rateButton);
        rank = latestDialog();
        ((RatingBar) rank.findViewById(R.id.dialogRatingBar)).setRating(4f);
        click(rank.findViewById(R.id.rankDialogButton));
        // Four stars close the dialog and open the store page of this app's own package.
        assertFalse(rank.isShowing());
        assertStorePage(menu, context().getPackageName());
    }

    @Test
    public void otherAppsAreFetchedListedAndOpenTheirStorePage() {
        MainMenuActivity menu = launch();
        // The alert already shown at launch is remembered, so the wait below can tell when a new
        // alert appears.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        click(menu.findViewById(R.id.otherAppsButton));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != consent);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Waits until the fetched list shows its three apps.
        waitFor(() -> list.getListView().getChildCount() == 3);
        ImageView logo = list.getListView().getChildAt(0).findViewById(R.id.otherOurAppLogoImageView);
        // The fetched logo is fitted to the view; the placeholder keeps its own size.
        waitFor(() -> logo.getWidth() > 0 && logo.getDrawable().getIntrinsicWidth() == logo.getWidth());
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Our other apps") && shown.contains("Flag Quiz: Guess the Country")
                && shown.contains("Stadium Quiz") && shown.contains("Club Badge Quiz"));
        click(list.getListView().getChildAt(1).findViewById(R.id.otherOurAppConstraintLayout));
        // Tapping the second entry opens the store page for that app's package name.
        assertStorePage(menu, "com.example.quizworks.stadiums");

        list.dismiss();
        // Port 1 on the loopback address is expected to refuse the connection. A toast then
        // reports no connection, and the latest alert stays the old list.
        System.setProperty("quiz.otherapps.url", "http://127.0.0.1:1/ourapps/");
        click(menu.findViewById(R.id.otherAppsButton));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context().getString(R.string.coins_manager_no_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(list, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void settingsAreListedAndALanguageChangeClearsSavedGames() {
        MainMenuActivity menu = launch();
        // One saved game in Player and one in Pack3. savedGames adds both, so 2 means nothing was
        // cleared.
        menu.database.execSQL("update Player set p_current_game_state = 'saved' where p_id = 1");
        menu.database.execSQL("update Pack3 set p_current_game_state = 'saved' where p_id = 2");
        click(menu.findViewById(R.id.settingsImageButton));
        SettingsActivity settings = next(menu, SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Number of choices") && shown.contains("Questions in a free game")
                && shown.contains("Language of the questions") && shown.contains("Vibrate on a right answer"));
        // Back without a change keeps the saved games.
        settings.finish();
        returnTo(menu);
        assertEquals(2, savedGames(menu));

        click(menu.findViewById(R.id.settingsImageButton));
        settings = next(menu, SettingsActivity.class);
        fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        list = fragment.getView().findViewById(android.R.id.list);
        // Picks the third item in the first and third preferences, which stores 9 choices and the
        // ru language.
        choose(list, 0, 2);
        choose(list, 2, 2);
        assertEquals("9", fragment.getPreferenceManager().getSharedPreferences().getString("pref_numberOfChoices", null));
        assertEquals("ru", fragment.getPreferenceManager().getSharedPreferences().getString(IConst.PREF_QUESTIONS_LANGUAGE, null));
        settings.finish();
        returnTo(menu);
        // After the language change, the saved games in both the main table and the pack table are
        // cleared.
        assertEquals(0, savedGames(menu));
    }

    private static void choose(ListView list, int row, int item) {
        // Clicking the row opens the list preference's dialog, and its item is then clicked
        // through the shadow. The pauses let each dialog open and close.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        idle(300);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle(300);
    }

    private static int savedGames(MainMenuActivity menu) {
        return (int) DatabaseUtils.longForQuery(menu.database,
                "select (select count(*) from Player where p_current_game_state = 'saved')"
                        + " + (select count(*) from Pack3 where p_current_game_state = 'saved')", null);
    }

    @Test
    public void packsBoughtUnderOldKeysMoveToTheirProductIdsOnce() {
        // Old keys 0 and 2 map to open_pack_1 and open_pack_3. Key 1 is unset, so open_pack_2
        // stays unbought.
        prefs().edit().putBoolean(IConst.USER_OPEN_LEVELS_PACKS[0], true)
                .putBoolean(IConst.USER_OPEN_LEVELS_PACKS[2], true).apply();
        MainMenuActivity menu = launch();
        assertTrue(menu.coinManager.isPurchased("open_pack_1"));
        assertFalse(menu.coinManager.isPurchased("open_pack_2"));
        assertTrue(menu.coinManager.isPurchased("open_pack_3"));
        menu.finish();

        // Setting key 1 after the move has already run does not buy open_pack_2, so the move
        // happens only once.
        prefs().edit().putBoolean(IConst.USER_OPEN_LEVELS_PACKS[1], true).apply();
        menu = launch();
        assertFalse(menu.coinManager.isPurchased("open_pack_2"));
    }
}
