// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): SDK initialization.
// Nothing has to be set up for the stand-in ads; initialization is only logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Only logs; there is no listener overload here.
     */
    public static void initialize(Context context) {
        Log.i("MobileAds", "Google Mobile Ads stand-in initialized");
    }
}
