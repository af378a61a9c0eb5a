/*
 * Restore callback for RevenueCat. It walks every product id in CustomerInfo, filters and maps the
 * coin packages, and records whatever CoinsManager does not yet count as purchased. The number
 * recorded picks which dialog is shown, and a ShopActivity host then reloads its products.
 */
package app.ui;

import android.app.Activity;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Arrays;
import java.util.List;

import net.prirenia.footballplayerquiz.R;
import net.prirenia.footballplayerquiz.ShopActivity;

/**
 * Answer to the shop's restore: every product the store reports as paid and not yet recorded here
 * is marked paid, and the result is shown. Coin packages are spent, so a restore does not credit
 * their coins again; one bought while the ads were on still switches the ads off, as its purchase
 * did.
 */
public class RestorePurchasesCallback implements ReceiveCustomerInfoCallback {

    public final CoinsManager coinsManager;

    public RestorePurchasesCallback(CoinsManager coinsManager) {
        this.coinsManager = coinsManager;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        Activity activity = coinsManager.activity;
        // Both lists come from resources; a product id found in neither list is restored under its
        // own id.
        List<String> coinsWithAds = Arrays.asList(activity.getResources().getStringArray(R.array.product_ids_coins));
        List<String> coinsWithoutAds = Arrays.asList(activity.getResources().getStringArray(R.array.product_ids_coins_when_ads_off));
        int restored = 0;
        for (String productId : customerInfo.getAllPurchasedProductIds()) {
            // Coin packages bought with the ads already off give nothing to restore.
            if (coinsWithoutAds.contains(productId)) {
                continue;
            }
            // Example: with ads-on coin packages A and B and nothing recorded, A maps to the
            // ads-off id and is recorded, so restored is 1. B maps to the same id and is skipped
            // if isPurchased now reports it.
            if (coinsWithAds.contains(productId)) {
                productId = activity.getString(R.string.product_id_ads_off);
            }
            if (!coinsManager.isPurchased(productId)) {
                coinsManager.completePayment(productId);
                restored++;
            }
        }

        // restored is passed as the format argument of the done message.
        if (restored > 0) {
            coinsManager.dialogHelper.showInformationDialog(activity, activity.getString(R.string.thanks),
                    activity.getString(R.string.restore_purchases_done, restored), null, 0, null, true, 5);
        } else {
            coinsManager.dialogHelper.showInformationDialog(activity, null,
                    activity.getString(R.string.restore_purchases_nothing), null, 0, null, true, 0);
        }
        // The shop stops offering what is now bought.
        if (activity instanceof ShopActivity) {
            ((ShopActivity) activity).loadProducts();
        }
    }

    @Override
    public void onError(PurchasesError error) {
        // The store's error message is placed inside the error text.
        coinsManager.dialogHelper.showInformationDialog(coinsManager.activity, null,
                coinsManager.activity.getString(R.string.restore_purchases_error, error.getMessage()), null, 0, null, true, 3);
    }
}
