// Stand-in for the User Messaging Platform (com.google.android.ump.UserMessagingPlatform): hands
// out the consent information and shows the consent form when consent is required. The form is a
// dialog with "Consent" and "Do not consent"; either answer is kept on the device and then the
// dismissed listener is called. When no form is required the listener is called at once.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        final ConsentInformation consentInformation = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (consentInformation.status() != ConsentInformation.REQUIRED) {
                listener.onConsentFormDismissed(null);
                return;
            }
            if (activity.isFinishing()) {
                listener.onConsentFormDismissed(new FormError(1, "The activity is finishing; the consent form was not shown."));
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("Your privacy")
                    .setMessage("This app shows ads. Do you consent to the use of your data for personalised ads?")
                    .setCancelable(false)
                    .setPositiveButton("Consent", (dialog, which) -> {
                        consentInformation.recordAnswer(true);
                        listener.onConsentFormDismissed(null);
                    })
                    .setNegativeButton("Do not consent", (dialog, which) -> {
                        consentInformation.recordAnswer(false);
                        listener.onConsentFormDismissed(null);
                    })
                    .show();
        });
    }
}
