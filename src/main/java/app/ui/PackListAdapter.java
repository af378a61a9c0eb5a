/*
 * Binds one card per quiz pack, showing its name, tinted background and progress, and chooses
 * among open, locked with a price, locked without a price and unavailable-language states. Rows
 * are recycled through a view holder in the tag, so each branch sets every visibility and listener
 * it touches. Open packs write the pack's table name to the shared GameUtils.currentTable before
 * starting LevelListActivity, while locked packs shake on tap and, when a price is known, offer
 * buying for money through the Pack or for coins through a confirmation dialog handled by
 * OpenPackForCoinsListener. The language check runs last and overrides the purchase controls.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.prirenia.footballplayerquiz.GameModesActivity;
import net.prirenia.footballplayerquiz.IConst;
import net.prirenia.footballplayerquiz.LevelListActivity;
import net.prirenia.footballplayerquiz.Pack;
import net.prirenia.footballplayerquiz.R;

public class PackListAdapter extends ArrayAdapter<Pack> implements View.OnClickListener {

    /**
     * Loaded once and shared by every locked card's tap handler.
     */
    public Animation shakeAnimation;

    // View holder class
    public static class PackViewHolder {
        /**
         * Each child view of a pack row is looked up once when the row is inflated and then reused
         * through the row tag.
         */
        public LinearLayout packCardLayout;
        public ImageView padlockImage;
        public TextView packNameText;
        public LinearLayout packProgressLayout;
        public ProgressBar packProgressBar;
        public TextView packPercentageText;
        public TextView packGuessedCountText;
        /**
         * Shown for a locked pack with no text price and hidden whenever the buy buttons show.
         */
        public TextView toBuyHintText;
        public LinearLayout openButtonsLayout;
        public Button openForMoneyButton;
        public Button openForCoinsButton;
        /**
         * Shown only when the pack is not available in the current language, in which case the
         * hint and buy buttons are hidden.
         */
        public TextView notAvailableText;
    }

    public PackListAdapter(ArrayList<Pack> packs, Context ctx) {
        super(ctx, R.layout.listrow_details_pack, packs);
        this.shakeAnimation = AnimationUtils.loadAnimation(ctx, R.anim.shake);
    }

    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Creating the packdata object to use it in onClick listener
        Pack packData = getItem(position);

        PackViewHolder packViewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            // If there is no view to recycle we create a new one and initialize it
            packViewHolder = new PackViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listrow_details_pack, parent, false);

            packViewHolder.packCardLayout =
                    (LinearLayout) convertView.findViewById(R.id.packCardLinearLayout);
            packViewHolder.padlockImage =
                    (ImageView) convertView.findViewById(R.id.padlockPackImageView);
            packViewHolder.packNameText =
                    (TextView) convertView.findViewById(R.id.packNameTextView);
            packViewHolder.packProgressLayout =
                    (LinearLayout) convertView.findViewById(R.id.progressInPackLinearLayout);
            packViewHolder.packProgressBar =
                    (ProgressBar) convertView.findViewById(R.id.numberOfGuessedQuestionsInPackProgressBar);
            packViewHolder.packPercentageText =
                    (TextView) convertView.findViewById(R.id.percentageOfGuessedQuestionsInPackTextView);
            packViewHolder.packGuessedCountText =
                    (TextView) convertView.findViewById(R.id.numberOfGuessedQuestionsInPackTextView);
            packViewHolder.toBuyHintText =
                    (TextView) convertView.findViewById(R.id.toBuyPackYouMustHaveInternetConnectionTextView);
            packViewHolder.openButtonsLayout =
                    (LinearLayout) convertView.findViewById(R.id.openPackButtonsLinearLayout);
            packViewHolder.openForMoneyButton =
                    (Button) convertView.findViewById(R.id.openPackForMoneyButton);
            packViewHolder.openForCoinsButton =
                    (Button) convertView.findViewById(R.id.openPackForCoinsButton);
            packViewHolder.notAvailableText =
                    (TextView) convertView.findViewById(R.id.packIsNotAvailableInCurrentLanguageTextView);


            // Storing the holder in the tag lets the recycle branch cast getTag back to
            // PackViewHolder.
            convertView.setTag(packViewHolder);

        } else {

            // Here we recycle view
            packViewHolder = (PackViewHolder) convertView.getTag();

        }

        // Setting the background color filter
        packViewHolder.packCardLayout.getBackground().setColorFilter(packData.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);

        // Setting the pack name
        packViewHolder.packNameText.setText(packData.getPackName());

        // filling progress bar
        packViewHolder.packProgressBar.setMax(packData.getTotalNumberOfQuestions());
        packViewHolder.packProgressBar.setProgress(packData.getNumberOfGuessedQuestions());
        // Integer division truncates: 7 guessed of 12 shows 58%.
        packViewHolder.packPercentageText.setText(packData.getNumberOfGuessedQuestions() * 100 / packData.getTotalNumberOfQuestions() + "%");
        packViewHolder.packGuessedCountText.setText(packData.getNumberOfGuessedQuestions() + "/" + packData.getTotalNumberOfQuestions());

        // Available packs show progress, other packs show the padlock, and the buy controls below
        // depend on whether a text price exists.
        if(packData.isAvailable()) {

            // Setting the operations which will be performed when pack is unlocked
            packViewHolder.packProgressLayout.setVisibility(View.VISIBLE);
            packViewHolder.padlockImage.setVisibility(View.GONE);
            packViewHolder.toBuyHintText.setVisibility(View.GONE);
            // The hint and buttons are hidden here too, so a recycled locked row does not leave
            // them visible on an open pack.
            packViewHolder.openButtonsLayout.setVisibility(View.GONE);

            packViewHolder.packCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The pack's table name travels through the static GameUtils.currentTable
                    // rather than the intent, which carries no extras.
                    GameUtils.playSound(1, getContext());

                    // Passing to the Level List activity the information about the pack which was clicked
                    GameUtils.currentTable = IConst.TABLE_NAMES_PACKS[packData.getPackNumber()];
                    // currentTable is set just above from TABLE_NAMES_PACKS at packIndex, before
                    // this activity starts. packIndex must be a valid index into that array.
                    Intent levelListIntent = new Intent(getContext(), LevelListActivity.class);
                    getContext().startActivity(levelListIntent);
                }
            });

        } else {

            // Setting the operations which will be performed when pack is locked
            packViewHolder.packProgressLayout.setVisibility(View.GONE);
            packViewHolder.padlockImage.setVisibility(View.VISIBLE);

            packViewHolder.packCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GameUtils.playSound(3, getContext());

                    // Making the pack card shake
                    v.startAnimation(shakeAnimation);
                }
            });

            // A non-null text price is what enables buying; with none, only the hint text shows
            // and the buttons stay hidden.
            if(packData.getTextPrice() != null) {

                // If buying this pack is available we display buttons for opening this pack
                packViewHolder.openForMoneyButton.setText(getContext().getString(R.string.open_for, packData.getTextPrice()));
                packViewHolder.openForMoneyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GameUtils.playSound(1, getContext());

                        // We will make purchase if the package is already downloaded
                        // Without a loaded package, the money button only plays the sound.
                        packData.purchaseForMoney();
                    }
                });

                // The coins price is formatted as a string into this label and formatted again
                // into the confirmation button.
                packViewHolder.openForCoinsButton.setText(getContext().getString(R.string.open_for_coins, String.valueOf(packData.getPriceCoins())));
                packViewHolder.openForCoinsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        GameUtils.playSound(1, getContext());

                        CoinsManager coinsManager = packData.getCoinsManager();
                        int packIndex = packData.getPackNumber();
                        // The pack number, coins price and product id are read at tap time and
                        // handed to OpenPackForCoinsListener, which runs only when the user
                        // confirms. A balance equal to the price is enough: 100 coins and a price
                        // of 100 leave 0, which passes, while 90 coins leave -10 and go to the
                        // shake branch.
                        int coinsPrice = packData.getPriceCoins();
                        String productId = packData.getProductId();

                        // The network check comes first, so an offline tap shows the no-connection
                        // message before the balance is looked at, and the dialog opens only when
                        // online with enough coins.
                        if (!GameUtils.isNetworkConnected(coinsManager.activity.getApplicationContext())) {
                            coinsManager.showNoConnectionMessage();
                        } else if (coinsManager.coins - coinsPrice >= 0) {

                            // Asking the user to confirm opening the pack for coins
                            Dialog dialog = new Dialog(coinsManager.activity);
                            // A transparent window background lets only the dialog layout's own
                            // background show.
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setContentView(R.layout.hint_confirmation_dialog);
                            ((TextView) dialog.findViewById(R.id.hintDescriptionTextView))
                                    .setText(R.string.confirmation);
                            Button confirmButton = (Button) dialog.findViewById(R.id.hintConfirmationButton);
                            confirmButton.setText(coinsManager.activity.getString(R.string.open_for_coins, String.valueOf(coinsPrice)));
                            // The dialog itself is passed to the listener along with the pack
                            // data.
                            confirmButton.setOnClickListener(new OpenPackForCoinsListener(coinsManager, coinsPrice, packIndex, productId, dialog));
                            dialog.show();

                        } else {

                            // Not enough coins: making the coins balance layout of the pack list shake
                            GameModesActivity gameModesActivity = (GameModesActivity) coinsManager.activity;
                            // The exact class comparison means the shake and message run only
                            // while the host's current fragment is a PackListFragment; otherwise a
                            // short balance does nothing after the tap sound.
                            if (gameModesActivity.currentFragment.getClass() == PackListFragment.class) {
                                PackListFragment packListFragment = (PackListFragment) gameModesActivity.currentFragment;
                                GameUtils.playSound(3, packListFragment.getActivity().getApplicationContext());
                                packListFragment.coinsBalanceLayout.startAnimation(
                                        AnimationUtils.loadAnimation(packListFragment.getActivity(), R.anim.shake));
                                // The message is anchored to the fragment's main layout and gets
                                // the fragment's analytics instance.
                                packListFragment.coinsManager.showNotEnoughCoins(packListFragment.mainLayout, packListFragment.analytics);
                            }
                        }

                    }
                });

                packViewHolder.toBuyHintText.setVisibility(View.GONE);
                packViewHolder.openButtonsLayout.setVisibility(View.VISIBLE);
            } else {
                // Locked with no price: the hint shows instead of the buy buttons.
                packViewHolder.toBuyHintText.setVisibility(View.VISIBLE);
                packViewHolder.openButtonsLayout.setVisibility(View.GONE);
            }

        }

        // Runs after both branches, so for a pack that is not available in this language it hides
        // any buy controls set above and shows the unavailable text, even on an open pack.
        if(packData.isAvailableInCurrentLanguage()) {
            packViewHolder.notAvailableText.setVisibility(View.GONE);
        } else {
            packViewHolder.toBuyHintText.setVisibility(View.GONE);
            packViewHolder.openButtonsLayout.setVisibility(View.GONE);
            packViewHolder.notAvailableText.setVisibility(View.VISIBLE);
        }

        // Return the completed view to render on screen
        return convertView;
    }
}
