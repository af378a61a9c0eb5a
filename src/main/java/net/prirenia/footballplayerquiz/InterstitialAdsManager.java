/*
 * Keeps one interstitial ad loaded and shows it on request unless the user has turned ads off. The
 * constructor starts the first load. Each loaded ad gets a full-screen callback that clears the
 * reference once the ad is shown and starts the next load after it is dismissed or fails to show.
 * In GuessImageByLetterActivity, showing is throttled by a counter stored in shared preferences;
 * in other activities, every call shows the ad if one is ready.
 */
package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui.CoinsManager;

public class InterstitialAdsManager
{
    private Activity activity;
    private CoinsManager coinsAndPaymentsManager;
    private String interstitialAdId;
    /**
     * Holds a ready, unshown ad. It is null while a load is running, after a failed load, and once
     * the ad has been shown.
     */
    private InterstitialAd mInterstitialAd = null;

    public InterstitialAdsManager(Activity activity, CoinsManager coinsAndPaymentsManager, String interstitialAdId)
    {
        this.activity = activity;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        this.interstitialAdId = interstitialAdId;
        loadAd();
    }

    private void loadAd()
    {
        // Clearing the reference first means showInterstitialAd cannot reuse the previous ad while
        // the new request is in flight.
        mInterstitialAd = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, interstitialAdId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd)
                    {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        setFullScreenContentCallbackToInterstitialAd(interstitialAd);
                        Log.i(IConst.TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError)
                    {
                        mInterstitialAd = null;
                        Log.i(IConst.TAG, loadAdError.getMessage());
                    }
                });
    }

    public void showInterstitialAd()
    {
        if (!coinsAndPaymentsManager.isAdsOff())
        {
            if(activity.getClass() == GuessImageByLetterActivity.class)
            {
                // The counter is incremented and saved on every call, even when no ad is ready.
                // For example, a stored 6 becomes 7, which meets the threshold of 7, so a loaded
                // ad is shown. If none is loaded, the count stays at 7 or more and the next call
                // with a ready ad shows it.
                int numberOfGuessedQuestions = coinsAndPaymentsManager.prefs
                        .getInt(IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 0)
                        + 1; //1 question will be guessed in a second
                coinsAndPaymentsManager.putIntValueInSharedPreferences(
                        IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD,
                        numberOfGuessedQuestions);
                if (mInterstitialAd != null)
                {
                    if (numberOfGuessedQuestions >= IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD)
                    {
                        mInterstitialAd.show(activity);
                    }
                }
                else
                {
                    // No ad is ready, so a load starts to make one available on a later call, and
                    // nothing is shown now.
                    loadAd();
                }
            }
            else
            {
                if (mInterstitialAd != null)
                {
                    mInterstitialAd.show(activity);
                }
                else
                {
                    loadAd();
                }
            }
        }
    }

    private void setFullScreenContentCallbackToInterstitialAd(InterstitialAd interstitialAd)
    {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent()
            {
                // Called when fullscreen content is dismissed.
                loadAd();
                Log.d(IConst.TAG, "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError)
            {
                // Called when fullscreen content failed to show.
                loadAd();
                Log.d(IConst.TAG, "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent()
            {
                // Called when fullscreen content is shown.
                mInterstitialAd = null;
                if(activity.getClass() == GuessImageByLetterActivity.class)
                {
                    // The throttle counter restarts only when an ad has actually appeared, not
                    // when showing was merely requested.
                    coinsAndPaymentsManager.putIntValueInSharedPreferences(
                            IConst.USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD, 0);
                }
                Log.d(IConst.TAG, "The ad was shown.");
            }
        });
    }
}
