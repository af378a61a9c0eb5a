/*
 * Receives Yandex rewarded-ad events for a YandexRewardedAdsLoader and forwards them to its
 * listener, cast to RewardInfo, in the same way as the AdMob rewarded callbacks. A show clears the
 * loader's held ad and the rewardedAdRequested flag, a dismissal calls onRewardedAdDismissed, and
 * a granted reward calls onRewardEarned. Load failures are ignored, with no log and no reload.
 */
package app.ads;

import android.util.Log;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import app.ui.RewardInfo;

public class YandexRewardedListener implements RewardedAdEventListener {
    public final YandexRewardedAdsLoader owner;

    public YandexRewardedListener(YandexRewardedAdsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Log.d("FootballPlayerQuiz", "RewardedAd was loaded.");

    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {

    }

    @Override
    public void onAdShown() {
        // The ad is cleared on show so the loader will not offer the same ad again.
        owner.rewardedAd = null;
        ((RewardInfo) owner.listener).rewardedAdRequested = false;
        Log.d("FootballPlayerQuiz", "Ad was shown.");

    }

    @Override
    public void onAdDismissed() {
        ((RewardInfo) owner.listener).onRewardedAdDismissed();
    }

    @Override
    public void onRewarded(Reward reward) {
        ((RewardInfo) owner.listener).onRewardEarned();
        Log.d("FootballPlayerQuiz", "The user earned the reward.");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onLeftApplication() {

    }

    @Override
    public void onReturnedToApplication() {

    }

    @Override
    public void onImpression(ImpressionData impressionData) {

    }
}
