/*
 * Holds a single shared failure listener for consent updates; the private constructor keeps the
 * class from being instantiated.
 */
package callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Callbacks of the consent information update.
 */
public final class ConsentCallbacks {

    /**
     * The update failed: the error is logged and the consent kept earlier stays in force.
     */
    public static final ConsentInformation.OnConsentInfoUpdateFailureListener failureListener =
            new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                @Override
                public void onConsentInfoUpdateFailure(FormError formError) {
                    // The log line joins the form error's code and message.
                    Log.w("FootballPlayerQuiz", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                }
            };

    private ConsentCallbacks() {
    }
}
