// Stand-in for RevenueCat (com.revenuecat.purchases.PurchaseParams): what Purchases.purchase
// buys, and from which activity.
package com.revenuecat.purchases;

import android.app.Activity;

public class PurchaseParams {

    final Activity activity;
    final Package packageToPurchase;

    PurchaseParams(Builder builder) {
        activity = builder.activity;
        packageToPurchase = builder.packageToPurchase;
    }

    /**
     * Only the activity and package are taken; RevenueCat's builder also offers upgrade options.
     */
    public static class Builder {
        final Activity activity;
        final Package packageToPurchase;

        public Builder(Activity activity, Package packageToPurchase) {
            this.activity = activity;
            this.packageToPurchase = packageToPurchase;
        }

        public PurchaseParams build() {
            return new PurchaseParams(this);
        }
    }
}
