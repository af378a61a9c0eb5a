package app.ads;

import android.app.Activity;
import android.util.Log;

public final class InitCallback
    implements c8.b_2.a_2 {
    public final Activity activity;

    @Override
    public void a(c8.e_2 error) {
        if (error != null) {
            Log.w("FootballPlayerQuiz", String.format("%s: %s", error.a, error.b));
        }

        // Ads are initialized only when consent allows requests; a reported error is logged but
        // does not stop initialization.
        if (AdsConsentManager.consentInformation.canRequestAds()) {
            AdsConsentManager.initializeAds(activity);
        }
    }

    public InitCallback(Activity activity) {
        this.activity = activity;
    }
}
