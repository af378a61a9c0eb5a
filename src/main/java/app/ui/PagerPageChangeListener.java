/*
 * Maps a selected pager page back to a question number and loads that question on the activity.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.IConst;

/**
 * Swiping the picture pager makes the page shown the current question of the level.
 */
public class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{
    public final GuessImageByLetterActivity activity;

    public PagerPageChangeListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }

    /**
     * The level is taken from the current questionNumber, so the pages are taken to cover that
     * level only, and the page offset is added to the level's first number.
     */
    @Override
    public void onPageSelected(int position)
    {
        // Page 0 is the first question of the level, e.g. page 1 of level 2 is question 17.
        int number = (GameUtils.getLevelNumber(activity.questionNumber) - 1) * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1 + position;
        // The page of the question already shown (set by onCreate or NextQuestionListener) needs
        // no second load.
        if (number != activity.questionNumber)
        {
            activity.questionNumber = number;
            activity.loadQuestion();
        }
    }
}
