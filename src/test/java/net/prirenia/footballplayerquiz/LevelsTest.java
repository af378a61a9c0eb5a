/*
 * Exercises the level list and the question grid of one level. openLevel walks from the main
 * menu's play button to the level list and taps a level card, and other test classes reuse it.
 * visible counts, across all laid-out rows, the views with the given ids that are shown. The tests
 * check progress text, the locked third level, switching between the levels and packs tabs, failed
 * picture loads followed by a reload, and the previous and next level buttons.
 */
package net.prirenia.footballplayerquiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import app.ui.LevelListFragment;
import app.ui.PackListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LevelsTest extends AppTest {

    /** Main menu -> play -> the level list -> the card of the level. */
    static QuestionListActivity openLevel(MainMenuActivity menu, int level) {
        click(menu.findViewById(R.id.playButton));
        GameModesActivity modes = next(menu, GameModesActivity.class);
        // Levels count from 1, so level 1 is child 0. Only rows already laid out can be tapped.
        click(((ListView) modes.findViewById(R.id.levelListListView)).getChildAt(level - 1).findViewById(R.id.levelCardLinearLayout));
        return next(modes, QuestionListActivity.class);
    }

    private static int visible(ListView list, int... ids) {
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                // Counts every id in every child row, so three ids over five rows give at most 15.
                // Each id must exist in every row, or findViewById returns null.
                count += list.getChildAt(i).findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void levelListShowsProgressAndOpensOnlyUnlockedLevels() {
        MainMenuActivity menu = launch();
        // Marks 12 of level 1's 15 questions guessed. The list should show 80%, and level 3,
        // unlocked at 20, needs 8 more.
        menu.database.execSQL("update Player set p_is_guessed = 1 where p_number_in_quiz <= 12");
        click(menu.findViewById(R.id.playButton));
        GameModesActivity modes = next(menu, GameModesActivity.class);
        assertTrue(modes.currentFragment instanceof LevelListFragment);
        ListView levels = modes.findViewById(R.id.levelListListView);
        assertEquals(3, levels.getCount());
        assertEquals("Level 1\n80%\n12/15\n", texts(levels.getChildAt(0)));
        assertEquals("Level 2\n0%\n0/15\n", texts(levels.getChildAt(1)));
        assertEquals("Level 3\nGuess 8 more to unlock\n", texts(levels.getChildAt(2)));

        View locked = levels.getChildAt(2).findViewById(R.id.levelCardLinearLayout);
        // A locked card only animates and starts no activity.
        click(locked);
        assertNotNull(locked.getAnimation());
        assertNull(shadowOf(modes).getNextStartedActivity());

        click(modes.packsTabButton);
        assertTrue(modes.currentFragment instanceof PackListFragment);
        click(modes.mainGameTabButton);
        assertTrue(modes.currentFragment instanceof LevelListFragment);
        idle(500);
        // The list view is looked up again after the tab switch, before its second card is tapped.
        levels = modes.findViewById(R.id.levelListListView);
        click(levels.getChildAt(1).findViewById(R.id.levelCardLinearLayout));
        QuestionListActivity questions = next(modes, QuestionListActivity.class);
        assertEquals("Level 2", questions.levelNumberTextView.getText().toString());
        // Five rows of three pictures give the level's 15 questions.
        assertEquals(15, questions.questionListView.getCount() * 3);
    }

    @Test
    public void questionListShowsPicturesThreeToARowAndReloadsThem() {
        MainMenuActivity menu = launch();
        menu.database.execSQL("update Player set p_is_guessed = 1 where p_number_in_quiz = 2");
        // The base URL of the images comes from this system property. The saved value is put back
        // before the reload.
        String images = System.getProperty("quiz.images.url");
        // The local server answers 404 there, so every picture fails.
        System.setProperty("quiz.images.url", images + "missing/");
        QuestionListActivity list = openLevel(menu, 1);
        ListView rows = list.questionListView;
        assertEquals(5, rows.getCount());
        View row = rows.getChildAt(0);
        // Question 1 is not guessed: its picture has a color filter and no check. Question 2,
        // marked guessed above, has no filter and shows its check.
        assertNotNull(((ImageView) row.findViewById(R.id.question1InListRowDetailsImageView)).getColorFilter());
        assertEquals(View.GONE, row.findViewById(R.id.checkImage1InListRowDetailsImageView).getVisibility());
        assertNull(((ImageView) row.findViewById(R.id.question2InListRowDetailsImageView)).getColorFilter());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checkImage2InListRowDetailsImageView).getVisibility());
        int[] failed = {R.id.loadingFailedImage1InListRowDetailsImageView, R.id.loadingFailedImage2InListRowDetailsImageView, R.id.loadingFailedImage3InListRowDetailsImageView};
        // Polls until every picture slot of every laid-out row shows its failure image, three per
        // row.
        waitFor(() -> visible(rows, failed) == rows.getChildCount() * 3);
        assertEquals(View.VISIBLE, list.reloadImagesButton.getVisibility());

        System.setProperty("quiz.images.url", images);
        click(list.reloadImagesButton);
        // isOrWillBeHidden is true while the floating button's hide animation is still running.
        assertTrue(list.reloadImagesButton.isOrWillBeHidden());
        // Loading is over when no progress bar is visible. Then no failure image may remain, and
        // the last row's third picture must have a drawable.
        waitFor(() -> visible(rows, R.id.processLoadingImage1InListRowDetailsProgressBar, R.id.processLoadingImage2InListRowDetailsProgressBar,
                R.id.processLoadingImage3InListRowDetailsProgressBar) == 0);
        assertEquals(0, visible(rows, failed));
        assertNotNull(((ImageView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.question3InListRowDetailsImageView)).getDrawable());

        // On level 1, previous stays on level 1 and animates the button. Next then moves to level
        // 2, the last open level, where a further next stays put and animates.
        click(list.previousLevelButton);
        assertEquals("Level 1", list.levelNumberTextView.getText().toString());
        assertNotNull(list.previousLevelButton.getAnimation());
        click(list.nextLevelButton);
        assertEquals("Level 2", list.levelNumberTextView.getText().toString());
        click(list.nextLevelButton);
        assertEquals("Level 2", list.levelNumberTextView.getText().toString());
        assertNotNull(list.nextLevelButton.getAnimation());
    }
}
