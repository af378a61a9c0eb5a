/*
 * Runs the main menu: it sets up purchases, ad consent and ads, wires the menu buttons, and keeps
 * the overall progress and coin balance current. onCreate configures RevenueCat, opens
 * players3.db, starts a consent update, and chooses a Yandex or other rewarded ad loader. It
 * passes that loader, with the balance view and FirebaseAnalytics, into a CoinsManager whose prefs
 * hold every stored flag used here. It also moves old pack purchases to new keys once. Each
 * onResume resets the current table to Player, clears saved games after a language change, shows
 * guessed/total and a percentage, refreshes coins and schedules the daily bonus check. onDestroy
 * closes the database helper and onStop cancels tagged requests.
 */
package net.prirenia.footballplayerquiz;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.ump.ConsentRequestParameters;

import callbacks.ConsentCallbacks;

import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.LogLevel;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.yandex.mobile.ads.common.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;

import java.util.Calendar;

import listeners.ConsentUpdateListener;

import app.loaders.FullScreenAdLoader;

import app.ads.AdsConsentManager;
import app.ads.AdsInitializationListener;
import app.ads.RewardedAdLoader;
import app.ads.YandexRewardedAdsLoader;

import app.ui.CoinsManager;
import app.ui.DatabaseHelper;
import app.ui.GameModesClickListener;
import app.ui.GameUtils;
import app.ui.OpenGameModesListener;
import app.ui.OtherAppsClickListener;
import app.ui.OtherModesClickListener;
import app.ui.RateClickListener;
import app.ui.SettingsClickListener;
import app.ui.ShopClickListener;

public class MainMenuActivity extends AppCompatActivity implements IConst {

    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public ImageButton newLevelsButton;
    public ImageButton rateButton;
    public ProgressBar progressBar;
    public TextView percentageTextView;
    public TextView guessedCountTextView;
    public CoinsManager coinManager;

    /**
     * Starts as null; only onStop reads it.
     */
    public RequestQueue requestQueue = null;

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Purchases is configured at the very start of onCreate, before CoinsManager is created
        // below, using the public SDK key from resources; DEBUG makes the SDK log verbosely.
        Purchases.setLogLevel(LogLevel.DEBUG);
        Purchases.configure(new PurchasesConfiguration.Builder(this, getString(R.string.revenuecat_public_sdk_key)).build());

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try { getSupportActionBar().hide(); } catch(Exception e) {}

        setContentView(R.layout.activity_main_menu);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        dbHelper = new DatabaseHelper(this, "players3.db");
        database = dbHelper.openDatabase();

