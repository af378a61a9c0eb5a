/*
 * Shows one question's picture inside the question pager. onCreate reads the question id and
 * guessed flag from the arguments, and onCreateView binds the image, progress bar and retry panel
 * before calling bindImage. bindImage loads the picture through ImageLoader with the "w400"
 * argument. A tap on a loaded picture opens ScaledImageViewer with the same id and flag, and a tap
 * on the retry panel hides it and starts the load again.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import net.prirenia.footballplayerquiz.R;
import net.prirenia.footballplayerquiz.ScaledImageViewer;

public class QuestionImageFragment extends Fragment
{
    /**
     * Question id from the arguments, -1 when there are none. ImageLoader gets it as a string and
     * the viewer gets it as p_id.
     */
    public int questionId;
    
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public ImageView imageView;
    /**
     * Guessed flag, handed unchanged to ImageLoader and to the viewer.
     */
    public int isGuessed; 

    public final void bindImage()
    {
        imageView.setOnClickListener(null);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap before the picture has loaded does nothing, since there is nothing to
                // enlarge.
                if (imageView.getDrawable() != null)
                {
                    GameUtils.playSound(1, getActivity().getApplicationContext());

                    Intent intentToScaledImageViewer = new Intent(getActivity(), ScaledImageViewer.class);
                    intentToScaledImageViewer.putExtra("p_id", questionId);
                    intentToScaledImageViewer.putExtra("p_is_guessed", isGuessed);
                    startActivity(intentToScaledImageViewer);
                }
            }
        });

        retryLayout.setOnClickListener(null);
        retryLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GameUtils.playSound(1, getActivity().getApplicationContext());
                
                retryLayout.setVisibility(View.GONE);
                
                // The retry repeats the first load with the same arguments, passing the progress
                // bar and retry panel again.
                ImageLoader.getInstance(getActivity().getApplicationContext()).load(String.valueOf(questionId),
                    isGuessed, "w400", 
                    imageView, getActivity(), progressBar, retryLayout, null);
            }
        });
        
        // The first load starts as soon as the listeners are bound.
        ImageLoader.getInstance(getActivity().getApplicationContext()).load(String.valueOf(questionId),
            isGuessed, "w400", 
            imageView, getActivity(), progressBar, retryLayout, null);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Without arguments questionId is -1 and isGuessed is 0.
        questionId = getArguments() != null ? getArguments().getInt("p_id") :
            -1;   
        
        isGuessed = getArguments() != null ? getArguments().getInt("p_is_guessed"): 
            0;
    }
    
    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container,
            Bundle savedInstanceState)
    {
        View contentView = _inflater.inflate(R.layout.fragment_question_image, _container, false);
    
        imageView = (ImageView) contentView.findViewById(R.id.imageForGuessingImageView);
        
        progressBar = (ProgressBar) contentView.findViewById(R.id.processLoadingImageForGuessingProgressBar);
        
        retryLayout = (LinearLayout) contentView.findViewById(R.id.retryLoadImageForGuessingLinearLayout);
                
        bindImage ();
    
        return contentView;
    }
}
