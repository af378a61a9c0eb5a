// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common.InitializationListener): told when
// the SDK has finished initializing.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
