// Stand-in for RevenueCat (com.revenuecat.purchases.CustomerInfo): what the customer has paid for.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.Set;

public class CustomerInfo {

    private final Set<String> allPurchasedProductIds;

    CustomerInfo(Set<String> allPurchasedProductIds) {
        this.allPurchasedProductIds = Collections.unmodifiableSet(allPurchasedProductIds);
    }

    public Set<String> getAllPurchasedProductIds() {
        return allPurchasedProductIds;
    }
}
