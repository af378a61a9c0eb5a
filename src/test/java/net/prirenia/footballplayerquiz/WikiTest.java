/*
 * Checks which Wikipedia address the info button opens after an answer: with the questions
 * language set to ru, question 1 opens a ru.wikipedia.org article, while the question at pager
 * item 9 falls back to en.wikipedia.org.
 */
package net.prirenia.footballplayerquiz;

import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WikiTest extends AppTest {

    @Test
    public void infoButtonOpensTheArticleInTheAppLanguageWhenTheWikiKnowsIt() throws Exception {
        // Set before launch() so the game already reads ru.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putString(IConst.PREF_QUESTIONS_LANGUAGE, "ru").commit();
        GuessImageByLetterActivity guess = AdsTest.mainGameQuestion(launch(), 1);
        shadowOf(guess).getNextStartedActivity(); // the tutorial
        // The info button stays hidden until an answer is given, so article() only works after
        // AdsTest.answer.
        assertEquals(View.INVISIBLE, guess.wikiInfoButton.getVisibility());
        AdsTest.answer(guess);
        assertEquals("https://ru.wikipedia.org/wiki/Месси, Лионель", article(guess));

        // The local wiki has no links for this player: his article opens as given.
        guess.imagePager.setCurrentItem(9);
        idle(500);
        AdsTest.answer(guess);
        assertEquals("https://en.wikipedia.org/wiki/Erling_Haaland", article(guess));
    }

    /**
     * Taps the info button, takes the WebViewActivity it started, waits until its web view has
     * been asked to load a URL, and returns that URL.
     */
    private static String article(GuessImageByLetterActivity guess) throws Exception {
        click(guess.wikiInfoButton);
        WebViewActivity page = next(guess, WebViewActivity.class);
        WebView web = page.findViewById(R.id.wikiWebView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }
}
