/*
 * Shows one player's image full screen in a PhotoView that zooms with gestures. The player id and
 * guessed flag come from the starting intent and go to ImageLoader with the w1000 size, together
 * with a progress bar and a retry layout. Tapping the retry layout hides it and repeats the same
 * load; the back button plays a sound and closes the activity.
 */
package net.prirenia.footballplayerquiz;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ImageLoader;
import app.ui.GameUtils;

/**
 * Small fullscreen image viewer with the ability to scale an image using gestures.
 */
public class ScaledImageViewer extends AppCompatActivity implements IConst {

    /**
     * Read from the p_id extra, -1 when missing; QuizFragment passes it as an int.
     */
    public int playerId;

    /**
     * Passed to ImageLoader unchanged; QuizFragment sends 0.
     */
    public int isGuessed;

    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features are requested before setContentView, as Android requires; the action bar
        // is requested and then hidden, and a failure to hide it is ignored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        try {
            getSupportActionBar().hide();
        } catch (Exception ignored) {

        }

        setContentView(R.layout.activity_scaled_image_viewer);

        ImageButton backButton = (ImageButton) findViewById(R.id.backFromScaledImageViewerImageButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getApplicationContext());
                ScaledImageViewer.this.finish();
            }
        });

        playerId = getIntent().getIntExtra("p_id", -1);
        isGuessed = getIntent().getIntExtra("p_is_guessed", 0);

        photoView = (PhotoView) findViewById(R.id.scalingPhotoView);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.processLoadingImageScalingProgressBar);
        final LinearLayout retryLayout = (LinearLayout) findViewById(R.id.retryLoadImageScalingLinearLayout);

        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameUtils.playSound(1, getApplicationContext());
                retryLayout.setVisibility(View.GONE);
                ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext());
                imageLoader.load(
                        String.valueOf(playerId),
                        isGuessed,
                        "w1000",
                        photoView,
                        ScaledImageViewer.this,
                        progressBar,
                        retryLayout,
                        null

                );
            }
        });

        // Same arguments as the retry handler, so a retry repeats exactly this request.
        ImageLoader imageLoader = ImageLoader.getInstance(getApplicationContext());
        imageLoader.load(
                String.valueOf(playerId),
                isGuessed,
                "w1000",
                photoView,
                ScaledImageViewer.this,
                progressBar,
                retryLayout,
                null

        );
    }
}
