// Stand-in for RevenueCat (com.revenuecat.purchases.Package): one entry of an offering, wrapping
// its store product.
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.StoreProduct;

public class Package {

    private final StoreProduct product;

    Package(StoreProduct product) {
        this.product = product;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
