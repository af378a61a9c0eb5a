/*
 * Restore button handler for the shop that plays sound 1, then asks the shared Purchases instance
 * to restore purchases, reporting to a RestorePurchasesCallback built around the shop's
 * CoinsManager as read at tap time.
 */
package app.ui;

import android.view.View;

import com.revenuecat.purchases.Purchases;

import net.prirenia.footballplayerquiz.ShopActivity;

public class ShopRestoreListener implements View.OnClickListener {

    public final ShopActivity activity;

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity);
        CoinsManager coinsManager = activity.coinsManager;
        Purchases.getSharedInstance().restorePurchases(new RestorePurchasesCallback(coinsManager));
    }

    public ShopRestoreListener(ShopActivity sa) { activity = sa; }

}
