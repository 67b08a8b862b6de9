package online.lorvono.live;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import online.lorvono.live.utils.PreferenceUtils;
import stub.StubServer;

/**
 * Runs each test under Robolectric against the stub server, started in this process and reset to
 * its seed data before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected App app;
    protected PreferenceUtils prefs;

    @Before
    public void startStubServer() throws Exception {
        server = StubServer.start();
        server.reset();
        app = (App) RuntimeEnvironment.getApplication();
        prefs = new PreferenceUtils(app);
        idle();
    }

    /** ButterKnife re-arms its click debouncing through the main looper. */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (a server reply has been handled), for 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for the app", met);
    }

    protected static <T extends Activity> T launch(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Waits for the app to start the next activity and gives its intent. */
    protected Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for a dialog holding the view with this id to show. */
    protected static Dialog waitForDialog(int viewId) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the progress dialog of the screen's pending request to close. */
    protected static void waitForReply() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Signs a user up on the stub server (password "secret") and gives the server's record of it. */
    protected JSONObject signedUp(String username, String mobile) throws JSONException {
        server.call("/api/signup.php", new JSONObject().put("name", "Test " + username).put("username", username)
                .put("mobile", "+91" + mobile).put("password", "secret"));
        return server.user(username);
    }

    /** Signs a user up and holds the session that login.php gives, as the app stores it. */
    protected JSONObject loggedIn(String username, String mobile, boolean mPinLogin) throws JSONException {
        signedUp(username, mobile);
        JSONObject session = server.call("/api/login.php", new JSONObject().put("username", username).put("password", "secret"));
        prefs.CreateSession(session.getString("id"), session.getString("mobile"), session.getString("username"),
                session.getString("role"), session.getString("refer_id"), session.getString("api_access_token"));
        prefs.putMPinLoginEnabled(mPinLogin);
        return server.user(username);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lays a list out at a phone's size, so that its rows are bound. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
