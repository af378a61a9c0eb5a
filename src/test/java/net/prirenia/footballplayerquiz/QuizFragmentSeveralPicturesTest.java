/*
 * Checks how the several-pictures quiz fragment scores answers and how it cuts a picture into four
 * parts. start() builds the activity for game variant 3 and returns its fragment. answer() taps
 * the first n of the four part views, then a right or wrong answer, and reads the points text
 * before moving the clock on. part() calls createPartDrawable directly, so the cutting can be
 * checked on a hand-made bitmap. The two scoring tests play five questions in a row on one
 * fragment, so each final score is the sum of all five.
 */
package net.prirenia.footballplayerquiz;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.GameUtils;

import static org.junit.Assert.assertEquals;

public class QuizFragmentSeveralPicturesTest extends AppTest {

    static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    static QuizFragmentSeveralPictures start() {
        // The variant is a static shared by every test, so it is set before the activity is built,
        // and each start() sets its own.
        GameUtils.gameVariant = 3;
        MainActivitySeveralPictures quiz = Robolectric.buildActivity(MainActivitySeveralPictures.class).setup().get();
        // Lets the main-thread work posted during setup run before the fragment is looked up.
        idle(500);
        return (QuizFragmentSeveralPictures) quiz.getFragmentManager().findFragmentById(R.id.quizFragmentSeveralPictures);
    }

    /** Opens the first n parts, answers, and returns the points shown for the answer. */
    static String answer(QuizFragmentSeveralPictures f, int n, boolean right) {
        ImageView[] parts = {f.partImageView1, f.partImageView2, f.partImageView3, f.partImageView4};
        // Parts are opened in order, so n = 2 always means parts 1 and 2.
        for (int i = 0; i < n; i++) {
            click(parts[i]);
        }
        click(QuizTest.answer(f.rows, f.correctAnswerId, right));
        // The points are read straight after the tap, because idle(2000) then moves the quiz on to
        // its next question.
        String points = f.receivedPointsTextView.getText().toString();
        idle(2000);
        return points;
    }

    static Bitmap part(QuizFragmentSeveralPictures f, Bitmap picture, int n) {
        // The picture is wrapped in a BitmapDrawable and n picks the part, 1 to 4. The result is
        // cast back, so it must come out as a BitmapDrawable.
        return ((BitmapDrawable) f.createPartDrawable(new BitmapDrawable(f.getResources(), picture), n, -1)).getBitmap();
    }

    @Test
    public void aRightAnswerScoresLessForEachOpenedPartAndNothingBlind() {
        QuizFragmentSeveralPictures f = start();
        // Index n is the number of opened parts. The sum is 0 + 100 + 60 + 40 + 20 = 220, which is
        // checked below.
        String[] points = {"+0", "+100", "+60", "+40", "+20"};
        for (int n = 0; n <= 4; n++) {
            assertEquals(points[n], answer(f, n, true));
        }
        assertEquals(220, f.score.points);
    }

    @Test
    public void aWrongAnswerCostsMostBlindThenMoreForEachOpenedPart() {
        QuizFragmentSeveralPictures f = start();
        // Wrong answers sum to -100 - 20 - 30 - 40 - 50 = -240.
        String[] points = {"-100", "-20", "-30", "-40", "-50"};
        for (int n = 0; n <= 4; n++) {
            assertEquals(points[n], answer(f, n, false));
        }
        assertEquals(-240, f.score.points);
    }

    @Test
    public void eachPartIsItsQuarterOfThePictureWithOddSidesGoingToTheRightAndBottom() {
        QuizFragmentSeveralPictures f = start();
        // Builds a 5 by 3 picture whose four quarters each have one colour of COLOURS.
        int[] pixels = new int[15];
        for (int i = 0; i < 15; i++) {
            // Pixel i sits at column i % 5 and row i / 5. Columns 0 to 1 and row 0 count as left
            // and top, so for example i = 7 (column 2, row 1) gets COLOURS[1 + 2], yellow.
            pixels[i] = COLOURS[(i % 5 < 2 ? 0 : 1) + (i / 5 < 1 ? 0 : 2)];
        }
        Bitmap picture = Bitmap.createBitmap(pixels, 5, 3, Bitmap.Config.ARGB_8888);
        // With odd sides, 5 splits as 2 then 3 and 3 splits as 1 then 2. So part 1 is 2 by 1 at
        // the top left and part 4 is 3 by 2 at the bottom right.
        int[][] sizes = {{2, 1}, {3, 1}, {2, 2}, {3, 2}};
        for (int n = 1; n <= 4; n++) {
            Bitmap part = part(f, picture, n);
            assertEquals(sizes[n - 1][0], part.getWidth());
            assertEquals(sizes[n - 1][1], part.getHeight());
            for (int x = 0; x < part.getWidth(); x++) {
                for (int y = 0; y < part.getHeight(); y++) {
                    // Part n must be entirely COLOURS[n - 1]: 1 is top left, 2 top right, 3 bottom
                    // left, 4 bottom right.
                    assertEquals(COLOURS[n - 1], part.getPixel(x, y));
                }
            }
        }
    }

    @Test
    public void aScaledPartFillsItsViewOnTheSideFacingTheOtherParts() {
        QuizFragmentSeveralPictures f = start();
        // A 2 by 2 picture whose pixels, in row order, are the four colours, so each part is a
        // single pixel of its colour.
        Bitmap picture = Bitmap.createBitmap(COLOURS, 2, 2, Bitmap.Config.ARGB_8888);
        // In a tall view the parts touch its middle row; in a wide one its middle column.
        f.targetWidth = 10;
        f.targetHeight = 20;
        for (int n = 1; n <= 4; n++) {
            Bitmap part = part(f, picture, n);
            // In the 10 by 20 view, top parts 1 and 2 must be coloured at y = 15 and transparent
            // (0) at y = 5, and bottom parts the other way round.
            assertEquals(COLOURS[n - 1], part.getPixel(5, n <= 2 ? 15 : 5));
            assertEquals(0, part.getPixel(5, n <= 2 ? 5 : 15));
        }
        f.targetWidth = 20;
        f.targetHeight = 10;
        for (int n = 1; n <= 4; n++) {
            Bitmap part = part(f, picture, n);
            // In the 20 by 10 view, left parts 1 and 3 must be coloured at x = 15 and transparent
            // at x = 5, and right parts the other way round.
            assertEquals(COLOURS[n - 1], part.getPixel(n % 2 == 1 ? 15 : 5, 5));
            assertEquals(0, part.getPixel(n % 2 == 1 ? 5 : 15, 5));
        }
    }
}
