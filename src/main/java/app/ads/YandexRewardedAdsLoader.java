/*
 * Uses the same load-and-show pattern as the interstitial loader, for a Yandex rewarded ad with
 * type 2. The listener built in load gets this loader, and show does nothing until the ad reports
 * it is loaded.
 */
package app.ads;

import android.app.Activity;

import app.loaders.FullScreenAdLoader;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.rewarded.RewardedAd;

/**
 * Yandex counterpart of RewardedAdLoader; its events, the reward among them, go to
 * YandexRewardedListener.
 */
public class YandexRewardedAdsLoader extends FullScreenAdLoader {
    public RewardedAd rewardedAd = null;

    public YandexRewardedAdsLoader(Activity owner, String key) {
        super(owner, key, 2);
    }

    @Override
    public void load() {
        // A new ad object is built on every load, so a second load before showing drops the first
        // request.
        rewardedAd = new RewardedAd(activity);
        rewardedAd.setAdUnitId(adUnitId);
        rewardedAd.setRewardedAdEventListener(new YandexRewardedListener(this));
        rewardedAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null && rewardedAd.isLoaded();
    }

    @Override
    public void show() {
        if (isLoaded()) {
            rewardedAd.show();
        }
    }
}
