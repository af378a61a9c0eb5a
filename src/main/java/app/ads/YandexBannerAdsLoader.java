/*
 * Builds a Yandex banner view sized to the given width, with a height taken from resources, adds
 * it to the placeholder and requests an ad. The bannerView field also serves as the shown flag.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.AdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

import net.prirenia.footballplayerquiz.R;

/**
 * Yandex counterpart of BannerAd, with the same size and the same hiding.
 */
public class YandexBannerAdsLoader extends BannerAdsLoader {
    public BannerAdView bannerView = null;

    public YandexBannerAdsLoader(Activity owner, String key) {
        super(owner, key);
    }

    @Override
    public boolean isBannerShown() {
        // True as soon as a view has been added, even before its ad arrives, so repeated resumes
        // never add a second view.
        return bannerView != null;
    }

    @Override
    public void loadBanner(float width, LinearLayout placeholder) {
        bannerView = new BannerAdView(activity);
        // The width in dp is cut to whole units, so 392.7 becomes 392; the height is the
        // banner_bottom_ads_height integer resource.
        bannerView.setAdSize(AdSize.flexibleSize((int) width, activity.getResources().getInteger(R.integer.banner_bottom_ads_height)));
        bannerView.setAdUnitId(adUnitId);

        placeholder.addView(bannerView);

        bannerView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
            // The hidden view stays in the placeholder; clearing the field lets a later loadBanner
            // add a fresh view.
            bannerView = null;
        }
    }
}
