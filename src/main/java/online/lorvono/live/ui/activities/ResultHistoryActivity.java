/*
 * Supplies the result-history screen's title, endpoint, adapter and row parsing to its base
 * history screen; each record's time and result become a ResultHistory row appended to the list
 * the adapter displays.
 */
package online.lorvono.live.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterResultHistory;
import online.lorvono.live.model.ResultHistory;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The declared starline or jackpot results, as "history_type" says.
 */
public class ResultHistoryActivity extends BaseHistoryActivity {

    ArrayList<ResultHistory> resultHistoryArrayList = new ArrayList<>();
    AdapterResultHistory adapterResultHistory;

    @Override
    protected String getScreenTitle() {
        // Any market value other than "jackpot" gets the starline title.
        return getString(market.equals("jackpot") ? R.string.jackpot_result_history : R.string.starline_result_history);
    }

    @Override
    protected RecyclerView.Adapter<?> getAdapter() {
        // Created once and reused, so every call returns the adapter bound to the same list that
        // addRecords fills.
        if (adapterResultHistory == null) {
            adapterResultHistory = new AdapterResultHistory(mActivity, resultHistoryArrayList);
        }
        return adapterResultHistory;
    }

    @Override
    protected String getEndpoint() {
        return "result_history.php";
    }

    @Override
    protected int addRecords(JSONArray records) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            resultHistoryArrayList.add(new ResultHistory(records.getJSONObject(i).getString("time"), records.getJSONObject(i).getString("result")));
        }
        // Returns the list's total size, not the count added in this call: two pages of 10 records
        // give 10 and then 20.
        return resultHistoryArrayList.size();
    }
}
