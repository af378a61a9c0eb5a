/*
 * Lists the products for sale and starts their purchase. Each time the screen comes to the front,
 * onResume refreshes the coin balance and calls loadProducts. loadProducts hides every product,
 * shows the spinner and asks the store for its offerings asynchronously. A result, an error
 * callback or a thrown exception all end in showProducts, which gathers the packages by product id
 * and reveals one button per package still worth offering. showProduct binds a button to a
 * package, so a tap goes to CoinsManager.purchase. The views are looked up once in onCreate and
 * kept in public fields, which the back and restore listeners receive with the activity.
 */
package net.prirenia.footballplayerquiz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.HashMap;
import java.util.Map;

import app.ui.CoinsManager;
import app.ui.GameUtils;
import app.ui.ShopBackListener;
import app.ui.ShopRestoreListener;

/**
 * The shop: the coin packages, ads off, all levels and all packs, with their store prices, bought
 * through CoinsManager.purchase; products already bought are not offered. Shows the coin balance.
 */
public class ShopActivity extends AppCompatActivity {

    public CoinsManager coinsManager;
    public FirebaseAnalytics analytics;
    public ProgressBar progressBar;
    public TextView connectToInternetTextView;
    public TextView coinsTurnAdsOffTextView;
    public Button[] buyCoinsButtons;
    public Button adsOffButton;
    public Button allLevelsButton;
    public Button allPacksButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView. The title is removed, the
        // window is made full screen and the action bar is hidden.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        try { getSupportActionBar().hide(); } catch(Exception e) {}

        setContentView(R.layout.activity_shop);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        analytics = FirebaseAnalytics.getInstance(this);
        // The balance TextView is handed to CoinsManager, which draws the coins there.
        coinsManager = new CoinsManager(this, (TextView) findViewById(R.id.shopCoinsBalanceTextView), null, analytics);

        ((ImageButton) findViewById(R.id.shopBackImageButton)).setOnClickListener(new ShopBackListener(this));
        ((Button) findViewById(R.id.shopRestoreButton)).setOnClickListener(new ShopRestoreListener(this));

        progressBar = (ProgressBar) findViewById(R.id.shopLoadingProgressBar);
        connectToInternetTextView = (TextView) findViewById(R.id.shopConnectToInternetTextView);
        coinsTurnAdsOffTextView = (TextView) findViewById(R.id.shopCoinsTurnAdsOffTextView);
        buyCoinsButtons = new Button[]{
                (Button) findViewById(R.id.shopBuyCoinsButton1),
                (Button) findViewById(R.id.shopBuyCoinsButton2),
                (Button) findViewById(R.id.shopBuyCoinsButton3),
                (Button) findViewById(R.id.shopBuyCoinsButton4)
        };
        adsOffButton = (Button) findViewById(R.id.shopAdsOffButton);
        allLevelsButton = (Button) findViewById(R.id.shopAllLevelsButton);
        allPacksButton = (Button) findViewById(R.id.shopAllPacksButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a product bought or restored meanwhile is
        // checked against the owned state again in showProducts.
        coinsManager.refresh();
        loadProducts();
    }

