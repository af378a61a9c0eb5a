// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.interstitial.InterstitialAd): loadAd
// answers on the main looper (loaded, or an error when no ad unit id is set); show runs the events
// in the real order, shown then dismissed, and only for a loaded ad, once.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

public final class InterstitialAd {
    private String adUnitId;
    private InterstitialAdEventListener eventListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdEventListener(InterstitialAdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (eventListener != null) {
                    eventListener.onAdFailedToLoad(new AdRequestError(2, "Invalid request: no ad unit id."));
                }
                return;
            }
            loaded = true;
            if (eventListener != null) {
                eventListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (eventListener != null) {
                eventListener.onAdShown();
            }
        });
        handler.post(() -> {
            if (eventListener != null) {
                eventListener.onAdDismissed();
            }
        });
    }
}
