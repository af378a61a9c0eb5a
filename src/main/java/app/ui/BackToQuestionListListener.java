/*
 * Plays the click sound through the application context, then finishes the guess screen, so that
 * the activity beneath it in the task comes back.
 */
package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;

/**
 * The back button of the guess screen: closes it, which shows the question list it came from.
 */
public class BackToQuestionListListener implements View.OnClickListener
{
    public final GuessImageByLetterActivity activity;

    public BackToQuestionListListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, activity.getApplicationContext());
        activity.finish();
    }
}
