/*
 * Checks the coin shop and its Purchases flow. openShop() launches the main menu, optionally marks
 * one product id as paid, and taps the shop button. Every test starts from 150 coins: an unpaid
 * purchase adds nothing, a paid coin pack adds its coins, and a paid non-coin product is recorded
 * as bought.
 */
package net.prirenia.footballplayerquiz;

import android.view.View;

import com.revenuecat.purchases.Purchases;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopTest extends AppTest {

    private static ShopActivity openShop(String paidProductId) {
        MainMenuActivity menu = launch();
        if (paidProductId != null) {
            // The product is marked after launch but before the shop opens.
            Purchases.markPaidForTest(paidProductId);
        }
        click(menu.findViewById(R.id.shopButton));
        return next(menu, ShopActivity.class);
    }

    private static String dialogTexts() {
        return texts(latestDialog().getWindow().getDecorView());
    }

    @Test
    public void productsAreListedAndAnUnpaidPurchaseGrantsNothing() {
        ShopActivity shop = openShop(null);
        String shown = texts(shop.getWindow().getDecorView());
        for (String product : new String[]{"400 coins for $0.99", "1500 coins for $2.99", "3000 coins for $4.99",
                "10000 coins for $9.99", "Turn off the ads for $2.99", "Unlock all levels for $2.99", "Unlock all packs for $2.99"}) {
            assertTrue(product + " in\n" + shown, shown.contains(product));
        }
        click(shop.buyCoinsButtons[1]);
        // An unpaid purchase shows a failure dialog naming the product id.
        assertTrue(dialogTexts(), dialogTexts().contains("Purchase failed\nThe purchase of coins_1500 was not paid."));
        click(shop.allLevelsButton);
        assertTrue(dialogTexts(), dialogTexts().contains("unlock_all_levels was not paid"));
        // Neither failed purchase changed the 150 starting coins or any flag.
        assertEquals(150, shop.coinsManager.coins);
        assertFalse(shop.coinsManager.isAdsOff() || shop.coinsManager.areAllLevelsUnlock());

        click(shop.findViewById(R.id.shopRestoreButton));
        assertTrue(dialogTexts(), dialogTexts().contains("No purchases to restore"));
        idle(1000);
        // A restore that finds nothing leaves the all-levels button showing.
        assertEquals(View.VISIBLE, shop.allLevelsButton.getVisibility());
        click(shop.findViewById(R.id.shopBackImageButton));
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aPaidCoinPackageCreditsItsCoinsAndTurnsTheAdsOff() {
        ShopActivity shop = openShop("coins_1500");
        click(shop.buyCoinsButtons[1]);
        assertTrue(dialogTexts(), dialogTexts().contains("Thanks!"));
        // 150 + 1500 = 1650, both in the manager and in the balance view.
        assertEquals(1650, shop.coinsManager.coins);
        assertEquals("1650", shop.coinsManager.balanceView.getText().toString());
        assertTrue(shop.coinsManager.isAdsOff());
    }

    @Test
    public void aPaidCoinPackageBoughtWithAdsOffOnlyCreditsItsCoins() {
        // With ads_off already stored before launch, the shop hides the ads-off button and sells
        // coins under the coins_400_when_ads_off id.
        context().getSharedPreferences(IConst.APP_SHARED_PREFERENCES_NAME, 0).edit().putBoolean("ads_off", true).apply();
        ShopActivity shop = openShop("coins_400_when_ads_off");
        assertEquals(View.GONE, shop.adsOffButton.getVisibility());
        assertEquals("400 coins for $0.99", shop.buyCoinsButtons[0].getText().toString());
        click(shop.buyCoinsButtons[0]);
        assertEquals(550, shop.coinsManager.coins);
        // 150 + 400 = 550. The coin product is not recorded as purchased.
        assertFalse(shop.coinsManager.isPurchased("coins_400_when_ads_off"));
    }

    @Test
    public void aPaidProductOtherThanCoinsIsRecordedAsBought() {
        ShopActivity shop = openShop("unlock_all_packs");
        click(shop.allPacksButton);
        // Buying all packs unlocks them but leaves the 150 coins unchanged.
        assertTrue(shop.coinsManager.areAllPacksUnlock());
        assertEquals(150, shop.coinsManager.coins);
    }
}
