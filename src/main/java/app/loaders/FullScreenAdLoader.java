/*
 * Holds the state shared by full-screen ad loaders: the screen, the ad unit id, a type number set
 * by each subclass, and an untyped listener the owner assigns. Callers follow load, then isLoaded,
 * then show, and the Yandex loaders ignore show while isLoaded is false.
 */
package app.loaders;

import android.app.Activity;

/**
 * Base of every full-screen ad loader, Google or Yandex, interstitial (type 1) or rewarded
 * (type 2). Whoever shows the ads sets itself as listener before loading: an
 * InterstitialController for interstitials, a RewardInfo for rewarded videos; each loader casts
 * it to the one it reports to.
 */
public abstract class FullScreenAdLoader {
    public final Activity activity;
    public final String adUnitId;
    public final int type;
    /**
     * Stays null until the owner assigns it; InterstitialController assigns it before calling
     * load.
     */
    public Object listener = null;

    public FullScreenAdLoader(Activity activity, String adUnitId, int type) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.type = type;
    }

    public abstract void load();

    public abstract boolean isLoaded();

    public abstract void show();
}
