/*
 * Success listener that keeps the activity it was created with and hands it to
 * AdsConsentManager.loadConsentForm each time an update succeeds.
 */
package listeners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import app.ads.AdsConsentManager;

/**
 * The consent information was updated: the consent form is shown if it is now required.
 */
public class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;

    public ConsentUpdateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        AdsConsentManager.loadConsentForm(activity);
    }
}
