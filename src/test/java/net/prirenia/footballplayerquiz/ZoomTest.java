/*
 * Checks the full-screen picture viewer. Tapping the loaded picture of question 1 opens
 * ScaledImageViewer for player 1 in a fullscreen window. With the local QuizServer stopped, the
 * viewer's load fails and it shows a retry view; after a restart, a tap on retry hides that view
 * and the picture loads.
 */
package net.prirenia.footballplayerquiz;

import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.ui.QuestionImageFragment;

import localserver.QuizServer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class ZoomTest extends AppTest {

    @Test
    public void tappedPictureOpensFullScreenAndLoadsAgainAfterAFailure() throws Exception {
        GuessImageByLetterActivity guess = AdsTest.mainGameQuestion(launch(), 1);
        shadowOf(guess).getNextStartedActivity(); // the tutorial
        QuestionImageFragment picture = null;
        // Other fragments may be attached too, so the picture for question 1 is picked by its
        // questionId.
        for (Fragment f : guess.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuestionImageFragment && ((QuestionImageFragment) f).questionId == 1) {
                picture = (QuestionImageFragment) f;
            }
        }
        // A final copy is needed because picture is reassigned and the lambdas below need an
        // effectively final variable.
        QuestionImageFragment shown = picture;
        waitFor(() -> shown.imageView.getDrawable() != null);
        click(shown.imageView);

        // Stopped before next() brings up the viewer, so that the viewer's picture cannot load.
        server.stop();
        ScaledImageViewer viewer = next(guess, ScaledImageViewer.class);
        assertEquals(1, viewer.playerId);
        assertNotEquals(0, viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View retry = viewer.findViewById(R.id.retryLoadImageScalingLinearLayout);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);

        server = QuizServer.start();
        click(retry);
        assertEquals(View.GONE, retry.getVisibility());
        waitFor(() -> viewer.photoView.getDrawable() != null);
    }
}
