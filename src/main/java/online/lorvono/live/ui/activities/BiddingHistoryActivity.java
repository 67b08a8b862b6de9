/*
 * Supplies BaseHistoryActivity with what the bid history screen needs: the title from the
 * "history_type" extra, the bid_history.php endpoint, one adapter over one list, and a parser that
 * turns each JSON record into a BiddingHistory row. The base class drives the request, and this
 * class only fills the shared list and reports its size.
 */
package online.lorvono.live.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.lorvono.live.adapters.AdapterBiddingHistory;
import online.lorvono.live.model.BiddingHistory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's bids of the "history_type" kind (bidding, starline or jackpot), with their results.
 */
public class BiddingHistoryActivity extends BaseHistoryActivity {

    ArrayList<BiddingHistory> biddingHistoryArrayList = new ArrayList<>();
    AdapterBiddingHistory adapterBiddingHistory;

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("history_type");
    }

    @Override
    protected RecyclerView.Adapter<?> getAdapter() {
        // Created on the first call and reused afterwards, so every caller gets the adapter bound
        // to biddingHistoryArrayList.
        if (adapterBiddingHistory == null) {
            adapterBiddingHistory = new AdapterBiddingHistory(mActivity, biddingHistoryArrayList);
        }
        return adapterBiddingHistory;
    }

    @Override
    protected String getEndpoint() {
        return "bid_history.php";
    }

    @Override
    protected int addRecords(JSONArray records) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            JSONObject bid = records.getJSONObject(i);
            biddingHistoryArrayList.add(new BiddingHistory(bid.getString("id"), bid.getString("game_name"), bid.getString("bid_on"),
                    bid.getString("play_for"), bid.getString("game_type"), bid.getString("digit"), bid.getString("points"),
                    bid.getString("bid_time"), bid.getString("result")));
        }
        // Nothing here clears the list, so the count includes rows added by earlier calls.
        return biddingHistoryArrayList.size();
    }
}
