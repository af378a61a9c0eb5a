// Stand-in for RevenueCat (com.revenuecat.purchases.models.StoreTransaction): the products one
// completed purchase paid for.
package com.revenuecat.purchases.models;

import java.util.Collections;
import java.util.List;

public class StoreTransaction {

    private final List<String> productIds;

    public StoreTransaction(List<String> productIds) {
        this.productIds = Collections.unmodifiableList(productIds);
    }

    public List<String> getProductIds() {
        return productIds;
    }
}
