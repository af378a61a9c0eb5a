/*
 * Receives Yandex interstitial events for a YandexInterstitialAdsLoader and forwards the relevant
 * ones to its listener, cast to InterstitialController. A shown ad calls onAdShown, and a
 * dismissed ad starts the next load through the controller's adLoader. Load results are only
 * logged. Clicks, impressions, and leaving or returning to the app are ignored.
 */
package app.ads;

import android.util.Log;

import app.interstitial.InterstitialController;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

public class YandexInterstitialListener implements InterstitialAdEventListener {
    public final YandexInterstitialAdsLoader owner;

    public YandexInterstitialListener(YandexInterstitialAdsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        Log.i("FootballPlayerQuiz", "Interstitial Ad was loaded.");
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        // This listener schedules no retry after a failed load. Loading resumes only after some
        // later dismissal or an outside load call.
        Log.i("FootballPlayerQuiz", adRequestError.getDescription());
    }

    @Override
    public void onAdShown() {
        ((InterstitialController) owner.listener).onAdShown();
    }

    @Override
    public void onAdDismissed() {
        ((InterstitialController) owner.listener).adLoader.load();
        Log.d("FootballPlayerQuiz", "The ad was dismissed.");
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
