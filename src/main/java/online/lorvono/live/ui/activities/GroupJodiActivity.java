/*
 * Collects jodi bids locally before sending them. onAddBiddingClick validates the two inputs and
 * appends a BiddingInfo to biddingInfoArrayList, the adapter's delete callback removes one by
 * position, and submit hands the whole list to submitBiddings. After every change setNoBetting
 * refreshes the list view and the empty text.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterBidding;
import online.lorvono.live.model.BiddingInfo;


/**
 * Jodi bids for one game: a date, then two-digit jodis with their points, sent together.
 */
public class GroupJodiActivity extends BaseBettingActivity implements AdapterBidding.DeleteBidding {

    @BindView(R.id.et_jodi_digit)
    AppCompatAutoCompleteTextView etJodiDigit;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;

    ArrayList<BiddingInfo> biddingInfoArrayList = new ArrayList<>();
    AdapterBidding adapterBidding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_jodi);
        ButterKnife.bind(this);
        setUpBettingScreen();

        ArrayList<String> jodis = new ArrayList<>();
        // %02d pads to two digits, so i = 7 gives "07", and the 100 suggestions run from "00" to
        // "99".
        for (int i = 0; i < 100; i++) {
            jodis.add(String.format("%02d", i));
        }
        etJodiDigit.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_dropdown_item_1line, jodis));

        adapterBidding = new AdapterBidding(mActivity, biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);
        // Called once at start so the empty text shows before any bid is added.
        setNoBetting();
        getBettingDates();
    }

    @OnClick(R.id.btn_select_game_date)
    void onSelectGameDate() {
        showGameDates("JODI");
    }

    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // The field accepts typed text, so it is checked to be exactly two digits; "7" or "007" is
        // rejected even though the suggestions are padded.
        if (!etJodiDigit.getText().toString().matches("\\d{2}")) {
            etJodiDigit.setError(getString(R.string.invalid_jodi));
        } else if (validatePoints(etPoints)) {
            biddingInfoArrayList.add(new BiddingInfo(etJodiDigit.getText().toString(), etPoints.getText().toString(), "JODI"));
            // Inputs are cleared only after a successful add, so a rejected entry stays for
            // correction.
            etJodiDigit.setText("");
            etPoints.setText("");
            setNoBetting();
        }
    }

    @Override
    public void onDeleteBidding(int position) {
        // position comes from the adapter's delete callback and indexes this same list.
        biddingInfoArrayList.remove(position);
        setNoBetting();
    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        submitBiddings(biddingInfoArrayList, this::setNoBetting);
    }

    /**
     * Refreshes the list and shows the empty text while it holds no bid.
     */
    private void setNoBetting() {
        showBids(rvBiddings, tv_no_betting);
    }
}
