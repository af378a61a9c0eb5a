/*
 * Runs a player-identification quiz in which a hidden portrait is split into four quadrants that
 * the user can uncover one at a time before picking a name from a grid of answer buttons.
 * onCreateView wires the views and builds the pieces for each mode: a 60-second timer and score
 * for competition mode 1, a shake animation for quick mode 2, and an interstitial ad controller
 * for both. setupRows and, for quick mode, loadQuestionCount prepare the settings that startGame
 * relies on; startGame loads every player id from the current table and fills the choices list
 * that questions are drawn from. nextQuestion covers the quadrants with a placeholder and fills
 * the buttons, each carrying a player id in its hint. partClickListener reveals one quadrant, and
 * answerClickListener scores the pick, reveals the picture and posts a NextQuestionTask on the
 * shared Handler.
 */
package net.prirenia.footballplayerquiz;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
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
import com.google.android.gms.games.LeaderboardsClient;

import app.loaders.FullScreenAdLoader;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.interstitial.InterstitialController;

import app.ui.ImageLoader;
import app.ui.NextQuestionTask;
import app.ui.ScoreHolder;
import app.ui.ResultsDialogFragment;
import app.ui.DatabaseHelper;
import app.ui.GameUtils;
import app.ui.CoinsManager;

import app.ads.AdsConsentManager;
import app.ads.InterstitialAdLoader;
import app.ads.YandexInterstitialAdsLoader;

/**
 * All quiz state is held in public fields, so the static disableAll and the NextQuestionTask
 * posted after each answer can work on the fragment instance passed to them.
 */
public class QuizFragmentSeveralPictures extends Fragment implements IConst {
    public static final int ZERO_VALUE = 0;

    /**
     * Opened in onCreateView on players3.db and closed through dbHelper in onDestroy; startGame
     * and getPlayerName query it synchronously on the calling thread.
     */
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;

    /**
     * allIds holds every player id of GameUtils.currentTable and is reshuffled for each question
     * to fill the wrong-answer buttons; choices holds the ids still to be asked, and nextQuestion
     * removes one per question.
     */
    public List<String> allIds,
            choices;

    /**
     * Id of the player in the current question; buttons are matched against it through the id each
     * one stores in its hint.
     */
    public String correctAnswerId;

    // объект ScoreHolder, хранящий очки пользователя
    public ScoreHolder score;

    // переменные для игры в разных режимах
    public int correctCount;
    /**
     * Incremented on every answer click, right or wrong; in competition mode it numbers the
     * questions, and in quick mode it is passed to the results dialog as the attempt count.
     */
    public int answeredCount;
    /**
     * Number of visible rows of answer buttons, set by setupRows; nextQuestion, the wrong-answer
     * highlight and disableAll only touch rows below this index.
     */
    public int rowCount;

    // количество вопросов в быстрой игре (берется из настроек)
    public int configuredQuestionCount = 10;

    // количество вопросов в быстрой игре
    // (по умолчанию количеству вопросов из настроек)
    public int questionCount = 10;

    // количество раскрытых картинок в режиме состязания
    public int openedImageCount = 0;

    public SecureRandom random;
    /**
     * Posts NextQuestionTask after each finished question; startGame clears its pending messages
     * before a new game.
     */
    public Handler handler;
    public Animation shakeAnimation, // анимация, проигрываемая в быстром режиме при неправильном ответе пользователя
            leftToRightAnimation, // движение слева направо
            rightToLeftAnimation; // движение справа налево

    public TextView currentScoreTextView,
            receivedPointsTextView,
            questionsNumberTextView,
            answerTextView;

    public ProgressBar timerProgressBar;

    /**
     * Created only in competition mode, so onDestroy cancels it only when the mode is 1.
     */
    public CountDownTimer countDownTimer;

    // частя от загаданного изображения
    public ImageView partImageView1,
            partImageView2,
            partImageView3,
            partImageView4;

    // массив рядов с кнопками ответов
    public LinearLayout[] rows;

    // высота контейнера под изображение в пикселях
    public int targetHeight = 0;

    // ширина контейнера под изображение в пикселях
    public int targetWidth = 0;

    public boolean questionImageShown = false;

    /**
     * Built at the end of onCreateView; show() is called when a game ends, from the timer's
     * onFinish in competition mode or after the last correct answer in quick mode.
     */
    public InterstitialController adManager;

