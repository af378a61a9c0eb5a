/*
 * Scroll callback that shows or hides the pack list fragment's sign-in button; the scroll-state
 * callback is left empty.
 */
package app.ui;

import android.widget.AbsListView;

/**
 * While the player is not signed in, the sign-in button shows only when the pack list is at its
 * top.
 */
public class PackListScrollListener implements AbsListView.OnScrollListener
{
    public final PackListFragment fragment;

    public PackListScrollListener(PackListFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Once the player is signed in, the button is left as it is on every scroll.
        if (!GameUtils.isSignedInToGooglePlayGames(fragment.getActivity().getApplicationContext()))
        {
            // This reads the list's own first visible position rather than the firstVisibleItem
            // argument; any position past 0 hides the button.
            if (fragment.packListView.getFirstVisiblePosition() > 0)
            {
                fragment.signInButton.hide();
            }
            else
            {
                fragment.signInButton.show();
            }
        }
    }
}
