/*
 * Radio-group listener shared by the pack list's two sort groups. It writes the chosen position to
 * the coins manager's preferences and then calls the fragment's reloadPacks.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import net.prirenia.footballplayerquiz.IConst;

/**
 * Serves both sort groups of the pack list: saves the position of the checked button under the
 * key of the group that changed, and reloads the list in the new order from the top.
 */
public class SortTypeChangeListener implements RadioGroup.OnCheckedChangeListener
{
    public final PackListFragment fragment;

    public SortTypeChangeListener(PackListFragment _fragment)
    {
        fragment = _fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The sound plays even for a change that is ignored because it came too early.
        GameUtils.playSound(1, fragment.getActivity().getApplicationContext());
        // A change fired before onCreateView has made the coins manager is ignored.
        if (fragment.coinsManager == null)
        {
            return;
        }
        // A new order starts at the top of the list.
        fragment.savedListState = null;
        // The saved value is the child's position, not its view id: checking the third button
        // saves 2. A checkedId that matches no child, as when the group is cleared, saves nothing,
        // but the list still reloads.
        for (int i = 0; i < group.getChildCount(); i++)
        {
            if (group.getChildAt(i).getId() == checkedId)
            {
                SharedPreferences.Editor editor = fragment.coinsManager.prefs.edit();
                // Any group other than sortTypeGroup writes the down-up key.
                editor.putInt(group == fragment.sortTypeGroup ? IConst.USER_SAVED_STATE_SORT_TYPE_FOR_PACKS_LIST
                        : IConst.USER_SAVED_STATE_SORT_TYPE_DOWN_UP_FOR_PACKS_LIST, i);
                editor.apply();
                break;
            }
        }
        fragment.reloadPacks();
    }
}
