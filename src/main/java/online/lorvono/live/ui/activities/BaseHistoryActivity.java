/*
 * Base screen that fetches a user's history and lists it: onCreate maps the history_type extra to
 * a market, titles the toolbar and installs the subclass's adapter, then, if a connection is
 * present, posts the user id, access token and market to the subclass's endpoint. The reply's
 * records array goes to addRecords, whose returned count picks whether the list or the empty text
 * is shown.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the history screens share: a titled list filled from one endpoint, with an empty state.
 */
public abstract class BaseHistoryActivity extends BaseAppCompactActivity {

    private String TAG = "BaseHistoryActivity";

    @BindView(R.id.rv_history_list)
    RecyclerView rvHistoryList;
    @BindView(R.id.tv_no_history)
    TextView tvNoHistory;

    /** The "history_type" extra, as HistoryActivity sends it, as market: main, starline or jackpot. */
    protected String market;

    protected abstract String getScreenTitle();

    /**
     * Called at setup and again after the reply, so it must return the same adapter object each
     * time, or the notify below reaches an adapter the list does not show.
     */
    protected abstract RecyclerView.Adapter<?> getAdapter();

    protected abstract String getEndpoint();

    /** Adds the rows of one reply to the adapter's list and gives how many the list holds. */
    protected abstract int addRecords(JSONArray records) throws JSONException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the content view set first, and the bound list is used right
        // after binding.
        setContentView(R.layout.activity_history_list);
        ButterKnife.bind(this);

        // Only an exact match with the starline or jackpot history string changes the market; a
        // missing or other value falls through to main.
        String historyType = getIntent().getStringExtra("history_type");
        if (getString(R.string.starline_history).equals(historyType)) {
            market = "starline";
        } else if (getString(R.string.jackpot_history).equals(historyType)) {
            market = "jackpot";
        } else {
            market = "main";
        }
        setUpToolbar((mIvBack, mTvTitle, mRlUserWallet, mTvWalletAmount) -> {
            mRlUserWallet.setVisibility(View.GONE);
            mTvTitle.setText(getScreenTitle());
            mIvBack.setOnClickListener(view -> onBackPressed());
        });
        rvHistoryList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvHistoryList.setAdapter(getAdapter());

        // Offline, no request is made and the list and empty text keep whatever visibility the
        // layout gives them.
        if (CommonUtils.isConnected()) {
            getHistory();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    private void getHistory() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("user_id", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
            jsonBody.put("market", market);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat(getEndpoint()), jsonBody,
                response -> {
                    dismissProgressDialog();
                    try {
                        // A reply without a records array throws here; the exception is printed
                        // and both views stay as they were. The empty text shows only when
                        // addRecords reports 0 rows held.
                        boolean empty = addRecords(response.getJSONArray("records")) == 0;
                        getAdapter().notifyDataSetChanged();
                        tvNoHistory.setVisibility(empty ? View.VISIBLE : View.GONE);
                        rvHistoryList.setVisibility(empty ? View.GONE : View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismissProgressDialog();
            Log.e(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        // A 15 s first timeout with Volley's default of one retry and backoff multiplier 1, so the
        // retry waits 15000 + 15000 × 1 = 30000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
