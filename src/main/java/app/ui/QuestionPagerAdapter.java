package app.ui;

import androidx.fragment.app.c_2;
import androidx.fragment.app.g_2;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;

/**
 * Page count follows activity.questionCount, so activity must be set before the pager asks for it.
 */
public class QuestionPagerAdapter extends g_2
{    
    public GuessImageByLetterActivity activity;
    
    @Override
    public int getCount()
    {
        return activity.questionCount;
    } 
    
    public QuestionPagerAdapter(c_2 _fm)
    {
        super(_fm);
    }
}
