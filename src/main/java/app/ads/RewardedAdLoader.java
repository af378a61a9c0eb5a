/*
 * Loads and shows AdMob rewarded ads, with the loader's listener expected to be a RewardInfo. load
 * drops any held ad and requests a new one. On success, it hooks a RewardedContentCallback to
 * handle show, dismiss and failed-show events. show runs only while an ad is held, and it sends
 * the earned-reward event straight to the listener's onRewardEarned.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import app.loaders.FullScreenAdLoader;
import app.ui.RewardInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoader extends FullScreenAdLoader {
    public RewardedAd rewardedAd = null;

    public RewardedAdLoader(Activity owner, String key) {
        super(owner, key, 2);
    }

    @Override
    public void load() {
        rewardedAd = null;
        // Any exception from building or starting the request is swallowed. rewardedAd then stays
        // null, so isLoaded stays false.
        try {
            final AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(activity, adUnitId, adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            rewardedAd = ad;
                            rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(RewardedAdLoader.this));
                            Log.d("FootballPlayerQuiz", "Rewarded Ad was loaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failure is only logged and no retry is scheduled here, so another
                            // load call is needed.
                            rewardedAd = null;
                            Log.d("FootballPlayerQuiz", loadAdError.getMessage());
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isLoaded() {
        return rewardedAd != null;
    }

    @Override
    public void show() {
        if (isLoaded()) {
            // The reward goes through this listener and not through RewardedContentCallback, so
            // the reward is granted separately from the show and dismiss handling.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    ((RewardInfo) listener).onRewardEarned();
                    Log.d("FootballPlayerQuiz", "The user earned the reward.");
                }
            });
        }
    }
}
