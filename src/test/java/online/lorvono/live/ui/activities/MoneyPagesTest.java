/*
 * Covers the how-to-add-funds page and the paged account statement. The page test checks the
 * loaded URL and the served markup's close button, then checks that the script bridge named app
 * finishes the screen. Statement tests seed deposits, wait for a first page of ten rows, then drag
 * the list to make the screen fetch the next page. The test server's request log shows how many
 * report.php pages were asked for.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Jobs 11 and 14: how to add funds and the account statement. */
public class MoneyPagesTest extends AppTestBase {

    @Test
    public void howToAddFundsPageClosesTheScreen() throws Exception {
        HowToAddFundsActivity activity = launch(HowToAddFundsActivity.class);
        WebView webView = activity.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(prefs.getBaseUrl2() + "how-to-add-fund.php", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("onclick=\"app.close_popup()\""));
        }
        ((HowToAddFundsActivity.MyJavaScriptInterface) shadowOf(webView).getJavascriptInterface("app")).close_popup();
        assertTrue(activity.isFinishing());
    }

    /** A finger dragging the list up, as a user scrolls to its end. */
    private static void dragUp(View list) {
        long time = SystemClock.uptimeMillis();
        // All three events share one down time. The finger moves from y 1500 to 1200, a 300-pixel
        // drag that scrolls the content upward.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 500, 1200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 500, 1200, 0));
    }

    /** A user with this many deposits, on the statement screen once its first page shows. */
    private RecyclerView statementOf(int deposits) throws Exception {
        JSONObject user = loggedIn("asha", "9876500001", false);
        for (int i = 1; i <= deposits; i++) {
            // Deposit i is for 100 * i, so 12 deposits run from 100 to 1200.
            server.transact(user, 100 * i, true, "Deposit " + i, "");
        }
        AccountStatementActivity activity = launch(AccountStatementActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_account_statement);
        // Ten rows make one full page, so deposits must be at least ten, or this wait never ends.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        layOut(list);
        return list;
    }

    @Test
    public void statementPagesAreAppendedOnScrollUntilTheLastOne() throws Exception {
        RecyclerView list = statementOf(12);
        dragUp(list);
        // Twelve deposits give a second page of two rows; having fewer than ten rows marks it as
        // the last page.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        waitForReply();
        layOut(list);
        dragUp(list);
        waitForReply();
        // The second drag, made after the last page, asked for nothing more.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("pages 1 and 2 only", 2, server.requestLog().stream().filter(request -> request.startsWith("/api/report.php")).count());
    }

    @Test
    public void eachStatementPageIsAskedOnceAtATimeAndAgainAfterItFailed() throws Exception {
        RecyclerView list = statementOf(25);
        String apiBaseUrl = prefs.getBaseUrl1();
        int closedPort;
        // Binds a free port and closes it at once, leaving a port nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        prefs.putBaseUrl("http://127.0.0.1:" + closedPort + "/api/", prefs.getBaseUrl2());
        // This page-2 request fails to connect and never reaches the test server.
        dragUp(list);
        waitForReply();
        prefs.putBaseUrl(apiBaseUrl, prefs.getBaseUrl2());
        // With the API address restored, the same page is asked for again and succeeds.
        dragUp(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        waitForReply();
        assertEquals(20, list.getAdapter().getItemCount());
        // The failed attempt left no log entry and no page was asked for twice, so exactly two
        // report.php requests were logged.
        assertEquals("pages 1 and 2", 2, server.requestLog().stream().filter(request -> request.startsWith("/api/report.php")).count());
    }

    @Test
    public void anEmptyStatementSaysSo() throws Exception {
        loggedIn("asha", "9876500001", false);
        AccountStatementActivity activity = launch(AccountStatementActivity.class);
        waitFor(() -> activity.findViewById(R.id.tv_no_statement_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_account_statement).getVisibility());
    }
}
