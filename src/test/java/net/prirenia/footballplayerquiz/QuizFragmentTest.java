/*
 * Checks the true-or-false quiz (variant 2) in competitive mode 1 and in free mode 2. start() sets
 * the static mode and variant, stores five free-mode questions in the default preferences and
 * builds MainActivity, keeping its controller in host so a test can drive the lifecycle. answer()
 * taps a right or wrong button and waits out the answer delay, and results() reads the text of the
 * latest dialog.
 */
package net.prirenia.footballplayerquiz;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.GameUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class QuizFragmentTest extends AppTest {

    /**
     * Static so a test can pause, stop and restart the same activity its fragment lives in. Each
     * start() replaces it.
     */
    static ActivityController<MainActivity> host;

    /** A true-or-false quiz in the given mode. */
    static QuizFragment start(int mode) {
        GameUtils.gameMode = mode;
        GameUtils.gameVariant = 2;
        // commit() writes synchronously, so the question count is stored before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("pref_numberOfQuestionsFreeMode", "5").commit();
        host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity quiz = host.get();
        idle(500);
        return (QuizFragment) quiz.getFragmentManager().findFragmentById(R.id.quizFragment);
    }

    static void answer(QuizFragment f, boolean right) {
        click(QuizTest.answer(f.rows, f.currentPlayerId, right));
        idle(2000);
    }

    static String results() {
        return QuizTest.message((AlertDialog) latestDialog());
    }

    @Test
    public void competitiveTrueOrFalseGivesHundredForRightMinusEightyForWrongUntilTheTimerEnds() {
        signIn();
        QuizFragment f = start(1);
        // A true-or-false question shows exactly two answer buttons.
        assertEquals(2, QuizTest.shown(f.rows).size());
        answer(f, true);
        answer(f, false);
        // One right and one wrong answer give 100 - 80 = 20.
        assertEquals(20, f.score.points);
        // The time runs out while the app is in the background.
        host.pause().stop().saveInstanceState(new Bundle());
        // Sixty-one one-second ticks pass while the activity is stopped, so the timer ends before
        // the restart.
        QuizTest.seconds(61);
        host.restart().resume();
        assertTrue(results().contains("You scored 20 points"));
        // The final score must also be stored in the play_games_standin preferences under
        // "leaderboard_" plus the leaderboard's string.
        assertEquals(20, f.getActivity().getSharedPreferences("play_games_standin", 0)
                .getLong("leaderboard_" + f.getString(R.string.leaderboard_true_or_false), 0));
    }

    @Test
    public void freeTrueOrFalseEndsOnAWrongNthAnswer() {
        QuizFragment f = start(2);
        for (int i = 0; i < 4; i++) {
            // Only the second answer (i = 1) is wrong, so after four answers the count is 3 right,
            // 1 wrong, and no results dialog is shown yet.
            answer(f, i != 1);
        }
        assertNull(latestDialog());
        answer(f, false);
        // The fifth answer, here wrong, ends the five-question game at 3 right out of 5.
        assertTrue(results().contains("3 right answers out of 5"));
    }

    @Test
    public void freeTrueOrFalseEndsOnARightNthAnswer() {
        QuizFragment f = start(2);
        for (int i = 0; i < 5; i++) {
            answer(f, i != 1);
        }
        // The same run with a right fifth answer ends at 4 right out of 5.
        assertTrue(results().contains("4 right answers out of 5"));
    }
}
