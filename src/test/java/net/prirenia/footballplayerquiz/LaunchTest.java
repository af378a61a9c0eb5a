package net.prirenia.footballplayerquiz;

import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void menuShowsProgressAndCoinsOfTheFirstStart() {
        MainMenuActivity menu = launch();
        assertEquals("0/45", ((TextView) menu.findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView)).getText().toString());
        assertEquals("0%", menu.percentageTextView.getText().toString());
        // 100 to start with, and the daily bonus of the first start.
        assertEquals(150, menu.coinManager.coins);
        assertTrue(texts(menu.getWindow().getDecorView()).contains("150"));
    }
}
