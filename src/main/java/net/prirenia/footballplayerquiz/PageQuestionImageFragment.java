/*
 * Shows the image for one quiz question inside a pager-style fragment and opens a full-screen
 * viewer when the image is tapped. newInstance puts the question id and guessed flag in the
 * arguments, and onCreate reads them back, so both survive the fragment being recreated. loadImage
 * hands the image view, progress bar and retry layout to the shared ImageLoader, which uses them
 * while loading the "w400" image. The retry layout starts the same load again. reloadImage changes
 * the guessed flag and reloads, and it must only be called after onCreateView has set the views.
 */
package net.prirenia.footballplayerquiz;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.ui.GameUtils;
import app.ui.ImageLoader;

public class PageQuestionImageFragment extends Fragment {

    private int id, isGuessed;
    private ImageView imageForGuessingImageView;
    private ProgressBar processLoadingImageForGuessingProgressBar;
    private LinearLayout retryLoadImageForGuessingLinearLayout;

    public static PageQuestionImageFragment newInstance(final int pId, final int pIsGuessed) {
        PageQuestionImageFragment fragment = new PageQuestionImageFragment();
        Bundle args = new Bundle();
        // Arguments are used instead of constructor fields because they are kept when the system
        // recreates the fragment.
        args.putInt("p_id", pId);
        args.putInt("p_is_guessed", pIsGuessed);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id falls back to -1 and the guessed flag to 0.
        id = getArguments() != null ? getArguments().getInt("p_id") : -1;
        isGuessed = getArguments() != null ? getArguments().getInt("p_is_guessed") : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_image, container, false);
        imageForGuessingImageView = view.findViewById(R.id.imageForGuessingImageView);
        processLoadingImageForGuessingProgressBar = view.findViewById(R.id.processLoadingImageForGuessingProgressBar);
        retryLoadImageForGuessingLinearLayout = view.findViewById(R.id.retryLoadImageForGuessingLinearLayout);
        // Called after the three views are found, because loadImage uses all of them.
        loadImage();
        return view;
    }

    private void loadImage() {
        imageForGuessingImageView.setOnClickListener(null);
        imageForGuessingImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View pView) {
                // Taps before the image has loaded do nothing, so the viewer opens only when there
                // is a picture.
                if (imageForGuessingImageView.getDrawable() != null) {
                    //включаем звук кнопки
                    GameUtils.playSound(1, getActivity().getApplicationContext());
                    Intent intentScaledImageViewer = new Intent(getActivity(), ScaledImageViewer.class);
                    // The viewer gets the same id and guessed flag, so it shows the same image.
                    intentScaledImageViewer.putExtra("p_id", id);
                    intentScaledImageViewer.putExtra("p_is_guessed", isGuessed);
                    startActivity(intentScaledImageViewer);
                }
            }
        });
        retryLoadImageForGuessingLinearLayout.setOnClickListener(null);
        retryLoadImageForGuessingLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View pView) {
                //включаем звук кнопки
                GameUtils.playSound(1, getActivity().getApplicationContext());
                // The retry layout is hidden before loading starts; it is also passed to the
                // loader below.
                retryLoadImageForGuessingLinearLayout.setVisibility(View.GONE);
                ImageLoader.getInstance(getActivity().getApplicationContext())
                        .load(
                                String.valueOf(id)
                                , isGuessed
                                , "w400"
                                , imageForGuessingImageView
                                , getActivity()
                                , processLoadingImageForGuessingProgressBar
                                , retryLoadImageForGuessingLinearLayout
                                , null);
            }
        });
        // The same call as in the retry handler, so a first load and a retry use the same size and
        // views.
        ImageLoader.getInstance(getActivity().getApplicationContext()).load(
                String.valueOf(id)
                , isGuessed
                , "w400"
                , imageForGuessingImageView
                , getActivity()
                , processLoadingImageForGuessingProgressBar
                , retryLoadImageForGuessingLinearLayout, null
        );
    }

    public void reloadImage(final int pIsGuessed) {
        // Must be set before loadImage, which reads isGuessed for both the load and the viewer
        // intent.
        isGuessed = pIsGuessed;
        loadImage();
    }

    public int getQuestionId() {
        return id;
    }

}
