/*
 * Sets up and tears down every Robolectric test of the app, and holds the helpers that drive it.
 * Before each test, frame callbacks are paused, the static game state is reset and a QuizServer is
 * started; after each test the server is stopped. launch and next build activities from the real
 * intents the app fires. Every start, click and return then advances the paused main looper by a
 * fixed amount of simulated time, so that posted work has run before the test asserts. texts
 * flattens what is visible on screen for checks against its wording.
 */
package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.ui.GameUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

import localserver.QuizServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test of the app shares: the local stand-in server, the app's start through its
 * launcher intent, and a few ways to move the main looper and read the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected QuizServer server;

    @Before
    public void startHost() {
        // Frames run only as the clock moves, so endless animations cannot keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // The game state is static and outlives each test's application.
        GameUtils.currentTable = IConst.TABLE_NAME_SUBJECT;
        GameUtils.gameMode = 1;
        GameUtils.gameVariant = 1;
        server = QuizServer.start();
    }

    @After
    public void stopHost() {
        server.stop();
        zbn.zbc(context()).zbd();
    }

    /**
     * Signs a player in to Play Games. play-services-auth keeps the signed-in account for the
     * whole process, in its own store (zbn in 20.7.0); its public API signs in only through the
     * sign-in screen.
     */
    protected static void signIn() {
        zbn.zbc(context()).zbe(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN, GoogleSignInAccount.createDefault());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity as the system does, and lets the delayed start-up work run. */
    protected static MainMenuActivity launch() {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The manifest's launcher activity must be MainMenuActivity; the test fails otherwise.
        assertEquals(MainMenuActivity.class.getName(), intent.getComponent().getClassName());
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        idle(1000);
        return activity;
    }

    /** Starts the activity that {@code from} asked for last, with that very intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric takes the intent off the activity's queue, so each started activity is used
        // only once. The test fails if nothing was started or the wrong class was.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    protected static void idle(long millis) {
        // Advances the simulated clock by this amount, running every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets animations, layouts and snackbars run: they move one frame per step of the clock. */
    protected static void frames() {
        // 20 steps of 25 ms give about 500 ms of simulated time.
        for (int i = 0; i < 20; i++) {
            idle(25);
        }
    }

    /** The user comes back to the activity (from the store, say). */
    protected static void returnTo(Activity activity) {
        // Pause then resume matches a return from another app, so onResume work such as reloading
        // runs again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle(1000);
    }

    /** Waits, up to 10 s of real time, for work on other threads (Volley, Glide, pictures). */
    protected static void waitFor(BooleanSupplier done) {
        // At most 200 rounds, each of 50 ms real sleep plus 50 ms of simulated time, so results
        // that other threads post to the main looper get delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void click(View view) {
        // A missing view fails here rather than with a NullPointerException.
        assertNotNull(view);
        view.performClick();
        idle(300);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All visible texts under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, even children that are themselves marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are included; empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
