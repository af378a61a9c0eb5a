/*
 * Builds and immediately shows a dialog that offers coins three ways: watching a rewarded video,
 * buying one of three coin packages, or opening the shop. The constructor does all the work. It
 * inflates the layout, wires the video and shop buttons, puts the purchase area into a loading
 * state, shows the dialog, then asks the Purchases library for offerings. The asynchronous reply
 * either fills and reveals the three purchase buttons or swaps the spinner for a request to
 * connect to the internet. Purchase and shop clicks always dismiss the dialog, while the video
 * button dismisses it only if an ad will play.
 */
package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.List;

import app.ui.CoinsManager;
import app.ui.GameUtils;

public class GetCoinsDialog
{
    private Activity activity;
    private CoinsManager coinsAndPaymentsManager;
    private FirebaseAnalytics firebaseAnalytics;
    private Dialog getCoinsDialog;
    private Button buyCoinsButton1;
    private Button buyCoinsButton2;
    private Button buyCoinsButton3;
    private Button goToShopButton;
    private TextView offAdsCaptureTextView;
    private ProgressBar processLoadingGetCoinsDialogProgressBar;
    private TextView connectToInternetRequestTextView;

    /**
     * Creating an instance is enough to display the dialog, because there is no separate show
     * method; each construction builds a new window and starts a new offerings request.
     */
    public GetCoinsDialog(Activity activity, FirebaseAnalytics firebaseAnalytics, CoinsManager coinsAndPaymentsManager)
    {
        this.activity = activity;
        this.firebaseAnalytics = firebaseAnalytics;
        this.coinsAndPaymentsManager = coinsAndPaymentsManager;
        createAndShowDialogWindow();
    }

