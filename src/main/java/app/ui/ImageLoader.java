/*
 * Builds picture URLs from a question id, a size folder and the guessed state. The URLs either go
 * to Glide, which fills an ImageView while managing the progress and failure views, or are fetched
 * as a bitmap while the caller waits. getInstance keeps a single shared instance bound to the
 * application context. Whether a picture is covered depends on GameUtils.currentTable at the
 * moment the URL is built.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.prirenia.footballplayerquiz.IConst;

/**
 * Loads question pictures from the picture server: {base}{size}/{id}.png, or
 * {base}{size}/covered/{id}.png for a question not yet guessed in a pack with covered pictures.
 * The base is IConst.URL_TO_OUR_SERVER_WITH_IMAGES unless the system property quiz.images.url
 * names another.
 */
public class ImageLoader {

    /**
     * getInstance replaces it when a different application context is passed.
     */
    public static ImageLoader instance;

    public final Context context;
    /**
     * There is one worker thread, so player-image fetches run one at a time.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Comparing application contexts keeps one loader per application object, and an activity
        // passed in is never held.
        if (instance == null || instance.context != appContext) {
            instance = new ImageLoader(appContext);
        }
        return instance;
    }

    public static String getImageUrl(String id, int isGuessed, String size) {
        // Only a question not yet guessed (isGuessed 0) in a table on the covered list gets the
        // covered folder; any other isGuessed value uncovers the picture.
        boolean covered = isGuessed == 0
                && Arrays.asList(IConst.TABLE_NAMES_PACKS_WITH_COVERED_IMAGES).contains(GameUtils.currentTable);
        // Example: id "7" at size "m", not guessed in a covered pack, gives the base followed by
        // "m/covered/7.png". Setting the quiz.images.url system property swaps the base.
        return System.getProperty("quiz.images.url", IConst.URL_TO_OUR_SERVER_WITH_IMAGES)
                + size + "/" + (covered ? "covered/" : "") + id + ".png";
    }

    /**
     * Shows the picture of question id in imageView. progressBar, failView and reloadFab may be
     * null: the progress bar shows while loading; on failure the fail view and the reload button
     * appear.
     */
    public void load(String id, int isGuessed, String size, ImageView imageView, Activity activity,
                     final ProgressBar progressBar, final View failView, final FloatingActionButton reloadFab) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
        // Using the application context ties the request to the app rather than to the activity's
        // lifecycle.
        Glide.with(context)
                .load(getImageUrl(id, isGuessed, size))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        Log.d(IConst.TAG, "Image load failed: " + model);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        if (failView != null) {
                            failView.setVisibility(View.VISIBLE);
                        }
                        if (reloadFab != null) {
                            reloadFab.show();
                        }
                        // Returning false lets Glide carry on with its normal handling of the
                        // target, such as setting any error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // False here too, so Glide still puts the picture into imageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The uncovered picture of player id, fetched before returning (on a worker thread, while the
     * caller waits); null when it cannot be had.
     */
    public BitmapDrawable loadPlayerImage(String id, Activity activity) {
        // isGuessed 1 forces the uncovered picture, whatever the current table.
        final String url = getImageUrl(id, 1, IConst.IMAGE_SIZE_MEDIUM);
        try {
            // The outer get makes the calling thread wait for the worker's result.
            Bitmap bitmap = executor.submit(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    // Glide's blocking get may not run on the main thread, which is why it runs on
                    // the executor.
                    return Glide.with(context).asBitmap().load(url).submit().get();
                }
            }).get();
            return new BitmapDrawable(activity.getResources(), bitmap);
        } catch (Exception e) {
            Log.d(IConst.TAG, "Player image load failed: " + url, e);
            // Any failure, including interruption or a missing picture, gives null, so callers get
            // null rather than an exception.
            return null;
        }
    }
}
