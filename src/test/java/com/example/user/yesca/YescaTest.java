/*
 * Robolectric tests that drive the app's screens against a local backend over HTTPS. Before each
 * test Picasso's static singleton is cleared by reflection and a new backend is started, so
 * favourites begin empty; after each test the backend is closed. Responses come from Volley's
 * worker threads, so waitFor alternates advancing the main looper and sleeping until the expected
 * state appears. The dashboard tests first store user 1 as logged in, because the dashboard builds
 * its URLs from the stored id.
 */
package com.example.user.yesca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.user.yesca.Activities.DashboardActivity;
import com.example.user.yesca.Activities.LoginActivity;
import com.example.user.yesca.Activities.UserProfileActivity;
import com.example.user.yesca.SQLite.SQLiteHandler;
import com.example.user.yesca.SplashScreen.SplashScreen;
import com.example.user.yesca.SplashScreen.WelComeScreen;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What yesca does, each against a fresh stub backend (users.json), with Picasso's static singleton reset. */
@RunWith(RobolectricTestRunner.class)
public class YescaTest {
    private StubBackend backend;
    private DashboardActivity dashboard;

    @Before
    public void startBackend() throws Exception {
        // Picasso.with keeps one static instance tied to the first context it saw; clearing the
        // field makes the next call build a new one for this test's application.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        backend = StubBackend.start();
    }

    @After
    public void stopBackend() throws Exception {
        backend.close();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of a 10 ms looper step plus a 10 ms real sleep: the step delivers
        // callbacks Volley has posted to the main thread, and the sleep gives its threads time to
        // finish the request.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Checked once more, so a timeout fails with an assertion instead of passing silently.
        assertTrue(condition.call());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void firstRunWaitsThenOpensLogin_laterRunsGoThroughSplashScreen() {
        // setup runs create, start and resume, as a real launch would.
        WelComeScreen welcome = Robolectric.buildActivity(WelComeScreen.class).setup().get();
        // On a first run nothing may start before the delay has passed.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), nextAfterDelay(welcome));
        assertTrue(welcome.isFinishing());

        // A second run is expected to open SplashScreen at once, which then opens login after its
        // own three-second delay.
        WelComeScreen again = Robolectric.buildActivity(WelComeScreen.class).setup().get();
        assertEquals(SplashScreen.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), nextAfterDelay(Robolectric.buildActivity(SplashScreen.class).setup().get()));
    }

    private static String nextAfterDelay(Activity activity) {
        // Only looper time advances: 3000 ms runs the posted runnable without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void wrongPasswordShowsMessage_loginStoresUserAndOpensDashboard() throws Exception {
        // Another user is stored first, so the later id check shows that login replaced the row
        // with user 1.
        new SQLiteHandler(RuntimeEnvironment.getApplication()).addUser("2", "Ben", "ben@example.com");
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "anna@example.com", "wrong");
        waitFor(() -> "Incorrect email or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login keeps the screen open for another try.
        assertFalse(login.isFinishing());

        logIn(login, "anna@example.com", "anna123");
        // finish is called only after a successful login, so isFinishing shows that the response
        // was handled.
        waitFor(login::isFinishing);
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", new SQLiteHandler(login).getUserDetails().get("id"));
    }

