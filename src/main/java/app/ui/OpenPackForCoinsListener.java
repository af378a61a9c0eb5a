/*
 * Click handler that pays for and opens a pack through CoinsManager, then refreshes the visible
 * pack list. The pack index selects the Play Games event id from a resource array, so that array
 * needs an entry for every pack.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import net.prirenia.footballplayerquiz.GameModesActivity;
import net.prirenia.footballplayerquiz.R;

/**
 * The confirm button of the open-for-coins dialog of the pack list: spends the price, opens the
 * pack (recording its Play Games event), closes the dialog and shows the list again with the pack
 * open.
 */
public class OpenPackForCoinsListener implements View.OnClickListener
{
    public final CoinsManager coinsManager;
    public final int coinsPrice;
    public final int packIndex;
    public final Dialog dialog;

    public OpenPackForCoinsListener(CoinsManager _coinsManager, int _coinsPrice, int _packIndex, String productId, Dialog _dialog)
    {
        // The product id is not needed: the pack index picks both the product and the event.
        coinsManager = _coinsManager;
        coinsPrice = _coinsPrice;
        packIndex = _packIndex;
        dialog = _dialog;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, coinsManager.activity.getApplicationContext());
        // An index past the end of the array throws here, before any coins are spent.
        String eventId = coinsManager.activity.getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games)[packIndex];
        coinsManager.purchasePackForCoins(packIndex, coinsPrice, eventId);
        dialog.dismiss();

        // The cast assumes the coins manager belongs to a GameModesActivity; the list reloads only
        // while the pack list is the shown fragment.
        GameModesActivity gameModesActivity = (GameModesActivity) coinsManager.activity;
        if (gameModesActivity.currentFragment instanceof PackListFragment)
        {
            ((PackListFragment) gameModesActivity.currentFragment).reloadPacks();
        }
    }
}
