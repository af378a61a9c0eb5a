/*
 * Builds one card per level for a list, showing its number, a tinted background and either a
 * progress block or a locked notice. Rows are recycled through a view holder kept in each row's
 * tag, so getView rewrites every field, visibility and listener on each call instead of trusting
 * the recycled state. Unlocked cards open the question list for their level number, while locked
 * cards play a different sound and shake with the one shared animation.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import net.prirenia.footballplayerquiz.Level;
import net.prirenia.footballplayerquiz.QuestionListActivity;
import net.prirenia.footballplayerquiz.R;

public class LevelListAdapter extends ArrayAdapter<Level> implements View.OnClickListener {
    /**
     * Indexed by level number minus one, so level 1 takes entry 0; the array needs at least as
     * many entries as there are levels or the tint lookup throws.
     */
    public int[] levelBackgroundColors;

    /**
     * Loaded once in the constructor and shared by every locked card, instead of loading a new
     * animation on each tap.
     */
    public Animation shakeAnimation;

    /**
     * Caches a row's child views after the first lookup so recycled rows skip findViewById.
     */
    public static class LevelViewHolder {
        public LinearLayout levelCardLayout;
        public ImageView padlockImage;
        public TextView levelNameText;
        public LinearLayout progressLayout;
        public ProgressBar progressBar;
        public TextView percentageText;
        public TextView guessedCountText;
        public TextView blockedNowText;
    }

    /**
     * The row layout id given to super matches the one inflated in getView; the colors array is
     * stored as passed in.
     */
    public LevelListAdapter(ArrayList<Level> levelList, Context ctx, int[] levelBackgroundColors) {
        super(ctx, R.layout.listrow_details_level, levelList);
        this.levelBackgroundColors = levelBackgroundColors;
        this.shakeAnimation = AnimationUtils.loadAnimation(ctx, R.anim.shake);
    }

    @Override
    public void onClick(View v) {}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Level level = getItem(position);

        LevelViewHolder levelViewHolder;

        if (convertView == null) {

            // If there is no view to recycle we create a new one and initialize it
            levelViewHolder = new LevelViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with attachToRoot false applies the parent's layout params while leaving
            // it to the list to add the row.
            convertView = inflater.inflate(R.layout.listrow_details_level, parent, false);

            levelViewHolder.levelCardLayout =
                    (LinearLayout) convertView.findViewById(R.id.levelCardLinearLayout);
            levelViewHolder.padlockImage =
                    (ImageView) convertView.findViewById(R.id.padlockLevelImageView);
            levelViewHolder.levelNameText =
                    (TextView) convertView.findViewById(R.id.levelNameTextView);
            levelViewHolder.progressLayout =
                    (LinearLayout) convertView.findViewById(R.id.progressInLevelLinearLayout);
            levelViewHolder.progressBar =
                    (ProgressBar) convertView.findViewById(R.id.numberOfGuessedQuestionsInLevelProgressBar);
            levelViewHolder.percentageText =
                    (TextView) convertView.findViewById(R.id.percentageOfGuessedQuestionsInLevelTextView);
            levelViewHolder.guessedCountText =
                    (TextView) convertView.findViewById(R.id.numberOfGuessedQuestionsInLevelTextView);
            levelViewHolder.blockedNowText =
                    (TextView) convertView.findViewById(R.id.levelBlockedNowTextView);

            // Storing the holder in the tag is what lets the recycle branch cast getTag back to
            // LevelViewHolder.
            convertView.setTag(levelViewHolder);

        } else {

            // Here we recycle view
            levelViewHolder = (LevelViewHolder) convertView.getTag();

        }

        // Setting the background color filter
        levelViewHolder.levelCardLayout.getBackground().setColorFilter(levelBackgroundColors[level.getLevelNumber()- 1],
                PorterDuff.Mode.SRC_ATOP);

        // Setting the level name
        levelViewHolder.levelNameText.setText(getContext().getString(R.string.level_name) + " " + level.getLevelNumber());

        // filling progress bar
        levelViewHolder.progressBar.setMax(level.getNumberOfQuestions());
        levelViewHolder.progressBar.setProgress(level.getNumberOfGuessedQuestions());
        // Integer division truncates: 7 guessed of 12 gives 700 / 12 = 58%, and the count line
        // below shows 7/12.
        levelViewHolder.percentageText.setText(level.getNumberOfGuessedQuestions() * 100 / level.getNumberOfQuestions() + "%");
        levelViewHolder.guessedCountText.setText(level.getNumberOfGuessedQuestions() + "/" + level.getNumberOfQuestions());

        // A remaining count of 0 marks the level as unlocked; any other value is formatted into
        // the locked notice as the number still needed.
        if(level.getNumberOfQuestionsToUnlockLevel() == 0) {

            // Setting the operations which will be performed when level is unlocked
            levelViewHolder.progressLayout.setVisibility(View.VISIBLE);
            // Both branches set the visibility of all three of the progress block, padlock and
            // notice, so a recycled row never keeps the other state.
            levelViewHolder.padlockImage.setVisibility(View.GONE);
            levelViewHolder.blockedNowText.setVisibility(View.GONE);

            // A new listener replaces the recycled row's one, so a click always uses this
            // position's level.
            levelViewHolder.levelCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Unlocked taps play sound 1 and locked taps play sound 3, the same ids the
                    // other click handlers in these screens use.
                    GameUtils.playSound(1, getContext());

                    // Passing to the Question List activity the information about the level which was clicked
                    Intent questionListIntent = new Intent(getContext(), QuestionListActivity.class);
                    // The level number travels as the level_number extra, the only extra this
                    // intent carries.
                    questionListIntent.putExtra("level_number", level.getLevelNumber());
                    getContext().startActivity(questionListIntent);
                }
            });

        } else {

            // Setting the operations which will be performed when level is locked
            levelViewHolder.progressLayout.setVisibility(View.GONE);
            levelViewHolder.padlockImage.setVisibility(View.VISIBLE);
            levelViewHolder.blockedNowText.setVisibility(View.VISIBLE);
            levelViewHolder.blockedNowText.setText(getContext().getResources().getString(R.string.level_locked_for_now, level.getNumberOfQuestionsToUnlockLevel()));

            // This listener replaces any unlocked one left from recycling, so a locked card never
            // opens the question list.
            levelViewHolder.levelCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GameUtils.playSound(3, getContext());

                    // Making the level card shake
                    v.startAnimation(shakeAnimation);
                }
            });

        }

        // Return the created view for this instance
        return convertView;
    }
}
