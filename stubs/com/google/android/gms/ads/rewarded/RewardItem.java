// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem): the reward of a
// watched rewarded ad (the app reads nothing from it).
package com.google.android.gms.ads.rewarded;

/**
 * No getAmount or getType here.
 */
public interface RewardItem {
}
