/*
 * Holds one level pack as shown in the pack list: its display data, progress counts, coin and
 * store prices, and whether the player can open it. The constructor works out availability once,
 * from the current language and from the purchase state kept by the CoinsManager, and reads the
 * store price text only for packs that are still locked. Both purchase methods hand off to that
 * same manager, one with the store package, the other with the pack number, coin price and event
 * id.
 */
package net.prirenia.footballplayerquiz;

import java.util.Arrays;

import app.ui.CoinsManager;
import app.ui.GameUtils;

public class Pack {

    private int packNumber;
    private String packName;
    private int numberOfGuessedQuestions;
    private int totalNumberOfQuestions;
    private int priceCoins;
    private int backgroundColor;
    private String productId, eventId;
    /**
     * Language codes in which this pack is hidden; null or an empty array means no language is
     * excluded.
     */
    private String[] unavailableLanguages = null;
    /**
     * Both flags are fixed in the constructor and never recomputed, so a purchase made later shows
     * only on a Pack built afterwards.
     */
    private boolean isAvailableInCurrentLanguage = false;
    private boolean isAvailable = false;

    private String textPrice = null;

    private CoinsManager coinsAndPaymentsManager;
    private com.revenuecat.purchases.Package aPackage;

    public Pack(int pNumber, String pName, int pNumberOfGuessedQuestions, int pTotalNumberOfQuestions, CoinsManager pCoinsAndPaymentsManager, com.revenuecat.purchases.Package pPackage, String pProductId, String pEventId, int pPriceCoins, String[] pUnavailableLanguages, int pBackgroundColor) {
        packNumber = pNumber;
        packName = pName;
        numberOfGuessedQuestions = pNumberOfGuessedQuestions;
        totalNumberOfQuestions = pTotalNumberOfQuestions;
        coinsAndPaymentsManager = pCoinsAndPaymentsManager;
        aPackage = pPackage;
        productId = pProductId;
        eventId = pEventId;
        priceCoins = pPriceCoins;
        unavailableLanguages = pUnavailableLanguages;
        backgroundColor = pBackgroundColor;
        // Order matters: calculateIsAvailable reads isAvailableInCurrentLanguage, so that flag
        // must be set first.
        isAvailableInCurrentLanguage = calculateIsAvailableInCurrentLanguage();
        isAvailable = calculateIsAvailable();
        if (!isAvailable) {
            try {
                // A null aPackage or a missing product throws here and the catch leaves textPrice
                // null, so callers must accept a null price for a locked pack.
                textPrice = aPackage.getProduct().getPrice();
            } catch (Exception e) {
                textPrice = null;
            }
        }
    }

    private boolean calculateIsAvailableInCurrentLanguage() {
        // The current language code is matched exactly against each listed entry.
        if (unavailableLanguages != null && unavailableLanguages.length > 0 && Arrays.asList(unavailableLanguages).contains(GameUtils.getLanguageCode(coinsAndPaymentsManager.activity))) {
            return false;
        } else {
            return true;
        }
    }

    private boolean calculateIsAvailable() {
        // A pack hidden in the current language stays unavailable even when its product is bought
        // or all packs are unlocked.
        if (isAvailableInCurrentLanguage && (coinsAndPaymentsManager.isPurchased(productId) || coinsAndPaymentsManager.areAllPacksUnlock())) {
            return true;
        } else {
            return false;
        }
    }

    public void purchaseForMoney() {
        // With no store package (offerings failed, or fewer packages than packs) this does
        // nothing.
        if (aPackage != null) {
            coinsAndPaymentsManager.purchase(aPackage);
        }
    }

    public void purchaseForCoins() {
        coinsAndPaymentsManager.purchasePackForCoins(packNumber, priceCoins, eventId);
    }

    public int getPackNumber() {
        return packNumber;
    }

    public String getPackName() {
        return packName;
    }

    public int getNumberOfGuessedQuestions() {
        return numberOfGuessedQuestions;
    }

    public int getTotalNumberOfQuestions() {
        return totalNumberOfQuestions;
    }

    public int getPriceCoins() {
        return priceCoins;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isAvailableInCurrentLanguage() {
        return isAvailableInCurrentLanguage;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getTextPrice() {
        return textPrice;
    }

    public String getProductId() {
        return productId;
    }

    public CoinsManager getCoinsManager() {
        return coinsAndPaymentsManager;
    }
}
