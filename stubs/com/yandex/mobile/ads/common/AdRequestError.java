// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common.AdRequestError): why an ad did not
// load.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
