/*
 * Holds constants shared across the game: keys for the app's shared preferences file, database
 * file, table and column names, level unlock rules, coin rewards and prices, and ad and image
 * settings. Classes read them either as IConst.NAME or, like LevelListFragment, by implementing
 * the interface so the names resolve unqualified.
 */
package net.prirenia.footballplayerquiz;

public interface IConst
{
    /**
     * Changing this file name or any preference key below makes the app read different storage, so
     * values saved under the old name would no longer be found.
     */
    String APP_SHARED_PREFERENCES_NAME = "footballplayerquizsharedpreferences"; //name of app shared preferences file

    //names of shared preferences fields
    String USER_CURRENT_GAME_LANGUAGE = "footballplayerquizusercurrentgamelanguage";
    String USER_COINS_BALANCE = "footballplayerquizusercurrentcoinsbalance";
    String USER_SAVED_STATE_SORT_TYPE_FOR_PACKS_LIST = "footballplayerquizusersavedstatesorttypeforpackslist";
    String USER_SAVED_STATE_SORT_TYPE_DOWN_UP_FOR_PACKS_LIST = "footballplayerquizusersavedstatesorttypedownupforpackslist";
    String USER_DATE_OF_LAST_GAME_START = "footballplayerquizuserdateoflastgamestart";
    String USER_SAVED_STATE_GAME_MODE = "footballplayerquizusersavedstategamemode";
    /**
     * This is the key of the persisted counter that InterstitialAdsManager increments on each ad
     * opportunity in GuessImageByLetterActivity and resets to 0 after an ad is shown.
     */
    String USER_NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_WITHOUT_SHOWING_INTERSTITIAL_AD
            = "footballplayerquizquestionsnumberwithoutads";
    String USER_WAS_SHOW_HINTS_ABOUT_USER_INTERFACE_DIALOG = "footballplayerquizuserwasshowintrotutorial";
    String USER_CLOSED_CAPTION_ABOUT_NEED_INTERNET_CONNECTION_FOR_PLAYING_PACKS
            = "footballplayerquizuserclosedcaptionneedinternetconnectionforpacks";
    String USER_WAS_LOOKED_NEW_AVAILABLE_PACKS = "footballplayerquiznewavailablepacks7";
    String USER_REFUSAL = "footballplayerquizuserrefusalgoogleplaygamessignin";
    String USER_ALREADY_PRESSED_RATE_BUTTON_WITH_SELECTING_STARS = "footballplayerquizuseralreadypressedratebuttonwithselectingstars";
    String USER_WAS_OFFER_FOR_RATE_APP_IN_GOOGLE_PLAY_SHOW = "footballplayerquizuserwasofferforrateappingoogleplayshow";

    String PREF_QUESTIONS_LANGUAGE = "pref_questionsLanguages"; //name of preferences fields in app settings

    String TAG = "FootballPlayerQuiz"; //for logs
    String DB_NAME = "players3.db"; //name of database
    String PREVIOUS_DB_NAME_DO_NOT_COPY_CURRENT_GAME_STATE_COLUMN = "players2.db";
    String[] PREVIOUS_DB_NAMES = {
            "players000.db", "players1.db", "players2.db"
    };
    String TABLE_NAME_SUBJECT = "Player";
    /**
     * Pack tables are listed in the same order as the open-level keys in USER_OPEN_LEVELS_PACKS.
     * Both arrays have seven entries, so adding a pack means extending both at the same index.
     */
    String[] TABLE_NAMES_PACKS = new String[]{
            "Pack1", "Pack2", "Pack3", "Pack4", "Pack5", "Pack6", "Pack7"
    };
    String[] TABLE_NAMES_PACKS_WITH_COVERED_IMAGES = new String[]{
            "Pack6"
    };
    String SUBJECT_COLUMN_ID = "p_id";
    String SUBJECT_COLUMN_NUMBER_IN_QUIZ = "p_number_in_quiz";
    String SUBJECT_COLUMN_NAME = "p_name";

