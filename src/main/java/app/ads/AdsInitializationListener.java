/*
 * Logs a debug line under the game's tag when Yandex Mobile Ads reports that its initialization
 * has finished, and does nothing else.
 */
package app.ads;

import android.util.Log;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Told when Yandex Mobile Ads has been initialized (MainMenuActivity starts it).
 */
public class AdsInitializationListener implements InitializationListener {

    @Override
    public void onInitializationCompleted() {
        Log.d("FootballPlayerQuiz", "Yandex Mobile Ads initialized.");
    }
}
