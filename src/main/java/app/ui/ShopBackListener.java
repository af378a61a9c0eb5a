/*
 * Back button handler for the shop that plays sound 1 with the application context, then finishes
 * the shop activity.
 */
package app.ui;

import android.view.View;

import net.prirenia.footballplayerquiz.ShopActivity;

public class ShopBackListener implements View.OnClickListener {

    public final ShopActivity activity;

    public ShopBackListener(ShopActivity shopActivity) {
        activity = shopActivity;
    }

    @Override
    public void onClick(View v) {
        GameUtils.playSound(1, activity.getApplicationContext());
        activity.finish();
    }
}
