/*
 * Loads and shows AdMob interstitials for the owning activity. load drops any held ad and requests
 * a new one. On success, the load callback stores the ad and attaches an
 * InterstitialContentCallback, which starts the next load after a dismissal or a failed show. show
 * does nothing until an ad is held.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import app.loaders.FullScreenAdLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdLoader extends FullScreenAdLoader {
    public InterstitialAd interstitialAd = null;

    public InterstitialAdLoader(Activity owner, String key) {
        super(owner, key, 1);
    }

    @Override
    public void load() {
        // The ad is cleared first so isLoaded reports false while the request is in flight.
        interstitialAd = null;
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        // The callback is attached to each ad as it loads, so every shown ad
                        // reports back through this loader's listener.
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(InterstitialAdLoader.this));
                        Log.i("FootballPlayerQuiz", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        Log.i("FootballPlayerQuiz", loadAdError.getMessage());
                    }
                });
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    @Override
    public void show() {
        if (isLoaded()) {
            interstitialAd.show(activity);
        }
    }
}