    /**
     * LevelListFragment's level query writes p_is_guessed and p_number_in_quiz as literals instead
     * of using these constants, so renaming a column needs a change there too.
     */
    String SUBJECT_COLUMN_IS_GUESSED = "p_is_guessed";
    String SUBJECT_COLUMN_CURRENT_GAME_STATE = "p_current_game_state";
    String SUBJECT_COLUMN_WIKI = "p_wiki";

    String LEVEL_NUMBER = "level_number";
    String QUESTION_NUMBER = "question_number";
    String RIGHT_ANSWER = "right_answer";

    /**
     * Each level covers 15 consecutive p_number_in_quiz values: level i spans (i-1)*15+1 to i*15,
     * so level 3 holds numbers 31 to 45.
     */
    int MAX_NUMBER_OF_QUESTIONS_IN_ONE_LEVEL = 15;
    int NUMBER_OF_UNLOCKED_LEVELS_AT_START = 2;
    int NUMBER_OF_UNLOCKED_LEVELS_AT_START_PACK = 1;
    int NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL = 10;
    int NUMBER_OF_GUESSED_QUESTIONS_IN_ONE_LEVEL_TO_UNLOCK_NEXT_LEVEL_PACK = 6;
    int NUMBER_OF_QUESTIONS_IN_ONE_ROW_LISTVIEW = 3;

    int START_COINS_BALANCE = 100;
    int LEVEL_COMPLETE_COINS_BONUS = 30;
    int DAILY_COINS_BONUS = 50;
    int MAIN_GAME_COMPLETE_COINS_BONUS = 400;
    int NUMBER_OF_COINS_FOR_RIGHT_ANSWER = 10;
    int NUMBER_OF_COINS_FOR_RATING_APP_IN_GOOGLE_PLAY = 200;
    int COINS_BALANCE_WHEN_WE_CONSIDER_THAT_USER_IS_RICH = 700;
    int PRICE_COINS_FOR_HINT_OPEN_FIRST_CLOSED_LETTER = 10;
    int PRICE_COINS_FOR_HINT_REMOVE_ALL_WRONG_BUTTONS = 20;
    /**
     * This value appears in the coin dialog's video button label and is passed to claimBonus as
     * the reward amount.
     */
    int NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO = 50;
    int NUMBER_OF_ADD_COINS_FOR_WATCHING_ADS_VIDEO_AGAIN = 10;
    int NUMBER_OF_COINS_WHEN_SHOWING_OFFER_WITH_RATE_APP_FOR_FREE_COINS = 50;
    /**
     * The first three purchase amounts label the buttons for packages 0, 1 and 2 of the offering
     * in GetCoinsDialog.
     */
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE1 = 400;
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE2 = 1500;
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE3 = 3000;
    int NUMBER_OF_COINS_FOR_MONEY_PURCHASE4 = 10000;
    int PRICE_COINS_FOR_HINT_OPEN_FIRST_WORD = 40;
    /**
     * In GuessImageByLetterActivity, InterstitialAdsManager shows an ad once its stored counter
     * reaches this value, which is the seventh opportunity since the last shown ad.
     */
    int NUMBER_OF_GUESSED_QUESTIONS_IN_MAIN_GAME_MODE_TO_SHOW_INTERSTITIAL_AD = 7;

    boolean IS_OFFER_FOR_RATE_APP_IN_GOOGLE_PLAY_ON = true;
    String IMAGE_SIZE_LARGE = "w1000";
    String IMAGE_SIZE_MEDIUM = "w400";

    String[] USER_OPEN_LEVELS_PACKS = {
            "footballplayerquizuseropenpack1",
            "footballplayerquizuseropenpack2",
            "footballplayerquizuseropenpack3",
            "footballplayerquizuseropenpack4",
            "footballplayerquizuseropenpack5",
            "footballplayerquizuseropenpack6",
            "footballplayerquizuseropenpack7"
    };

    String WEB_ADDRESS = "web_address";
    String URL_TO_OTHER_OUR_APPS_INFO = "https://quizapps.example/ourapps/";
    String MAIN_GAME_MODE = "main_game_mode";
    boolean IS_ADS_ON = true;

    String URL_TO_OUR_SERVER_WITH_IMAGES = "https://images.example/images/footballplayerquiz/";
}
