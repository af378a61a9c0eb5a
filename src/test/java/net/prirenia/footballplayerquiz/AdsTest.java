package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

public class AdsTest extends AppTest {

    /** The row at position, scrolled into view. */
    static View item(ListView list, int position) {
        list.setSelection(position);
        for (int i = 0; i < 20 && list.getChildAt(position - list.getFirstVisiblePosition()) == null; i++) {
            idle(100);
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Frames run only as the clock moves: one step each; the snackbar takes a few. */
    static void frames() {
        for (int i = 0; i < 10; i++) {
            idle(50);
        }
    }

    /** From a screen with a level list: the level's card, then the question's picture. */
    static GuessImageByLetterActivity openQuestion(Activity levels, int level, int question) {
        click(item(levels.findViewById(R.id.levelListListView), level - 1).findViewById(R.id.levelCardLinearLayout));
        QuestionListActivity list = next(levels, QuestionListActivity.class);
        int n = (question - 1) % 15;
        int[] ids = {R.id.question1InListRowDetailsImageView, R.id.question2InListRowDetailsImageView, R.id.question3InListRowDetailsImageView};
        click(item(list.findViewById(R.id.questionListListView), n / 3).findViewById(ids[n % 3]));
        return next(list, GuessImageByLetterActivity.class);
    }

    static GuessImageByLetterActivity mainGameQuestion(MainMenuActivity menu, int question) {
        click(menu.findViewById(R.id.playButton));
        return openQuestion(next(menu, GameModesActivity.class), 1, question);
    }

    /** Taps the letters of the right answer. */
    static void answer(GuessImageByLetterActivity guess) {
        for (char c : guess.answer.toCharArray()) {
            for (Button b : guess.letterButtons) {
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(String.valueOf(c))) {
                    click(b);
                    break;
                }
            }
        }
    }

    /** Bounded wait for work on background threads (Volley, Glide). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle(50);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
