/*
 * Exercises three account screens against the stub server: the refer-and-earn screen's share
 * intent and clipboard copy, the notice board's toolbar, and the notifications list in its filled
 * and empty states. A further test reloads the notifications on each resume. It then checks that
 * the number of live Volley network dispatcher threads has not changed, so the reloads go through
 * one request queue.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Jobs 16, 17 and 18: refer and earn, the notice board and the notifications. */
public class AccountScreensTest extends AppTestBase {

    @Test
    public void referAndEarnSharesAndCopiesTheReferralId() throws Exception {
        // The referral id is taken from the server's user record, so the screen must show the id
        // that login stored.
        String referId = loggedIn("asha", "9876500001", false).getString("refer_id");
        ActivityReferAndEarn activity = launch(ActivityReferAndEarn.class);
        assertEquals(referId, ((TextView) activity.findViewById(R.id.tv_referral_code)).getText().toString());
        click(activity, R.id.btn_refer_now);
        Intent share = nextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a refer.php link that carries the id as its query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("refer.php?id=" + referId));
        click(activity, R.id.tv_referral_code);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(referId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ic_copied_indicator).getVisibility());
    }

    @Test
    public void noticeBoardShowsTheRulesUnderItsTitle() {
        NoticeBoardRulesActivity activity = launch(NoticeBoardRulesActivity.class);
        assertEquals("Notice Board / Rules", ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // The shared toolbar hides its wallet block on this screen, and its icon acts as a back
        // button that finishes the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.rlUserWalletAmount).getVisibility());
        click(activity, R.id.ivIcon);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationsListTheServersOnesOrTheEmptyState() throws Exception {
        NotificationsActivity activity = launch(NotificationsActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_notifications);
        // The seeded stub data holds two notifications; waitFor turns the looper until the reply
        // has filled the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Rows exist only after the list is measured and laid out, so getChildAt(0) would be null
        // without this step.
        layOut(list);
        assertEquals("Results declared", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notification_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_notifications_available).getVisibility());
        click(activity, R.id.ivIcon);
        assertEquals(DashboardActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // Removing index 1 before index 0 keeps both indices valid while the two-item array is
        // emptied.
        server.notifications().remove(1);
        server.notifications().remove(0);
        NotificationsActivity empty = launch(NotificationsActivity.class);
        waitFor(() -> empty.findViewById(R.id.tv_no_notifications_available).getVisibility() == View.VISIBLE);
        assertFalse(empty.findViewById(R.id.rv_notifications).isShown());
    }

    @Test
    public void notificationsReloadOnResumeThroughTheAppsOneQueue() throws Exception {
        // Adds ids 3 to 29, which is 27 more items and 29 with the two seeded ones.
        for (int i = 3; i < 30; i++) {
            server.notifications().put(new JSONObject().put("id", "" + i).put("title", "Notice " + i).put("description", "Text").put("date", "17-12-2026 11:00 AM"));
        }
        ActivityController<NotificationsActivity> controller = Robolectric.buildActivity(NotificationsActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_notifications);
        waitFor(() -> list.getAdapter().getItemCount() == 29);
        layOut(list);
        long dispatchers = volleyDispatchers();
        // Each pause and resume makes the screen load the list again; between the two reloads the
        // list is scrolled down.
        controller.pause().resume();
        list.scrollBy(0, 3000);
        waitFor(() -> list.getAdapter().getItemCount() == 29);
        controller.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 29);
        // Starting a Volley request queue starts its own dispatcher threads, so an unchanged count
        // shows that no reload built a new queue.
        assertEquals(dispatchers, volleyDispatchers());
    }

    /**
     * Counts live Volley network dispatcher threads across the whole JVM by filtering the key set
     * of every thread's stack-trace map.
     */
    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher && thread.isAlive()).count();
    }
}
