/*
 * Owns the coin balance and the purchase flags, both kept in the app's private shared preferences,
 * and carries every purchase. RevenueCat purchases and coin spending both end in completePayment,
 * which either credits coins or writes a true flag under the product id. Each balance change
 * re-reads the stored value, writes the new one and redraws the balance view. Screens pass an
 * instance on to helpers such as RewardInfo, InterstitialController and the get-coins dialog,
 * which read its prefs and flags.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Arrays;

import app.loaders.FullScreenAdLoader;
import net.prirenia.footballplayerquiz.GetCoinsDialog;
import net.prirenia.footballplayerquiz.IConst;
import net.prirenia.footballplayerquiz.PairStringAndT;
import net.prirenia.footballplayerquiz.R;

/**
 * The coin balance, kept in the app's shared preferences and shown in the balance view, and the
 * purchases: a paid product is recorded as a true flag under its product id.
 */
public class CoinsManager {

    /**
     * Request code of the Google Play Games sign-in started from the pack list's offer.
     */
    public static final int RC_SIGN_IN = 9001;

    /**
     * Coins credited by the coin packages, by their index in the product id arrays.
     */
    public static final int[] COINS_OF_PACKAGES = {
            IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE1,
            IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE2,
            IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE3,
            IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE4
    };

    public Activity activity;
    public SharedPreferences prefs;
    /**
     * Cached copy of the stored balance; refresh rewrites it, so it is current only right after a
     * refresh.
     */
    public int coins;
    public TextView balanceView;
    /**
     * May be null, and logEvent then sends nothing.
     */
    public FirebaseAnalytics analytics;
    public InformationDialogHelper dialogHelper = new InformationDialogHelper();
    public RewardInfo rewardInfo;

    /**
     * For screens that only read the balance and the purchases.
     */
    public CoinsManager(Activity activity) {
        this(activity, null, null, null);
    }

