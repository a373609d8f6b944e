/*
 * Runs the app under Robolectric the way a launcher would and prints the screen it ends on. It
 * starts a local backend, takes the launch intent from the manifest, builds each activity through
 * setup, lets three seconds of main-looper time pass and then follows the next activity that
 * screen started. When a screen starts nothing more, the text of its visible text views is
 * printed, with the hint in brackets for empty ones.
 */
package com.example.user.yesca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, not a test (surefire's default run leaves it out): mvn -B test -Dtest=StartYesca */
@RunWith(RobolectricTestRunner.class)
public class StartYesca {
    @Test
    public void start() throws Exception {
        // try-with-resources closes the backend, which also clears the proxy properties it set,
        // even if a step throws.
        try (StubBackend backend = StubBackend.start()) {
            // As a launcher on a fresh install: the manifest's MAIN/LAUNCHER activity, each delay let pass.
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            while (intent != null) {
                // setup runs create, start and resume, as a real launch would, before the delay is
                // let pass.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Three seconds of looper time reach the splash screen's 3000 ms delay, so its
                // posted runnable runs.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
                // Null when the screen started nothing, which ends the loop; screen then holds the
                // last activity built.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("Screen reached: " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first; a hidden or gone view is skipped together with everything
     * inside it.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets instead of a blank line.
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
        }
    }
}
