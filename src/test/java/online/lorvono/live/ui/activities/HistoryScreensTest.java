/*
 * Tests the history menu's list screens against the test server. Each test seeds data through
 * direct API calls or server helpers, opens a list the way a tap on a menu button would, then
 * reads rows by child index. openFromMenu follows the menu's started intent into a fresh launch of
 * the target screen and waits for its server reply, so every call fetches the list anew. That is
 * why the bid list is opened a second time after the result is declared, to see the new state.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 15: the history menu's bid, result and fund request lists. */
public class HistoryScreensTest extends AppTestBase {

    /**
     * Computed once when the class loads, as 24 hours after that moment in day/month/year form
     * with the default locale. It is the game date for both the bids and the declared result, so
     * the two match.
     */
    private static final String TOMORROW = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            .format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));

    /** Opens a history screen from the history menu, as a user taps its button. */
    private RecyclerView openFromMenu(int button) {
        HistoryActivity menu = launch(HistoryActivity.class);
        click(menu, button);
        // The menu only starts an intent; launching the class it names with that same intent keeps
        // any extras the menu put on it.
        Intent intent = nextStartedActivity();
        android.app.Activity activity = launch(classOf(intent), intent);
        waitForReply();
        RecyclerView list = activity.findViewById(R.id.rv_history_list);
        // Gives the list its child views. row and shown read children by index, which lines up
        // with adapter positions here because these lists are short and start at the top.
        layOut(list);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent intent) {
        try {
            // Fails the test with an AssertionError, rather than a checked exception, when the
            // named class cannot be loaded.
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static int shown(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id).getVisibility();
    }

    @Test
    public void bidsArePendingThenLostOrWonOnceTheResultIsDeclared() throws Exception {
        // Sets a balance of 300 on the returned user record, above the 10 + 20 = 30 points the two
        // bids below cost together.
        loggedIn("asha", "9876500001", false).put("balance", 300);
        JSONArray bids = new JSONArray()
                .put(new JSONObject().put("digit", "68").put("points", 10).put("game_type", "JODI"))
                .put(new JSONObject().put("digit", "12").put("points", 20).put("game_type", "JODI"));
        // The bids go straight to the API with the session that loggedIn stored in prefs, so only
        // the history screen itself is driven through the UI.
        server.call("/api/place_bid.php", new JSONObject().put("user_id", prefs.getUserId()).put("api_access_token", prefs.getAccessToken())
                .put("game_id", "2").put("game_date", TOMORROW).put("bids", bids));

        RecyclerView pending = openFromMenu(R.id.btn_bid_history);
        assertEquals(2, pending.getAdapter().getItemCount());
        assertEquals("Bidding History", ((TextView) pending.getRootView().findViewById(R.id.tvToolbarTitle)).getText().toString());
        assertEquals("DAY BAZAR", row(pending, 0, R.id.tv_bid_history_game_name));
        // Before any result is declared, a row shows its pending block.
        assertEquals(View.VISIBLE, shown(pending, 0, R.id.rl_pending));

        // Declares a result for game 2 on the same date; the test then expects the bid on 68 to
        // win and the bid on 12 to lose.
        server.declareResult("main", "2", TOMORROW, "123-68-468");
        RecyclerView declared = openFromMenu(R.id.btn_bid_history);
        // Once declared, the list shows the 12 bid first, then the 68 bid.
        assertEquals("12", row(declared, 0, R.id.tv_bid_history_digit));
        assertEquals(View.VISIBLE, shown(declared, 0, R.id.rl_lost));
        assertEquals("68", row(declared, 1, R.id.tv_bid_history_digit));
        assertEquals(View.VISIBLE, shown(declared, 1, R.id.rl_won));
        // The 68 bid was for 10 points, and its row states a win of 900.
        assertEquals("You Won Rs. 900", row(declared, 1, R.id.tv_betting_won));

        RecyclerView starline = openFromMenu(R.id.btn_starline_bid_history);
        assertEquals(0, starline.getAdapter().getItemCount());
        // With no rows, the empty message, a sibling of the list in its parent view, is shown
        // instead.
        assertEquals(View.VISIBLE, ((View) starline.getParent()).findViewById(R.id.tv_no_history).getVisibility());
    }

    @Test
    public void starlineAndJackpotResultsAreListedApart() throws Exception {
        loggedIn("asha", "9876500001", false);
        RecyclerView starline = openFromMenu(R.id.btn_starline_result_history);
        // This test seeds no starline result, so the single row, with its time and result text
        // below, comes from the test server's own data.
        assertEquals(1, starline.getAdapter().getItemCount());
        assertEquals("01/12/2026 12:00 AM", row(starline, 0, R.id.tv_result_time));
        assertEquals("125-8", row(starline, 0, R.id.tv_result));
        RecyclerView jackpot = openFromMenu(R.id.btn_jackpot_result_history);
        assertEquals("340-7", row(jackpot, 0, R.id.tv_result));
    }

    @Test
    public void fundRequestsAreListedWithTheirState() throws Exception {
        loggedIn("asha", "9876500001", false);
        server.call("/add_fund_intent/create_order.php", new JSONObject().put("id", prefs.getUserId())
                .put("api_access_token", prefs.getAccessToken()).put("amount", "700.00"));
        RecyclerView funds = openFromMenu(R.id.btn_fund_request_history);
        assertEquals(1, funds.getAdapter().getItemCount());
        assertEquals("700", row(funds, 0, R.id.tv_transaction_amount));
        assertEquals("Pending", row(funds, 0, R.id.tv_status));
        assertEquals("Add funds via Pay by any UPI app", row(funds, 0, R.id.tv_description));
    }
}
