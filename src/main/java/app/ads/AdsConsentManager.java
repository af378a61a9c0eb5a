/*
 * Ties ad consent to ad setup through Google's User Messaging Platform. loadConsentForm shows the
 * consent form only when the platform says one is needed, and its callback then leads on to
 * initializing Google Mobile Ads. useYandexAds reads the consent state stored on the device to
 * pick the ad network for the rest of the game.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Consent for ads and the choice of the ad network. MainMenuActivity sets consentInformation and
 * requests its update at every start.
 */
public class AdsConsentManager {
    public static ConsentInformation consentInformation;

    /**
     * Shows the consent form when consent is required; once it is answered (or when none is
     * needed) InitCallback initializes the ads.
     */
    public static void loadConsentForm(Activity activity) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new InitCallback(activity));
    }

    /**
     * Initializes Google Mobile Ads; Yandex Mobile Ads is initialized by MainMenuActivity.
     */
    public static void initializeAds(Activity activity) {
        MobileAds.initialize(activity);
    }

    /**
     * The one choice between the ad networks, the consent check its callers name: with consent
     * for ads kept on the device, Yandex Mobile Ads (and the flat pack price in the pack list);
     * otherwise Google Mobile Ads.
     */
    public static boolean useYandexAds(Context context) {
        // canRequestAds reports the consent state last stored by the platform, so the answer can
        // change once the form has been answered.
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }
}
