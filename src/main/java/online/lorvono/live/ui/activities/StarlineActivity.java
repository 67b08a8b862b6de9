/*
 * Builds a list of single-digit starline bids for today and submits it against the first slot the
 * server reports as open. onCreate binds views, stamps today's date, wires the adapter to the
 * shared list and fetches the slots. getStarlineSlot sets the inherited gameId, and the add and
 * delete handlers change the list the adapter shows before refreshing the empty-state view.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterStarlineBidding;
import online.lorvono.live.model.BiddingInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-digit bids for today's next open starline slot, in the same pattern as
 * GroupJodiActivity.
 */
public class StarlineActivity extends BaseBettingActivity implements AdapterStarlineBidding.DeleteBidding {

    @BindView(R.id.tv_starline_slot)
    TextView tvStarlineSlot;
    @BindView(R.id.et_digit)
    EditText etDigit;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tvNoBetting;

    ArrayList<BiddingInfo> biddingInfoArrayList = new ArrayList<>();
    AdapterStarlineBidding adapterStarlineBidding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
        ButterKnife.bind(this);
        setUpBettingScreen();
        // Today's device date in day/month/four-digit-year form with the default locale; this
        // screen offers no date picker.
        tvBettingDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));

        adapterStarlineBidding = new AdapterStarlineBidding(mActivity, biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterStarlineBidding);
        setNoBetting();
        getStarlineSlot();
    }

    /**
     * Takes the first slot of the day that is still open.
     */
    private void getStarlineSlot() {
        // Shown first so the label reads closed if no slot is open or the response fails to parse;
        // gameId then keeps its earlier value.
        tvStarlineSlot.setText(getString(R.string.starline_closed));
        post("starline_games.php", userBody(), response -> {
            try {
                JSONArray slots = response.getJSONArray("records");
                for (int i = 0; i < slots.length(); i++) {
                    JSONObject slot = slots.getJSONObject(i);
                    // Only the exact string "1" counts as open; the first match wins and ends the
                    // loop.
                    if (slot.getString("is_open").equals("1")) {
                        gameId = slot.getString("id");
                        tvStarlineSlot.setText(slot.getString("name"));
                        return;
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only logged, and the label stays on closed.
                e.printStackTrace();
            }
        });
    }

    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // Exactly one digit is accepted; the error text reuses the invalid sangam string.
        if (!etDigit.getText().toString().matches("\\d")) {
            etDigit.setError(getString(R.string.invalid_sangam));
        } else if (validatePoints(etPoints)) {
            // Every entry is typed SINGLE.
            biddingInfoArrayList.add(new BiddingInfo(etDigit.getText().toString(), etPoints.getText().toString(), "SINGLE"));
            etDigit.setText("");
            etPoints.setText("");
            setNoBetting();
        }
    }

    @Override
    public void onDeleteBidding(int position) {
        // The position comes from the adapter, which holds this same list.
        biddingInfoArrayList.remove(position);
        setNoBetting();
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        // The list and the refresh callback are handed to submitBiddings; this method clears
        // nothing itself.
        submitBiddings(biddingInfoArrayList, this::setNoBetting);
    }

    private void setNoBetting() {
        showBids(rvBiddings, tvNoBetting);
    }
}
