// Stand-in for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAd): load
// answers on the main looper with an ad (or an error when no ad unit id is given); show runs the
// full-screen callbacks in the real order, showed then dismissed; an ad shows only once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown = false;

    private InterstitialAd() {
    }

    /**
     * The context and adRequest are ignored, and any non-empty unit id gives an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id.", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * Nothing is displayed and activity is ignored: dismissed is posted right after showed, not
     * when the user closes an ad.
     */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown) {
            handler.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        handler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        handler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
