/*
 * Checks the coin dialog from a question's guess screen. It shows three priced packages, rewards a
 * watched video and credits nothing when a purchase fails. From the packs screen, the same dialog
 * leads to the shop.
 */
package net.prirenia.footballplayerquiz;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GetCoinsTest extends AppTest {

    @Test
    public void coinsButtonsOfferAPaidVideoThreePackagesAndTheShop() {
        MainMenuActivity menu = launch();
        GuessImageByLetterActivity guess = AdsTest.mainGameQuestion(menu, 1);
        click(guess.getMoreCoinsButton);
        Dialog dialog = latestDialog();
        // The three buttons show the coins of each package with its store price.
        int[] ids = {R.id.buyCoinsButton1, R.id.buyCoinsButton2, R.id.buyCoinsButton3};
        String[] offers = {"400 coins for $0.99", "1500 coins for $2.99", "3000 coins for $4.99"};
        for (int i = 0; i < 3; i++) {
            Button buy = dialog.findViewById(ids[i]);
            assertEquals(View.VISIBLE, buy.getVisibility());
            assertEquals(offers[i], buy.getText().toString());
        }

        // The dialog closes on its own. The balance of 200 shows both in CoinsManager and on
        // screen, and a new dialog reports the 50 extra coins.
        click(dialog.findViewById(R.id.watchAdsVideoButton));
        assertFalse(dialog.isShowing());
        assertEquals(200, guess.coinsManager.coins);
        assertEquals("200", ((TextView) guess.findViewById(R.id.currentNumberOfCoinsTextView)).getText().toString());
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("You got 50 extra coins"));

        // The billing stand-in leaves the package unpaid: nothing is credited.
        click(guess.getMoreCoinsButton);
        // A failed purchase shows a failure dialog and leaves the balance at 200.
        click(latestDialog().findViewById(R.id.buyCoinsButton1));
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("Purchase failed"));
        assertEquals(200, guess.coinsManager.coins);

        click(menu.findViewById(R.id.newLevelsImageButton));
        GameModesActivity packs = next(menu, GameModesActivity.class);
        click(packs.findViewById(R.id.getMoreCoinsImageButton));
        dialog = latestDialog();
        // Going to the shop closes the dialog first; next checks that ShopActivity was started.
        click(dialog.findViewById(R.id.goToShopButton));
        assertFalse(dialog.isShowing());
        next(packs, ShopActivity.class);
    }
}
