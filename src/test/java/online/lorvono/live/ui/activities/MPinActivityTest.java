/*
 * Exercises the MPIN screen for a user logged in with MPIN login switched on. It covers setting a
 * first MPIN, entering right and wrong ones, the forgot-MPIN reset through ForgotMPinActivity, the
 * helpline dialog and logout. Digits go into four separate boxes, and the screen acts once the
 * fourth is filled, with no button press. Results are read back from the test server's user
 * record, from prefs or from the next started intent.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 5: the MPIN screen and the forgot-MPIN reset. */
public class MPinActivityTest extends AppTestBase {

    /**
     * Puts one character in each box in order, so the fourth box is filled last. mPin must have at
     * least four characters, or substring throws.
     */
    private static void typeMPin(Activity activity, String mPin) {
        type(activity, R.id.et_mpin_one, mPin.substring(0, 1));
        type(activity, R.id.et_mpin_two, mPin.substring(1, 2));
        type(activity, R.id.et_mpin_three, mPin.substring(2, 3));
        type(activity, R.id.et_mpin_four, mPin.substring(3, 4));
    }

    @Test
    public void withoutAnMPinTheFourDigitsSetIt() throws Exception {
        loggedIn("asha", "9876500001", true);
        MPinActivity activity = launch(MPinActivity.class);
        TextView message = activity.findViewById(R.id.tv_mpin_msg);
        // This message appears once the screen has learned from the server that no MPIN is set.
        waitFor(() -> message.getText().toString().equals("Please set MPIN to login"));
        typeMPin(activity, "2468");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The new MPIN was saved on the server.
        assertEquals("2468", server.user("asha").getString("mpin"));
    }

    @Test
    public void rightMPinOpensTheDashboardAndAWrongOneIsRefused() throws Exception {
        loggedIn("asha", "9876500001", true).put("mpin", "1234");
        MPinActivity activity = launch(MPinActivity.class);
        // Waits until the server's MPIN has reached prefs, so the typed digits are compared
        // against it rather than against nothing.
        waitFor(() -> "1234".equals(prefs.getMPin()));
        typeMPin(activity, "4321");
        assertEquals("Invalid MPIN", text(waitForDialog(androidx.appcompat.R.id.alertTitle), androidx.appcompat.R.id.alertTitle));
        // After a refusal the first box is empty again, ready for a fresh entry.
        assertEquals("", ((TextView) activity.findViewById(R.id.et_mpin_one)).getText().toString());
        typeMPin(activity, "1234");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotMPinChecksThePasswordThenTheNewMPinIsAsked() throws Exception {
        loggedIn("asha", "9876500001", true).put("mpin", "1234");
        MPinActivity mPinActivity = launch(MPinActivity.class);
        click(mPinActivity, R.id.tv_forgot_mpin);
        assertEquals(ForgotMPinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        ForgotMPinActivity activity = launch(ForgotMPinActivity.class);
        type(activity, R.id.et_password, "guess");
        type(activity, R.id.et_new_mpin, "5678");
        click(activity, R.id.btn_reset_mpin);
        // With a wrong password the reset is refused and the stored MPIN stays the same.
        waitFor(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1234", server.user("asha").getString("mpin"));

        // Only the password is retyped; the new-MPIN box still holds 5678 from the first attempt.
        type(activity, R.id.et_password, "secret");
        click(activity, R.id.btn_reset_mpin);
        assertEquals(MPinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals("5678", server.user("asha").getString("mpin"));

        MPinActivity next = launch(MPinActivity.class);
        typeMPin(next, "5678");
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The reset did not end the session.
        assertTrue(prefs.checklogin());
    }

    @Test
    public void helplineDialogCallsOrOpensWhatsApp() throws Exception {
        prefs.putWhatsAppNumber("9000000001");
        prefs.putCallNumber("+919000000001");
        prefs.putWhatsAppLink("https://wa.me/919000000001");
        loggedIn("asha", "9876500001", true);
        MPinActivity activity = launch(MPinActivity.class);
        // The label shows the WhatsApp number, while the call button dials the separate call
        // number set above.
        assertEquals("9000000001", ((TextView) activity.findViewById(R.id.tv_helpline_number)).getText().toString());
        click(activity, R.id.tv_helpline_number);
        click(waitForDialog(R.id.btn_call).findViewById(R.id.btn_call));
        assertEquals("tel:+919000000001", nextStartedActivity().getDataString());
        // The dialog is opened again for the second choice.
        click(activity, R.id.tv_helpline_number);
        click(waitForDialog(R.id.btn_whatsapp).findViewById(R.id.btn_whatsapp));
        assertEquals("https://wa.me/919000000001", nextStartedActivity().getDataString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        loggedIn("asha", "9876500001", true);
        MPinActivity activity = launch(MPinActivity.class);
        click(activity, R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Logout clears the stored phone number from prefs.
        assertEquals(null, prefs.getUserPhoneNo());
    }
}
