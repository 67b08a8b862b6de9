/*
 * Gives BaseHistoryActivity the fund_history.php endpoint, a fixed title string and one adapter
 * over an AccountStatement list. Each JSON record is copied field by field into an
 * AccountStatement, which lets the fund requests reuse the account statement's row layout.
 */
package online.lorvono.live.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterAccountStatement;
import online.lorvono.live.model.AccountStatement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's fund requests, in the rows the account statement uses for money movements.
 */
public class FundsHistoryActivity extends BaseHistoryActivity {

    ArrayList<AccountStatement> accountStatementArrayList = new ArrayList<>();
    AdapterAccountStatement adapterAccountStatement;

    @Override
    protected String getScreenTitle() {
        return getString(R.string.fund_request_history);
    }

    @Override
    protected RecyclerView.Adapter<?> getAdapter() {
        // Built once on the first call, so every caller gets the adapter tied to
        // accountStatementArrayList.
        if (adapterAccountStatement == null) {
            adapterAccountStatement = new AdapterAccountStatement(mActivity, accountStatementArrayList);
        }
        return adapterAccountStatement;
    }

    @Override
    protected String getEndpoint() {
        return "fund_history.php";
    }

    @Override
    protected int addRecords(JSONArray records) throws JSONException {
        for (int i = 0; i < records.length(); i++) {
            JSONObject order = records.getJSONObject(i);
            AccountStatement accountStatement = new AccountStatement();
            // All six fields are required; a record missing one makes getString throw and stops
            // the loop with the rows added so far.
            accountStatement.setId(order.getString("id"));
            accountStatement.setNarration(order.getString("narration"));
            accountStatement.setTrans_type(order.getString("trans_type"));
            accountStatement.setAmount(order.getString("amount"));
            accountStatement.setDate(order.getString("date"));
            accountStatement.setTime(order.getString("time"));
            accountStatementArrayList.add(accountStatement);
        }
        // The count covers every row in the list, including those from earlier calls, since
        // nothing here clears it.
        return accountStatementArrayList.size();
    }
}