    // настраивает интерфейс фрагмента и режим игры
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {
        // Inflates the layout, opens the database, binds views and listeners, then prepares the
        // mode-specific timer or animation and the ad controller; no game starts here, so
        // startGame must be called separately once the views exist.
        super.onCreateView(inflater, parent, savedInstanceState);

        // создание объекта макета, распознаваемого LayoutInflater
        View view = inflater.inflate(
                R.layout.fragment_quiz_fragment_several_pictures,
                parent,
                false);

        dbHelper = new DatabaseHelper(getActivity(), "players3.db");
        database = dbHelper.openDatabase();
        allIds = new ArrayList<String>();
        choices = new ArrayList<String>();
        random = new SecureRandom();
        handler = new Handler();

        currentScoreTextView = (TextView) view.findViewById(R.id.currentScoreTextViewSeveralPictures);
        receivedPointsTextView = (TextView) view.findViewById(R.id.receivedPointsForPreviousAnswerTextViewSeveralPictures);
        timerProgressBar = (ProgressBar) view.findViewById(R.id.timerProgressBarSeveralPictures);
        questionsNumberTextView = (TextView) view.findViewById(R.id.questionsNumberTextViewSeveralPictures);

        partImageView1 = (ImageView) view.findViewById(R.id.partImageView1);
        partImageView2 = (ImageView) view.findViewById(R.id.partImageView2);
        partImageView3 = (ImageView) view.findViewById(R.id.partImageView3);
        partImageView4 = (ImageView) view.findViewById(R.id.partImageView4);

        // Three rows are bound; nextQuestion computes a button's position as 3 * row + column, so
        // each row is expected to hold three buttons.
        rows = new LinearLayout[3];
        rows[0] = (LinearLayout) view.findViewById(R.id.row1LinearLayoutSeveralPictures);
        rows[1] = (LinearLayout) view.findViewById(R.id.row2LinearLayoutSeveralPictures);
        rows[2] = (LinearLayout) view.findViewById(R.id.row3LinearLayoutSeveralPictures);

        answerTextView = (TextView) view.findViewById(R.id.answerTextViewSeveralPictures);

        partImageView1.setOnClickListener(partClickListener);
        partImageView2.setOnClickListener(partClickListener);
        partImageView3.setOnClickListener(partClickListener);
        partImageView4.setOnClickListener(partClickListener);

        // присвоить прослушиватель всем кнопкам
        for (LinearLayout row : rows) {
            // Every button gets the same listener, which tells the buttons apart by the player id
            // stored in the hint rather than by view id.
            for (int column = 0; column < row.getChildCount(); ++column) {
                Button button = (Button) row.getChildAt(column);
                button.setOnClickListener(answerClickListener);
            }
        }

        questionsNumberTextView.setText(getResources().getString(
                R.string.first_question));

        // Modes other than 1 and 2 create neither the score, the timer nor any animation.
        switch (GameUtils.gameMode) {
            // режим состязания
            case 1:
                score = new ScoreHolder();
                // The bar counts whole seconds remaining, so its maximum is the 60-second game
                // length.
                timerProgressBar.setMax(60);

                // таймер на 60 секунд игры в режиме состязания
                countDownTimer = new CountDownTimer(61000, 1000) {
                    // Integer division turns the remaining time into seconds: a tick with 60500 ms
                    // left shows 60500 / 1000 = 60. The extra second of the 61000 ms timer keeps
                    // the bar full at the start, and ProgressBar clamps any value above the
                    // maximum to 60. Any exception from the update is ignored, so a late tick
                    // cannot crash the app.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        try {
                            timerProgressBar.setProgress((int) (millisUntilFinished / 1000));
                        } catch (Exception e) {

                        }
                    }

                    // When time runs out, the board is locked, an interstitial is offered, and the
                    // results dialog receives the final points under NUMBER_OF_POINTS. The score
                    // then goes to the arcade leaderboard of the last signed-in Google account.
                    // The whole sequence sits in one try block, so a failure at any step silently
                    // skips the steps after it.
                    @Override
                    public void onFinish() {
                        try {
                            disableAll(QuizFragmentSeveralPictures.this);

                            adManager.show();

                            int points = score.points;

                            // показать результаты для игры в режиме состязания
                            DialogFragment quizResults = new ResultsDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("NUMBER_OF_POINTS", points);
                            quizResults.setArguments(bundle);
                            // The timer can end while the app is in the background, after its
                            // state was saved; the dialog then shows on return.
                            getChildFragmentManager().beginTransaction().add(quizResults,
                                    "quiz results").commitAllowingStateLoss();

                            // create leaderboard data writer
                            LeaderboardsClient client = Games.getLeaderboardsClient(getActivity(),
                                    GoogleSignIn.getLastSignedInAccount(getActivity()));

                            // write current score to leaderboard
                            client.submitScore(
                                    getString(R.string.leaderboard_arcade),
                                    score.points);

                        } catch (Exception e) {

                        }
                    }
                };

