// Stand-in for RevenueCat (com.revenuecat.purchases.PurchasesError): the error a failed call
// hands to its callback.
package com.revenuecat.purchases;

public class PurchasesError {

    private final String message;

    PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PurchasesError(" + message + ")";
    }
}
