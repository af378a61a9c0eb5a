package net.prirenia.footballplayerquiz;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static net.prirenia.footballplayerquiz.GuessScreenTest.button;
import static net.prirenia.footballplayerquiz.GuessScreenTest.cells;
import static net.prirenia.footballplayerquiz.GuessScreenTest.guessed;
import static net.prirenia.footballplayerquiz.GuessScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GuessBoardTest extends AppTest {

    /**
     * A cell with no letter: '_' for the letter, 1 for clickable, -1 for no button, '_' for not
     * hint-opened.
     */
    private static final String EMPTY_CELL = "_#1#-1#_";

    /** The guess screen of a main-game question, as the question list opens it. */
    private static GuessImageByLetterActivity board(int number) {
        // The question number is passed as a String extra.
        Intent intent = new Intent(context(), GuessImageByLetterActivity.class).putExtra("question_number", String.valueOf(number));
        GuessImageByLetterActivity guess = Robolectric.buildActivity(GuessImageByLetterActivity.class, intent).setup().get();
        idle(500);
        return guess;
    }

    private static void hint(GuessImageByLetterActivity guess, View button) {
        click(button);
        // Every hint asks for confirmation, which is given through the latest dialog.
        click(latestDialog().findViewById(R.id.hintConfirmationButton));
    }

    /** The letters of the shown buttons, sorted. */
    private static String buttonLetters(GuessImageByLetterActivity guess) {
        StringBuilder out = new StringBuilder();
        for (Button button : guess.letterButtons) {
            if (button.getVisibility() == View.VISIBLE) {
                out.append(button.getText());
            }
        }
        char[] letters = out.toString().toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    private static boolean openedByHint(GuessImageByLetterActivity guess, TextView cell) {
        // Both checks are needed because typed letters stay clickable, while hint letters are
        // locked.
        return cell.getCurrentTextColor() == guess.getResources().getColor(R.color.letter_opened_by_hint_color) && !cell.isClickable();
    }

    private static void saveState(GuessImageByLetterActivity guess, String state) {
        // Tests write the state directly and then call loadQuestion to rebuild the board from it.
        guess.database.execSQL("update Player set p_current_game_state = ? where p_number_in_quiz = ?", new Object[]{state, guess.questionNumber});
    }

    @Test
    public void saveGameStateWritesCellsButtonsAndHintFlags() {
        GuessImageByLetterActivity guess = board(3);
        hint(guess, guess.openFirstLetterButton);
        Button e = button(guess, "E");
        type(guess, "E");
        // There are 14 letter buttons. The one typed (E) and the one the hint used, whose index is
        // the first cell's tag, become I.
        char[] buttons = "VVVVVVVVVVVVVV".toCharArray();
        buttons[Integer.parseInt((String) e.getTag())] = 'I';
        buttons[Integer.parseInt((String) guess.letterViews[0].getTag())] = 'I';
        // The hint cell is saved with 0 and G, the typed E with 1 and its button. The four empty
        // cells complete the six-letter answer, and opening the first letter writes the flags
        // "10".
        String cells = "N#0#" + guess.letterViews[0].getTag() + "#G#E#1#" + e.getTag() + "#_";
        for (int i = 0; i < 4; i++) {
            cells += "#" + EMPTY_CELL;
        }
        assertEquals(cells + "###" + new String(buttons) + "###10", DatabaseUtils.stringForQuery(guess.database,
                "select p_current_game_state from Player where p_number_in_quiz = 3", null));
    }

    @Test
    public void loadQuestionRestoresTheSavedBoard() {
        GuessImageByLetterActivity guess = board(3);
        saveState(guess, "N#0#5#G#" + EMPTY_CELL + "#" + EMPTY_CELL + "#" + EMPTY_CELL + "#" + EMPTY_CELL + "#" + EMPTY_CELL
                + "###VVVVVIVVVVVVVV###01");
        guess.loadQuestion();
        assertEquals("N_____", cells(guess));
        assertTrue(openedByHint(guess, guess.letterViews[0]));
        assertEquals("5", guess.letterViews[0].getTag());
        assertTrue(guess.letterViews[1].isClickable());
        assertEquals(View.INVISIBLE, guess.letterButtons[5].getVisibility());
        assertEquals(View.VISIBLE, guess.letterButtons[4].getVisibility());
        assertFalse(guess.removeWrongButton.isClickable());
        assertTrue(guess.openFirstWordButton.isClickable());
        // A restored partial board does not mark the question guessed.
        assertEquals(0, guessed(guess, 3));
    }

    @Test
    public void boardSavedWithoutHintFlagsKeepsTheHints() {
        GuessImageByLetterActivity guess = board(3);
        saveState(guess, "N#1#5#_#" + EMPTY_CELL + "#" + EMPTY_CELL + "#" + EMPTY_CELL + "#" + EMPTY_CELL + "#" + EMPTY_CELL
                + "###VVVVVIVVVVVVVV");
        guess.loadQuestion();
        assertEquals("N_____", cells(guess));
        assertTrue(guess.removeWrongButton.isClickable());
    }

    @Test
    public void restoredRightAnswerCountsAsGuessed() {
        GuessImageByLetterActivity guess = board(3);
        // All six cells hold the answer, on buttons 0 to 5. Loading alone sets guessedState to 1
        // and marks the row guessed.
        saveState(guess, "N#1#0#_#E#1#1#_#Y#1#2#_#M#1#3#_#A#1#4#_#R#1#5#_###IIIIIIVVVVVVVV###10");
        guess.loadQuestion();
        assertEquals(1, guess.guessedState);
        assertEquals(1, guessed(guess, 3));
    }

    @Test
    public void longWordIsSplitWithAnArrowAtTheRowEnd() {
        GuessImageByLetterActivity guess = board(9);
        // Rows are nine cells wide. A ten-letter word fills eight cells, puts a locked arrow in
        // the ninth and continues on the next row.
        assertEquals("________\u21b4__", cells(guess));
        assertFalse(guess.letterViews[8].isClickable());
    }

    @Test
    public void wordStartingAtTheRowEndMovesToTheNextRowBehindABlankFiller() {
        // A word that would begin in the ninth cell leaves it as a locked blank and starts at cell
        // 9. This gives 14 cells in all.
        GuessImageByLetterActivity guess = board(11);
        assertEquals(14, cells(guess).length());
        assertEquals("", guess.letterViews[8].getText().toString());
        assertFalse(guess.letterViews[8].isClickable());
        assertTrue(guess.letterViews[9].isClickable());
    }

    @Test
    public void removeWrongLettersReturnsPlacedLettersAndLeavesTheAnswersLetters() {
        GuessImageByLetterActivity guess = board(3);
        // The typed N goes back to its button. Only the six answer letters stay visible; the other
        // 8 of the 14 buttons are hidden.
        type(guess, "N");
        hint(guess, guess.removeWrongButton);
        assertEquals("______", cells(guess));
        assertEquals("AEMNRY", buttonLetters(guess));
    }

    @Test
    public void removeWrongLettersLeavesNoneForLettersOpenedByHints() {
        GuessImageByLetterActivity guess = board(3);
        hint(guess, guess.openFirstLetterButton);
        // The N is used by the hint and stays in its cell, so only five answer letters remain on
        // buttons.
        hint(guess, guess.removeWrongButton);
        assertEquals("N_____", cells(guess));
        assertEquals("AEMRY", buttonLetters(guess));
    }

    @Test
    public void openFirstWordFillsAndLocksTheFirstWord() {
        GuessImageByLetterActivity guess = board(1);
        // The S typed into the first cell is replaced. 14 buttons minus the 6 used by the word
        // leaves 8 visible, so the S is back on its button, and the hint then locks.
        type(guess, "S");
        hint(guess, guess.openFirstWordButton);
        assertEquals("LIONEL _\u21b4____", cells(guess));
        for (int i = 0; i < 6; i++) {
            assertTrue(openedByHint(guess, guess.letterViews[i]));
        }
        assertEquals(8, buttonLetters(guess).length());
        assertFalse(guess.openFirstWordButton.isClickable());
    }

    @Test
    public void openFirstLetterFillsTheFirstWrongCell() {
        GuessImageByLetterActivity guess = board(3);
        // N is right and A is wrong. The hint fills the first wrong cell with E and returns A to
        // its button, while the typed N stays clickable.
        type(guess, "NA");
        hint(guess, guess.openFirstLetterButton);
        assertEquals("NE____", cells(guess));
        assertTrue(guess.letterViews[0].isClickable());
        assertTrue(openedByHint(guess, guess.letterViews[1]));
        assertTrue(buttonLetters(guess).contains("A"));
    }
}
