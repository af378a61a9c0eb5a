/*
 * Runs a football-player quiz screen. It reads player ids from the SQLite table named by
 * GameUtils.currentTable and shows one player's image per question. Answers come either from a
 * grid of name buttons (variant 1) or from yes/no buttons under a statement (variant 2).
 * Competitive mode adds a 61-second countdown, points per answer and a leaderboard submission when
 * time runs out; free mode stops after a set number of questions and shows a results dialog.
 * onCreateView wires views, timer and ads, and configureRows must run before startGame because
 * nextQuestion reads rowCount; startGame fills questionQueue and asks the first question. Every
 * answer button shares answerClickListener, which compares the button's hint with currentPlayerId,
 * updates the counters and either ends the game or posts a NextQuestionTask after the answer
 * delay.
 */
package net.prirenia.footballplayerquiz;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import app.loaders.FullScreenAdLoader;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.interstitial.InterstitialController;

import app.ui.ImageLoader;
import app.ui.CoinsManager;
import app.ui.ScoreHolder;
import app.ui.NextQuestionTask;
import app.ui.ResultsDialogFragment;
import app.ui.DatabaseHelper;
import app.ui.GameUtils;

import app.ads.AdsConsentManager;
import app.ads.InterstitialAdLoader;
import app.ads.YandexInterstitialAdsLoader;

public class QuizFragment extends Fragment implements IConst {

    // GameUtils.gameMode: 1 = competitive (timed), 2 = free
    // GameUtils.gameVariant: 1 = pick the player's name, 2 = true or false

    public SQLiteDatabase database;

    /**
     * Owns the connection opened in onCreateView; onDestroy closes the helper.
     */
    public DatabaseHelper databaseHelper;

    /**
     * Every p_id of the current table, reloaded by startGame; nextQuestion reshuffles it for each
     * name-choice question and moves the asked id to the end.
     */
    public List<String> allPlayerIds;

    /**
     * Held as text; the image tap parses it with Integer.valueOf before passing it on, and answer
     * buttons are judged by comparing their hint with it.
     */
    public String currentPlayerId;//current player to guess

    /**
     * Ids not yet asked in this game; nextQuestion takes one out per question, so no id is asked
     * twice within a game.
     */
    public List<String> questionQueue;

    /**
     * Created only in competitive mode, so every use of it sits behind a gameMode == 1 check or
     * inside the timer.
     */
    public ScoreHolder score;

    /**
     * Number of visible three-button rows in name choice, set by configureRows; nextQuestion and
     * disableAnswerButtons loop only over these rows.
     */
    public int rowCount;

    /**
     * Correct answers in the current game; in free name choice it also drives the shown question
     * number and the end of the game.
     */
    public int correctCount;

    /**
     * Incremented on every click, right or wrong, so in free name choice, where a wrong pick
     * allows another try, it can exceed the number of questions asked.
     */
    public int questionIndex;

    public int maxQuestions = 10;//free mode setting

    /**
     * startGame caps it at the table size, e.g. a limit of 10 with 6 players gives 6.
     */
    public int questionCount = 10;//questions in the current free mode game

    /**
     * Null in free mode; onDestroy cancels it only in competitive mode.
     */
    public CountDownTimer countDownTimer;//used for competitive mode

    public TextView scoreTextView;

    public TextView pointsTextView;

    public ProgressBar timerProgressBar;

    public TextView questionNumberTextView;

    /**
     * Three rows of three buttons; a button's slot number is row * 3 + column, which nextQuestion
     * uses to index allPlayerIds.
     */
    public LinearLayout[] rows;

    public TextView guessTextView;

    public ImageView signImageView;

    public TextView answerTextView;

    public Animation shakeAnimation;

    public static final int NO_MODE = 0;

    /**
     * Picks the correct button, the free-mode questions and the true/false coin flip.
     */
    public SecureRandom random;

