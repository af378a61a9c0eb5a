package app.ads;

import android.util.Log;

import app.ui.RewardInfo;

import e4.a_2;
import e4.k_2;

public class RewardedContentCallback extends k_2 {
    public final RewardedAdLoader owner;

    public RewardedContentCallback(RewardedAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        ((RewardInfo) owner.listener).onRewardedAdDismissed();
    }

    @Override
    public void b(a_2 adError) {
        ((RewardInfo) owner.listener).rewardedAdLoader.load();
        Log.d("FootballPlayerQuiz", "Ad failed to show.");
    }

    @Override
    public void c() {
        // Cleared on show so isLoaded is false; the flag reset allows the next request.
        owner.rewardedAd = null;
        ((RewardInfo) owner.listener).rewardedAdRequested = false;
        Log.d("FootballPlayerQuiz", "Ad was shown.");
    }
}