                // загрузить анимации
                leftToRightAnimation = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.left_to_right);
                // Both animations play on the points label: right to left after a correct answer,
                // left to right after a wrong one.
                rightToLeftAnimation = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.right_to_left);
                break;

            // быстрый режим
            case 2:
                // Quick mode has no timer or score, so those views are removed from the layout.
                timerProgressBar.setVisibility(View.GONE);
                currentScoreTextView.setVisibility(View.GONE);
                receivedPointsTextView.setVisibility(View.GONE);
                shakeAnimation = AnimationUtils.loadAnimation(
                        getActivity(), R.anim.shake);
                break;
        }

        // When AdsConsentManager selects Yandex ads, the Yandex loader is used in every mode.
        // Otherwise the interstitial unit id depends on the mode: block4 for competition, and
        // block1 for quick mode and any other mode.
        boolean hasConsent = AdsConsentManager.useYandexAds(getActivity());
        FullScreenAdLoader adLoader;
        if (hasConsent) {
            adLoader = new YandexInterstitialAdsLoader(getActivity(), getString(R.string.yandex_interstitial_ads));
        } else {
            int adsUnitIdResId;
            if (GameUtils.gameMode == 2) {
                adsUnitIdResId = R.string.mobile_ads_block1_id;
            } else if (GameUtils.gameMode == 1) {
                adsUnitIdResId = R.string.mobile_ads_block4_id;
            } else {
                adsUnitIdResId = R.string.mobile_ads_block1_id;
            }
            // загрузчик рекламы
            adLoader = new InterstitialAdLoader(getActivity(), getString(adsUnitIdResId));}

        // The loader is wrapped together with a CoinsManager for the activity; game-ending code
        // calls only adManager.show().
        adManager = new InterstitialController(getActivity(), new CoinsManager(getActivity()), adLoader);

        return view; // возврат представления для отображения
    }

    /**
     * Stops the competition timer so that onTick and onFinish no longer fire, then closes the
     * database helper; each step swallows its own exceptions, so a failure in one does not prevent
     * the other.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (GameUtils.gameMode == 1) {
            try {
                countDownTimer.cancel();
            } catch (Exception e) {
            }
        }

        try {
            dbHelper.close();
        } catch (Exception e) {
        }
    }

    /* настройка числа кнопок в зависимости от числа ответов в настройках,
        также настройка следующего вопроса и очистка пользовательского счета */
    public void startGame() {
        // A next question still pending from the last game would skip this game's first one.
        handler.removeCallbacksAndMessages(null);
        //если массив имеет элементы, удалить их
        allIds.clear();

        //получить из базы данных все идентификаторы в случайном порядке
        Cursor cursor = database.query(
            GameUtils.currentTable,  //таблица
            new String[]{"p_id"}, //колонки которые нужно вывести
            null,        //столбцы для предложения WHERE
            null,        //значения для предложения WHERE
            null,        //предложение GROUP BY
            null,        //предложение HAVING
            "RANDOM()"   //предложение ORDER BY
        );

        // setupRows must have set rowCount first: with rowCount 0, nextQuestion finds no button to
        // fill and throws. In quick mode loadQuestionCount supplies configuredQuestionCount,
        // otherwise the default of 10 applies. Rows arrive in SQLite RANDOM() order. An empty
        // table leaves allIds and choices empty, and nextQuestion then throws on
        // choices.remove(0).
        cursor.moveToFirst();

        if (!cursor.isAfterLast()) {
            do {
                allIds.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();

        //счетчики количества правильных и всех попыток
        correctCount = 0;
        // Both counters restart for each game; the quick-mode end check compares correctCount with
        // questionCount, and the competition question label uses answeredCount + 1.
        answeredCount = 0;
        //если список имеет элементы, удалить их
        choices.clear();

        // choices becomes the pool of ids to be asked: every id in competition mode, or
        // questionCount distinct random ids in quick mode.
        switch (GameUtils.gameMode) {
            // состязание
            case 1:
                // скопировать все идентификаторы в список
                choices = new ArrayList<String>(allIds);
                // A separate copy, so removing asked ids from choices leaves allIds intact for the
                // wrong-answer buttons; because each question consumes one id, a competition game
                // can ask at most as many questions as the table has rows before choices is empty.
                break;

            // быстрый режим
            case 2:
                int allIdsSize = allIds.size();

                // The count is capped at the number of ids so the distinct-pick loop below can
                // finish: with 10 configured and 7 players in the table, questionCount becomes 7
                // and every id is picked once.
                if (allIdsSize < configuredQuestionCount) {
                    questionCount = allIdsSize;
                } else {
                    questionCount = configuredQuestionCount;
                }

                for (int i = 1; i <= questionCount; ++i) {
                    int randomNumber = random.nextInt(allIdsSize);

                    String questionId = allIds.get(randomNumber);

                    // если id вопросов еще нет, добавить к списку
                    if (!choices.contains(questionId)) {
                        choices.add(questionId);
                    } else {
                        // A repeated draw does not count: i is stepped back and another random
                        // index is tried, so when allIds holds distinct ids, choices ends with
                        // exactly questionCount different ids.
                        --i;
                    }
                }
                break;
        }

        //если режим для игры - на результат (не быстрая игра), включить таймер
        if (GameUtils.gameMode == 1) {
            // score exists only in competition mode, which is why the reset and the timer start
            // are guarded by the mode.
            score.points = 0;
            currentScoreTextView.setText(getResources().getString(
                    R.string.current_score, score.points));
            receivedPointsTextView.setText("");
            countDownTimer.start();
        }

        // The first question is shown immediately; later ones come from the NextQuestionTask
        // posted after answers.
        nextQuestion();
    }

    // вырезает четверть изображения и вписывает ее в контейнер,
    // при необходимости заливая фон заданным цветом
    public final Drawable createPartDrawable(Drawable playerImage,
            int partPosition, int background) {

        // The cast requires a BitmapDrawable, which Drawable.createFromStream yields for the PNG
        // placeholder. Quadrants split at integer halves, so for odd sizes the right and bottom
        // parts get the extra pixel: a 101 x 75 image gives part 1 as 50 x 37 and part 4 as 51 x
        // 38.
        Bitmap playerBitmap = ((BitmapDrawable) playerImage).getBitmap();
        Bitmap bitmap = null;
        int playerImageWidth = playerBitmap.getWidth();
        int playerImageHeight = playerBitmap.getHeight();
        int halfImageWidth = playerImageWidth / 2;
        int halfImageHeight = playerImageHeight / 2;

        // partPosition 1 to 4 selects top-left, top-right, bottom-left and bottom-right; other
        // values are not handled and leave bitmap null.
        switch (partPosition) {
            case 1:
                bitmap = Bitmap.createBitmap(playerBitmap, 0, 0,
                        halfImageWidth, halfImageHeight);
                break;

            case 2:
                bitmap = Bitmap.createBitmap(playerBitmap, halfImageWidth, 0,
                        playerImageWidth - halfImageWidth, halfImageHeight);
                break;

            case 3:
                bitmap = Bitmap.createBitmap(playerBitmap, 0, halfImageHeight,
                        halfImageWidth, playerImageHeight - halfImageHeight);
                break;

            case 4:
                bitmap = Bitmap.createBitmap(playerBitmap, halfImageWidth,
                        halfImageHeight, playerImageWidth - halfImageWidth,
                        playerImageHeight - halfImageHeight);
                break;
        }

        // With a known container size the part is scaled to fit it, keeping its aspect ratio; when
        // either target size is zero, the raw quadrant is returned at its own size.
        if (targetWidth != 0 && targetHeight != 0) {
            double imageWidth = bitmap.getWidth();
            double imageHeight = bitmap.getHeight();

            double k;

            // The first two steps enlarge the part until both sides reach the target, and the last
            // two shrink it until neither side exceeds it, so it fits inside with one side filling
            // the container up to truncation. Example: a 100 x 80 part in a 200 x 200 container
            // becomes 200 x 160, then 250 x 200, then shrinks back to 200 x 160; the height check
            // then leaves it alone.
            if (imageWidth < targetWidth) {
                k = targetWidth / imageWidth;
                imageWidth = imageWidth * k;
                imageHeight = imageHeight * k;
            }

            if (imageHeight < targetHeight) {
                k = targetHeight / imageHeight;
                imageWidth = imageWidth * k;
                imageHeight = imageHeight * k;
            }

            if (imageWidth > targetWidth) {
                k = imageWidth / targetWidth;
                imageWidth = imageWidth / k;
                imageHeight = imageHeight / k;
            }

            if (imageHeight > targetHeight) {
                k = imageHeight / targetHeight;
                imageWidth = imageWidth / k;
                imageHeight = imageHeight / k;
            }

            int width = (int) imageWidth;
            int height = (int) imageHeight;

            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

            // создаем битовую карту размером с контейнер
            final Bitmap containerBitmap = Bitmap.createBitmap(targetWidth,
                    targetHeight, Bitmap.Config.ARGB_8888);

            // создаем холст для рисования на битовой карте
            Canvas canvas = new Canvas(containerBitmap);

            // With background -1 no fill is drawn, and the new ARGB_8888 container stays
            // transparent around the part; since -1 is also the int value of opaque white, white
            // cannot be requested as a fill colour.
            Paint paint = null;

            // если нужно установить цвет
            if (background != -1) {
                // настраиваем краску для заливки фона
                paint = new Paint();
                paint.setColor(background);
                paint.setStyle(Paint.Style.FILL);

                // заняться заливкой области
                canvas.drawPaint(paint);
            }

            // прижимаем часть к центру общего изображения
            switch (partPosition) {
                // Each quadrant is pushed against the container edges that face the picture's
                // centre, so the four parts meet at their shared corner. In the 200 x 160 example,
                // part 1 is drawn at (0, 40), with its bottom-right corner at the container's
                // corner.
                case 1:
                    canvas.drawBitmap(bitmap, targetWidth - width, targetHeight
                            - height, null);
                    break;

                case 2:
                    canvas.drawBitmap(bitmap, 0, targetHeight - height, null);
                    break;

                case 3:
                    canvas.drawBitmap(bitmap, targetWidth - width, 0, null);
                    break;

                case 4:
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    break;
            }

            return new BitmapDrawable(getResources(), containerBitmap);
        } else {
            return new BitmapDrawable(getResources(), bitmap);
        }
    }

    // загружает следующий вопрос: закрытые части изображения
    // и варианты ответа в количестве, заданном для режима игры
    public final void nextQuestion() {
        // choices must not be empty, or remove(0) throws; shuffling first makes the removed id a
        // random pick, and removing it means no id is asked twice in one game.
        Collections.shuffle(choices);
        correctAnswerId = choices.remove(0);

        answerTextView.setText(""); // очистить textView, содержащий правильный ответ

        // Competition questions are numbered by attempts, answeredCount + 1, because every answer
        // ends a question there; quick mode counts correctCount + 1 out of questionCount, because
        // a wrong answer keeps the same question open.
        switch (GameUtils.gameMode) {
            // игра на результат
            case 1:
                questionsNumberTextView.setText(getResources().getString(
                        R.string.question_competitive, answeredCount + 1));
                // Resets the count of uncovered quadrants that sets the points for this question.
                openedImageCount = 0;
                break;

            // быстрый режим
            case 2:
                questionsNumberTextView.setText(getResources().getString(
                        R.string.question, correctCount + 1, questionCount));
                break;
        }

        AssetManager assets = getActivity().getAssets(); // получить наши активы

        try {
            Drawable playerImage;

            // Each quadrant starts as the matching quarter of the question.png placeholder on a
            // light grey fill; if the asset cannot be opened, the error is logged and the views
            // keep their previous drawables.
            InputStream stream = assets.open("question.png");
            playerImage = Drawable.createFromStream(stream, "question.png"); // загрузить изображение закрытой части
            stream.close();

            partImageView1.setImageDrawable(createPartDrawable(playerImage, 1, Color.rgb(244, 244, 244)));
            partImageView2.setImageDrawable(createPartDrawable(playerImage, 2, Color.rgb(244, 244, 244)));
            partImageView3.setImageDrawable(createPartDrawable(playerImage, 3, Color.rgb(244, 244, 244)));
            partImageView4.setImageDrawable(createPartDrawable(playerImage, 4, Color.rgb(244, 244, 244)));

        } catch (IOException exception) {
            Log.e("FootballPlayerQuiz", "ОШИБКА ЗАГРУЗКИ question.png", exception);
        }

        // Re-enables the quadrants, which a click or disableAll left disabled in the previous
        // question.
        partImageView1.setEnabled(true);
        partImageView2.setEnabled(true);
        partImageView3.setEnabled(true);
        partImageView4.setEnabled(true);

        // Wrong answers come from a fresh shuffle of allIds with the correct id moved to the last
        // index; the button loop only reads indices below allIds.size() - 1, so it never places
        // the correct id, which only the random override below does.
        Collections.shuffle(allIds);

        // сделать правильный id последним в списке
        int correct = allIds.indexOf(correctAnswerId);
        allIds.add(allIds.remove(correct));

        // будет хранить кнопки, которые могут быть открыты
        ArrayList<Button> buttons = new ArrayList<Button>();

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < rows[i].getChildCount(); j++) {
                Button newPlayerButton = (Button) rows[i].getChildAt(j);

                // The button at row i, column j reads index 3 * i + j. Example: with 5 ids and
                // three rows, indices 0 to 3 fill four buttons, and the other five buttons are
                // disabled and hidden.
                if ((allIds.size() - 1) > (i * 3 + j)) {
                    newPlayerButton.setEnabled(true);
                    newPlayerButton.setVisibility(View.VISIBLE);
                    newPlayerButton.setBackground(getResources().getDrawable(
                        R.drawable.answer_button_shape));
                    // The hint carries the player id that answerClickListener compares with
                    // correctAnswerId; TextView does not display a hint while text is set.
                    newPlayerButton.setText(getPlayerName(allIds.get(3 * i + j)));
                    newPlayerButton.setHint(allIds.get(3 * i + j));

                    buttons.add(newPlayerButton);
                } else {
                    newPlayerButton.setEnabled(false);
                    newPlayerButton.setText("");
                    newPlayerButton.setVisibility(View.GONE);
                }
            }
        }

        // присвоить рандомной кнопке правильный id
        Button randomButton = buttons.get(random.nextInt(buttons.size()));
        // A randomly chosen filled button is overwritten with the correct player, replacing one
        // wrong name, so the number of visible buttons does not change. If no button was filled,
        // because rowCount is 0 or there are fewer than two ids, nextInt(0) throws
        // IllegalArgumentException.
        randomButton.setText(getPlayerName(correctAnswerId));
        randomButton.setHint(correctAnswerId);
    }

    // настройка ответов
    public void setupRows(SharedPreferences preferences) {
        // All rows are hidden first, so a smaller setting also hides rows shown by an earlier
        // call. Competition always uses three rows; quick mode divides the chosen answer count by
        // 3 with integer division, so "6" gives two rows and "7" also gives two. Call this before
        // startGame.
        for (LinearLayout rowLayout : rows) {
            rowLayout.setVisibility(View.GONE);
        }

        switch (GameUtils.gameMode) {
            case 1:
                rowCount = 3;
                break;

            case 2:
                // получить из настроек выбор количества ответов
                String numberOfChoices = preferences.getString(
                        "pref_numberOfChoices",
                        getString(R.string.default_number_of_choices));

                rowCount = Integer.parseInt(numberOfChoices) / 3;
                break;
        }

        for (int row = 0; row < rowCount; row++) {
            rows[row].setVisibility(View.VISIBLE);
        }
    }

    // настраивает число вопросов в быстром режиме, число вопросов равно заданию в настройках
    public void loadQuestionCount(SharedPreferences preferences) {
        // получить из настроек выбор количества вопросов
        String numberOfQuestions = preferences.getString(
                "pref_numberOfQuestionsFreeMode",
                getString(R.string.default_number_of_questions_free_mode));

        // Takes effect at the next startGame, which caps it at the number of players in the table;
        // parseInt throws NumberFormatException if the stored preference is not a number.
        configuredQuestionCount = Integer.parseInt(numberOfQuestions);
        questionCount = configuredQuestionCount;
    }

    // открытие части задумываной картинки при нажатии на нее
    public View.OnClickListener partClickListener = new View.OnClickListener() {
        // A quadrant is revealed by cutting the same quarter from the real player image, reloaded
        // through ImageLoader on every click, with no background fill. The clicked view is then
        // disabled, so each quadrant counts only once toward openedImageCount in competition mode.
        @Override
        public void onClick(View view) {
            GameUtils.playSound(1, getActivity());

            // поместить загаданную картинку в переменную
            Drawable playerImage = ImageLoader.getInstance(getActivity().getApplicationContext()).loadPlayerImage(correctAnswerId, getActivity());
            // Without the picture (no connection, say) the part stays closed and uncounted.
            if (playerImage == null) {
                return;
            }

            // увеличение счетчика открытых картинок
            if (GameUtils.gameMode == 1) {
                // The count sets the points for this question: more uncovered parts mean fewer
                // points for a right answer and, once at least one is open, a larger penalty for a
                // wrong one.
                openedImageCount++;
            }

            switch (view.getId()) {
                case R.id.partImageView1:
                    partImageView1.setImageDrawable(
                            createPartDrawable(
                                    playerImage,
                                    1,
                                    -1));
                    break;

                case R.id.partImageView2:
                    partImageView2.setImageDrawable(
                            createPartDrawable(
                                    playerImage,
                                    2,
                                    -1));
                    break;

                case R.id.partImageView3:
                    partImageView3.setImageDrawable(
                            createPartDrawable(
                                    playerImage,
                                    3,
                                    -1));
                    break;

                case R.id.partImageView4:
                    partImageView4.setImageDrawable(
                            createPartDrawable(
                                    playerImage,
                                    4,
                                    -1));
                    break;
            }

            // нажатая часть становится недоступной
            view.setEnabled(false);
        }
    };

    // обработка нажатия на кнопку ответа
    public View.OnClickListener answerClickListener = new View.OnClickListener() {

        // A right pick always locks the board, reveals the whole image, and either ends a finished
        // quick game or posts the next question. A wrong pick disables that button; in competition
        // mode it also costs points, reveals the answer and moves on, while quick mode lets the
        // user try again on the same question.
        @Override
        public void onClick(View view) {
            Button answerButton = (Button) view;

            // Counted before the check, so wrong attempts count too; a quick game of 10 questions
            // answered with 2 mistakes reports 12 attempts.
            answeredCount++;

            // если правильно
            if (answerButton.getHint().toString().equals(correctAnswerId)) {
                // отключить кнопки ответа
                disableAll(QuizFragmentSeveralPictures.this);

                GameUtils.playSound(2, getActivity());

                try {
                    // Reveals all four quadrants; any exception here, for example from a null
                    // image reaching getBitmap, is caught, so the answer is still scored.
                    Drawable playerImage = ImageLoader.getInstance(getActivity().getApplicationContext()).loadPlayerImage(correctAnswerId, getActivity());

                    partImageView1.setImageDrawable(createPartDrawable(
                            playerImage,
                            1,
                            -1));
                    partImageView2.setImageDrawable(createPartDrawable(
                            playerImage,
                            2,
                            -1));
                    partImageView3.setImageDrawable(createPartDrawable(
                            playerImage,
                            3,
                            -1));
                    partImageView4.setImageDrawable(createPartDrawable(
                            playerImage,
                            4,
                            -1));
                } catch (Exception e) {
                }

                // увеличить счетчик удачных попыток
                correctCount++;

                answerTextView.setText(R.string.correct_answer);
                answerTextView.setTextColor(getResources().getColor(R.color.correct_answer));

                if (GameUtils.gameMode == 1) {
                    receivedPointsTextView.startAnimation(rightToLeftAnimation);
                    int receivedPoints = 0;

                    // Points are awarded only in game variant 3 and only after at least one
                    // quadrant was opened: 1 opened gives 100, 2 give 60, 3 give 40 and 4 give 20.
                    // Answering with none open, or in any other variant, gives 0.
                    if (GameUtils.gameVariant == 3 && openedImageCount != 0) {
                        switch (openedImageCount) {
                            case 1:
                                receivedPoints = 100;
                                break;

                            case 2:
                                receivedPoints = 60;
                                break;

                            case 3:
                                receivedPoints = 40;
                                break;

                            case 4:
                                receivedPoints = 20;
                                break;
                        }
                    }

                    score.points += receivedPoints;

                    receivedPointsTextView.setText("+" + receivedPoints);
                    receivedPointsTextView.setTextColor(
                            getResources().getColor(R.color.correct_answer));
                }

                // изменение цвета правильного ответа
                answerButton.setBackgroundColor(getResources().getColor(
                        R.color.correct_answer));

                // если быстрый режим и на все вопросы дан правильный ответ,
                // показать результаты
                if (GameUtils.gameMode != 1
                        && correctCount == questionCount) {

                    // Quick mode ends once correctCount reaches questionCount, because each
                    // correct answer consumes one of the questionCount ids in choices; the dialog
                    // receives attempts and the question count.
                    adManager.show();

                    DialogFragment quizResults = ResultsDialogFragment.newInstance(
                            answeredCount, questionCount);
                    quizResults.show(getChildFragmentManager(),
                            "quiz results");
                } else // отвечен правильно, но опрос не закончен
                { // загрузить следующий вопрос с задержкой
                    // The next question follows after GameUtils.getAnswerDelay, leaving the
                    // revealed image and the coloured button visible in the meantime.
                    handler.postDelayed(
                            new NextQuestionTask(QuizFragmentSeveralPictures.this),
                            GameUtils.getAnswerDelay(getActivity()));
                }
            } else { // ошибочный ответ
                // In quick mode this, the message and the shake are the only effects: the other
                // buttons stay active, and the same question can still be answered.
                answerButton.setEnabled(false); // отключаем ошибочный ответ

                GameUtils.playSound(3, getActivity());

                answerTextView.setText(R.string.incorrect_answer); // сообщаем о неправильном ответе
                answerTextView.setTextColor(getResources().getColor(
                        R.color.incorrect_answer)); // корректировка цвета

                // быстрый режим
                if (GameUtils.gameMode != 1) {
                    // анимация для быстрого режима
                    answerTextView.startAnimation(shakeAnimation);
                }

                if (GameUtils.gameMode == 1) {
                    receivedPointsTextView.startAnimation(leftToRightAnimation);
                    int penaltyPoints = 0;

                    // Penalties in variant 3 depend on the quadrants opened: 0 gives -100, 1 gives
                    // -20, 2 give -30, 3 give -40 and 4 give -50; score.points can drop below
                    // zero. Other variants give no penalty.
                    if (GameUtils.gameVariant == 3) {
                        switch (openedImageCount) {
                            case 0:
                                penaltyPoints = -100;
                                break;

                            case 1:
                                penaltyPoints = -20;
                                break;

                            case 2:
                                penaltyPoints = -30;
                                break;

                            case 3:
                                penaltyPoints = -40;
                                break;

                            case 4:
                                penaltyPoints = -50;
                        }
                    }

                    score.points += penaltyPoints;

                    receivedPointsTextView.setText(String.valueOf(penaltyPoints));
                    receivedPointsTextView.setTextColor(
                            getResources().getColor(R.color.incorrect_answer));

                    // отключить все кнопки
                    disableAll(QuizFragmentSeveralPictures.this);

                    try {
                        // Reveals the answer image; exceptions are ignored, as in the correct
                        // branch.
                        Drawable playerImage = ImageLoader.getInstance(getActivity().getApplicationContext()).loadPlayerImage(correctAnswerId, getActivity());

                        partImageView1.setImageDrawable(createPartDrawable(
                                playerImage,
                                1,
                                -1));
                        partImageView2.setImageDrawable(createPartDrawable(
                                playerImage,
                                2,
                                -1));
                        partImageView3.setImageDrawable(createPartDrawable(
                                playerImage,
                                3,
                                -1));
                        partImageView4.setImageDrawable(createPartDrawable(
                                playerImage,
                                4,
                                -1));
                    } catch (Exception e) {
                    }

                    // перебор всех кнопок
                    for (int i = 0; i < rowCount; ++i) {
                        // Looks in each visible row for the button carrying the correct id and
                        // colours it; break ends only the scan of the current row.
                        LinearLayout row = rows[i];

                        for (int j = 0; j < row.getChildCount(); ++j) {
                            Button button = (Button) row.getChildAt(j);

                            // выделение кнопки верного ответа
                            if (button.getHint().toString().equals(correctAnswerId)) {
                                button.setBackgroundColor(getResources().getColor(R.color.correct_answer));
                                break;
                            }
                        }
                    }

                    // выделение нажатой неверной кнопки
                    answerButton.setBackgroundColor(getResources().getColor(
                            R.color.incorrect_answer));

                    // загрузить следующий вопрос с задержкой
                    handler.postDelayed(
                            new NextQuestionTask(QuizFragmentSeveralPictures.this),
                            GameUtils.getAnswerDelay(getActivity()));
                }
            }

            // Refreshes the score label after either branch; quick mode has no score object.
            if (GameUtils.gameMode == 1) {
                currentScoreTextView.setText(getResources().getString(
                        R.string.current_score, score.points));
            }
        }
    };

    // отключить все кнопки ответов и части изображения
    public static void disableAll(
            QuizFragmentSeveralPictures quizFragmentSeveralPictures) {
        // Static so the timer's onFinish and the answer listener can both lock the fragment passed
        // in; only the first rowCount rows are touched, and setupRows has hidden any rows beyond
        // them.
        for (int i = 0; i < quizFragmentSeveralPictures.rowCount; ++i) {
            LinearLayout row = quizFragmentSeveralPictures.rows[i];

            for (int j = 0; j < row.getChildCount(); ++j) {
                row.getChildAt(j).setEnabled(false);
            }
        }

        quizFragmentSeveralPictures.partImageView1.setEnabled(false);
        quizFragmentSeveralPictures.partImageView2.setEnabled(false);
        quizFragmentSeveralPictures.partImageView3.setEnabled(false);
        quizFragmentSeveralPictures.partImageView4.setEnabled(false);
    }

    // получаем из базы данных ФИО игрока
    public final String getPlayerName(String playerId) {
        // Reads the name column for the current language, built as "p_name_" plus
        // GameUtils.getLanguageCode, for the given id passed as a bound argument. If several rows
        // match, the name from the last one is returned; an unknown id yields an empty string.
        Cursor cursor = database.query(GameUtils.currentTable, new String[]{"p_name_" + GameUtils.getLanguageCode(getActivity().getApplicationContext())}, "p_id = ?", new String[]{playerId}, null, null, null);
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
}
