package online.lorvono.live.ui.activities;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Objects;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterBettingDates;
import online.lorvono.live.model.BettingDates;
import online.lorvono.live.model.BiddingInfo;
import online.lorvono.live.ui.BaseAppCompactActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the betting screens share: the game they were opened for ("game_id", "game_name"), the
 * dates that game takes bids for, the date dialog, the points check and the submission of bids.
 */
public abstract class BaseBettingActivity extends BaseAppCompactActivity implements AdapterBettingDates.GameDateClick {

    private String TAG = "BaseBettingActivity";

    TextView tvBettingDate;

    String gameId;
    private String defaultBiddingDate = "current_date";
    private String defaultBiddingGame = "open";
    private final ArrayList<BettingDates> bettingDatesArrayList = new ArrayList<>();
    private AlertDialog gameDatesDialog;
    RequestQueue mRequestQueue;

    /**
     * Call after the layout is bound: reads the game from the intent and titles the screen.
     */
    protected void setUpBettingScreen() {
        mRequestQueue = App.getRequestQueue();
        gameId = getIntent().getStringExtra("game_id");
        setUpToolbar((mIvBack, mTvTitle, mRlUserWallet, mTvWalletAmount) -> {
            mRlUserWallet.setVisibility(View.GONE);
            mTvTitle.setText(getIntent().getStringExtra("game_name"));
            mIvBack.setOnClickListener(view -> onBackPressed());
        });
    }

    protected JSONObject userBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("user_id", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
            jsonBody.put("game_id", gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    protected void post(String endpoint, JSONObject body, Response.Listener<JSONObject> listener) {
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat(endpoint), body,
                response -> {
                    dismissProgressDialog();
                    listener.onResponse(response);
                }, error -> {
            dismissProgressDialog();
            Log.e(TAG, error.toString());
            showWentWrongMessage();
        });
        mRequestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Loads the dates the game takes bids for, with the defaults AdapterBettingDates needs.
     */
    protected void getBettingDates() {
        post("betting_dates.php", userBody(), response -> {
            try {
                JSONArray dates = response.getJSONArray("dates");
                bettingDatesArrayList.clear();
                for (int i = 0; i < dates.length(); i++) {
                    bettingDatesArrayList.add(new BettingDates(dates.getJSONObject(i).getString("date"), dates.getJSONObject(i).getString("day")));
                }
                defaultBiddingDate = response.getString("default_bidding_date");
                defaultBiddingGame = response.getString("default_bidding_game");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shows the game's dates; AdapterBettingDates refuses a date closed for this game type.
     */
    protected void showGameDates(String gameType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_betting_dates, null);
        RecyclerView rvBettingDates = dialogView.findViewById(R.id.rv_betting_dates);
        rvBettingDates.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvBettingDates.setAdapter(new AdapterBettingDates(mActivity, bettingDatesArrayList, this, defaultBiddingDate, defaultBiddingGame, gameType));
        builder.setView(dialogView);
        gameDatesDialog = builder.create();
        Objects.requireNonNull(gameDatesDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        gameDatesDialog.show();
    }

    @Override
    public void onGameDateClick(BettingDates bettingDates) {
        tvBettingDate.setText(bettingDates.getDate1());
        gameDatesDialog.dismiss();
    }

    /**
     * Points must be a whole number above zero; otherwise the field is marked.
     */
    protected boolean validatePoints(EditText etPoints) {
        if (!etPoints.getText().toString().matches("0*[1-9]\\d{0,5}")) {
            etPoints.setError(getString(R.string.invalid_points));
            return false;
        }
        return true;
    }

    /**
     * Sends the bids for the chosen date; the server checks the date, the digits and the balance.
     * onPlaced runs once they are stored; the server's msg is shown either way.
     */
    protected void submitBids(JSONArray bids, Runnable onPlaced) {
        if (bids.length() == 0) {
            App.showToast(getString(R.string.please_add_bid), Toast.LENGTH_SHORT);
            return;
        }
        if (tvBettingDate.getText().toString().equals("")) {
            App.showToast(getString(R.string.please_select_date), Toast.LENGTH_SHORT);
            return;
        }
        JSONObject body = userBody();
        try {
            body.put("game_date", tvBettingDate.getText().toString());
            body.put("bids", bids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("place_bid.php", body, response -> {
            try {
                App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                if (response.getInt("status") == 200) {
                    onPlaced.run();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends a list of digit bids; once they are stored the list is emptied and refresh shows it.
     */
    protected void submitBiddings(ArrayList<BiddingInfo> biddingInfoArrayList, Runnable refresh) {
        JSONArray bids = new JSONArray();
        for (BiddingInfo biddingInfo : biddingInfoArrayList) {
            bids.put(bid(biddingInfo.getBiddingDigit(), biddingInfo.getBiddingPoints(), biddingInfo.getBiddingGameType()));
        }
        submitBids(bids, () -> {
            biddingInfoArrayList.clear();
            refresh.run();
        });
    }

    /**
     * Refreshes a screen's list of bids and shows the empty text instead while it holds none.
     */
    protected static void showBids(RecyclerView list, TextView emptyText) {
        list.getAdapter().notifyDataSetChanged();
        boolean empty = list.getAdapter().getItemCount() == 0;
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    protected static JSONObject bid(String digit, String points, String gameType) {
        JSONObject bid = new JSONObject();
        try {
            bid.put("digit", digit);
            bid.put("points", Integer.parseInt(points));
            bid.put("game_type", gameType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bid;
    }
}