    /**
     * Hides the products and asks the store for them again.
     */
    public void loadProducts() {
        // showProducts only ever makes views visible, so everything is hidden first. Otherwise a
        // button from an earlier load, such as one for a product bought since, would stay on
        // screen.
        for (Button button : buyCoinsButtons) {
            button.setVisibility(View.GONE);
        }
        adsOffButton.setVisibility(View.GONE);
        allLevelsButton.setVisibility(View.GONE);
        allPacksButton.setVisibility(View.GONE);
        coinsTurnAdsOffTextView.setVisibility(View.GONE);
        connectToInternetTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Any exception thrown by the request itself ends the same way as the error callback: no
        // products, only the connection notice.
        try {
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
                @Override
                public void onReceived(Offerings offerings) {
                    showProducts(offerings);
                }

                @Override
                public void onError(PurchasesError error) {
                    showProducts(null);
                }
            });
        } catch (Exception e) {
            showProducts(null);
        }
    }

    /**
     * Coin packages come from the offering GetCoinsDialog uses ("coins", or "coins_when_ads_off"
     * once the ads are off), the other products from the current offering; each is found by its
     * product id. Without offerings only the connection notice shows.
     */
    public void showProducts(Offerings offerings) {
        progressBar.setVisibility(View.GONE);

        Map<String, Package> packages = new HashMap<>();
        if (offerings != null) {
            // Two offerings are read. The coin offering is chosen by the ads-off state; the
            // current offering holds ads off, all levels and all packs. A null offering is
            // skipped.
            Offering[] shopOfferings = {offerings.get(coinsManager.isAdsOff() ? "coins_when_ads_off" : "coins"), offerings.getCurrent()};
            for (Offering offering : shopOfferings) {
                if (offering != null) {
                    for (Package aPackage : offering.getAvailablePackages()) {
                        // Packages are keyed by product id. If both offerings hold the same id,
                        // the current offering's package wins because it is put last.
                        packages.put(aPackage.getProduct().getId(), aPackage);
                    }
                }
            }
        }

        // An empty map means no offerings, an error, or offerings without packages. In every one
        // of these cases only the notice shows.
        if (packages.isEmpty()) {
            connectToInternetTextView.setVisibility(View.VISIBLE);
            return;
        }

        // Index i ties together button i, product id i and CoinsManager.COINS_OF_PACKAGES[i]. The
        // loop stops at whichever of the buttons or ids runs out first. A missing package leaves
        // only its own button hidden: if id 1 is absent, buttons 0, 2 and 3 still show.
        String[] coinsProductIds = getResources().getStringArray(
                coinsManager.isAdsOff() ? R.array.product_ids_coins_when_ads_off : R.array.product_ids_coins);
        boolean coinsShown = false;
        for (int i = 0; i < buyCoinsButtons.length && i < coinsProductIds.length; i++) {
            Package aPackage = packages.get(coinsProductIds[i]);
            if (aPackage != null) {
                showProduct(buyCoinsButtons[i], aPackage,
                        getString(R.string.buy_coins, CoinsManager.COINS_OF_PACKAGES[i], aPackage.getProduct().getPrice()));
                coinsShown = true;
            }
        }
        // The notice about coins turning ads off shows only beside at least one coin button, and
        // only while the ads are still on.
        if (coinsShown && !coinsManager.isAdsOff()) {
            coinsTurnAdsOffTextView.setVisibility(View.VISIBLE);
        }

        // A product already owned (ads off, all levels, all packs) keeps its button hidden even
        // when the store offers it.
        Package adsOff = packages.get(getString(R.string.product_id_ads_off));
        if (adsOff != null && !coinsManager.isAdsOff()) {
            showProduct(adsOffButton, adsOff, getString(R.string.screens_shop_ads_off, adsOff.getProduct().getPrice()));
        }
        Package allLevels = packages.get(getString(R.string.product_id_all_levels));
        if (allLevels != null && !coinsManager.areAllLevelsUnlock()) {
            showProduct(allLevelsButton, allLevels, getString(R.string.screens_shop_all_levels, allLevels.getProduct().getPrice()));
        }
        Package allPacks = packages.get(getString(R.string.product_id_all_packs));
        if (allPacks != null && !coinsManager.areAllPacksUnlock()) {
            showProduct(allPacksButton, allPacks, getString(R.string.screens_shop_all_packs, allPacks.getProduct().getPrice()));
        }
    }

    /**
     * The listener is set anew on every call, so reloading replaces the old one instead of adding
     * another. The package is captured for the click.
     */
    public void showProduct(Button button, final Package aPackage, String text) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getApplicationContext());
                coinsManager.purchase(aPackage);
            }
        });
        button.setVisibility(View.VISIBLE);
    }
}
