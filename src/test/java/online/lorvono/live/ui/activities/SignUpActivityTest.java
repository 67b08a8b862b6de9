/*
 * Fills in and submits the sign-up form. On success a dialog appears whose button logs the new
 * user in and opens the dashboard. A taken username or mobile brings up an error dialog, and local
 * field checks stop the form before anything reaches the server. fill launches a fresh screen each
 * time, with the same full name and the given values.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 4: sign up. */
public class SignUpActivityTest extends AppTestBase {

    private SignUpActivity fill(String username, String mobile, String password, String confirm) {
        SignUpActivity activity = launch(SignUpActivity.class);
        type(activity, R.id.et_name, "Asha Rao");
        type(activity, R.id.et_user_name, username);
        type(activity, R.id.et_user_mobile_no, mobile);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_confirm_password, confirm);
        return activity;
    }

    @Test
    public void successThenLoginOpensTheDashboard() throws Exception {
        SignUpActivity activity = fill("asha", "9876500001", "secret", "secret");
        click(activity, R.id.btn_sign_up);
        Dialog success = waitForDialog(R.id.btn_registration_success);
        assertEquals("Registration successful, please login", text(success, R.id.tv_registration_success));
        click(success.findViewById(R.id.btn_registration_success));
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The success button logs in the new user, whose server id is now in prefs.
        assertEquals(server.user("asha").getString("id"), prefs.getUserId());
        // The server stores the mobile with the +91 prefix added.
        assertEquals("+919876500001", server.user("asha").getString("mobile"));
    }

    @Test
    public void aTakenUsernameOrMobileShowsTheErrorDialog() throws Exception {
        signedUp("asha", "9876500001");
        // This username differs from the taken one only in case, and the test expects it to be
        // refused as taken.
        SignUpActivity activity = fill("ASHA", "9876500002", "secret", "secret");
        click(activity, R.id.btn_sign_up);
        Dialog error = waitForDialog(R.id.tv_login_error);
        assertEquals("Username already taken", text(error, R.id.tv_login_error));
        // Closing the error dialog leaves the form open for another try.
        click(error.findViewById(R.id.btn_invalid_otp_ok));
        type(activity, R.id.et_user_name, "ravi");
        // A new username, paired with the mobile that is already registered.
        type(activity, R.id.et_user_mobile_no, "9876500001");
        click(activity, R.id.btn_sign_up);
        assertEquals("Mobile number already registered", text(waitForDialog(R.id.tv_login_error), R.id.tv_login_error));
        // Neither attempt created a second account.
        assertNull(server.user("ravi"));
    }

    @Test
    public void fieldsAreCheckedInOrderBeforeAnythingIsSent() {
        // Every field is wrong at first. Each click reports only the first failing check, and the
        // test fixes the fields one at a time.
        SignUpActivity activity = fill("", "98765", "secret", "other");
        click(activity, R.id.btn_sign_up);
        assertEquals("Please enter a username", ((EditText) activity.findViewById(R.id.et_user_name)).getError().toString());
        type(activity, R.id.et_user_name, "asha");
        click(activity, R.id.btn_sign_up);
        // Five digits fail the ten-digit mobile check.
        assertEquals("Please enter a 10-digit mobile number", ((EditText) activity.findViewById(R.id.et_user_mobile_no)).getError().toString());
        type(activity, R.id.et_user_mobile_no, "9876500001");
        click(activity, R.id.btn_sign_up);
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        // Lets any delayed work run before checking that nothing was saved or started.
        idleFor(500);
        assertNull(server.user("asha"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
