// Stand-in for RevenueCat (com.revenuecat.purchases.PurchasesConfiguration): the context and the
// public SDK key that Purchases.configure takes.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {

    final Context context;
    final String apiKey;

    PurchasesConfiguration(Builder builder) {
        context = builder.context;
        apiKey = builder.apiKey;
    }

    /**
     * Only the context and key are taken; RevenueCat's builder also offers appUserID and more.
     */
    public static class Builder {
        final Context context;
        final String apiKey;

        public Builder(Context context, String apiKey) {
            this.context = context;
            this.apiKey = apiKey;
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration(this);
        }
    }
}
