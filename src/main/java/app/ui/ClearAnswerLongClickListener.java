/*
 * Handles a long press that empties the whole answer. Unless guessedState is 0 it only plays the
 * sound; otherwise it returns every letter to its button, saves the board and re-checks the
 * answer.
 */
package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;

public class ClearAnswerLongClickListener implements View.OnLongClickListener
{
    public final GuessImageByLetterActivity activity;
    
    public ClearAnswerLongClickListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }
    
    @Override
    public boolean onLongClick(View view)
    {
        GameUtils.playSound(1, activity.getApplicationContext());
        
        if (activity.guessedState != 0)
        {
            // Returning true consumes the long press even while input is locked, so no plain click
            // follows it.
            return true;
        }
        
        // Clears all entered letters, saves the board, then re-checks the answer.
        GuessImageByLetterActivity.returnLettersToButtons(activity);
        GuessImageByLetterActivity.saveGameState(activity);
        
        activity.checkAnswer();
        
        return true;
    }
}
