/*
 * Brings one screen's bottom banner in line with the ad settings each time resume runs. It asks
 * the loader to add a full-width banner only when none is present, and asks it to hide the banner
 * once the build flag or the no-ads purchase turns ads off.
 */
package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import app.ads.BannerAdsLoader;

import net.prirenia.footballplayerquiz.IConst;

/**
 * The bottom banner of a screen: shown while ads are on, hidden once they are off.
 */
public class AdsBannerController {
    public final Activity activity;
    public final CoinsManager coinsManager;
    public final LinearLayout placeholder;
    public final BannerAdsLoader bannerLoader;

    public AdsBannerController(Activity activity, CoinsManager coinsManager, LinearLayout placeholder, BannerAdsLoader bannerLoader) {
        this.activity = activity;
        this.coinsManager = coinsManager;
        this.placeholder = placeholder;
        this.bannerLoader = bannerLoader;
    }

    /**
     * Called from the screen's onResume, so a purchase of no-ads made meanwhile hides the banner.
     */
    public void resume() {
        if (IConst.IS_ADS_ON && !coinsManager.isAdsOff()) {
            if (!bannerLoader.isBannerShown()) {
                // The banner takes the full screen width, in dp.
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // Pixels divided by density give dp: a 1080-pixel-wide screen at density 3 yields
                // 360.
                bannerLoader.loadBanner(metrics.widthPixels / metrics.density, placeholder);
            }
        } else {
            // This runs on every resume while ads are off; the Yandex loader ignores it when it
            // holds no banner.
            bannerLoader.hideBanner();
        }
    }
}
