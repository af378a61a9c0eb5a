// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common.MobileAds): SDK initialization,
// answered on the main looper (the stand-in ads need no set-up).
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener initializationListener) {
        new Handler(Looper.getMainLooper()).post(initializationListener::onInitializationCompleted);
    }
}
