/*
 * Drives the letter-guessing screen through Robolectric and checks typing, hints, coins and level
 * unlocks. Helpers open a question from a level's picture grid, tap letter buttons, read the
 * visible cells as one string, swipe the image pager and read a question's guessed flag straight
 * from the database. The tests chain them: LevelsTest.openLevel reaches a level's question list,
 * openQuestion picks a picture there, and each action is followed by checks on cells, coins or
 * dialog text. State is shared through the activity's fields (database, coinsManager,
 * letterButtons, letterViews) and through database rows that the tests rewrite to force unlocks
 * and completions.
 */
package net.prirenia.footballplayerquiz;

import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.GameUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GuessScreenTest extends AppTest {

    /** Taps the picture at index (from 0) of the shown level and opens its guess screen. */
    static GuessImageByLetterActivity openQuestion(QuestionListActivity list, int index) {
        // Each row holds three pictures, so index 5 goes to row 5 / 3 = 1 and to slot 5 % 3 = 2,
        // the third picture id. getChildAt only reaches rows that are already laid out in the list
        // view.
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

    /**
     * Scans the letter buttons in order and returns the first visible one whose text equals the
     * letter. Hidden buttons are skipped, so a letter typed twice needs a second visible copy.
     */
    static Button button(GuessImageByLetterActivity guess, String letter) {
        for (Button button : guess.letterButtons) {
            if (button.getVisibility() == View.VISIBLE && button.getText().toString().equals(letter)) {
                return button;
            }
        }
        // fail throws an AssertionError, so the null return after it is never reached.
        fail("no button " + letter);
        return null;
    }

    /** The shown cells, an empty one as "_". */
    static String cells(GuessImageByLetterActivity guess) {
        // Hidden cells are left out entirely, so the length equals the number of visible cells.
        // With six visible cells and NEY typed, the result is NEY___.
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
        // The pause lets the page change settle before the question number and the cells are read.
        idle(500);
    }

    static long guessed(GuessImageByLetterActivity guess, int number) {
        // Always reads the Player table, never a pack table, and binds the number as an argument.
        // longForQuery throws when no row matches.
        return DatabaseUtils.longForQuery(guess.database, "select p_is_guessed from Player where p_number_in_quiz = ?", new String[]{String.valueOf(number)});
    }

    @Test
    public void lettersFillTheCellsAndTheRightAnswerPays() {
        MainMenuActivity menu = launch();
        GuessImageByLetterActivity guess = openQuestion(LevelsTest.openLevel(menu, 1), 2);
        assertEquals("Question 3 of 15", guess.questionNumberText.getText().toString());
        assertEquals("______", cells(guess));
        // Typing four letters and deleting one leaves three, which shows that delete clears the
        // last filled cell.
        type(guess, "NEYM");
        click(guess.deleteButton);
        assertEquals("NEY___", cells(guess));
        swipe(guess, 3);
        assertEquals("Question 4 of 15", guess.questionNumberText.getText().toString());
        assertEquals("______ _\u21b4_____", cells(guess));
        // Coming back to page 2 shows NEY again, so each question keeps its own typed letters
        // across swipes.
        swipe(guess, 2);
        assertEquals("NEY___", cells(guess));
        type(guess, "MRA");
        assertEquals("NEYMRA", cells(guess));
        // A full board with a wrong answer shakes the pager.
        assertSame(guess.shakeAnimation, guess.imagePager.getAnimation());
        // A long press on delete clears the whole board, and the cleared state survives a swipe
        // away and back.
        guess.deleteButton.performLongClick();
        swipe(guess, 3);
        swipe(guess, 2);
        assertEquals("______", cells(guess));

        int coins = guess.coinsManager.coins;
        // The right answer marks quiz number 3 guessed and adds 10 coins.
        type(guess, "NEYMAR");
        assertEquals(1, guessed(guess, 3));
        assertEquals(coins + 10, guess.coinsManager.coins);
        assertEquals("Correct! +10", guess.correctCaptionText.getText().toString());
        // A saved board that already holds the answer counts as guessed when the question opens.
        guess.database.execSQL("update Player set p_is_guessed = 0 where p_number_in_quiz = 3");
        assertEquals(1, guessed(Robolectric.buildActivity(GuessImageByLetterActivity.class, guess.getIntent()).setup().get(), 3));
        click(guess.findViewById(R.id.nextQuestionButton));
        // frames lets the move to the next question run before its number is checked.
        frames();
        assertEquals(4, guess.questionNumber);
        assertEquals("Question 4 of 15", guess.questionNumberText.getText().toString());
    }

    /** Confirms the hint the dialog offers, after checking what it says. */
    static void takeHint(String question, int cost) {
        // The whole dialog text is compared, with each shown line followed by a newline, so any
        // extra view or changed wording fails.
        assertEquals(question + "\nTake the hint for " + cost + " coins\n", texts(latestDialog().getWindow().getDecorView()));
        click(latestDialog().findViewById(R.id.hintConfirmationButton));
    }

    @Test
    public void hintsOpenLettersForCoinsAfterAConfirmation() {
        MainMenuActivity menu = launch();
        GuessImageByLetterActivity guess = openQuestion(LevelsTest.openLevel(menu, 1), 0);
        int coins = guess.coinsManager.coins;
        assertEquals("______ _\u21b4____", cells(guess));
        // A double tap opens two confirmations; the second one takes nothing more.
        click(guess.openFirstWordButton);
        Dialog first = latestDialog();
        click(guess.openFirstWordButton);
        assertEquals(coins, guess.coinsManager.coins);
        takeHint("Open the first word?", 40);
        // Only the second dialog charged 40. Confirming the earlier first dialog afterwards must
        // leave the balance at coins - 40.
        click(first.findViewById(R.id.hintConfirmationButton));
        assertEquals(coins - 40, guess.coinsManager.coins);
        assertEquals("LIONEL _\u21b4____", cells(guess));
        // Each hint charges its own cost (40, then 20, then 10), so the balance ends at coins -
        // 70. Removing wrong letters changes no cell, and opening the first closed letter fills
        // the M.
        click(guess.removeWrongButton);
        takeHint("Remove all wrong letters?", 20);
        assertEquals(coins - 60, guess.coinsManager.coins);
        click(guess.openFirstLetterButton);
        takeHint("Open the first closed letter?", 10);
        assertEquals(coins - 70, guess.coinsManager.coins);
        assertEquals("LIONEL M\u21b4____", cells(guess));
        assertFalse(latestDialog().isShowing());

        // Adding 5 minus the balance sets it to exactly 5, below the 10 that the letter hint
        // costs.
        guess.coinsManager.addCoins(5 - guess.coinsManager.coins);
        click(guess.openFirstLetterButton);
        // With too few coins no confirmation opens. The balance view shakes, and a snackbar offers
        // coins; its action opens a dialog.
        assertFalse(latestDialog().isShowing());
        assertEquals(5, guess.coinsManager.coins);
        assertSame(guess.shakeAnimation, guess.coinsBalanceLayout.getAnimation());
        frames();
        View bar = guess.getWindow().getDecorView();
        assertTrue(texts(bar).contains("Not enough coins\nGet coins\n"));
        click(bar.findViewById(com.google.android.material.R.id.snackbar_action));
        assertTrue(latestDialog().isShowing());
    }

    static String dialogText() {
        return texts(latestDialog().getWindow().getDecorView());
    }

    @Test
    public void guessesUnlockLevelsAndFinishingPaysBonuses() {
        MainMenuActivity menu = launch();
        GuessImageByLetterActivity guess = openQuestion(LevelsTest.openLevel(menu, 1), 2);
        int coins = guess.coinsManager.coins;
        // Marking quiz numbers 1 to 21 except 3 and 6 gives 19 guessed. Guessing number 3 makes
        // 20, the total the level list asks for level 3 (12 guessed there needs 8 more), so the
        // unlock dialog appears.
        guess.database.execSQL("update Player set p_is_guessed = 1 where p_number_in_quiz <= 21 and p_number_in_quiz not in (3, 6)");
        type(guess, "NEYMAR");
        assertEquals("Congratulations!\nA new level has been unlocked!\nOK\n", dialogText());

        // Page 5 is quiz number 6, the last open question of level 1. Answering it pays 10 for
        // each of the two answers plus a 30 bonus, so the balance is coins + 50.
        swipe(guess, 5);
        type(guess, "PEL\u00c9");
        assertEquals(coins + 50, guess.coinsManager.coins);
        assertEquals("Level completed!\nYou got 30 extra coins\nTriple your bonus: watch a video\nOK\n", dialogText());
        // Tripling pays 60 on top of the 30 already given, bringing the balance to coins + 110.
        click(latestDialog().findViewById(R.id.tripleYourBonusButton));
        assertEquals(coins + 110, guess.coinsManager.coins);
        assertEquals("Congratulations!\nYou got 60 extra coins\nOK\n", dialogText());

        // The comparison sets every row to 1 except quiz number 9, which becomes 0, so answering
        // that question finishes the whole game.
        guess.database.execSQL("update Player set p_is_guessed = p_number_in_quiz != 9");
        swipe(guess, 8);
        type(guess, "RONALDINHO");
        assertEquals(coins + 520, guess.coinsManager.coins);
        assertEquals("Congratulations!\nYou have guessed every player. Thank you for playing!\nOK\n", dialogText());

        // As a pack card does before it opens the pack's levels.
        GameUtils.currentTable = "Pack1";
        LevelListActivity levels = Robolectric.buildActivity(LevelListActivity.class, new Intent(context(), LevelListActivity.class)).setup().get();
        // The pause lets the level list fill before its first card is tapped.
        idle(500);
        click(levels.levelListView.getChildAt(0).findViewById(R.id.levelCardLinearLayout));
        guess = openQuestion(next(levels, QuestionListActivity.class), 5);
        // Pack questions live in the Pack1 table, not Player. With rows 1 to 5 guessed, answering
        // the sixth question unlocks the pack's next level.
        guess.database.execSQL("update Pack1 set p_is_guessed = 1 where p_number_in_quiz <= 5");
        type(guess, "DECLANRICE");
        assertEquals("Congratulations!\nA new level has been unlocked!\nOK\n", dialogText());
        // Every Pack1 row except number 1 is marked guessed, and page 0 is that question, so
        // answering it completes the pack.
        guess.database.execSQL("update Pack1 set p_is_guessed = p_number_in_quiz != 1");
        swipe(guess, 0);
        type(guess, "HARRYKANE");
        assertEquals("Congratulations!\nYou have guessed every player of this pack. Thank you for playing!\nOK\n", dialogText());
    }
}
