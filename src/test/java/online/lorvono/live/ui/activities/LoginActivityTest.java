/*
 * Drives the login screen through its fields and button. A correct password opens the dashboard
 * and stores the session in prefs; a wrong one leaves no session and shows the server's message.
 * Empty fields are flagged one at a time, and the sign-up link opens sign-up.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 3: login. */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void rightPasswordCreatesTheSessionAndOpensTheDashboard() throws Exception {
        // Registers a user on the test server with the password typed below and returns its
        // record, which holds the id and token the session should end up carrying.
        JSONObject user = signedUp("asha", "9876500001");
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.et_user_name, "asha");
        type(activity, R.id.et_password, "secret");
        click(activity, R.id.btn_login);
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(user.getString("id"), prefs.getUserId());
        // The ten digits given at sign-up come back with the +91 prefix added.
        assertEquals("+919876500001", prefs.getUserPhoneNo());
        assertEquals(user.getString("api_access_token"), prefs.getAccessToken());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signedUp("asha", "9876500001");
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.et_user_name, "asha");
        type(activity, R.id.et_password, "guess");
        click(activity, R.id.btn_login);
        // The server answers asynchronously, so the test waits for the toast instead of asserting
        // at once.
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.checklogin());
    }

    @Test
    public void emptyFieldsAreMarkedInOrder() {
        LoginActivity activity = launch(LoginActivity.class);
        click(activity, R.id.btn_login);
        assertEquals("Please enter a username", ((EditText) activity.findViewById(R.id.et_user_name)).getError().toString());
        type(activity, R.id.et_user_name, "asha");
        // Only once a username is present does a click reach the password check.
        click(activity, R.id.btn_login);
        assertEquals("Please enter a password", ((EditText) activity.findViewById(R.id.et_password)).getError().toString());
        // Neither click started any screen.
        assertNull(org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void signUpLinkOpensSignUp() {
        LoginActivity activity = launch(LoginActivity.class);
        click(activity, R.id.tv_sign_up);
        assertEquals(SignUpActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
