/*
 * Runs when the consent form closes: it logs any form error, then starts ad initialization if the
 * shared consent information allows ad requests.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

public final class InitCallback
    implements com.google.android.ump.ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;

    @Override
    public void onConsentFormDismissed(com.google.android.ump.FormError error) {
        if (error != null) {
            Log.w("FootballPlayerQuiz", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }

        // This check runs even after a form error, so consent already on record still lets ads
        // start.
        if (AdsConsentManager.consentInformation.canRequestAds()) {
            AdsConsentManager.initializeAds(activity);
        }
    }

    public InitCallback(Activity activity) {
        this.activity = activity;
    }
}
