/*
 * Opens the current question's wiki page. On click it reads p_wiki and the name column for the
 * device language from the current table at the activity's questionNumber, then starts
 * WebViewActivity with the address and the right answer as extras.
 */
package app.ui;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.WebViewActivity;

public class WikiLinkClickListener implements View.OnClickListener
{
    public final GuessImageByLetterActivity activity;
    
    public WikiLinkClickListener(GuessImageByLetterActivity _activity)
    {
        activity = _activity;
    }
    
    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, activity.getApplicationContext());
        
        // The name column is p_name_ followed by the language code (code "en" would select
        // p_name_en), so that column must exist in GameUtils.currentTable.
        Cursor cursor = activity.database.rawQuery(
        ((new StringBuilder("select p_wiki, p_name_")).append(GameUtils.getLanguageCode(activity.getApplicationContext())).
            append(" from ").append(GameUtils.currentTable).append(" where ").append("p_number_in_quiz").append(" = ").
        append(activity.questionNumber)).toString(), null);
        // Only the first matching row is read, and both values are trimmed of surrounding spaces
        // before use.
        cursor.moveToFirst();
        String wikiAddress = cursor.getString(0).trim();
        String rightAnswer = cursor.getString(1).trim();    
        cursor.close();

        Intent wikiIntent = new Intent(activity, WebViewActivity.class);
        wikiIntent.putExtra("web_address", wikiAddress);
        wikiIntent.putExtra("right_answer", rightAnswer);
        
        activity.startActivity(wikiIntent); 
    }
}
