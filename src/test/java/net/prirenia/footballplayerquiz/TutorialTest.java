/*
 * Checks that the first guess screen opens the intro tutorial. The test pages through its three
 * slides and closes it with Done, rebuilds it from the same intent to close it with Skip, and
 * confirms that the second question starts no tutorial. find() walks the view tree depth-first to
 * reach the pager and buttons.
 */
package net.prirenia.footballplayerquiz;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TutorialTest extends AppTest {

    @Test
    public void firstGuessScreenShowsThreeSlidesClosedBySkipOrDone() {
        MainMenuActivity menu = launch();
        GuessImageByLetterActivity guess = AdsTest.mainGameQuestion(menu, 1);
        IntroTutorial tutorial = next(guess, IntroTutorial.class);
        View screen = tutorial.getWindow().getDecorView();
        // Null text matches the first ViewPager, whose adapter must hold three slides.
        assertEquals(3, find(screen, ViewPager.class, null).getAdapter().getCount());
        assertTrue(texts(screen).contains("Guess the player"));
        click(find(screen, Button.class, "Next"));
        // Two Next taps reach the last slide.
        click(find(screen, Button.class, "Next"));
        assertTrue(texts(screen).contains("Coins and levels"));
        click(find(screen, Button.class, "Done"));
        assertTrue(tutorial.isFinishing());

        // A fresh tutorial is built from the first one's intent to check Skip.
        IntroTutorial again = Robolectric.buildActivity(IntroTutorial.class, tutorial.getIntent()).setup().get();
        click(find(again.getWindow().getDecorView(), Button.class, "Skip"));
        assertTrue(again.isFinishing());

        GuessImageByLetterActivity second = AdsTest.mainGameQuestion(menu, 2);
        // The second question starts no activity, so the tutorial comes up only once.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // With a null text, the first view of the type wins. Otherwise the text is read through a
        // cast to Button, so a text is only given here together with Button.class.
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means no match anywhere in this subtree.
        return null;
    }
}
