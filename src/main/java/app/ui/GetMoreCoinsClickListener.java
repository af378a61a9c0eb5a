/*
 * Plays the click sound and opens the get-coins dialog through the fragment's CoinsManager,
 * passing along the fragment's analytics instance.
 */
package app.ui;

import android.view.View;

/**
 * The coins button of the pack list: opens the get-coins dialog.
 */
public class GetMoreCoinsClickListener implements View.OnClickListener
{
    public final PackListFragment fragment;

    public GetMoreCoinsClickListener(PackListFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, fragment.getActivity().getApplicationContext());
        fragment.coinsManager.showGetCoinsDialog(fragment.analytics);
    }
}
