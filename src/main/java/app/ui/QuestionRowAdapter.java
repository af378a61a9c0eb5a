/*
 * Adapter that turns each list item, an array of up to three question entries, into a row of image
 * slots. getView inflates a new row on every call and hides all question and check images. For
 * each non-null entry it then shows the slot and hands the image load to the shared ImageLoader
 * along with that slot's progress bar and failure view. Guessed entries get a check mark and the
 * rest are grayed with one shared filter. Tapping an image starts the letter-guessing activity
 * with the entry's number as the question_number extra.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import net.prirenia.footballplayerquiz.GuessImageByLetterActivity;
import net.prirenia.footballplayerquiz.R;

// list adapter showing rows of up to three question images
public class QuestionRowAdapter extends ArrayAdapter<QuestionItem[]> implements View.OnClickListener {

  /**
   * Three parallel sets of views, numbered 1 to 3 to match item indexes 0 to 2.
   */
  public class ViewHolder {
    public ImageView question1ImageView;
    public ImageView question2ImageView;
    public ImageView question3ImageView;
    public ImageView check1ImageView;
    public ImageView check2ImageView;
    public ImageView check3ImageView;
    public ProgressBar progress1Bar;
    public ProgressBar progress2Bar;
    public ProgressBar progress3Bar;
    public ImageView failed1ImageView;
    public ImageView failed2ImageView;
    public ImageView failed3ImageView;
  }

  public Activity activity;
  public FloatingActionButton fab;

  // for black and white mode
  public ColorMatrix colorMatrix;
  /**
   * Built once in the constructor and shared by every grayed image.
   */
  public ColorMatrixColorFilter grayFilter;

  /**
   * activity is used for ImageLoader and for its application context. fab is only handed on to
   * ImageLoader.
   */
  public QuestionRowAdapter(
      ArrayList<QuestionItem[]> questionItems,
      Context context,
      Activity activity,
      FloatingActionButton fab) {
    super(context, R.layout.listrow_details_questions, questionItems);
    this.activity = activity;
    this.fab = fab;

    colorMatrix = new ColorMatrix();
    // Saturation 0 removes all color, leaving only gray levels.
    colorMatrix.setSaturation(0.0F);
    grayFilter = new ColorMatrixColorFilter(colorMatrix);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Each item is one row; its entries may be null, and the array may hold fewer than three.
    QuestionItem[] item = getItem(position);
    View questionItem;
    // holder for the row's views
    QuestionRowAdapter.ViewHolder viewHolder = new QuestionRowAdapter.ViewHolder();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    questionItem = inflater.inflate(R.layout.listrow_details_questions, parent, false);

    viewHolder.question1ImageView = questionItem.findViewById(R.id.question1InListRowDetailsImageView);
    viewHolder.question2ImageView = questionItem.findViewById(R.id.question2InListRowDetailsImageView);
    viewHolder.question3ImageView = questionItem.findViewById(R.id.question3InListRowDetailsImageView);
    viewHolder.check1ImageView = questionItem.findViewById(R.id.checkImage1InListRowDetailsImageView);
    viewHolder.check2ImageView = questionItem.findViewById(R.id.checkImage2InListRowDetailsImageView);
    viewHolder.check3ImageView = questionItem.findViewById(R.id.checkImage3InListRowDetailsImageView);
    viewHolder.progress1Bar =
        questionItem.findViewById(R.id.processLoadingImage1InListRowDetailsProgressBar);
    viewHolder.progress2Bar =
        questionItem.findViewById(R.id.processLoadingImage2InListRowDetailsProgressBar);
    viewHolder.progress3Bar =
        questionItem.findViewById(R.id.processLoadingImage3InListRowDetailsProgressBar);
    viewHolder.failed1ImageView =
        questionItem.findViewById(R.id.loadingFailedImage1InListRowDetailsImageView);
    viewHolder.failed2ImageView =
        questionItem.findViewById(R.id.loadingFailedImage2InListRowDetailsImageView);
    viewHolder.failed3ImageView =
        questionItem.findViewById(R.id.loadingFailedImage3InListRowDetailsImageView);

    questionItem.setTag(viewHolder);

    // hide all question and check images by default
    viewHolder.question1ImageView.setVisibility(View.GONE);
    viewHolder.question2ImageView.setVisibility(View.GONE);
    viewHolder.question3ImageView.setVisibility(View.GONE);
    viewHolder.check1ImageView.setVisibility(View.GONE);
    viewHolder.check2ImageView.setVisibility(View.GONE);
    viewHolder.check3ImageView.setVisibility(View.GONE);

    // painting every one of three images for current question
    for (int i = 0; i < item.length; i++) {
      // A null entry leaves its slot hidden.
      if (item[i] != null) {
        ImageView imageView = null, checkImage = null, failedImage = null;
        ProgressBar processLoadingImage = null;
        // The index picks the slot: 0, 1 and 2 map to the views numbered 1, 2 and 3.
        if (i == 0) {
          imageView = viewHolder.question1ImageView;
          checkImage = viewHolder.check1ImageView;
          processLoadingImage = viewHolder.progress1Bar;
          failedImage = viewHolder.failed1ImageView;
        } else if (i == 1) {
          imageView = viewHolder.question2ImageView;
          checkImage = viewHolder.check2ImageView;
          processLoadingImage = viewHolder.progress2Bar;
          failedImage = viewHolder.failed2ImageView;
        } else if (i == 2) {
          imageView = viewHolder.question3ImageView;
          checkImage = viewHolder.check3ImageView;
          processLoadingImage = viewHolder.progress3Bar;
          failedImage = viewHolder.failed3ImageView;
        }
        imageView.setVisibility(View.VISIBLE);
        // Passes the id as a string, the guessed flag as 1 or 0, the literal w400, and the slot's
        // progress and failed views plus the fab.
        ImageLoader.getInstance(activity.getApplicationContext())
            .load(
                String.valueOf(item[i].id),
                (item[i].guessed ? 1 : 0),
                "w400",
                imageView,
                activity,
                processLoadingImage,
                failedImage,
                fab);
        // guessed pictures get a check mark, not guessed ones are shown in grayscale
        if (!item[i].guessed) {
          imageView.setColorFilter(grayFilter);
        } else {
          imageView.clearColorFilter();
          // Only guessed entries show the check mark; it was hidden above for every slot.
          checkImage.setVisibility(View.VISIBLE);
        }
        // clicking the image opens its question
        imageView.setTag(item[i].number);
        imageView.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                GameUtils.playSound(1, getContext());
                Intent questionIntent =
                    new Intent(getContext(), GuessImageByLetterActivity.class);
                // The tag set above is read back from the clicked view, so each image opens its
                // own question number.
                questionIntent.putExtra("question_number", view.getTag().toString());
                getContext().startActivity(questionIntent);
              }
            });
      }
    }
    return questionItem;
  }

  /**
   * Does nothing; image clicks go to the per-image listeners created in getView.
   */
  @Override
  public void onClick(View view) {}
}
