/*
 * Runs the home screen: it binds the games list, takes the wallet text view and menu button from
 * the dashboard toolbar, and reloads the balance and the games from the server on every resume.
 * Both requests post the stored user id and access token through userBody, and their responses
 * fill tvWalletBalance and matkaGameInfoArrayList. Taps on a game row come back through the
 * adapter's play and info callbacks, which open a betting screen or a timings dialog, while the
 * popup menu routes to the other screens.
 */
package online.lorvono.live.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterMatkaGame;
import online.lorvono.live.model.MatkaGameInfo;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: the wallet balance, the day's games and a navigation menu to every other screen.
 */
public class DashboardActivity extends BaseAppCompactActivity implements AdapterMatkaGame.ButtonPlayClick, AdapterMatkaGame.ButtonInfoClick {

    private String TAG = "DashboardActivity";

    @BindView(R.id.rv_matka_games)
    RecyclerView rvMatkaGames;

    /**
     * Not bound by ButterKnife; it is set only inside the setUpDashboardToolbar callback, and
     * getUserDetails writes the balance into it.
     */
    TextView tvWalletBalance;

    /**
     * Owned here and handed to the adapter, so getMatkaGames refills this same instance and then
     * notifies the adapter.
     */
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    AdapterMatkaGame adapterMatkaGame;
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        mRequestQueue = App.getRequestQueue();

        setUpDashboardToolbar((mIvNavigationDrawer, mTvWalletAmount, rl_wallet) -> {
            mIvNavigationDrawer.setOnClickListener(this::showNavigation);
            tvWalletBalance = mTvWalletAmount;
            rl_wallet.setOnClickListener(view -> startActivityOnTop(AddFundsViaUpiActivity.class, false));
        });

        // The list must exist before the adapter is built, because the adapter keeps this
        // reference; this activity is passed twice, as the play listener and as the info listener.
        matkaGameInfoArrayList = new ArrayList<>();
        adapterMatkaGame = new AdapterMatkaGame(mActivity, matkaGameInfoArrayList, this, this);
        rvMatkaGames.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvMatkaGames.setAdapter(adapterMatkaGame);
    }

    /**
     * The balance and the games are reloaded each time the dashboard comes back, after a bid or a
     * payment.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both loads need the network; when offline, neither request is sent and the current
        // balance and list stay as they were.
        if (CommonUtils.isConnected()) {
            getUserDetails();
            getMatkaGames();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * A new popup is built on each tap, anchored to the navigation icon passed in.
     */
    private void showNavigation(View anchor) {
        PopupMenu popupMenu = new PopupMenu(mActivity, anchor);
        popupMenu.inflate(R.menu.menu_dashboard_navigation);
        popupMenu.setOnMenuItemClickListener(this::onNavigationItemClick);
        popupMenu.show();
    }

    /**
     * Returns true for each handled item; any other id returns false so the menu treats the click
     * as unhandled.
     */
    private boolean onNavigationItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_starline:
                Intent intent = new Intent(mActivity, StarlineActivity.class);
                intent.putExtra("game_name", getString(R.string.starline));
                startActivityOnTop(intent, false);
                return true;
            case R.id.nav_add_funds:
                startActivityOnTop(AddFundsViaUpiActivity.class, false);
                return true;
            case R.id.nav_bank_details:
                startActivityOnTop(AddBankDetailsActivity.class, false);
                return true;
            case R.id.nav_account_statement:
                startActivityOnTop(AccountStatementActivity.class, false);
                return true;
            case R.id.nav_history:
                startActivityOnTop(HistoryActivity.class, false);
                return true;
            case R.id.nav_refer_and_earn:
                startActivityOnTop(ActivityReferAndEarn.class, false);
                return true;
            case R.id.nav_notice_board_rules:
                startActivityOnTop(NoticeBoardRulesActivity.class, false);
                return true;
            case R.id.nav_notifications:
                startActivityOnTop(NotificationsActivity.class, false);
                return true;
            case R.id.nav_settings:
                startActivityOnTop(SettingsActivity.class, false);
                return true;
            case R.id.nav_how_to_play:
                startActivityOnTop(HowToPlayActivity.class, false);
                return true;
            // Logout clears the stored session first and is the only entry that passes true to
            // startActivityOnTop.
            case R.id.nav_logout:
                mPrefManager.logoutUser();
                startActivityOnTop(LoginActivity.class, true);
                return true;
            default:
                return false;
        }
    }

    /**
     * Lets the user choose the game's betting screen.
     */
    @Override
    public void onButtonPlayClick(MatkaGameInfo matkaGameInfo) {
        // screens must stay in the same order as the item labels below, since which is the tapped
        // index: tapping the second label, Sangam, gives which = 1 and opens SangamActivity.
        Class<?>[] screens = {GroupJodiActivity.class, SangamActivity.class};
        new AlertDialog.Builder(mActivity)
                .setTitle(matkaGameInfo.getName())
                .setItems(new String[]{getString(R.string.group_jodi), getString(R.string.sangam)}, (dialog, which) -> {
                    Intent intent = new Intent(mActivity, screens[which]);
                    intent.putExtra("game_id", matkaGameInfo.getId());
                    intent.putExtra("game_name", matkaGameInfo.getName());
                    startActivityOnTop(intent, false);
                })
                .show();
    }

    @Override
    public void onButtonInfoClick(MatkaGameInfo matkaGameInfo) {
        // The game_timings string takes three arguments in order: open time, close time and
        // result.
        new AlertDialog.Builder(mActivity)
                .setTitle(matkaGameInfo.getName())
                .setMessage(getString(R.string.game_timings, matkaGameInfo.getOpen_time(), matkaGameInfo.getClose_time(), matkaGameInfo.getResult()))
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Builds the POST body both requests share; idKey is a parameter because profile_details.php
     * takes the user id as "userid" and games.php as "user_id". A JSONException is only printed,
     * leaving whatever was put before it.
     */
    private JSONObject userBody(String idKey) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(idKey, mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    private void getUserDetails() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), userBody("userid"),
                response -> {
                    try {
                        // A response without "balance" throws here and is only logged, so the old
                        // balance text stays.
                        tvWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.i(TAG, error.toString()));
        mRequestQueue.add(jsonObjectRequest);
        // The policy gives a 15000 ms timeout with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void getMatkaGames() {
        // The progress dialog is dismissed in both the response handler and the error handler, so
        // every finished request closes it.
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("games.php"), userBody("user_id"),
                response -> {
                    dismissProgressDialog();
                    try {
                        JSONArray records = response.getJSONArray("records");
                        // Clearing first keeps repeated resumes from duplicating games; the list
                        // is rebuilt from scratch each time.
                        matkaGameInfoArrayList.clear();
                        for (int i = 0; i < records.length(); i++) {
                            JSONObject game = records.getJSONObject(i);
                            // If a record lacks any of the six fields, getString throws, the loop
                            // stops with the games added so far, and notifyDataSetChanged below is
                            // skipped.
                            matkaGameInfoArrayList.add(new MatkaGameInfo(game.getString("id"), game.getString("name"),
                                    game.getString("open_time"), game.getString("close_time"), game.getString("result"), game.getString("msg")));
                        }
                        adapterMatkaGame.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismissProgressDialog();
            Log.e(TAG, error.toString());
        });
        mRequestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
