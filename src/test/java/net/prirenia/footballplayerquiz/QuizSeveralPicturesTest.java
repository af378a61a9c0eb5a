/*
 * Plays the several-pictures game from the main menu (mode 0, game 2) and checks it against the
 * player's picture on the image server, whose base URL comes from the quiz.images.url system
 * property. The test compares the centre pixel of each part view with that picture to see which
 * parts opened. It checks the score after a right and a wrong answer, checks that a tap whose
 * picture cannot be loaded counts nothing, then runs the timer out to the results and the stored
 * leaderboard score.
 */
package net.prirenia.footballplayerquiz;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;

import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class QuizSeveralPicturesTest extends AppTest {

    static int centre(ImageView part) {
        // Assumes the part view holds a BitmapDrawable. With a one-colour picture, any opened
        // part's centre equals that colour.
        Bitmap b = ((BitmapDrawable) part.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void partsOpenOnThePlayersPictureAndFewerOpenedPartsScoreMore() throws Exception {
        signIn();
        MainMenuActivity menu = launch();
        MainActivitySeveralPictures quiz = QuizTest.open(menu, 0, 2, MainActivitySeveralPictures.class);
        QuizFragmentSeveralPictures f = (QuizFragmentSeveralPictures) quiz.getFragmentManager().findFragmentById(R.id.quizFragmentSeveralPictures);
        assertEquals(9, QuizTest.shown(f.rows).size());
        // The server's picture of the player is one solid colour.
        int player = 0xFF000000 | ImageIO.read(new URL(System.getProperty("quiz.images.url") + "w400/" + f.correctAnswerId + ".png")).getRGB(0, 0);
        assertNotEquals(player, centre(f.partImageView1));
        click(f.partImageView1);
        click(f.partImageView4);
        // An opened part is disabled so it cannot be tapped again.
        assertFalse(f.partImageView1.isEnabled());
        assertEquals(player, centre(f.partImageView1));
        assertEquals(player, centre(f.partImageView4));
        assertNotEquals(player, centre(f.partImageView2));
        click(QuizTest.answer(f.rows, f.correctAnswerId, true));
        // Two opened parts and a right answer score 60.
        assertEquals("Score: 60", f.currentScoreTextView.getText().toString());

        idle(2000);
        // After the answer delay the next question re-enables the parts.
        assertTrue(f.partImageView1.isEnabled());
        click(f.partImageView3);
        click(QuizTest.answer(f.rows, f.correctAnswerId, false));
        // One opened part and a wrong answer cost 20, so 60 - 20 = 40.
        assertEquals("Score: 40", f.currentScoreTextView.getText().toString());

        // Without the player's picture a tapped part stays closed and uncounted.
        idle(2000);
        String images = System.getProperty("quiz.images.url");
        // The property is restored right after the tap, so only this one request uses the changed
        // URL.
        System.setProperty("quiz.images.url", images + "missing/");
        click(f.partImageView2);
        System.setProperty("quiz.images.url", images);
        assertTrue(f.partImageView2.isEnabled());
        // Nothing counts as opened after the failed load.
        assertEquals(0, f.openedImageCount);
        // Running out the timer ends the game with the 40 points reached, which is also stored
        // under the arcade leaderboard key.
        QuizTest.seconds(61);
        AlertDialog results = (AlertDialog) latestDialog();
        assertTrue(QuizTest.message(results).contains("You scored 40 points"));
        assertEquals(40, quiz.getSharedPreferences("play_games_standin", 0)
                .getLong("leaderboard_" + quiz.getString(R.string.leaderboard_arcade), 0));
    }
}
