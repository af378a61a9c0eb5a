// Stand-in for RevenueCat (com.revenuecat.purchases.models.StoreProduct): a store product's id and
// its formatted price.
package com.revenuecat.purchases.models;

public class StoreProduct {

    private final String id;
    private final String price;

    public StoreProduct(String id, String price) {
        this.id = id;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }
}
