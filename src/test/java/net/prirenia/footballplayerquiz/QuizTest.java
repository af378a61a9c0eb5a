/*
 * Holds quiz helpers that the other quiz tests call, plus one test that plays a competitive game
 * and then a free game end to end. open() drives the other-modes button and picks items in the two
 * list dialogs that follow. shown() collects the visible answer buttons, answer() picks one by
 * whether its hint matches the correct id, and seconds() moves the clock one tick at a time.
 */
package net.prirenia.footballplayerquiz;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends AppTest {

    static void choose(int item) {
        // Taps the given row of the latest list dialog. The short idle lets the next dialog or
        // activity appear.
        shadowOf((AlertDialog) latestDialog()).clickOnItem(item);
        idle(300);
    }

    /** The other-modes button, then mode and game in its two dialogs. */
    static <T extends android.app.Activity> T open(MainMenuActivity menu, int mode, int game, Class<T> type) {
        click(menu.findViewById(R.id.otherGameModesButton));
        choose(mode);
        choose(game);
        return next(menu, type);
    }

    static List<Button> shown(LinearLayout[] rows) {
        List<Button> buttons = new ArrayList<>();
        for (LinearLayout row : rows) {
            // A hidden row is skipped through the loop condition. Every visible child is cast to
            // Button, so rows must hold only buttons, and the list runs row by row, left to right.
            for (int i = 0; row.getVisibility() == View.VISIBLE && i < row.getChildCount(); i++) {
                if (row.getChildAt(i).getVisibility() == View.VISIBLE) {
                    buttons.add((Button) row.getChildAt(i));
                }
            }
        }
        return buttons;
    }

    static Button answer(LinearLayout[] rows, String id, boolean right) {
        for (Button b : shown(rows)) {
            // The hint holds the player id. With right = true this returns the matching button;
            // otherwise it returns the first enabled one that doesn't match. Disabled buttons are
            // skipped, so a wrong answer already tapped is never picked again. If nothing fits, it
            // fails with an AssertionError.
            if (b.isEnabled() && b.getHint().toString().equals(id) == right) {
                return b;
            }
        }
        throw new AssertionError("no such answer");
    }

    /** Moves the clock a second at a time, as the quiz timer ticks. */
    static void seconds(int n) {
        for (int i = 0; i < n; i++) {
            idle(1000);
        }
    }

    static String message(AlertDialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void competitiveAndFreeQuizzesPlayToTheirResults() {
        signIn();
        MainMenuActivity menu = launch();
        MainActivity quiz = open(menu, 0, 0, MainActivity.class);
        QuizFragment f = (QuizFragment) quiz.getFragmentManager().findFragmentById(R.id.quizFragment);
        // A competitive game shows nine answer buttons by default.
        assertEquals(9, shown(f.rows).size());
        click(answer(f.rows, f.currentPlayerId, true));
        idle(2000);
        click(answer(f.rows, f.currentPlayerId, false));
        // A right answer gives 100 and a wrong one takes 60, so the score is 100 - 60 = 40.
        assertEquals("Score: 40", f.scoreTextView.getText().toString());
        seconds(55);
        // Counting the 2-second idle, 57 seconds have passed, so the bar is nearly empty but the
        // answers can still be tapped.
        assertTrue(f.timerProgressBar.getProgress() > 0 && f.timerProgressBar.getProgress() < 6);
        assertTrue(shown(f.rows).get(0).isEnabled());
        // Three more seconds bring the total to 60 and end the game.
        seconds(3);
        AlertDialog results = (AlertDialog) latestDialog();
        assertTrue(message(results), message(results).contains("You scored 40 points"));
        assertEquals(40, quiz.getSharedPreferences("play_games_standin", 0)
                .getLong("leaderboard_" + quiz.getString(R.string.leaderboard_guess_the_football_player), 0));
        click(results.getButton(DialogInterface.BUTTON_NEUTRAL));
        // The neutral button of the results dialog closes the quiz.
        assertTrue(quiz.isFinishing());

        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("pref_numberOfChoices", "3").putString("pref_numberOfQuestionsFreeMode", "5").commit();
        quiz = open(menu, 1, 0, MainActivity.class);
        f = (QuizFragment) quiz.getFragmentManager().findFragmentById(R.id.quizFragment);
        assertEquals(3, shown(f.rows).size());
        assertEquals("Question 1 of 5", f.questionNumberTextView.getText().toString());
        Button wrong = answer(f.rows, f.currentPlayerId, false);
        click(wrong);
        // A tapped wrong answer is disabled, and the question stays open.
        assertFalse(wrong.isEnabled());
        for (int i = 0; i < 5; i++) {
            click(answer(f.rows, f.currentPlayerId, true));
            idle(2000);
        }
        results = (AlertDialog) latestDialog();
        // One wrong tap plus five right answers make 6 guesses, and 5 / 6 gives 83.3%.
        assertTrue(message(results), message(results).contains("6 guesses, 83.3% correct"));
        click(results.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button starts a new game at question 1.
        assertEquals("Question 1 of 5", f.questionNumberTextView.getText().toString());
        click(answer(f.rows, f.currentPlayerId, true));
        idle(2000);
        assertEquals("Question 2 of 5", f.questionNumberTextView.getText().toString());

        RoboMenu options = new RoboMenu(quiz);
        assertTrue(quiz.onCreateOptionsMenu(options));
        // Three menu items: reset, share and settings, each tapped below.
        assertEquals(3, options.size());
        // A restart within the answer delay keeps the new game's first question.
        click(answer(f.rows, f.currentPlayerId, true));
        // The reset comes while the right answer's delay is still running.
        shadowOf(quiz).clickMenuItem(R.id.action_reset_quiz);
        assertEquals("Question 1 of 5", f.questionNumberTextView.getText().toString());
        String first = f.currentPlayerId;
        idle(2000);
        // After the delay has passed, the new game still shows its first player, so the pending
        // move to the next question did not act on the new game.
        assertEquals(first, f.currentPlayerId);
        shadowOf(quiz).clickMenuItem(R.id.action_share_applink);
        // Sharing must start a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
        shadowOf(quiz).clickMenuItem(R.id.action_settings);
        next(quiz, SettingsActivity.class);
    }
}
