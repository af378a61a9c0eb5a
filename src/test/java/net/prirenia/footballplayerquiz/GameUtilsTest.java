/*
 * Checks GameUtils' level unlocking and its counts over a question table. It uses an in-memory
 * SQLite table whose rows have a question number and a guessed flag. Questions are grouped into
 * levels of fifteen numbers, so gaps in the numbering still count toward later levels.
 */
package net.prirenia.footballplayerquiz;

import android.database.sqlite.SQLiteDatabase;

import app.ui.GameUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GameUtilsTest extends AppTest {

    /** A table with question numbers 1..16 and 31, two of them guessed. */
    private static SQLiteDatabase table() {
        // A null path gives a database that lives only in memory.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table T (p_number_in_quiz integer, p_is_guessed integer)");
        for (int number = 1; number <= 16; number++) {
            // Only numbers 1 and 2 get the guessed flag 1.
            db.execSQL("insert into T values (?, ?)", new Object[]{number, number <= 2 ? 1 : 0});
        }
        db.execSQL("insert into T values (31, 0)");
        return db;
    }

    @Test
    public void mainGameOpensTheFirstTwoLevelsAtOnceAndALaterOneOnceEnoughAreGuessed() {
        assertEquals(0, GameUtils.getNumberOfQuestionsToUnlockLevel(2, 0));
        // Levels 2 and 4 of the main game both need 0 more: level 2 with nothing guessed, level 4
        // with 31 guessed.
        assertEquals(0, GameUtils.getNumberOfQuestionsToUnlockLevel(4, 31));
    }

    @Test
    public void packOpensOnlyItsFirstLevelAndNeedsSixGuessedForEachLevelBeforeIt() {
        // AppTest resets currentTable before each test, so this pack table stays in this test.
        GameUtils.currentTable = "Pack1";
        assertEquals(6, GameUtils.getNumberOfQuestionsToUnlockLevel(2, 0));
    }

    @Test
    public void countsTakeGuessedRowsAndAllRows() {
        SQLiteDatabase db = table();
        assertEquals(2, GameUtils.countGuessed(db, "T"));
        // The 16 rows plus the row numbered 31 give 17.
        assertEquals(17, GameUtils.countQuestions(db, "T"));
    }

    @Test
    public void levelsAreBlocksOfFifteenUpToTheHighestNumberAndAnEmptyTableHasNone() {
        SQLiteDatabase db = table();
        // The highest number, 31, falls in the third block of fifteen (31–45). Level 2 (16–30)
        // holds only 16, and level 3 only 31.
        assertEquals(3, GameUtils.countLevels(db, "T"));
        assertEquals(15, GameUtils.countQuestionsInLevel(1, db, "T"));
        assertEquals(1, GameUtils.countQuestionsInLevel(2, db, "T"));
        assertEquals(1, GameUtils.countQuestionsInLevel(3, db, "T"));
        db.execSQL("delete from T");
        assertEquals(0, GameUtils.countLevels(db, "T"));
    }
}
