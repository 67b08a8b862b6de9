/*
 * Tests the dashboard: the wallet balance, the day's game list and its status colours, a game's
 * info dialog and play choice, the popup menu's links to each screen, and logout. launchWithGames
 * signs in a user with 250 points and mPin login on. It then waits until the stub server's three
 * games are listed and lays the list out so that its rows can be read.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 6: the dashboard and its navigation. */
public class DashboardActivityTest extends AppTestBase {

    /**
     * Returns only once all three games are bound, so the tests can read rows 0 and 1 directly.
     */
    private DashboardActivity launchWithGames() throws Exception {
        // The balance of 250 is set on the server's record before the screen asks for it.
        loggedIn("asha", "9876500001", true).put("balance", 250);
        DashboardActivity activity = launch(DashboardActivity.class);
        RecyclerView games = activity.findViewById(R.id.rv_matka_games);
        waitFor(() -> games.getAdapter().getItemCount() == 3);
        layOut(games);
        return activity;
    }

    @Test
    public void showsTheBalanceAndTheDaysGamesWithTheirState() throws Exception {
        DashboardActivity activity = launchWithGames();
        TextView balance = activity.findViewById(R.id.tvWalletBalance);
        waitFor(() -> balance.getText().toString().equals("250"));
        RecyclerView games = activity.findViewById(R.id.rv_matka_games);
        // Row 0 is closed for today and row 1 is running, so the two rows show the red and green
        // states.
        TextView closed = games.getChildAt(0).findViewById(R.id.tv_game_status);
        TextView running = games.getChildAt(1).findViewById(R.id.tv_game_status);
        assertEquals("MORNING STAR", ((TextView) games.getChildAt(0).findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("Betting is Closed for Today", closed.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.colorRed), closed.getCurrentTextColor());
        assertEquals("Betting is Running Now", running.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.colorGreen), running.getCurrentTextColor());
    }

    @Test
    public void infoShowsTheTimesAndPlayOpensTheGame() throws Exception {
        DashboardActivity activity = launchWithGames();
        RecyclerView games = activity.findViewById(R.id.rv_matka_games);
        click(games.getChildAt(0).findViewById(R.id.btn_game_info));
        Dialog info = waitForDialog(android.R.id.message);
        // The info alert puts open time, close time and result on three lines of its message view.
        assertEquals("Open: 12:00 AM\nClose: 12:00 AM\nResult: 123-68-468", text(info, android.R.id.message));
        click(games.getChildAt(1).findViewById(R.id.btn_play_game));
        // Play on row 1 offers a list of game types; item 1 opens the sangam screen with that
        // game's id "2".
        AlertDialog choice = (AlertDialog) waitForDialog(androidx.appcompat.R.id.select_dialog_listview);
        shadowOf(choice.getListView()).performItemClick(1);
        Intent play = nextStartedActivity();
        assertEquals(SangamActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("2", play.getStringExtra("game_id"));
    }

    @Test
    public void navigationOpensEveryScreenAndTheWalletOpensAddFunds() throws Exception {
        // Launched without waiting for games, because only the menu and wallet clicks matter here.
        DashboardActivity activity = launch(DashboardActivity.class);
        int[] items = {R.id.nav_starline, R.id.nav_add_funds, R.id.nav_bank_details, R.id.nav_account_statement, R.id.nav_history,
                R.id.nav_refer_and_earn, R.id.nav_notice_board_rules, R.id.nav_notifications, R.id.nav_settings, R.id.nav_how_to_play};
        Class<?>[] screens = {StarlineActivity.class, AddFundsViaUpiActivity.class, AddBankDetailsActivity.class, AccountStatementActivity.class, HistoryActivity.class,
                ActivityReferAndEarn.class, NoticeBoardRulesActivity.class, NotificationsActivity.class, SettingsActivity.class, HowToPlayActivity.class};
        // Each pass reopens the popup menu, runs one item and checks the started activity against
        // the screen at the same index; getNextStartedActivity also removes that intent, so each
        // pass sees only its own.
        for (int i = 0; i < items.length; i++) {
            click(activity, R.id.ivNavigationMenu);
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // The wallet block also leads to the add-funds screen.
        click(activity, R.id.rl_wallet);
        assertEquals(AddFundsViaUpiActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        DashboardActivity activity = launchWithGames();
        click(activity, R.id.ivNavigationMenu);
        // Logout returns to the login screen and clears the stored session, so checklogin reports
        // false.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.checklogin());
    }
}
