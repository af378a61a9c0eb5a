// Stand-in for the User Messaging Platform (com.google.android.ump.ConsentInformation): the
// consent state, kept on the device in SharedPreferences. An update (answered on the main looper)
// finds consent required until the user has answered the form, and obtained afterwards.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    static final int UNKNOWN = 0;
    static final int NOT_REQUIRED = 1;
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;

    static final String PREFERENCES_NAME = "com.google.android.ump.consent";
    static final String KEY_CONSENT_STATUS = "consent_status";
    static final String KEY_CONSENT_GIVEN = "consent_given";

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Always succeeds here: params and activity are ignored, the failure listener is never called,
     * and any status but OBTAINED becomes REQUIRED, never NOT_REQUIRED.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (status() != OBTAINED) {
                preferences.edit().putInt(KEY_CONSENT_STATUS, REQUIRED).apply();
            }
            successListener.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        int status = status();
        return status == OBTAINED || status == NOT_REQUIRED;
    }

    /**
     * Package-private here; the library's class exposes getConsentStatus instead.
     */
    int status() {
        return preferences.getInt(KEY_CONSENT_STATUS, UNKNOWN);
    }

    void recordAnswer(boolean consentGiven) {
        preferences.edit().putInt(KEY_CONSENT_STATUS, OBTAINED).putBoolean(KEY_CONSENT_GIVEN, consentGiven).apply();
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
