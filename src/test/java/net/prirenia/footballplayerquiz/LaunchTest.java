/*
 * Checks how DatabaseHelper prepares the app database. It copies the bundled database once, and
 * when older database files are present it carries their guessed flags over, taking saved games
 * only from files named after a cutoff. olderDatabase writes such a file with Player and Pack2
 * tables of five rows each. The tests then open the helper or launch the main menu and count rows.
 */
package net.prirenia.footballplayerquiz;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import app.ui.DatabaseHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    /** An older install's database: rows 1..guessed of Player and row 1 of Pack2 guessed, with a saved game. */
    private static void olderDatabase(String name, int guessed) {
        // The file goes into the app's database directory, which the tests create first through
        // the parent of getDatabasePath.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context().getDatabasePath(name), null);
        for (String table : new String[]{"Player", "Pack2"}) {
            old.execSQL("create table " + table + " (p_id integer primary key, p_is_guessed integer, p_current_game_state text)");
            for (int id = 1; id <= 5; id++) {
                old.execSQL("insert into " + table + " values (?, ?, ?)",
                        new Object[]{id, id <= (table.equals("Player") ? guessed : 1) ? 1 : 0, "A#1#3#_###V###11"});
            }
        }
        old.close();
    }

    private static long count(SQLiteDatabase db, String sql) {
        return DatabaseUtils.longForQuery(db, sql, null);
    }

    @Test
    public void menuShowsProgressCarriedOverFromAnOlderDatabaseAndTheCoins() {
        context().getDatabasePath("x").getParentFile().mkdirs();
        olderDatabase("players1.db", 3);
        MainMenuActivity menu = launch();
        // 3 of 45 is 6.67 percent, shown as 6%, so the percentage is cut down rather than rounded.
        assertEquals("3/45", ((TextView) menu.findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView)).getText().toString());
        assertEquals("6%", menu.percentageTextView.getText().toString());
        assertEquals(6, menu.progressBar.getProgress());
        // 100 to start with, and the daily bonus of the first start.
        assertEquals(150, menu.coinManager.coins);
        assertTrue(texts(menu.getWindow().getDecorView()).contains("150"));
    }

    @Test
    public void withoutAnOlderFileTheAssetIsCopiedOnceAndThenKept() {
        SQLiteDatabase db = new DatabaseHelper(context(), IConst.DB_NAME).openDatabase();
        // A fresh copy has 45 Player rows and 20 Pack7 rows, none of them guessed.
        assertEquals(45, count(db, "select count(*) from Player"));
        assertEquals(20, count(db, "select count(*) from Pack7"));
        assertEquals(0, count(db, "select count(*) from Player where p_is_guessed != 0"));
        db.execSQL("update Player set p_is_guessed = 1 where p_id = 7");
        db.close();
        db = new DatabaseHelper(context(), IConst.DB_NAME).openDatabase();
        // Reopening still sees p_id 7 guessed, so the bundled database is not copied over the
        // existing file again.
        assertEquals(1, count(db, "select p_is_guessed from Player where p_id = 7"));
    }

    @Test
    public void progressComesFromTheLatestOlderFileWithoutSavedGames() {
        context().getDatabasePath("x").getParentFile().mkdirs();
        olderDatabase("players000.db", 1);
        olderDatabase("players2.db", 4);
        SQLiteDatabase db = new DatabaseHelper(context(), IConst.DB_NAME).openDatabase();
        // Both older files exist. 4 guessed comes from players2.db, not the 1 from players000.db,
        // so players2.db is the one carried over.
        assertEquals(4, count(db, "select count(*) from Player where p_is_guessed = 1"));
        // A sum of 1 shows that only Pack2 row 1 was carried as guessed.
        assertEquals(1, count(db, "select sum(p_id) from Pack2 where p_is_guessed = 1"));
        // players2.db and the names before it carry no saved games (PREVIOUS_DB_NAME_DO_NOT_COPY_CURRENT_GAME_STATE_COLUMN).
        assertEquals(0, count(db, "select count(*) from Player where p_current_game_state != ''"));
        assertEquals(45, count(db, "select count(*) from Player"));
    }
}