    /**
     * balanceView, when given, shows the balance; rewardedAdLoader, when given, plays the
     * rewarded videos that pay coins.
     */
    public CoinsManager(Activity activity, TextView balanceView, FullScreenAdLoader rewardedAdLoader, FirebaseAnalytics analytics) {
        this.activity = activity;
        // The same preferences file holds the balance, the purchase flags and game counters such
        // as the interstitial guess count.
        this.prefs = activity.getSharedPreferences(IConst.APP_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.balanceView = balanceView;
        this.analytics = analytics;
        // Built even when no rewarded loader is given, so rewardInfo is never null after
        // construction.
        this.rewardInfo = new RewardInfo(this, rewardedAdLoader);
        refresh();
    }

    /**
     * Reads the balance (IConst.START_COINS_BALANCE on a fresh install) and shows it.
     */
    public void refresh() {
        coins = prefs.getInt(IConst.USER_COINS_BALANCE, IConst.START_COINS_BALANCE);
        if (balanceView != null) {
            balanceView.setText(String.valueOf(coins));
        }
    }

    /**
     * Adds to the saved balance; a negative amount spends.
     */
    public void addCoins(int amount) {
        // Reading the stored value first keeps changes written by another instance of this class
        // to the same preferences.
        refresh();
        coins += amount;
        // apply updates the in-memory preferences at once and writes to disk later, so the refresh
        // that follows already sees the new value.
        putIntValueInSharedPreferences(IConst.USER_COINS_BALANCE, coins);
        refresh();
    }

    public void putIntValueInSharedPreferences(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean isPurchased(String productId) {
        // An unknown or never-bought product reads as false.
        return prefs.getBoolean(productId, false);
    }

    public boolean areAllLevelsUnlock() {
        return isPurchased(activity.getString(R.string.product_id_all_levels));
    }

    public boolean areAllPacksUnlock() {
        return isPurchased(activity.getString(R.string.product_id_all_packs));
    }

    public boolean isAdsOff() {
        return isPurchased(activity.getString(R.string.product_id_ads_off));
    }

    /**
     * Grants what a paid product gives: a coin package credits its coins (those bought while ads
     * were on also switch the ads off); any other product (a pack, ads off, all levels, all
     * packs) is recorded as bought.
     */
    public void completePayment(String productId) {
        // The position in the product id array picks the coin amount, so the second id credits
        // COINS_OF_PACKAGES[1]. A product missing from the array gives -1 and falls through to the
        // next check.
        int index = Arrays.asList(activity.getResources().getStringArray(R.array.product_ids_coins)).indexOf(productId);
        if (index != -1) {
            addCoins(COINS_OF_PACKAGES[index]);
            // Buying a coin package from the ads-on list also sets the ads-off flag, so banners
            // and interstitials stop at their next check.
            prefs.edit().putBoolean(activity.getString(R.string.product_id_ads_off), true).apply();
            return;
        }
        index = Arrays.asList(activity.getResources().getStringArray(R.array.product_ids_coins_when_ads_off)).indexOf(productId);
        if (index != -1) {
            addCoins(COINS_OF_PACKAGES[index]);
            return;
        }
        // Packs, ads off, all levels and all packs are each stored as a boolean keyed by the
        // product id itself, which isPurchased reads back.
        prefs.edit().putBoolean(productId, true).apply();
    }

    /**
     * Buys the package through RevenueCat; a failure (other than the user's own cancel) is shown.
     */
    public void purchase(final Package aPackage) {
        try {
            Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(activity, aPackage).build(), new PurchaseCallback() {
                @Override
                public void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
                    // A transaction can carry several product ids, and each one is granted and
                    // logged on its own.
                    for (String productId : storeTransaction.getProductIds()) {
                        completePayment(productId);
                        GameUtils.logEvent(analytics, "purchase_completed", new PairStringAndT<>("product_id", productId));
                    }
                    dialogHelper.showInformationDialog(activity, activity.getString(R.string.thanks),
                            activity.getString(R.string.coins_manager_purchase_completed), null, 0, null, true, 5);
                }

                @Override
                public void onError(PurchasesError error, boolean userCancelled) {
                    // A cancel by the user closes quietly; any other error shows the store's
                    // message.
                    if (!userCancelled) {
                        dialogHelper.showInformationDialog(activity, activity.getString(R.string.coins_manager_purchase_failed),
                                error.getMessage(), null, 0, null, true, 3);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception thrown while starting the purchase is reported as a lost connection.
            showNoConnectionMessage();
        }
    }

    /**
     * Opens pack packNumber (its index in IConst.TABLE_NAMES_PACKS) for price coins, and records
     * the Play Games event that restores the pack on other installs.
     */
    public void purchasePackForCoins(int packNumber, int price, String eventId) {
        refresh();
        // The refresh makes the check use the stored balance. Too few coins returns without any
        // message, so the caller must report it.
        if (coins < price) {
            return;
        }
        addCoins(-price);
        // The same packNumber indexes product_ids_open_pack here and TABLE_NAMES_PACKS in the
        // event below, so the two arrays are read in the same order.
        completePayment(activity.getResources().getStringArray(R.array.product_ids_open_pack)[packNumber]);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Without a signed-in Play Games account the event is skipped, but the coins are still
        // spent and the pack is still opened.
        if (account != null) {
            Games.getEventsClient(activity, account).increment(eventId, 1);
        }
        // By this point coins already holds the balance after spending.
        GameUtils.logEvent(analytics, "pack_opened_for_coins",
                new PairStringAndT<>("pack_name", IConst.TABLE_NAMES_PACKS[packNumber]),
                new PairStringAndT<>("coins_balance", coins));
    }

    /**
     * A snackbar on the given view whose action opens the get-coins dialog.
     */
    public void showNotEnoughCoins(View view, final FirebaseAnalytics analytics) {
        // The snackbar is shown on the given view, and its action's dialog uses the analytics
        // passed here rather than the field.
        Snackbar.make(view, R.string.coins_manager_not_enough_coins, Snackbar.LENGTH_LONG)
                .setAction(R.string.coins_manager_get_coins, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.playSound(1, activity.getApplicationContext());
                        showGetCoinsDialog(analytics);
                    }
                })
                .show();
    }

    public void showNoConnectionMessage() {
        Toast.makeText(activity, R.string.coins_manager_no_connection, Toast.LENGTH_LONG).show();
    }

    public void showGetCoinsDialog(FirebaseAnalytics analytics) {
        new GetCoinsDialog(activity, analytics, this);
    }

    /**
     * Offers the Google Play Games sign-in; the sign-in result comes back to the activity with
     * RC_SIGN_IN.
     */
    public void showWindowWithOfferForSignInGooglePlayGamesInPackListActivity() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.coins_manager_sign_in_offer)
                .setPositiveButton(R.string.coins_manager_sign_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameUtils.playSound(1, activity.getApplicationContext());
                        // Uses the games sign-in options, so the resulting account can reach the
                        // Play Games events client that purchasePackForCoins uses.
                        activity.startActivityForResult(
                                GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).getSignInIntent(),
                                RC_SIGN_IN);
                    }
                })
                .setNegativeButton(R.string.coins_manager_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GameUtils.playSound(1, activity.getApplicationContext());
                    }
                })
                .show();
    }
}
