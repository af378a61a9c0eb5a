package net.prirenia.footballplayerquiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import app.ui.GameUtils;

public class MainActivitySeveralPictures extends AppCompatActivity {

    // Следит за изменениями в настройках
    // С помощью интерфейса SharedPreferences.OnSharedPreferenceChangeListener
    public boolean needsQuizReload = true;
    /**
     * Held in a field because SharedPreferences keeps only a weak reference to it. Any change sets
     * needsQuizReload for the next onStart. The three keys below also restart immediately.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        // Вызывается при изменении настройки
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            needsQuizReload = true;
            QuizFragmentSeveralPictures quizFragment =
                    (QuizFragmentSeveralPictures) getFragmentManager().findFragmentById(R.id.quizFragmentSeveralPictures);
            // The flag is set before this block. A swallowed failure here still leaves a reload
            // for onStart.
            try {
                if (key.equals("pref_numberOfChoices")) {
                    quizFragment.setupRows(sharedPreferences);
                    // Clearing questionImageShown lets the next window focus gain paint the question
                    // image into all four parts again.
                    quizFragment.questionImageShown = false;
                    quizFragment.startGame();
                    Toast.makeText(MainActivitySeveralPictures.this, R.string.restarting_quiz,
                            Toast.LENGTH_SHORT).show();
                } else if (key.equals("pref_numberOfQuestionsFreeMode")) {
                    quizFragment.loadQuestionCount(sharedPreferences);
                    quizFragment.questionImageShown = false;
                    quizFragment.startGame();
                    Toast.makeText(MainActivitySeveralPictures.this, R.string.restarting_quiz,
                            Toast.LENGTH_SHORT).show();
                } else if (key.equals("pref_questionsLanguages")) {
                    quizFragment.questionImageShown = false;
                    quizFragment.startGame();
                    Toast.makeText(MainActivitySeveralPictures.this, R.string.restarting_quiz,
                            Toast.LENGTH_SHORT).show();
                }
            } catch(Exception e) {
            }
        }
    };

    // Переменная для фиксации портретного режима (на планшетах не фиксируем)
    public boolean allowPortrait = true;

    // Настраиваем вид активити, блокируем режим
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen requests for mode 1 must come before setContentView.
        if (GameUtils.gameMode == 1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            try { getSupportActionBar().hide(); } catch(Exception e) {}
        }

        setContentView(R.layout.activity_main_several_pictures);

        // Up button events arrive as android.R.id.home in onOptionsItemSelected.
        if (GameUtils.gameMode != 1) {
            // включаем Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Задаёт дефолтные значения на случай, если не заданы конкретные значения
        // Set default values in case not yet defined concrete values
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // Получаем доступ к объекту SharedPreferences
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(this);

        // Регистрируем preferenceListener для обработки изменений в SharedPreferences
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // Проверка размера экрана. Если это планшет 7 или 10, не фиксировать портретный режим
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // Tablets (large, xlarge) may rotate. Other screens are locked to portrait.
        if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
                screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
            allowPortrait = false;

        if (allowPortrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Меню показываем только в режиме 2 и в портретной ориентации
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        boolean addedMenu = false;
        // The menu appears only in mode 2 and only when the real display is taller than wide.
        if (GameUtils.gameMode == 2) {
            // Получаем объект для работы с настройками дисплея
            WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            if (point.x < point.y) {
                getMenuInflater().inflate(R.menu.main, menu);
                addedMenu = true;
            }
        }
        return addedMenu;
    }

    // Обрабатывает нажатие на элемент на бар
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();

        // There is no return, so the item falls through to the other checks and then super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (itemId == R.id.action_settings) {
            Intent preferencesIntent = new Intent(this, SettingsActivity.class);
            startActivity(preferencesIntent);
            return true;
        } else if (itemId == R.id.action_reset_quiz) {
            QuizFragmentSeveralPictures quizFragment =
                    (QuizFragmentSeveralPictures) getFragmentManager().findFragmentById(R.id.quizFragmentSeveralPictures);
            quizFragment.startGame();
            return true;
        } else if (itemId == R.id.action_share_applink) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_method)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Настраивает значения (количество вариантов и правила выбора вопросов) и перезапускает квиз
    // Sets up default values and rules of selecting questions
    @Override
    public void onStart()
    {
        super.onStart();
        // (происходит как в первый раз запуска приложения, так и в дальнейшем)
        // (that is when starting to use the program either for first time and afterwards)
        if (needsQuizReload) {
            // Row and question-count settings must be loaded before startGame. This runs on first
            // start or after any preference change.
            QuizFragmentSeveralPictures quizFragment = (QuizFragmentSeveralPictures) getFragmentManager().findFragmentById(R.id.quizFragmentSeveralPictures);
            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(this);
            quizFragment.loadQuestionCount(sharedPreferences);
            quizFragment.setupRows(sharedPreferences);
            quizFragment.startGame();

            needsQuizReload = false;
        }
    }

    // Когда окно настроено (то есть загрузился размер для ImageView)
    // When the window is already set up (that is when the size for ImageView is loaded)
    @Override
    public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Only on focus gain are the views laid out, so getWidth and getHeight give real sizes.
        // Only partImageView1 is measured. The sizes are stored before any part drawable is built.
        if (hasFocus)
        {
            QuizFragmentSeveralPictures quizFragment;
            quizFragment = (QuizFragmentSeveralPictures) getFragmentManager().findFragmentById(R.id.quizFragmentSeveralPictures);

            quizFragment.targetWidth = quizFragment.partImageView1.getWidth();
            quizFragment.targetHeight = quizFragment.partImageView1.getHeight();

            // Если заглушки ещё не установлены, ставим картинку-вопрос во все части
            if (!quizFragment.questionImageShown) {
                AssetManager am = quizFragment.getActivity().getAssets();
                InputStream stream = null;
                try {
                    // Открываем поток для картинки-вопроса
                    stream = am.open("question.png");
                    // Формируем картинку из потока
                    Drawable questionImage = Drawable.createFromStream(stream, "question.png");
                    stream.close();

                    // Ставим каждую часть картинки в свой ImageView
                    int transparentGray = Color.rgb(244, 244, 244);
                    // The same source drawable is split by part index 1 to 4, one part per
                    // ImageView.
                    quizFragment.partImageView1.setImageDrawable(quizFragment.createPartDrawable(questionImage, 1, transparentGray));
                    quizFragment.partImageView2.setImageDrawable(quizFragment.createPartDrawable(questionImage, 2, transparentGray));
                    quizFragment.partImageView3.setImageDrawable(quizFragment.createPartDrawable(questionImage, 3, transparentGray));
                    quizFragment.partImageView4.setImageDrawable(quizFragment.createPartDrawable(questionImage, 4, transparentGray));

                    // questionImageShown is set only after all four views are filled. If question.png
                    // fails to open, it stays false and the next focus gain tries again.
                    quizFragment.questionImageShown = true;
                }
                catch(IOException e) { Log.e("FootballPlayerQuiz", "ОШИБКА ЗАГРУЗКИ question.png", e); }
            }
        }
    }

}
