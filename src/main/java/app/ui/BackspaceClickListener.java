/*
 * Handles the backspace key of the letter-guessing screen. It scans the activity's answer slots
 * from the end, clears the last filled slot and shows again the letter button whose index that
 * slot keeps in its tag. It then saves the board and asks the activity to re-check the answer.
 */
package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;

public class BackspaceClickListener implements View.OnClickListener
{
    public final GuessImageByLetterActivity activity;
    
    public BackspaceClickListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, activity.getApplicationContext());
        
        // Input is accepted only while guessedState is 0; the click sound still plays.
        if (activity.guessedState != 0)
        {
            return;
        }
        
        // Removes the last entered letter and returns it to the keyboard
        for (int i = activity.letterViews.length - 1; i >= 0; i--)
        {
            // A slot counts only if it is visible, clickable and holds text. With slots "A", "B",
            // "" the loop skips index 2 and clears index 1; if no slot counts, nothing changes.
            if ((activity.letterViews[i].getVisibility() == View.VISIBLE) && (activity.letterViews[i].isClickable()) 
                    && (!activity.letterViews[i].getText().equals("")))
            {                                                               
                // The slot's tag holds the index of the letter button that filled it, read back
                // through its string form. A tag that is not an integer throws here.
                activity.letterButtons[Integer.valueOf(String.valueOf(activity.letterViews[i].getTag()))].
                        setVisibility(View.VISIBLE);
                                    
                activity.letterViews[i].setText("");
                
                break;
            }            
        }
                                                
        // State is saved and the answer re-checked even when no letter was removed.
        GuessImageByLetterActivity.saveGameState(activity);
        activity.checkAnswer();
    }
}
