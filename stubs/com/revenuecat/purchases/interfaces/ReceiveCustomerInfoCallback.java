// Stand-in for RevenueCat (com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback): the
// answer to Purchases.restorePurchases.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveCustomerInfoCallback {
    void onReceived(CustomerInfo customerInfo);

    void onError(PurchasesError error);
}
