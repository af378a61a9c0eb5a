/*
 * Starts QuizServer, looks up the launcher activity class from the package manager's launch intent
 * and builds it with that intent. It then moves the main looper on one second and prints the
 * visible texts of the activity's window and of every dialog still showing. The server is stopped
 * in finally, even if a step throws.
 */
package net.prirenia.footballplayerquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

import localserver.QuizServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host: starts the local stand-in server, then the launcher activity through its
 * launcher intent, and prints the visible texts of its screen. Run it with the README's start
 * command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Frames run only as the clock moves, so the menu's endless animations cannot keep the
        // looper busy forever.
        ShadowChoreographer.setPaused(true);
        // The server starts before the activity, so requests made during setup reach it.
        QuizServer server = QuizServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the main-looper tasks due within one second. Frames advance only with this
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("=== " + launcher.getSimpleName() + " ===");
            print(activity.getWindow().getDecorView());
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The list holds every dialog once shown, so isShowing() keeps only those still
                // open.
                if (dialog.isShowing()) {
                    System.out.println("=== dialog ===");
                    print(dialog.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A view that isn't visible is skipped along with its whole subtree. Texts print
        // depth-first, in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
