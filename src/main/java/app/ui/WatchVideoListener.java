/*
 * Click handler that claims a rewarded video through the activity's RewardInfo and hides the
 * watch-video text once the claim starts a video.
 */
package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.IConst;

/**
 * The watch-video link under a right answer: plays a rewarded video for coins. Once the video is
 * on its way the link goes, so one right answer offers one video.
 */
public class WatchVideoListener implements View.OnClickListener
{
    public final GuessImageByLetterActivity activity;

    public WatchVideoListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, activity.getApplicationContext());
        // Not claimed from a dialog (0); the dialog after payment offers to watch again (1).
        if (activity.coinsManager.rewardInfo.claimBonus(IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO, 0, 1, "watch_video_ads_after_right_answer"))
        {
            // When no video is ready, claimBonus returns false and the link stays, so the player
            // can try again.
            activity.watchVideoText.setVisibility(View.GONE);
        }
    }
}
