package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;

/**
 * Plays the click sound, then opens the get-more-coins dialog through the activity's coins manager.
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
        GameUtils.playSound(1, activity.getApplicationContext());
        
        activity.coinsManager.showGetCoinsDialog(activity.analytics);
    }
}
