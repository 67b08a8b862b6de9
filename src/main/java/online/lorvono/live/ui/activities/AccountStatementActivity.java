/*
 * Shows the user's transaction statement as a list that grows one page at a time. onCreate binds
 * the views, hides the toolbar wallet and requests page 1 when a connection is available. Reaching
 * the end of the list asks for the next page. Each response appends its records and switches
 * between the list and the empty message. The scroll listener and the Volley callbacks share
 * currentPage, totalPages and loading. Volley delivers callbacks on the main thread, so these
 * fields are read and written only there.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import online.lorvono.live.adapters.AdapterAccountStatement;
import online.lorvono.live.model.AccountStatement;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountStatementActivity extends BaseAppCompactActivity {

    private String TAG = AccountStatementActivity.class.getSimpleName();

    @BindView(R.id.rv_account_statement)
    RecyclerView rvAccountStatement;

    @BindView(R.id.tv_no_statement_found)
    TextView tvNoStatementFound;

    /**
     * The adapter is given this list. Each response appends rows here and then notifies the
     * adapter.
     */
    ArrayList<AccountStatement> accountStatementArrayList;
    AdapterAccountStatement adapterAccountStatement;
    /**
     * totalPages stays 0 until the first response arrives. currentPage is the last page asked for
     * and starts at 1; a page whose request failed is asked for again. loading is set while a
     * page is on its way.
     */
    private int totalPages;
    private int currentPage = 1;
    private boolean loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);
        ButterKnife.bind(this);
        setUpToolbar((mIvBack, mTvTitle, mRlUserWallet, mTvWalletAmount) -> {
            mRlUserWallet.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.account_statement));
            mIvBack.setOnClickListener(view -> {
                onBackPressed();
            });
        });

        accountStatementArrayList = new ArrayList<>();
        adapterAccountStatement = new AdapterAccountStatement(getApplicationContext(), accountStatementArrayList);
        // Tells the RecyclerView that its own size does not change when adapter content changes.
        rvAccountStatement.setHasFixedSize(true);
        rvAccountStatement.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvAccountStatement.setAdapter(adapterAccountStatement);

        // When offline at start, nothing is requested and totalPages stays 0. The scroll check
        // currentPage < totalPages (1 < 0) then never passes, so paging stays off.
        if (CommonUtils.isConnected()) {
            getAccountStatementDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

        // Runs on every scroll state change. When the last row is fully visible, no page is on its
        // way and a page after currentPage remains, currentPage is raised first, so the request
        // asks for that page.
        rvAccountStatement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastItemDisplaying(recyclerView)) {
                    if (currentPage < totalPages && !loading) {
                        currentPage++;
                        getAccountStatementDetails();
                    }
                }
            }
        });
    }

    /**
     * Returns true only for a non-empty adapter whose last row is completely visible. For example,
     * with 10 rows it is true when position 9 is fully on screen. An empty list returns false, so
     * it never triggers paging.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            // The cast relies on the LinearLayoutManager set in onCreate.
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Fetches page currentPage and appends its records to the list, through the app's one queue.
     */
    private void getAccountStatementDetails() {
        // Set before the request goes out, so scroll events during the wait cannot start a second
        // request.
        loading = true;
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        // The page parameter carries currentPage, which the scroll listener has already raised.
        // For example, a value of 2 adds "&page=2".
        String url = mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=transaction&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    loading = false;
                    dismissProgressDialog();
                    try {
                        JSONArray records = response.getJSONArray("records");
                        // Updated from every response and read by the scroll listener. For
                        // example, with "totoalPages" equal to 3, scrolling to the end loads page
                        // 2 and then page 3, and stops there.
                        totalPages = response.getInt("totoalPages");
                        // A missing field makes getString throw. Records already added from this
                        // page then stay in the list, and the adapter is notified of them.
                        for (int i = 0; i < records.length(); i++) {
                            AccountStatement accountStatement = new AccountStatement();
                            JSONObject object = records.getJSONObject(i);
                            accountStatement.setId(object.getString("id"));
                            accountStatement.setNarration(object.getString("narration"));
                            accountStatement.setDigit(object.getString("digit"));
                            accountStatement.setTrans_type(object.getString("trans_type"));
                            accountStatement.setAmount(object.getString("amount"));
                            accountStatement.setBalance(object.getString("balance"));
                            accountStatement.setDate(object.getString("date"));
                            accountStatement.setTime(object.getString("time"));
                            accountStatementArrayList.add(accountStatement);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even when parsing threw, so a partly read page is still shown and the
                    // empty state is rechecked.
                    adapterAccountStatement.notifyDataSetChanged();
                    setNoTransactionAvailable();
                }, error -> {
            loading = false;
            // For example, if page 3 fails, currentPage goes back to 2, and the next scroll to the
            // end raises it to 3 and asks again. Page 1 is never lowered.
            if (currentPage > 1) {
                currentPage--;
            }
            dismissProgressDialog();
            // The error path only logs: no message is shown and the empty-state view is left as it
            // was.
            Log.e(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        // Each attempt waits up to 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Chooses between the list and the "no statement" text by list size. It is called only after a
     * successful response.
     */
    void setNoTransactionAvailable() {
        if (accountStatementArrayList.size() == 0) {
            rvAccountStatement.setVisibility(View.GONE);
            tvNoStatementFound.setVisibility(View.VISIBLE);
        } else {
            rvAccountStatement.setVisibility(View.VISIBLE);
            tvNoStatementFound.setVisibility(View.GONE);
        }
    }
}
