/*
 * Runs one question of a letter-picking quiz. A pager shows the image, 27 answer cells in three
 * rows of nine spell out the answer, and 28 letter buttons in four rows of seven supply the
 * letters. onCreate binds the views, ad loaders and coin manager, then calls loadQuestion, which
 * reads the question row from the SQLite table named by GameUtils.currentTable, lays out the
 * cells, deals the buttons and restores any saved board. Button and cell taps move letters between
 * the two sets, and each cell's tag holds the index of the button its letter came from; every move
 * is written back through saveGameState. checkAnswer runs after button placements and letter
 * hints: on a match it marks the row guessed, pays coins, shows level or completion dialogs and
 * asks for an interstitial, while hints spend coins through rewardCoins and rewrite the board
 * directly.
 */
package net.prirenia.footballplayerquiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.loaders.FullScreenAdLoader;

import app.interstitial.InterstitialController;

import app.ui.AdsBannerController;
import app.ui.BackToQuestionListListener;
import app.ui.BackspaceClickListener;
import app.ui.ClearAnswerLongClickListener;
import app.ui.CoinsManager;
import app.ui.DatabaseHelper;
import app.ui.GameUtils;
import app.ui.HintClickListener;
import app.ui.NextQuestionListener;
import app.ui.PagerPageChangeListener;
import app.ui.QuestionImageFragment;
import app.ui.QuestionPagerAdapter;
import app.ui.WatchVideoListener;
import app.ui.WikiLinkClickListener;

import app.ads.AdsConsentManager;
import app.ads.BannerAd;
import app.ads.BannerAdsLoader;
import app.ads.InterstitialAdLoader;
import app.ads.RewardedAdLoader;
import app.ads.YandexBannerAdsLoader;
import app.ads.YandexInterstitialAdsLoader;
import app.ads.YandexRewardedAdsLoader;

public class GuessImageByLetterActivity extends AppCompatActivity implements IConst
{

    public TextView questionNumberText;
    public LinearLayout coinsBalanceLayout;
    public ImageButton getMoreCoinsButton;
    public CustomImageButton removeWrongButton;
    public CustomImageButton wikiInfoButton;
    public CustomImageButton openFirstWordButton;
    public ImageButton openFirstLetterButton;
    public ImageButton deleteButton;
    public LinearLayout allTextViewsLayout;
    public FrameLayout buttonsFrame;
    public LinearLayout buttonsLayout;
    public FlexboxLayout correctAnswerLayout;
    /**
     * Gets " +10" appended only on a fresh guess; a question that was already guessed shows the
     * bare caption.
     */
    public TextView correctCaptionText;
    public ImageView coinsIconView;
    /**
     * Offer to watch a video for coins. loadQuestion hides it and only a fresh correct answer in
     * checkAnswer shows it.
     */
    public TextView watchVideoText;
    public ViewPager imagePager;

    /**
     * Shared by the wrong-answer shake of the image and the shake of the balance and hint button
     * when coins run short.
     */
    public Animation shakeAnimation;
    public Animation carouselToLeftPart1Animation;
    public Animation carouselToLeftPart2Animation;
    public Animation carouselToRightPart1Animation;
    public Animation carouselToRightPart2Animation;

    /**
     * Three rows of nine cells. They are read in row-major order into letterViews, which is what
     * lets loadQuestion treat (k + 1) % 9 == 0 as the last cell of a row.
     */
    public LinearLayout[] rows;
    /**
     * Answer cells. The visible ones form a prefix that ends at the first GONE cell, and
     * saveGameState, returnLettersToButtons and checkAnswer all stop there. The clickable flag
     * marks a cell the player may edit; spaces, separators, wrap fillers, hint-opened letters and
     * the letters of a guessed answer are locked by setting it false.
     */
    public TextView[] letterViews;
    /**
     * Four rows of seven letter buttons.
     */
    public LinearLayout[] buttonRows;
    /**
     * Letter buttons, each tagged with its own index as a string. INVISIBLE means the letter is in
     * use in a cell or was removed by a hint, and the button keeps its slot in the grid; GONE
     * marks the buttons beyond the count dealt for this question.
     */
    public Button[] letterButtons;

    /**
     * One-based position of the question in the table's p_number_in_quiz column, taken from the
     * launching intent.
     */
    public int questionNumber;
    /**
     * Number of questions in this question's level. It is used for the header text and for the
     * level-completion range in checkAnswer.
     */
    public int questionsInLevel;
    /**
     * Trimmed, uppercased answer in the device language, with Latin lookalikes mapped to Cyrillic
     * when the answer is Cyrillic. It is compared against the concatenated cells.
     */
    public String answer;
    /**
     * 1 once the question is guessed, either from p_is_guessed or from a fresh match, and 0
     * otherwise. The letter, button and hint listeners ignore input unless it is 0.
     */
    public int guessedState;

    public DatabaseHelper databaseHelper;
    public SQLiteDatabase database;
    public AdsBannerController bannerController;
    public CoinsManager coinsManager;
    public SharedPreferences preferences;
    public InterstitialController interstitialController;
    public FirebaseAnalytics analytics;
    /**
     * Set when the rate offer opens the store; onResume clears it and pays the rating reward on
     * the next resume.
     */
    public boolean awaitingRateReward = false;

    public LinearLayout mainLayout;

