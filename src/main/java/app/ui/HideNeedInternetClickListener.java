/*
 * Plays the click sound, stores a true flag in the same preferences file as the coin balance, then
 * hides the notice at once. The stored flag is what keeps the notice hidden on later visits.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import net.prirenia.footballplayerquiz.IConst;

/**
 * Closes the need-internet notice of the pack list for good: the choice is saved, and the
 * fragment keeps the notice hidden from then on.
 */
public class HideNeedInternetClickListener implements View.OnClickListener
{
    public final PackListFragment fragment;

    public HideNeedInternetClickListener(PackListFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, fragment.getActivity().getApplicationContext());
        // apply writes in the background, and the view is hidden right away without waiting for
        // the write.
        SharedPreferences.Editor editor = fragment.coinsManager.prefs.edit();
        editor.putBoolean(IConst.USER_CLOSED_CAPTION_ABOUT_NEED_INTERNET_CONNECTION_FOR_PLAYING_PACKS, true);
        editor.apply();
        fragment.needInternetLayout.setVisibility(View.GONE);
    }
}
