package net.prirenia.footballplayerquiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.GameUtils;

public class MainActivity extends AppCompatActivity {

    // Следит за изменениями в настройках
    // С помощью интерфейса SharedPreferences.OnSharedPreferenceChangeListener
    public boolean needsQuizReload = true;
    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners. Any change sets needsQuizReload, so the next onStart reloads. The three keys
     * below also restart the quiz at once.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        // Вызывается при изменении настройки
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            needsQuizReload = true;
            QuizFragment quizFragment =
                    (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment);
            // needsQuizReload is already set before this block. Even if the immediate restart
            // throws and is swallowed, the next onStart still reloads.
            try {
                if (key.equals("pref_numberOfChoices")) {
                    quizFragment.configureRows(sharedPreferences);
                    quizFragment.startGame();
                    Toast.makeText(MainActivity.this, R.string.restarting_quiz,
                            Toast.LENGTH_SHORT).show();
                } else if (key.equals("pref_numberOfQuestionsFreeMode")) {
                    quizFragment.loadFreeModeQuestionCount(sharedPreferences);
                    quizFragment.startGame();
                    Toast.makeText(MainActivity.this, R.string.restarting_quiz,
                            Toast.LENGTH_SHORT).show();
                } else if (key.equals("pref_questionsLanguages")) {
                    quizFragment.startGame();
                    Toast.makeText(MainActivity.this, R.string.restarting_quiz,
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

        // Mode 1 is full-screen with no title. These requests must come before setContentView.
        if (GameUtils.gameMode == 1) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
            try { getSupportActionBar().hide(); } catch (Exception e) { }
        }

        setContentView(R.layout.activity_main);

        // Other modes keep an action bar. Its Up button arrives as android.R.id.home in
        // onOptionsItemSelected.
        if (GameUtils.gameMode != 1) {
            // включаем Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // Задаёт дефолтные значения на случай, если не заданы конкретные значения
        // Set default values in case not yet defined concrete values
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // Получаем доступ к объекту SharedPreferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Регистрируем preferenceListener для обработки изменений в SharedPreferences
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        // Проверка размера экрана. Если это планшет 7 или 10, не фиксировать портретный режим
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and xlarge screens are left free to rotate. All other sizes are locked to
        // portrait.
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
        // The menu exists only in mode 2 while the real display, system bars included, is taller
        // than wide. Returning false shows no menu.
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

        // There is no return here, so after finish() the item still goes through the checks below
        // and reaches super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        if (itemId == R.id.action_settings) {
            Intent preferencesIntent = new Intent(this, SettingsActivity.class);
            startActivity(preferencesIntent);
            return true;
        } else if (itemId == R.id.action_reset_quiz) {
            QuizFragment quizFragment =
                    (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment);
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

        // Настроить правила выбора вопросов с помощью SharedPreferences
        // Configure settings rules and questions selecting rules using SharedPreferences
        // (происходит как в первый раз запуска приложения, так и в дальнейшем)
        // (that is when starting to use the program either for first time and afterwards)
        if (needsQuizReload) {
            // Runs on the first start, where the flag starts true, or after a preference change,
            // e.g. on returning from SettingsActivity. Question count and rows must be loaded
            // before startGame uses them.
            QuizFragment quizFragment = (QuizFragment) getFragmentManager().findFragmentById(R.id.quizFragment);
            SharedPreferences sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(this);
            quizFragment.loadFreeModeQuestionCount(sharedPreferences);
            quizFragment.configureRows(sharedPreferences);
            quizFragment.startGame();

            needsQuizReload = false;
        }
    }

}
