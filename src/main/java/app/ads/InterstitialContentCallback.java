/*
 * Relays full-screen events of an AdMob interstitial to the owner's listener, which must be an
 * InterstitialController. A dismissal or a failed show starts a new load through the controller's
 * adLoader. A show clears the held ad and then notifies the controller.
 */
package app.ads;

import android.util.Log;

import app.interstitial.InterstitialController;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialAdLoader owner;

    public InterstitialContentCallback(InterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ((InterstitialController) owner.listener).adLoader.load();
        Log.d("FootballPlayerQuiz", "The ad was dismissed.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ((InterstitialController) owner.listener).adLoader.load();
        Log.d("FootballPlayerQuiz", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the ad on show makes isLoaded false at once, so the same ad cannot be shown
        // twice.
        owner.interstitialAd = null;
        ((InterstitialController) owner.listener).onAdShown();
    }
}
