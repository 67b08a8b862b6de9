/*
 * Tests the bank-details form against the stub server. One test saves valid details and sees them
 * loaded back into the form on a later visit. Another keeps the user on the form when the server
 * refuses an expired session token, and a third shows a field error for each empty field in turn.
 * fill writes the four fields directly, and each test then presses the add button and waits for a
 * toast, a finish or a field error.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 13: bank details. */
public class AddBankDetailsActivityTest extends AppTestBase {

    /**
     * Writes straight into the four fields; nothing is sent until the add button is clicked.
     */
    private static void fill(AddBankDetailsActivity activity, String account, String ifsc, String bank, String holder) {
        type(activity, R.id.et_account_no, account);
        type(activity, R.id.et_ifsc_code, ifsc);
        type(activity, R.id.et_bank_name, bank);
        type(activity, R.id.et_account_holder_name, holder);
    }

    @Test
    public void savedDetailsComeBackAndASuccessfulUpdateLeavesTheForm() throws Exception {
        JSONObject user = loggedIn("asha", "9876500001", false);
        AddBankDetailsActivity activity = launch(AddBankDetailsActivity.class);
        // Lets the screen's opening request finish before the form is filled.
        waitForReply();
        fill(activity, "123456789", "SBIN0001234", "State Bank", "Asha Rao");
        click(activity, R.id.btn_add_bank);
        waitFor(activity::isFinishing);
        assertEquals("Bank details updated", ShadowToast.getTextOfLatestToast());
        // The object that loggedIn returned holds the new IFSC after the update, so it reflects
        // the server's live record.
        assertEquals("SBIN0001234", user.getString("ifsc"));

        // A second launch fetches the saved details back, and the button label reads Update once
        // details exist.
        AddBankDetailsActivity again = launch(AddBankDetailsActivity.class);
        EditText account = again.findViewById(R.id.et_account_no);
        waitFor(() -> account.getText().toString().equals("123456789"));
        assertEquals("Update Bank", ((Button) again.findViewById(R.id.btn_add_bank)).getText().toString());
    }

    @Test
    public void aRefusedUpdateStaysOnTheForm() throws Exception {
        loggedIn("asha", "9876500001", false);
        // Replaces the stored token with "expired" and keeps the id and phone, so the server
        // rejects the update call.
        prefs.CreateSession(prefs.getUserId(), prefs.getUserPhoneNo(), "asha", "user", "", "expired");
        AddBankDetailsActivity activity = launch(AddBankDetailsActivity.class);
        waitForReply();
        fill(activity, "123456789", "SBIN0001234", "State Bank", "Asha Rao");
        click(activity, R.id.btn_add_bank);
        waitFor(() -> "Session expired, please login again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The server's record still has an empty IFSC, so the refused update stored nothing.
        assertEquals("", server.user("asha").getString("ifsc"));
    }

    @Test
    public void eachEmptyFieldGetsItsOwnMessage() throws Exception {
        loggedIn("asha", "9876500001", false);
        AddBankDetailsActivity activity = launch(AddBankDetailsActivity.class);
        int[] fields = {R.id.et_account_no, R.id.et_ifsc_code, R.id.et_bank_name, R.id.et_account_holder_name};
        String[] messages = {"Please enter the account number", "Please enter the IFSC code", "Please enter the bank name",
                "Please enter the account holder name"};
        // Each pass clicks while field i is still empty, checks that field's error, then fills it,
        // so the next click stops at field i+1; this also shows the checks run in form order.
        for (int i = 0; i < fields.length; i++) {
            click(activity, R.id.btn_add_bank);
            assertEquals(messages[i], ((EditText) activity.findViewById(fields[i])).getError().toString());
            type(activity, fields[i], "x");
        }
        // The empty-field messages appear only as EditText errors, never as toasts.
        assertTrue(ShadowToast.shownToastCount() == 0);
    }
}
