// Stand-in for RevenueCat (com.revenuecat.purchases.Purchases): no store and no server. It answers
// UNPAID: the offerings list the app's products with prices, every purchase ends with an error
// (nothing is granted), and a restore finds nothing paid. Only markPaidForTest, called by a test,
// makes a product count as paid.
//
// The offerings stand in for the ones set up on RevenueCat's dashboard. Their products are read
// from the app's own resources, by the names in OFFERINGS (a string-array, or a single string).
// Answers arrive on the main thread, as the real SDK delivers them.
package com.revenuecat.purchases;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Purchases {

    /**
     * Offering id, then the app resources that name its products, in package order. The
     * offering "shop" is the current one.
     */
    private static final String[][] OFFERINGS = {
            {"packs", "product_ids_open_pack"},
            {"coins", "product_ids_coins"},
            {"coins_when_ads_off", "product_ids_coins_when_ads_off"},
            {"shop", "product_ids_coins", "product_id_ads_off", "product_id_all_levels", "product_id_all_packs"},
    };
    private static final String CURRENT_OFFERING = "shop";

    /**
     * Price list of the stand-in store: the n-th product of a string-array costs the n-th price
     * (the last price for the rest); a single string product costs SINGLE_PRODUCT_PRICE.
     */
    private static final Map<String, String[]> PRICES = new HashMap<>();
    private static final String SINGLE_PRODUCT_PRICE = "$2.99";

    static {
        PRICES.put("product_ids_open_pack", new String[]{"$1.99"});
        PRICES.put("product_ids_coins", new String[]{"$0.99", "$2.99", "$4.99", "$9.99"});
        PRICES.put("product_ids_coins_when_ads_off", new String[]{"$0.99", "$1.99", "$3.99", "$7.99"});
    }

    private static Purchases sharedInstance;
    private static LogLevel logLevel = LogLevel.DEBUG;
    private static final Set<String> paidForTest = Collections.synchronizedSet(new HashSet<String>());

    private final Context appContext;
    private final String apiKey;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Purchases(PurchasesConfiguration configuration) {
        appContext = configuration.context.getApplicationContext();
        apiKey = configuration.apiKey;
    }

    public static Purchases configure(PurchasesConfiguration configuration) {
        if (sharedInstance != null && sharedInstance.appContext != configuration.context.getApplicationContext()) {
            // A new application (each Robolectric test makes one) starts with nothing paid.
            paidForTest.clear();
        }
        sharedInstance = new Purchases(configuration);
        return sharedInstance;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Purchases has not been configured. Call Purchases.configure first.");
        }
        return sharedInstance;
    }

    /**
     * TEST ONLY: from now on this process's stand-in store counts the product as paid, so
     * purchasing it succeeds and a restore returns it. Nothing in the app calls this.
     */
    public static void markPaidForTest(String productId) {
        paidForTest.add(productId);
    }

    public void getOfferings(final ReceiveOfferingsCallback callback) {
        final Map<String, Offering> all = new HashMap<>();
        Resources resources = appContext.getResources();
        for (String[] offering : OFFERINGS) {
            List<Package> packages = new ArrayList<>();
            for (int i = 1; i < offering.length; i++) {
                String[] productIds = productIds(resources, offering[i]);
                String[] prices = PRICES.get(offering[i]);
                for (int j = 0; j < productIds.length; j++) {
                    String price = prices == null ? SINGLE_PRODUCT_PRICE : prices[Math.min(j, prices.length - 1)];
                    packages.add(new Package(new StoreProduct(productIds[j], price)));
                }
            }
            all.put(offering[0], new Offering(packages));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReceived(new Offerings(all.get(CURRENT_OFFERING), all));
            }
        });
    }

    public void purchase(PurchaseParams params, final PurchaseCallback callback) {
        final String productId = params.packageToPurchase.getProduct().getId();
        final boolean paid = paidForTest.contains(productId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    List<String> ids = new ArrayList<>();
                    ids.add(productId);
                    callback.onCompleted(new StoreTransaction(ids), customerInfo());
                } else {
                    callback.onError(new PurchasesError("The purchase of " + productId + " was not paid."), false);
                }
            }
        });
    }

    public void restorePurchases(final ReceiveCustomerInfoCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onReceived(customerInfo());
            }
        });
    }

    private static CustomerInfo customerInfo() {
        synchronized (paidForTest) {
            return new CustomerInfo(new LinkedHashSet<>(paidForTest));
        }
    }

    /**
     * The product ids the named app resource holds: a string-array, or a single string. A name
     * the app does not define gives none.
     */
    private String[] productIds(Resources resources, String name) {
        String packageName = appContext.getPackageName();
        int arrayId = resources.getIdentifier(name, "array", packageName);
        if (arrayId != 0) {
            return resources.getStringArray(arrayId);
        }
        int stringId = resources.getIdentifier(name, "string", packageName);
        if (stringId != 0) {
            return new String[]{resources.getString(stringId)};
        }
        return new String[0];
    }
}
