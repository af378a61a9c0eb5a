/*
 * Click handler that forwards to CoinsManager's sign-in offer. The sign-in state is checked on
 * every click, so once the player is signed in the button does nothing, not even the click sound.
 */
package app.ui;

import android.view.View;

/**
 * The Play Games button of the pack list: offers to sign in, unless the player already is.
 */
public class SignInClickListener implements View.OnClickListener
{
    public final PackListFragment fragment;

    public SignInClickListener(PackListFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (!GameUtils.isSignedInToGooglePlayGames(fragment.getActivity().getApplicationContext()))
        {
            GameUtils.playSound(1, fragment.getActivity().getApplicationContext());
            fragment.coinsManager.showWindowWithOfferForSignInGooglePlayGamesInPackListActivity();
        }
    }
}
