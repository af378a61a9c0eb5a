// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.common.ImpressionData): data of an ad
// impression (the app reads nothing from it).
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
