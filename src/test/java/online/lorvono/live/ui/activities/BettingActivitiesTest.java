/*
 * Tests three bid screens (group jodi, sangam and starline) for a user given 300 points on the
 * stub server. open logs in and launches a screen for one game, and pickDate chooses today or
 * tomorrow from the date dialog. add and deleteRow build up the local bid list, and submitted
 * sends it and waits for the toast that answers. Balances and stored bids are read from the
 * server's user record.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Jobs 7, 8 and 9: group jodi, sangam and starline bids. */
public class BettingActivitiesTest extends AppTestBase {

    /**
     * Tomorrow's date as dd/MM/yyyy, one day of milliseconds (24 × 60 × 60 × 1000) after now, in
     * the form the date label shows.
     */
    private static final String TOMORROW = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));

    /**
     * The server's record of the user, read after each submit for the balance and the stored bids.
     */
    private JSONObject user;

    /** A user with 300 points opens a game's betting screen; game 2 is past its open time, so today takes no jodi or sangam. */
    private <T extends Activity> T open(Class<T> screen, String gameId) throws Exception {
        // The returned object is the server's own record, so put sets the balance the server will
        // charge against.
        user = loggedIn("asha", "9876500001", false).put("balance", 300);
        // game_id may be null, as in the starline test.
        T activity = launch(screen, new Intent(app, screen).putExtra("game_id", gameId).putExtra("game_name", "DAY BAZAR"));
        waitForReply();
        return activity;
    }

    /** Opens the date dialog and taps a row: 0 is today, 1 tomorrow. */
    private static void pickDate(Activity activity, int row) {
        click(activity, R.id.btn_select_game_date);
        Dialog dates = waitForDialog(R.id.rv_betting_dates);
        RecyclerView list = dates.findViewById(R.id.rv_betting_dates);
        // The dialog's list must be laid out before getChildAt can find the row.
        layOut(list);
        click(list.getChildAt(row));
    }

    /**
     * Fills the digit and points fields and presses the screen's add button; a refused entry
     * leaves an error on its field.
     */
    private static void add(Activity activity, int digitField, String digit, String points, int addButton) {
        type(activity, digitField, digit);
        type(activity, R.id.et_points, points);
        click(activity, addButton);
    }

    /**
     * Lays out the list and then clicks the delete icon inside the given row.
     */
    private static void deleteRow(RecyclerView list, int row, int deleteId) {
        layOut(list);
        click(list.getChildAt(row).findViewById(deleteId));
    }

    /**
     * Waits for an exact match with the latest toast, so any other message makes waitFor time out
     * after 10 seconds.
     */
    private void submitted(Activity activity, int submitButton, String message) {
        click(activity, submitButton);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void jodiBidsAreAddedDeletedAndPaidFromTheBalance() throws Exception {
        GroupJodiActivity activity = open(GroupJodiActivity.class, "2");
        pickDate(activity, 0);
        // Game 2 is past its open time, so today is refused with a toast and the date label stays
        // empty.
        assertEquals("Betting is colsed for today", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_betting_date)).getText().toString());
        pickDate(activity, 1);
        assertEquals(TOMORROW, ((TextView) activity.findViewById(R.id.tv_betting_date)).getText().toString());

        // Adds 45 for 100 and 67 for 150, deletes row 0 (the 45), then adds 12 for 100. That
        // leaves two bids worth 250, and 300 − 250 = 50.
        add(activity, R.id.et_jodi_digit, "45", "100", R.id.btn_add_bidding);
        add(activity, R.id.et_jodi_digit, "67", "150", R.id.btn_add_bidding);
        RecyclerView bids = activity.findViewById(R.id.rv_biddings);
        deleteRow(bids, 0, R.id.iv_delete_bidding);
        add(activity, R.id.et_jodi_digit, "12", "100", R.id.btn_add_bidding);
        assertEquals(2, bids.getAdapter().getItemCount());
        submitted(activity, R.id.btnSubmitBid, "Bids placed successfully");
        assertEquals(50, user.getInt("balance"));
        JSONArray stored = user.getJSONArray("bids");
        // The first stored bid is 67, so the deleted 45 never reached the server; each bid carries
        // type JODI and tomorrow's date.
        assertEquals("67 JODI " + TOMORROW, stored.getJSONObject(0).getString("digit") + " " + stored.getJSONObject(0).getString("game_type") + " " + stored.getJSONObject(0).getString("game_date"));
        // A successful submit empties the list and shows the no-bids message.
        assertEquals(0, bids.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_betting).getVisibility());

        // A 100-point bid against the 50 left is refused, the balance stays at 50, and the bid
        // stays in the list.
        add(activity, R.id.et_jodi_digit, "88", "100", R.id.btn_add_bidding);
        submitted(activity, R.id.btnSubmitBid, "Insufficient balance");
        assertEquals(50, user.getInt("balance"));
        assertEquals(1, bids.getAdapter().getItemCount());
    }

    @Test
    public void theJodiAndThePointsAreCheckedBeforeAdding() throws Exception {
        GroupJodiActivity activity = open(GroupJodiActivity.class, "2");
        // A one-digit jodi is refused; "05" passes the digit check, but 0 points is refused, and
        // no bid is added.
        add(activity, R.id.et_jodi_digit, "5", "100", R.id.btn_add_bidding);
        assertEquals("Please enter a two-digit jodi", ((EditText) activity.findViewById(R.id.et_jodi_digit)).getError().toString());
        add(activity, R.id.et_jodi_digit, "05", "0", R.id.btn_add_bidding);
        assertEquals("Please enter the points", ((EditText) activity.findViewById(R.id.et_points)).getError().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_biddings)).getAdapter().getItemCount());
        // A valid bid can be added before any date is picked, but submitting asks for the date
        // first.
        add(activity, R.id.et_jodi_digit, "05", "10", R.id.btn_add_bidding);
        submitted(activity, R.id.btnSubmitBid, "Please select the date");
    }

    @Test
    public void halfAndFullSangamBidsAreSubmitted() throws Exception {
        SangamActivity activity = open(SangamActivity.class, "2");
        pickDate(activity, 1);
        // Before the full-sangam radio is picked, open 5 with close 123 for 50 points is stored as
        // a half sangam.
        type(activity, R.id.et_close_sangam, "123");
        add(activity, R.id.et_open_sangam, "5", "50", R.id.btn_add_sangam);
        click(activity, R.id.rb_full_sangam);
        type(activity, R.id.et_close_sangam, "456");
        // In full-sangam mode the single digit 5 is refused with a field error, and no row is
        // added.
        add(activity, R.id.et_open_sangam, "5", "60", R.id.btn_add_sangam);
        assertEquals("Please enter a valid digit or panna", ((EditText) activity.findViewById(R.id.et_open_sangam)).getError().toString());
        type(activity, R.id.et_close_sangam, "456");
        add(activity, R.id.et_open_sangam, "123", "60", R.id.btn_add_sangam);
        type(activity, R.id.et_close_sangam, "789");
        add(activity, R.id.et_open_sangam, "111", "70", R.id.btn_add_sangam);
        // Deletes row 2, the 111–789 bid for 70, so 50 + 60 = 110 is charged and 300 − 110 = 190.
        deleteRow(activity.findViewById(R.id.rv_sangam), 2, R.id.iv_delete_sangam);
        submitted(activity, R.id.btn_submit_sangam, "Bids placed successfully");
        JSONArray stored = user.getJSONArray("bids");
        assertEquals("5-123 HALF_SANGAM", stored.getJSONObject(0).getString("digit") + " " + stored.getJSONObject(0).getString("game_type"));
        assertEquals("123-456 FULL_SANGAM", stored.getJSONObject(1).getString("digit") + " " + stored.getJSONObject(1).getString("game_type"));
        assertEquals(190, user.getInt("balance"));
    }

    @Test
    public void starlineBidsGoToTheNextOpenSlot() throws Exception {
        StarlineActivity activity = open(StarlineActivity.class, null);
        // The screen names the starline slot that the bids will go to.
        assertEquals("STARLINE 11:59 PM", ((TextView) activity.findViewById(R.id.tv_starline_slot)).getText().toString());
        // Adds 7 for 20 and 3 for 30, then deletes row 1, which leaves one bid of 20: 300 − 20 =
        // 280.
        add(activity, R.id.et_digit, "7", "20", R.id.btn_add_bidding);
        add(activity, R.id.et_digit, "3", "30", R.id.btn_add_bidding);
        deleteRow(activity.findViewById(R.id.rv_biddings), 1, R.id.iv_delete_bidding);
        submitted(activity, R.id.btnSubmitBid, "Bids placed successfully");
        JSONObject bid = user.getJSONArray("bids").getJSONObject(0);
        // The stored bid carries the starline market and slot id S2, even though the intent's
        // game_id was null.
        assertEquals("starline S2 7", bid.getString("market") + " " + bid.getString("game_id") + " " + bid.getString("digit"));
        assertEquals(280, user.getInt("balance"));
        assertTrue(user.getJSONArray("bids").length() == 1);
    }
}
