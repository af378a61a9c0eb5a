/*
 * Shows the list of level packs with sort controls, the coin balance and a Google Play Games
 * sign-in button. onCreateView wires the views, builds the CoinsManager and checks Play Games
 * events for packs bought with coins. Each onResume and each sort change calls loadPackList, which
 * asks RevenueCat for offerings and passes the "packs" offering's packages, or null on any
 * failure, to showPackList. showPackList builds one Pack per pack table from the database and
 * resource arrays, sorts them by the saved radio choices and fills the ListView. The sort buttons
 * stay disabled while a load runs, and listViewState carries the scroll position across pauses and
 * reloads.
 */
package net.prirenia.footballplayerquiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.List;

import app.ads.RewardedAdLoader;
import app.ui.CoinsManager;
import app.ui.GameUtils;
import app.ui.PackListAdapter;

public class PackListFragment extends Fragment implements IConst {

    /**
     * Scroll state saved in onPause and restored after the adapter is replaced; a sort change sets
     * it to null so the new order starts at the top.
     */
    private Parcelable listViewState = null;

    private LinearLayout coinsBalanceLinearLayout;
    private ConstraintLayout needInternetConnectionConstraintLayout;
    private ConstraintLayout mainLayoutForPackListActivityConstraintLayout;
    private ImageButton hideConstraintLayoutAboutNeedInternetConnectionImageButton;
    private ImageButton backToMainMenuImageButton;
    private ImageButton getMoreCoinsImageButton;
    private ListView packListListView;
    private RadioGroup sortTypeRadioGroup;
    private RadioGroup sortTypeDownUpRadioGroup;
    private ProgressBar processLoadingPackListProgressBar;
    private FloatingActionButton signInGooglePlayGamesFloatingActionButton;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created in onCreateView after initView, so listeners set up in initView must not rely on it
     * before then.
     */
    private CoinsManager coinsAndPaymentsManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_pack_list, container, false);
        // initView runs before coinsAndPaymentsManager is assigned just below, which is why the
        // sort listener checks it for null.
        initView(v);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        coinsAndPaymentsManager = new CoinsManager(
                getActivity()
                , (TextView) v.findViewById(R.id.currentNumberOfCoinsTextView)
                , new RewardedAdLoader(getActivity(), getString(R.string.mobile_ads_rewarded_video_for_getting_coins_in_pack_list_activity))
                , mFirebaseAnalytics
        );
        // Runs once per created view; a successful check that finds new purchases triggers its own
        // loadPackList.
        checkPacksPurchasingViaGooglePlayGamesEvents();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPackList();
    }

    @Override
    public void onPause() {
        try {
            // Saving can fail if the view is already gone; the failure is ignored and the previous
            // state kept.
            listViewState = packListListView.onSaveInstanceState();
        } catch (Exception e) {
        }
        super.onPause();
    }

    private void initView(View pView) {
        //берем основной layout фрагмента
        mainLayoutForPackListActivityConstraintLayout = pView.findViewById(R.id.mainLayoutForPackListActivityConstraintLayout);

        //обрабатываем кнопку возврата в главное меню
        backToMainMenuImageButton = pView.findViewById(R.id.backToMainMenuImageButton);
        backToMainMenuImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //включаем звук кнопки
                GameUtils.playSound(1, getActivity().getApplicationContext());
                getActivity().finish();
            }
        });

        //заполняем linearLayout с элементами отображения баланса и получения монет
        coinsBalanceLinearLayout = pView.findViewById(R.id.coinsBalanceLinearLayout);

        //обрабатываем imageButton получения монет
        getMoreCoinsImageButton = pView.findViewById(R.id.getMoreCoinsImageButton);
        getMoreCoinsImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //включаем звук кнопки
                GameUtils.playSound(1, getActivity().getApplicationContext());
                //всплывающее окно получения монет
                coinsAndPaymentsManager.showGetCoinsDialog(mFirebaseAnalytics);
            }
        });

        //обрабатываем окошко о необходимости наличия интернет соединения для получения паков с уровнями
        needInternetConnectionConstraintLayout = pView.findViewById(R.id.needInternetConnectionConstraintLayout);
        //если пользователь хотя бы раз закрыл это окошко, то оно более не отображается
        if (getActivity().getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE).getBoolean("footballplayerquizuserclosedcaptionneedinternetconnectionforpacks", false)) {
            // The flag is written through coinsAndPaymentsManager.prefs but read here from the
            // named preferences file, so both must point to the same storage for the choice to
            // persist.
            needInternetConnectionConstraintLayout.setVisibility(View.GONE);
        }
        hideConstraintLayoutAboutNeedInternetConnectionImageButton = pView.findViewById(R.id.hideConstraintLayoutAboutNeedInternetConnectionImageButton);
        hideConstraintLayoutAboutNeedInternetConnectionImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //включаем звук кнопки
                GameUtils.playSound(1, getActivity().getApplicationContext());
                SharedPreferences.Editor editor = coinsAndPaymentsManager.prefs.edit();
                editor.putBoolean("footballplayerquizuserclosedcaptionneedinternetconnectionforpacks", true);
                editor.apply();
                needInternetConnectionConstraintLayout.setVisibility(View.GONE);
            }
        });

        //отмечаем радио-кнопки сортировки по сохраненным в настройках индексам, по умолчанию - первая кнопка
        sortTypeRadioGroup = pView.findViewById(R.id.sortTypeRadioGroup);
        // The stored value is the child position inside the group, not a view id, so reordering
        // the buttons in the layout changes which sort a saved value selects.
        RadioButton tempRadioButton = (RadioButton) sortTypeRadioGroup.getChildAt(
                getActivity().getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE).getInt("footballplayerquizusersavedstatesorttypeforpackslist", 0)
        );
        tempRadioButton.setChecked(true);
        sortTypeDownUpRadioGroup = pView.findViewById(R.id.sortTypeDownUpRadioGroup);
        tempRadioButton = (RadioButton) sortTypeDownUpRadioGroup.getChildAt(
                getActivity().getSharedPreferences("footballplayerquizsharedpreferences", Context.MODE_PRIVATE).getInt("footballplayerquizusersavedstatesorttypedownupforpackslist", 0)
        );
        tempRadioButton.setChecked(true);
        // Buttons stay disabled until showPackList finishes, so the user cannot start a second
        // load mid-load.
        setSortRadioButtonsEnabled(false);

        //определяем обработчик для выбора пользователем типа сортировки списка паков: например, новые, алфавит и т.д.
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup pRadioGroup, int pCheckedId) {
                //включаем звук кнопки
                GameUtils.playSound(1, getActivity().getApplicationContext());
                // Guards against a change arriving before the manager exists; without it the prefs
                // access below would throw.
                if (coinsAndPaymentsManager == null) {
                    return;
                }
                //при смене режима вывода списка сбрасываем сохраненную позицию списка
                listViewState = null;
                //записываем в настройки номер чекнутого радио-батона
                for (int i = 0; i < pRadioGroup.getChildCount(); i++) {
                    // Finds the position of the checked button, e.g. the third child gives index
                    // 2, which initView later passes back to getChildAt.
                    if (pRadioGroup.getChildAt(i).getId() == pCheckedId) {
                        SharedPreferences.Editor editor = coinsAndPaymentsManager.prefs.edit();
                        // One listener serves both groups, so the key is chosen by which group
                        // raised the event.
                        editor.putInt(
                                pRadioGroup == sortTypeRadioGroup ? "footballplayerquizusersavedstatesorttypeforpackslist" : "footballplayerquizusersavedstatesorttypedownupforpackslist"
                                , i
                        );
                        editor.apply();
                        break;
                    }
                }
                //обновление списка
                loadPackList();
            }
        };
        sortTypeRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        sortTypeDownUpRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        processLoadingPackListProgressBar = pView.findViewById(R.id.processLoadingPackListProgressBar);
        packListListView = pView.findViewById(R.id.packListListView);

        //кнопка быстрого входа в Google Play Games на странице списка паков с уровнями
        signInGooglePlayGamesFloatingActionButton = pView.findViewById(R.id.signInGooglePlayGamesFloatingActionButton);

        //задаем обработчик нажатия на кнопку входа
        signInGooglePlayGamesFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once signed in, taps do nothing, since the button is only a shortcut to the
                // sign-in offer.
                if (!GameUtils.isSignedInToGooglePlayGames(getActivity().getApplicationContext())) {
                    //включаем звук кнопки
                    GameUtils.playSound(1, getActivity().getApplicationContext());
                    coinsAndPaymentsManager.showWindowWithOfferForSignInGooglePlayGamesInPackListActivity();
                }
            }
        });

        //если пользователь еще не вошел в аккаунт - показываем кнопку, иначе - скрываем
        if (!GameUtils.isSignedInToGooglePlayGames(getActivity().getApplicationContext())) {
            signInGooglePlayGamesFloatingActionButton.show();
        } else {
            signInGooglePlayGamesFloatingActionButton.hide();
        }

        //обрабатываем события по прокручиванию списка паков - добавляем слушатель прокрутки
        packListListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //если пользователь не вошел - кнопка видна только когда список в самом начале
                if (!GameUtils.isSignedInToGooglePlayGames(getActivity().getApplicationContext())) {
                    // While signed out, the button is shown only when the first row is visible,
                    // e.g. hidden once row 1 or later is at the top.
                    if (packListListView.getFirstVisiblePosition() > 0) {
                        signInGooglePlayGamesFloatingActionButton.hide();
                    } else {
                        signInGooglePlayGamesFloatingActionButton.show();
                    }
                }
            }
        });

    }

    //загрузка списка паков: получаем предложения из RevenueCat и выводим список
    public void loadPackList() {
        // Disabled here and enabled again only at the end of a successful showPackList.
        setSortRadioButtonsEnabled(false);
        packListListView.setVisibility(View.INVISIBLE);
        //процесс загрузки
        processLoadingPackListProgressBar.setVisibility(View.VISIBLE);
        // Refreshed before building Packs because each Pack reads purchase state from the manager
        // once, in its constructor.
        coinsAndPaymentsManager.refresh();
        try {
            // The result arrives through the callback; every path ends in showPackList, so the
            // progress bar is always meant to be replaced.
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsCallback() {
                @Override
                public void onReceived(@NonNull final Offerings offerings) {
                    // Only the offering named "packs" is used; if it is missing, showPackList gets
                    // null and every Pack has no store package.
                    showPackList(offerings.get("packs") != null ? offerings.get("packs").getAvailablePackages() : null);

                }

                @Override
                public void onError(@NonNull final PurchasesError error) {
                    showPackList(null);
                }
            });
        } catch (Exception e) {
            showPackList(null);
        }
    }

    //формирование списка паков и вывод его в listView
    private void showPackList(List<com.revenuecat.purchases.Package> pAvailablePackageList) {
        try {
            // The activity must be a GameModesActivity; if the cast or anything below throws, the
            // list stays hidden and the sort buttons stay disabled.
            SQLiteDatabase database = ((GameModesActivity) getActivity()).getDatabase();
            ArrayList<Pack> packsListOfPacks = new ArrayList<>();
            // TABLE_NAMES_PACKS sets the pack count; every resource array read below must have at
            // least that many entries at the same indexes.
            for (int i = 0; i < TABLE_NAMES_PACKS.length; ++i) {
                packsListOfPacks.add(
                        new Pack(
                                i
                                , getResources().getStringArray(R.array.names_of_packs_of_levels)[i]
                                , GameUtils.countGuessed(database, TABLE_NAMES_PACKS[i])
                                , GameUtils.countQuestions(database, TABLE_NAMES_PACKS[i])
                                , coinsAndPaymentsManager
                                , (pAvailablePackageList != null && pAvailablePackageList.size() > i) ? pAvailablePackageList.get(i) : null
                                , getResources().getStringArray(R.array.product_ids_open_pack)[i]
                                , getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games)[i]
                                , getResources().getIntArray(R.array.coins_price_of_packs_of_levels)[i]
                                , getResources().getStringArray(R.array.unavailable_languages_in_packs_of_levels)[i].split(";")
                                , getResources().getIntArray(R.array.pack_list_background_colors)[i]

                        )
                );
            }
            //обрабатываем сортировку
            packsListOfPacks = sort(packsListOfPacks);
            processLoadingPackListProgressBar.setVisibility(View.GONE);
            packListListView.setVisibility(View.VISIBLE);
            // A new adapter is made on every load rather than updating the old one, so the saved
            // scroll state must be restored after setAdapter.
            PackListAdapter customAdapterForPackListListView = new PackListAdapter(packsListOfPacks, getActivity());
            packListListView.setAdapter(customAdapterForPackListListView);
            //возвращение списка в прежнее положение
            try {
                if (listViewState != null) {
                    packListListView.onRestoreInstanceState(listViewState);
                }
            } catch (Exception e) {
            }
            setSortRadioButtonsEnabled(true);
        } catch (Exception e) {
        }
    }

    /**
     * String.compareTo orders by character code, so it is case-sensitive and ignores locale.
     */
    static Comparator<Pack> compareByName = new Comparator<Pack>() {
        @Override
        public int compare(Pack pPack1, Pack pPack2) {
            return pPack1.getPackName().compareTo(pPack2.getPackName());
        }
    };

    //метод для сортировки списка паков с уровнями в зависимости от выбора пользователя
    private ArrayList<Pack> sort(ArrayList<Pack> pListOfPacks) {
        ArrayList<Pack> returnList = new ArrayList<Pack>();
        switch (sortTypeRadioGroup.getCheckedRadioButtonId()) {
            //по алфавиту
            case R.id.alphabetSortRadioButton:
                // Sorts in place and leaves returnList unused.
                Collections.sort(pListOfPacks, compareByName);
                break;
            //новые вначале
            case R.id.newSortRadioButton:
                // The list is in pack index order, so reversing it puts the highest index first.
                Collections.reverse(pListOfPacks);
                break;
            //открытые
            case R.id.openSortRadioButton:
            //по популярности
            case R.id.popularSortRadioButton:
                {
                    //порядок паков по популярности задан индексами в массиве ресурсов sort_by_popularity_packs_of_levels
                    final int[] sort_by_popularity_packs_of_levels = getResources().getIntArray(R.array.sort_by_popularity_packs_of_levels);
                    for (final int i : sort_by_popularity_packs_of_levels) {
                        returnList.add(pListOfPacks.get(i));
                    }
                }
            //сюда также попадают варианты по популярности и открытые
            default:
                pListOfPacks = returnList;
                break;
        }
        // Applied after the popularity order, so available packs move to the front and each group
        // keeps its popularity order.
        if (sortTypeRadioGroup.getCheckedRadioButtonId() == R.id.openSortRadioButton) {
            //находим все купленные и перемещаем вначале
            int iBack = pListOfPacks.size() - 1;
            int iFront = 0;
            while (iBack >= iFront) {
                if (pListOfPacks.get(iBack).isAvailable()) {
                    // Moving the item to index 0 shifts everything before it up by one, so iBack
                    // is not lowered and next checks the item that was just before it; iFront
                    // grows so already moved packs are not checked again. Example: A,B,C,D with B
                    // and D available gives D,A,B,C, then B,D,A,C.
                    pListOfPacks.add(0, pListOfPacks.remove(iBack));
                    ++iFront;
                    ++iBack;
                }
                --iBack;
            }
        }
        //если отмечена кнопка обратного порядка, то список переворачиваем
        if (sortTypeDownUpRadioGroup.getCheckedRadioButtonId() == R.id.upSortRadioButton) {
            Collections.reverse(pListOfPacks);
        }
        return pListOfPacks;
    }

    //включение\выключение кнопок сортировки на время загрузки списка
    private void setSortRadioButtonsEnabled(final boolean pIsEnabled) {
        // Both groups are toggled, since either group's listener starts a reload.
        for (int i = 0; i < sortTypeRadioGroup.getChildCount(); i++) {
            sortTypeRadioGroup.getChildAt(i).setEnabled(pIsEnabled);
        }
        for (int i = 0; i < sortTypeDownUpRadioGroup.getChildCount(); i++) {
            sortTypeDownUpRadioGroup.getChildAt(i).setEnabled(pIsEnabled);
        }
    }

    //если пользователь нажал на закрытый пак, но у него не хватает монет для его покупки
    public void actionsWhenNotEnoughCoinsForPurchasingPack() {
        //включаем звук ошибки
        GameUtils.playSound(3, getActivity().getApplicationContext());
        //шейк блока с балансом монет
        coinsBalanceLinearLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
        //всплывающее окно с кнопкой получения монет
        coinsAndPaymentsManager.showNotEnoughCoins(mainLayoutForPackListActivityConstraintLayout, mFirebaseAnalytics);
    }

    //геттер для возвращения кнопки для показа оффера входа в Google Play Games
    public FloatingActionButton getSignInGooglePlayGamesFloatingActionButton() {
        // Returned so code outside the fragment can change the button's visibility.
        return signInGooglePlayGamesFloatingActionButton;
    }

    //проверка в списке внутриигровых событий Google Play Games событий по приобретению пака за игровую валюту, если что-то обнаружено - внесение правок в sharedPreferences, а также перезагрузка листвью паков
    public void checkPacksPurchasingViaGooglePlayGamesEvents() {
        // Nothing is checked while signed out; the check runs again only when a new view is
        // created.
        if (GameUtils.isSignedInToGooglePlayGames(getActivity().getApplicationContext())) {
            try {
                // load(true) forces the events to be loaded fresh, so counts changed in other
                // sessions are seen.
                Games.getEventsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).load(true)
                        .addOnCompleteListener(new OnCompleteListener<AnnotatedData<EventBuffer>>() {
                            @Override
                            public void onComplete(@NonNull final Task<AnnotatedData<EventBuffer>> pTask) {
                                try {
                                    if (pTask.isSuccessful()) {
                                        boolean sharedPreferencesAreUpdated = false;

                                        // Event ids and product ids share indexes: event id i
                                        // belongs to pack i, whose product id is
                                        // productIdsOpenPack[i].
                                        final List<String> openPackEventsIds = Arrays.asList(getResources().getStringArray(R.array.open_pack_events_ids_in_google_play_games));
                                        final String[] productIdsOpenPack = getResources().getStringArray(R.array.product_ids_open_pack);

                                        for (Event event : pTask.getResult().get()) {
                                            //если значение события больше 0 - обрабатываем его
                                            if (event.getValue() > 0) {
                                                //находим его индекс среди паков
                                                int index = openPackEventsIds.indexOf(event.getEventId());
                                                // Events not listed as pack-opening events are
                                                // skipped.
                                                if (index != -1) {
                                                    //проверка в sharedPreferences - появилась ли запись о покупке только что или уже была ранее
                                                    if (!coinsAndPaymentsManager.isPurchased(productIdsOpenPack[index])) {
                                                        //помечаем пак как купленный
                                                        coinsAndPaymentsManager.completePayment(productIdsOpenPack[index]);
                                                        // Set only for packs not yet marked, so an event
                                                        // seen again does not cause another reload.
                                                        sharedPreferencesAreUpdated = true;
                                                    }
                                                }
                                            }
                                        }
                                        // The buffer is released after the loop; an exception
                                        // inside the loop goes to the catch before this line.
                                        pTask.getResult().get().release();
                                        //если sharedPreferences обновились - перезагружаем список паков
                                        if (sharedPreferencesAreUpdated) {
                                            // Reloading rebuilds the Packs, so newly marked
                                            // purchases show as available.
                                            loadPackList();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

}
