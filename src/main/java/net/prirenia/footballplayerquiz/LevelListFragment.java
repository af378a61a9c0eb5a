/*
 * Shows the list of levels of the main quiz, with the overall guessed/total count and a back
 * button that finishes the hosting activity. Each time the fragment resumes, it rebuilds the list
 * from the database of the hosting GameModesActivity. It counts guessed questions per level,
 * decides each level's unlock requirement, then hands Level objects to LevelListAdapter. The
 * scroll position saved in onPause is reapplied after the new adapter is set, so returning from a
 * level keeps the user's place.
 */
package net.prirenia.footballplayerquiz;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.ui.CoinsManager;
import app.ui.GameUtils;
import app.ui.LevelListAdapter;

//fragment with list of levels is shown when user selected main game mode in GameModesActivity

public class LevelListFragment extends Fragment implements IConst
{
    private CoinsManager coinsAndPaymentsManager; //object for managing coins balance and google play billing
    private ListView levelListListView;//listview of levels
    private Parcelable listViewState = null; //to restore scroll position of levelListListView
    private TextView currentNumberOfGuessedQuestionsTextView;
    private ImageButton backToMainMenuImageButton;//навигационная кнопка для возврата в меню игры

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        View fragmentView = layoutInflater.inflate(R.layout.fragment_level_list, container, false);
        backToMainMenuImageButton = fragmentView.findViewById(R.id.backToMainMenuImageButton);
        backToMainMenuImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                GameUtils.playSound(1, getActivity().getApplicationContext());
                getActivity().finish(); //return to GameModesActivity
            }
        });
        currentNumberOfGuessedQuestionsTextView = fragmentView.findViewById(R.id.currentNumberOfGuessedQuestionsTextView);
        levelListListView = fragmentView.findViewById(R.id.levelListListView);
        // The manager is created here because the fragment lifecycle runs onCreateView before
        // onResume, so loadLevelList finds it set.
        coinsAndPaymentsManager = new CoinsManager(getActivity());
        return fragmentView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume picks up questions guessed while another screen was in front.
        loadLevelList();
    }

    @Override
    public void onPause()
    {
        try
        {
            // Saving here and restoring at the end of loadLevelList keeps the scroll position,
            // which setting a new adapter would otherwise reset.
            listViewState = levelListListView.onSaveInstanceState();
        }
        catch (Exception ignored) {}
        super.onPause();
    }

    public synchronized void loadLevelList() //loading levels for listview
    {
        // GameUtils.currentTable is static and shared, so this makes the main subject table
        // current for GameUtils before any counting.
        GameUtils.currentTable = TABLE_NAME_SUBJECT;
        // The cast requires the fragment to be hosted by GameModesActivity, whose open database is
        // reused instead of opening one here.
        SQLiteDatabase database = ((GameModesActivity)getActivity()).getDatabase(); //get database
        int currentNumberOfGuessedQuestions = GameUtils.countGuessed(database, GameUtils.currentTable);
        currentNumberOfGuessedQuestionsTextView.setText(currentNumberOfGuessedQuestions + "/" +
                GameUtils.countQuestions(database, GameUtils.currentTable));
        ArrayList<Level> levels = new ArrayList<>(); //array with levels
        Cursor c;//объект для хранения результатов запроса к БД
        int maxLevelNumber, i, numberOfQuestions, numberOfGuessedQuestions, numberOfQuestionsToUnlockLevel;
        maxLevelNumber = GameUtils.countLevels(database, GameUtils.currentTable); //get number of levels
        for(i = 1; i <= maxLevelNumber; i++)
        {   //get number of guessed questions in current level
            // Counts guessed rows whose quiz number falls in level i's block of
            // MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL; for i = 2 the range is 16 to 30. A count query
            // returns one row, so moveToFirst and getInt(0) read the result.
            c = database.rawQuery("select count(*) from " + GameUtils.currentTable + " where p_is_guessed = 1" + //name of current table in db and condition
                    " and p_number_in_quiz >= " + ((i - 1) * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1) +
                    " and p_number_in_quiz <= " + i * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL, null);
            c.moveToFirst();
            numberOfGuessedQuestions = c.getInt(0);
            c.close();
            numberOfQuestions = GameUtils.countQuestionsInLevel(i, database, GameUtils.currentTable);
            // When all levels are unlocked outside pack mode, every level gets 0, which
            // Level.isAvailable treats as open. Otherwise the requirement is computed from the
            // level number and the overall guessed count.
            if(GameUtils.isPackMode() || !coinsAndPaymentsManager.areAllLevelsUnlock()) //if a pack is being guessed or not all levels are unlocked
            {
                numberOfQuestionsToUnlockLevel = GameUtils.getNumberOfQuestionsToUnlockLevel(i, currentNumberOfGuessedQuestions);
            }
            else
            {
                numberOfQuestionsToUnlockLevel = 0;
            }
            levels.add(new Level(i, numberOfQuestions, numberOfGuessedQuestions, numberOfQuestionsToUnlockLevel));
        }
        LevelListAdapter customAdapterForLevelListListView = new LevelListAdapter(
                levels,
                getActivity(),
                this.getResources().getIntArray(R.array.level_list_background_colors)
        );
        levelListListView.setAdapter(customAdapterForLevelListListView);
        try
        {
            if(listViewState != null)
            {
                levelListListView.onRestoreInstanceState(listViewState);
            }
        }
        catch (Exception ignored) {}
    }
}
