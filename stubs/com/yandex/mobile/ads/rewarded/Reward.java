// Stand-in for Yandex Mobile Ads (com.yandex.mobile.ads.rewarded.Reward): the reward of a watched
// rewarded ad (the app reads nothing from it).
package com.yandex.mobile.ads.rewarded;

public interface Reward {
}
