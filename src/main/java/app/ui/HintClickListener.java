package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;

/**
 * Plays the click sound, then shows hints through the activity's hint helper and listener.
 */
public class HintClickListener implements View.OnClickListener
{  
    public final GuessImageByLetterActivity activity;
    
    public HintClickListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }
    
    @Override
    public void onClick(View view)
    {
        GameUtils.playClickSound(1, activity.getApplicationContext());
        
        activity.hintHelper.showHints(activity.hintListener);
    }
}
