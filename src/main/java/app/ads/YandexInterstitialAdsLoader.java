/*
 * Loads and shows a Yandex interstitial with type 1. Each load builds a new ad object wired to a
 * listener that gets this loader, and show acts only once that ad reports it is loaded.
 */
package app.ads;

import android.app.Activity;

import app.loaders.FullScreenAdLoader;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

/**
 * Yandex counterpart of InterstitialAdLoader; its events go to YandexInterstitialListener.
 */
public class YandexInterstitialAdsLoader extends FullScreenAdLoader {
    public InterstitialAd interstitialAd = null;

    public YandexInterstitialAdsLoader(Activity owner, String key) {
        super(owner, key, 1);
    }

    @Override
    public void load() {
        // Every call replaces the previous ad object, so only the latest request can be shown.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setInterstitialAdEventListener(new YandexInterstitialListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void show() {
        // Nothing happens when no ad is ready; InterstitialController starts a load in that case
        // instead of calling show.
        if (isLoaded()) {
            interstitialAd.show();
        }
    }
}
