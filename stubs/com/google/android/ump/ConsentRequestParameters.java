// Stand-in for the User Messaging Platform (com.google.android.ump.ConsentRequestParameters): the
// parameters of a consent information update, built with its Builder.
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * No setTagForUnderAgeOfConsent or debug settings here.
     */
    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
