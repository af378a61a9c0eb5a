// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): events of
// a full-screen ad, called in the order showed, then dismissed (or failed to show).
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression, which the library's callback has.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
