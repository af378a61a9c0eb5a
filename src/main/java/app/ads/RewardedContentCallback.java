/*
 * Relays full-screen events of an AdMob rewarded ad to the owner's listener, cast to RewardInfo. A
 * dismissal calls onRewardedAdDismissed, a failed show starts a new load, and a show clears the
 * held ad and the rewardedAdRequested flag.
 */
package app.ads;

import android.util.Log;

import app.ui.RewardInfo;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class RewardedContentCallback extends FullScreenContentCallback {
    public final RewardedAdLoader owner;

    public RewardedContentCallback(RewardedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        ((RewardInfo) owner.listener).onRewardedAdDismissed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        ((RewardInfo) owner.listener).rewardedAdLoader.load();
        Log.d("FootballPlayerQuiz", "Ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the ad on show makes isLoaded false immediately.
        owner.rewardedAd = null;
        ((RewardInfo) owner.listener).rewardedAdRequested = false;
        Log.d("FootballPlayerQuiz", "Ad was shown.");
    }
}
