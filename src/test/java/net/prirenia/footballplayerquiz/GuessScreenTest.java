package net.prirenia.footballplayerquiz;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class GuessScreenTest extends AppTest {

    /** Taps the picture at index (from 0) of the shown level and opens its guess screen. */
    static GuessImageByLetterActivity openQuestion(QuestionListActivity list, int index) {
        int[] pictures = {R.id.question1InListRowDetailsImageView, R.id.question2InListRowDetailsImageView, R.id.question3InListRowDetailsImageView};
        click(list.questionListView.getChildAt(index / 3).findViewById(pictures[index % 3]));
        return next(list, GuessImageByLetterActivity.class);
    }

    /** Taps, for each letter, a shown letter button carrying it. */
    static void type(GuessImageByLetterActivity guess, String letters) {
        for (char letter : letters.toCharArray()) {
            click(button(guess, String.valueOf(letter)));
        }
    }

    static Button button(GuessImageByLetterActivity guess, String letter) {
        for (Button button : guess.letterButtons) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(letter)) {
                return button;
            }
        }
        fail("no button " + letter);
        return null;
    }

    /** The shown cells, an empty one as "_". */
    static String cells(GuessImageByLetterActivity guess) {
        StringBuilder out = new StringBuilder();
        for (TextView cell : guess.letterViews) {
            if (cell.getVisibility() == View.VISIBLE) {
                out.append(cell.getText().length() == 0 ? "_" : cell.getText());
            }
        }
        return out.toString();
    }

    static void swipe(GuessImageByLetterActivity guess, int page) {
        guess.imagePager.setCurrentItem(page);
        idle(500);
    }

    static long guessed(GuessImageByLetterActivity guess, int number) {
        return DatabaseUtils.longForQuery(guess.database, "select p_is_guessed from Player where p_number_in_quiz = ?", new String[]{String.valueOf(number)});
    }

    @Test
    public void lettersFillTheCellsAndTheRightAnswerPays() {
        MainMenuActivity menu = launch();
        GuessImageByLetterActivity guess = openQuestion(LevelsTest.openLevel(menu, 1), 2);
        assertEquals("Question 3 of 15", guess.questionNumberText.getText().toString());
        assertEquals("______", cells(guess));
        type(guess, "NEYM");
        click(guess.deleteButton);
        assertEquals("NEY___", cells(guess));
        swipe(guess, 3);
        assertEquals("Question 4 of 15", guess.questionNumberText.getText().toString());
        assertEquals("______ _\u21b4_____", cells(guess));
        swipe(guess, 2);
        assertEquals("NEY___", cells(guess));
        type(guess, "MRA");
        assertEquals("NEYMRA", cells(guess));
        assertSame(guess.shakeAnimation, guess.imagePager.getAnimation());
        guess.deleteButton.performLongClick();
        swipe(guess, 3);
        swipe(guess, 2);
        assertEquals("______", cells(guess));

        int coins = guess.coinsManager.coins;
        type(guess, "NEYMAR");
        assertEquals(1, guessed(guess, 3));
        assertEquals(coins + 10, guess.coinsManager.coins);
        assertEquals("Correct! +10", guess.correctCaptionText.getText().toString());
        click(guess.findViewById(R.id.nextQuestionButton));
        // A view animation moves one frame per step of the clock.
        for (int i = 0; i < 20; i++) {
            idle(20);
        }
        assertEquals(4, guess.questionNumber);
        assertEquals("Question 4 of 15", guess.questionNumberText.getText().toString());
    }
}
