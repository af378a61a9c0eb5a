/*
 * Shows the list of level packs with their progress, price and sale offer, and lets the user sort
 * it. onCreateView binds the views, restores the saved sort choice from shared preferences, builds
 * the CoinsManager with a rewarded ad loader and starts unlocking packs from Google Play Games
 * events. onResume then calls reloadPacks, which disables sorting, shows the progress bar and asks
 * RevenueCat for the "packs" offering. Each outcome of that request ends in showPacks, which
 * builds one Pack per table in TABLE_NAMES_PACKS, orders them with sortPacks, installs a
 * PackListAdapter and re-enables sorting. The list's scroll position is kept across pauses in
 * savedListState.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.ads.AdsConsentManager;
import app.ads.RewardedAdLoader;
import app.ads.YandexRewardedAdsLoader;
import app.loaders.FullScreenAdLoader;
import net.prirenia.footballplayerquiz.GameModesActivity;
import net.prirenia.footballplayerquiz.IConst;
import net.prirenia.footballplayerquiz.Pack;
import net.prirenia.footballplayerquiz.R;

public class PackListFragment extends Fragment implements IConst
{

    /**
     * Orders packs by getPackName with String.compareTo, which is case-sensitive and ignores
     * locale; used only by the alphabetical sort.
     */
    public static Comparator <Pack> alphabetComparator;

    static
    {
        alphabetComparator = new Comparator ()
        {
            @Override
            public int compare (Object first, Object second)
            {
                Pack firstPack = (Pack) first;
                Pack secondPack = (Pack) second;

                return firstPack.getPackName().compareTo (secondPack.getPackName());
            }
        };
    }

    /**
     * Banner saying packs need an internet connection; it is hidden at creation when the user has
     * closed it before.
     */
    public ConstraintLayout needInternetLayout;

    public LinearLayout coinsBalanceLayout;

    public ProgressBar progressBar;
    /**
     * ListView state captured in onPause and applied by showPacks after the adapter is replaced,
     * so the user comes back to the same scroll position. It stays null until the first pause.
     */
    public Parcelable savedListState = null;

    public RadioGroup sortTypeGroup;
    public RadioGroup sortTypeDownUpGroup;
    public ListView packListView;
    public ConstraintLayout mainLayout;

    public FloatingActionButton signInButton;
    
    /**
     * Created in onCreateView. unlockPacksFromEvents, showPacks and reloadPacks all use it, so
     * none of them may run before that.
     */
    public CoinsManager coinsManager;

    public FirebaseAnalytics analytics;
    
    // Unlocks the packs whose Google Play Games events already have a value
    public void unlockPacksFromEvents()
    {
        // The events client needs the last signed-in account, so without a Play Games sign-in
        // nothing is checked.
        if (!GameUtils.isSignedInToGooglePlayGames(getActivity().getApplicationContext()))
        {
            return;
        }
        
        try
        {
            // load(true) forces fresh event data. The result arrives later on this listener, and
            // any exception inside it is caught and ignored, which leaves every pack as it was.
            Games.getEventsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).load(true)
                    .addOnCompleteListener(new OnCompleteListener<AnnotatedData<EventBuffer>>() {
                @Override
                public void onComplete(Task<AnnotatedData<EventBuffer>> task)
                {
                    try
                    {
                        if (task.isSuccessful())
                        {
                            // The event id array and the product id array run in parallel: the
                            // position of an event id picks the product that opens the same pack.
                            List <String> listOpenPackEventsInGooglePlayGamesIds =
                                Arrays.asList(getResources().getStringArray(
                            R.array.open_pack_events_ids_in_google_play_games));

                            String [] stringArrayProductIdsToOpenPack =
                                    getResources().getStringArray(R.array.product_ids_open_pack);

                            boolean hasUnlockedPacks = false;

                            EventBuffer eventBuffer = task.getResult().get();
                            Iterator<Event> eventIterator = eventBuffer.iterator();
                            
                            while (eventIterator.hasNext())
                            {
                                Event event = eventIterator.next();
                                
                                // Only events with a positive value count, and ids not in the list
                                // are skipped. Example: an event found at index 2 with value 1
                                // completes payment for product_ids_open_pack[2] unless it is
                                // already purchased.
                                if (event.getValue() > 0)
                                {
                                    int idxToOpen = 
                                        listOpenPackEventsInGooglePlayGamesIds.indexOf(event.getEventId());
                                        
                                    if (idxToOpen  == -1)
                                    {
                                        continue;
                                    }

                                    // Checking isPurchased first avoids repeated completePayment
                                    // calls and keeps hasUnlockedPacks false when every matching
                                    // pack was already open, so no reload starts.
                                    if (!coinsManager.isPurchased(stringArrayProductIdsToOpenPack[idxToOpen]))
                                    {
                                        coinsManager.completePayment(stringArrayProductIdsToOpenPack[idxToOpen]);
                                        hasUnlockedPacks = true;
                                    }
                                }
                            }

                            // The buffer is released once iteration ends.
                            eventBuffer.release();

                            if (hasUnlockedPacks)
                            {
                                // Rebuilds the list so newly opened packs show as available.
                                reloadPacks();
                            }
                        }
                    }
                    catch (Exception e)
                    {}
                }
            });
        }
        catch (Exception e)
        {}

    }

    /**
     * Called from the reloadPacks callbacks with the offering's packages, or with null. Packages
     * are paired with packs by list position, so a null or shorter list leaves the sale package
     * null for the packs past its end.
     */
    public final void showPacks(List <com.revenuecat.purchases.Package> availablePacksForSale)
    {
        try
        {
            // Requires the host activity to be a GameModesActivity. Any exception in this body is
            // swallowed, leaving the progress bar visible and sorting disabled.
            SQLiteDatabase db = ((GameModesActivity) getActivity()).database;

            boolean useYandexAds = AdsConsentManager.useYandexAds(getActivity());

            ArrayList <Pack> packListArrayList = new ArrayList <Pack> ();

            // With Yandex ads every pack costs 150 coins; otherwise each pack takes its own price
            // from the resource array at the same index.
            int coinsPrice = 150;

            // Every resource array indexed here needs at least TABLE_NAMES_PACKS.length entries in
            // the same order, or the whole list fails to show.
            for (int i = 0; i < TABLE_NAMES_PACKS.length; i++)
            {
                if (!useYandexAds)
                {
                    coinsPrice = getResources().
                        getIntArray(R.array.coins_price_of_packs_of_levels)[i];
                }

                // Each pack gets its guessed and total question counts from its table, and its
                // unavailable languages come from one string split on ';'.
                Pack pack = new Pack(i,
                    getResources().getStringArray(R.array.names_of_packs_of_levels)[i],
                    GameUtils.countGuessed(db, TABLE_NAMES_PACKS[i]),
                    GameUtils.countQuestions(db, TABLE_NAMES_PACKS[i]),
                    coinsManager, 
                    availablePacksForSale != null && availablePacksForSale.size() > i ?
                        availablePacksForSale.get(i) : null,
                        getResources().getStringArray(R.array.product_ids_open_pack)[i],
                        getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games)[i],
                        coinsPrice,
                        getResources().getStringArray(R.array.unavailable_languages_in_packs_of_levels)[i].split(";"),
                        getResources().getIntArray(R.array.pack_list_background_colors)[i]);

                packListArrayList.add(pack);
            }

            packListArrayList = sortPacks(packListArrayList);

            progressBar.setVisibility(View.GONE);

            packListView.setVisibility(View.VISIBLE);

            PackListAdapter packListAdapter = new PackListAdapter(packListArrayList, getActivity());

            packListView.setAdapter(packListAdapter);

            // The saved state is applied after setAdapter, because the new adapter would otherwise
            // reset the scroll position.
            try
            {
                if (savedListState != null)
                {
                    packListView.onRestoreInstanceState(savedListState);
                }
            }
            catch (Exception e)
            {}

            // Sorting becomes usable only once a list exists to sort.
            setSortControlsEnabled(true);
        }
        catch (Exception e)
        {}
    }

    /**
     * Builds the order from the two checked radio groups. The popular and open sorts build a new
     * list; the alphabetical and newest sorts reorder the given list in place and return that same
     * list.
     */
    public final ArrayList <Pack> sortPacks(ArrayList <Pack> packListArrayList)
    {
        ArrayList <Pack> sortedPacks = new ArrayList <Pack> ();
                
        switch (sortTypeGroup.getCheckedRadioButtonId())                                  
        {
            // Both sorts start from the popularity array, which lists pack indexes into the
            // table-ordered input. Packs missing from it are dropped, and a repeated index appears
            // twice. Example: {2, 0, 1} yields packs 2, 0, 1.
            case R.id.popularSortRadioButton:
            case R.id.openSortRadioButton:
                
                int [] arrayIntSortByPopularityPacks = 
                    getResources().getIntArray(R.array.sort_by_popularity_packs_of_levels);
                    
                for (int i = 0; i < arrayIntSortByPopularityPacks.length; i++)
                {
                    sortedPacks.add(packListArrayList.get(arrayIntSortByPopularityPacks[i]));
                }
            break;
            case R.id.alphabetSortRadioButton:
                
                Collections.sort(packListArrayList, alphabetComparator);
                
                sortedPacks = packListArrayList;
            break;            
            // Newest is the reverse of table order, so the last table comes first.
            case R.id.newSortRadioButton:
                
                Collections.reverse(packListArrayList);
                
                sortedPacks = packListArrayList;
            break;
            // With no sort button checked, sortedPacks stays empty and the list shows no packs.
            default:
        }

        // Opened packs are moved to the top of the list
        if (sortTypeGroup.getCheckedRadioButtonId() == R.id.openSortRadioButton)
        {
            // Counts the packs already moved to the front; the scan runs from the end down to that
            // boundary.
            int countResortedPack = 0;
            
            for (int i = sortedPacks.size() - 1; 
                        i >= countResortedPack; i--)
            {
                if (sortedPacks.get(i).isAvailable())
                {
                    // Moving a pack to index 0 shifts the packs before it one place right, so i++
                    // makes the next pass look at the same index again. Example: [A, B, C] with B
                    // and C available: C moves to give [C, A, B], then B moves to give [B, C, A],
                    // then A is checked and the scan stops at i = 1. Available packs keep their
                    // relative order.
                    sortedPacks.add(0, 
                        sortedPacks.remove(i));
                    countResortedPack++;
                    i++;
                }
            }
        }

        // Up reverses the finished order, including the open-first grouping, so opened packs then
        // end up at the bottom.
        if (sortTypeDownUpGroup.getCheckedRadioButtonId() == R.id.upSortRadioButton)
        {
            Collections.reverse(sortedPacks);
        }

        return sortedPacks;
    }

    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container,
            Bundle savedInstanceState)
    {
        super.onCreateView(_inflater, _container, savedInstanceState);
        
        View contentView = _inflater.inflate(R.layout.fragment_pack_list, _container, false);

        mainLayout = (ConstraintLayout) contentView.findViewById(R.id.mainLayoutForPackListActivityConstraintLayout);

        ImageButton mainMenuImageButton = (ImageButton) contentView.findViewById(R.id.backToMainMenuImageButton);
        mainMenuImageButton.setOnClickListener(new BackToMainMenuClickListener(this)); 

        coinsBalanceLayout = (LinearLayout) contentView.findViewById(R.id.coinsBalanceLinearLayout);

        ImageButton getMoreCoinsButton = (ImageButton) contentView.findViewById(R.id.getMoreCoinsImageButton);
        getMoreCoinsButton.setOnClickListener(new GetMoreCoinsClickListener(this));
        
        needInternetLayout = (ConstraintLayout) contentView.findViewById(R.id.needInternetConnectionConstraintLayout);

        // This flag is stored when the user closes the internet banner and keeps the banner hidden
        // on later visits.
        if (getActivity().getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE)
            .getBoolean("footballplayerquizuserclosedcaptionneedinternetconnectionforpacks", false))
        {
            needInternetLayout.setVisibility(View.GONE);
        }

        ImageButton hideNeedInternetImageButton = (ImageButton) contentView.findViewById(R.id.hideConstraintLayoutAboutNeedInternetConnectionImageButton);
        hideNeedInternetImageButton.setOnClickListener(new HideNeedInternetClickListener(this));

        // The saved sort index picks a radio child by position, with 0 (the first child) as the
        // default; it must be less than the group's child count and name a RadioButton.
        sortTypeGroup = (RadioGroup) contentView.findViewById(R.id.sortTypeRadioGroup);
        
        ((RadioButton) sortTypeGroup.getChildAt(
                    getActivity().getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE)
                    .getInt("footballplayerquizusersavedstatesorttypeforpackslist", 0))).setChecked(true);
                    
        sortTypeDownUpGroup = (RadioGroup) contentView.findViewById(R.id.sortTypeDownUpRadioGroup);
        
        ((RadioButton) sortTypeDownUpGroup.getChildAt(
                    getActivity().getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE)
                    .getInt("footballplayerquizusersavedstatesorttypedownupforpackslist", 0))).setChecked(true); 
        
        // Sorting stays disabled until showPacks has a list. The shared listener is attached only
        // after the saved buttons are checked, so restoring them does not trigger a sort.
        setSortControlsEnabled(false);                                    
                   
        SortTypeChangeListener sortPacksListener = new SortTypeChangeListener(this);
                        
        sortTypeGroup.setOnCheckedChangeListener(sortPacksListener);        
        sortTypeDownUpGroup.setOnCheckedChangeListener(sortPacksListener); 

        progressBar = (ProgressBar) contentView.findViewById(R.id.processLoadingPackListProgressBar);
            
        packListView = (ListView) contentView.findViewById(R.id.packListListView);
        
        signInButton = (FloatingActionButton) contentView.findViewById(R.id.signInGooglePlayGamesFloatingActionButton);

        signInButton.setOnClickListener(new SignInClickListener(this));
        
        // The sign-in button is shown only while the user is not signed in to Play Games.
        if (!GameUtils.isSignedInToGooglePlayGames(getActivity().getApplicationContext()))
        {
            signInButton.show();
        }
        else
        {
            signInButton.hide();
        }
        
        packListView.setOnScrollListener(new PackListScrollListener(this));
        
        analytics = FirebaseAnalytics.getInstance(getActivity()); 
             
        // The same AdsConsentManager switch that fixes pack prices at 150 coins in showPacks
        // chooses here between the Yandex and the regular rewarded ad loader.
        FullScreenAdLoader adSlot = AdsConsentManager.useYandexAds(getActivity()) ? 
            new YandexRewardedAdsLoader(getActivity(), getString(R.string.yandex_rewarded_video)) :
            new RewardedAdLoader(getActivity(),
            getString(R.string.mobile_ads_rewarded_video_for_getting_coins_in_pack_list_activity));

        coinsManager = new CoinsManager(getActivity(),
            (TextView) contentView.findViewById(R.id.currentNumberOfCoinsTextView),
            adSlot, analytics);
         
        // Called after coinsManager exists, because the event callback uses it.
        unlockPacksFromEvents();

        return contentView;
    }    

    /**
     * Hides the list behind the progress bar and disables sorting until showPacks runs. Every
     * path, including errors and a missing "packs" offering, ends in showPacks, where null means
     * no sale packages.
     */
    public void reloadPacks()
    {
        setSortControlsEnabled(false);
        
        packListView.setVisibility(View.INVISIBLE);
            
        progressBar.setVisibility(View.VISIBLE);   
        
        coinsManager.refresh();
        
        try
        {              
            // Any exception while starting the request falls back to showing packs without offers.
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback()
            {
                @Override
                public void onError(PurchasesError error)
                {
                    showPacks(null);
                }

                @Override
                public void onReceived(Offerings offerings)
                {
                    // Only the offering named "packs" supplies sale packages.
                    if (offerings.get("packs") != null)
                    {
                        showPacks(offerings.get("packs").getAvailablePackages());
                    }
                    else
                    {
                        showPacks(null);
                    }

                }
            });
        }
        catch (Exception e)
        {
           showPacks(null);
        }
    }
    
    /**
     * Toggles each child of both radio groups; the enabled state of the groups themselves is left
     * as it is.
     */
    public final void setSortControlsEnabled(boolean isEnabled)
    {
        for (int i = 0; i < sortTypeGroup.getChildCount(); i++)
        {
            sortTypeGroup.getChildAt(i).setEnabled(isEnabled);
        }
        
        for (int i = 0; i < sortTypeDownUpGroup.getChildCount(); i++)
        {
            sortTypeDownUpGroup.getChildAt(i).setEnabled(isEnabled);
        }
    }
    
    @Override
    public void onPause ()
    {
        try
        {
            // Captures the scroll state before pausing; onResume then reloads, and showPacks
            // applies this state.
            savedListState = packListView.onSaveInstanceState();
        }
        catch (Exception e)
        {}
        
        super.onPause();
    }
    
    @Override 
    public void onResume()
    {
        super.onResume();

        // Every resume rebuilds the list, so progress, purchases and prices are current after
        // returning from another screen.
        reloadPacks();
    }
}