    private static void logIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // performClick runs the listener at once; the request itself completes later on Volley's
        // threads.
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** The dashboard of Anna (user 1 of the backend's users file), as reached after login. */
    private void openDashboardAsAnna() {
        new SQLiteHandler(RuntimeEnvironment.getApplication()).addUser("1", "Anna", "anna@example.com");
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private RecyclerView list(int id) throws Exception {
        final RecyclerView list = (RecyclerView) dashboard.findViewById(id);
        // Waits until two rows are bound, the size each list of user 1 is expected to have.
        waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void matchesShowOnlineDotsAndOpenTheirProfile() throws Exception {
        openDashboardAsAnna();
        RecyclerView matches = list(R.id.matches);
        // getCreatedFromResId tells which drawable the dot came from: the first match is expected
        // to show the yellow dot and the second the green one.
        assertEquals(R.drawable.yellow_dot, shadowOf(matches.getChildAt(0).findViewById(R.id.dot).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.green_dot, shadowOf(matches.getChildAt(1).findViewById(R.id.dot).getBackground()).getCreatedFromResId());

        matches.getChildAt(1).findViewById(R.id.imgProfile).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        // Tapping the second match's photo is expected to start an activity carrying that user's
        // id, 3, as the uid extra.
        assertEquals("3", intent.getStringExtra("uid"));
        // Robolectric only records started activities, so the profile is built here from the
        // recorded intent.
        final UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        waitFor(() -> "Carl".equals(text(profile, R.id.userName)));
        assertEquals("Uganda", text(profile, R.id.country));
    }

    @Test
    public void heartAddsFavourite_photoOpensProfile() throws Exception {
        openDashboardAsAnna();
        View ben = list(R.id.viewedMe).getChildAt(0);
        assertEquals("Ben", text(ben, R.id.userName));
        assertEquals("Ghana", text(ben, R.id.country));

        ben.findViewById(R.id.heart_button).performClick();
        // The toast follows the backend's acceptance, which records user 2 under user 1.
        waitFor(() -> "Ben is add in the favorite list.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singleton("2"), backend.favourites.get("1"));
        // The heart is expected to stay selected once the favourite is added.
        assertTrue(ben.findViewById(R.id.heart_button).isSelected());

        ben.findViewById(R.id.profile_image).performClick();
        assertEquals("2", shadowOf(dashboard).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void heartWithoutNetworkShowsDialog_serverRefusalShowsToast_failuresLeaveHeartToRetry() throws Exception {
        openDashboardAsAnna();
        RecyclerView viewedMe = list(R.id.viewedMe);
        ConnectivityManager connectivity = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        final View ben = viewedMe.getChildAt(0).findViewById(R.id.heart_button), carl = viewedMe.getChildAt(1).findViewById(R.id.heart_button);
        // With no active network ConnectionDetector reports offline, so the click must show the
        // dialog without sending a request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ben.performClick();
        assertEquals("Internet Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Still clickable after the failure, so the user can try again.
        assertTrue(ben.isClickable());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The backend knows no user 99, so the favourites request gets a 404, which the app is
        // expected to show as the auth-failure string.
        new SQLiteHandler(dashboard).addUser("99", "Nobody", "nobody@example.com");
        carl.performClick();
        waitFor(() -> dashboard.getString(R.string.error_auth_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(carl.isClickable());
        // Neither failed click may leave anything recorded on the backend.
        assertTrue(backend.favourites.isEmpty());

        // Ben is a favourite already: the backend answers success false
        new SQLiteHandler(dashboard).addUser("1", "Anna", "anna@example.com");
        backend.favourites.put("1", new HashSet<>(Collections.singleton("2")));
        ben.performClick();
        // Clickable again shows the answer was handled; the heart must then stay unselected.
        waitFor(ben::isClickable);
        assertFalse(ben.isSelected());
    }

    @Test
    public void aboutMeShowsProfileFieldsAndTogglesSections() throws Exception {
        openDashboardAsAnna();
        // Each key pairs by position with the view id at the same index in ids; every text must
        // equal user 1's stored value exactly.
        String[] keys = {"marital_status", "ethnicity", "height", "body_type", "hair_color", "eye_color", "religion",
                "i_am_looking_for", "age", "interests", "description", "first_date"};
        int[] ids = {R.id.txtMaritalStatus, R.id.txtEthnicity, R.id.txtHeight, R.id.txtBodytype, R.id.txtHairColor, R.id.txtEyeColor,
                R.id.txtReligion, R.id.txtLookingFor, R.id.txtAges, R.id.txtInterest, R.id.txtAbout, R.id.txtFirstDate};
        // The first-date text is taken as the sign that the fragment has filled its fields.
        waitFor(() -> text(dashboard, R.id.txtFirstDate).length() > 0);
        for (int i = 0; i < keys.length; i++)
            assertEquals(backend.users.get("1").getString(keys[i]), text(dashboard, ids[i]));

        View section = dashboard.findViewById(R.id.linearInterest);
        // The interest section starts hidden and each click on its header flips it, so a second
        // click hides it again.
        assertEquals(View.GONE, section.getVisibility());
        dashboard.findViewById(R.id.basicInterest).performClick();
        assertEquals(View.VISIBLE, section.getVisibility());
        dashboard.findViewById(R.id.basicInterest).performClick();
        assertEquals(View.GONE, section.getVisibility());
    }
}
