/*
 * Builds the level list for the question table named by GameUtils.currentTable, and shows how many
 * questions are guessed in total. onCreate opens players3.db, finds the views and creates a
 * CoinsManager; onResume then queries the database to build one Level per level and hands them,
 * with background colors, to a new LevelListAdapter. onPause saves the ListView scroll state into
 * listState, and the next onResume restores it after setting the adapter, so the position survives
 * returning from a level. onDestroy closes the database helper.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.CoinsManager;
import app.ui.DatabaseHelper;
import app.ui.GameUtils;
import app.ui.LevelListAdapter;

public class LevelListActivity extends AppCompatActivity implements IConst {

    public TextView guessedQuestionsTextView;
    public ListView levelListView;
    /**
     * Stays null until the first onPause, so the first onResume skips restoring a scroll position.
     */
    public Parcelable listState = null;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public CoinsManager coinManager;

    @Override
    public void onResume() {
        super.onResume();


        synchronized (this)
        {

            // This whole-table guessed count fills the header and is also passed into every
            // level's unlock threshold below.
            int guessedQuestions = GameUtils.countGuessed(database, GameUtils.currentTable);
            int allQuestions = GameUtils.countQuestions(database, GameUtils.currentTable);
            guessedQuestionsTextView.setText(guessedQuestions + "/" + allQuestions);

            // Список объектов "данные по уровню"
            ArrayList<Level> values = new ArrayList<Level>();

            // Получаем список уровней из базы
            Cursor cursor = null;

            // Заполняем у каждого уровня кол-во угаданных и количество нужно для разблокировки
            int guessedOnLevel;
            int requiredGuessedOnLevel;
            // Levels are numbered from 1, and level i covers p_number_in_quiz from (i-1)*MAX+1 to
            // i*MAX; with a limit of 20, for example, level 3 covers 41 to 60.
            int levels = GameUtils.countLevels(database, GameUtils.currentTable);
                    for(int i = 1; i <= levels; i++) {
                        cursor = database.rawQuery(
                                "select count(*) from " + GameUtils.currentTable + " where p_is_guessed = 1 and p_number_in_quiz >= " + ((i - 1) * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1)
                                        + " and p_number_in_quiz <= " + i * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL, null
                        );
                        // count(*) always yields exactly one row, so moveToFirst succeeds and
                        // getInt(0) reads 0 when nothing in the range is guessed; each cursor is
                        // closed before the next iteration opens another.
                        cursor.moveToFirst();
                        guessedOnLevel = cursor.getInt(0);
                        cursor.close();

                        // Reset on every iteration so one level's threshold never carries over to
                        // the next.
                        requiredGuessedOnLevel = 0;
                        // A threshold is computed for non-premium users, and for anyone while
                        // isPackMode() is true. Only a premium user without that flag keeps 0.
                        if ((GameUtils.isPackMode() || !coinManager.areAllLevelsUnlock())) {
                            requiredGuessedOnLevel = GameUtils.getNumberOfQuestionsToUnlockLevel(i, guessedQuestions);
                        }

                        // The level's total comes from countQuestionsInLevel rather than from the
                        // size of the number range used in the query above.
                        values.add(new Level(
                                i,
                                GameUtils.countQuestionsInLevel(i, database, GameUtils.currentTable),
                                guessedOnLevel,
                                requiredGuessedOnLevel
                        ));
                    }

            // Список цветов для фона левела
            int[] overlayColors = getResources().getIntArray(R.array.level_list_background_colors);

            // Установка адаптера
            LevelListAdapter adapter = new LevelListAdapter(values, this, overlayColors);
            // A fresh adapter is set on every resume, so the saved listState is restored only
            // afterwards to apply to the new rows.
            levelListView.setAdapter(adapter);

            // Восстанавливаем позицию скроллинга
            try {
                // Any failure while restoring is swallowed, leaving the list at its default
                // position.
                if (listState != null) levelListView.onRestoreInstanceState(listState);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, which is why this
        // block comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try { getSupportActionBar().hide(); } catch(Exception e) {}

        setContentView(R.layout.activity_level_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The database opened here is queried in every onResume and closed in onDestroy.
        dbHelper = new DatabaseHelper(this, "players3.db");
        database = dbHelper.openDatabase();

        ImageButton backToMainMenuButton = (ImageButton) findViewById(R.id.backToMainMenuImageButton);
        backToMainMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameUtils.playSound(1, getApplicationContext());
                finish();
            }
        });

        guessedQuestionsTextView = (TextView) findViewById(R.id.currentNumberOfGuessedQuestionsTextView);
        levelListView = (ListView) findViewById(R.id.levelListListView);

        // onResume asks coinManager whether all levels are unlocked when it computes thresholds.
        coinManager = new CoinsManager(LevelListActivity.this);
    }

    // Уничтожаемся
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            dbHelper.close();
        } catch (Exception e) { }
    }

    // Сохраняем положение скроллинга
    @Override
    public void onPause() {
        try {
            // The state is saved before super.onPause; if saving fails, listState keeps its
            // previous value.
            listState = levelListView.onSaveInstanceState();
        } catch (Exception e) { }
        super.onPause();
    }

}
