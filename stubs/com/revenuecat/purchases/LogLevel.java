// Stand-in for RevenueCat (com.revenuecat.purchases.LogLevel): the SDK's log levels; the stand-in
// logs nothing, so the level is only kept.
package com.revenuecat.purchases;

public enum LogLevel {
    DEBUG
}
