package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import net.prirenia.footballplayerquiz.QuizFragment;
import net.prirenia.footballplayerquiz.QuizFragmentSeveralPictures;
import net.prirenia.footballplayerquiz.R;

/**
 * End-of-game dialog offering to play again or to go back to the menu. Its message depends on the
 * current game mode.
 */
public class ResultsDialogFragment extends DialogFragment {

    public ResultsDialogFragment() {}

    /**
     * total and right are stored as arguments so they survive the fragment being recreated.
     */
    public static ResultsDialogFragment newInstance(int total, int right) {
        ResultsDialogFragment f = new ResultsDialogFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("TOTAL_NUMBER_OF_GUESSES", total);
        args.putInt("NUMBER_OF_RIGHT_ANSWERS", right);
        f.setArguments(args);

        return f;
    }

    // Build AlertDialog using AlertDialog.Builder
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Together with setCanceledOnTouchOutside below, this leaves the two buttons as the only
        // way to close the dialog.
        builder.setCancelable(false);

        // Setting the message depending on the game mode
        if(GameUtils.gameMode == 1) {

            String resultsMessage = getResources().getString(R.string.results_competitive, getArguments().getInt("NUMBER_OF_POINTS"));

            builder.setMessage(resultsMessage);

        } else if(GameUtils.gameVariant == 1 || GameUtils.gameVariant == 3) {

            // right * 100 is computed as an int and cast before dividing: 7 right of 9 gives
            // 77.77... A total of zero gives Infinity or NaN rather than an exception.
            String resultsMessage = getResources().getString(R.string.results, getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"),
                    (double) (getArguments().getInt("NUMBER_OF_RIGHT_ANSWERS") * 100) / getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"));

            builder.setMessage(resultsMessage);

        } else if(GameUtils.gameVariant == 2) {

            // Yes/no mode shows right answers first, then the total. A gameVariant outside 1 to 3
            // leaves the dialog with no message.
            String resultsMessage = getResources().getString(R.string.results_yes_no, getArguments().getInt("NUMBER_OF_RIGHT_ANSWERS"),
                    getArguments().getInt("TOTAL_NUMBER_OF_GUESSES"));

            builder.setMessage(resultsMessage);
        }

        // Define 'Play again' button and action for it
        builder.setPositiveButton(R.string.play_again,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        GameUtils.playSound(1, getActivity());

                        // The parent fragment is matched by exact class. With no parent, or a
                        // parent of another class, nothing restarts and any exception is
                        // swallowed.
                        try {

                            // Start new game depending on which
                            // game mode was selected previously
                            if(getParentFragment().getClass() == QuizFragmentSeveralPictures.class) {

                                // Game mode with several pictures
                                QuizFragmentSeveralPictures severalPicturesQuiz =
                                        (QuizFragmentSeveralPictures) getParentFragment();
                                severalPicturesQuiz.startGame();

                            } else if(getParentFragment().getClass() == QuizFragment.class) {

                                // Other game modes with different difficulties
                                QuizFragment quizFragment =
                                        (QuizFragment) getParentFragment();
                                quizFragment.startGame();
                            }
                        } catch (Exception e) {}
                    }
                }
        );

        // Define 'Go back to menu' button and action for it
        builder.setNeutralButton(R.string.go_back_to_menu,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // When this button is pressed, finish current activity
                        GameUtils.playSound(1, getActivity());
                        // Finishing the host activity closes this dialog along with it.
                        getActivity().finish();
                    }
                }
        );

        // Retrieving the AlertDialog instance
        AlertDialog resultDialog = builder.create();

        // Setting the indication that this dialog cannot be cancelled by touching the outside of its bounds
        resultDialog.setCanceledOnTouchOutside(false);

        // Coloring buttons
        resultDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                AlertDialog shownDialog = (AlertDialog) dialogInterface;
                // The buttons exist only once the dialog is shown, which is why this is done in
                // the show listener. System click sounds are turned off because playSound already
                // plays one.
                shownDialog.getButton(DialogInterface.BUTTON_POSITIVE).setSoundEffectsEnabled(false);
                shownDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setSoundEffectsEnabled(false);
                shownDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.correct_answer));
                shownDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.black));
            }
        });

        return(resultDialog);
    }

}