    /**
     * Tapping a filled cell sends its letter back. The cell's tag is the index of the button that
     * supplied the letter, so that button is shown again and the cell is emptied. Tapping an empty
     * cell, or any cell once the question is guessed, does nothing.
     */
    public View.OnClickListener letterClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            if(guessedState == 0)
            {
                TextView textView = (TextView)v;
                if(!textView.getText().equals(""))
                {
                    GameUtils.playSound(1, getApplicationContext());
                    // The tag is stored as a string, hence the String.valueOf and Integer.valueOf
                    // round trip to get the button index.
                    letterButtons[Integer.valueOf(String.valueOf(textView.getTag()))].setVisibility(View.VISIBLE);
                    textView.setText("");
                    // Saved after every removal so that reopening the question shows the same
                    // board.
                    saveGameState(GuessImageByLetterActivity.this);
                }
            }
        }
    };

    /**
     * Places the pressed button's letter into the first visible cell that is empty and editable
     * and copies the button's index tag onto that cell. It then hides the button with INVISIBLE,
     * so the button grid does not reflow.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            GameUtils.playSound(1, getApplicationContext());
            if(guessedState == 0)
            {
                // Scans in cell order, so letters fill the answer from left to right and skip
                // locked cells. When no empty editable cell is left, nothing is placed, but the
                // state is still saved.
                for(int i = 0; i < letterViews.length; i++)
                {
                    if(letterViews[i].getVisibility() == View.VISIBLE)
                    {
                        if(letterViews[i].getText().equals("") && letterViews[i].isClickable())
                        {
                            letterViews[i].setText(((Button)v).getText());
                            letterViews[i].setTag(((Button)v).getTag());
                            v.setVisibility(View.INVISIBLE);
                            // Checked only after a placement; checkAnswer itself returns early
                            // while any editable cell is still empty.
                            checkAnswer();
                            break;
                        }
                    }
                }
                saveGameState(GuessImageByLetterActivity.this);
            }
        }
    };

    public static void saveGameState(GuessImageByLetterActivity activity)
    {
        String letters = "";
        for(TextView view : activity.letterViews)
        {
            // Stops at the first hidden cell. loadQuestion hides every cell past the answer, so
            // the cells visited match the answer's layout.
            if(view.getVisibility() != View.VISIBLE)
            {
                break;
            }

            String letterString = String.valueOf(view.getText());
            if(letterString.equals(""))
            {
                // An empty cell is stored as "_" so its field is never empty; restore strips the
                // marker back to an empty cell.
                letterString = "_";
            }
            String isClickableString;
            if(view.isClickable())
            {
                isClickableString = "1";
            }
            else
            {
                isClickableString = "0";
            }
            String tagString = String.valueOf(view.getTag());
            // A cell never filled has a null tag, which String.valueOf turns into "null". Both
            // that and an empty tag are stored as -1, which restore skips.
            if(tagString.equals("") || tagString.equals("null"))
            {
                tagString = "-1";
            }
            String isColoredAsLetterOpenedByHintString;
            // The hint colour is the only record that a letter was opened by a hint. Restore
            // reapplies it, and the remove-wrong hint and the first-word check rely on it.
            if(view.getCurrentTextColor() == activity.getResources().getColor(R.color.letter_opened_by_hint_color))
            {
                isColoredAsLetterOpenedByHintString = "G";
            }
            else
            {
                isColoredAsLetterOpenedByHintString = "_";
            }
            letters += letterString + "#" + isClickableString + "#" + tagString + "#" + isColoredAsLetterOpenedByHintString + "#";
        }
        // Drops the trailing '#' of the last cell before adding the section separator.
        letters = letters.substring(0, letters.length() - 1) + "###";

        String buttons = letters;

        // Buttons are written by index until the first GONE one, matching the count loadQuestion
        // deals, so character i of this section maps back to letterButtons[i].
        for(Button button : activity.letterButtons)
        {
            if(button.getVisibility() == View.GONE)
            {
                break;
            }

            String isVisibleString;
            if(button.getVisibility() == View.VISIBLE)
            {
                isVisibleString = "V";
            }
            else
            {
                isVisibleString = "I";
            }
            buttons += isVisibleString;
        }

        buttons += "###";

        String hintStatus = buttons;

        // The open-first-letter hint has no flag here, because nothing in this class disables it.
        if(activity.removeWrongButton.isClickable())
        {
            hintStatus += "1";
        }
        else
        {
            hintStatus += "0";
        }

        if(activity.openFirstWordButton.isClickable())
        {
            hintStatus += "1";
        }
        else
        {
            hintStatus += "0";
        }


        // sqlEscapeString quotes the state text; the table name and the question number go into
        // the statement as they are.
        activity.database.execSQL("update " + GameUtils.currentTable + " set " + "p_current_game_state" + " = " + DatabaseUtils.sqlEscapeString(hintStatus) + " where " + "p_number_in_quiz" + " = " + activity.questionNumber);
    }


    /**
     * Sends back every letter the player placed: each editable, filled cell has its source button
     * shown again and is then emptied. Locked cells, including hint-opened letters, keep their
     * text. The scan stops at the first hidden cell.
     */
    public static void returnLettersToButtons(GuessImageByLetterActivity activity)
    {
        for(int k = 0; k < activity.letterViews.length; k++)
        {
            if(activity.letterViews[k].getVisibility() != View.VISIBLE)
            {
                return;
            }
            if(activity.letterViews[k].isClickable() && !activity.letterViews[k].getText().equals(""))
            {
                activity.letterButtons[Integer.valueOf(String.valueOf(activity.letterViews[k].getTag()))].setVisibility(View.VISIBLE);
                activity.letterViews[k].setText("");
            }
        }
    }

    /**
     * Builds the player's answer by joining the text of the visible cells in order and compares it
     * with answer. Locked cells supply their spaces and separators, so the result keeps the
     * answer's punctuation; blank wrap fillers add nothing, and the "↴" marker is stripped after
     * the loop. Example: "ABCDEFGHIJ" is laid out as "ABCDEFGH↴" in row one and "IJ" in row two; a
     * full board joins to "ABCDEFGH↴IJ", which becomes "ABCDEFGHIJ" and matches.
     */
    public final void checkAnswer()
    {
        //collect all letters into one string
        String stringToComparing = "";
        for(int k = 0; k < letterViews.length; k++)
        {
            if(letterViews[k].getVisibility() == View.VISIBLE)
            {
                // Any empty editable cell means the board is not full yet. The method then returns
                // without judging the answer and without the wrong-answer shake.
                if(letterViews[k].isClickable() && letterViews[k].getText().equals(""))
                {
                    return;
                }
                else
                {
                    stringToComparing += letterViews[k].getText();
                }
            }
            else
            {
                break;
            }
        }

        stringToComparing = stringToComparing.replace("\u21b4", "");

        // The comparison is exact, so the cells must match the answer character for character,
        // including the Cyrillic mapping done in loadQuestion.
        if(stringToComparing.equals(answer))
        {
            GameUtils.playSound(2, this);
            // Set before the database update, rewards and dialogs, so the listeners stop accepting
            // input at once.
            guessedState = 1;
            database.execSQL("update " + GameUtils.currentTable + " set " + "p_is_guessed" + " = 1 where " + "p_number_in_quiz" + " = " + questionNumber);
            removeWrongButton.setVisibility(View.INVISIBLE);
            wikiInfoButton.setVisibility(View.VISIBLE);

            openFirstWordButton.setVisibility(View.INVISIBLE);
            openFirstLetterButton.setVisibility(View.INVISIBLE);

            deleteButton.setVisibility(View.INVISIBLE);
            buttonsLayout.setVisibility(View.INVISIBLE);
            correctAnswerLayout.setVisibility(View.VISIBLE);
            // The "+10" is fixed text added to the caption; the amount actually paid is whatever
            // rewardCoins is given on the next line.
            correctCaptionText.setText(getString(R.string.correct_answer) + " +10");
            coinsIconView.setVisibility(View.VISIBLE);
            watchVideoText.setVisibility(View.VISIBLE);
            rewardCoins(NUMBER_OF_COINS_FOR_RIGHT_ANSWER);

            // For packs whose images start covered, the pager page for this question is found by
            // matching its questionId against the row's p_id. That page is then flagged as guessed
            // and rebound with the new flag.
            if(Arrays.asList(TABLE_NAMES_PACKS_WITH_COVERED_IMAGES).contains(GameUtils.currentTable))
            {
                int questionId = getQuestionInfo(questionNumber)[0];
                List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
                for(Fragment fragment : currentFragments)
                {
                    if(fragment instanceof QuestionImageFragment)
                    {
                        QuestionImageFragment questionImageFragment = (QuestionImageFragment)fragment;
                        if(questionImageFragment.questionId == questionId)
                        {
                            questionImageFragment.isGuessed = 1;
                            questionImageFragment.bindImage();
                            break;
                        }
                    }
                }
            }

            // Counted after the p_is_guessed update, so the count includes this question.
            int numberOfGuessed = GameUtils.countGuessed(database, GameUtils.currentTable);
            if(!GameUtils.isPackMode() && !coinsManager.isAdsOff())
            {
                // A new level opens each time the guessed count reaches a multiple of the
                // threshold. For a threshold of 10, the 20th guess gives 20 / 10 + 1 = 3 with
                // remainder 0, so a dialog announces level 3 if it is above the levels open at
                // start and not beyond the table's level count. In main mode this check is skipped
                // when coinsManager reports ads off.
                int newLevel = numberOfGuessed / NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL + 1;
                if(numberOfGuessed % NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL == 0 && newLevel > NUMBER_OF_UNLOCKED_LEVELS_AT_START && newLevel <= GameUtils.countLevels(database, GameUtils.currentTable))
                {
                    coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.congratulations), getString(R.string.new_level_has_been_unlocked), null, 0, null, false, 5);
                    GameUtils.logEvent(analytics, "new_level_unlocked", new PairStringAndT<>("number_of_unlocked_level", newLevel), new PairStringAndT<>("number_of_guessed_questions", numberOfGuessed), new PairStringAndT<>("coins_balance", coinsManager.coins));
                }
            }
            if(GameUtils.isPackMode())
            {
                // The same rule using the pack threshold and the pack start count; pack mode runs
                // it regardless of the ads setting.
                int newLevel = numberOfGuessed / NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK + 1;
                if(numberOfGuessed % NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK == 0 && newLevel > NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK && newLevel <= GameUtils.countLevels(database, GameUtils.currentTable)) {
                    coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.congratulations), getString(R.string.new_level_has_been_unlocked), null, 0, null, false, 5);
                    GameUtils.logEvent(analytics, "new_level_unlocked_in_pack", new PairStringAndT<>("pack_name", GameUtils.currentTable), new PairStringAndT<>("number_of_unlocked_level", newLevel), new PairStringAndT<>("number_of_guessed_questions", numberOfGuessed), new PairStringAndT<>("coins_balance", coinsManager.coins));
                }
            }

            int numberOfAllQuestions = GameUtils.countQuestions(database, GameUtils.currentTable);
            // When every question in the table is guessed, the mode is finished; otherwise the
            // level-completion check below runs instead.
            if(numberOfGuessed == numberOfAllQuestions)
            {
                if(GameUtils.isPackMode())
                {
                    coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.congratulations), getString(R.string.the_game_pack_is_completely_over_thank_you), null, 0, null, false, 5);
                    GameUtils.logEvent(analytics, "pack_finished", new PairStringAndT<>("pack_name", GameUtils.currentTable), new PairStringAndT<>("coins_balance", coinsManager.coins));
                }
                else
                {
                    // Main mode pays a completion bonus before showing its two dialogs; finishing
                    // a pack gives a dialog only.
                    rewardCoins(MAIN_GAME_COMPLETE_COINS_BONUS);
                    coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.the_game_completed), getString(R.string.you_got_additional_coins, MAIN_GAME_COMPLETE_COINS_BONUS), getResources().getDrawable(R.drawable.ic_coins), 0, null, false, 4);

                    coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.congratulations), getString(R.string.the_game_is_completely_over_thank_you), null, 0, null, false, 5);
                    GameUtils.logEvent(analytics, "main_mode_finished", new PairStringAndT<>("coins_balance", coinsManager.coins));
                }
            }
            else
            {
                //check completion of level
                int currentLevel = GameUtils.getLevelNumber(questionNumber);
                // Each level takes MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL consecutive numbers, but
                // it may hold fewer questions. For a maximum of 20 and level 3, the range starts
                // at 41 and ends at 41 + questionsInLevel - 1, so a level of 15 questions spans 41
                // to 55.
                int minQuestionNumberInCurrentLevel = (currentLevel - 1) * MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1;
                int maxQuestionNumberInCurrentLevel = questionsInLevel + minQuestionNumberInCurrentLevel - 1;

                Cursor c = database.rawQuery("select count(*) from " + GameUtils.currentTable + " where " + "p_is_guessed" + " = 1 and " + "p_number_in_quiz" + " >= " + minQuestionNumberInCurrentLevel + " and " + "p_number_in_quiz" + " <= " + maxQuestionNumberInCurrentLevel, null);
                c.moveToFirst();
                int numberOfGuessedInCurrentLevel = c.getInt(0);
                c.close();
                // The level is complete when every question in that range is guessed.
                if(numberOfGuessedInCurrentLevel == questionsInLevel)
                {
                    // Players above the rich threshold get only the congratulation; the others
                    // receive the level bonus together with its dialog.
                    if(coinsManager.coins > COINS_BALANCE_WHEN_WE_CONSIDER_THAT_USER_IS_RICH)
                    {
                        coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.super_), getString(R.string.the_level_completed), null, 0, null, false, 5);
                    }
                    else
                    {
                        rewardCoins(LEVEL_COMPLETE_COINS_BONUS);
                        coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.the_level_completed), getString(R.string.you_got_additional_coins, LEVEL_COMPLETE_COINS_BONUS), getResources().getDrawable(R.drawable.ic_coins), 3, coinsManager.rewardInfo, false, 4);
                    }

                    GameUtils.logEvent(analytics, "level_finished", new PairStringAndT<>("level_number", GameUtils.getLevelNumber(questionNumber)), new PairStringAndT<>("table_name", GameUtils.currentTable), new PairStringAndT<>("number_of_guessed_questions", numberOfGuessed), new PairStringAndT<>("coins_balance", coinsManager.coins));
                }
            }

            GameUtils.logEvent(analytics, "question_guessed_in_table_" + GameUtils.currentTable, new PairStringAndT<>("question_number", questionNumber), new PairStringAndT<>("coins_balance", coinsManager.coins));

            // Reads the default preferences, not the private ones held in preferences. Vibration
            // runs only when the stored mode equals the default mode string.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String vibrateMode = sharedPreferences.getString("pref_vibrateMode", getString(R.string.default_vibrate_mode));
            if (vibrateMode.equals(getString(R.string.default_vibrate_mode)))
            {
                // A 40 ms buzz. API 26 and up take a VibrationEffect, while older versions take
                // the duration directly. Any failure is printed and ignored so it cannot stop the
                // success flow.
                try {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (vibrator.hasVibrator())
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        {
                            vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
                        }
                        else
                        {
                            vibrator.vibrate(40);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Asks the interstitial controller for an ad after every fresh correct answer; whether
            // an ad appears is up to the controller.
            interstitialController.show();
        }
        else
        {
            // Reached only with a full board that does not match: the error sound plays and the
            // image shakes.
            GameUtils.playSound(3, this);
            imagePager.startAnimation(shakeAnimation);
        }
    }

    /**
     * Returns {p_id, p_is_guessed} for the given question number, read from the first matching
     * row.
     */
    public int[] getQuestionInfo(int questionNumber)
    {
        Cursor cursor = database.rawQuery("select " + "p_id" + ", " + "p_is_guessed" + " from " + GameUtils.currentTable + " where " + "p_number_in_quiz" + " = " + questionNumber, null);
        cursor.moveToFirst();
        int[] result = {cursor.getInt(0), cursor.getInt(1)};
        cursor.close();
        return result;
    }

    /**
     * Sets up the screen for questionNumber in four steps: read the answer row, lay out the cells,
     * deal the buttons, then lay the saved state over them. The order matters because the restore
     * writes texts, flags and visibility over the fresh layout, and the button indices it restores
     * refer to the deal made just before it.
     */
    public final void loadQuestion()
    {
        // Shows the position within the level. For a level size of 20, question 45 shows (45 - 1)
        // % 20 + 1 = 5.
        questionNumberText.setText(getResources().getString(R.string.question, (questionNumber - 1) % MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1, questionsInLevel));

        // The answer column is chosen by the device language code appended to p_name_.
        Cursor cursor = database.rawQuery("select " + "p_name_" + GameUtils.getLanguageCode(this) + ", " + "p_is_guessed" + ", " + "p_wiki" + " from " + GameUtils.currentTable + " where " + "p_number_in_quiz" + " = " + questionNumber, null);
        cursor.moveToFirst();
        // Trimmed so that leading or trailing spaces make no cells, and uppercased to match the
        // capital-letter ranges the fill letters are drawn from.
        answer = cursor.getString(0).trim().toUpperCase();
        guessedState = cursor.getInt(1);
        // The wiki button works only for rows that have a p_wiki value.
        wikiInfoButton.setClickable(!(cursor.getString(2) == null));
        cursor.close();

        //Replace Latin letters with their Cyrillic lookalikes
        if(isCyrillic())
        {
            // Runs only when the answer already holds a Cyrillic capital. Mapping the eleven Latin
            // lookalikes onto Cyrillic makes each letter that looks the same a single character,
            // so a button and a cell that look alike compare equal and the fill letters come from
            // the same alphabet.
            answer = answer.replaceAll("A", "А");
            answer = answer.replaceAll("B", "В");
            answer = answer.replaceAll("C", "С");
            answer = answer.replaceAll("E", "Е");
            answer = answer.replaceAll("H", "Н");
            answer = answer.replaceAll("K", "К");
            answer = answer.replaceAll("M", "М");
            answer = answer.replaceAll("O", "О");
            answer = answer.replaceAll("P", "Р");
            answer = answer.replaceAll("T", "Т");
            answer = answer.replaceAll("X", "Х");
        }

        // A guessed question shows the answer locked with the success panel, but without the coin
        // icon or bonus text, since nothing is paid again.
        if(guessedState == 1)
        {
            removeWrongButton.setVisibility(View.INVISIBLE);
            wikiInfoButton.setVisibility(View.VISIBLE);

            openFirstWordButton.setVisibility(View.INVISIBLE);
            openFirstLetterButton.setVisibility(View.INVISIBLE);

            deleteButton.setVisibility(View.INVISIBLE);
            buttonsLayout.setVisibility(View.INVISIBLE);
            correctAnswerLayout.setVisibility(View.VISIBLE);
            correctCaptionText.setText(R.string.correct_answer);
            coinsIconView.setVisibility(View.GONE);
        }
        else
        {
            removeWrongButton.setVisibility(View.VISIBLE);
            removeWrongButton.setClickable(true);

            wikiInfoButton.setVisibility(View.INVISIBLE);

            openFirstWordButton.setVisibility(View.VISIBLE);
            // The first-word hint can be used only when the answer has more than one word.
            if(answer.split(" ").length > 1)
            {
                openFirstWordButton.setClickable(true);
            }
            else
            {
                openFirstWordButton.setClickable(false);
            }

            openFirstLetterButton.setVisibility(View.VISIBLE);

            deleteButton.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
            correctAnswerLayout.setVisibility(View.INVISIBLE);
        }

        watchVideoText.setVisibility(View.GONE);

        // Maps answer characters onto cells. k is the cell index, unclickable counts the filler
        // cells inserted so far, and realK = k - unclickable is the answer character for that
        // cell. Cells past the end of the answer become GONE.
        int k = 0;
        int unclickable = 0;
        while(k < letterViews.length)
        {
            int realK = k - unclickable;
            if(realK < answer.length())
            {
                if(answer.charAt(realK) == ' ')
                {
                    letterViews[k].setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                else
                {
                    letterViews[k].setBackground(getResources().getDrawable(R.drawable.letter_textview_shape));
                    letterViews[k].setTextColor(getResources().getColor(R.color.yellow));
                }

                if((k + 1) % 9 == 0 && realK < answer.length() - 1 && answer.charAt(realK) != ' ' && !isSeparator(answer.charAt(realK)) && answer.charAt(realK + 1) != ' ' && !isSeparator(answer.charAt(realK + 1)))
                {
                    if(answer.charAt(realK - 1) == ' ' || isSeparator(answer.charAt(realK - 1)))
                    {
                        letterViews[k].setText("");
                    }
                    else
                    {
                        letterViews[k].setText("\u21b4");
                    }
                    letterViews[k].setClickable(false);
                    letterViews[k].setBackgroundColor(getResources().getColor(R.color.transparent));
                    letterViews[k].setTextColor(getResources().getColor(R.color.black));
                    // The character is not used up, so the next cell receives the same realK.
                    unclickable++;
                }
                else if(answer.charAt(realK) == ' ' || isSeparator(answer.charAt(realK)))
                {
                    // Spaces and separators become locked cells. Separators get black text, while
                    // spaces keep the transparent background set above.
                    letterViews[k].setText(String.valueOf(answer.charAt(realK)));
                    if(isSeparator(answer.charAt(realK)))
                    {
                        letterViews[k].setTextColor(getResources().getColor(R.color.black));
                    }
                    letterViews[k].setClickable(false);
                }
                else
                {
                    // Letter cells start empty and editable, or show the letter locked when the
                    // question is already guessed.
                    if(guessedState == 0)
                    {
                        letterViews[k].setText("");
                        letterViews[k].setClickable(true);
                    }
                    else
                    {
                        letterViews[k].setText(String.valueOf(answer.charAt(realK)));
                        letterViews[k].setClickable(false);
                    }
                }

                letterViews[k].setVisibility(View.VISIBLE);
            }
            else
            {
                letterViews[k].setVisibility(View.GONE);
            }
            k++;
        }

        // Seeded with the question number, so the fill letters and the shuffle order are the same
        // on every load. Saved button flags and cell tags refer to button indices, so a different
        // deal would restore them onto the wrong letters.
        Random rand = new Random(questionNumber);

        ArrayList<String> strings = new ArrayList<>();

        // Only letters get buttons; spaces and separators sit in locked cells instead.
        for(int i = 0; i < answer.length(); i++)
        {
            if(answer.charAt(i) != ' ' && !isSeparator(answer.charAt(i)))
            {
                strings.add(String.valueOf(answer.charAt(i)));
            }
        }

        int numberOfVisibleButtons = strings.size();

        // Rounds the button count up to the first of 14, 21 and 28 that is strictly above the
        // letter count. Example: 10 letters give 14 buttons with 4 random fillers, and 14 letters
        // give 21. With 28 or more letters, the count stays equal to the letter count.
        for(int i = 14; i <= 28; i += 7)
        {
            if(i > numberOfVisibleButtons)
            {
                numberOfVisibleButtons = i;
                break;
            }
        }

        if(isCyrillic())
        {
            //Cyrillic capital letters: 1040 - 1071

            for(int i = strings.size(); i < numberOfVisibleButtons; i++)
            {
                strings.add(String.valueOf((char)(rand.nextInt(32)+1040)));
            }
        }
        else
        {

            //Latin capital letters: 65 - 90

            for(int i = strings.size(); i < numberOfVisibleButtons; i++)
            {
                strings.add(String.valueOf((char)(rand.nextInt(26)+65)));
            }
        }

        // Each dealt button takes a random remaining entry, so answer letters and fillers are
        // shuffled together. Buttons past the count become GONE, which is where saveGameState
        // stops.
        for(int i = 0; i < letterButtons.length; i++)
        {
            if(i < numberOfVisibleButtons)
            {
                letterButtons[i].setText(strings.remove(rand.nextInt(strings.size())));
                letterButtons[i].setVisibility(View.VISIBLE);
            }
            else
            {
                letterButtons[i].setVisibility(View.GONE);
            }
        }


        //apply game state
        Cursor gameStateCursor = database.rawQuery("select " + "p_current_game_state" + " from " + GameUtils.currentTable + " where " + "p_number_in_quiz" + " = " + questionNumber, null);
        gameStateCursor.moveToFirst();
        String gameState = gameStateCursor.getString(0);
        gameStateCursor.close();
        // A null or empty state means the question was never touched, and the fresh layout stays
        // as it is.
        if(gameState != null && !gameState.equals(""))
        {

            String[] mainSections = gameState.split("###");

            String[] components = mainSections[0].split("#");

            // Four fields per cell. Cell i / 4 gets its letter with the "_" marker removed, its
            // editable flag, its source tag unless -1, and the hint colour if marked G. A cell
            // saved without G keeps the colour just set by the layout loop.
            for (int i = 0; i < components.length; i += 4)
            {
                letterViews[i / 4].setText(components[i].replace("_", ""));
                if (components[i + 1].equals("1"))
                {
                    letterViews[i / 4].setClickable(true);
                } else
                {
                    letterViews[i / 4].setClickable(false);
                }
                if (!components[i + 2].equals("-1"))
                {
                    letterViews[i / 4].setTag(components[i + 2]);
                }
                if (components[i + 3].equals("G"))
                {
                    letterViews[i / 4].setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                }

            }

            // Restores button visibility by index, relying on the seeded deal above to put the
            // same letters in the same slots.
            for (int i = 0; i < mainSections[1].length(); i++)
            {
                if (String.valueOf(mainSections[1].charAt(i)).equals("V"))
                {
                    letterButtons[i].setVisibility(View.VISIBLE);
                } else
                {
                    letterButtons[i].setVisibility(View.INVISIBLE);
                }
            }
            // A state with only two sections leaves both hint buttons as set earlier in this
            // method.
            if(mainSections.length > 2)
            {
                if (String.valueOf(mainSections[2].charAt(0)).equals("1"))
                {
                    removeWrongButton.setClickable(true);
                } else
                {
                    removeWrongButton.setClickable(false);
                }
                if (String.valueOf(mainSections[2].charAt(1)).equals("1"))
                {
                    openFirstWordButton.setClickable(true);
                } else
                {
                    openFirstWordButton.setClickable(false);
                }
            }

            if (guessedState == 0)
            {
                checkAnswer(); //чтобы, если восстановилось сохранение, в котором все буквы были на своих местах, засчиталось как отгаданное
            }
        }
    }

    /// возвращает true, если строка содержит кириллицу
    public final boolean isCyrillic()
    {
        // Scans for any character from А to Я, the 32 basic Cyrillic capitals, and one is enough.
        // Ё lies outside this range, and an empty answer yields false.
        for(int i = 0; i < answer.length(); i++)
        {
            if(answer.charAt(i) >= 'А' && answer.charAt(i) <= 'Я')
            {
                return true;
            }
        }
        return false;
    }

    //проверка на знак препинания
    public final boolean isSeparator(char c)
    {
        // Delegates to the String form with the single character.
        return isSeparator(String.valueOf(c));
    }

    public final boolean isSeparator(String s)
    {
        // Punctuation and symbols that sit in locked cells instead of on buttons; a match requires
        // exact string equality with one entry.
        String[] separators = {"-", ".", ",", ":", "(", ")", "«", "»", "&", "—", "…", "/", "\\", "`", "\"", "!", "\u00A1", "?", "\u00BF", "'", "\u2019", "\u02BF", "№", "+", "*", "="};
        for(int i = 0; i < separators.length; i++)
        {
            if(s.equals(separators[i]))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds coins, with negative amounts used to charge for hints. Once, as recorded in the private
     * preferences, it offers free coins for rating the app when the balance falls below a
     * threshold. The flag is written before the dialog is posted, so later calls do not queue
     * another offer.
     */
    public final void rewardCoins(int coins)
    {
        coinsManager.addCoins(coins);

        if(coinsManager.coins < NUMBER_OF_COINS_WHEN_SHOWING_OFFER_WITH_RATE_APP_FOR_FREE_COINS && !preferences.getBoolean("footballplayerquizuserwasofferforrateappingoogleplayshow", false))
        {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("footballplayerquizuserwasofferforrateappingoogleplayshow", true);
            ed.apply();

            // The offer is posted with a one-second delay on a Handler bound to the calling
            // thread's looper.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A screen left within the second can no longer show a dialog.
                    if (isFinishing()) {
                        return;
                    }
                    final Dialog offerRateDialog = new Dialog(GuessImageByLetterActivity.this);
                    // Touching outside does not close it; one of its two buttons has to be used.
                    offerRateDialog.setCanceledOnTouchOutside(false);
                    offerRateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    offerRateDialog.setContentView(R.layout.offer_to_rate_app_for_free_coins);

                    TextView offerRateText = (TextView) offerRateDialog.findViewById(R.id.titleOfOfferToRateAppForFreeCoinsTextView);
                    offerRateText.setText(getResources().getString(R.string.rate_the_application_in_google_play_and_get_free_coins, NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY));
                    Button goToGoogleMarketButton = (Button) offerRateDialog.findViewById(R.id.goToGooglePlayOfferToRateAppForFreeCoinsButton);
                    goToGoogleMarketButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameUtils.playSound(1, getApplicationContext());
                            GameUtils.logEvent(analytics, "button_press_dialog_offer_rate_app_for_coins", new PairStringAndT<>("button_name", "go_to_store"));
                            // Set before leaving, so that onResume pays the reward when the player
                            // comes back.
                            awaitingRateReward = true;
                            Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store screen from staying in the back stack
                            // once the player leaves it; MULTIPLE_TASK together with NEW_DOCUMENT
                            // opens it as a separate document task.
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName())));
                            }

                            offerRateDialog.dismiss();
                        }
                    });

                    Button closeDialogButton = (Button) offerRateDialog.findViewById(R.id.closeOfferToRateAppForFreeCoinsButton);
                    closeDialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameUtils.playSound(1, getApplicationContext());
                            GameUtils.logEvent(analytics, "button_press_dialog_offer_rate_app_for_coins", new PairStringAndT<>("button_name", "close"));
                            offerRateDialog.dismiss();
                        }
                    });

                    offerRateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
                    offerRateDialog.show();
                }
            }, 1000);
        }
    }

    /**
     * Builds the screen: window flags, database, ad loaders, coin manager, view bindings and
     * listeners, animations, pager, banner and interstitial controllers, and last the question
     * itself. Every field that loadQuestion and checkAnswer use must be set before that final
     * call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try
        {
            getSupportActionBar().hide();
        }
        catch (Exception ignored)
        {

        }
        setContentView(R.layout.activity_guess_image_by_letter);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opens the question database. The handle is shared by every query in this class and
        // closed in onDestroy.
        databaseHelper = new DatabaseHelper(this, "players3.db");
        database = databaseHelper.openDatabase();

        analytics = FirebaseAnalytics.getInstance(this);

        FullScreenAdLoader localVideoAdsManager;
        // AdsConsentManager.useYandexAds chooses the rewarded video loader; the other loader also
        // picks its unit id by pack mode.
        if(AdsConsentManager.useYandexAds(this))
        {
            localVideoAdsManager = new YandexRewardedAdsLoader(this, getString(R.string.yandex_rewarded_video));
        }
        else
        {
            localVideoAdsManager = new RewardedAdLoader(this, getString(GameUtils.isPackMode() ? R.string.mobile_ads_rewarded_video_for_getting_coins_packs : R.string.mobile_ads_rewarded_video_for_getting_coins));
        }
        coinsManager = new CoinsManager(this, (TextView) findViewById(R.id.currentNumberOfCoinsTextView), localVideoAdsManager, analytics);

        preferences = getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE);

        mainLayout = (LinearLayout)findViewById(R.id.mainLayoutForGuessImageByLetterActivityLinearLayout);

        ImageButton backToQuestionsListButton = (ImageButton)findViewById(R.id.backToQuestionListImageButton);
        backToQuestionsListButton.setOnClickListener(new BackToQuestionListListener(this));

        questionNumberText = (TextView)findViewById(R.id.questionNumberInLevelTextView);

        coinsBalanceLayout = (LinearLayout)findViewById(R.id.coinsBalanceLinearLayout);
        getMoreCoinsButton = (ImageButton)findViewById(R.id.getMoreCoinsImageButton);
        getMoreCoinsButton.setOnClickListener(new HintClickListener(this));
        Animation rotate360Animation = AnimationUtils.loadAnimation(this, R.anim.rotate360);
        getMoreCoinsButton.startAnimation(rotate360Animation);

        removeWrongButton = (CustomImageButton)findViewById(R.id.removeAllWrongButtonsHintImageButton);
        // The three hint buttons share hintClickListener. It is a field initializer, so it already
        // exists here although it is declared further down.
        removeWrongButton.setOnClickListener(hintClickListener);

        wikiInfoButton = (CustomImageButton) findViewById(R.id.wikiInfoImageButton);
        wikiInfoButton.setOnClickListener(new WikiLinkClickListener(this));

        openFirstWordButton = (CustomImageButton)findViewById(R.id.openFirstWordHintImageButton);
        openFirstWordButton.setOnClickListener(hintClickListener);

        openFirstLetterButton = (ImageButton)findViewById(R.id.openFirstClosedLetterHintImageButton);
        openFirstLetterButton.setOnClickListener(hintClickListener);

        deleteButton = (ImageButton)findViewById(R.id.deleteEnteredLettersImageButton);
        // Tap and long press on delete are handled by separate listener classes.
        deleteButton.setOnClickListener(new BackspaceClickListener(this));
        deleteButton.setOnLongClickListener(new ClearAnswerLongClickListener(this));

        allTextViewsLayout = (LinearLayout)findViewById(R.id.allTextViewsLinearLayout);
        rows = new LinearLayout[3];
        rows[0] = (LinearLayout)findViewById(R.id.textViews1LinearLayout);
        rows[1] = (LinearLayout)findViewById(R.id.textViews2LinearLayout);
        rows[2] = (LinearLayout)findViewById(R.id.textViews3LinearLayout);

        // 27 cells, filled row by row, so index i * 9 + j is column j of row i.
        letterViews = new TextView[27];

        for(int i = 0; i < 3; i++)
        {
            for(int j = 0; j < 9; j++)
            {
                letterViews[i * 9 + j] = (TextView)rows[i].getChildAt(j);
                letterViews[i * 9 + j].setOnClickListener(letterClickListener);
            }
        }

        buttonsFrame = (FrameLayout)findViewById(R.id.allButtonsAndNextQuestionButtonFrameLayout);
        buttonsLayout = (LinearLayout)findViewById(R.id.allButtonsLinearLayout);
        buttonRows = new LinearLayout[4];
        buttonRows[0] = (LinearLayout)findViewById(R.id.buttons1LinearLayout);
        buttonRows[1] = (LinearLayout)findViewById(R.id.buttons2LinearLayout);
        buttonRows[2] = (LinearLayout)findViewById(R.id.buttons3LinearLayout);
        buttonRows[3] = (LinearLayout)findViewById(R.id.buttons4LinearLayout);

        letterButtons = new Button[28];

        for(int i = 0; i < 4; i++)
        {
            for(int j = 0; j < 7; j++)
            {
                letterButtons[i * 7 + j] = (Button)buttonRows[i].getChildAt(j);
                // Each button's tag is its own index as a string; cells copy it so they can find
                // their source button again.
                letterButtons[i * 7 + j].setTag(String.valueOf(i * 7 + j));
                letterButtons[i * 7 + j].setOnClickListener(buttonClickListener);
            }
        }

        correctAnswerLayout = (FlexboxLayout)findViewById(R.id.correctAnswerFlexboxLayout);
        correctCaptionText = (TextView)findViewById(R.id.correctCaptionTextView);
        coinsIconView = (ImageView) findViewById(R.id.coinsIconCorrectAnswerImageView);

        Button nextQuestionButton = (Button)findViewById(R.id.nextQuestionButton);
        nextQuestionButton.setOnClickListener(new NextQuestionListener(this));

        watchVideoText = (TextView)findViewById(R.id.watchVideoAdsTextView);
        watchVideoText.setText(getString(R.string.watch_video_for_coins, NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO));
        watchVideoText.setPaintFlags(watchVideoText.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        watchVideoText.setOnClickListener(new WatchVideoListener(this));

        // The question number arrives as a string extra and is parsed here; the level count below
        // and loadQuestion depend on it.
        questionNumber = Integer.valueOf(getIntent().getStringExtra("question_number"));
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        carouselToLeftPart1Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_left_animation_part1);
        carouselToLeftPart2Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_left_animation_part2);
        carouselToRightPart1Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_right_animation_part1);
        carouselToRightPart2Animation = AnimationUtils.loadAnimation(this, R.anim.carousel_to_right_animation_part2);

        // Counts the questions in this question's level, which the header and the level-completion
        // range use.
        questionsInLevel = GameUtils.countQuestionsInLevel(GameUtils.getLevelNumber(questionNumber), database, GameUtils.currentTable);

        imagePager = (ViewPager)findViewById(R.id.imageForGuessingViewPager);

        // The adapter is given this activity directly.
        QuestionPagerAdapter adapter = new QuestionPagerAdapter(getSupportFragmentManager());
        adapter.activity = this;
        imagePager.setAdapter(adapter);
        imagePager.addOnPageChangeListener(new PagerPageChangeListener(this));
        // Opens the pager on this question's zero-based position within its level: question 45
        // with a level size of 20 lands on page (45 - 1) % 20 + 1 - 1 = 4.
        imagePager.setCurrentItem((Integer.valueOf(getIntent().getStringExtra("question_number")) - 1) % MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL + 1 - 1);

        // The intro tutorial opens over this screen only once, as recorded in the private
        // preferences.
        if(!preferences.getBoolean("footballplayerquizuserwasshowintrotutorial", false))
        {
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("footballplayerquizuserwasshowintrotutorial", true);
            ed.apply();

            Intent introTutorialIntent = new Intent(this, IntroTutorial.class);
            startActivity(introTutorialIntent);
        }

        BannerAdsLoader localBannerAdsManager;
        FullScreenAdLoader localInterstitialAdsManager;
        if(AdsConsentManager.useYandexAds(this))
        {
            localBannerAdsManager = new YandexBannerAdsLoader(this, getString(R.string.yandex_mobile_ads_banner));
            localInterstitialAdsManager = new YandexInterstitialAdsLoader(this, getString(R.string.yandex_interstitial_ads));
        }
        else
        {
            localBannerAdsManager = new BannerAd(this, getString(GameUtils.isPackMode() ? R.string.mobile_ads_banner_bottom_main_mode_in_packs : R.string.mobile_ads_banner_bottom_main_mode));
            localInterstitialAdsManager = new InterstitialAdLoader(this, getString(GameUtils.isPackMode() ? R.string.mobile_ads_block_id_in_game_guess_by_letters_packs : R.string.mobile_ads_block_id_in_game_guess_by_letters));
        }
        // The banner sits in the bottom layout and is resumed from onResume.
        bannerController = new AdsBannerController(this, coinsManager, (LinearLayout)findViewById(R.id.adsBannerBottomLinearLayout), localBannerAdsManager);

        interstitialController = new InterstitialController(this, coinsManager, localInterstitialAdsManager);

        // Runs last: a restored board that already holds the answer is checked at once, and a
        // right answer asks interstitialController for an ad.
        loadQuestion();
    }

    /**
     * Closes the database helper; any failure while closing is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try
        {
            databaseHelper.close();
        }
        catch (Exception ignored)
        {}
    }

    /**
     * Refreshes the coin display and the banner on every return. It also pays the rating reward
     * once if the store was opened from the offer; the flag is cleared before paying, so a second
     * resume pays nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        coinsManager.refresh();
        bannerController.resume();

        if(awaitingRateReward)
        {
            awaitingRateReward = false;

            rewardCoins(NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY);

            coinsManager.dialogHelper.showInformationDialog(this, getString(R.string.thanks), getString(R.string.you_got_additional_coins, NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY), getResources().getDrawable(R.drawable.ic_coins), 0, null, false, 4);
        }
    }

    /**
     * Shared by the three hint buttons. It prices the hint by the button pressed, refuses with a
     * shake and a shortfall notice when the balance would go negative, and otherwise asks for
     * confirmation in a dialog. Confirming charges the coins, changes the board, closes the dialog
     * and saves.
     */
    public View.OnClickListener hintClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            if(guessedState == 0)
            {
                int hintCost = 0;
                if (v == removeWrongButton) {
                    hintCost = PRICE_COINS_FOR_HINT_REMOVE_ALL_WRONG_BUTTONS;
                } else if (v == openFirstWordButton) {
                    hintCost = PRICE_COINS_FOR_HINT_OPEN_FIRST_WORD;
                } else if (v == openFirstLetterButton) {
                    hintCost = PRICE_COINS_FOR_HINT_OPEN_FIRST_CLOSED_LETTER;
                }

                // A balance equal to the cost is allowed: a balance of 30 pays for a 30-coin hint
                // and drops to 0.
                if (coinsManager.coins - hintCost < 0) {
                    GameUtils.playSound(3, getApplicationContext());
                    coinsBalanceLayout.startAnimation(shakeAnimation);
                    v.startAnimation(shakeAnimation);
                    coinsManager.showNotEnoughCoins(mainLayout, analytics);
                } else {

                    GameUtils.playSound(1, getApplicationContext());

                    final Dialog hintConfirmationDialog = new Dialog(GuessImageByLetterActivity.this);
                    hintConfirmationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    hintConfirmationDialog.setContentView(R.layout.hint_confirmation_dialog);

                    TextView hintDescription = (TextView) hintConfirmationDialog.findViewById(R.id.hintDescriptionTextView);
                    if (v == removeWrongButton) {
                        hintDescription.setText(R.string.remove_all_wrong_letters);
                    } else if (v == openFirstWordButton) {
                        hintDescription.setText(R.string.open_the_first_word);
                    } else if(v == openFirstLetterButton){
                        hintDescription.setText(R.string.open_the_first_in_order_closed_letter);
                    }

                    Button takeHintButton = (Button) hintConfirmationDialog.findViewById(R.id.hintConfirmationButton);
                    takeHintButton.setText(getString(R.string.take_the_hint, hintCost));
                    // Copied into a final local so the inner listener can read it.
                    final int finalHintCost = hintCost;
                    takeHintButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view)
                        {
                            // A second confirmation from a double tap finds the answer guessed or
                            // this hint already used, and takes nothing.
                            if (guessedState != 0 || !v.isClickable()) {
                                hintConfirmationDialog.dismiss();
                                return;
                            }
                            GameUtils.playSound(1, getApplicationContext());

                            // Charged first. Because the balance drops, rewardCoins may trigger
                            // the rating offer here.
                            rewardCoins(-finalHintCost);

                            if(v == removeWrongButton)
                            {
                                // The player's letters go back first, so every letter is judged on
                                // the buttons rather than split between cells and buttons.
                                returnLettersToButtons(GuessImageByLetterActivity.this);

                                // notWrongLetters starts as the answer and loses one copy of each
                                // letter already opened by a hint, since that letter's button is
                                // already in use.
                                String notWrongLetters = new String(answer);
                                for(TextView textView : letterViews)
                                {
                                    if(textView.getVisibility() != View.VISIBLE)
                                    {
                                        break;
                                    }
                                    else if(textView.getCurrentTextColor() == getResources().getColor(R.color.letter_opened_by_hint_color) && !textView.isClickable() && !textView.getText().equals(" "))
                                    {
                                        notWrongLetters = notWrongLetters.replaceFirst(String.valueOf(textView.getText()), "");
                                    }
                                }
                                // Each visible button whose letter is still in the pool uses up
                                // one copy and stays; the rest are hidden. Example: answer "ANNA"
                                // with visible buttons A, X, N, N, B, A keeps A, N, N, A and hides
                                // X and B. Spaces in the pool match no button.
                                for(Button button : letterButtons)
                                {
                                    if(button.getVisibility() == View.VISIBLE)
                                    {
                                        if(notWrongLetters.indexOf(String.valueOf(button.getText())) != -1)
                                        {
                                            notWrongLetters = notWrongLetters.replaceFirst(String.valueOf(button.getText()), "");
                                        }
                                        else
                                        {
                                            button.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }

                                // The hint is used up, and saveGameState records it as 0.
                                removeWrongButton.setClickable(false);
                                GameUtils.logEvent(analytics, "hint_taken", new PairStringAndT<>("hint_name", "removeAllWrongButtons"), new PairStringAndT<>("question_number", questionNumber), new PairStringAndT<>("table_name", GameUtils.currentTable), new PairStringAndT<>("coins_balance", coinsManager.coins));
                            }
                            // Fills in the first word. letterNumber indexes the answer and moves
                            // on past every cell with text, while blank fillers and "↴" cells are
                            // skipped without using up a character. The loop stops at the answer's
                            // first space and then checks the answer.
                            if (v == openFirstWordButton)
                            {
                                TextView textView;
                                int letterNumber = 0;
                                for (int k = 0; k < letterViews.length; k++)
                                {
                                    textView = letterViews[k];
                                    String actualLetter = String.valueOf(answer.charAt(letterNumber));
                                    if(actualLetter.equals(" "))
                                    {
                                        //end of first word
                                        checkAnswer();
                                        break;
                                    }
                                    // Only editable cells are rewritten. Locked cells such as
                                    // separators or earlier hint letters are passed over but still
                                    // advance letterNumber.
                                    if (textView.isClickable())
                                    {
                                        // A letter the player had placed here goes back to its
                                        // button before the correct one is written.
                                        if(!textView.getText().equals(""))
                                        {
                                            letterButtons[Integer.valueOf(String.valueOf(textView.getTag()))].setVisibility(View.VISIBLE);
                                        }
                                        textView.setText(actualLetter);
                                        textView.setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                                        textView.setClickable(false);
                                        boolean buttonFound = false;
                                        // Takes a visible button with the right letter and records
                                        // its index as the cell's tag.
                                        for (Button button : letterButtons)
                                        {
                                            if (button.getVisibility() == View.VISIBLE && button.getText().equals(actualLetter))
                                            {
                                                buttonFound = true;
                                                textView.setTag(button.getTag());
                                                button.setVisibility(View.INVISIBLE);
                                                break;
                                            }
                                        }
                                        // When every button with that letter is in use, the last
                                        // editable cell holding it is emptied. The letter thus
                                        // moves from there into this cell, and the number of
                                        // letters shown still matches the hidden buttons.
                                        if (!buttonFound)
                                        {
                                            for(int i = letterViews.length - 1; i >= 0; i--)
                                            {
                                                if(letterViews[i].getVisibility() == View.VISIBLE && letterViews[i].isClickable() && letterViews[i].getText().equals(actualLetter))
                                                {
                                                    letterViews[i].setText("");
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Blank fillers and the wrap marker take no answer character.
                                    if (textView.getText().equals("") || textView.getText().equals("\u21b4"))
                                    {
                                        continue;
                                    }
                                    letterNumber++;
                                }
                                // Disabled after use, whether or not checkAnswer finished the
                                // question.
                                openFirstWordButton.setClickable(false);
                                GameUtils.logEvent(analytics, "hint_taken", new PairStringAndT<>("hint_name", "openFirstWord"), new PairStringAndT<>("question_number", questionNumber), new PairStringAndT<>("table_name", GameUtils.currentTable), new PairStringAndT<>("coins_balance", coinsManager.coins));
                            }
                            else if(v == openFirstLetterButton)
                            {
                                // Finds the first editable cell, in order, whose text differs from
                                // its answer character, sets that letter as above and stops. Cells
                                // that are already right, locked letters and separators advance
                                // letterNumber; fillers do not.
                                TextView textView;
                                int letterNumber = 0;
                                for (int k = 0; k < letterViews.length; k++)
                                {
                                    textView = letterViews[k];
                                    String actualLetter = String.valueOf(answer.charAt(letterNumber));
                                    if (textView.isClickable() && !textView.getText().equals(actualLetter))
                                    {
                                        if (!textView.getText().equals(""))
                                        {
                                            letterButtons[Integer.valueOf(String.valueOf(textView.getTag()))].setVisibility(View.VISIBLE);
                                        }
                                        textView.setText(actualLetter);
                                        textView.setTextColor(getResources().getColor(R.color.letter_opened_by_hint_color));
                                        textView.setClickable(false);
                                        boolean buttonFound = false;
                                        for (Button button : letterButtons)
                                        {
                                            if (button.getVisibility() == View.VISIBLE && button.getText().equals(actualLetter))
                                            {
                                                buttonFound = true;
                                                textView.setTag(button.getTag());
                                                button.setVisibility(View.INVISIBLE);
                                                break;
                                            }
                                        }
                                        if (!buttonFound)
                                        {
                                            for(int i = letterViews.length - 1; i >= 0; i--)
                                            {
                                                if(letterViews[i].getVisibility() == View.VISIBLE && letterViews[i].isClickable() && letterViews[i].getText().equals(actualLetter))
                                                {
                                                    letterViews[i].setText("");
                                                    break;
                                                }
                                            }
                                        }

                                        // When the opened letter belongs to the first word of a
                                        // multi-word answer, the first-word hint is disabled once
                                        // every cell of that word holds a hint letter or a
                                        // separator, because it would have nothing left to open.
                                        String[] answersWords = answer.split(" ");
                                        if(answersWords.length > 1)
                                        {
                                            if (letterNumber < answersWords[0].length())
                                            {
                                                //letter from first word was opened - remove btn for open first word if all letters from first word opened
                                                boolean allOpened = true;
                                                // Scans the cells of the first word. firstWordEnd grows by one
                                                // for each filler met, so a word that wraps past
                                                // cell 8 is still fully checked. Example: a
                                                // 10-letter first word checks cells 0 to 10.
                                                for (int i = 0, firstWordEnd = answersWords[0].length(); i < firstWordEnd; i++)
                                                {
                                                    if ((!letterViews[i].isClickable() && (letterViews[i].getText().equals("") || letterViews[i].getText().equals("\u21b4"))))
                                                    {
                                                        firstWordEnd++;
                                                        continue;
                                                    }
                                                    if (!(letterViews[i].getCurrentTextColor() == getResources().getColor(R.color.letter_opened_by_hint_color)) && !isSeparator(String.valueOf(letterViews[i].getText())))
                                                    {
                                                        allOpened = false;
                                                        break;
                                                    }
                                                }
                                                if (allOpened)
                                                {
                                                    openFirstWordButton.setClickable(false);
                                                }
                                            }
                                        }

                                        // Checked right after the single letter is set, since that
                                        // letter may complete the board.
                                        checkAnswer();
                                        break;
                                    }
                                    else if (!textView.isClickable() && (textView.getText().equals("") || textView.getText().equals("\u21b4")))
                                    {
                                        continue;
                                    }
                                    letterNumber++;
                                }
                                GameUtils.logEvent(analytics, "hint_taken", new PairStringAndT<>("hint_name", "openFirstClosedLetter"), new PairStringAndT<>("question_number", questionNumber), new PairStringAndT<>("table_name", GameUtils.currentTable), new PairStringAndT<>("coins_balance", coinsManager.coins));
                            }

                            // Closes the dialog, then saves the board after any hint so that the
                            // change survives reloading the question.
                            hintConfirmationDialog.dismiss();

                            saveGameState(GuessImageByLetterActivity.this);

                        }
                    });

                    hintConfirmationDialog.show();
                }
            }
        }
    };
}
