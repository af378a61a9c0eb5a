package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.IConst;

/**
 * Page count follows activity.questionsInLevel, so activity must be set before the pager asks for it.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter
{    
    public GuessImageByLetterActivity activity;
    
    @Override
    public int getCount()
    {
        return activity.questionsInLevel;
    } 
    
    /**
     * The page's question is the level's first question number plus the position.
     */
    @Override
    public Fragment getItem(int position)
    {
        int questionNumber = (GameUtils.getLevelNumber(activity.questionNumber) - 1) * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1 + position;
        int[] questionInfo = activity.getQuestionInfo(questionNumber);
        
        Bundle arguments = new Bundle();
        arguments.putInt("p_id", questionInfo[0]);
        arguments.putInt("p_is_guessed", questionInfo[1]);
        
        QuestionImageFragment fragment = new QuestionImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    
    public QuestionPagerAdapter(FragmentManager _fm)
    {
        super(_fm);
    }
}
