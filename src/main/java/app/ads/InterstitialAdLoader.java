package app.ads;

import android.app.Activity;
import android.util.Log;

import app.loaders.FullScreenAdLoader;

import e4.e_2;
import e4.l_2;

import p4.a_2;
import p4.b_2;

public class InterstitialAdLoader extends FullScreenAdLoader {
    public a_2 interstitialAd = null;

    public InterstitialAdLoader(Activity owner, String key) {
        super(owner, key, 1);
    }

    @Override
    public void load() {
        // Cleared first so isLoaded stays false until this request's callback supplies a new ad.
        interstitialAd = null;
        final e_2 adRequest = new e_2(new e_2.a_2());
        a_2.load((Activity) activity, (String) adUnitId, adRequest,
                new b_2() {
                    @Override
                    public void onAdLoaded(Object ad) {
                        interstitialAd = (a_2) ad;
                        // This callback reloads after dismissal or a failed show, and clears the
                        // ad once it is shown.
                        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(InterstitialAdLoader.this));
                        Log.i("FootballPlayerQuiz", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(l_2 loadAdError) {
                        interstitialAd = null;
                        Log.i("FootballPlayerQuiz", loadAdError.b);
                    }
                });
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    @Override
    public void show() {
        // With nothing loaded this does nothing and no load is started.
        if (isLoaded()) {
            interstitialAd.show((Activity) activity);
        }
    }
}
