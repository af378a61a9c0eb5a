/*
 * Holds the screen and the ad unit id that a concrete banner loader needs, and fixes the three
 * calls AdsBannerController drives: isBannerShown to avoid adding a second banner, loadBanner to
 * add and load one, and hideBanner once ads are off.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Base of the bottom banners, Google (BannerAd) or Yandex (YandexBannerAdsLoader).
 */
public abstract class BannerAdsLoader {
    public final Activity activity;
    public final String adUnitId;

    public BannerAdsLoader(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public abstract boolean isBannerShown();

    /**
     * Adds a banner as wide as width (in dp) to placeholder and loads it.
     */
    public abstract void loadBanner(float width, LinearLayout placeholder);

    public abstract void hideBanner();
}
