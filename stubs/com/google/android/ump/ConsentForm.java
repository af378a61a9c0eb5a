// Stand-in for the User Messaging Platform (com.google.android.ump.ConsentForm): the consent form;
// the app only passes its dismissed listener (the form itself is shown by
// UserMessagingPlatform.loadAndShowConsentFormIfRequired).
package com.google.android.ump;

/**
 * No show method here.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
