// Stand-in for RevenueCat (com.revenuecat.purchases.Offerings): all offerings by identifier,
// one of them marked current.
package com.revenuecat.purchases;

import java.util.Map;

public class Offerings {

    private final Offering current;
    private final Map<String, Offering> all;

    Offerings(Offering current, Map<String, Offering> all) {
        this.current = current;
        this.all = all;
    }

    public Offering getCurrent() {
        return current;
    }

    /**
     * Null for an identifier that names no offering.
     */
    public Offering get(String identifier) {
        return all.get(identifier);
    }
}
