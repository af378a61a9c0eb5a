package app.ads;

import android.app.Activity;
import android.util.Log;

import app.loaders.FullScreenAdLoader;
import app.ui.RewardInfo;

import e4.e_2;
import e4.l_2;
import e4.q_2;

import app.reward.b_2;
import app.reward.c_2;
import app.reward.d_2;

public class RewardedAdLoader extends FullScreenAdLoader {
    public c_2 rewardedAd = null;

    public RewardedAdLoader(Activity owner, String key) {
        super(owner, key, 2);
    }

    @Override
    public void load() {
        // Cleared before requesting so isLoaded is false while the request is in flight.
        rewardedAd = null;
        // Any exception from building or starting the request is swallowed, leaving rewardedAd
        // null and isLoaded false.
        try {
            final e_2 adRequest = new e_2(new e_2.a_2());
            c_2.load((Activity) activity, (String) adUnitId, adRequest,
                    new d_2() {
                        @Override
                        public void onAdLoaded(Object ad) {
                            rewardedAd = (c_2) ad;
                            // The content callback clears the ad once shown and resets the
                            // listener's rewardedAdRequested flag.
                            rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(RewardedAdLoader.this));
                            Log.d("FootballPlayerQuiz", "Rewarded Ad was loaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(l_2 loadAdError) {
                            rewardedAd = null;
                            Log.d("FootballPlayerQuiz", loadAdError.b);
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
        // Does nothing when no ad is loaded.
        if (isLoaded()) {
            // The reward arrives through this callback, separately from dismissal, which comes
            // through RewardedContentCallback.
            rewardedAd.show((Activity) activity, new q_2() {
                @Override
                public void onUserEarnedReward(b_2 rewardItem) {
                    ((RewardInfo) listener).onRewardEarned();
                    Log.d("FootballPlayerQuiz", "The user earned the reward.");
                }
            });
        }
    }
}