    /**
     * Delays the next question after an answer; startGame clears whatever it still has pending.
     */
    public Handler handler;

    /**
     * This and correctAnimation play on the points label in competitive mode only, for a wrong and
     * a right answer.
     */
    public Animation incorrectAnimation;

    public Animation correctAnimation;

    /**
     * Shows an interstitial when a game ends; built at the end of onCreateView from the chosen ad
     * loader and a CoinsManager.
     */
    public InterstitialController adManager;

    /**
     * Inflates the layout, opens the player database, binds views and listeners, then prepares the
     * mode-specific parts: timer and slide animations for competitive mode, or hidden score views
     * and the shake animation for free mode.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);

        View currentView = inflater.inflate(R.layout.fragment_quiz, container, false);

        databaseHelper = new DatabaseHelper(getActivity(), "players3.db");
        database = databaseHelper.openDatabase();

        allPlayerIds = new ArrayList<String>();

        questionQueue = new ArrayList<String>();

        random = new SecureRandom();

        handler = new Handler();

        scoreTextView = (TextView) currentView.findViewById(R.id.currentScoreTextView);

        pointsTextView = (TextView) currentView.findViewById(R.id.receivedPointsForPreviousAnswerTextView);

        timerProgressBar = (ProgressBar) currentView.findViewById(R.id.timerProgressBar);

        questionNumberTextView = (TextView) currentView.findViewById(R.id.questionsNumberTextView);

        signImageView = (ImageView) currentView.findViewById(R.id.signImageView);
        // Only in free mode and only once an image is shown, a tap opens the zoomable viewer for
        // the current player with p_is_guessed set to 0.
        signImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GameUtils.gameMode == 2 && signImageView.getDrawable() != null) {
                    GameUtils.playSound(1, getActivity().getApplicationContext());
                    Intent intent = new Intent(getActivity(), ScaledImageViewer.class);
                    intent.putExtra("p_id", Integer.valueOf(currentPlayerId));
                    intent.putExtra("p_is_guessed", 0);
                    startActivity(intent);
                }
            }
        });

        guessTextView = (TextView) currentView.findViewById(R.id.guessSignTextView);

        rows = new LinearLayout[3];
        rows[0] = (LinearLayout) currentView.findViewById(R.id.row1LinearLayout);
        rows[1] = (LinearLayout) currentView.findViewById(R.id.row2LinearLayout);
        rows[2] = (LinearLayout) currentView.findViewById(R.id.row3LinearLayout);

        answerTextView = (TextView) currentView.findViewById(R.id.answerTextView);

        // Every button in all three rows gets the same listener; which answer a button stands for
        // is carried in its hint, not its position.
        for (LinearLayout row : rows) {
            for (int column = 0; column < row.getChildCount(); column++) {
                Button button = (Button) row.getChildAt(column);
                button.setOnClickListener(answerClickListener);
            }
        }

        questionNumberTextView.setText(getResources().getString(R.string.first_question));

        if (GameUtils.gameMode == 1) {
            score = new ScoreHolder();

            // The bar counts whole seconds left: the first tick of the 61-second timer reports
            // about 61, which the bar clamps to its max of 60, and about 30 seconds in it reads
            // about 31.
            timerProgressBar.setMax(60);

            countDownTimer = new CountDownTimer(61 * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    try {
                        timerProgressBar.setProgress((int) (millisUntilFinished / 1000));
                    } catch (Exception ignored) {

                    }
                }

                public void onFinish() {
                    try {
                        // When time runs out the buttons lock, the interstitial shows, the results
                        // dialog gets the final points and the score goes to the leaderboard for
                        // the current variant; one try block covers all steps, so an exception at
                        // any step skips the ones after it.
                        disableAnswerButtons(QuizFragment.this);
                        adManager.show();
                        int points = score.points;
                        DialogFragment quizResults = new ResultsDialogFragment();
                        Bundle arguments = new Bundle();
                        arguments.putInt("NUMBER_OF_POINTS", points);
                        quizResults.setArguments(arguments);
                        // The timer can end while the app is in the background, after its state
                        // was saved; the dialog then shows on return.
                        getChildFragmentManager().beginTransaction().add(quizResults, "quiz results").commitAllowingStateLoss();
                        // Name choice and true/false each submit to their own leaderboard.
                        int leaderboardId;
                        switch (GameUtils.gameVariant) {
                            case 1:
                                leaderboardId = R.string.leaderboard_guess_the_football_player;
                                break;
                            case 2:
                                leaderboardId = R.string.leaderboard_true_or_false;
                                break;
                            default:
                                leaderboardId = -1;
                                break;
                        }
                        Games.getLeaderboardsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).submitScore(getString(leaderboardId), score.points);
                    } catch (Exception ignored) {

                    }
                }
            };

            // Free mode loads the shake animation instead of these slide animations.
            incorrectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.left_to_right);

            correctAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_to_left);

        } else if (GameUtils.gameMode == 2) {

            // Free mode has no timer or points, so those three views are hidden.
            timerProgressBar.setVisibility(View.GONE);

            scoreTextView.setVisibility(View.GONE);

            pointsTextView.setVisibility(View.GONE);

            shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        }

        FullScreenAdLoader adLoadingStrategy;

        // Yandex interstitials are used when AdsConsentManager says so; otherwise an ad unit id is
        // chosen per mode and variant, falling back to block1 when none matches, e.g. free mode
        // with true/false picks block3.
        if (AdsConsentManager.useYandexAds(getActivity())) {
            adLoadingStrategy = new YandexInterstitialAdsLoader(
                    getActivity(),
                    getString(R.string.yandex_interstitial_ads)
            );
        } else {
            int adBlockIdByGameType = R.string.mobile_ads_block1_id;
            if (GameUtils.gameMode == 2) {
                switch (GameUtils.gameVariant) {
                    case 1:
                        adBlockIdByGameType = R.string.mobile_ads_block2_id;
                        break;
                    case 2:
                        adBlockIdByGameType = R.string.mobile_ads_block3_id;
                        break;
                }
            } else if (GameUtils.gameMode == 1) {
                switch (GameUtils.gameVariant) {
                    case 1:
                        adBlockIdByGameType = R.string.mobile_ads_block5_id;
                        break;
                    case 2:
                        adBlockIdByGameType = R.string.mobile_ads_block6_id;
                        break;
                }
            }
            adLoadingStrategy = new InterstitialAdLoader(
                    getActivity(),
                    getString(adBlockIdByGameType)
            );
        }


        adManager = new InterstitialController(getActivity(),
                new CoinsManager(getActivity()),
                adLoadingStrategy
        );

        return currentView;

    }

    /**
     * Cancels the countdown, which exists only in competitive mode, so its finish steps cannot run
     * after the fragment is destroyed, then closes the database helper; failures of either step
     * are ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (GameUtils.gameMode == 1) {
            try {
                countDownTimer.cancel();
            } catch (Exception ignored) {

            }
        }
        try {
            databaseHelper.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Name choice shows rowCount rows: three in competitive mode, or the preferred number of
     * choices divided by three in free mode, e.g. "6" gives 2 rows and "7" also gives 2.
     * True/false shows only the first row, hides its third button and turns the first two into yes
     * and no with 16 dp text and mirrored margins.
     */
    public void configureRows(SharedPreferences preferences) {

        // All rows start hidden so rows from an earlier setup do not stay visible.
        for (LinearLayout individualRow : rows)
            individualRow.setVisibility(View.GONE);

        if (GameUtils.gameVariant == 1) {

            if (GameUtils.gameMode == 1)
                rowCount = 3;
            else if (GameUtils.gameMode == 2)
                rowCount = Integer
                        .parseInt(preferences.getString(
                                "pref_numberOfChoices",
                                getString(R.string.default_number_of_choices))
                        ) / 3; //i have 3 columns

            for (int row = 0; row < rowCount; row++)
                rows[row].setVisibility(View.VISIBLE);

        } else if (GameUtils.gameVariant == 2) {

            rows[0].setVisibility(View.VISIBLE);
            rows[1].setEnabled(false);
            rows[1].setVisibility(View.GONE);
            rows[2].setEnabled(false);
            rows[2].setVisibility(View.GONE);

            Button hiddenButton = (Button) rows[0].getChildAt(2);
            hiddenButton.setEnabled(false);
            hiddenButton.setText("");
            hiddenButton.setVisibility(View.GONE);

            Button btn_true = (Button) rows[0].getChildAt(0);
            btn_true.setText(R.string.yes);
            Button btn_false = (Button) rows[0].getChildAt(1);
            btn_false.setText(R.string.no);
            try {
                btn_true.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                btn_false.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btn_true.getLayoutParams();
                // Margins are given in dp and converted to pixels, e.g. 16 dp is 32 px at density
                // 2.0; outer margins are 16 dp and inner ones 6 dp.
                layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());

                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) btn_false.getLayoutParams();
                layoutParams2.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                layoutParams2.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            } catch (Exception ignore) {

            }
        }

    }

    /**
     * Writes the free-mode limit into both fields; startGame may later lower questionCount to the
     * number of players.
     */
    public void loadFreeModeQuestionCount(SharedPreferences preferences) {
        questionCount = maxQuestions = Integer.parseInt(preferences
                .getString("pref_numberOfQuestionsFreeMode",
                        getString(R.string.default_number_of_questions_free_mode)));
    }

    public void startGame() {
        // A next question still pending from the last game would skip this game's first one.
        handler.removeCallbacksAndMessages(null);
        // Reloads every id in random database order, giving a fresh list each game.
        allPlayerIds.clear();
        Cursor listOfIds = database.query(GameUtils.currentTable, new String[]{"p_id"},
                null, null, null, null, "RANDOM()");
        listOfIds.moveToFirst();
        if (!listOfIds.isAfterLast()) {
            do {
                String playerId = listOfIds.getString(0);
                allPlayerIds.add(playerId);
            } while (listOfIds.moveToNext());
        }
        listOfIds.close();

        correctCount = 0;

        questionIndex = 0;

        questionQueue.clear();
        // Competitive mode may ask every player, so the queue is a separate copy of all ids that
        // later shuffles of allPlayerIds do not touch.
        if (GameUtils.gameMode == 1)
            questionQueue = new ArrayList<String>(allPlayerIds);
        else if (GameUtils.gameMode == 2) {

            // Free mode asks min(players, maxQuestions) distinct players, drawn at random and
            // redrawn on repeats; e.g. 50 players and a limit of 10 give 10 unique ids. Capping at
            // the table size keeps the loop finite.
            int numberOfPlayersTotal = allPlayerIds.size();

            if (numberOfPlayersTotal < maxQuestions)
                questionCount = numberOfPlayersTotal;
            else
                questionCount = maxQuestions;

            int questionNumber = 1;

            while (questionNumber <= questionCount) {
                int randomPlayerIndex = random.nextInt(numberOfPlayersTotal);
                String questionPlayerId = allPlayerIds.get(randomPlayerIndex);
                if (!questionQueue.contains(questionPlayerId)) {
                    questionQueue.add(questionPlayerId);
                    questionNumber++;
                }
            }
        }

        // Points and their label reset and the countdown starts before the first question is
        // shown.
        if (GameUtils.gameMode == 1) {
            score.points = 0;
            scoreTextView.setText(getResources().getString(R.string.current_score, score.points));
            pointsTextView.setText("");
            countDownTimer.start();
        }
        nextQuestion();

    }

    /**
     * Takes a random not-yet-asked id, updates the question label, loads the player's image and
     * fills the answer buttons for the variant.
     */
    public final void nextQuestion() {
        // Shuffling and then removing the head picks a random id and takes it out of the queue.
        Collections.shuffle(questionQueue);
        currentPlayerId = questionQueue.remove(0);

        answerTextView.setText("");

        // In competitive mode every click ends the question, so clicks plus one is the current
        // question number.
        if (GameUtils.gameMode == 1)
            questionNumberTextView.setText(getResources().getString(R.string.question_competitive,
                    questionIndex + 1));
        else if (GameUtils.gameMode == 2) {
            // True/false counts clicks, since each click finishes a question; name choice counts
            // correct answers, since wrong picks raise questionIndex while the question stays.
            // E.g. after 3 correct and 2 wrong picks in name choice the label shows question 4.
            int currentQuestion = GameUtils.gameVariant == 2 ? questionIndex : correctCount;
            questionNumberTextView.setText(getResources().getString(R.string.question,
                    currentQuestion + 1,
                    questionCount));
        }

        ImageLoader imageLoader = ImageLoader.getInstance(getActivity().getApplicationContext());
        imageLoader.load(currentPlayerId, 0, "w400", signImageView, getActivity(), null, null, null);

        if (GameUtils.gameVariant == 1) { //multiple choice
            Collections.shuffle(allPlayerIds);
            // the correct player goes last so that it is not used as a wrong answer
            int correctIndex = allPlayerIds.indexOf(currentPlayerId);
            String removedItem = allPlayerIds.remove(correctIndex);
            allPlayerIds.add(removedItem);

            // Slots take ids from the shuffled list by slot number, but only while the slot number
            // is below size - 1, so the correct id in the last place never appears as a wrong
            // answer and surplus slots are hidden; e.g. 5 players with 9 slots fill slots 0 to 3.
            ArrayList<Button> buttons = new ArrayList<>();
            for (int row = 0; row < rowCount; row++) {
                for (int column = 0; column < rows[row].getChildCount(); column++) {
                    Button btn = (Button) rows[row].getChildAt(column);
                    if (allPlayerIds.size() - 1 > row * 3 + column) {
                        btn.setEnabled(true);
                        btn.setVisibility(View.VISIBLE);
                        btn.setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
                        btn.setText(getPlayerName(allPlayerIds.get(row * 3 + column)));
                        // The hint holds the id that answerClickListener compares with
                        // currentPlayerId.
                        btn.setHint(allPlayerIds.get(row * 3 + column));
                        buttons.add(btn);
                    } else {
                        btn.setEnabled(false);
                        btn.setText("");
                        btn.setVisibility(View.GONE);
                    }
                }
            }
            // A random shown button is overwritten with the correct name and id, replacing one of
            // the wrong answers.
            Button correctButton = buttons.get(random.nextInt(buttons.size()));
            correctButton.setText(getPlayerName(currentPlayerId));
            correctButton.setHint(currentPlayerId);
        } else if (GameUtils.gameVariant == 2) {

            // Re-enables yes and no and resets their backgrounds, which the previous answer
            // recoloured.
            rows[0].getChildAt(0).setEnabled(true);
            rows[0].getChildAt(0).setBackground(getResources().getDrawable(R.drawable.answer_button_shape));
            rows[0].getChildAt(1).setEnabled(true);
            rows[0].getChildAt(1).setBackground(getResources().getDrawable(R.drawable.answer_button_shape));

            guessTextView.setTextColor(Color.WHITE);
            guessTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            // A coin flip chooses a true statement naming this player, where yes carries the
            // player's id, or a false one naming another player, where no carries it; the other
            // button gets "-1", so the listener judges both variants by the hint alone.
            if (random.nextInt(2) == 0) {
                guessTextView.setText(Html.fromHtml(getString(R.string.question_text, getPlayerName(currentPlayerId))));
                ((Button) rows[0].getChildAt(0)).setHint(currentPlayerId);
                ((Button) rows[0].getChildAt(1)).setHint("-1");
            } else {
                // Another player's name from the current language column, taken from the first row
                // of a random order.
                Cursor cursor = database.query(GameUtils.currentTable, new
                                String[]{"p_name_" + GameUtils.getLanguageCode(getActivity().getApplicationContext())},
                        "p_id != ?", new String[]{currentPlayerId}, null, null, "RANDOM()");
                cursor.moveToFirst();
                String randomName = cursor.getString(0).trim();
                cursor.close();

                guessTextView.setText(Html.fromHtml(getString(R.string.question_text, randomName)));
                ((Button) rows[0].getChildAt(0)).setHint("-1");
                ((Button) rows[0].getChildAt(1)).setHint(currentPlayerId);

            }

        }
    }

    /**
     * Looks up the name in the column for the current language code and returns it trimmed; with
     * several matching rows the last one wins, and an unknown id gives an empty string.
     */
    public final String getPlayerName(String id) {
        Cursor cursor = database.query(GameUtils.currentTable, new
                        String[]{"p_name_" + GameUtils.getLanguageCode(getActivity().getApplicationContext())},
                "p_id = ?", new String[]{id}, null, null, null);

        cursor.moveToFirst();
        String playerName = "";

        if (!cursor.isAfterLast()) {
            do {
                playerName = cursor.getString(0).trim();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return playerName;
    }

    /**
     * questionIndex rises on each click. In competitive mode a right answer gives 100 points and a
     * wrong one costs 60 in name choice or 80 in true/false, e.g. 3 right and 1 wrong name choices
     * give 240; the score label is refreshed after every click.
     */
    public View.OnClickListener answerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Button clickedButton = (Button) v;
            DialogFragment quizResults;

            questionIndex++;

            if (clickedButton.getHint().toString().equals(currentPlayerId)) {

                // All answers lock at once, so the question cannot be answered again while the
                // next one waits.
                disableAnswerButtons(QuizFragment.this);

                GameUtils.playSound(2, getActivity());

                ++correctCount;

                answerTextView.setText(getString(R.string.correct_answer));
                answerTextView.setTextColor(getResources().getColor(R.color.correct_answer));

                if (GameUtils.gameMode == 1) {

                    pointsTextView.startAnimation(correctAnimation);

                    int currentPoints = (GameUtils.gameVariant == 1 || GameUtils.gameVariant == 2) ? 100 : 0;

                    score.points = score.points + currentPoints;
                    pointsTextView.setText("+" + currentPoints);

                    pointsTextView.setTextColor(getResources().getColor(R.color.correct_answer));

                }

                // True/false reveals the right player's name in larger green text.
                if (GameUtils.gameVariant == 2) {
                    guessTextView.setTextColor(getResources().getColor(R.color.green_dark));
                    guessTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                    guessTextView.setText(Html.fromHtml(getString(R.string.question_text_right_answer, getPlayerName(currentPlayerId))));
                }

                clickedButton.setBackgroundColor(getResources().getColor(R.color.correct_answer));

                // && binds tighter than ||, so this reads: free mode and either correct answers
                // reached the question count, which ends name choice, or, in true/false, clicks
                // reached it. E.g. free true/false with 10 questions ends on the tenth click
                // whatever its result.
                if ((GameUtils.gameMode != 1) && ((correctCount == questionCount) || (GameUtils.gameVariant == 2) && (questionIndex == questionCount))) {
                    adManager.show();
                    quizResults = null;
                    // Name choice passes clicks then question count; true/false passes question
                    // count then correct answers.
                    if (GameUtils.gameVariant == 1) {
                        quizResults = ResultsDialogFragment.newInstance(questionIndex, questionCount);
                    } else if (GameUtils.gameVariant == 2) {
                        quizResults = ResultsDialogFragment.newInstance(questionCount, correctCount);
                    }
                    quizResults.show(getChildFragmentManager(), "quiz results");
                } else
                    handler.postDelayed(new NextQuestionTask(QuizFragment.this), GameUtils.getAnswerDelay(getActivity()));

            } else {//incorrect answer for a button

                // Only the wrong button is disabled at first; in free name choice the others stay
                // usable for another try.
                clickedButton.setEnabled(false);

                GameUtils.playSound(3, getActivity());

                // shakeAnimation is loaded only in free mode, so the shake is limited to it.
                if (GameUtils.gameMode != 1)
                    signImageView.startAnimation(shakeAnimation);

                answerTextView.setText(getResources().getString(R.string.incorrect_answer));
                answerTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));

                if (GameUtils.gameMode == 1) {

                    pointsTextView.startAnimation(incorrectAnimation);

                    int currentPoints = GameUtils.gameVariant == 1 ?
                            -60 :
                            (GameUtils.gameVariant == 2 ?
                                    -80 :
                                    0);

                    score.points = score.points + currentPoints;
                    pointsTextView.setText(String.valueOf(currentPoints));

                    pointsTextView.setTextColor(getResources().getColor(R.color.incorrect_answer));

                }

                // in free mode with name choices the player may simply try again
                if (GameUtils.gameMode == 1 || GameUtils.gameVariant == 2) {

                    // In competitive mode and in true/false a wrong click ends the question: all
                    // answers lock and the right one is revealed, as red text in true/false or as
                    // a green background on the button whose hint matches in competitive name
                    // choice.
                    disableAnswerButtons(QuizFragment.this);

                    if (GameUtils.gameVariant == 2) {
                        guessTextView.setTextColor(getResources().getColor(R.color.red_dark));
                        guessTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                        guessTextView.setText(Html.fromHtml(getString(R.string.question_text_right_answer, getPlayerName(currentPlayerId))));
                    } else if (GameUtils.gameMode == 1) {
                        for (int row = 0; row < rowCount; row++) {
                            LinearLayout currentRow = rows[row];
                            for (int column = 0; column < currentRow.getChildCount(); column++) {
                                if (((Button) currentRow.getChildAt(column)).getHint().toString().equals(currentPlayerId)) {
                                    ((Button) currentRow.getChildAt(column)).setBackgroundColor(getResources().getColor(R.color.correct_answer));
                                    break;
                                }
                            }
                        }
                    }

                    clickedButton.setBackgroundColor(getResources().getColor(R.color.incorrect_answer));

                    // The game goes on, except in free true/false once clicks reach the question
                    // count, when the results dialog shows question count and correct answers.
                    if ((GameUtils.gameMode == 1) ||
                            (questionIndex != questionCount)) {
                        handler.postDelayed(new NextQuestionTask(QuizFragment.this), GameUtils.getAnswerDelay(getActivity()));
                    } else {
                        adManager.show();
                        quizResults = ResultsDialogFragment.newInstance(questionCount, correctCount);
                        quizResults.show(getChildFragmentManager(), "quiz results");
                    }
                }
            }

            if (GameUtils.gameMode == 1)
                scoreTextView.setText(getResources().getString(R.string.current_score, score.points));
        }
    };

    /**
     * Both the timer's finish callback and the click listener pass QuizFragment.this; name choice
     * disables every button in the visible rows, true/false only yes and no.
     */
    public static void disableAnswerButtons(QuizFragment quizFragment) {
        if (GameUtils.gameVariant == 1) {
            for (int row = 0; row < quizFragment.rowCount; row++) {
                LinearLayout currentRow = quizFragment.rows[row];
                for (int column = 0; column < currentRow.getChildCount(); column++) {
                    currentRow.getChildAt(column).setEnabled(false);
                }
            }
        } else if (GameUtils.gameVariant == 2) {
            LinearLayout currentRow = quizFragment.rows[0];
            currentRow.getChildAt(0).setEnabled(false);
            currentRow.getChildAt(1).setEnabled(false);
        }
    }


}
