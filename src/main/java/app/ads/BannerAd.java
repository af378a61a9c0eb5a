/*
 * Wraps one AdMob banner view. loadBanner builds it at the given width, with a height taken from
 * an integer resource, attaches it to the placeholder and requests an ad. hideBanner hides the
 * view and drops the reference.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.prirenia.footballplayerquiz.R;

public class BannerAd extends BannerAdsLoader {
    public AdView bannerView = null;

    public BannerAd(Activity owner, String key) {
        super(owner, key);
    }

    @Override
    public boolean isBannerShown() {
        // This is true from the moment loadBanner creates the view, before any ad has arrived,
        // until hideBanner runs.
        return bannerView != null;
    }

    @Override
    public void loadBanner(float width, LinearLayout placeholder) {

        // Инициализация баннера
        bannerView = new AdView(activity);
        bannerView.setAdSize(new AdSize((int) width, activity.getResources().getInteger(R.integer.banner_bottom_ads_height))); // Размер баннера
        bannerView.setAdUnitId(adUnitId);


        placeholder.addView(bannerView);

        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    @Override
    public void hideBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
            // The view stays attached to the placeholder and is only hidden. Dropping the
            // reference makes isBannerShown false and a second hideBanner call a no-op.
            bannerView = null;
        }
    }
}
