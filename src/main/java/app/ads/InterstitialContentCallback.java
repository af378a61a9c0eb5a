package app.ads;

import android.util.Log;

import app.interstitial.InterstitialController;
import app.loaders.FullScreenAdLoader;

import e4.a_2;
import e4.k_2;

/**
 * Reacts to interstitial full-screen events, reloading through the controller's adLoader rather
 * than through owner directly.
 */
public class InterstitialContentCallback extends k_2 {
    public final InterstitialAdLoader owner;

    public InterstitialContentCallback(InterstitialAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        ((FullScreenAdLoader) ((InterstitialController) owner.listener).adLoader).load();
        Log.d("FootballPlayerQuiz", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {
        ((FullScreenAdLoader) ((InterstitialController) owner.listener).adLoader).load();
        Log.d("FootballPlayerQuiz", "The ad failed to show.");
    }

    @Override
    public void c() {
        // Cleared on show so isLoaded turns false and show() cannot present the same ad again.
        owner.interstitialAd = null;
        ((InterstitialController) owner.listener).onAdShown();
    }
}
