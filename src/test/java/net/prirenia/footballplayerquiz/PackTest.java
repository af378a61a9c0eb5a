/*
 * Tests the pack list: its order under each sort button, its padlocks, buying packs with coins or
 * money, and opening a pack's questions. packs reaches the list through the main menu's new levels
 * button, and names reads pack names through the adapter. row builds a fresh row view from the
 * adapter, so it reflects the current state. packsAfterPaying sets the questions language,
 * launches the app and completes payments for the given product ids before opening the list.
 * sorted taps radio buttons in order and returns the resulting names.
 */
package net.prirenia.footballplayerquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.ui.CoinsManager;
import app.ui.PackListFragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PackTest extends AppTest {

    static PackListFragment packs(MainMenuActivity menu) {
        click(menu.findViewById(R.id.newLevelsImageButton));
        // The current fragment of the started activity is expected to be the packs tab, and is
        // cast to PackListFragment.
        return (PackListFragment) next(menu, GameModesActivity.class).currentFragment;
    }

    static List<String> names(PackListFragment list) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list.packListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Pack) adapter.getItem(i)).getPackName());
        }
        return names;
    }

    /** The row as the list's adapter draws it. */
    static View row(PackListFragment list, int position) {
        // A null convertView makes the adapter inflate a new row on every call, so a row taken
        // earlier does not follow later changes. The tests therefore call row again after each
        // action.
        return list.packListView.getAdapter().getView(position, null, list.packListView);
    }

    static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void packListSortsOpensPacksAndLeadsToTheirQuestions() {
        // commit writes the language at once, before the launch reads it.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString(IConst.PREF_QUESTIONS_LANGUAGE, "ru").commit();
        MainMenuActivity menu = launch();
        PackListFragment list = packs(menu);
        assertEquals(Arrays.asList("Premier League", "La Liga", "Young stars", "Serie A", "Bundesliga", "Goalkeepers", "Ligue 1"), names(list));
        // Ligue 1, last in the ru list, is marked unavailable in that language and has no buttons
        // to open it.
        assertEquals(View.VISIBLE, shown(row(list, 6), R.id.packIsNotAvailableInCurrentLanguageTextView));
        assertEquals(View.GONE, shown(row(list, 6), R.id.openPackButtonsLinearLayout));
        click(list.getView().findViewById(R.id.hideConstraintLayoutAboutNeedInternetConnectionImageButton));
        assertEquals(View.GONE, list.needInternetLayout.getVisibility());

        // Money: the billing stand-in leaves it unpaid. Coins: 200 is more than the 150 there are.
        click(row(list, 3).findViewById(R.id.openPackForCoinsButton));
        frames();
        assertTrue(texts(list.getActivity().getWindow().getDecorView()).contains("Not enough coins"));
        Button money = row(list, 0).findViewById(R.id.openPackForMoneyButton);
        assertEquals("Open for $1.99", money.getText().toString());
        // The money purchase fails and shows Purchase failed, so the padlock stays on the first
        // pack.
        click(money);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Purchase failed"));
        assertEquals(View.VISIBLE, shown(row(list, 0), R.id.padlockPackImageView));
        click(row(list, 0).findViewById(R.id.openPackForCoinsButton));
        // Confirming the coin purchase spends the whole balance of 150 and removes the padlock.
        click(latestDialog().findViewById(R.id.hintConfirmationButton));
        assertEquals(0, list.coinsManager.coins);
        assertEquals(View.GONE, shown(row(list, 0), R.id.padlockPackImageView));

        click(row(list, 0).findViewById(R.id.packCardLinearLayout));
        GuessImageByLetterActivity guess = AdsTest.openQuestion(next(list.getActivity(), LevelListActivity.class), 1, 1);
        // Pack level 1, question 1 answers in Russian because of the ru questions setting.
        assertEquals("ГАРРИ КЕЙН", guess.answer);
        AdsTest.answer(guess);

        click(list.sortTypeGroup.findViewById(R.id.alphabetSortRadioButton));
        click(list.signInButton);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The sign-in offer's positive button starts sign-in for a result with
        // CoinsManager.RC_SIGN_IN.
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(CoinsManager.RC_SIGN_IN, shadowOf(list.getActivity()).getNextStartedActivityForResult().requestCode);

        // Signed in, a pack opened on another device comes back from its Play Games event.
        signIn();
        // Increments the Games event for pack 2. After sign-in, the list reads it back and opens
        // that pack.
        Games.getEventsClient(menu, GoogleSignInAccount.createDefault()).increment("placeholder-event-open-pack-2", 1);
        click(menu.findViewById(R.id.playButton));
        GameModesActivity modes = next(menu, GameModesActivity.class);
        click(modes.packsTabButton);
        list = (PackListFragment) modes.currentFragment;
        idle(1000);
        // The alphabetical sort tapped earlier still applies to this newly opened list.
        assertEquals(Arrays.asList("Bundesliga", "Goalkeepers", "La Liga", "Ligue 1", "Premier League", "Serie A", "Young stars"), names(list));
        assertEquals(View.GONE, list.needInternetLayout.getVisibility());
        // Premier League, fifth in alphabetical order, shows 1/20 from the question answered
        // above. La Liga at row 2, opened by the pack 2 event, has no padlock.
        assertEquals("1/20", ((TextView) row(list, 4).findViewById(R.id.numberOfGuessedQuestionsInPackTextView)).getText().toString());
        assertEquals(View.GONE, shown(row(list, 2), R.id.padlockPackImageView));
        assertFalse(list.signInButton.isShown());
    }

    /** The pack list after the given products were paid, questions in the given language. */
    static PackListFragment packsAfterPaying(String language, String... productIds) {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString(IConst.PREF_QUESTIONS_LANGUAGE, language).commit();
        MainMenuActivity menu = launch();
        for (String id : productIds) {
            menu.coinManager.completePayment(id);
        }
        return packs(menu);
    }

    static List<String> sorted(PackListFragment list, int... radioButtons) {
        for (int id : radioButtons) {
            click(list.getView().findViewById(id));
            frames();
        }
        return names(list);
    }

    @Test
    public void openedFirstKeepsThePopularityOrderInBothGroups() {
        PackListFragment list = packsAfterPaying("en", "open_pack_5", "open_pack_2");
        // Paying packs 2 and 5 puts La Liga and Goalkeepers first, in popularity order, and the
        // other packs follow in the same order.
        assertEquals(Arrays.asList("La Liga", "Goalkeepers", "Premier League", "Young stars", "Serie A", "Bundesliga", "Ligue 1"),
                sorted(list, R.id.openSortRadioButton));
    }

    @Test
    public void upReversesTheWholeOrderOpenedPacksLast() {
        PackListFragment list = packsAfterPaying("en", "open_pack_5", "open_pack_2");
        // Up reverses the whole list, so the opened packs move to the end.
        assertEquals(Arrays.asList("Ligue 1", "Bundesliga", "Serie A", "Young stars", "Premier League", "Goalkeepers", "La Liga"),
                sorted(list, R.id.openSortRadioButton, R.id.upSortRadioButton));
    }

    @Test
    public void newPutsTheLastPackFirst() {
        PackListFragment list = packsAfterPaying("en");
        // The new order runs from the last pack, Ligue 1, back to pack 1, Premier League.
        assertEquals(Arrays.asList("Ligue 1", "Young stars", "Goalkeepers", "Bundesliga", "Serie A", "La Liga", "Premier League"),
                sorted(list, R.id.newSortRadioButton));
    }

    @Test
    public void paidPackStaysLockedWhereItsLanguageIsExcluded() {
        // ru excludes Ligue 1, so paying for pack 7 leaves it unavailable and padlocked. Paid pack
        // 6, Young stars at position 2, is available.
        PackListFragment list = packsAfterPaying("ru", "open_pack_7", "open_pack_6");
        Pack ligue = (Pack) list.packListView.getAdapter().getItem(6);
        assertEquals("Ligue 1", ligue.getPackName());
        assertFalse(ligue.isAvailable());
        assertEquals(View.VISIBLE, shown(row(list, 6), R.id.padlockPackImageView));
        assertTrue(((Pack) list.packListView.getAdapter().getItem(2)).isAvailable());
    }

    @Test
    public void allPacksUnlockOpensEveryPackOfTheLanguage() {
        // unlock_all_packs by itself makes all seven en packs available with no padlock.
        PackListFragment list = packsAfterPaying("en", "unlock_all_packs");
        for (int i = 0; i < 7; i++) {
            assertTrue(((Pack) list.packListView.getAdapter().getItem(i)).isAvailable());
            assertEquals(View.GONE, shown(row(list, i), R.id.padlockPackImageView));
        }
    }
}
