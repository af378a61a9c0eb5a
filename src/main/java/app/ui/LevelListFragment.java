/*
 * Shows the level list for the questions table named Player: each time the fragment resumes it
 * recounts progress from the host activity's database, rebuilds Level objects and installs a fresh
 * LevelListAdapter. The list's scroll state is saved in onPause and reapplied after the new
 * adapter is set in onResume, so returning to this screen keeps the user's place. The host must be
 * a GameModesActivity, since onResume reads its database field through a cast.
 */
package app.ui;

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

import net.prirenia.footballplayerquiz.GameModesActivity;
import net.prirenia.footballplayerquiz.IConst;
import net.prirenia.footballplayerquiz.Level;
import net.prirenia.footballplayerquiz.R;

public class LevelListFragment extends Fragment implements IConst {

    // UI
    public ListView levelListView;
    public TextView levelCountText;

    /**
     * Created in onCreateView and read in onResume to decide whether level locks apply;
     * onCreateView runs before onResume in the fragment lifecycle.
     */
    public CoinsManager purchaseManager;

    /**
     * Holds the ListView state between onPause and the next onResume; it stays null until the
     * first pause, so the first display restores nothing.
     */
    public Parcelable listState = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_level_list, container, false);

        // Exiting from this activity by back button
        ImageButton backToMainMenuImageButton = (ImageButton) rootView.findViewById(R.id.backToMainMenuImageButton);
        backToMainMenuImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getActivity().getApplicationContext());
                getActivity().finish();
            }
        });

        levelCountText = (TextView) rootView.findViewById(R.id.currentNumberOfGuessedQuestionsTextView);
        levelListView = (ListView) rootView.findViewById(R.id.levelListListView);

        purchaseManager = new CoinsManager(getActivity());

        return(rootView);
    }

    @Override
    public void onPause() {
        try {
            // Any exception while saving is ignored, leaving the previously saved state in place.
            listState = levelListView.onSaveInstanceState();
        } catch (Exception e) {}
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        synchronized(this) {

            // Sets the shared static table name before any query, because every count below reads
            // GameUtils.currentTable.
            GameUtils.currentTable = "Player";
            SQLiteDatabase db = ((GameModesActivity) getActivity()).database;

            // Preparing the information about the current progress
            int guessedCount = GameUtils.countGuessed(db, GameUtils.currentTable);
            // The header shows guessed over total for the whole table, for example 34/120.
            levelCountText.setText(guessedCount + "/" + GameUtils.countQuestions(db, GameUtils.currentTable));

            // Preparing the list of levels for displaying them
            int numberOfLevels = GameUtils.countLevels(db, GameUtils.currentTable);
            ArrayList<Level> levelList = new ArrayList<>();

            for (int i = 1; i <= numberOfLevels; i++) {

                // Counting the number of guessed questions on this level
                int guessedInLevel = 0;

                // Each level covers a block of quiz numbers: with a per-level size of 10, level 3
                // counts guessed rows numbered 21 through 30.
                Cursor c = db.rawQuery("select count(*) from " + GameUtils.currentTable + " where p_is_guessed = 1 and " +
                        "p_number_in_quiz >= " + (1 + (i - 1) * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL) + " and " +
                        "p_number_in_quiz <= " + (i * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL), null);

                // Retrieving the number of players which correspond to query
                c.moveToFirst();
                // count(*) yields exactly one row, so moveToFirst followed by column 0 gives the
                // level's guessed count.
                guessedInLevel = c.getInt(0);
                c.close();

                // Calculating time to unlock level (if not actual time to unlock = 0)
                int questionsToUnlock = 0;

                // Locks are computed only in pack mode or when not all levels are unlocked by
                // purchase; otherwise questionsToUnlock stays 0 and the adapter shows every level
                // as open.
                if(GameUtils.isPackMode() || !purchaseManager.areAllLevelsUnlock()) {
                    // The threshold uses the table-wide guessed count, not the count for this
                    // level.
                    questionsToUnlock = GameUtils.getNumberOfQuestionsToUnlockLevel(i, guessedCount);
                }

                levelList.add(new Level(i, GameUtils.countQuestionsInLevel(i, db, GameUtils.currentTable),
                        guessedInLevel, questionsToUnlock));
            }

            // Preparing the list of level cards for displaying

            LevelListAdapter adapter = new LevelListAdapter(levelList, getActivity(),
                    getResources().getIntArray(R.array.level_list_background_colors));
            levelListView.setAdapter(adapter);

            // Restoring list scroll state
            try {
                // Restoring after setAdapter applies the saved scroll position to the rebuilt
                // rows.
                if (listState != null) {
                    levelListView.onRestoreInstanceState(listState);
                }
            } catch (Exception e) {}

        }


    }
}
