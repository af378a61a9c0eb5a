/*
 * Supplies the app's prepopulated SQLite database. The constructor fills the static path fields
 * and then calls openDatabase, which tests whether the file opens read-only. If it does not,
 * copyFromAssets first reads guess flags and game states from the newest older database it can
 * open. It then writes the bundled asset over the target file and replays that saved data into the
 * new tables by row position. The read-write handle is cached in database and reused until close
 * releases it. buildDbPath reads the static fields, so a helper must be constructed before any
 * path is built.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import net.prirenia.footballplayerquiz.IConst;

public class DatabaseHelper extends SQLiteOpenHelper {

  /**
   * Context used to open the bundled asset in copyFromAssets.
   */
  public final Context appContext;
  /**
   * Static, so it holds the file name from the most recently constructed helper; openDatabase,
   * copyFromAssets and the path building all read it.
   */
  public static String dbFileName;
  /**
   * Cached read-write handle; while it is null, each openDatabase call repeats the existence
   * probe.
   */
  public SQLiteDatabase database;
  /**
   * Fixed databases folder under the package's data directory, used by buildDbPath below Android
   * P.
   */
  public static String dbDirectoryPath;
  /**
   * Databases folder derived from Context.getDatabasePath, ending in a slash, used by buildDbPath
   * from Android P on.
   */
  public static String dbFolder;

  /**
   * Returns the cached handle, or on the first call probes the file, copies from assets if the
   * probe failed, then opens read-write. A copy IOException is rethrown as an Error, so a failed
   * copy ends the call instead of returning a handle.
   */
  public SQLiteDatabase openDatabase() {
    String dbPath = buildDbPath(dbFileName);
    if (database == null) {
      SQLiteDatabase checkDB = null;
      try {
        // The read-only open serves only as an existence probe; the handle is closed right after,
        // and a failure leaves checkDB null.
        checkDB = SQLiteDatabase.openDatabase(buildDbPath(dbFileName), null, SQLiteDatabase.OPEN_READONLY);
      } catch (SQLException e) {
        Log.e(DatabaseHelper.class.toString(), "Error while checking db");
      }
      if (checkDB != null) {
        checkDB.close();
      }

      boolean dbExist = checkDB != null;
      if (!dbExist) {
        // getReadableDatabase makes SQLiteOpenHelper create the databases folder and file, so
        // FileOutputStream in copyFromAssets has a folder to write into; onCreate is empty, so the
        // file holds no tables until the copy.
        this.getReadableDatabase();
        try {
          copyFromAssets();
        } catch (IOException e) {
          Log.e(DatabaseHelper.class.toString(), "Copying error");
          throw new Error("Error copying database!");
        }
      } else {
        Log.i(DatabaseHelper.class.toString(), "Database already exists");
      }
      // Opens the same path that the probe and the copy used.
      database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }
    return database;
  }

  public DatabaseHelper(Context contextApp, String fileName) {
    // Version 1 with no cursor factory; onCreate and onUpgrade are empty, so the schema comes only
    // from the copied asset.
    super(contextApp, fileName, null, 1);
    this.appContext = contextApp;
    dbFileName = fileName;

    // Only used below Android P; see buildDbPath.
    dbDirectoryPath =
        String.format(
            "//data//data//%s//databases//", contextApp.getPackageName());

    // getDatabasePath of any name returns the databases folder plus that name, so cutting at the
    // last slash leaves the folder, e.g. .../databases/testname becomes .../databases, and the
    // next lines add the slash back.
    dbFolder = appContext.getDatabasePath("testname").getAbsolutePath();
    dbFolder = dbFolder.substring(0, dbFolder.lastIndexOf("/"));
    dbFolder += "/";

    // Must run last, because it relies on all three static path fields set above.
    openDatabase();
  }

  /**
   * This function copies the prepopulated database to the application directory of app and carries
   * over the user's progress from an old database, if one exists.
   */
  public final void copyFromAssets() throws IOException {
    // One slot per pack table, indexed like IConst.TABLE_NAMES_PACKS; a slot stays null when its
    // table is missing, empty or unreadable, and the replay loop below skips null slots.
    ArrayList<Integer>[] oldUserLevel = new ArrayList[IConst.TABLE_NAMES_PACKS.length];
    ArrayList<String>[] oldUserProgress = new ArrayList[IConst.TABLE_NAMES_PACKS.length];

    // progress from the single Player table of the old database
    ArrayList<Integer> oldPlayerTableLevel = null;
    ArrayList<String> oldPlayerTableProgress = null;
    // game states are copied only when the old database is newer than players2.db
    boolean isOldDataFromOldBundle = true;
    SQLiteDatabase oldDb = null;
    try {
      // Walks the old names from last to first and stops at the first that opens, so a later entry
      // in PREVIOUS_DB_NAMES takes priority.
      for (int i = IConst.PREVIOUS_DB_NAMES.length - 1; i >= 0; i--) {
        try {
          oldDb = SQLiteDatabase.openDatabase(buildDbPath(IConst.PREVIOUS_DB_NAMES[i]), null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
          Log.e(
              DatabaseHelper.class.toString(), "Error while opening old db or There is no old db");
        }
        if (oldDb != null) {
          // True only when the found file's index is above that of players2.db, e.g. with
          // players2.db at index 1, a file found at index 2 gives true and one at index 1 gives
          // false; if players2.db is not listed, indexOf gives -1 and any found file counts as
          // newer.
          isOldDataFromOldBundle = i > Arrays.asList(IConst.PREVIOUS_DB_NAMES).indexOf("players2.db");
          break;
        }
      }
      // A failure in the Player query jumps to the outer catch and skips every pack table, but the
      // asset copy below still runs.
      if (oldDb != null) {
        // read the user's progress from the old database
        Cursor cursor =
                oldDb.rawQuery(
                        "select p_is_guessed, p_current_game_state from Player order by p_id", null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the Player lists
        // stay null and nothing is carried over for that table.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
          oldPlayerTableLevel = new ArrayList<>();
          oldPlayerTableProgress = new ArrayList<>();
          do {
            oldPlayerTableLevel.add(cursor.getInt(0));
            oldPlayerTableProgress.add((cursor.getString(1)));
          } while (cursor.moveToNext());
        }

        cursor.close();
        // Each pack table is read on its own; an exception here only nulls that table's slots.
        for (int i = 0; i < IConst.TABLE_NAMES_PACKS.length; i++) {
          try {
            Cursor tableCursor =
                    oldDb.rawQuery(
                            "select p_is_guessed, p_current_game_state from "
                                    + IConst.TABLE_NAMES_PACKS[i]
                                    + " order by p_id",
                            null);
            tableCursor.moveToFirst();
            if (!tableCursor.isAfterLast()) {
              oldUserLevel[i] = new ArrayList<>();
              oldUserProgress[i] = new ArrayList<>();
              do {
                oldUserLevel[i].add(tableCursor.getInt(0));
                oldUserProgress[i].add((tableCursor.getString(1)));
              } while (tableCursor.moveToNext());
            } else {
              oldUserLevel[i] = null;
              oldUserProgress[i] = null;
            }
            tableCursor.close();
          } catch (Exception ignored) {
            oldUserLevel[i] = null;
            oldUserProgress[i] = null;
          }
        }
        oldDb.close();
      }
    } catch (Exception e) {
      Log.e(DatabaseHelper.class.toString(), "Error while work with old db");
      if (oldDb != null) {
        oldDb.close();
      }
    }

    // The asset and the target file share the name dbFileName, and the copy overwrites whatever
    // file is at the target path.
    InputStream myInput = appContext.getAssets().open(dbFileName);
    String outFileName = buildDbPath(dbFileName);

    OutputStream myOutput = new FileOutputStream(outFileName);
    // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
    byte[] buffer = new byte[1024];
    int length;
    while ((length = myInput.read(buffer)) > 0) {
      myOutput.write(buffer, 0, length);
    }
    myOutput.close();
    myInput.close();

    // Rows are matched by position: the k-th old row in p_id order updates p_id k, so the third
    // old row writes to p_id 3 even if the old ids had gaps.
    if (oldPlayerTableLevel != null && oldPlayerTableProgress != null) {
      SQLiteDatabase db = null;
      try {
        db = SQLiteDatabase.openDatabase(buildDbPath(dbFileName), null, SQLiteDatabase.OPEN_READWRITE);
      } catch (Exception e) {
        Log.e(DatabaseHelper.class.toString(), "Error while opening new db");
      }

      try {
        if (db != null) {
          for (int i = 1; i <= oldPlayerTableLevel.size(); i++) {
            // Zero levels are skipped, leaving the new row's own value in place.
            if (oldPlayerTableLevel.get(i - 1) != 0) {
              db.execSQL(
                      "update Player set p_is_guessed = "
                              + oldPlayerTableLevel.get(i - 1)
                              + " where p_id = "
                              + i);
            }
          }
          // Game states are restored only from databases newer than players2.db, while guess flags
          // are restored from any old database.
          if (isOldDataFromOldBundle) {
            for (int i = 1; i <= oldPlayerTableProgress.size(); i++) {
              // Null and empty states are skipped.
              if (oldPlayerTableProgress.get(i - 1) != null
                      && !oldPlayerTableProgress.get(i - 1).equals("")) {
                // The state is passed as a bound argument, while the id is appended to the SQL
                // text.
                db.execSQL(
                        "update Player set p_current_game_state = ? where p_id = "
                                + i,
                        new Object[] {oldPlayerTableProgress.get(i - 1)});
              }
            }
          }
          db.close();
        }
      } catch (Exception e) {
        Log.e(
                DatabaseHelper.class.toString(), "Error while copying progress of the user in new db");
        // Returning here skips all pack tables; the copied file and any updates already run
        // remain.
        return;
      }
    }

    // Same positional replay for each pack table, each with its own open and close of the new
    // file.
    for (int i = 0; i < IConst.TABLE_NAMES_PACKS.length; i++) {
      if (oldUserLevel[i] != null && oldUserProgress[i] != null) {
        SQLiteDatabase db = null;
        try {
          db = SQLiteDatabase.openDatabase(buildDbPath(dbFileName), null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
          Log.e(DatabaseHelper.class.toString(), "Error while opening new db");
        }

        try {
          if (db != null) {
            for (int j = 1; j <= oldUserLevel[i].size(); j++) {
              if (oldUserLevel[i].get(j - 1) != 0) {
                db.execSQL(
                        "update "
                                + IConst.TABLE_NAMES_PACKS[i]
                                + " set p_is_guessed = "
                                + oldUserLevel[i].get(j - 1)
                                + " where p_id = "
                                + j);
              }
            }

            if (isOldDataFromOldBundle) {
              for (int j = 1; j <= oldUserProgress[i].size(); j++) {
                if (oldUserProgress[i].get(j - 1) != null && !oldUserProgress[i].get(j - 1).equals("")) {
                  db.execSQL(
                          "update "
                                  + IConst.TABLE_NAMES_PACKS[i]
                                  + " set p_current_game_state = ? where p_id = "
                                  + j,
                          new Object[] {oldUserProgress[i].get(j - 1)});
                }
              }
            }
            db.close();
          }
        } catch (Exception e) {
          Log.e(DatabaseHelper.class.toString(), "Error while copying progress of the user in new db");
          // Returning here also stops all later pack tables.
          return;
        }
      }
    }
  }

  /**
   * Empty because the tables come from the asset copy, not from SQL run here.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {}

  @Override
  public synchronized void close() {
    if (database != null) database.close();
    super.close();
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
    db.disableWriteAheadLogging();
  }

  /**
   * Appends dbName directly to the folder with no separator added, which is why both folder fields
   * end in a slash.
   */
  public final String buildDbPath(String dbName) {
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? dbFolder : dbDirectoryPath) + dbName;
  }
}
