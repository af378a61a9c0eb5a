/*
 * Picks the next unguessed question of the current level from the database and swaps it in behind
 * a two-part carousel animation. The level's range comes from activity.questionNumber and
 * activity.questionsInLevel. The query returns the unguessed numbers in that range in ascending
 * order, and the loop chooses among them. When the first half of the animation ends,
 * activity.questionNumber is set and loadQuestion runs before the pager moves, which is the order
 * PagerPageChangeListener relies on to skip a second load.
 */
package app.ui;

import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.IConst;

/**
 * The next-question button: moves to the next unguessed question of the level, wrapping to the
 * start of the level, with the carousel animation. When every question of the level is guessed,
 * it goes back to the question list.
 */
public class NextQuestionListener implements View.OnClickListener
{
    public final GuessImageByLetterActivity activity;

    public NextQuestionListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, activity.getApplicationContext());

        // The first question number of the level that holds the current question; the level number
        // starts at 1, so level 1 begins at question 1.
        final int firstNumber = (GameUtils.getLevelNumber(activity.questionNumber) - 1) * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
        int lastNumber = firstNumber + activity.questionsInLevel - 1;

        // Both bounds are inclusive and passed as bound arguments; only the table name is
        // concatenated into the SQL.
        Cursor cursor = activity.database.rawQuery("select p_number_in_quiz from " + GameUtils.currentTable
                + " where p_is_guessed = 0 and p_number_in_quiz >= ? and p_number_in_quiz <= ? order by p_number_in_quiz",
                new String[]{String.valueOf(firstNumber), String.valueOf(lastNumber)});
        // The first unguessed question after the current one, else the first one before it.
        int nextNumber = 0;
        // Example: with unguessed 3, 5 and 9 and current question 5, the loop records 3 and then
        // stops at 9. With current question 9, only 3 is kept, so the order wraps to the start of
        // the level.
        while (cursor.moveToNext())
        {
            int number = cursor.getInt(0);
            if (number > activity.questionNumber)
            {
                nextNumber = number;
                break;
            }
            if (nextNumber == 0 && number < activity.questionNumber)
            {
                nextNumber = number;
            }
        }
        cursor.close();

        // No unguessed question other than the current one lies in the level, so the activity
        // finishes.
        if (nextNumber == 0)
        {
            activity.finish();
            return;
        }

        // Forward the picture leaves to the left; after wrapping back it leaves to the right.
        boolean forward = nextNumber > activity.questionNumber;
        Animation outAnimation = forward ? activity.carouselToLeftPart1Animation : activity.carouselToRightPart1Animation;
        final Animation inAnimation = forward ? activity.carouselToLeftPart2Animation : activity.carouselToRightPart2Animation;
        final int finalNextNumber = nextNumber;
        // The Part1 animations are fields of the activity that every click shares, so each click
        // replaces the listener set by the one before.
        outAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The question is set and loaded before the pager moves. The page index is the
                // offset from the level's first question, so firstNumber itself is page 0.
                activity.questionNumber = finalNextNumber;
                activity.loadQuestion();
                // The question is already set, so the page listener does not load it again.
                activity.imagePager.setCurrentItem(finalNextNumber - firstNumber, false);
                activity.imagePager.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        activity.imagePager.startAnimation(outAnimation);
    }
}
