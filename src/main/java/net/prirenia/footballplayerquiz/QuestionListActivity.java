/*
 * Shows one level's questions as a grid-like list and lets the player step between levels.
 * onCreate opens the database, wires the buttons and reads the starting level from the intent.
 * onResume then calls populateList, which rebuilds the rows from the current table each time the
 * screen comes to the foreground. Level changes go through navigationClickListener, which only
 * moves to a level that is in range and unlocked. The database stays open until onDestroy closes
 * it.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.CoinsManager;
import app.ui.DatabaseHelper;
import app.ui.GameUtils;
import app.ui.QuestionItem;
import app.ui.QuestionRowAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class QuestionListActivity extends AppCompatActivity implements IConst {
    public CoinsManager accessChecker;
    public SQLiteDatabase database;
    public DatabaseHelper databaseHelper;
    public ImageButton nextLevelButton;
    public ImageButton previousLevelButton;
    public ListView questionListView;
    public TextView levelNumberTextView;
    public FloatingActionButton reloadImagesButton;
    public int levelNumber;
    public Animation shakeAnimation;
    public int questionCount;

    public View.OnClickListener navigationClickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {

            // Starts from the current level, so a view that is neither arrow re-checks the current
            // level without moving.
            int newLevelNumber = QuestionListActivity.this.levelNumber;
            if (view == QuestionListActivity.this.previousLevelButton) {
                newLevelNumber--;
            } else if (view == QuestionListActivity.this.nextLevelButton) {
                newLevelNumber++;
            }

            // a level is reachable when it is unlocked by access rights or by completing the previous ones
            if ((newLevelNumber >= 1 && newLevelNumber <= GameUtils.countLevels(QuestionListActivity.this.database, GameUtils.currentTable))
                    && (!GameUtils.isPackMode() && QuestionListActivity.this.accessChecker.areAllLevelsUnlock() || GameUtils.getNumberOfQuestionsToUnlockLevel(newLevelNumber, GameUtils.countGuessed(QuestionListActivity.this.database, GameUtils.currentTable)) == 0)) {
                // Since && binds tighter than ||, the unlock-all access counts only outside pack
                // mode; otherwise no questions may still be needed to unlock the level. The range
                // check guards both paths, so pressing previous on level 1 gives 0, which fails
                // and plays the error sound and shake.
                GameUtils.playSound(1, QuestionListActivity.this.getApplicationContext());
                QuestionListActivity.this.levelNumber = newLevelNumber;
                QuestionListActivity.this.populateList();
                return;
            }
            // Rejected moves leave levelNumber and the list untouched.
            GameUtils.playSound(3, QuestionListActivity.this.getApplicationContext());
            view.startAnimation(QuestionListActivity.this.shakeAnimation);
        }
    };

    public final void populateList() {
        this.levelNumberTextView.setText(getString(R.string.level_name) + " " + Integer.toString(this.levelNumber));
        ArrayList<QuestionItem[]> questionRows = new ArrayList<>();
        // Rows are the level's question count divided by 3, rounded up; for example 10 questions
        // give 4 rows.
        int rowCount = (int) Math.ceil(GameUtils.countQuestionsInLevel(this.levelNumber, this.database, GameUtils.currentTable) / 3.0d);
        for (int i = 0; i < rowCount; i++) {
            QuestionItem[] row = new QuestionItem[NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW];
            for (int j = 0; j < NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW; j++) {
                // Levels take consecutive blocks of MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL quiz
                // numbers starting at 1. Within a block, row i, column j is i times the row width
                // plus j plus 1.
                int numberInQuiz = (i * NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW) + ((this.levelNumber - 1) * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL) + 1 + j;
                // Numbers past the table's total question count leave null cells, so the adapter
                // must accept a partly empty final row.
                if (numberInQuiz <= this.questionCount) {
                    int questionId;
                    boolean isGuessed;
                    // Runs one query per cell, keyed by the quiz number, and reads the first
                    // matching row.
                    Cursor cursor = this.database.rawQuery("select p_id, p_is_guessed from " + GameUtils.currentTable + " where " + "p_number_in_quiz" + " = " + Integer.toString(numberInQuiz), null);
                    cursor.moveToFirst();
                    questionId = cursor.getInt(0);
                    // Only a stored 1 counts as guessed; any other value shows as not guessed.
                    isGuessed = cursor.getInt(1) == 1;
                    cursor.close();
                    row[j] = new QuestionItem(questionId, numberInQuiz, isGuessed);
                } else {
                    row[j] = null;
                }
            }
            questionRows.add(row);
        }
        // Builds a fresh adapter on each call, handing it the activity and the reload button.
        QuestionRowAdapter questionListAdapter = new QuestionRowAdapter(questionRows, this, this, this.reloadImagesButton);
        this.questionListView.setAdapter(questionListAdapter);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title and goes fullscreen before setContentView. The action bar is then
        // hidden, and any failure to hide it is ignored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try {
            getSupportActionBar().hide();
        } catch (Exception ex) {
        }
        setContentView(R.layout.activity_question_list);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // This connection serves every query on this screen and is closed only in onDestroy.
        this.databaseHelper = new DatabaseHelper(this, "players3.db");
        this.database = this.databaseHelper.openDatabase();

        ((ImageButton) findViewById(R.id.backToLevelListImageButton)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GameUtils.playSound(1, QuestionListActivity.this.getApplicationContext());
                // Closes this screen without changing any level state.
                QuestionListActivity.this.finish();
            }
        });

        this.levelNumberTextView = (TextView) findViewById(R.id.levelNumberTextView);

        this.previousLevelButton = (ImageButton) findViewById(R.id.previousLevelImageButton);
        this.previousLevelButton.setOnClickListener(this.navigationClickListener);

        this.nextLevelButton = (ImageButton) findViewById(R.id.nextLevelImageButton);
        this.nextLevelButton.setOnClickListener(this.navigationClickListener);

        this.questionListView = (ListView) findViewById(R.id.questionListListView);


        this.reloadImagesButton = (FloatingActionButton) findViewById(R.id.reloadImagesInQuestionListFloatingActionButton);
        this.reloadImagesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameUtils.playSound(1, QuestionListActivity.this.getApplicationContext());
                // Hides the reload button before the list is rebuilt with a new adapter.
                QuestionListActivity.this.reloadImagesButton.hide();
                QuestionListActivity.this.populateList();
            }
        });

        // default = first level
        this.levelNumber = getIntent().getIntExtra("level_number", 1);

        this.shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        // The total is read once here and used as the upper bound for quiz numbers in
        // populateList.
        this.questionCount = GameUtils.countQuestions(this.database, GameUtils.currentTable);
        // Used by the navigation listener to check whether all levels are unlocked.
        this.accessChecker = new CoinsManager(this);
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        try {
            // Close errors are ignored so that teardown always finishes.
            this.databaseHelper.close();
        } catch (Exception e) {
        }
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        // Rebuilding here re-reads each question's guessed flag, so the list shows the current
        // database state whenever the screen returns.
        populateList();
    }
}