        //------------РЕКЛАМА
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Kept in the static AdsConsentManager field that the canRequestAds check below reads.
        AdsConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The update runs asynchronously, reporting to ConsentUpdateListener or to the failure
        // listener, so the check below sees the consent status already stored, not the result of
        // this request.
        AdsConsentManager.consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentUpdateListener(this),
                ConsentCallbacks.failureListener);

        if (AdsConsentManager.consentInformation.canRequestAds()) {
            AdsConsentManager.loadConsentForm(this);
        }

        if (AdsConsentManager.useYandexAds(this)) {
            // Инициализация Yandex Mobile Ads
            MobileAds.initialize(this, new AdsInitializationListener());
        }

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

        // The loader follows the same useYandexAds choice as the SDK initialization above, so the
        // Yandex loader is only built when Yandex Mobile Ads was initialized.
        FullScreenAdLoader adLoader;
        if (AdsConsentManager.useYandexAds(this)) {
            adLoader = new YandexRewardedAdsLoader(this, getString(R.string.yandex_rewarded_video));
        } else {
            adLoader = new RewardedAdLoader(this, getString(R.string.mobile_ads_rewarded_video_for_double_daily_coins_bonus));
        }

        // coinManager must exist before the migration below and before onResume, since both read
        // and write its prefs.
        coinManager = new CoinsManager(MainMenuActivity.this, (TextView) findViewById(R.id.currentCoinsBalanceTextView), adLoader, analytics);

        progressBar = (ProgressBar) findViewById(R.id.numberOfGuessedQuestionsInGameProgressBar);
        percentageTextView = (TextView) findViewById(R.id.percentageOfGuessedQuestionsInGameTextView);
        guessedCountTextView = (TextView) findViewById(R.id.currentNumberOfGuessedQuestionsInGameTextView);
        // КНОПКА НОВЫХ УРОВНЕЙ
        newLevelsButton = (ImageButton) findViewById(R.id.newLevelsImageButton);
        newLevelsButton.setOnClickListener(new OpenGameModesListener(MainMenuActivity.this));

        // Анимация
        final Animation pulseAnimation = AnimationUtils.loadAnimation(this, R.anim.pulse_light);
        // Animations start once here, not on each resume.
        newLevelsButton.startAnimation(pulseAnimation);

        // РЕЖИМЫ
        final Button modesButton = (Button) findViewById(R.id.playButton);
        modesButton.setOnClickListener(new GameModesClickListener(MainMenuActivity.this));

        // ОЦЕНИТЬ
        rateButton = (ImageButton) findViewById(R.id.rateImageButton);
        // The rate button's listener receives this activity, which can reach openStorePage.
        rateButton.setOnClickListener(new RateClickListener(MainMenuActivity.this));

        // Анимация
        final Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate360_often);
        rateButton.startAnimation(rotateAnimation);

        // ДРУГИЕ ИГРЫ
        final ImageButton otherAppsButton = (ImageButton) findViewById(R.id.otherAppsButton);
        otherAppsButton.setOnClickListener(new OtherAppsClickListener(MainMenuActivity.this));

        // МАГАЗИН
        final ImageButton shopButton = (ImageButton) findViewById(R.id.shopButton);
        shopButton.setOnClickListener(new ShopClickListener(MainMenuActivity.this));

        // НАСТРОЙКИ
        final ImageButton settingsButton = (ImageButton) findViewById(R.id.settingsImageButton);
        settingsButton.setOnClickListener(new SettingsClickListener(MainMenuActivity.this));

        // ЕЩЁ РЕЖИМЫ
        final Button otherButton = (Button) findViewById(R.id.otherGameModesButton);
        otherButton.setOnClickListener(new OtherModesClickListener(MainMenuActivity.this));

        // Переносим купленные паки со старых ключей на новые (один раз)
        if(!coinManager.prefs.getBoolean("packs_purchases_already_transfered_from_old_to_new_keys", false)) {

            String[] storeOpenPackSkuIds = getResources().getStringArray(R.array.product_ids_open_pack);
            // USER_OPEN_LEVELS_PACKS and product_ids_open_pack are matched by index: if the old
            // key at index 2 is true, completePayment gets the third product id, so both arrays
            // must list packs in the same order.
            for(int i = 0; i < USER_OPEN_LEVELS_PACKS.length; i++)
            {
                if (coinManager.prefs.getBoolean(USER_OPEN_LEVELS_PACKS[i], false)) {
                    coinManager.completePayment(storeOpenPackSkuIds[i]);
                }
            }

            // The flag is written only after the loop, so an exception escaping the loop leaves it
            // unset and the transfer is tried again next launch.
            SharedPreferences.Editor editor = coinManager.prefs.edit();
            // записываем
            editor.putBoolean("packs_purchases_already_transfered_from_old_to_new_keys", true);
            // применяем
            editor.apply();
        }
    }

    public static void openStorePage(MainMenuActivity activity) {
        // Пытаемся открыть гугл-плэй, если не получается,
        // то открываем простую веб-версию
        Uri marketUri = Uri.parse("market://details?id=" + activity.getBaseContext().getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getBaseContext().getPackageName())));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Результаты по всем играм выводим для стандартных вопросов
        GameUtils.currentTable = "Player";

        // СРАВНЕНИЕ ЯЗЫКОВ
        String language = coinManager.prefs.getString("footballplayerquizusercurrentgamelanguage", null);
        // При смене языка сбрасываем сохранённые игры
        if(language == null ||
                !language.equals(GameUtils.getLanguageCode(this))) {
            // On first run (null) the language is only stored. On a later language change, saved
            // games are cleared in Player and every TABLE_NAMES_PACKS table before the new language is
            // stored.
            if (language != null) {
                // On a later language change, each saved game state is emptied to '' in Player and
                // in every pack table.
                database.execSQL("update Player set p_current_game_state = ''");

                for(int i = 0; i < TABLE_NAMES_PACKS.length; i++) {
                    database.execSQL("update " + TABLE_NAMES_PACKS[i] + " set p_current_game_state = ''");
                }
            }

            SharedPreferences.Editor editor = coinManager.prefs.edit();
            // записываем
            editor.putString("footballplayerquizusercurrentgamelanguage", GameUtils.getLanguageCode(this));
            // применяем
            editor.apply();
        }

        // устанавливаем число отгаданных вопросов
        int guessed = GameUtils.countGuessed(database, "Player");
        // guessed and total both come from the Player table, matching the table set above.
        int total = GameUtils.countQuestions(database, "Player");
        // Integer division rounds down: 37 guessed of 120 gives 3700 / 120 = 30, shown as 30%.
        int barValue = guessed * 100 / total;
        progressBar.setProgress(barValue);
        percentageTextView.setText(barValue + "%");
        guessedCountTextView.setText(guessed + "/" + total);

        // Обновляем баланс монет
        coinManager.refresh();

        // С задержкой проверяем ежедневный бонус
        try
        {
            // The Handler posts to this thread's looper, running the bonus check 600 ms later;
            // exceptions from it are swallowed so the menu keeps running.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        grantDailyBonus(MainMenuActivity.this);
                    } catch (Exception e) { }
                }
            }, 600);
        } catch (Exception e) { }
    }

    /**
     * Compares today's DAY_OF_YEAR with the stored one, where -1 means never stored, so the first
     * start always grants the bonus. Any other day also grants it, including day 1 after day 365.
     * The day is saved before the coins are added, so a second call on the same day finds a match
     * and grants nothing.
     */
    public static void grantDailyBonus(MainMenuActivity mainMenuActivity) {
        // ЕЖЕДНЕВНЫЕ БОНУСНЫЕ МОНЕТЫ
        // Получаем текущий день года
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Если день отличается от того, в который
        // предыдущий раз заходил пользователь
        if (currentDay != mainMenuActivity.coinManager.prefs.getInt("footballplayerquizuserdateoflastgamestart", -1)) {
            // записываем получение бонуса
            SharedPreferences.Editor editor = mainMenuActivity.coinManager.prefs.edit();
            // записываем
            editor.putInt("footballplayerquizuserdateoflastgamestart", currentDay);
            // применяем
            editor.apply();

            // Дарим бонусные монэты
            mainMenuActivity.coinManager.addCoins(DAILY_COINS_BONUS);
            // Сообщаем, что ты получил бонусные монэты
            mainMenuActivity.coinManager.dialogHelper.showInformationDialog(
                    mainMenuActivity,
                    mainMenuActivity.getString(R.string.congratulations),
                    mainMenuActivity.getString(R.string.you_have_received_the_daily_coin_bonus, DAILY_COINS_BONUS),
                    mainMenuActivity.getResources().getDrawable(R.drawable.ic_coins),
                    2,
                    mainMenuActivity.coinManager.rewardInfo,
                    false,
                    4);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The helper opened in onCreate is closed here, and errors while closing are ignored.
            dbHelper.close();
        } catch (Exception e) { }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This class never assigns requestQueue, so cancelling happens only if it is set from
        // outside.
        if (requestQueue != null)
        {
            // Only requests tagged "TagForOurAppsRequest" are cancelled; other requests in the
            // queue keep running.
            requestQueue.cancelAll("TagForOurAppsRequest");
        }
    }

}
