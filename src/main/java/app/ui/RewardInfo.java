/*
 * Connects a FullScreenAdLoader to CoinsManager for rewarded videos. claimBonus stores the claim's
 * coins and button type and shows a loaded video. onRewardEarned credits the stored coins and sets
 * rewardEarned. onRewardedAdDismissed uses that flag to decide on the dialog, clears it and loads
 * the next video.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.loaders.FullScreenAdLoader;
import net.prirenia.footballplayerquiz.PairStringAndT;
import net.prirenia.footballplayerquiz.R;

/**
 * Listener of a rewarded-video loader: plays a video on request and pays its coins once the
 * viewer has earned them, then shows the coins dialog.
 */
public class RewardInfo {

    public CoinsManager coinsManager;
    public FullScreenAdLoader rewardedAdLoader;
    public Context context;

    /**
     * True from the moment a video is asked to show until it is on screen.
     */
    public boolean rewardedAdRequested = false;

    /**
     * The claim the video being shown pays for.
     */
    public int coins;
    /**
     * The reward button for the dialog shown after payment, kept from the last claim.
     */
    public int buttonType;
    /**
     * Set when the coins are paid and cleared when the video closes, so a dialog follows only a
     * video that paid.
     */
    public boolean rewardEarned = false;

    /**
     * Becomes the loader's listener and starts loading the first video. A null loader plays no
     * videos.
     */
    public RewardInfo(CoinsManager coinsManager, FullScreenAdLoader rewardedAdLoader) {
        this.coinsManager = coinsManager;
        this.rewardedAdLoader = rewardedAdLoader;
        this.context = coinsManager.activity;
        if (rewardedAdLoader != null) {
            rewardedAdLoader.listener = this;
            rewardedAdLoader.load();
        }
    }

    /**
     * Shows a rewarded video that pays coins. buttonType is the reward button of the dialog shown
     * after payment (1 watch again, 0 none); adType is the dialog the claim came from. Returns
     * whether the video is being shown; when none is ready, says so and loads one.
     */
    public boolean claimBonus(int coins, int adType, int buttonType, String eventName) {
        // Logged on every claim, whether or not a video is ready, with the balance before any
        // payment.
        GameUtils.logEvent(coinsManager.analytics, eventName,
                new PairStringAndT<>("ad_type", adType),
                new PairStringAndT<>("coins_balance", coinsManager.coins));
        if (rewardedAdLoader != null && rewardedAdLoader.isLoaded()) {
            this.coins = coins;
            this.buttonType = buttonType;
            // Cleared so that a flag left over from an earlier video cannot show a dialog for this
            // one.
            rewardEarned = false;
            rewardedAdRequested = true;
            rewardedAdLoader.show();
            return true;
        }
        if (!GameUtils.isNetworkConnected(context)) {
            coinsManager.showNoConnectionMessage();
        } else {
            Toast.makeText(context, R.string.coins_manager_video_not_ready, Toast.LENGTH_LONG).show();
        }
        if (rewardedAdLoader != null) {
            rewardedAdLoader.load();
        }
        return false;
    }

    /**
     * The viewer watched enough: the coins are paid at once.
     */
    public void onRewardEarned() {
        rewardEarned = true;
        // The coins are credited before the video closes, so they stay paid even if the dialog
        // never shows.
        coinsManager.addCoins(coins);
    }

    /**
     * The video closed: if it paid, the coins dialog follows; the next video starts loading.
     */
    public void onRewardedAdDismissed() {
        if (rewardEarned) {
            rewardEarned = false;
            // The stored coins and buttonType belong to the claim that started this video; this
            // object is passed to the dialog as well.
            coinsManager.dialogHelper.showInformationDialog(context, context.getString(R.string.congratulations),
                    context.getString(R.string.you_got_additional_coins, coins),
                    context.getResources().getDrawable(R.drawable.ic_coins), buttonType, this, true, 4);
        }
        rewardedAdRequested = false;
        rewardedAdLoader.load();
    }
}