    private void createAndShowDialogWindow()
    {
        getCoinsDialog = new Dialog(activity);
        getCoinsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getCoinsDialog.setContentView(R.layout.choose_method_to_earn_coins_dialog);
        Button watchAdsVideoButton = getCoinsDialog.findViewById(R.id.watchAdsVideoButton);
        watchAdsVideoButton.setText(activity.getString(R.string.watch_video_for_coins, IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO));
        watchAdsVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                GameUtils.playSound(1, activity.getApplicationContext());
                // claimBonus reports whether a video ad is going to play; when it returns false
                // the dialog stays open so the user can pick another way to get coins.
                boolean videoAdWillBeShown = coinsAndPaymentsManager.rewardInfo.claimBonus(
                        IConst.NUMBER_OF_COINS_FOR_WATCHING_ADS_VIDEO,
                        0, //don't need any action when after showing ad all coins credit
                        1, //button for watching ad again will be shown when all coins are credit
                        "watch_video_ads");
                if (videoAdWillBeShown)
                {
                    getCoinsDialog.dismiss();
                }
            }
        });
        buyCoinsButton1 = getCoinsDialog.findViewById(R.id.buyCoinsButton1);
        buyCoinsButton2 = getCoinsDialog.findViewById(R.id.buyCoinsButton2);
        buyCoinsButton3 = getCoinsDialog.findViewById(R.id.buyCoinsButton3);
        offAdsCaptureTextView = getCoinsDialog.findViewById(R.id.offAdsCaptureTextView);
        processLoadingGetCoinsDialogProgressBar = getCoinsDialog.findViewById(R.id.processLoadingGetCoinsDialogProgressBar);
        goToShopButton = getCoinsDialog.findViewById(R.id.goToShopButton);
        goToShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, activity.getApplicationContext());
                // The event records the class of the hosting activity, so shop openings can be
                // told apart by the screen they came from.
                GameUtils.logEvent(firebaseAnalytics, "open_shop",
                        new PairStringAndT<>(
                                "from_activity",
                                activity.getClass().toString()
                        )
                );
                Intent intent = new Intent(activity, ShopActivity.class);
                activity.startActivity(intent);
                getCoinsDialog.dismiss();
            }
        });
        connectToInternetRequestTextView = getCoinsDialog.findViewById(R.id.connectToInternetRequestTextView);
        //hide buttons to buy coins while they're loading
        buyCoinsButton1.setVisibility(View.GONE);
        buyCoinsButton2.setVisibility(View.GONE);
        buyCoinsButton3.setVisibility(View.GONE);
        offAdsCaptureTextView.setVisibility(View.GONE);
        // The internet request text starts hidden and appears only on the failure path.
        connectToInternetRequestTextView.setVisibility(View.GONE);

        processLoadingGetCoinsDialogProgressBar.setVisibility(View.VISIBLE);
        getCoinsDialog.getWindow().getAttributes().windowAnimations = R.style.DialogThemeSlideUpAndDownAnimation;
        getCoinsDialog.show();
        // This runs after show, so the dialog is already visible in its loading state when the
        // asynchronous reply arrives.
        getAndShowProductsForPurchase();
    }

    private void getAndShowProductsForPurchase()
    {
        // The two names must match offering identifiers returned by the Purchases library; an
        // unknown name makes onReceived take the error path.
        String offeringName = coinsAndPaymentsManager.isAdsOff() ? "coins_when_ads_off" : "coins";
        try
        {
            // Any exception thrown while starting the request is caught below and ends in the same
            // state as a failed reply.
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback()
            {
                @Override
                public void onReceived(Offerings offerings)
                {
                    if (offerings.get(offeringName) != null)
                    {
                        showProductsForPurchase(offerings.get(offeringName).getAvailablePackages());
                    }
                    else
                    {
                        actionsWhenErrorOfGettingProductsForPurchase();
                    }
                }

                @Override
                public void onError(PurchasesError error)
                {
                    actionsWhenErrorOfGettingProductsForPurchase();
                }
            });
        }
        catch (Exception e)
        {
            actionsWhenErrorOfGettingProductsForPurchase();
        }
    }

    /**
     * Packages are read by position. Index 0, 1 and 2 are paired with
     * NUMBER_OF_COINS_FOR_MONEY_PURCHASE1, 2 and 3 (400, 1500 and 3000 coins), and each label
     * combines that fixed count with the price of the package at the same index. Reordering
     * packages in the offering therefore changes which price sits next to which coin count.
     */
    private void showProductsForPurchase(List<com.revenuecat.purchases.Package> packages)
    {
        try
        {
            buyCoinsButton1.setText(activity.getString(R.string.buy_coins,
                    IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE1, packages.get(0).getProduct().getPrice()));
            buyCoinsButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    GameUtils.playSound(1, activity.getApplicationContext());
                    // Starting the purchase and crediting the coins are left to CoinsManager; the
                    // dialog closes right after the call.
                    coinsAndPaymentsManager.purchase(packages.get(0));
                    getCoinsDialog.dismiss();
                }
            });
            buyCoinsButton2.setText(activity.getString(R.string.buy_coins,
                    IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE2, packages.get(1).getProduct().getPrice()));
            buyCoinsButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    GameUtils.playSound(1, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(packages.get(1));
                    getCoinsDialog.dismiss();
                }
            });
            buyCoinsButton3.setText(activity.getString(R.string.buy_coins,
                    IConst.NUMBER_OF_COINS_FOR_MONEY_PURCHASE3, packages.get(2).getProduct().getPrice()));
            buyCoinsButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    GameUtils.playSound(1, activity.getApplicationContext());
                    coinsAndPaymentsManager.purchase(packages.get(2));
                    getCoinsDialog.dismiss();
                }
            });
            // The buttons become visible only after all three labels and listeners are set. If any
            // step above throws, for example with fewer than three packages, the catch leaves them
            // hidden and the spinner showing.
            buyCoinsButton1.setVisibility(View.VISIBLE);
            buyCoinsButton2.setVisibility(View.VISIBLE);
            buyCoinsButton3.setVisibility(View.VISIBLE);
            // While ads are still on, the caption is shown with a plus sign prepended to its
            // layout text. Each dialog inflates a fresh view, so the prefix is added once per
            // dialog.
            if (!coinsAndPaymentsManager.isAdsOff())
            {
                offAdsCaptureTextView.setText("+ " + offAdsCaptureTextView.getText());
                offAdsCaptureTextView.setVisibility(View.VISIBLE);
            }
            else
            {
                // INVISIBLE rather than GONE keeps the caption's space in the layout when ads are
                // already off.
                offAdsCaptureTextView.setVisibility(View.INVISIBLE);
            }
            processLoadingGetCoinsDialogProgressBar.setVisibility(View.GONE);
        }
        catch (Exception ignored) {}
    }

    /**
     * This is the shared failure path for a missing offering, an error reply or an exception when
     * starting the request. The spinner is replaced by the internet request, and the purchase
     * buttons stay hidden.
     */
    private void actionsWhenErrorOfGettingProductsForPurchase()
    {
        try
        {
            connectToInternetRequestTextView.setVisibility(View.VISIBLE);
            processLoadingGetCoinsDialogProgressBar.setVisibility(View.GONE);
        }
        catch (Exception ignored) {}
    }
}
