/*
 * Plays the click sound, then finishes the activity that hosts the pack list fragment, which
 * brings back the activity beneath it.
 */
package app.ui;

import android.view.View;

/**
 * The back button of the pack list: closes the screen that holds it, back to the main menu.
 */
public class BackToMainMenuClickListener implements View.OnClickListener
{
    public final PackListFragment fragment;

    public BackToMainMenuClickListener(PackListFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onClick(View view)
    {
        GameUtils.playSound(1, fragment.getActivity().getApplicationContext());
        fragment.getActivity().finish();
    }
}
