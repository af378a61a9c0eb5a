/*
 * Static state and helpers shared by every screen. currentTable, gameMode and gameVariant are set
 * by one screen and read by the next, and several rules branch on currentTable: level unlocking
 * here and covered pictures in ImageLoader. The database helpers count a table's questions by
 * p_is_guessed and p_number_in_quiz, and the level arithmetic turns those counts into level totals
 * and unlock thresholds. The sound and analytics helpers skip or catch failures, so any screen can
 * call them.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.prirenia.footballplayerquiz.IConst;
import net.prirenia.footballplayerquiz.PairStringAndT;
import net.prirenia.footballplayerquiz.R;

/**
 * The game's shared state (which table is played, and how) and the rules and helpers every
 * screen uses.
 */
public class GameUtils {

    /**
     * The question table being played: "Player" for the main game, or one of the pack tables.
     */
    public static String currentTable = IConst.TABLE_NAME_SUBJECT;

    /**
     * Quiz mode: 1 competitive (timed, points), 2 free.
     */
    public static int gameMode = 1;

    /**
     * Quiz variant: 1 pick the name, 2 true or false, 3 several pictures.
     */
    public static int gameVariant = 1;

    /**
     * Languages the question database has a p_name_xx column for; the first is the fallback.
     */
    public static final String[] DATABASE_LANGUAGES = {"en", "ru"};

    /**
     * Sounds by number: 1 click, 2 right answer, 3 wrong answer, 4 coins, 5 congratulations.
     */
    public static final int[] SOUNDS = {0, R.raw.click, R.raw.right_answer, R.raw.wrong_answer, R.raw.coins, R.raw.congratulations};

    /**
     * Created by the first playSound and kept for the rest of the process; every loaded sample
     * lives in it.
     */
    public static SoundPool soundPool;
    /**
     * Sound number -> SoundPool sample id, for the sounds already loaded or loading.
     */
    public static final Map<Integer, Integer> soundIds = new HashMap<>();

    /**
     * A sound plays as soon as its first load completes; later calls play the loaded sample.
     * Failures are dropped: a missing sound must never stop the game.
     */
    public static synchronized void playSound(int sound, Context context) {
        try {
            if (soundPool == null) {
                // Up to four sounds can overlap; going past that stops a lower-priority stream.
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(4)
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .build();
                // The listener plays every sample whose load succeeds (status 0), which is how a
                // sound is heard on its first request.
                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                        if (status == 0) {
                            pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                        }
                    }
                });
            }
            Integer sampleId = soundIds.get(sound);
            if (sampleId == null) {
                // The sample id is stored at once, so a second call made during loading does not
                // load the sound again. A sound number beyond the SOUNDS array throws and ends in
                // the catch below.
                sampleId = soundPool.load(context.getApplicationContext(), SOUNDS[sound], 1);
                soundIds.put(sound, sampleId);
            }
            // A sample still loading does not play here; the load listener plays it.
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends an event with its parameters; each value is put by its type (int, long, double,
     * boolean, else its string).
     */
    public static void logEvent(FirebaseAnalytics analytics, String eventName, PairStringAndT<?>... params) {
        // A null analytics, as from the one-argument CoinsManager constructor, makes every event a
        // no-op.
        if (analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (PairStringAndT<?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Integer) {
                bundle.putInt(param.getFirst(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(param.getFirst(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(param.getFirst(), (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(param.getFirst(), (Boolean) value);
            } else {
                // Any other value, null included, is sent in its string form, so a null value
                // arrives as the text "null".
                bundle.putString(param.getFirst(), String.valueOf(value));
            }
        }
        analytics.logEvent(eventName, bundle);
    }

    public static int countGuessed(SQLiteDatabase db, String table) {
        // Only the flag value is bound as an argument; the table name goes into the SQL text as it
        // is.
        return (int) DatabaseUtils.longForQuery(db, "select count(*) from " + table + " where p_is_guessed = ?", new String[]{"1"});
    }

    public static int countQuestions(SQLiteDatabase db, String table) {
        return (int) DatabaseUtils.longForQuery(db, "select count(*) from " + table, null);
    }

    /**
     * Levels are blocks of 15 question numbers, so the last level is the one holding the highest
     * p_number_in_quiz. For example, 100 questions make 7 levels.
     */
    public static int countLevels(SQLiteDatabase db, String table) {
        // ifnull turns an empty table into 0, which gives 0 levels.
        int maxNumber = (int) DatabaseUtils.longForQuery(db, "select ifnull(max(p_number_in_quiz), 0) from " + table, null);
        // This is ceiling division by the level size: with a size of 15, a highest number of 16
        // gives (16+14)/15 = 2 levels.
        return (maxNumber + IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL - 1) / IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL;
    }

    /**
     * Questions whose p_number_in_quiz lies in the level's block: level 3 counts 31 to 45.
     */
    public static int countQuestionsInLevel(int level, SQLiteDatabase db, String table) {
        // first and last bound the level's block; the count is lower than the block size when
        // numbers in the block are missing from the table.
        int first = (level - 1) * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
        int last = level * IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL;
        return (int) DatabaseUtils.longForQuery(db, "select count(*) from " + table + " where p_number_in_quiz >= ? and p_number_in_quiz <= ?",
                new String[]{String.valueOf(first), String.valueOf(last)});
    }

    /**
     * How many more questions of the table must be guessed before the level opens; 0 means open.
     * The main game opens levels 1 and 2 at once and level n at (n-1)*10 guessed; a pack opens
     * level 1 at once and level n at (n-1)*6 guessed.
     */
    public static int getNumberOfQuestionsToUnlockLevel(int level, int guessedInTable) {
        int openAtStart = isPackMode() ? IConst.NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK : IConst.NUMBER_OF_UNLOCKED_LEVELS_AT_START;
        if (level <= openAtStart) {
            return 0;
        }
        int perLevel = isPackMode() ? IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK : IConst.NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL;
        // Example with 6 per level in packs: level 4 needs 18 guessed, so 11 guessed returns 7,
        // and 20 guessed is clamped to 0.
        return Math.max(0, (level - 1) * perLevel - guessedInTable);
    }

    /**
     * Question numbers 1..15 are level 1, 16..30 level 2, and so on.
     */
    public static int getLevelNumber(int questionNumber) {
        // Integer division groups the numbers into blocks: with 15 per level, 15 gives 1 and 16
        // gives 2.
        return (questionNumber - 1) / IConst.MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
    }

    public static boolean isPackMode() {
        // True only when currentTable equals one of the pack table names; the main game table
        // gives false.
        return Arrays.asList(IConst.TABLE_NAMES_PACKS).contains(currentTable);
    }

    /**
     * The language of the questions, as the suffix of the p_name_xx column: the question-language
     * setting, else the device language, when the database has it; otherwise English.
     */
    public static String getLanguageCode(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String chosen = preferences.getString(IConst.PREF_QUESTIONS_LANGUAGE, null);
        // A stored choice the database lacks, such as "de", is ignored, and the device language is
        // tried next.
        if (chosen != null && Arrays.asList(DATABASE_LANGUAGES).contains(chosen)) {
            return chosen;
        }
        String device = Locale.getDefault().getLanguage();
        if (Arrays.asList(DATABASE_LANGUAGES).contains(device)) {
            return device;
        }
        return DATABASE_LANGUAGES[0];
    }

    public static boolean isSignedInToGooglePlayGames(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of an active network both count as offline.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Milliseconds the quiz shows the answer before the next question.
     */
    public static int getAnswerDelay(Context context) {
        // The context is not read; the delay is fixed.
        return 2000;
    }
}
